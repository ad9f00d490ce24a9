/*
 * An HttpNetworkException for authorization failures. Its Message constructors fix the response
 * code to HTTP 401 through NodeCommunication.HttpAuthErrorCode. The String and Throwable
 * constructors leave the code at the superclass default of 0. NodeCommunication.ping throws it on
 * a 401 reply, so callers can catch it apart from other HTTP errors.
 */
package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.common.Message;

/**
 * An HttpNetworkException that relates to an authorization problem
 *
 */
public class AuthorizationHttpNetworkException extends HttpNetworkException {
    private static final String copyright = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Labs 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * A fixed serial version keeps the serialized form stable.
     */
    private static final long serialVersionUID = 6581730207699863551L;

    public AuthorizationHttpNetworkException(Message message) {
        super(message, NodeCommunication.HttpAuthErrorCode);
    }

    public AuthorizationHttpNetworkException(Message message,
            Throwable throwable) {
        super(message, throwable, NodeCommunication.HttpAuthErrorCode);
    }

    /**
     * These forms set no code, so getResponseCode returns 0 unless setResponseCode is called.
     */
    public AuthorizationHttpNetworkException(String message) {
        super(message);
    }

    public AuthorizationHttpNetworkException(Throwable throwable) {
        super(throwable);
    }

    public AuthorizationHttpNetworkException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
