package com.ibm.es.ccllight;

/**
 * Failure of the light communication server while it is serving (port or status requests).
 */
public class CommException extends Exception {

    public CommException(String message) {
        super(message);
    }

    public CommException(String message, Throwable cause) {
        super(message, cause);
    }
}
