/*
 * Checks that a crawler configuration folder is migrated from one encryption key to another. The
 * first two tests write an es.cfg that names both keys into a temporary folder and initialize
 * ProductInfo from it before calling migrate. Each test writes configuration files whose passwords
 * are encrypted with the old key, runs migrate on the folder, then reads the files back. The first
 * test also decrypts the migrated values with the new key and calls restore, which must bring back
 * the old ciphertext and leave a .bkup copy. The third test migrates a copy of the shipped web
 * crawler folder without initializing ProductInfo.
 */
package com.ibm.es.crawler.migrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.ProductInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Migrating the passwords of a data-source crawler's configuration from the old key to the
 * current key, and restoring the backups.
 */
public class MigrateDSCrawlerConfigTest {

    /**
     * These keys are passed to Cryption directly; es.cfg repeats them under CK and OK, each with
     * one more character appended.
     */
    private static final String OLD_KEY = "0123456789abcdef0123456789abcdef";
    private static final String NEW_KEY = "fedcba9876543210fedcba9876543210";

    /**
     * Each test gets a fresh folder that is deleted afterwards, so the es.cfg file and the col
     * folder never clash between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text in the platform default encoding and replaces any existing content.
     */
    private static void write(File file, String text) throws IOException {
        FileWriter out = new FileWriter(file);
        out.write(text);
        out.close();
    }

    /**
     * Loads the file as a Java properties file and returns the value for key, or null when the key
     * is absent.
     */
    private static String property(File file, String key) throws IOException {
        Properties props = new Properties();
        FileInputStream in = new FileInputStream(file);
        props.load(in);
        in.close();
        return props.getProperty(key);
    }

    /** Starts ProductInfo on an es.cfg holding both keys and the log folders. */
    private void productInfo() throws Exception {
        // tmp.newFile fails if es.cfg already exists, so this helper can run only once per test.
        File cfg = tmp.newFile("es.cfg");
        write(cfg, "CK=" + NEW_KEY + "2\nOK=" + OLD_KEY + "1\nLogDirectory=" + tmp.getRoot()
                + "\nAuditDirectory=" + tmp.getRoot() + "\n");
        ProductInfo.init(cfg.getAbsolutePath());
    }

    @Test
    public void migratesAndRestoresPasswords() throws Exception {
        productInfo();
        File dir = tmp.newFolder("col");
        // Encrypted with the old key, as a configuration from before migration would hold it; the
        // value is kept to compare with what restore brings back.
        String oldDb = Cryption.encrypt("dbsecret", OLD_KEY);
        write(new File(dir, "rds.ini"), "DBPassword=" + oldDb + "\n");
        // The server password sits in a Password element under Crawler/DataSources/Server, so the
        // migration has to rewrite XML as well as the ini file.
        write(new File(dir, "unixfscrawler.xml"), "<Crawler><DataSources><Server Name=\"s\"><Password>"
                + Cryption.encrypt("srvsecret", OLD_KEY) + "</Password></Server></DataSources></Crawler>");

        MigrateDSCrawlerConfig migrate = new MigrateDSCrawlerConfig();
        migrate.migrate(dir.getAbsolutePath(), true);

        String newDb = property(new File(dir, "rds.ini"), "DBPassword");
        // The ciphertext must change, and the plain text must come back when decrypted with the
        // new key.
        assertNotEquals(oldDb, newDb);
        assertEquals("dbsecret", Cryption.decrypt(newDb, NEW_KEY));
        String xml = new String(java.nio.file.Files.readAllBytes(new File(dir, "unixfscrawler.xml").toPath()));
        // Extracts the text of the only Password element; (?s) lets .* run across line breaks if
        // the migration rewrote the XML over several lines.
        String serverPassword = xml.replaceAll("(?s).*<Password>(.*)</Password>.*", "$1");
        assertEquals("srvsecret", Cryption.decrypt(serverPassword, NEW_KEY));

        // restore must put the old-key ciphertext back and leave rds.ini.bkup in place.
        migrate.restore(dir.getAbsolutePath(), true);
        assertEquals(oldDb, property(new File(dir, "rds.ini"), "DBPassword"));
        assertTrue(new File(dir, "rds.ini.bkup").exists());
    }

    /** The text of a CDATA section in the crawler's configuration XML survives the migration. */
    @Test
    public void migrationKeepsCDATAText() throws Exception {
        productInfo();
        File dir = tmp.newFolder("col");
        // The CDATA text holds a less-than and a greater-than sign, which must be escaped if the
        // text is written out as plain character data.
        write(new File(dir, "unixfscrawler.xml"), "<Crawler><DataSources><Server Name=\"s\">"
                + "<Description><![CDATA[a <b> c]]></Description></Server></DataSources></Crawler>");
        new MigrateDSCrawlerConfig().migrate(dir.getAbsolutePath(), true);
        String xml = new String(java.nio.file.Files.readAllBytes(new File(dir, "unixfscrawler.xml").toPath()));
        // After the rewrite, the same text must appear as escaped character data instead of a
        // CDATA section; the assertion message shows the whole XML on failure.
        assertTrue(xml, xml.contains("<Description>a &lt;b&gt; c</Description>"));
    }

    /** The web crawler's shipped configuration folder (022_wc/config) migrates as it stands. */
    @Test
    public void migratesShippedWebCrawlerConfig() throws Exception {
        File dir = tmp.newFolder("wc");
        // The path is resolved against the test run's working directory; only the copies in the
        // temporary folder are migrated.
        for (File f : new File("022_wc/config").listFiles()) {
            java.nio.file.Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        new MigrateWebCrawlerConfig().migrate(dir.getAbsolutePath(), true);
        // The migration must leave a .bkup copy of httpauth.ini.
        assertTrue(new File(dir, "httpauth.ini.bkup").exists());
    }
}
