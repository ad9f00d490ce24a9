/*
 * Exception for a feature that could not be set up from a file. It carries the feature and
 * filename as arguments, and the IOException goes only into the Message and is not also passed as
 * a constructor cause.
 */
package com.ibm.es.wc.err.adm;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

import java.io.IOException;

/**
 * An attempt to initialize feature {0} from file {1} failed.
 * 
 */
public class FeatureInitFromFileFailedException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public FeatureInitFromFileFailedException(int fid, String feature, String filename, IOException ioe)
	{
		super(new Message(fid, MSG_CODE, new Object[]{feature, filename}, ioe));
	}

	private static final int MSG_CODE = 0x040012F8;

}
