/*
 * Exception for bad content in a file, located at or before a given line. The content type,
 * filename and line number go in as arguments in that order, with the line number boxed as an
 * Integer.
 */
package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * Invalid {0} content found in file {1} at or before line {2}.
 * 
 */
public class InvalidFileContentAtLineException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public InvalidFileContentAtLineException(int fid, String contentType, String filename, int lineNumber)
	{
		super(new Message(fid, MSG_CODE, new Object[]{contentType, filename, Integer.valueOf(lineNumber)}));
	}

	private static final int MSG_CODE = 0x04001320;
}
