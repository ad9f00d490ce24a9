package com.ibm.es.wc.http.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The CONNECT handshake of a secure crawl through a proxy, against a loopback proxy that answers
 * with an HTTP/1.1 success status line, as most current proxies do.
 */
public class ProxyTunnelingTest
{
    @Test(timeout = 10000)
    public void acceptsAnHttp11SuccessReply() throws Exception
    {
        try (ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try (Socket s = proxy.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
                    for (String line; (line = in.readLine()) != null && line.length() > 0; ) {
                        // read the CONNECT request up to its blank line
                    }
                    s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    s.getOutputStream().flush();
                    in.read();
                } catch (Exception e) {
                    // the test reports the failed handshake
                }
            });
            answer.setDaemon(true);
            answer.start();
            try (Socket tunnel = new Socket(InetAddress.getLoopbackAddress(), proxy.getLocalPort())) {
                // throws when the tunnel is taken for failed
                new ProxyTunneling(tunnel, "secure.example", 443, "crawler", 5).doConnect();
            }
        }
    }
}
