/*
 * Notice that an operation will be skipped. It wraps the fid, a fixed code and the operation name,
 * passed alone rather than in an array.
 */
package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * The operation {0} will be skipped.
 * 
 */
public class OpSkipNotice extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public OpSkipNotice(int fid, String opName)
	{
		super(new Message(fid, MSG_CODE, opName));
	}

	private static final int MSG_CODE = 0x0400131F;
}
