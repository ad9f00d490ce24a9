package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * The [optional] feature {0} was enabled and will be periodically
 * refreshed/reloaded every {1} seconds.
 */
public class PeriodicFeatureEnabledNotice extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public PeriodicFeatureEnabledNotice(int fid, String feature, int intervalSec)
	{
		// The interval is boxed as an Integer and read as seconds, for example 300 for five
		// minutes.
		super(new Message(fid, MSG_CODE, new Object[]{feature, Integer.valueOf(intervalSec)}));
	}

	private static final int MSG_CODE = 0x0400130B;
}
