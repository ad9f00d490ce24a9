package com.ibm.es.ccllight.server;

/**
 * Dispatcher of the light communication server: a request "ping" is answered "pong"; any other
 * request is answered with an error line naming it.
 */
public class MessageDispatcherImpl implements MessageDispatcher {

    public String dispatch(String request) {
        if (request != null && request.trim().equalsIgnoreCase("ping")) {
            return "pong";
        }
        return "error unknown request: " + request;
    }
}
