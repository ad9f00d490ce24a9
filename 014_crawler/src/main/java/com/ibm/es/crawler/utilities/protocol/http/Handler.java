package com.ibm.es.crawler.utilities.protocol.http;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * URL stream handler for the "http:" protocol. It opens {@link Connection}
 * instances and uses port 80 when a URL gives no port.
 */
public class Handler extends URLStreamHandler {

    public static final int HTTP_DEFAULT_PORT = 80;

    // Returns a URLConnection toward a URL. The actual connection is not
    // made until connect() of the returned URLConnection is called.
    protected URLConnection openConnection(URL url) throws IOException {

        // The connection starts unconnected; nothing is sent until connect or a stream getter is
        // called.
        return new com.ibm.es.crawler.utilities.protocol.http.Connection(url);
    }

    protected int getDefaultPort() {

        return HTTP_DEFAULT_PORT;
    }



    protected void setURL(URL url, String protocol, String host, int port, 
                String authority, String userInfo, String path, 
                String query, String ref) {
        // A missing port becomes 80, so every URL carries an explicit port. WebDAVConnection then
        // sends a Host value such as "server:80".
        if (port < 0) {
            port = getDefaultPort();
        }
        super.setURL(url, protocol, host, port, authority, userInfo, path, 
                     query, ref);
    }

    protected void setURL(URL url, String protocol, String host, int port, 
                String file, String ref) {
        if (port < 0) {
            port = getDefaultPort();
        }
        super.setURL(url, protocol, host, port, file, ref);
    }
}
