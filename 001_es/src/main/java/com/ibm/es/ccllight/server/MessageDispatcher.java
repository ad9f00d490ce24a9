package com.ibm.es.ccllight.server;

/**
 * Handles one request line received by the light communication server and returns the reply line.
 */
public interface MessageDispatcher {

    public String dispatch(String request);
}
