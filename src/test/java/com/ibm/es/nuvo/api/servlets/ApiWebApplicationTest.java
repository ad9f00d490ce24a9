/*
 * Starts one server for the whole class, then drives it over HTTP. The crawl and synonym tools run
 * as child JVMs through AdministrationToolsTest.tool. The monitor and admin endpoints are hit with
 * raw POSTs built by post. startServer takes a file lock beside the installation's config file
 * before any ServerParts call, and stopServer stops the listener before letting the lock go. The
 * port and token that startServer stores are static state read by every test and by the post and
 * tool helpers.
 */
package com.ibm.es.nuvo.api.servlets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.ManageCrawler;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.tool.AdministrationToolsTest;
import com.ibm.es.nuvo.configuration.tool.ServerStatus;
import com.ibm.es.nuvo.configuration.tool.SynonymTool;
import com.ibm.es.nuvo.crawler.ServerCrawlTest;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.runtime.CrawlRuntimeTest;
import com.ibm.es.nuvo.httplistener.HttpListenerManager;
import com.ibm.es.nuvo.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The API web application (lib/whitney_api.war at /api, lib/whitney_inyo.war at /whitney/inyo) in the HTTP listener of
 * a server behind the licence check (ServerParts, the crawler manager and indexer threads of ServerCrawlTest) whose
 * release has UseCustomServer false, holding Startup's lock on config.xml. The tools run in JVMs of their own.
 */
public class ApiWebApplicationTest {

    /**
     * A class rule rather than a per-test rule. Each child JVM runs with this root as its working
     * directory and writes its output file into it.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Admin token read once after the server is up. It is passed to ManageCrawler with -p and to
     * ServerStatus, and post sends it as the Basic password.
     */
    private static String token;

    private static int port;

    /**
     * Exclusive lock on the config file's .lock sibling, held from setup until stopServer;
     * AdministrationToolsTest locks the same file.
     */
    private static FileLock lock;

    @BeforeClass
    public static void startServer() throws Exception {
        String configFile = InstallationFixture.get();
        // Taken first, so nothing is started until the installation is held.
        lock = new RandomAccessFile(configFile + ".lock", "rw").getChannel().lock();
        ServerParts.release("<UseCustomServer>false</UseCustomServer>");
        ServerCrawlTest.startServer();
        // Two web applications share one listener, each given as a context path followed by its
        // war; the tests post to paths under /api and /whitney/inyo.
        port = ServerParts.startHttpListener("/api", "lib/whitney_api.war", "/whitney/inyo", "lib/whitney_inyo.war");
        token = ServerParts.token();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Reverse of the start order: the listener goes first and the lock is released last.
        HttpListenerManager.stopHttpListener();
        lock.release();
    }

    @Test
    public void manageCrawlerStartsAndStopsTheFileCrawlOfACollection() throws Exception {
        // The file crawler is configured in the crawler manager of the collection named crawled.
        // It is then started and stopped by the ManageCrawler tool over HTTP, not in this JVM.
        CrawlerManager manager = ServerCrawlTest.collection("crawled");
        // Canonical, so the path segments and the file URL built from it have no symbolic links or
        // relative parts.
        File docs = tmp.newFolder("docs").getCanonicalFile();
        CrawlRuntimeTest.write(new File(docs, "a.txt"), "alpha lagoon");
        CrawlerConfiguration cc = ServerCrawlTest.newCrawler(manager, "com.ibm.es.nuvo.crawler.adapter.file", null);
        List<String> path = new ArrayList<String>();
        // Builds the folder's path from the root down by prepending each ancestor's name. The root
        // has an empty name, so its full path is used instead; for /tmp/x/docs this gives [/, tmp,
        // x, docs].
        for (File d = docs; d != null; d = d.getParentFile()) {
            path.add(0, d.getName().length() == 0 ? d.getPath() : d.getName());
        }
        // The selection built from that list is submitted with the crawler configuration before
        // the tool starts the crawl.
        CrawlRuntimeTest.submit(manager, cc, CrawlRuntimeTest.select(cc, path));
        String url = "http://127.0.0.1:" + port;

        // -h is the server URL, -c the collection, -a the action, -t the crawler type and -p the
        // token.
        String started = tool(ManageCrawler.class, "-h", url, "-c", "crawled", "-a", "start", "-t", "file", "-p", token);
        // ManageCrawler prints the texts of G0134I, R0034E and G0133E without their keys
        assertTrue(started, started.contains("Crawler request successful"));
        String u = "[file://localhost" + docs.getPath() + "/a.txt]";
        // a.txt holds the word lagoon, so this search in crawled must return that URL once the
        // started crawl has reached it.
        assertEquals(u, ServerCrawlTest.search("crawled", "lagoon", u));
        String stopped = tool(ManageCrawler.class, "-h", url, "-c", "crawled", "-a", "stop", "-t", "file", "-p", token);
        assertTrue(stopped, stopped.contains("Crawler request successful"));

        // Same request with a wrong token must be refused and must not report success.
        String refused = tool(ManageCrawler.class, "-h", url, "-c", "crawled", "-a", "start", "-t", "file", "-p", "wrong");
        assertTrue(refused, refused.contains("Admin authorization error") && !refused.contains("successful"));
        // Only a file crawler was configured, so a request for type notes fails with D0027E.
        String unknown = tool(ManageCrawler.class, "-h", url, "-c", "crawled", "-a", "start", "-t", "notes", "-p", token);
        assertTrue(unknown, unknown.contains("Crawler request failed") && unknown.contains("D0027E"));
    }

