/*
 * Signals that a configuration object could not be created. createCrawlspace throws it with a
 * Message when the crawlspace already exists or its collection is missing. When writing fails, it
 * carries the write exception as its cause. Each constructor only forwards its arguments to
 * ConfigurationManagerException, so handlers for that broader type also catch this one.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Message;

public class ConfigurationObjectCreateException extends
        ConfigurationManagerException {

    private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";
    private static final long serialVersionUID = 4645476411717343833L;

    public ConfigurationObjectCreateException(Message msg, Throwable cause) {
        super(msg, cause);
    }

    public ConfigurationObjectCreateException(Message message) {
        super(message);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#Throwable(String, Throwable)
     */
    public ConfigurationObjectCreateException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#Throwable(String)
     */
    public ConfigurationObjectCreateException(String message) {
        super(message);
    }

    public ConfigurationObjectCreateException(Throwable cause) {
        super(cause);
    }

}
