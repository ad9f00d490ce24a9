package com.ibm.es.nuvo.crawler.web.config;

import com.ibm.es.nuvo.crawler.web.error.WCException;

/**
 * An exception raised when a pattern rule is not valid.
 */
public class InvalidRuleException extends WCException {

	private static final String copyright = ServerInfo.copyright;

	private static final long serialVersionUID = -1952281291708365832L;
	
	/**
	 * Constructs an InvalidRuleException.
	 * @param ruleType Type of the pattern rule.
	 * @param orignal The original text.
	 */
	public InvalidRuleException(String ruleType, String orignal) {
		super("Exception parsing " + ruleType + " rule, original text " + orignal);
	}

    /**
     * Constructs an InvalidRuleException.
     * @param ruleType Type of the pattern rule.
     * @param orignal The original text.
     * @param cause The exception which caused this to be thrown.
     */
    public InvalidRuleException(String ruleType, String orignal, Exception cause) {
        super("Exception parsing " + ruleType + " rule, original text " + orignal, cause);
    }

	/**
	 * Both constructors report message code 0.
	 */
	protected int _getMessageCode() {
		return 0;
	}
}
