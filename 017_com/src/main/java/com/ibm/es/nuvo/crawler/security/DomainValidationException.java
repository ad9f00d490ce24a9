package com.ibm.es.nuvo.crawler.security;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * This exception represents a checked exception raised by the security manager
 *
 */
public class DomainValidationException extends ExtendedException {
    /**
     * Keep this fixed so serialized instances stay readable across builds of this class. Change it
     * only when the serialized form changes incompatibly.
     */
    private static final long serialVersionUID = -8640272232120593484L;
    private final static String COPYRIGHT = "Exampleco Confidential OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Exampleco 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is " +
    "not published or otherwise divested of " +
    "its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";

    /**
     * Constructs a new exception with the specified detail message and
     * cause.
     */
    public DomainValidationException(Message message, Throwable cause) {
        // Every constructor only delegates to ExtendedException. The Message forms carry a Message
        // object, and the String forms carry literal text.
        super(message, cause);
    }

    
    /**
     * Constructs a new exception with the specified detail message.
     */
    public DomainValidationException(Message message) {
        super(message);
    }
    
    /**
     * Constructs a new exception with the specified detail message and
     * cause.
     */
    public DomainValidationException(String message, Throwable cause) {
        super(message, cause);
    }

    
    /**
     * Constructs a new exception with the specified detail message.
     */
    public DomainValidationException(String message) {
        super(message);
    }
    
    /**
     * Constructs a new exception with the specified detail cause.
     */
    public DomainValidationException(Throwable cause) {
        // Used to wrap lower-level failures such as WinSecurityProcessException and
        // AclNormalizerException, keeping them as the cause.
        super(cause);
    }
}
