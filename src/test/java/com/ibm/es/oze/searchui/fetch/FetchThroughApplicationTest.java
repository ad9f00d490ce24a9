package com.ibm.es.oze.searchui.fetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.xml.XmlConfiguration;

/**
 * Fetch and preview of a document indexed with the program, through the search application's own servlets under
 * its Jetty configuration; the documents come from the index server's cache in this JVM (behind the licence check,
 * as ServerParts makes the server parts).
 */
public class FetchThroughApplicationTest {

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}

	@Test
	public void fetchesAndPreviewsTheCachedCopyOfAResult() throws Exception {
		ServerParts.start();
		IndexFactory factory = new IndexFactoryImpl();
		Index index = factory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
		String text = "the ferry <crosses>\nthe fjord at dawn";
		index.addOrReplaceDocument(factory.createDocument("file:///ferry.txt", new ByteArrayInputStream(text.getBytes("UTF-8")), null, null));
		index.build();
		System.setProperty("searchapp.port", "0");
		Server server = (Server) new XmlConfiguration(new File("010_es/src/main/jetty-search.xml").toURI().toURL()).configure();
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getConnectors()[0].getLocalPort() + "/search/";
			String of = "cid=" + InstallationFixture.COLLECTION + "&did=" + URLEncoder.encode("file:///ferry.txt", "UTF-8");
			assertEquals("<div><p>the ferry &lt;crosses&gt;</p><p>the fjord at dawn</p></div>",
				get(base + "retrievePreview?action=loadPreview&" + of));
			assertEquals(text, get(base + "fetch?" + of.replace("did=", "uri=")));
			// a URI the collection has no cached copy of: the fetch service's message
			assertTrue(get(base + "retrievePreview?action=loadPreview&" + of.replace("ferry", "barge")).contains("no cached copy"));
		} finally {
			server.stop();
			System.clearProperty("searchapp.port");
		}
	}
}
