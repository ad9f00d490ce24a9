/*
 * Exception for a rule with the wrong number of arguments. expectedCount is boxed as an Integer,
 * while actualCount is passed on unchanged as a String, followed by the rule's original text.
 */
package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * {0} rule requires {1} arguments but had {2}: {3}.
 * 
 */
public class InvalidRuleArgCountException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public InvalidRuleArgCountException(int fid, String ruleType, int expectedCount, String actualCount, String originalText)
	{
		super(new Message(fid, MSG_CODE, new Object[]{ruleType, Integer.valueOf(expectedCount), actualCount, originalText}));
	}

	private static final int MSG_CODE = 0x04001323;
}