    @Test
    public void synonymToolImportsAndRemovesTheSynonymsOverHttp() throws Exception {
        File synonyms = tmp.newFile("synonyms.xml");
        CrawlRuntimeTest.write(synonyms, "<synonymgroups><synonymgroup><synonym>car</synonym><synonym>automobile</synonym>"
            + "</synonymgroup></synonymgroups>");
        String configPath = GlobalConfiguration.getConfiguration().getConfigPath();
        // The tool gets only the configuration path and must reach the running server from it.
        String imported = tool(SynonymTool.class, "importSynonym", "-configPath", configPath, "-synonymFile",
            synonyms.getAbsolutePath(), "-collectionName", InstallationFixture.COLLECTION, "-replace", "true");
        assertTrue(imported, imported.contains("D0084I"));
        // Checked in the collection's synonym index itself, not only in the tool's output.
        assertTrue(AdministrationToolsTest.synonyms().contains("<synonym>automobile</synonym>"));
        String removed = tool(SynonymTool.class, "removeSynonym", "-configPath", configPath, "-collectionName",
            InstallationFixture.COLLECTION);
        assertTrue(removed, removed.contains("D0084I"));
        assertFalse(AdministrationToolsTest.synonyms().contains("automobile"));
    }

    @Test
    public void serverStatusAndTheStatusActions() throws Exception {
        // The server must answer as running on the listener's port with the stored token.
        assertTrue(ServerStatus.isServerRunning(token, "127.0.0.1", port, false));
        // the socket server's monitor behind it authenticates as the socket server does
        assertEquals(401, post("/whitney/inyo/monitor", "wrong", "action", "getStatus", "scope", "system").getResponseCode());

        // StatusRouter: setting a variable is for the admin context alone
        HttpURLConnection monitor = post("/api/monitor", null, "statusAction", "setEnvVar", "name", "api.probe", "value", "on");
        // Without credentials, /api/monitor answers 200, but the body points to /api/admin and the
        // system property stays unset.
        assertEquals(200, monitor.getResponseCode());
        assertTrue(read(monitor.getInputStream()).contains("/api/admin"));
        assertEquals(null, System.getProperty("api.probe"));
        // The admin context checks the Basic password: a wrong one gets 401. The token gets 200,
        // after which the property is visible here because the web application runs in this test's
        // JVM.
        assertEquals(401, post("/api/admin", "wrong", "statusAction", "setEnvVar", "name", "api.probe", "value", "on").getResponseCode());
        assertEquals(200, post("/api/admin", token, "statusAction", "setEnvVar", "name", "api.probe", "value", "on").getResponseCode());
        assertEquals("on", System.getProperty("api.probe"));

        // an action no handler performs
        HttpURLConnection unknown = post("/api/admin", token, "action", "mergeIndexes", "index", InstallationFixture.COLLECTION);
        // A failed response's body is only readable from getErrorStream, which is where D0027E is
        // looked for.
        assertEquals(500, unknown.getResponseCode());
        assertTrue(read(unknown.getErrorStream()).contains("D0027E"));
    }

    /**
     * Builds but does not send a POST; the request goes out when the caller asks for the response
     * code or a stream. Consecutive varargs pairs become header name and value, so an odd count
     * throws. A password is sent as Basic auth with an empty user name, encoded from the bytes of
     * a colon followed by the password.
     */
    private static HttpURLConnection post(String path, String password, String... headers) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http", "127.0.0.1", port, path).openConnection();
        c.setRequestMethod("POST");
        for (int i = 0; i < headers.length; i += 2) {
            c.addRequestProperty(headers[i], headers[i + 1]);
        }
        if (password != null) {
            c.addRequestProperty("Authorization", "Basic " + Base64.encode((":" + password).getBytes("UTF-8")));
        }
        return c;
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // transferTo copies until end of stream, so the whole body is read before the stream is
        // closed and decoded as UTF-8.
        in.transferTo(out);
        in.close();
        return out.toString("UTF-8");
    }

    /** Runs a tool's main in a JVM of its own; returns what it printed. */
    private static String tool(Class<?> main, String... args) throws Exception {
        // Index 1 of the returned pair is the printed output. The exit code at index 0 is not
        // checked, since the assertions go by the printed messages.
        return AdministrationToolsTest.tool(tmp, main, args)[1];
    }
}
