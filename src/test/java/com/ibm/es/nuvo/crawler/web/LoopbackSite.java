package com.ibm.es.nuvo.crawler.web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Test input: a web site on a loopback port for the web crawlers. Its robots.txt disallows /private/; the given pages
 * (path to HTML) are served, those under /secret/ only with the basic credentials ann:pw (401 otherwise); any other
 * path is missing (404). Every request's path is recorded.
 */
public final class LoopbackSite {

	private static final String ROBOTS = "User-agent: *\nDisallow: /private/\n";

	private final HttpServer server;
	private final List<String> requests = new ArrayList<String>();

	public LoopbackSite(final Map<String, String> pages) throws IOException {
		final String credentials = "Basic " + Base64.getEncoder().encodeToString("ann:pw".getBytes("UTF-8"));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", (HttpExchange x) -> {
			String path = x.getRequestURI().getPath();
			synchronized (requests) {
				requests.add(path);
			}
			if (path.startsWith("/secret/") && !credentials.equals(x.getRequestHeaders().getFirst("Authorization"))) {
				x.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"r\"");
				x.sendResponseHeaders(401, -1);
			} else {
				String body = path.equals("/robots.txt") ? ROBOTS : pages.get(path);
				if (body == null) {
					x.sendResponseHeaders(404, -1);
				} else {
					byte[] b = body.getBytes("UTF-8");
					x.getResponseHeaders().add("Content-Type", path.endsWith(".txt") ? "text/plain" : "text/html");
					x.sendResponseHeaders(200, b.length);
					x.getResponseBody().write(b);
				}
			}
			x.close();
		});
		server.start();
	}

	/** The site's root URL, ending in "/". */
	public String root() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The paths requested so far, in order. */
	public List<String> requests() {
		synchronized (requests) {
			return new ArrayList<String>(requests);
		}
	}

	public void stop() {
		server.stop(0);
	}
}
