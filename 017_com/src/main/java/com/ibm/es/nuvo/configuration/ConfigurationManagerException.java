/*
 * Exception type for configuration-manager failures. Each of its five constructors passes a plain
 * string, a Message, a cause, or a message with a cause straight to ExtendedException, which does
 * the wrapping and formatting. Subclasses inherit these paths, so one handler for this type also
 * catches them.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class ConfigurationManagerException extends ExtendedException {

    private static final long serialVersionUID = -222733254886931196L;
    private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " + 
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#Throwable(String, Throwable)
     */
    public ConfigurationManagerException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Throwable#Throwable(String)
     */
    public ConfigurationManagerException(String message) {
        super(message);
    }

    /**
     * The Message forms carry a keyed message with arguments, as the crawlspace manager builds
     * them, rather than literal text.
     */
    public ConfigurationManagerException(Message msg, Throwable cause) {
        super(msg, cause);
    }

    public ConfigurationManagerException(Message message) {
        super(message);
    }

    /**
     * The cause-only form is how getCrawlspace and removeCrawlspace rewrap a CacheException or
     * ExtendedException.
     */
    public ConfigurationManagerException(Throwable cause) {
        super(cause);
    }

}
