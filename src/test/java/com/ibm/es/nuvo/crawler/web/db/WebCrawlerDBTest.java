/*
 * Opens a database for space1 in a temporary folder before each test and drops it after. The tests
 * go through the robots, system, URL and cookie tables directly, and read URL status back as XML
 * from WCMonitor.
 */
package com.ibm.es.nuvo.crawler.web.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.admin.WCMonitor;
import com.ibm.es.nuvo.crawler.web.cookie.CookieEntry;
import com.ibm.es.nuvo.crawler.web.db.tables.CookieTable;
import com.ibm.es.nuvo.crawler.web.db.tables.RobotsTable;
import com.ibm.es.nuvo.crawler.web.db.tables.SystemTable;
import com.ibm.es.nuvo.crawler.web.db.tables.URLTable;
import com.ibm.es.nuvo.crawler.web.net.CURL;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The web crawler opens a crawl space's database (its tables made on first use) and keeps robots.txt
 * texts and system values in it, inserting a row the first time and updating it after. A stored URL is
 * reported as found, and a stored cookie goes to its own host and subdomains only.
 */
public class WebCrawlerDBTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each test gets its own temporary folder, and dropping space1 afterwards keeps one test's
	 * rows from reaching the next.
	 */
	@Before
	public void openDatabase() throws Exception {
		new WebCrawler().initializeDB("space1", tmp.getRoot().getPath() + "/db");
	}

	@After
	public void dropDatabase() {
		DBConnectionManager.instance().drop("space1");
	}

	@Test
	public void storesRobotsTextAndSystemValues() throws Exception {
		RobotsTable robots = RobotsTable.getInstance("space1");
		// The second write for key 42 must replace the first, so only the /b text is read back.
		robots.updateRobotText(42L, "User-agent: *\nDisallow: /a");
		robots.updateRobotText(42L, "User-agent: *\nDisallow: /b");
		assertEquals("User-agent: *\nDisallow: /b", robots.getRobotsTxt(42L));

		SystemTable system = SystemTable.getInstance("space1");
		system.update(SystemTable.KEY_CONFIG_HASH, new byte[] { 1, 2 });
		// The three-byte-shorter value {3} must fully replace {1, 2}, length included.
		system.update(SystemTable.KEY_CONFIG_HASH, new byte[] { 3 });
		assertArrayEquals(new byte[] { 3 }, system.get(SystemTable.KEY_CONFIG_HASH));
	}

	@Test
	public void reportsAStoredURLAsFound() throws Exception {
		CURL url = new CURL("http://example.com/a.html");
		// The third argument, 0L, is the referrer's URL hash; the next test passes a real one
		// there.
		URLTable.getInstance("space1").add(Collections.singletonList(new InsertRequest(url.getHostHash().longValue(),
				url.getURLHash().longValue(), 0L, 1, url.toString(), "space1")), 0);

		assertTrue(WCMonitor.forName("space1").getURLStatus("http://example.com/a.html").contains("Status=\"Found\""));
		// b.html was never added, so the same call must report it as not found.
		assertTrue(WCMonitor.forName("space1").getURLStatus("http://example.com/b.html").contains("Status=\"Not found\""));
	}

	@Test
	public void reportsTheURLThatLedToAStoredURLAsItsReferrer() throws Exception {
		CURL from = new CURL("http://example.com/a.html");
		CURL url = new CURL("http://example.com/b.html");
		// Both rows go in one call. b.html's third argument is a.html's URL hash, which the status
		// report must show as its referring URL.
		URLTable.getInstance("space1").add(Arrays.asList(
				new InsertRequest(from.getHostHash().longValue(), from.getURLHash().longValue(), 0L, 1, from.toString(), "space1"),
				new InsertRequest(url.getHostHash().longValue(), url.getURLHash().longValue(), from.getURLHash().longValue(), 1,
						url.toString(), "space1")), 0);

		assertTrue(WCMonitor.forName("space1").getURLStatus("http://example.com/b.html")
				.contains("<ReferringURL Value=\"" + from + "\""));
	}

	@Test
	public void sendsACookieWithItsPathToItsDomainOnly() throws Exception {
		CookieTable cookies = CookieTable.getInstance("space1");
		// The cookie is set from a page under /dir but carries path=/, so it applies to every path
		// on its domain.
		cookies.update(CookieEntry.newEntry(new CURL("http://example.com/dir/page.html"), "a=b; path=/;"));

		assertEquals("Cookie: a=b", cookies.getCookieEntry(new CURL("http://www.example.com/x.html")));
		assertNull(cookies.getCookieEntry(new CURL("http://badexample.com/x.html")));
	}
}
