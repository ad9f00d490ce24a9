/*
 * Checked base for the HTTP client exceptions; its four constructors pass message and cause
 * unchanged to Exception, and subclasses pick which ones to offer.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.exception;

public class HttpClientException extends Exception {

    public HttpClientException() {
        super();
        // default serialVersionUID
    }

    public HttpClientException(String message) {
        super(message);
        // default serialVersionUID
    }

    public HttpClientException(String message, Throwable cause) {
        super(message, cause);
        // default serialVersionUID
    }

    public HttpClientException(Throwable cause) {
        super(cause);
        // default serialVersionUID
    }
}
