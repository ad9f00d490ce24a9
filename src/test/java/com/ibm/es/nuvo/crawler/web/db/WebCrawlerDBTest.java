package com.ibm.es.nuvo.crawler.web.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.db.tables.RobotsTable;
import com.ibm.es.nuvo.crawler.web.db.tables.SystemTable;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The web crawler opens a crawl space's database (its tables made on first use) and keeps robots.txt
 * texts and system values in it, inserting a row the first time and updating it after.
 */
public class WebCrawlerDBTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void dropDatabase() {
		DBConnectionManager.instance().drop("space1");
	}

	@Test
	public void storesRobotsTextAndSystemValues() throws Exception {
		new WebCrawler().initializeDB("space1", tmp.getRoot().getPath() + "/db");

		RobotsTable robots = RobotsTable.getInstance("space1");
		robots.updateRobotText(42L, "User-agent: *\nDisallow: /a");
		robots.updateRobotText(42L, "User-agent: *\nDisallow: /b");
		assertEquals("User-agent: *\nDisallow: /b", robots.getRobotsTxt(42L));

		SystemTable system = SystemTable.getInstance("space1");
		system.update(SystemTable.KEY_CONFIG_HASH, new byte[] { 1, 2 });
		system.update(SystemTable.KEY_CONFIG_HASH, new byte[] { 3 });
		assertArrayEquals(new byte[] { 3 }, system.get(SystemTable.KEY_CONFIG_HASH));
	}
}
