/*
 * Exception for a rule that names an invalid hostname. It passes the rule type, the hostname and
 * the rule's original text, in that order, and carries no cause.
 */
package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * {0} rule had invalid hostname {1}: {2}.
 */
public class InvalidRuleBadHostnameException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public InvalidRuleBadHostnameException(int fid, String ruleType, String hostname, String originalText)
	{
		super(new Message(fid, MSG_CODE, new Object[]{ruleType, hostname, originalText}));
	}

	private static final int MSG_CODE = 0x04001325;
}
