/*
 * Runs one full standalone crawl in the class setup and lets the tests inspect what it left
 * behind. crawl builds a temporary node with its own es.cfg, copies and adapts the crawler
 * configuration, and starts the loopback site, an SMTP sink and a Derby network server. It then
 * runs WCStandalone.main on its own thread with a piped stdin. It polls the crawler's embedded
 * database until six URLs have HTTP codes, asks WCMonitor for the mailed reports, sends q to stop
 * the crawler and reads every raw-data queue of col1. The static fields carry these results to the
 * three tests.
 */
package com.ibm.es.wc.adm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.es.oss.Cryption;
import com.ibm.es.control.rds.RDSDocument;
import com.ibm.es.control.rds.RDSFileReader;
import com.ibm.es.oss.ProductInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import com.ibm.es.wc.pi.RecordingPlugin;

import org.apache.derby.drda.NetworkServerControl;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The standalone web crawler, started as a user starts it (WCStandalone -c configdir -d datadir),
 * crawls a site on a loopback HTTP server: robots.txt, a page behind basic authentication and a
 * missing page. The add-URL database is a Derby network server on loopback; the documents go to the
 * raw-data store of collection col1 (the data listener's client, com.ibm.es.siapi.index.IndexFactoryImpl).
 * The user plug-in named in webCrawlerPlugin.xml is called during the same crawl, and the
 * crawl-status and HTTP-status reports per site are mailed to an SMTP sink on loopback (the mail code
 * takes the standard port 25 only).
 */
public class WCStandaloneTest
{
    /**
     * Site content by path. The root links a.html, the protected page, the robots-excluded page
     * and a missing page, and a.html links b.html by a relative URL, so six URLs are crawled.
     * robots.txt is served but not linked.
     */
    private static final Map<String, String> PAGES = new HashMap<String, String>();
    static {
        PAGES.put("/", "<html><head><title>Home</title></head><body><a href=\"/a.html\">A</a>"
                + " <a href=\"/private/p.html\">P</a> <a href=\"/secret/s.html\">S</a>"
                + " <a href=\"/missing.html\">M</a></body></html>");
        PAGES.put("/a.html", "<html><head><title>A</title></head><body>alpha <a href=\"b.html\">B</a></body></html>");
        PAGES.put("/b.html", "<html><head><title>B</title></head><body>beta</body></html>");
        PAGES.put("/secret/s.html", "<html><body>not to be crawled</body></html>");
        PAGES.put("/private/p.html", "<html><head><title>P</title></head><body>private</body></html>");
        PAGES.put("/robots.txt", "User-agent: *\nDisallow: /secret/\n");
    }

    /**
     * Serves PAGES on an ephemeral loopback port and returns the started server.
     */
    private static HttpServer startSite() throws Exception
    {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The only Authorization value accepted under /private/, built the way a
        // basic-authentication client sends it.
        final String auth = "Basic " + Base64.getEncoder().encodeToString("user:pass".getBytes(StandardCharsets.UTF_8));
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            String body = PAGES.get(path);
            int code = 200;
            // a.html sets a cookie, and the Cookie header of the later b.html request is recorded,
            // so a test can check that the crawler sends the cookie back.
            if (path.equals("/a.html")) ex.getResponseHeaders().add("Set-Cookie", "visit=a; Path=/");
            if (path.equals("/b.html")) cookieOfB = ex.getRequestHeaders().getFirst("Cookie");
            if (body == null) {
                code = 404;
            } else if (path.startsWith("/private/") && !auth.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
                ex.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"private\"");
                code = 401;
                body = null;
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", path.endsWith(".txt") ? "text/plain" : "text/html");
            // Length -1 sends no body; every 404 and 401 here takes this path.
            ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
        return server;
    }

    /**
     * Returns a port that was free when checked; the socket is closed before the port is used.
     */
    private static int freePort() throws Exception
    {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * Copies one file of 022_wc/config into dir as UTF-8, replacing every occurrence of from with
     * to when from is not null.
     */
    private static void copy(String name, File dir, String from, String to) throws Exception
    {
        String s = new String(Files.readAllBytes(new File("022_wc/config", name).toPath()), StandardCharsets.UTF_8);
        if (from != null) s = s.replace(from, to);
        Files.write(new File(dir, name).toPath(), s.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Maps each URL to its HTTP code as read from the crawler's URL table, refilled on each poll.
     */
    private static final Map<String, Integer> status = new HashMap<String, Integer>();
    /**
     * Written by the site's handler thread and read by the tests, hence volatile; it stays null if
     * b.html was never fetched.
     */
    private static volatile String cookieOfB;
    /**
     * The site URL without a trailing slash, set once the crawl is over.
     */
    private static String base;
    /**
     * Text of every DATA section the sink received; a StringBuffer because the sink thread appends
     * while crawl reads it.
     */
    private static final StringBuffer mail = new StringBuffer();
    /**
     * Left null when port 25 could not be bound, which makes the mail test skip.
     */
    private static ServerSocket smtp;
    private static boolean mailConfigured;
    private static File report;
    private static File httpReport;
    /**
     * Documents read back from col1's raw-data queues, keyed by URI; a later document with the
     * same URI replaces an earlier one.
     */
    private static final Map<String, RDSDocument> stored = new HashMap<String, RDSDocument>();

    /** An SMTP sink: answers the commands of each connection in turn and keeps the DATA text. */
    private static void startSmtpSink()
    {
        // Binding fails when the port is taken or needs privileges; the sink then stays off and
        // smtp stays null.
        try {
            smtp = new ServerSocket(25, 5, java.net.InetAddress.getByName("127.0.0.1"));
        } catch (Exception e) {
            return;
        }
        // Handles one connection at a time until the socket is closed. It greets with 220, replies
        // 354 to DATA, 221 to QUIT and 250 to anything else.
        Thread t = new Thread(() -> {
            while (!smtp.isClosed()) try (java.net.Socket s = smtp.accept();
                 java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
                 java.io.PrintWriter out = new java.io.PrintWriter(new java.io.OutputStreamWriter(s.getOutputStream(), StandardCharsets.US_ASCII), true)) {
                out.print("220 sink\r\n"); out.flush();
                String line;
                boolean data = false;
                while ((line = in.readLine()) != null) {
                    if (data) {
                        // A lone dot ends the message text; every other line of it is kept with a
                        // newline.
                        if (line.equals(".")) { data = false; out.print("250 ok\r\n"); out.flush(); }
                        else mail.append(line).append('\n');
                    } else if (line.toUpperCase().startsWith("DATA")) {
                        data = true; out.print("354 go\r\n"); out.flush();
                    } else if (line.toUpperCase().startsWith("QUIT")) {
                        out.print("221 bye\r\n"); out.flush(); break;
                    } else {
                        out.print("250 ok\r\n"); out.flush();
                    }
                }
            } catch (Exception e) {
                // the test reports the missing mail
            }
        });
        // A daemon thread, so the blocked accept cannot keep the JVM alive after the tests.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Performs the whole crawl once; any exception here fails every test of the class.
     */
    @BeforeClass
    public static void crawl() throws Exception
    {
        // Every file the crawl writes lives under this temporary root.
        File root = Files.createTempDirectory("wcstandalone").toFile();
        File config = new File(root, "config");
        File data = new File(root, "data");
        config.mkdirs();
        data.mkdirs();
        HttpServer site = startSite();
        int sitePort = site.getAddress().getPort();
        String siteRoot = "http://127.0.0.1:" + sitePort + "/";

        // the node settings: log directory, user and the key for stored passwords
        String key = "000102030405060708090a0b0c0d0e0f";
        File esCfg = new File(root, "es.cfg");
        // Directories, user and keys for this node; the stored password is encrypted with the same
        // key given here.
        String cfg = "LogDirectory=" + root + "/logs\nAuditDirectory=" + root + "/logs\nDataDirectory=" + data + "\nConfigDirectory=" + config
                + "\nInstallDirectory=" + root + "\nNodeRoot=" + root + "\nUser=esadmin\n"
                + "CK=" + key + "\nOK=" + key + "\nPassword=" + Cryption.encrypt("secret", key) + "\n";
        Files.write(esCfg.toPath(), cfg.getBytes(StandardCharsets.UTF_8));
        // Points the product's configuration lookup at the es.cfg just written.
        System.setProperty("ES_CFG", esCfg.getPath());

        for (String f : new String[] {"webcrawler.xml", "WebCrawlerConfig.dtd", "fba.xml", "proxy.xml", "webCrawlerPlugin.xml"}) {
            copy(f, config, null, null);
        }
        // The sample rules and start URLs name a placeholder site, which is replaced with this
        // server's root.
        copy("crawl.rules", config, "http://127.0.0.1:8080/", siteRoot);
        copy("start_urls", config, "http://127.0.0.1:8080/", siteRoot);
        // Inserts politeness=0 right after the max_link_hops=10 line; if that text is absent, the
        // file is copied unchanged.
        copy("crawl.properties", config, "max_link_hops=10", "max_link_hops=10\npoliteness=0");
        // Locates the classes directory or jar that holds RecordingPlugin, so the crawler can load
        // the plug-in from there.
        String pluginPath = new File(RecordingPlugin.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // Replaces the copied webCrawlerPlugin.xml with one naming the recording plug-in.
        Files.write(new File(config, "webCrawlerPlugin.xml").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<WebCrawlerConfig><Plugin><Classname>" + RecordingPlugin.class.getName() + "</Classname>"
                + "<Classpath>" + pluginPath + "</Classpath></Plugin></WebCrawlerConfig>\n").getBytes(StandardCharsets.UTF_8));
        startSmtpSink();
        // ProductInfo reads es.cfg once per JVM: when another test came first, its settings and key hold
        mailConfigured = new File(ProductInfo.getConfigDirectory()).getCanonicalFile().equals(config.getCanonicalFile());
        Files.write(new File(config, "system.notification.ini").toPath(), "smtp.server=127.0.0.1\n".getBytes(StandardCharsets.UTF_8));
        // the collection whose raw-data store takes the documents, in the node's configuration
        File colData = new File(root, "col1");
        // Written to ProductInfo's config directory, which may belong to another test, so that
        // col1's data directory is defined wherever the crawler looks.
        Files.write(new File(ProductInfo.getConfigDirectory(), "collections.ini").toPath(), ("collection1.id=col1\n"
                + "collection1.type=1\ncollection1.datadir=" + colData + "\n").getBytes(StandardCharsets.UTF_8));
        // Each line gives a URL prefix, a user and the password encrypted with the one-argument
        // call.
        Files.write(new File(config, "httpauth.ini").toPath(),
                (siteRoot + "private/,user," + Cryption.encrypt("pass") + "\n").getBytes(StandardCharsets.UTF_8));

        // the add-URL database on a Derby network server
        int dbPort = freePort();
        // The previous value is kept and restored in finally.
        String derbyHome = System.getProperty("derby.system.home");
        System.setProperty("derby.system.home", new File(root, "dl").getPath());
        // another test may have shut the embedded engine down
        Class.forName("org.apache.derby.jdbc.EmbeddedDriver").getDeclaredConstructor().newInstance();
        NetworkServerControl dl = new NetworkServerControl(java.net.InetAddress.getByName("127.0.0.1"), dbPort);
        dl.start(null);
        String dlURL = "jdbc:derby://127.0.0.1:" + dbPort + "/datalistener;user=esadmin;password=x";
        // The network server starts in the background, so connecting is retried every 100 ms; the
        // 52nd failure, at i = 51, is rethrown.
        for (int i = 0; ; i++) {
            try (Connection c = DriverManager.getConnection(dlURL + ";create=true"); Statement st = c.createStatement()) {
                for (String sql : new String(Files.readAllBytes(new File("022_wc/config/addurl.sql").toPath()),
                        StandardCharsets.UTF_8).split(";")) {
                    // The script is split on semicolons, whole-line -- comments are removed, and
                    // empty pieces, such as the text after the last semicolon, are skipped.
                    String line = sql.replaceAll("(?m)^--.*$", "").trim();
                    if (line.length() > 0) st.execute(line);
                }
                break;
            } catch (java.sql.SQLException e) {
                if (i > 50) throw e;
                Thread.sleep(100);
            }
        }
        // Tells the crawler where the add-URL database is and where to keep its own database.
        System.setProperty("ES_ADDURL_DBURL", dlURL);
        String dbDir = new File(data, "db").getPath();
        System.setProperty("es.dbdir", dbDir);

        PipedOutputStream commands = new PipedOutputStream();
        InputStream stdin = System.in;
        // WCStandalone reads commands from stdin; the pipe lets the test send q later.
        System.setIn(new PipedInputStream(commands));
        // main blocks until it is told to quit, so it runs on its own thread.
        Thread main = new Thread(() -> WCStandalone.main(new String[] {"-c", config.getPath(), "-d", data.getPath()}));
        main.start();
        try {
            long end = System.currentTimeMillis() + 120000;
            // Polls once a second for up to 120 s until six URLs have HTTP codes. The map is
            // cleared each round so it holds a fresh snapshot, and the embedded connection opens
            // the crawler's database inside this JVM.
            while (System.currentTimeMillis() < end && status.size() < 6) {
                Thread.sleep(1000);
                status.clear();
                if (!new File(dbDir).exists()) continue;
                try (Connection c = DriverManager.getConnection("jdbc:derby:" + dbDir);
                     Statement st = c.createStatement();
                     ResultSet rs = st.executeQuery("SELECT urlstr, httpcode FROM ESADMIN.URL WHERE httpcode IS NOT NULL")) {
                    while (rs.next()) status.put(rs.getString(1), rs.getInt(2));
                } catch (java.sql.SQLException e) {
                    // tables not made yet
                }
            }
            base = "http://127.0.0.1:" + sitePort;
            Thread.sleep(1000);
            // Reports are requested only when the sink is up and this test's mail settings are in
            // effect.
            if (smtp != null && mailConfigured) {
                report = new File(root, "crawlstatus.xml");
                WCMonitor.instance().getCrawlStatusPerSite(10, 1, 1, report.getPath(), "admin@localhost");
                httpReport = new File(root, "httpstatus.xml");
                WCMonitor.instance().getHTTPStatusPerSite(10, new int[] {200, 404}, 404, httpReport.getPath(), "admin@localhost", 2);
                // Waits up to 100 times 100 ms for mail that mentions both report paths.
                for (int i = 0; i < 100 && (mail.indexOf(report.getPath()) < 0 || mail.indexOf(httpReport.getPath()) < 0); i++) Thread.sleep(100);
            }
        } finally {
            // In finally, so the crawler is stopped and the results are gathered even when polling
            // timed out. q on stdin asks WCStandalone to quit, and join waits at most 60 s.
            commands.write("q\n".getBytes(StandardCharsets.UTF_8));
            commands.flush();
            main.join(60000);
            RDSFileReader reader = new RDSFileReader();
            // Every queue under col1's rds folder is read, since the documents may be spread over
            // several queues.
            File[] queues = reader.getQueueList(new File(colData, "rds").getPath(), true);
            for (int i = 0; queues != null && i < queues.length; i++) {
                reader.open(queues[i].getPath());
                for (RDSDocument d; (d = reader.getDocument()) != null; ) stored.put(d.getURI(), d);
                reader.pclose();
            }
            // The JVM-wide state changed above is put back for the other test classes.
            System.setIn(stdin);
            site.stop(0);
            dl.shutdown();
            if (smtp != null) smtp.close();
            if (derbyHome == null) System.clearProperty("derby.system.home");
            else System.setProperty("derby.system.home", derbyHome);
        }
    }

    @Test
    public void crawlsSiteHonouringRobotsAndAuthentication()
    {
        assertEquals(Integer.valueOf(200), status.get(base + "/"));
        assertEquals(Integer.valueOf(200), status.get(base + "/b.html"));
        // String.valueOf turns a missing cookie into the text null, so the failure message shows
        // it instead of throwing.
        assertTrue("the cookie set by a.html for the site's path: " + cookieOfB, String.valueOf(cookieOfB).contains("visit=a"));
        assertEquals("basic authentication from httpauth.ini", Integer.valueOf(200), status.get(base + "/private/p.html"));
        assertEquals(Integer.valueOf(404), status.get(base + "/missing.html"));
        // The robots-excluded page still gets a row, with a code of at least 700 rather than a
        // plain HTTP code.
        Integer robots = status.get(base + "/secret/s.html");
        assertNotNull(robots);
        assertTrue("excluded by robots.txt: " + robots, robots >= 700);
        RDSDocument a = stored.get(base + "/a.html");
        assertNotNull("a.html in the raw-data store: " + stored.keySet(), a);
        assertTrue(new String(a.getContent(), StandardCharsets.UTF_8).contains("alpha"));
        assertEquals(200, a.getHttpCode());
        // The 404 page is stored too, together with its HTTP code.
        assertEquals(404, stored.get(base + "/missing.html").getHttpCode());
    }

    @Test
    public void callsThePluginsOfWebCrawlerPluginXml()
    {
        // RecordingPlugin keeps the URLs it was called for in static collections, filled during
        // crawl in this JVM.
        assertTrue(RecordingPlugin.PREFETCHED.toString(), RecordingPlugin.PREFETCHED.contains(base + "/a.html"));
        assertTrue(RecordingPlugin.POSTPARSED.toString(), RecordingPlugin.POSTPARSED.contains(base + "/a.html"));
        String metadata = new String(stored.get(base + "/a.html").getMetadata(), StandardCharsets.UTF_8);
        // The postparse plug-in's ACL token must appear inside a SecurityACLs element marked not
        // public in a.html's metadata.
        assertTrue("security tokens of the postparse plug-in: " + metadata,
                metadata.matches("(?s).*<SecurityACLs Public=\"NO\">[^<]*plugin-acl[^<]*</SecurityACLs>.*"));
    }

    @Test
    public void mailsTheCrawlStatusReport() throws Exception
    {
        // Skips rather than fails when the sink could not start or another test's es.cfg was
        // loaded first.
        org.junit.Assume.assumeTrue("port 25 on loopback is free", smtp != null);
        org.junit.Assume.assumeTrue("es.cfg of this test in use", mailConfigured);
        assertTrue(mail.toString(), mail.indexOf(report.getPath()) >= 0);
        String xml = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("127.0.0.1"));
        assertTrue(mail.toString(), mail.indexOf(httpReport.getPath()) >= 0);
        xml = new String(Files.readAllBytes(httpReport.toPath()), StandardCharsets.UTF_8);
        // The HTTP status report must list the site with exactly one 404, missing.html, and any
        // number of 200s.
        assertTrue(xml, xml.matches("(?s).*<HTTPStatusPerSite URL=\"http://127.0.0.1:\\d+/\" RC404=\"1\" RC200=\"\\d+\".*"));
    }
}
