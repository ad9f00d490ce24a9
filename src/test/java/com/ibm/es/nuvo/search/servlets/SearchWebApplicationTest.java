/*
 * Starts one HTTP listener for the whole class. The @BeforeClass method copies the war files and
 * skins into the installation, writes a generated jetty.xml, indexes three small text documents
 * and only then starts the listener, which @AfterClass stops. Each test sends one or two GET
 * requests through get to the loopback port kept in the static port field, then checks the status,
 * headers and body. The search API's XML is parsed with DOM, and the search page is read as text.
 * All tests share the listener and the index, and none of them changes either.
 */
package com.ibm.es.nuvo.search.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.httplistener.KeystoreManager;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The search web applications over HTTP: behind the licence check (ServerParts), documents indexed through the index
 * API, then the HTTP listener started as GlobalSystem starts it (keystore check, HttpListenerManager) from a jetty.xml
 * that deploys the shipped lib/whitney_search.war and lib/whitney_apisearch.war on a free loopback port.
 */
public class SearchWebApplicationTest {

    /**
     * Free loopback port chosen in startListener; it is written into the jetty.xml and read by get
     * for every request.
     */
    private static int port;

    @BeforeClass
    public static void startListener() throws Exception {
        // Runs before everything else in the set-up, so the configuration, the index API and the
        // listener below are all used after the licence check.
        ServerParts.start();
        GlobalConfiguration configuration = GlobalConfiguration.getConfiguration();
        String install = configuration.getInstallPath();
        // The jetty.xml written below names both war files relative to this property, so it has to
        // be set before startupHttpListener reads that file.
        System.setProperty("whitney.home", install); // as GlobalSystem.initialize sets it
        InstallationFixture.copyOfShipped("lib/whitney_search.war", Paths.get(install, "lib/whitney_search.war"));
        InstallationFixture.copyOfShipped("lib/whitney_apisearch.war", Paths.get(install, "lib/whitney_apisearch.war"));
        // The search page is rendered with these skins; the page test looks for markup that comes
        // from them, such as the hit paragraph.
        InstallationFixture.copyOfShipped("config/customskins", Paths.get(configuration.getConfigPath(), "customskins"));
        // Binding port 0 lets the operating system pick a free port; the socket is closed at once
        // so that Jetty can bind the same number.
        ServerSocket probe = new ServerSocket(0);
        try {
            port = probe.getLocalPort();
        } finally {
            probe.close();
        }
        write(new File(configuration.getJettyConfigFilePath()), "<Configure id=\"Server\" class=\"org.mortbay.jetty.Server\">"
            + "<Call name=\"addConnector\"><Arg><New class=\"org.mortbay.jetty.bio.SocketConnector\">"
            + "<Set name=\"Host\">127.0.0.1</Set><Set name=\"Port\">" + port + "</Set></New></Arg></Call>"
            + webApplication("/search", "lib/whitney_search.war") + webApplication("/api/search", "lib/whitney_apisearch.war")
            + "</Configure>");

        IndexFactory factory = new IndexFactoryImpl();
        // The fixture's collection; every request below passes the same name as its index
        // parameter.
        Index index = factory.getIndexService(null).getIndex(null, InstallationFixture.COLLECTION);
        index.addOrReplaceDocument(factory.createDocument("file:///owl.txt",
            new ByteArrayInputStream("The grey owl hunts at night".getBytes("UTF-8")), null, null));
        index.addOrReplaceDocument(factory.createDocument("file:///hen.txt",
            new ByteArrayInputStream("A speckled hen lays eggs at dawn".getBytes("UTF-8")), null, null));
        // The digits run straight into letters and are followed by blanks, which the summary test
        // expects to survive.
        index.addOrReplaceDocument(factory.createDocument("file:///kayak.txt", new ByteArrayInputStream(
            "A kayak9911rudder, my mp3 player and a kayak4546 paddle.".getBytes("UTF-8")), null, null));
        // Builds the three documents into the index before the listener starts, so the first
        // request already finds them.
        index.build();

        // The keystore is set up, if needed, for both Jetty configuration files before the
        // listener is started from them.
        KeystoreManager.configureKeystoreIfNeeded(configuration.getKeystoreFile(),
            new String[] {configuration.getJettyConfigFilePath(), configuration.getJettySearchConfigFilePath()},
            configuration.getKeyPath());
        HttpListenerManager.startupHttpListener();
    }

    @AfterClass
    public static void stopListener() {
        // Stops the single listener after the last test of the class.
        HttpListenerManager.stopHttpListener();
    }

