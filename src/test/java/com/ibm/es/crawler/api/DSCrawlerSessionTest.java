package com.ibm.es.crawler.api;

import static org.junit.Assert.assertTrue;

import com.ibm.es.control.cmdline.CclTestSystem;

import org.junit.Test;

/**
 * The file-system crawler as a CCL session started by esadmin (its interface from the 013 layout, the
 * collection from 015's session files): a crawl of the sample folder, seen in its status.
 */
public class DSCrawlerSessionTest {

    @Test
    public void crawlThroughEsadmin() throws Exception {
        CclTestSystem sys = new CclTestSystem("fs-session");
        sys.addSession("015_crawler/src/main/install/session/node/master_config", "col1_config.ini",
            "col1.fs1/crawler.properties", "col1.fs1/unixfscrawler.xml");
        sys.run("-Dij.database=jdbc:derby:" + sys.root + "/data/col1/crawldb;create=true", "org.apache.derby.tools.ij",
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
