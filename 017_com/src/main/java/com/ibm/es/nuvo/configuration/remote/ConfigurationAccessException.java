package com.ibm.es.nuvo.configuration.remote;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Exception class involved in accessing system configuration to carry out server tasks.
 */
public class ConfigurationAccessException extends ExtendedException {

    private static final String copyright =
            "Acme Confidential " + //$NON-NLS-1$
            "OCO Source Materials " + //$NON-NLS-1$
                       "Program Number: 5724-V36 " + //$NON-NLS-1$
                       "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
                       "The source code for this program is not published or otherwise divested of its trade " //$NON-NLS-1$
                       + "secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    /**
     * Keep this value fixed. Changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -8427871171979348243L;

    /**
     * Constructor with a NUVO {@link Message}
     * 
     * @param msg a NUVO message
     */
    public ConfigurationAccessException(Message msg) {
        // ConfigurationAccessRouter uses this form with message key R0026E.INVALID_OBJECT_TYPE for
        // object types it does not handle.
        super(msg);
    }

    /**
     * Constructor with a NUVO {@link Message} and a cause for this exception
     * 
     * @param msg a NUVO message
     * @param cause for this exception
     */
    public ConfigurationAccessException(Message msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * Constructor with a message and a cause for this exception
     * 
     * @param msg a message
     * @param cause for this exception
     */
    public ConfigurationAccessException(String msg, Throwable cause) {
        super(msg, cause);
    }

    /**
     * Constructor to take in a message.
     * 
     * @param msg a message
     */
    public ConfigurationAccessException(String msg) {
        // The plain-text forms skip the Message lookup and carry the text as given.
        super(msg);
    }

    /**
     * Constructor to take in a cause for this exception
     * 
     * @param cause for the exception
     */
    public ConfigurationAccessException(Throwable cause) {
        super(cause);
    }

}
