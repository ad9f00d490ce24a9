package com.ibm.es.crawler.security;

/**
 * Thrown by a security-token plug-in that cannot generate the tokens of a document.
 */
public class SecurityTokensGeneratorException extends Exception {

    public SecurityTokensGeneratorException(String message) {
        super(message);
    }

    public SecurityTokensGeneratorException(String message, Throwable cause) {
        super(message, cause);
    }
}
