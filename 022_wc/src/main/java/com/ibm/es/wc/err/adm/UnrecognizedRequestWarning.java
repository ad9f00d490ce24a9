/*
 * Warning for a request that an agent did not recognize. The request is any Object and goes into
 * the Message unchanged, after the agent name.
 */
package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * {0} received unrecognized request: {1}.
 * 
 */
public class UnrecognizedRequestWarning extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public UnrecognizedRequestWarning(int fid, String agent, Object request)
	{
		super(new Message(fid, MSG_CODE, new Object[]{agent, request}));
	}

	private static final int MSG_CODE = 0x040012F0;
}
