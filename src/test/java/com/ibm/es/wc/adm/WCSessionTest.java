/*
 * Drives a complete web crawler session through the esadmin command line against a CclTestSystem
 * node. It serves two pages from a loopback HTTP server and writes the collection and session
 * configuration into the node's master_config with the site URL substituted. It creates the
 * add-URL database with ij on a Derby network server, then starts the system and the col1.wc
 * session. Each esadmin call is checked through its printed text, and the raw-data store is read
 * directly to find the crawled page. The finally block stops the CCL, Derby and the site whatever
 * failed.
 */
package com.ibm.es.wc.adm;

import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

import com.ibm.es.control.cmdline.CclTestSystem;
import com.ibm.es.control.rds.RDSDocument;
import com.ibm.es.control.rds.RDSFileReader;
import com.sun.net.httpserver.HttpServer;

/**
 * The web crawler as a CCL session started by esadmin: a crawl of a loopback site, its status through
 * the session API (getCrawlerStatus is a @NameValuePairAPI method), pause and resume, a URL's and a
 * site's status, the crawled pages in the collection's raw-data store, stopped again.
 */
public class WCSessionTest {

    /**
     * ISO-8859-1 maps every byte to one char and back, so read and write together copy files
     * unchanged whatever encoding they use.
     */
    private static String read(Path p) throws Exception {
        return new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
    }

    private static void write(Path p, String s) throws Exception {
        Files.write(p, s.getBytes(StandardCharsets.ISO_8859_1));
    }

    @Test
    public void crawlThroughEsadmin() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // The root links to a.html; every other path gets a 404.
            String page = path.equals("/") ? "<html><body><a href=\"a.html\">a</a></body></html>"
                : path.equals("/a.html") ? "<html><body>page a</body></html>" : null;
            if (page == null) {
                ex.sendResponseHeaders(404, -1);
            } else {
                ex.getResponseHeaders().set("Content-Type", "text/html");
                // page.length() equals the byte count because the pages are ASCII and ISO-8859-1
                // writes one byte per char.
                ex.sendResponseHeaders(200, page.length());
                ex.getResponseBody().write(page.getBytes(StandardCharsets.ISO_8859_1));
            }
            ex.close();
        });
        site.start();
        String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/";

        CclTestSystem sys = new CclTestSystem("wc-session");
        String root = sys.root + "/";
        // the collection col1 (its data folder made, as adding a collection makes it) with its web
        // crawler session (022's session files), crawling the site
        Path mc = sys.root.resolve("node/master_config");
        String session = "022_wc/src/main/install/session/node/master_config/";
        // The session's collections.ini is appended to the node's own, with its target/es/ paths
        // pointed at this test system's root.
        write(mc.resolve("collections.ini"), read(mc.resolve("collections.ini"))
            + read(Paths.get(session, "collections.ini")).replace("target/es/", root));
        write(mc.resolve("col1_config.ini"), read(Paths.get(session, "col1_config.ini")).replace("target/es/", root));
        // The data folder is made by hand, as adding a collection would make it.
        Files.createDirectories(sys.root.resolve("data"));
        Path wc = mc.resolve("col1.wc");
        Files.createDirectories(wc);
        // Every file of 022_wc/config goes into col1.wc, with the placeholder site URL replaced by
        // this server's URL.
        for (Path p : (Iterable<Path>) Files.list(Paths.get("022_wc/config"))::iterator) {
            write(wc.resolve(p.getFileName()), read(p).replace("http://127.0.0.1:8080/", url));
        }
        // the add-URL database on a Derby network server
        int derbyPort = CclTestSystem.freePort();
        // The chosen port is written into the node configuration before the server starts, so the
        // session and the server agree on it.
        sys.addCfg("\nDerbyServerPort=" + derbyPort + "\n");
        Process derby = sys.startServer(derbyPort, "derby.out", "-Dderby.system.home=" + sys.root.toAbsolutePath(),
            "org.apache.derby.drda.NetworkServerControl", "start", "-h", "127.0.0.1", "-p", String.valueOf(derbyPort));
        try {
            // ij runs addurl.sql against the network server, creating the datalistener database on
            // first connect.
            sys.run("-Dij.connection.dl=jdbc:derby://127.0.0.1:" + derbyPort
                + "/datalistener;create=true;user=esadmin;password=x", "org.apache.derby.tools.ij", "022_wc/config/addurl.sql");
            sys.startCcl();
            sys.esadmin("system", "start", "-exclude", "searchmanager");
            String out = sys.esadmin("col1.wc", "start");
            // Each session command is judged by the message id FFQD5314I appearing in esadmin's
            // output.
            assertTrue(out, out.contains("FFQD5314I"));
            out = sys.esadmin("col1.wc", "startCrawl");
            assertTrue(out, out.contains("FFQD5314I"));
            // Polls every 2 s for up to 40 s until the status lists a.html among recently crawled
            // URLs. If it never does, the assertion after the loop shows the last status.
            long end = System.currentTimeMillis() + 40000;
            do {
                Thread.sleep(2000);
                out = sys.esadmin("col1.wc", "getCrawlerStatus", "-brief", "false");
            } while (!out.contains("RecentlyCrawledURL URL=\"" + url + "a.html\"") && System.currentTimeMillis() < end);
            assertTrue(out, out.contains("RecentlyCrawledURL URL=\"" + url + "a.html\""));
            // the crawler handed the page to the data listener's client: col1's raw-data store holds it
            RDSFileReader reader = new RDSFileReader();
            reader.open(sys.root.resolve("data/col1/rds/rds_a").toString());
            boolean stored = false;
            for (RDSDocument d; (d = reader.getDocument()) != null; ) {
                // Scans every document, so stored ends true if any one matches both the URI and
                // the page text.
                stored |= d.getURI().equals(url + "a.html") && new String(d.getContent(), StandardCharsets.ISO_8859_1).contains("page a");
            }
            reader.pclose();
            assertTrue("a.html in the raw-data store", stored);
            for (String api : new String[] {"pause", "resume"}) {
                out = sys.esadmin("col1.wc", api);
                assertTrue(out, out.contains("FFQD5314I"));
            }
            out = sys.esadmin("col1.wc", "getURLStatus", "-url", url + "a.html");
            assertTrue(out, out.contains("<LastHTTPCode Value=\"200\"/>"));
            out = sys.esadmin("col1.wc", "getCrawlDetailsPerSite", "-url", url, "-selections", "255", "-threshold", "10");
            // Two pages were crawled from the site: the root and a.html.
            assertTrue(out, out.contains("<NumURLsCrawled Value=\"2\"/>"));
            out = sys.esadmin("col1.wc", "getNumURLsCrawledPerSite", "-url", url, "-earliest", "0", "-latest", "2000000000");
            assertTrue(out, out.contains("<NumURLsCrawledPerSite>") && out.contains("<NumURLsCrawled Value=\"2\"/>"));
            out = sys.esadmin("col1.wc", "stopCrawl");
            assertTrue(out, out.contains("FFQD5314I"));
            // Stops the session and then the system; their output is not checked.
            sys.esadmin("col1.wc", "stop");
            sys.esadmin("system", "stop");
        } finally {
            // Runs even after a failed assertion, so the CCL, the Derby process and the site
            // server are shut down in that order.
            sys.stopCcl();
            CclTestSystem.stop(derby);
            site.stop(0);
        }
    }
}
