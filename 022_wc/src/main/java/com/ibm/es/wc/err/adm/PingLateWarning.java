package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * No ping has been received within the configured ping interval of {0}.
 * 
 */
public class PingLateWarning extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	/**
	 * The interval is boxed and shown as given, and no unit is attached here.
	 */
	public PingLateWarning(int fid, int interval)
	{
		super(new Message(fid, MSG_CODE, Integer.valueOf(interval)));
	}

	private static final int MSG_CODE = 0x040012EF;
}
