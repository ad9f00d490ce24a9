package com.ibm.es.crawler.utilities.protocol;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;

/**
 * Job 5: the crawler's http URL handler fetches a page and sends a WebDAV request to a server on
 * loopback, with every response header read.
 */
public class WebDAVConnectionTest {

    @Test
    public void fetchesPageAndPropfind() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = (ex.getRequestMethod() + " " + ex.getRequestURI()).getBytes();
            ex.getResponseHeaders().add("Content-Type", "text/plain");
            ex.sendResponseHeaders(ex.getRequestMethod().equals("PROPFIND") ? 207 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            URL url = new URL(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/doc.txt",
                    new com.ibm.es.crawler.utilities.protocol.http.Handler());
            HttpURLConnection get = (HttpURLConnection) url.openConnection();
            assertEquals(200, get.getResponseCode());
            assertEquals("text/plain", get.getContentType());
            // the last header of the response
            assertEquals(12, get.getContentLength());
            InputStream in = get.getInputStream();
            assertEquals("GET /doc.txt", new String(in.readNBytes(get.getContentLength())));
            get.disconnect();

            HttpURLConnection propfind = (HttpURLConnection) url.openConnection();
            propfind.setRequestMethod("PROPFIND");
            assertEquals(207, propfind.getResponseCode());
            assertEquals("PROPFIND /doc.txt",
                    new String(propfind.getInputStream().readNBytes(propfind.getContentLength())));
            propfind.disconnect();
        }
        finally {
            server.stop(0);
        }
    }
}
