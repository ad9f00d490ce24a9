package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * See the console log for the startup exception thrown during start of crawler
 * 
 */
public class StartupException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	/**
	 * There are no arguments, and the message text points the reader to the console log for
	 * details.
	 */
	public StartupException(int fid)
	{
		super(new Message(fid, MSG_CODE));
	}

	private static final int MSG_CODE = 0x04001307;
}