    /**
     * Builds one addHandler call for the jetty.xml: a WebAppContext at contextPath whose war is
     * the given path under the whitney.home property. For example, ("/search",
     * "lib/whitney_search.war") serves that war at /search.
     */
    private static String webApplication(String contextPath, String war) {
        return "<Call name=\"addHandler\"><Arg><New class=\"org.mortbay.jetty.webapp.WebAppContext\">"
            + "<Set name=\"contextPath\">" + contextPath + "</Set>"
            + "<Set name=\"war\"><SystemProperty name=\"whitney.home\"/>/" + war + "</Set></New></Arg></Call>";
    }

    @Test
    public void searchApiAnswersTheResultsAsXml() throws Exception {
        // owl occurs only in owl.txt, so the ResultSet must hold exactly one DocumentID.
        HttpURLConnection c = get("/api/search?query=owl&index=" + InstallationFixture.COLLECTION, false);
        assertEquals(200, c.getResponseCode());
        // The content type is the assertion's message, so a failure shows the actual type.
        assertTrue(c.getContentType(), c.getContentType().startsWith("text/xml"));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(c.getInputStream());
        NodeList ids = doc.getElementsByTagName("DocumentID");
        assertEquals("ResultSet", doc.getDocumentElement().getTagName());
        assertEquals(1, ids.getLength());
        assertEquals("file:///owl.txt", ids.item(0).getTextContent());
    }

    @Test
    public void searchApiAnswersScoreAndSummariesThatKeepTheBlanksAfterDigits() throws Exception {
        // paddle occurs only in kayak.txt, so the first Result and Description belong to it.
        HttpURLConnection c = get("/api/search?query=paddle&index=" + InstallationFixture.COLLECTION, false);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(c.getInputStream());
        assertTrue(Double.parseDouble(((Element) doc.getElementsByTagName("Result").item(0)).getAttribute("score")) > 0);
        // Strips every tag, such as highlight markup around paddle, so the check compares plain
        // text: "kayak4546 paddle" must still have its blank after 4546.
        String summary = doc.getElementsByTagName("Description").item(0).getTextContent().replaceAll("<[^>]*>", "");
        assertTrue(summary, summary.contains("A kayak9911rudder, my mp3 player and a kayak4546 paddle"));
    }

    @Test
    public void searchPageIsTheSkinAppliedToTheResultsCompressedAndNotCached() throws Exception {
        // Asks for gzip, so the body has to be decompressed before it is read.
        HttpURLConnection c = get("/search/?query=hen&index=" + InstallationFixture.COLLECTION, true);
        assertEquals(200, c.getResponseCode());
        assertEquals("gzip", c.getHeaderField("Content-Encoding"));
        assertEquals("no-cache", c.getHeaderField("Cache-Control"));
        String page = read(new GZIPInputStream(c.getInputStream()));
        assertTrue(page, page.contains("<title>Search</title>"));
        assertTrue(page, page.contains("<p class=\"hit\">file:///hen.txt</p>"));
        // hen is in hen.txt only; owl.txt must not be listed.
        assertFalse(page, page.contains("owl.txt"));
    }

    @Test
    public void skinOutsideTheCustomizationFolderIsRefused() throws Exception {
        // %2F is an encoded slash, so the skin parameter reads ../../config, a folder above the
        // customization one; the servlet must answer 500 rather than render it.
        HttpURLConnection c = get("/search/?query=owl&skin=..%2F..%2Fconfig&index=" + InstallationFixture.COLLECTION, false);
        assertEquals(500, c.getResponseCode());
    }

    @Test
    public void searchPageDoesNotReuseTheStartOfAnEarlierRequest() throws Exception {
        // start=5 lies past the one owl hit. If the servlet kept that start for the next request,
        // the single hen hit at position 0 would be skipped, and the page below would not list
        // hen.txt.
        assertEquals(200, get("/search/?query=owl&start=5&index=" + InstallationFixture.COLLECTION, false).getResponseCode());
        HttpURLConnection c = get("/search/?query=hen&index=" + InstallationFixture.COLLECTION, false);
        assertEquals(200, c.getResponseCode());
        String page = read(c.getInputStream());
        assertTrue(page, page.contains("<p class=\"hit\">file:///hen.txt</p>"));
    }

    /**
     * Builds a GET to the listener's loopback port; nothing is sent until the caller asks for the
     * response code or a stream. With gzip true the request accepts gzip; otherwise no
     * Accept-Encoding header is set here.
     */
    private static HttpURLConnection get(String path, boolean gzip) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http", "127.0.0.1", port, path).openConnection();
        if (gzip) {
            c.setRequestProperty("Accept-Encoding", "gzip");
        }
        return c;
    }

    /**
     * Reads the whole stream, closes it and decodes the bytes as UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toString("UTF-8");
    }

    private static void write(File file, String content) throws IOException {
        // Creates any missing parent folders first, so the write does not fail on a fresh
        // configuration path.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes("UTF-8"));
    }
}
