/*
 * Sets up a node configuration and one Derby crawler database for the whole class. Each test runs
 * a CrawlerManager crawl over folders or a table and reads the output from the RAWDATA table, from
 * captured standard output, or from col1's queue files. The crawl helper writes prds.ini and
 * crawler.xml for each crawl, starts the manager, and polls the crawler's record tables until the
 * server's total reaches 2. The last test drives DBConnectionThread on its own.
 */
package com.ibm.es.crawler.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.es.crawler.CrawlerManager;
import com.ibm.es.crawler.DBConnectionThread;
import com.ibm.es.control.rds.RDSDocument;
import com.ibm.es.control.rds.RDSFileReader;
import com.ibm.es.crawler.utilities.logging.LogManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The stand-alone crawl, set up as StandAloneMain sets it up, of a folder and of a
 * database table: the documents reach the raw-data store. Both crawls share one crawler
 * database, as the crawler's connection manager is one per process. The node's configuration (es.cfg
 * and collections.ini) names collection col1, whose raw-data store the SIAPI writer fills.
 */
public class StandAloneCrawlTest {

    /**
     * This is class-level, so the configuration folder, es.cfg and the database outlive each test
     * and are shared by all of them.
     */
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The JDBC URL of the crawler database, without create=true; crawler.xml and the connection
     * test use it after setup has created the database.
     */
    private static String db;
    /**
     * One statement on the setup connection runs every query in the tests, so each result is read
     * and closed before the next query.
     */
    private static Statement stmt;

    @BeforeClass
    public static void createRawDataStore() throws Exception {
        // collections.ini gives col1 a data directory under the temporary root; the SIAPI test
        // later reads col1/rds from there.
        File config = tmp.newFolder("config");
        write(new File(config, "collections.ini"), "collection1.id=col1\ncollection1.type=0\ncollection1.datadir="
                + new File(tmp.getRoot(), "col1").getAbsolutePath() + "\n");
        File esCfg = new File(tmp.getRoot(), "es.cfg");
        write(esCfg, "ConfigDirectory=" + config.getAbsolutePath() + "\nLogDirectory=" + tmp.getRoot().getAbsolutePath()
                + "\nAuditDirectory=" + tmp.getRoot().getAbsolutePath()
                + "\nCK=000102030405060708090a0b0c0d0e0f\nOK=000102030405060708090a0b0c0d0e0f\nUser=\nPassword=\n");
        // ES_CFG points the code under test at the es.cfg written above, and derby.system.home
        // keeps Derby's system files in the temporary folder.
        System.setProperty("ES_CFG", esCfg.getPath());
        System.setProperty("derby.system.home", tmp.getRoot().getPath());
        db = "jdbc:derby:" + new File(tmp.getRoot(), "crawldb").getAbsolutePath();
        stmt = DriverManager.getConnection(db + ";create=true").createStatement();
        // The schema and table name match the DBSchema and RDSTableName that every crawler.xml
        // below names.
        stmt.execute("CREATE TABLE ESADMIN.RAWDATA (URIHASH BIGINT NOT NULL PRIMARY KEY, RETURNCODE SMALLINT,"
                + " URISTRING VARCHAR(2048), METADATA VARCHAR(8196) FOR BIT DATA, LARGEMETADATA LONG VARCHAR FOR BIT DATA,"
                + " RAWDATA VARCHAR(21504) FOR BIT DATA, LARGERAWDATA LONG VARCHAR FOR BIT DATA, FLAGS INTEGER)");
    }

    /**
     * Both system properties are cleared so that later classes in the same JVM do not see this
     * node.
     */
    @AfterClass
    public static void clearNode() {
        System.clearProperty("ES_CFG");
        System.clearProperty("derby.system.home");
    }

