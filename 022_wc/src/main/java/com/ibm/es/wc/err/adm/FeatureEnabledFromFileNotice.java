/*
 * Notice for a feature that was enabled from a file. It passes the fid, a fixed message code and
 * the feature and filename, in that order, to WebCrawlerException.
 */
package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * The [optional] feature {0} was enabled through file {1}.
 */
public class FeatureEnabledFromFileNotice extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public FeatureEnabledFromFileNotice(int fid, String feature, String filename)
	{
		super(new Message(fid, MSG_CODE, new Object[]{feature, filename}));
	}

	private static final int MSG_CODE = 0x04001309;
}
