package com.ibm.es.wc.dbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * Migrator84 copies the crawl tables of the older release's database (reached as "jdbc:db2:<name>",
 * which the driver stand-in opens as a Derby database) into the crawler's Derby database.
 */
public class Migrator84Test
{
    /** A new temporary folder, made Derby's home (its log goes there), with the embedded driver loaded. */
    private static File derbyHome() throws Exception
    {
        File dir = Files.createTempDirectory("migrator84").toFile();
        System.setProperty("derby.system.home", dir.getPath());
        Class.forName("org.apache.derby.jdbc.EmbeddedDriver").getDeclaredConstructor().newInstance();
        return dir;
    }

    @Test
    public void copiesCrawlTablesIntoTheCrawlerDatabase() throws Exception
    {
        File dir = derbyHome();
        try (Connection c = DriverManager.getConnection("jdbc:derby:" + new File(dir, "db83") + ";create=true");
             Statement st = c.createStatement();
             InputStream in = com.ibm.es.wc.db.DBTableOperator.class.getResourceAsStream("web_cs.sql")) {
            StringBuilder sql = new StringBuilder();
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (line.startsWith("--")) continue;
                sql.append(line.replace("{0}", "WC83"));
                if (line.endsWith(";")) {
                    st.execute(sql.substring(0, sql.length() - 1));
                    sql.setLength(0);
                }
            }
            // the older URL table has no hops column
            st.execute("ALTER TABLE WC83.URL DROP COLUMN hops");
            st.execute("INSERT INTO WC83.BUCKET (hosthash, protonum, hostname, port) VALUES (42, 0, 'h.example', 80)");
            st.execute("INSERT INTO WC83.URL (httpcode, hosthash, urlhash, discoverer, crawldate, urlstr)"
                    + " VALUES (200, 42, 7, 0, 1700000000, 'http://h.example:80/')");
        }

        Migrator84.migrate(new File(dir, "db83").getPath(), "WC83", null, null, "crawler1", new File(dir, "data").getPath(), false);

        Class.forName("org.apache.derby.jdbc.EmbeddedDriver").getDeclaredConstructor().newInstance();
        try (Connection c = DriverManager.getConnection("jdbc:derby:" + new File(dir, "data/OmniFind_crawlers/crawler1"));
             Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("SELECT u.httpcode, u.urlstr, b.hostname FROM ESADMIN.URL u, ESADMIN.BUCKET b"
                     + " WHERE u.hosthash = b.hosthash")) {
            assertTrue(rs.next());
            assertEquals(200, rs.getInt(1));
            assertEquals("http://h.example:80/", rs.getString(2));
            assertEquals("h.example", rs.getString(3));
        }
    }

    /**
     * A run that fails copying (the source has no crawl tables) leaves no crawler database behind,
     * so the next run migrates instead of taking it as done: the web crawler's and the data-source
     * crawler's Migrator84.
     */
    @Test
    public void failedRunLeavesNoCrawlerDatabase() throws Exception
    {
        File dir = derbyHome();
        DriverManager.getConnection("jdbc:derby:" + new File(dir, "db83") + ";create=true").close();
        try {
            Migrator84.migrate(new File(dir, "db83").getPath(), "WC83", null, null, "wc1", dir.getPath(), false);
            fail("web crawler tables copied from an empty database");
        } catch (Exception expected) {
        }
        assertFalse(new File(dir, "OmniFind_crawlers/wc1").exists());
        try {
            com.ibm.es.crawler.migrate.Migrator84.migrate(new File(dir, "db83").getPath(), "DS83", null, null, "ds1",
                    dir.getPath(), false);
            fail("crawler state copied from an empty database");
        } catch (Exception expected) {
        }
        assertFalse(new File(dir, "OmniFind_crawlers/ds1").exists());
    }
}
