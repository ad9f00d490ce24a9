package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * A shutdown was requested but the crawler is not in operational mode: starting
 * shutdown immediately.
 * 
 */
public class SynchronousShutdownNotice extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	/**
	 * There are no arguments because the message text already fully describes the situation.
	 */
	public SynchronousShutdownNotice(int fid)
	{
		super(new Message(fid, MSG_CODE));
	}

	private static final int MSG_CODE = 0x0400131C;
}
