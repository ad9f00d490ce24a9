/*
 * Exception for entities that could not be resolved. Only the text of e.getMessage() is kept, so
 * the exception's stack trace is lost, and a null e throws NullPointerException.
 */
package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * Failed to resolve one or more entities: {0}.
 */
public class EntityResolutionException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public EntityResolutionException(int fid, Exception e)
	{
		super(new Message(fid, MSG_CODE, e.getMessage()));
	}

	private static final int MSG_CODE = 0x040012E3;
}
