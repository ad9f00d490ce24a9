/*
 * Sets up once for the class. An in-process HTTP server on a free loopback port records the Action
 * and CollectionID headers of every request and answers "false". Its port is appended to
 * nodes.ini, then the CCL server and the system start, and collection col1 is added and synced.
 * The test drives esadmin commands in sequence, checking files, message ids in the output and the
 * recorded HTTP calls. Teardown stops the system, then the CCL server, then the HTTP server.
 */
package com.ibm.es.control.cmdline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The esadmin commands of a collection against a running system: search start and stop through
 * the search manager and the runtime's stand-in session (the search server is a loopback HTTP
 * server of the test), the parser, the taxonomy, the raw data store, export and import, and the
 * index builds.
 */
public class EsadminCommandsTest {
    private static CclTestSystem sys;
    private static HttpServer searchServer;
    /**
     * A CopyOnWriteArrayList, because the handler adds entries on the HTTP server's threads while
     * the test thread reads them.
     */
    private static final List<String> searchCalls = new CopyOnWriteArrayList<String>();

    @BeforeClass
    public static void startSystem() throws Exception {
        // Port 0 picks a free port, and backlog 0 means the system default.
        searchServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        searchServer.createContext("/", ex -> {
            searchCalls.add(ex.getRequestHeaders().getFirst("Action") + " " + ex.getRequestHeaders().getFirst("CollectionID"));
            // Every request gets the same 200 answer with body "false", whatever its action.
            byte[] b = "false".getBytes();
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        searchServer.start();
        sys = new CclTestSystem("esadmin-commands");
        // Appended after the test system has written nodes.ini and before the CCL server starts,
        // so the node settings include the search server's host and port.
        Files.write(sys.root.resolve("node/master_config/nodes.ini"), ("\nnode1.searchserverhost=127.0.0.1\nnode1.searchserverport="
            + searchServer.getAddress().getPort() + "\n").getBytes(), StandardOpenOption.APPEND);
        sys.startCcl();
        sys.esadmin("system", "start");
        sys.run("com.ibm.es.control.test.AddCollection", "col1", abs("col1data"), "test collection");
        sys.esadmin("system", "sync");
    }

    @AfterClass
    public static void stopSystem() throws Exception {
        sys.esadmin("system", "stop");
        sys.stopCcl();
        searchServer.stop(0);
    }

    private static String abs(String name) {
        return sys.root.toAbsolutePath().resolve(name).toString();
    }

    /**
     * Fails with esadmin's full output as the message unless FFQD5314I appears, and returns the
     * output for further checks.
     */
    private static String ok(String... args) throws Exception {
        String out = sys.esadmin(args);
        assertTrue(out, out.contains("FFQD5314I"));
        return out;
    }

    @Test
    public void collectionCommands() throws Exception {
        ok("startSearch", "-cid", "col1");
        // Each recorded entry is "Action CollectionID", for example "enableCollectionForSearch
        // col1".
        assertTrue(searchCalls.toString(), searchCalls.contains("enableCollectionForSearch col1"));
        ok("stopSearch", "-cid", "col1");
        assertTrue(searchCalls.toString(), searchCalls.contains("disableCollectionForSearch col1"));

        Path tax = sys.root.resolve("tax.xml");
        Files.write(tax, "<?xml version=\"1.0\"?>\n<taxonomy/>\n".getBytes());
        // The taxonomy file lives under the collection's parserdriver folder in master_config; add
        // must create it and delete must remove it.
        File tree = sys.root.resolve("node/master_config/col1.parserdriver/CategoryTree.xml").toFile();
        ok("taxonomy", "add", "-cid", "col1", "-fname", tax.toAbsolutePath().toString());
        assertTrue(tree.exists());
        ok("taxonomy", "delete", "-cid", "col1");
        assertFalse(tree.exists());

        ok("startParser", "-cid", "col1");
        // Captures the digits and commas after the first colon that follows the id. For "FFQD5314I
        // Port: 12,345" the group is "12,345", which becomes 12345 once the commas are dropped.
        Matcher m = Pattern.compile("FFQD5314I [^:]*: ([\\d,]+)").matcher(ok("getParserPort", "-cid", "col1"));
        assertTrue(m.find() && Integer.parseInt(m.group(1).replace(",", "")) > 0);
        ok("stopParser", "-cid", "col1");

        Path docs = Files.createDirectories(sys.root.resolve("docs"));
        Files.write(docs.resolve("a.txt"), "first".getBytes());
        Files.write(docs.resolve("b.txt"), "second".getBytes());
        // Calls esadmin directly rather than through ok, so FFQD5314I is not required and only the
        // document counts are checked.
        assertTrue(sys.esadmin("rds", "write", "-cid", "col1", "-dir", docs.toAbsolutePath().toString()).contains("Wrote 2 documents"));
        assertTrue(sys.esadmin("rds", "read", "-cid", "col1").contains("Found 2 document(s)"));

        assertTrue(ok("config", "getCollection", "-cid", "col1").contains("col1_config.ini"));
        String zip = abs("col1.zip");
        // The exported zip is imported under a new id, col2, with its own data folder, and the
        // collections report must then list col2.
        assertTrue(ok("export", "-cid", "col1", "-fname", zip).contains("FFQD5405I"));
        assertTrue(ok("import", "-cid", "col2", "-fname", zip, "-colDataDir", abs("col2data")).contains("FFQD5413I"));
        assertTrue(sys.esadmin("report", "collections").contains("col_id:            col2"));

        // the controller takes the main build; no delta build before a main index exists
        assertFalse(ok("startMain", "-cid", "col1").contains("FFQD5312E"));
        ok("stopIndex", "-cid", "col1", "-buildType", "main");
        // Called without ok because an error id is the expected answer here.
        assertTrue(sys.esadmin("startDelta", "-cid", "col1").contains("FFQD2034E"));
    }
}
