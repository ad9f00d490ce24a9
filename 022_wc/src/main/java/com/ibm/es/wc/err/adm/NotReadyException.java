package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * The operation {1} requested by {0} cannot be completed until the crawler is
 * ready.
 */
public class NotReadyException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	/**
	 * The argument order matters: the agent fills {0} and the operation fills {1}.
	 */
	public NotReadyException(int fid, String agent, String operation)
	{
		super(new Message(fid, MSG_CODE, new String[]{agent, operation}));
	}

	private static final int MSG_CODE = 0x040012F7;
}
