/*
 * Compares the recrawl date computed by URLSorter's private calculation for a page whose
 * fingerprint stayed the same against one whose fingerprint changed.
 */
package com.ibm.es.nuvo.crawler.web.http;

import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;

import java.lang.reflect.Method;

import org.junit.Test;

/** The recrawl date of a crawled page. */
public class URLSorterTest {

	/**
	 * Sets the space's recrawl limits to 1000 and 100000 and gives the record a 10000-second
	 * interval between them. Both HTTP statuses are 200, so only the fingerprints vary between
	 * calls.
	 */
	private static int recrawlDate(int oldFingerprint, int newFingerprint) throws Exception {
		CrawlSpaceConfig config = new CrawlSpaceConfig("urlsorter");
		config.setRecrawlInterval(1000, 100000);
		CrawlSpaceConfig.updateConfig("urlsorter", config);
		CrawlRec rec = new CrawlRec();
		rec.setBucket(new Bucket("urlsorter", 1L, 0, "example.com", 80, 0, 0, 0, 0, null, false, 0, 0, 0, 0, 0, 0));
		rec.setCrawlIntervalSec(10000);
		rec.setOldHTTPStatus(200);
		rec.setNewHTTPStatus(200);
		rec.setOldFingerprint(oldFingerprint);
		rec.setNewFingerprint(newFingerprint);
		// The calculation is private, so it is reached by reflection on URLSorter's shared
		// instance.
		Method m = URLSorter.class.getDeclaredMethod("_calculateRecrawlDate", CrawlRec.class);
		m.setAccessible(true);
		return (Integer) m.invoke(URLSorter.instance(), rec);
	}

	@Test
	public void anUnchangedPageWaitsLongerThanAChangedOne() throws Exception {
		// Equal fingerprints 5 and 5 mean unchanged content, which must get a later date than the
		// changed pair 5 and 6.
		assertTrue(recrawlDate(5, 5) > recrawlDate(5, 6));
	}
}
