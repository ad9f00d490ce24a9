package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * Cannot load the configuration file {0} due to an exception on line {1}.
 */
public class ConfigFileLoadFailedException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public ConfigFileLoadFailedException(int fid, String configFilePath, int line, Exception e)
	{
		// The exception goes into the Message and is also passed as the cause. The line number is
		// boxed.
		super(new Message(fid, MSG_CODE, new Object[]{configFilePath, Integer.valueOf(line)}, e), e);
	}

	private static final int MSG_CODE = 0x0400130A;
}
