/*
 * Client exception whose only constructor passes a message to HttpClientException.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.exception;

public class CookieException extends HttpClientException {

    public CookieException(String msg) {
        super(msg);
    }
    // default serialVersionUID
}
