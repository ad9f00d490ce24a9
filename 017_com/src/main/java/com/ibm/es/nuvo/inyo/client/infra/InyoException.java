package com.ibm.es.nuvo.inyo.client.infra;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * The parent class of all exceptions used in the ssearch
 * framework. All exceptions will describe an error
 * condition with supporting nested exceptions if appropriate.
 */
public class InyoException extends ExtendedException {
    /**
     * Set only by the (Throwable, String, String) constructor; null otherwise.
     */
    private String localizedText;

    private final static String copyright =
        "Acme Confidential OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Fixed for serialization compatibility. Change it only when the serialized form changes.
     */
    private static final long serialVersionUID = -2324240053718228317L;
    
    /**
     * @param message     The message.
     * @param throwable   An optional nested throwable class 
     */
    public InyoException(Message message, Throwable throwable) {
        super(message, throwable); 
    }

    /**
     * @param message   The message.
     */
    public InyoException(Message message) {
        super(message); 
    }
    
    /**
     * @param message     Message text or identifier.
     * @param throwable   An optional nested throwable class 
     */
    public InyoException(String message, Throwable throwable) {
        super(message, throwable); 
    }

    /**
     * @param message   Message that may be used instead of a message id.
     */
    public InyoException(String message) {
        super(message); 
    }
    
    /**
     * The argument order differs from (String, Throwable): the cause comes first. messageId and
     * the cause go to ExtendedException.
     */
    public InyoException(Throwable nestedException, String messageId, String localizedText) {
        super(messageId, nestedException); 
        this.localizedText = localizedText;
    }
    
    @Override
    public String getLocalizedMessage() {
        // A non-null localizedText takes precedence; otherwise the superclass message is used.
        // Collection relies on this text when it rethrows.
        if (localizedText != null) {
            return localizedText;
        }
        return getMessage();
    }
    
    /**
     * @param nestedException   Nested throwable 
     */
    public InyoException(Throwable nestedException) {
        super(nestedException);
    }
    
    /**
     * @param args  Command line parameters. None are defined.
     */
    public static void main(String[] args) {
    }
}