    private static void write(File file, String text) throws IOException {
        // mkdirs lets callers write nested paths such as sub/b.html.
        file.getParentFile().mkdirs();
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    /**
     * Reads the first column of the first row; it is meant for COUNT queries, which always return
     * exactly one row.
     */
    private static int count(String sql) throws Exception {
        ResultSet rs = stmt.executeQuery(sql);
        rs.next();
        int n = rs.getInt(1);
        rs.close();
        return n;
    }

    /** Crawls the target once, as StandAloneMain sets the crawler up, until it counted 2 documents. */
    private static void crawl(String prds, String type, String header, String server, String target) throws Exception {
        // A fresh folder for each crawl keeps each crawl's prds.ini and crawler.xml apart. The
        // prds text is added after the CrawlerId line, and header is inserted right after the
        // CrawlerId element.
        File dir = tmp.newFolder();
        write(new File(dir, "prds.ini"), "CrawlerId=col1.c1\n" + prds);
        // The crawler reaches the same database that the tests query, through a direct Derby
        // connection to db.
        write(new File(dir, "crawler.xml"), "<Crawler Version=\"8.4\" DataSourceType=\"" + type + "\">"
                + "<CrawlerName>c1</CrawlerName><CrawlerId>col1.c1</CrawlerId>" + header
                + "<CrawlerInternalTables><DBSchema>ESADMIN</DBSchema><RDSTableName>RAWDATA</RDSTableName></CrawlerInternalTables>"
                + "<ConnectionMethod Type=\"direct\" DBMS=\"Cloudscape\"><DBURL>" + db + "</DBURL>"
                + "<JDBCDriverName>org.apache.derby.jdbc.EmbeddedDriver</JDBCDriverName></ConnectionMethod>"
                + "<DataSources><Server Name=\"" + server + "\">" + target + "</Server></DataSources></Crawler>");
        // initProductInfo and the log manager are set up before CrawlerManager is built, as
        // StandAloneMain does.
        StandAloneMain.initProductInfo();
        LogManager.instance("Simple", new Object[] {null, Integer.valueOf(1)});
        CrawlerManager manager = new CrawlerManager(null, new File(dir, "prds.ini").getPath(),
                new File(dir, "crawler.xml").getPath());
        manager.initialize();
        manager.start();
        try {
            // Completion is detected by the polling below, not by this call.
            manager.startWithAllServer(0);
            // A server counts as done when its TDATAREC row shows NTOTAL = 2; the subquery maps
            // the server name to its SID.
            PreparedStatement done = stmt.getConnection().prepareStatement("SELECT COUNT(*) FROM ESADMIN.TDATAREC"
                    + " WHERE NTOTAL = 2 AND SID IN (SELECT SID FROM ESADMIN.TSERVERREC WHERE SERVERNAME = ?)");
            done.setString(1, server);
            // Polls up to 100 × 200 ms = 20 s. No failure is raised on timeout; the callers'
            // assertions catch a crawl that fell short.
            for (int i = 0; i < 100; i++) {
                ResultSet rs = done.executeQuery();
                rs.next();
                boolean finished = rs.getInt(1) > 0;
                rs.close();
                if (finished) {
                    break;
                }
                Thread.sleep(200);
            }
            done.close();
        }
        finally {
            // The manager is stopped even when the polling throws.
            manager.stop();
        }
    }

    @Test
    public void crawlsFolderIntoRawDataStore() throws Exception {
        File docs = tmp.newFolder("docs");
        write(new File(docs, "a.txt"), "alpha");
        write(new File(docs, "sub/b.html"), "<html><title>b</title>beta</html>");
        crawl("", "UnixFS", "", "localfs", "<Target Name=\"" + docs.getAbsolutePath() + "\"/>");
        // Both files count, including b.html in the subfolder, so the crawl must descend into
        // folders.
        assertEquals(2, count("SELECT COUNT(*) FROM ESADMIN.RAWDATA WHERE URISTRING LIKE 'file:%/docs/%'"));
        // In sorted order "/docs/a.txt" comes before "/docs/sub/b.html", so the first row is
        // a.txt.
        ResultSet rs = stmt.executeQuery("SELECT URISTRING FROM ESADMIN.RAWDATA WHERE URISTRING LIKE 'file:%/docs/%' ORDER BY URISTRING");
        assertTrue(rs.next());
        assertTrue(rs.getString(1), rs.getString(1).endsWith("/docs/a.txt"));
        rs.close();
    }

    @Test
    public void crawlsTableRowsIntoRawDataStore() throws Exception {
        stmt.execute("CREATE TABLE APP.DOCS (ID INT NOT NULL PRIMARY KEY, TITLE VARCHAR(20), BODY VARCHAR(100))");
        stmt.execute("INSERT INTO APP.DOCS VALUES (1, 'one', 'first body'), (2, 'two', 'second body')");
        // For a table crawl, the server name is the database URL itself, the header adds a
        // JDBCDriver element, and BODY is marked as the content field.
        crawl("", "Database", "<JDBCDriver Classpath=\"\">org.apache.derby.jdbc.EmbeddedDriver</JDBCDriver>", db,
                "<Target Name=\"APP.DOCS\" PrimaryKey=\"ID\"><Field Name=\"ID\"/><Field Name=\"TITLE\"/>"
                + "<Field Name=\"BODY\" Content=\"True\"/></Target>");
        ResultSet rs = stmt.executeQuery("SELECT URISTRING, RAWDATA FROM ESADMIN.RAWDATA WHERE URISTRING LIKE 'jdbc:%' ORDER BY URISTRING");
        assertTrue(rs.next());
        // The URI is the database URL followed by "/", the table name and the primary key value,
        // for example db + "/APP.DOCS?ID=1"; the later rs.next() checks that the row for ID 2
        // exists.
        assertEquals(db + "/APP.DOCS?ID=1", rs.getString(1));
        // Only BODY, the field marked Content, ends up as raw data: "first body".
        assertEquals("first body", new String(rs.getBytes(2), "UTF-8"));
        assertTrue(rs.next());
        rs.close();
    }

    /** Writer=RDS StdOut, as the shipped prds.ini says: each writer named gets the document's content. */
    @Test
    public void everyWriterGetsTheContent() throws Exception {
        File docs = tmp.newFolder("twowriters");
        write(new File(docs, "a.txt"), "alpha");
        write(new File(docs, "b.txt"), "beta");
        // System.out is swapped for a buffer so the StdOut writer's output can be searched, and
        // the finally block restores it.
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            crawl("Writer=RDS StdOut\n", "UnixFS", "", "twofs", "<Target Name=\"" + docs.getAbsolutePath() + "\"/>");
        }
        finally {
            System.setOut(stdout);
        }
        // "alpha" is the only 5-byte content here ("beta" has 4), so this line comes from a.txt
        // through StdOut, while the RDS writer stores the same content, checked below.
        assertTrue(out.toString(), out.toString().contains("binaryLength :5"));
        ResultSet rs = stmt.executeQuery("SELECT RAWDATA FROM ESADMIN.RAWDATA WHERE URISTRING LIKE '%/twowriters/a.txt'");
        assertTrue(rs.next());
        assertEquals("alpha", new String(rs.getBytes(1), "UTF-8"));
        rs.close();
    }

