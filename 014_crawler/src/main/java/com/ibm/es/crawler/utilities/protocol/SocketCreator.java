package com.ibm.es.crawler.utilities.protocol;

import java.io.IOException;
import java.net.Socket;
import java.net.URL;

/**
 * A socket factory. The URL object is included to allow the SocketCreator
 * to create the correct type of socket.
 */
public interface SocketCreator
{

    /**
     * Failure to create a socket for the URL is reported as IOException.
     */
    public Socket createSocket(URL url) throws IOException;

}
