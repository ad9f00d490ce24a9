/*
 * Tests the crawler's HttpClient against hand-written servers on loopback. serve runs a daemon
 * thread that accepts one connection per canned response, records the header block that readHeader
 * reads and writes the response. The test then checks the recorded requests in order. The proxy
 * test instead accepts one connection and answers CONNECT. It then turns the same socket into a
 * server-side TLS socket, using a key made by keytool, and records the request read inside the
 * tunnel.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The crawler's own HTTP client against a server on loopback that answers each connection with
 * the next canned response and records the request it read.
 */
public class HttpClientTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Reads up to the blank line that ends a request's header block. */
    static String readHeader(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            buf.write(b);
            // Decodes the buffer after every byte, so the loop stops right after CR LF CR LF and
            // leaves any body unread; ISO-8859-1 maps each byte to one char.
            if (buf.toString("ISO-8859-1").endsWith("\r\n\r\n")) {
                break;
            }
        }
        // Returns whatever was read if the stream ends before the blank line.
        return buf.toString("ISO-8859-1");
    }

    /** Answers one connection per response, then closes it; the requests read are returned in order. */
    static List<String> serve(final ServerSocket server, final String... responses) {
        // The list is synchronized because the server thread adds to it while the test thread
        // reads it.
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        Thread t = new Thread(() -> {
            for (String response : responses) {
                try (Socket s = server.accept()) {
                    String request = readHeader(s.getInputStream());
                    requests.add(request);
                    // The socket closes at the end of the try block, so a response without
                    // Content-Length ends when the connection closes.
                    s.getOutputStream().write(response.getBytes(StandardCharsets.ISO_8859_1));
                } catch (Exception e) {
                    // Any failure, including a closed server socket, stops serving the remaining
                    // responses.
                    return;
                }
            }
        });
        // A daemon thread, so a thread left waiting in accept does not keep the JVM running.
        t.setDaemon(true);
        t.start();
        return requests;
    }

    /** Basic credentials go to the seed host, not to another host that a redirect names on the same port. */
    @Test
    public void redirectToAnotherHostOnSamePortDropsAuthorization() throws Exception {
        // The client connects by numeric address while the redirect names localhost, so the host
        // differs even though the port is the same.
        InetAddress loopback = InetAddress.getByName("localhost");
        try (ServerSocket server = new ServerSocket(0, 5, loopback)) {
            int port = server.getLocalPort();
            // A 302 to /next on the same port, then a 200 whose body ends when the connection
            // closes.
            List<String> requests = serve(server,
                "HTTP/1.1 302 Found\r\nLocation: http://localhost:" + port + "/next\r\nContent-Length: 0\r\n\r\n",
                "HTTP/1.1 200 OK\r\n\r\nok");
            HttpClient client = new HttpClient("http", loopback.getHostAddress(), port);
            client.setAuthenticationMethod(HttpClientConsts.AUTH_BASIC);
            client.setBasicAuthCredential(new NamePasswordCredential("user", "secret"));
            client.setFollowRedirect(true);
            HttpResponse response = client.processRequest(client.createGetRequest("/start"));
            assertEquals(200, response.getStatus());
            // Both requests reach this one server, because the server is bound to the address that
            // localhost resolves to.
            assertEquals(2, requests.size());
            assertTrue(requests.get(0), requests.get(0).contains("Authorization: Basic "));
            assertTrue(requests.get(1), requests.get(1).startsWith("GET /next "));
            // The redirected request must carry no Authorization header.
            assertFalse(requests.get(1), requests.get(1).contains("Authorization:"));
        }
    }

    /** Through a proxy the proxy's credentials go with the CONNECT only, not with the request inside the tunnel. */
    @Test
    public void httpsThroughProxySendsProxyAuthorizationOnlyToTheProxy() throws Exception {
        File store = tmp.newFile("server.p12");
        // newFile creates an empty file; it is deleted so that keytool writes a new keystore at
        // that path.
        store.delete();
        // Generates an RSA key pair with a self-signed certificate for CN=localhost; the tool's
        // output is discarded and its exit code must be 0.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
            "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2", "-storetype", "PKCS12",
            "-keystore", store.getPath(), "-storepass", "changeit", "-keypass", "changeit")
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            ks.load(in, "changeit".toCharArray());
        }
        // The key managers present that certificate; null trust managers and a null random source
        // make SSLContext use its defaults.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        final SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getByName("localhost");
        try (ServerSocket proxy = new ServerSocket(0, 5, loopback)) {
            final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
            Thread t = new Thread(() -> {
                try (Socket s = proxy.accept()) {
                    requests.add(readHeader(s.getInputStream()));
                    s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    // After the 200 reply to CONNECT, the accepted socket is wrapped in a
                    // server-mode TLS socket, so the client's handshake and inner request run over
                    // the tunnel; false leaves the underlying socket open when the TLS socket
                    // closes.
                    try (SSLSocket target = (SSLSocket) tls.getSocketFactory().createSocket(s, null, s.getPort(), false)) {
                        target.setUseClientMode(false);
                        requests.add(readHeader(target.getInputStream()));
                        target.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\nok".getBytes(StandardCharsets.ISO_8859_1));
                    }
                } catch (Exception e) {
                    return;
                }
            });
            t.setDaemon(true);
            t.start();
            // The target is never connected to directly; the client only names it as localhost:443
            // in the CONNECT line sent to the proxy.
            HttpClient client = new HttpClient("https", "localhost", 443);
            client.setProxy(loopback.getHostAddress(), proxy.getLocalPort());
            client.setProxyCredential(new NamePasswordCredential("proxyuser", "proxysecret"));
            // The server's certificate is self-signed, so certificate validation is turned off for
            // this client.
            client.setValidateCerts(false);
            HttpResponse response = client.processRequest(client.createGetRequest("/page"));
            assertEquals(200, response.getStatus());
            assertEquals("ok", response.getContentAsString("UTF-8"));
            // One CONNECT to the proxy and one GET inside the tunnel.
            assertEquals(2, requests.size());
            assertTrue(requests.get(0), requests.get(0).startsWith("CONNECT localhost:443 "));
            assertTrue(requests.get(0), requests.get(0).contains("Proxy-Authorization: Basic "));
            // Only the method and /page are checked, so the request line may use either the
            // absolute or the relative form.
            assertTrue(requests.get(1), requests.get(1).startsWith("GET ") && requests.get(1).contains("/page "));
            assertFalse(requests.get(1), requests.get(1).contains("Proxy-Authorization:"));
        }
    }
}