    /**
     * Formatter=SIAPI and Writer=SIAPI in the crawler properties: the documents go through the index
     * factory loaded by name (the data listener's client) to the raw-data store of collection col1.
     */
    @Test
    public void publishesFolderThroughSIAPIWriter() throws Exception {
        File docs = tmp.newFolder("siapidocs");
        write(new File(docs, "a.txt"), "alpha");
        write(new File(docs, "b.txt"), "beta");
        // Writer.DLColName names col1, so the documents go to the data directory that
        // collections.ini gives col1.
        crawl("Formatter=SIAPI\nWriter=SIAPI\nWriter.DLColName=col1\n", "UnixFS", "", "siapifs",
                "<Target Name=\"" + docs.getAbsolutePath() + "\"/>");
        // the crawl state is shared, so the other tests' targets may be crawled again here
        int found = 0;
        RDSFileReader reader = new RDSFileReader();
        // Each queue file under col1/rds is opened in turn and read until getDocument returns
        // null; a null list counts as no queues.
        File[] queues = reader.getQueueList(new File(tmp.getRoot(), "col1/rds").getPath(), true);
        for (int i = 0; queues != null && i < queues.length; i++) {
            reader.open(queues[i].getPath());
            for (RDSDocument doc; (doc = reader.getDocument()) != null; ) {
                if (doc.getURI().endsWith("/siapidocs/a.txt")) {
                    // The a.txt record must keep its content and carry the code 2000.
                    assertEquals("alpha", new String(doc.getContent(), "UTF-8"));
                    assertEquals(2000, doc.getHttpCode());
                }
                found += doc.getURI().contains("/siapidocs/") ? 1 : 0;
            }
            reader.pclose();
        }
        // found counts only siapidocs URIs, so documents from other targets in the same queues do
        // not change the expected total of 2.
        assertEquals(2, found);
    }

    /** Once the crawler's connection thread has stopped, a connection handed back to it is refused, not waited on forever. */
    @Test(timeout = 20000)
    public void stoppedConnectionThreadRefusesRelease() throws Exception {
        // The thread is started and waitReady is called before stopThread, so the stop reaches a
        // thread that is running.
        DBConnectionThread connections = new DBConnectionThread();
        Thread worker = new Thread(connections);
        worker.start();
        connections.waitReady();
        connections.stopThread();
        // join ensures the thread has ended before the release is tried.
        worker.join();
        // This is a direct connection to the existing database, not one the thread handed out; it
        // is closed in finally because the release must refuse it.
        Connection con = DriverManager.getConnection(db);
        try {
            // The release must throw SQLException. Returning normally fails the test, and blocking
            // is cut off by the 20 s timeout.
            connections.releaseConnection(con);
            fail("released through a stopped thread");
        }
        catch (SQLException expected) {
        }
        finally {
            con.close();
        }
    }
}
