/*
 * Writes small Jetty 6 configuration files for the admin and search servers. It then checks which
 * port HttpListenerServer reports for each use and connector type. Each file holds only
 * addConnector calls, one per connector class and port, so any port that is reported comes from
 * them.
 */
package com.ibm.es.nuvo.httplistener;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.es.nuvo.httplistener.HttpListenerServer.PortType;
import com.ibm.es.nuvo.httplistener.HttpListenerServer.PortUse;

/** The ports of the admin and search servers as a Jetty 6 jetty.xml configures them. */
public class HttpListenerServerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private File jettyXml(String name, String connectors) throws Exception {
		File f = dir.newFile(name);
		Files.write(f.toPath(), ("<?xml version=\"1.0\"?>\n"
				+ "<Configure id=\"Server\" class=\"org.mortbay.jetty.Server\">\n" + connectors + "</Configure>\n")
				.getBytes("UTF-8"));
		return f;
	}

	private static String connector(String cls, int port) {
		return "<Call name=\"addConnector\"><Arg><New class=\"" + cls + "\"><Set name=\"port\">" + port
				+ "</Set></New></Arg></Call>\n";
	}

	@Test
	public void portsComeFromTheJettyConfiguration() throws Exception {
		File admin = jettyXml("jetty.xml", connector("org.mortbay.jetty.security.SslSocketConnector", 8443)
				+ connector("org.mortbay.jetty.nio.SelectChannelConnector", 8390));
		File search = jettyXml("jetty_search.xml", connector("org.mortbay.jetty.nio.SelectChannelConnector", 8394));
		HttpListenerServer server = new HttpListenerServer(admin.getPath(), search.getPath());
		assertEquals(8390, server.getAdminHttpPort());
		assertEquals(8443, server.getPort(PortUse.AdminGUI, PortType.SSL));
		assertEquals(8394, server.getPort(PortUse.SearchAPI, PortType.nonSSL));
		// The search file has no SSL connector, and a port that is missing reads as 0.
		assertEquals(0, server.getPort(PortUse.SearchAPI, PortType.SSL));
		// Neither file names a host, and the host name reads as localhost.
		assertEquals("localhost", server.getHostName());
	}
}
