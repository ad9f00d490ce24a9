package com.ibm.es.ccllight;

/**
 * Failure of the light communication server while it is initialized, started or stopped.
 */
public class LifecycleException extends Exception {

    public LifecycleException(String message) {
        super(message);
    }

    public LifecycleException(String message, Throwable cause) {
        super(message, cause);
    }
}
