/*
 * Because this is a distinct subtype, callers can catch shutdown apart from other configuration
 * failures, while broader handlers still see it as a ConfigurationManagerException. It has no
 * String constructors, so it must be built from a Message, a cause, or both, each passed unchanged
 * to the parent.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Message;

/**
 * This exception should be thrown only when the configuration
 * manager determines that it has entered its shutdown state.
 */
public class ConfigurationShutdownException extends ConfigurationManagerException {

    private static final String copyright =
            "Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
            "(c) Copyright Acme Ltd. 2006, 2008. " +
            "All Rights Reserved." +
            "The source code for this program is not published or otherwise " +
            "divested of its trade secrets, irrespective of what has been " +
            "deposited with the U.S. Copyright Office.";
    private static final long serialVersionUID = 7250195357708174507L;

    public ConfigurationShutdownException(Message msg, Throwable cause) {
        super(msg, cause);
    }

    public ConfigurationShutdownException(Message message) {
        super(message);
    }

    public ConfigurationShutdownException(Throwable cause) {
        super(cause);
    }

}
