/*
 * Copies the web application from 010_es/src/main/webapp into a temporary directory and starts
 * Jetty from jetty-search.xml, with the port and the location of the copy passed as system
 * properties. It then checks three servlets over HTTP: the search page, the security servlet and
 * the customizer. The customizer is sent a banner title by POST, and the title is read back both
 * over HTTP and from WEB-INF/config.properties in the copy, so the saved configuration lands in
 * the temporary copy.
 */
package com.ibm.es.oze.searchui;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Scanner;
import java.util.stream.Stream;

import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * The search application as its Jetty configuration starts it, on a copy of the web application:
 * start-up plug-in, the search page, the security servlet and the customizer saving its configuration.
 */
public class SearchApplicationTest {

	/**
	 * The \A delimiter matches only at the start of the input, so one call to next returns the
	 * whole stream, and an empty stream gives the empty string.
	 */
	private static String read(InputStream in) {
		try (Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	private static String get(String url) throws Exception {
		return read(new URL(url).openStream());
	}

	@Test
	public void servesPageUserInfoAndSavesConfiguration() throws Exception {
		Path war = Files.createTempDirectory("searchapp");
		Path src = Paths.get("010_es/src/main/webapp");
		try (Stream<Path> files = Files.walk(src)) {
			// Files.walk visits each directory before its contents, so createDirectories runs
			// before any file is copied into it.
			for (Path p : (Iterable<Path>) files::iterator) {
				// The relative path is resolved as a string, which joins it onto the temporary
				// directory.
				Path to = war.resolve(src.relativize(p).toString());
				if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
			}
		}
		// The configuration is given port 0, and the port actually bound is read from the first
		// connector after start.
		System.setProperty("searchapp.port", "0");
		System.setProperty("searchapp.war", war.toString());
		Server server = (Server) new XmlConfiguration(new File("010_es/src/main/jetty-search.xml").toURI().toURL()).configure();
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getConnectors()[0].getLocalPort() + "/search/";
			assertTrue(get(base + "render.do").contains("name=\"keywords\""));
			assertTrue(get(base + "security").contains("\"securedSourcesPresent\":\"false\""));

			// setDoOutput and writing the form body make this request a POST to the customizer.
			HttpURLConnection post = (HttpURLConnection) new URL(base + "customizer").openConnection();
			post.setDoOutput(true);
			try (OutputStream out = post.getOutputStream()) {
				out.write("bannerTitle=My+Search".getBytes("UTF-8"));
			}
			assertTrue(read(post.getInputStream()).contains("success"));
			String config = get(base + "customizer");
			// The configuration read back must hold the new title next to a value named default.
			assertTrue(config, config.contains("\"bannerTitle\"") && config.contains("\"My Search\"") && config.contains("\"default\""));
			assertTrue(new String(Files.readAllBytes(war.resolve("WEB-INF/config.properties")), "UTF-8").contains("bannerTitle=My Search"));
		} finally {
			server.stop();
			System.clearProperty("searchapp.port");
			System.clearProperty("searchapp.war");
		}
	}
}
