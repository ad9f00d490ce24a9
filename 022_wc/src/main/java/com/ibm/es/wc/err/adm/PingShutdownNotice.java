/*
 * Notice that a shutdown was requested by the pinger. The Message holds only the fid and a fixed
 * code and takes no arguments.
 */
package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * The pinger has requested a shutdown.
 * 
 */
public class PingShutdownNotice extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public PingShutdownNotice(int fid)
	{
		super(new Message(fid, MSG_CODE));
	}

	private static final int MSG_CODE = 0x040012EE;
}
