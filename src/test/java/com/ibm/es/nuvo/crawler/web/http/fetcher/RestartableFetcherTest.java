/*
 * Runs a one-shot server thread that sends a 200 response with no Content-Length, followed by 100
 * zero bytes. A RestartableFetcher with a 10-byte page limit must return exactly 10 bytes and
 * report the content as truncated.
 */
package com.ibm.es.nuvo.crawler.web.http.fetcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.ReusableSocket;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

/** A page is fetched from a loopback server. */
public class RestartableFetcherTest {

	@Test
	public void aBodyWithoutLengthIsCutAtThePageSizeLimit() throws Exception {
		// Port 0 takes a free port, and a backlog of 1 suffices for the single connection on the
		// loopback address.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread site = new Thread(() -> {
				try (Socket s = server.accept()) {
					OutputStream out = s.getOutputStream();
					// With no Content-Length and Connection: close, the body ends only when the
					// socket closes, so the page limit is the only bound.
					out.write("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n".getBytes("ISO-8859-1"));
					out.write(new byte[100]);
				} catch (Exception e) {
					// the test fails on the client side
				}
			});
			site.start();
			CrawlSpaceConfig config = new CrawlSpaceConfig("space1");
			// A 10-byte limit against a 100-byte body forces the cut.
			config.setMaxPageLength(10);
			RestartableFetcher fetcher = new RestartableFetcher();
			fetcher.setExpirationTime(10);
			try (Socket socket = new Socket(server.getInetAddress(), server.getLocalPort())) {
				fetcher.fetch(new ReusableSocket(socket, new Hash64(1L)),
						new CURL("http://localhost:" + server.getLocalPort() + "/a.html"), config);
			}
			// Joining makes sure the server thread has finished writing and closed its socket
			// before the result is checked.
			site.join();
			assertEquals(10, fetcher.getContent().length());
			assertTrue(fetcher.isTruncated());
		}
	}
}
