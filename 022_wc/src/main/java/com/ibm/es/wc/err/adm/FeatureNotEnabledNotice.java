/*
 * Notice that a feature named in a file will not be enabled. It builds a Message from the fid, a
 * fixed code and the feature and filename, in that order.
 */
package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * Feature {0} from file {1} will NOT be enabled by WebCrawler.
 */
public class FeatureNotEnabledNotice extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public FeatureNotEnabledNotice(int fid, String feature, String filename)
	{
		super(new Message(fid, MSG_CODE, new Object[]{feature, filename}));
	}

	private static final int MSG_CODE = 0x04001308;
}
