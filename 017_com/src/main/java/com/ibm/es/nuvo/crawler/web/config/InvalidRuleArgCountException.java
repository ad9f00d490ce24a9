package com.ibm.es.nuvo.crawler.web.config;

import com.ibm.es.nuvo.crawler.web.error.WCException;

/**
 * This exception is thrown when the number of arguments for a rule is not correct.
 */
public class InvalidRuleArgCountException extends WCException {
	private static final String copyright = ServerInfo.copyright;

	private static final long serialVersionUID = 4430461626722054796L;
	
	/**
	 * An example message is "Wrong number of arguments for X rule: expected 2, found 3 in ...".
	 */
	public InvalidRuleArgCountException(String ruleType, int expected, int found, String original) {
		super("Wrong number of arguments for " + ruleType + " rule: expected " + expected + ", found "
				+ found + " in " + original);
	}

	/**
	 * Every instance reports message code 0.
	 */
	protected int _getMessageCode() { return 0; }

}
