/*
 * An ExtendedException that carries the HTTP response code of a failed request. The Message
 * constructors record the code. The String and Throwable forms leave it at 0, and the setter can
 * assign it later. NodeCommunication.ping throws it with the actual code for any reply other than
 * 200 or 401.
 */
package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * A network related error being returned over HTTP
 *
 */
public class HttpNetworkException extends ExtendedException {
    private static final String copyright = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Labs 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final long serialVersionUID = -6750261112349228332L;

    /**
     * Stays 0 when a constructor without a code was used.
     */
    private int responseCode = 0;

    public HttpNetworkException(Message message, int responseCode) {
        super(message);
        this.responseCode = responseCode;
    }

    public HttpNetworkException(Message message, Throwable throwable,
            int responseCode) {
        super(message, throwable);
        this.responseCode = responseCode;
    }

    public HttpNetworkException(String message) {
        super(message);
    }

    public HttpNetworkException(Throwable throwable) {
        super(throwable);
    }

    public HttpNetworkException(String message, Throwable throwable) {
        super(message, throwable);
    }

    /**
     * Callers can branch on this value, for example 404 compared with
     * NodeCommunication.HttpNotFoundErrorCode.
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * This lets a code be attached after construction, which the String and Throwable constructors
     * need.
     */
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

}
