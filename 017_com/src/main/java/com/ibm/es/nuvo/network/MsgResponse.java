package com.ibm.es.nuvo.network;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The reply of another node to a message sent by NodeCommunication.sendMsg: the HTTP response
 * code and the connection the reply is read from. close releases the connection.
 */
public class MsgResponse {

    private final int responseCode;
    private final HttpURLConnection connection;

    public MsgResponse(int responseCode, HttpURLConnection connection) {
        this.responseCode = responseCode;
        this.connection = connection;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /** The body of a successful reply. */
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    /** The body of an error reply, or null if the node sent none. */
    public InputStream getErrorStream() {
        return connection.getErrorStream();
    }

    public void close() {
        NodeCommunication.destoryConnection(connection);
    }
}
