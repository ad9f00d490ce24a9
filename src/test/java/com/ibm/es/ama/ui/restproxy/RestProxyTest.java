package com.ibm.es.ama.ui.restproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.xml.XmlConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import restbackend.RestBackendStub;

/**
 * Serves the shipped web app in Jetty by the README's Jetty XML, on loopback, with the back-end
 * stand-in behind /main/api and a closed port behind /main/down.
 */
public class RestProxyTest {
	static HttpServer backend;
	static Server jetty;
	static String base;

	@BeforeClass
	public static void start() throws Exception {
		backend = RestBackendStub.start(0);
		int downPort;
		// A socket is opened only to get a free port and is closed right away, so nothing is
		// listening on that port for the /down route.
		try (ServerSocket s = new ServerSocket(0)) {
			downPort = s.getLocalPort();
		}
		// Working on a copy lets the test overwrite config.json without changing the shipped
		// files.
		Path webapp = Files.createTempDirectory("restproxy");
		Path shipped = Paths.get("012_restproxy/src/main/webapp");
		try (Stream<Path> files = Files.walk(shipped)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				// Each path is made relative to the shipped root and resolved in the temporary
				// folder, so the folder layout is kept.
				Path to = webapp.resolve(shipped.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
			}
		}
		Files.write(webapp.resolve("WEB-INF/config.json"), ("{\"proxy\": ["
				+ "{\"path\": \"/api\", \"target\": \"http://127.0.0.1:" + backend.getAddress().getPort() + "\"},"
				+ "{\"path\": \"/down\", \"target\": \"http://127.0.0.1:" + downPort + "\"}]}")
				.getBytes(StandardCharsets.UTF_8), java.nio.file.StandardOpenOption.TRUNCATE_EXISTING);

		XmlConfiguration xml = new XmlConfiguration(Resource.newResource(new File("012_restproxy/src/main/jetty/restproxy.xml")));
		// Port 0 again; the port Jetty actually bound is read back after start.
		xml.getProperties().put("jetty.http.port", "0");
		xml.getProperties().put("restproxy.webapp", webapp.toString());
		// Points the web app at the folder or jar that holds the compiled RestProxy class.
		xml.getProperties().put("restproxy.classes",
				new File(RestProxy.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString());
		jetty = (Server) xml.configure();
		jetty.start();
		// Uses the port of the first connector, which the XML sets up.
		base = "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		jetty.stop();
		// Jetty is stopped first, then the back end with no grace period.
		backend.stop(0);
	}

	static HttpURLConnection call(String method, String path, String contentType, String body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod(method);
		// Redirects are not followed, so the logout test can see the 302 and its Location header.
		c.setInstanceFollowRedirects(false);
		// Without a body the connection is not opened yet, so callers can still add headers such
		// as Cookie before reading the response.
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		return c;
	}

	static String body(HttpURLConnection c) throws IOException {
		// HttpURLConnection provides responses with a status of 400 or more only through
		// getErrorStream.
		try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void getAndPostReachTheBackendAndComeBack() throws Exception {
		HttpURLConnection get = call("GET", "/main/api/items?x=1", null, null);
		assertEquals(200, get.getResponseCode());
		assertEquals("restbackend", get.getHeaderField("X-Backend"));
		assertTrue(get.getContentType().startsWith("application/json"));
		assertEquals("{\"method\":\"GET\",\"path\":\"/api/items\",\"query\":\"x=1\",\"acceptLanguage\":null,\"body\":\"\"}", body(get));

		HttpURLConnection post = call("POST", "/main/api/items", "application/json", "{\"name\":\"a\"}");
		assertEquals(201, post.getResponseCode());
		assertEquals("restbackend", post.getHeaderField("X-Backend"));
		assertTrue(post.getContentType().startsWith("application/json"));
		String echo = body(post);
		// The JSON body comes back as an escaped string inside the echo.
		assertTrue(echo, echo.endsWith("\"body\":\"{\\\"name\\\":\\\"a\\\"}\"}"));
	}

	@Test
	public void formPostIsReEncodedAndLngBecomesAcceptLanguage() throws Exception {
		HttpURLConnection post = call("POST", "/main/api/items?lng=fr", "application/x-www-form-urlencoded", "a=1&a=2");
		assertEquals(201, post.getResponseCode());
		String echo = body(post);
		assertTrue(echo, echo.contains("\"acceptLanguage\":\"fr\""));
		// The lng parameter from the query string goes first in the re-encoded form body, followed
		// by both a values.
		assertTrue(echo, echo.contains("\"body\":\"lng=fr&a=1&a=2\""));
	}

	@Test
	public void backendDownGivesServerError() throws Exception {
		HttpURLConnection get = call("GET", "/main/down/items", null, null);
		assertEquals(500, get.getResponseCode());
		// The connection failure to the closed port comes back as status 500 whose body names the
		// exception.
		assertTrue(body(get).contains("HttpHostConnectException"));
		assertEquals(500, call("POST", "/main/down/items", "application/json", "{}").getResponseCode());
	}

	@Test
	public void userinfoVersionsLogoutAndStaticFilesAnswer() throws Exception {
		Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
		// The token is made of URL-safe Base64 parts without padding, joined by dots; the last
		// part is a fixed text.
		String jwt = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
				+ b64.encodeToString("{\"username\":\"alice\",\"role\":\"admin\"}".getBytes(StandardCharsets.UTF_8)) + ".sig";
		HttpURLConnection user = call("GET", "/userinfo", null, null);
		user.setRequestProperty("Cookie", UserInfoServlet.JWT_COOKIE_NAME + "=" + jwt);
		// The answer carries the username from the token and j2EESecurityEnabled false, and the
		// role does not appear in it.
		assertEquals("{\"username\":\"alice\",\"j2EESecurityEnabled\":false}", body(user));

		assertTrue(body(call("GET", "/versions", null, null)).contains("\"componentName\":\"restproxy\""));

		HttpURLConnection logout = call("GET", "/logout", null, null);
		assertEquals(302, logout.getResponseCode());
		assertTrue(logout.getHeaderField("Location").endsWith("/ibm_security_logout?logout=Logout&logoutExitPage=/"));

		HttpURLConnection bld = call("GET", "/main/static/bldinfo.json", null, null);
		assertEquals("application/json", bld.getContentType());
		assertTrue(body(bld).contains("restproxy"));
		// a path that is no route and no file falls back to index.html, also beside a route's prefix
		HttpURLConnection missing = call("GET", "/main/apiary.js", null, null);
		assertEquals("text/html", missing.getContentType());
		assertTrue(body(missing).contains("<html>"));
		// the web app's protected folder is not served: its route table stays on the server
		assertTrue(body(call("GET", "/main/WEB-INF/config.json", null, null)).contains("<html>"));
	}

	/** A logLevel parameter turns on body logging for the caller's own session, not for other users. */
	@Test
	public void logLevelParameterHoldsForTheCallersSessionOnly() throws Exception {
		final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
		Handler handler = new Handler() {
			public void publish(LogRecord r) {
				// Keeps only records whose message contains the separator-wrapped response-body
				// log type.
				if (r.getMessage().contains(RestProxy.LOG_SEP + RestProxy.LOGTYPE_RESPONSE_BODY + RestProxy.LOG_SEP)) bodies.add(r.getMessage());
			}
			public void flush() {}
			public void close() {}
		};
		Logger logger = Logger.getLogger(RestProxy.class.getName());
		logger.addHandler(handler);
		String session = null;
		try {
			HttpURLConnection verbose = call("GET", "/main/api/items?logLevel=finer", null, null);
			assertEquals(200, verbose.getResponseCode());
			body(verbose);
			// The session cookie set by the verbose call, without its attributes.
			session = verbose.getHeaderField("Set-Cookie").split(";")[0];
			// Drops anything logged for the verbose call itself, so the checks below count only
			// later requests.
			bodies.clear();

			HttpURLConnection other = call("GET", "/main/api/items?x=other", null, null);
			assertEquals(200, other.getResponseCode());
			body(other);
			// A request without the session cookie must not log its body.
			assertTrue(bodies.toString(), bodies.isEmpty());

			HttpURLConnection own = call("GET", "/main/api/items?x=own", null, null);
			own.setRequestProperty("Cookie", session);
			body(own);
			// The same session gets exactly one body record, and it belongs to this request.
			assertEquals(1, bodies.size());
			assertTrue(bodies.get(0), bodies.get(0).contains("x=own"));
		} finally {
			logger.removeHandler(handler);
			// Turns logging off again for the same session, so later tests run without body
			// logging.
			HttpURLConnection off = call("GET", "/main/api/items?logLevel=off", null, null);
			if (session != null) off.setRequestProperty("Cookie", session);
			body(off);
		}
	}
}
