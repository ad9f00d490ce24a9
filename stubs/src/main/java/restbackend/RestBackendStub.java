/*
 * Stand-in for the REST server behind 012_restproxy (another program, not in this repository).
 * A plain HTTP server on loopback that answers every request it gets with what was forwarded to
 * it: method, path, query, the Accept-Language header and the body, as JSON, with the status a
 * REST server gives (201 for POST, 200 otherwise) and an X-Backend header.
 * Start: java -cp CP restbackend.RestBackendStub [port]   (default 9081, the port that
 * 012_restproxy/src/main/webapp/WEB-INF/config.json names).
 */
package restbackend;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RestBackendStub {

	/** Starts the stand-in on 127.0.0.1 at the given port (0: any free port). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", RestBackendStub::answer);
		server.start();
		return server;
	}

	static void answer(HttpExchange ex) throws IOException {
		Map<String, Object> echo = new LinkedHashMap<String, Object>();
		echo.put("method", ex.getRequestMethod());
		echo.put("path", ex.getRequestURI().getPath());
		echo.put("query", ex.getRequestURI().getRawQuery());
		echo.put("acceptLanguage", ex.getRequestHeaders().getFirst("Accept-Language"));
		try (InputStream in = ex.getRequestBody()) {
			echo.put("body", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		byte[] out = new ObjectMapper().writeValueAsBytes(echo);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.getResponseHeaders().set("X-Backend", "restbackend");
		ex.sendResponseHeaders("POST".equals(ex.getRequestMethod()) ? 201 : 200, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9081;
		HttpServer server = start(port);
		System.out.println("REST back-end stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
