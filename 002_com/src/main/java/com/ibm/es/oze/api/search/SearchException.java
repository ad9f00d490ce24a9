package com.ibm.es.oze.api.search;

import com.ibm.es.oze.BaseException;

/**
 * A search request that cannot be served, such as a security constraint that does not parse; the
 * message code names the message and the arguments fill it.
 */
public class SearchException extends BaseException {

    private static final long serialVersionUID = 1L;

    public SearchException(String messageCode) {
        super(messageCode);
    }

    public SearchException(String messageCode, Throwable cause) {
        super(messageCode, cause);
    }
}
