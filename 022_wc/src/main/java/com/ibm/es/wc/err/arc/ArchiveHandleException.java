package com.ibm.es.wc.err.arc;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * An archive was requested, but the crawler cannot create the archive: {0}.
 * 
 */
public class ArchiveHandleException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	/**
	 * The throwable becomes message argument {0}. It is not passed as a separate cause.
	 */
	public ArchiveHandleException(int fid, Throwable t)
	{
		super(new Message(fid, MSG_CODE, t));
	}

	private static final int MSG_CODE = 0x04000BC6;
}
