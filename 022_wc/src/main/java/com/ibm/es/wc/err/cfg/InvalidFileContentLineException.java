/*
 * Exception for one bad line of content. Its arguments are the content type and the raw line text,
 * in that order, and it carries no line number or cause.
 */
package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * Invalid {0} line encountered: {1}.
 * 
 */
public class InvalidFileContentLineException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public InvalidFileContentLineException(int fid, String contentType, String lineContent)
	{
		super(new Message(fid, MSG_CODE, new Object[]{contentType, lineContent}));
	}

	private static final int MSG_CODE = 0x04001321;
}
