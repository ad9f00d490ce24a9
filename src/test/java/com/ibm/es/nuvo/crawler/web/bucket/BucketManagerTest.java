/*
 * Creates a crawl space database and config, stores one bucket, and writes a stored config hash
 * whose DNS part differs from the current config. It then builds a BucketManager on another
 * thread. The manager must rewrite the stored hash to the current values and hand out the bucket
 * with a DNS date of 0.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig.HashType;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.DBConnectionManager;
import com.ibm.es.nuvo.crawler.web.db.tables.BucketTable;
import com.ibm.es.nuvo.crawler.web.db.tables.SystemTable;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.IPProto;
import com.ibm.es.nuvo.crawler.web.util.UnixTime;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** A crawl space's buckets as the manager loads them from its database. */
public class BucketManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Polls the stored config hash every 50 ms until it equals the expected bytes, returning true.
	 * It returns false if the time runs out first.
	 */
	private static boolean waitForHash(SystemTable system, byte[] hash, long millis) throws Exception {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			if (Arrays.equals(hash, system.get(SystemTable.KEY_CONFIG_HASH))) {
				return true;
			}
		}
		return false;
	}

	/** The DNS settings changed since the last run, so a stored bucket looks its host up again. */
	@Test
	public void aStoredBucketIsResetWhenTheConfigurationChanged() throws Exception {
		final String id = "bm1";
		new WebCrawler().initializeDB(id, tmp.getRoot().getPath() + "/db");
		final CrawlSpaceConfig config = new CrawlSpaceConfig(id);
		CrawlSpaceConfig.updateConfig(id, config);
		BucketManager mgr = null;
		try {
			BucketTable buckets = BucketTable.getInstance(id);
			Bucket stored = new Bucket(id, new CURL("http://example.com/").getHostHash().longValue(), IPProto.S_PN_HTTP,
					"example.com", 80, UnixTime.now(), 0, 0, 0, null, false, 0, 0, 0, 0, 0, 0);
			buckets.add(stored);
			buckets.update(stored, false, false);
			// 72 bytes hold nine longs: the ALL, DNS, ROBOTS, HTTP and HTTPS hashes, the rule
			// hash, then the BASIC_AUTH, FORM_BASE_AUTH and PROXY hashes, in that order.
			ByteBuffer hash = ByteBuffer.allocate(72);
			for (HashType t : new HashType[] {HashType.ALL, HashType.DNS, HashType.ROBOTS, HashType.HTTP, HashType.HTTPS}) {
				hash.putLong(config.getHash(t));
			}
			hash.putLong(config.getRule().getHash(HashType.RULE));
			for (HashType t : new HashType[] {HashType.BASIC_AUTH, HashType.FORM_BASE_AUTH, HashType.PROXY}) {
				hash.putLong(config.getHash(t));
			}
			byte[] current = hash.array().clone();
			// Byte offset 8 is the second long, the DNS hash. Adding 1 there makes the stored hash
			// differ from the current config in its DNS part only.
			hash.putLong(8, config.getHash(HashType.DNS) + 1);
			SystemTable system = SystemTable.getInstance(id);
			system.update(SystemTable.KEY_CONFIG_HASH, hash.array());

			// A one-element array lets the lambda hand the new manager back to the test thread.
			final BucketManager[] made = new BucketManager[1];
			Thread start = new Thread(() -> {
				try {
					made[0] = new BucketManager(config);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			// the buckets are loaded only after the stored hashes are checked, if that check comes first
			synchronized (buckets) {
				// While the bucket table's monitor is held, the test waits up to 2 seconds for the
				// stored hash to be rewritten. The result of this wait is ignored and checked
				// again below with a longer timeout.
				start.start();
				waitForHash(system, current, 2000);
			}
			start.join(30000);
			mgr = made[0];
			assertTrue(waitForHash(system, current, 30000));
			// A DNS date of 0 shows that the stored bucket was reset.
			assertEquals(0, mgr.getEmptyBucket().getDNSDate());
		} finally {
			if (mgr != null) {
				mgr.terminate();
			}
			// The database is dropped even if the test fails, so another run with id bm1 starts
			// fresh.
			DBConnectionManager.instance().drop(id);
		}
	}
}
