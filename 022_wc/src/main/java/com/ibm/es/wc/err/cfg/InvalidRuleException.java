/*
 * Exception for a rule that is not valid. It has two constructors that build the same two
 * arguments, rule type and original text. The second one puts the cause into the Message and also
 * passes it to WebCrawlerException as a separate argument.
 */
package com.ibm.es.wc.err.cfg;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

/**
 * {0} rule was not valid: {1}.
 * 
 */
public class InvalidRuleException extends WebCrawlerException
{
	private static final long serialVersionUID = 8722617298076504810L;

	public InvalidRuleException(int fid, String ruleType, String originalText)
	{
		super(new Message(fid, MSG_CODE, new Object[]{ruleType, originalText}));
	}

	public InvalidRuleException(int fid, String ruleType, String originalText, Exception cause)
	{
		super(new Message(fid, MSG_CODE, new Object[]{ruleType, originalText}, cause), cause);
	}

	private static final int MSG_CODE = 0x04001322;
}
