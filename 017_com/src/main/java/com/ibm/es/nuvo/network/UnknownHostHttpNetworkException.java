package com.ibm.es.nuvo.network;

import com.ibm.es.nuvo.common.Message;

/**
 * An HttpNetworkException for a node that could not be connected to at its host and port.
 */
public class UnknownHostHttpNetworkException extends HttpNetworkException {

    private static final long serialVersionUID = 1L;

    private final String hostName;
    private final int port;

    public UnknownHostHttpNetworkException(Message message, Throwable throwable, String hostName, int port) {
        super(message, throwable, 0);
        this.hostName = hostName;
        this.port = port;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }
}
