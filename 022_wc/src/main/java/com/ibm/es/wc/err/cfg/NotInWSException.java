package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * {0} could not complete request for entity type={1}, id={2}: not a subsegment
 * of the assigned work segment.
 * 
 */
public class NotInWSException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public NotInWSException(int fid, String agent, String entity, String client)
	{
		// The entity fills the type slot {1} and the client fills the id slot {2}.
		super(new Message(fid, MSG_CODE, new Object[]{agent, entity, client}));
	}

	private static final int MSG_CODE = 0x04001330;
}
