/*
 * Tests the crawler's http URL Handler against loopback servers. A JDK HttpServer echoes the
 * method and path for GET and PROPFIND. Plain ServerSockets either stay silent or send only 100
 * Continue, and a timeout or a finished connect must end those tests. The class also tests
 * ChunkedInputStream on in-memory chunked bodies and CookieManager's choice of cookies for URLs
 * with a query.
 */
package com.ibm.es.crawler.utilities.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.es.crawler.utilities.protocol.httpclient.cookie.CookieManager;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.junit.Test;

/**
 * The crawler's http URL handler fetches a page and sends a WebDAV request to a server on
 * loopback, with every response header read.
 */
public class WebDAVConnectionTest {

    @Test
    public void fetchesPageAndPropfind() throws Exception {
        // Port 0 picks a free loopback port, which is read back through getAddress; a backlog of 0
        // takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = (ex.getRequestMethod() + " " + ex.getRequestURI()).getBytes();
            ex.getResponseHeaders().add("Content-Type", "text/plain");
            // PROPFIND gets 207 and any other method gets 200; the body length is sent as
            // Content-Length.
            ex.sendResponseHeaders(ex.getRequestMethod().equals("PROPFIND") ? 207 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            // Passing the Handler makes the URL use the crawler's connection class instead of the
            // JDK's.
            URL url = new URL(null, "http://127.0.0.1:" + server.getAddress().getPort() + "/doc.txt",
                    new com.ibm.es.crawler.utilities.protocol.http.Handler());
            HttpURLConnection get = (HttpURLConnection) url.openConnection();
            assertEquals(200, get.getResponseCode());
            assertEquals("text/plain", get.getContentType());
            // the last header of the response
            assertEquals(12, get.getContentLength());
            InputStream in = get.getInputStream();
            // readNBytes with the content length reads exactly the body, GET /doc.txt, which is 12
            // bytes.
            assertEquals("GET /doc.txt", new String(in.readNBytes(get.getContentLength())));
            get.disconnect();

            HttpURLConnection propfind = (HttpURLConnection) url.openConnection();
            // setRequestMethod must come before getResponseCode, because getResponseCode sends the
            // request.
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

    /**
     * Builds a new URL and connection through the crawler's Handler; nothing connects until the
     * response is asked for.
     */
    private static HttpURLConnection open(int port, String file) throws Exception {
        return (HttpURLConnection) new URL(null, "http://127.0.0.1:" + port + file,
                new com.ibm.es.crawler.utilities.protocol.http.Handler()).openConnection();
    }

    @Test
    public void requestLineKeepsQuery() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Echoes the request URI, path and query together, so the client must send the query
            // in its request line.
            byte[] body = ex.getRequestURI().toString().getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            HttpURLConnection get = open(server.getAddress().getPort(), "/list?page=2");
            assertEquals(200, get.getResponseCode());
            assertEquals("/list?page=2", new String(get.getInputStream().readNBytes(get.getContentLength())));
            get.disconnect();
        }
        finally {
            server.stop(0);
        }
    }

    /** A read timeout set on the connection ends the wait on a server that never answers. */
    @Test(timeout = 10000)
    public void readTimeoutEndsWaitOnSilentServer() throws Exception {
        // The socket is never accepted, so the client connects through the backlog but never gets
        // a reply.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            HttpURLConnection get = open(silent.getLocalPort(), "/");
            // A read timeout of 300 ms; the 10 s JUnit limit fails the test if the wait never
            // ends.
            get.setReadTimeout(300);
            try {
                get.getResponseCode();
                fail("no timeout");
            }
            catch (SocketTimeoutException expected) {
            }
        }
    }

    /** A server that sends only 100 Continue and closes ends the request instead of looping. */
    @Test(timeout = 10000)
    public void continueThenCloseEndsRequest() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket s = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    // Reads header lines up to the blank line, so the reply comes only after the
                    // full request.
                    for (String line; (line = request.readLine()) != null && !line.isEmpty(); ) {
                    }
                    // Sends only an interim 100 response, and the socket then closes at the end of
                    // the try block.
                    s.getOutputStream().write("HTTP/1.1 100 Continue\r\n\r\n".getBytes());
                }
                catch (IOException ignored) {
                }
            }).start();
            // connect must return normally; a client that kept waiting for a final response would
            // run into the 10 s limit.
            open(server.getLocalPort(), "/").connect();
        }
    }

    /** A chunk's closing CR and LF read apart, and a skip over a chunk the stream cuts short. */
    @Test(timeout = 10000)
    public void chunkedStreamKeepsDataAndEndsSkip() throws Exception {
        // Two 5-byte chunks and a closing 0 chunk; the wrapper hands out at most one byte per
        // array read, so each CR and LF arrives in a separate read.
        InputStream oneByteReads = new FilterInputStream(
                new ByteArrayInputStream("5\r\nhello\r\n5\r\nworld\r\n0\r\n\r\n".getBytes())) {
            public int read(byte[] b, int off, int len) throws IOException {
                // Caps every array read at one byte, while the single-byte read() passes through
                // unchanged.
                return super.read(b, off, Math.min(len, 1));
            }
        };
        assertEquals("helloworld", new String(new ChunkedInputStream(oneByteReads).readAllBytes()));
        // The chunk announces 5 bytes but the stream ends after 3, so skip(5) returns 3.
        assertEquals(3, new ChunkedInputStream(new ByteArrayInputStream("5\r\nhel".getBytes())).skip(5));
    }

    /** Cookies set for a page's path, or by a page with a query, are sent for that page with a query. */
    @Test
    public void cookiesAreSentForUrlWithQuery() throws Exception {
        CookieManager cookies = new CookieManager();
        // This cookie's path is limited to /a/page, and it is set by a URL without a query.
        cookies.updateCookie("Set-Cookie: SID=1; Domain=.example.com; Path=/a/page", new URL("http://example.com/a/page"));
        // This cookie has no Path and is set by a URL with a query.
        cookies.updateCookie("Set-Cookie: Q=2; Domain=.example.com", new URL("http://example.com/b/form?x=1"));
        // Each lookup expects exactly one cookie, followed by CR LF.
        assertEquals("SID=1\r\n", cookies.getCookieValuesFor(new URL("http://example.com/a/page?x=1")));
        assertEquals("Q=2\r\n", cookies.getCookieValuesFor(new URL("http://example.com/b/form?x=1")));
    }
}
