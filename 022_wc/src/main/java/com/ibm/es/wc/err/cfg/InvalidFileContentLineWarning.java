/*
 * Warning for a bad line of content that will be ignored. It takes the same arguments as
 * InvalidFileContentLineException, the content type and the line text, but uses its own message
 * code.
 */
package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * Invalid {0} line encountered: {1}. This will be ignored.
 * 
 */
public class InvalidFileContentLineWarning extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public InvalidFileContentLineWarning(int fid, String contentType, String lineContent)
	{
		super(new Message(fid, MSG_CODE, new Object[]{contentType, lineContent}));
	}

	private static final int MSG_CODE = 0x0400132D;
}
