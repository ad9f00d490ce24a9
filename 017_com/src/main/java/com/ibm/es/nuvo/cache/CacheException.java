package com.ibm.es.nuvo.cache;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * 
 * General cache exception.
 * 
 * 
 */
public class CacheException extends ExtendedException {

    /** Constant <code>serialVersionUID</code> */
    private static final long serialVersionUID = -5907807973199637973l;

    /**
     * Message-based exception.
     * 
     * @param msg
     *            Message to use.
     */
    public CacheException(Message msg) {
        // Every constructor here only delegates, so message and cause handling live in
        // ExtendedException.
        super(msg);
    }

    /**
     * Message-based exception.
     * 
     * @param msg
     *            Message to use.
     * @param ex
     *            Inner exception.
     */
    public CacheException(Message msg, Throwable ex) {
        super(msg, ex);
    }

    /**
     * Generic exception.
     * 
     * @param msg
     *            Message text.
     * @param ex
     *            Inner exception.
     */
    public CacheException(String msg, Throwable ex) {
        super(msg, ex);
    }

    /**
     * Generic exception.
     * 
     * @param msg
     *            Message text.
     */
    public CacheException(String msg) {
        super(msg);
    }

    /**
     * Exception cause.
     * 
     * @param cause
     *            Inner exception.
     */
    public CacheException(Throwable cause) {
        // Use this form to wrap a failure that has no catalog message.
        super(cause);
    }
}
