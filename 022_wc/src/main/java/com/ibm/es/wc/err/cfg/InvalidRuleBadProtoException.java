/*
 * Exception for a rule that names an invalid protocol. It passes the rule type, the protocol and
 * the rule's original text, in that order, and carries no cause.
 */
package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * {0} rule had invalid protocol {1}: {2}.
 * 
 */
public class InvalidRuleBadProtoException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public InvalidRuleBadProtoException(int fid, String ruleType, String protocol, String originalText)
	{
		super(new Message(fid, MSG_CODE, new Object[]{ruleType, protocol, originalText}));
	}

	private static final int MSG_CODE = 0x04001324;
}
