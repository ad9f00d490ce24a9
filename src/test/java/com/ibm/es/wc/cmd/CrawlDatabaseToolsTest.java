/*
 * Builds a small Derby crawl database from the web_cs.sql script with one host and three linked
 * URLs, then runs the command-line tools on it one after another. CrawlTreeTransformer writes the
 * discovery tree as XML, URLWriter applies an SQL file that changes the 404, URLReader2 dumps the
 * URLs with a count per code, and BucketReader dumps the hosts. All of them share one database
 * path and one Derby home, and the driver is loaded again before each later tool connects.
 */
package com.ibm.es.wc.cmd;

import static org.junit.Assert.assertTrue;

import com.ibm.es.wc.db.CrawlTreeTransformer;
import com.ibm.es.wc.net.CURL;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.Test;

/**
 * The dump and edit tools of the crawl database (BucketReader, URLReader2, URLWriter,
 * CrawlTreeTransformer) on a Derby database made from web_cs.sql.
 */
public class CrawlDatabaseToolsTest
{
    /**
     * Returns the plain database folder path, not a JDBC URL, because the tools are given that
     * path.
     */
    private static String makeDatabase(File dir) throws Exception
    {
        String path = new File(dir, "db").getPath();
        rebootDerby();
        try (Connection c = DriverManager.getConnection("jdbc:derby:" + path + ";create=true");
             Statement st = c.createStatement();
             InputStream in = com.ibm.es.wc.db.DBTableOperator.class.getResourceAsStream("web_cs.sql")) {
            StringBuilder sql = new StringBuilder();
            // The script is cut into statements at lines ending in ";", and that semicolon is
            // removed before execute. Comment lines are skipped, and the schema placeholder {0}
            // becomes ESADMIN, the schema the later inserts and the update file use.
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (line.startsWith("--")) continue;
                sql.append(line.replace("{0}", "ESADMIN"));
                if (line.endsWith(";")) {
                    st.execute(sql.substring(0, sql.length() - 1));
                    sql.setLength(0);
                }
            }
            CURL root = new CURL("http://127.0.0.1:8080/");
            long hh = root.getHostHash().longValue();
            // The bucket's hosthash comes from the root URL's CURL, so it equals the hosthash
            // every URL row gets below, and the two tables join on it.
            st.execute("INSERT INTO ESADMIN.BUCKET (hosthash, protonum, hostname, port) VALUES (" + hh + ", 0, '127.0.0.1', 8080)");
            // Each entry holds a URL, its HTTP code and its discoverer. The chain root, then
            // a.html, then gone.html gives the tree a nested 404 leaf, and a null discoverer is
            // stored as hash 0.
            String[][] urls = {{"http://127.0.0.1:8080/", "200", null}, {"http://127.0.0.1:8080/a.html", "200", "http://127.0.0.1:8080/"},
                               {"http://127.0.0.1:8080/gone.html", "404", "http://127.0.0.1:8080/a.html"}};
            try (PreparedStatement ps = c.prepareStatement(
                    "INSERT INTO ESADMIN.URL (httpcode, hosthash, urlhash, discoverer, crawldate, urlstr) VALUES (?,?,?,?,?,?)")) {
                for (String[] u : urls) {
                    ps.setShort(1, Short.parseShort(u[1]));
                    ps.setLong(2, hh);
                    ps.setLong(3, new CURL(u[0]).getURLHash().longValue());
                    ps.setLong(4, u[2] == null ? 0 : new CURL(u[2]).getURLHash().longValue());
                    ps.setInt(5, 1700000000);
                    // The CURL's normal form is stored, with the port kept, which is the form the
                    // dump assertions look for.
                    ps.setString(6, new CURL(u[0]).toString());
                    ps.executeUpdate();
                }
            }
        }
        return path;
    }

    /** The tools shut the embedded engine down at their end (each main runs in its own JVM). */
    private static void rebootDerby() throws Exception
    {
        Class.forName("org.apache.derby.jdbc.EmbeddedDriver").getDeclaredConstructor().newInstance();
    }

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void toolsReadAndEditTheCrawlDatabase() throws Throwable
    {
        File dir = Files.createTempDirectory("wctools").toFile();
        // Derby writes its log under its system home, which is here the temporary folder.
        System.setProperty("derby.system.home", dir.getPath());
        String db = makeDatabase(dir);

        File tree = new File(dir, "tree.xml");
        CrawlTreeTransformer.main(new String[] {db, tree.getPath()});
        String xml = read(tree);
        // The pattern expects the root URL followed by a nested url element for a.html, and inside
        // it gone.html's element with httpcode 404, so the nesting follows the discoverer column.
        assertTrue(xml, xml.matches("(?s).*http://127.0.0.1:8080/<url [^>]*>http://127.0.0.1:8080/a.html<url httpcode=\"404\".*"));

        File sql = new File(dir, "update.sql");
        Files.write(sql.toPath(), "UPDATE ESADMIN.URL SET httpcode = 410 WHERE httpcode = 404".getBytes(StandardCharsets.UTF_8));
        // This turns gone.html's 404 into 410, which the dump below must show.
        new URLWriter().doJob(db, sql.getPath());
        rebootDerby();

        File urls = new File(dir, "urls.txt");
        new URLReader2().doJob(db, urls.getPath(), -1);
        rebootDerby();
        String dump = read(urls);
        assertTrue(dump, dump.contains("410 : http://127.0.0.1:8080/gone.html"));
        // The counts per code are two for 200 (the root and a.html) and one for the changed 410.
        assertTrue(dump, dump.contains("200:2") && dump.contains("410:1"));

        File buckets = new File(dir, "buckets.txt");
        new BucketReader().doJob(db, buckets.getPath());
        rebootDerby();
        // The bucket dump must show the host name inserted into BUCKET.
        assertTrue(read(buckets).contains("hostname:127.0.0.1"));
    }
}
