package com.ibm.es.crawler.api;

import static org.junit.Assert.assertTrue;

import com.ibm.es.control.cmdline.CclTestSystem;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

/**
 * The file-system crawler as a CCL session started by esadmin (its interface from the 013 layout, the
 * collection from 015's session files): a crawl of the sample folder, seen in its status.
 */
public class DSCrawlerSessionTest {

    private static String read(Path p) throws Exception {
        return new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void crawlThroughEsadmin() throws Exception {
        CclTestSystem sys = new CclTestSystem("fs-session");
        String root = sys.root + "/";
        Path mc = sys.root.resolve("node/master_config");
        Path session = Paths.get("015_crawler/src/main/install/session/node/master_config");
        Files.write(mc.resolve("collections.ini"), (read(mc.resolve("collections.ini"))
            + read(session.resolve("collections.ini")).replace("target/es/", root)).getBytes(StandardCharsets.ISO_8859_1));
        Files.createDirectories(mc.resolve("col1.fs1"));
        for (String f : new String[] {"col1_config.ini", "col1.fs1/crawler.properties", "col1.fs1/unixfscrawler.xml"}) {
            Files.write(mc.resolve(f), read(session.resolve(f)).replace("target/es/", root).getBytes(StandardCharsets.ISO_8859_1));
        }
        sys.run("-Dij.database=jdbc:derby:" + root + "data/col1/crawldb;create=true", "org.apache.derby.tools.ij",
            "015_crawler/src/main/install/dscrawler/rds_create.sql");
        sys.startCcl();
        try {
            sys.esadmin("system", "start", "-exclude", "searchmanager");
            String out = sys.esadmin("col1.fs1", "start");
            assertTrue(out, out.contains("FFQD5314I"));
            sys.esadmin("col1.fs1", "startCrawl", "-options", "0");
            long end = System.currentTimeMillis() + 30000;
            do {
                Thread.sleep(1000);
                out = sys.esadmin("col1.fs1", "getCrawlerStatus");
            } while (!out.contains("<NumberOfCrawledRecords>2<") && System.currentTimeMillis() < end);
            assertTrue(out, out.contains("<NumberOfCrawledRecords>2<"));
            sys.esadmin("col1.fs1", "stop");
            sys.esadmin("system", "stop");
        } finally {
            sys.stopCcl();
        }
    }
}
