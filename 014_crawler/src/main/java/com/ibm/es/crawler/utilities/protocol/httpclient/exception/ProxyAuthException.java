/*
 * Checked client exception with just the implicit no-argument constructor and no message.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.exception;

public class ProxyAuthException extends HttpClientException {
    // default serialVersionUID
}
