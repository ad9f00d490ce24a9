/*
 * Spreads a global cap on active buckets across a set of bucket managers in proportion to each
 * manager's maximum connections, and hands out one ready empty bucket at a time. setManagers
 * replaces the set, recomputes per-manager limits with adjust, and caches one empty bucket per
 * manager in readyBuckets. getEmptyBucket tops up that cache and returns the cached bucket of the
 * eligible manager whose crawling count is lowest relative to its limit.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class BucketSelector {
	static private final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + BucketSelector.class.getName());

	private Collection<BucketManager> managers = new HashSet<BucketManager>();
	private BucketComparator<Bucket> bucketComparator = new BucketComparator<Bucket>();
	
	public synchronized void setManagers(Collection<BucketManager> c) {
		managers.clear();
		managers.addAll(c);
		adjust();
		fillReadyBuckets();
	}
	
	public synchronized void adjust() {
		if (managers == null || managers.size() == 0) return;
		
		int denom = 0;
		for (BucketManager m: managers) {
			denom += m.getConfig().getMaxConnections();
		}
		if (denom == 0) return;
		int maxActive = CrawlerConfig.getInstance().getBucketConfig().getMaxActive();
		for (BucketManager m: managers) {
			// Example: maxConnections 10 and 30 with maxActive 20 gives denom 40, so limits
			// 10*20/40+1 = 6 and 30*20/40+1 = 16. The +1 keeps a limit from rounding down to 0, so
			// the limits can add up to more than maxActive.
			m.setBucketLimit(Math.min(m.getConfig().getMaxConnections() * maxActive / denom + 1, maxActive));
		}
		
		for (BucketManager m: managers) {
			List<Bucket> c = m.getActiveBuckets();
			int limit = m.getBucketLimit();
			// A manager at exactly its limit is still sorted, but the loop below terminates
			// nothing for it.
			if (c.size() < limit) continue;
			
			// Keep the buckets with the most uncrawled URLs, terminate the rest
			Collections.sort(c, bucketComparator);
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer(c.toString());
			}
			// After the descending sort the first limit buckets survive; for example, limit 2 and
			// four buckets terminates the third and fourth.
			for (Bucket b: c) {
				if (limit-- <= 0) {
					if (tracer.isLoggable(Level.FINER)) {
						tracer.finer("Terminated " + b + " " + b.getUncrawledCount());
					}
					b.terminate();
				}
			}
		}
	}

	public synchronized Bucket getEmptyBucket() {
		if (fillReadyBuckets() == 0) return null;
		
		if (tracer.isLoggable(Level.FINEST)) {
			tracer.finest(readyBuckets.keySet().toString());
		}
		
		// Starting at 1.0 with a strict less-than means only managers crawling fewer buckets than
		// their limit can be chosen. For example, 3/6 = 0.5 loses to 4/16 = 0.25, and on a tie the
		// first manager in iteration order wins.
		double minRatio = 1.0;
		BucketManager cm = null;
		for (BucketManager m: managers) {
			int crawling = m.countBucketsInState(Bucket.State.CRAWLING);
			int limit = m.getBucketLimit();
			double ratio = (double)crawling / limit;
			if (ratio < minRatio) {
				if (readyBuckets.get(m) != null) {
					minRatio = ratio;
					cm = m;
				}
			}
		}
		if (cm != null) {
			// Removing the entry lets the next fillReadyBuckets ask this manager for a fresh
			// bucket.
			return readyBuckets.remove(cm);
		}
		return null;
	}
	
	/**
	 * Holds at most one cached empty bucket per manager, so a bucket is not fetched twice.
	 */
	private Map<BucketManager, Bucket> readyBuckets = new HashMap<BucketManager, Bucket>();
	
	private synchronized int fillReadyBuckets() {
		if (managers == null || managers.size() == 0) {
			readyBuckets.clear();
			return 0;
		}
		
		List<BucketManager> bucketsGone = new ArrayList<BucketManager>(); 
		for (BucketManager b: readyBuckets.keySet()) {
			if (!managers.contains(b)) {
				bucketsGone.add(b);
			}
		}
		for (BucketManager r: bucketsGone) {
			readyBuckets.remove(r);
		}
		
		// Counts managers that end up with a cached bucket, whether it was already cached or just
		// fetched.
		int ready = managers.size();
		for (BucketManager m: managers) {
			if (readyBuckets.get(m) != null) continue;
			Bucket b = m.getEmptyBucket();
			if (b == null) {
				ready--;
			} else {
				readyBuckets.put(m, b);
			}
		}
		if (tracer.isLoggable(Level.FINEST)) {
			tracer.finest("Ready " + ready);
		}
		return ready;
	}
		
	static private class BucketComparator<T> implements Comparator<Object>, Serializable {

		private static final long serialVersionUID = -1823368584898287794L;

		public int compare(Object first, Object second) {
			if (first == second || (first == null && second == null)) return 0;
			if (first == null || second == null) return -1;
			
			Bucket firstBucket = (Bucket)first;
			Bucket secondBucket = (Bucket)second;
			
			// Sorts by uncrawled count in descending order, so buckets with more work come first.
			return secondBucket.getUncrawledCount() - firstBucket.getUncrawledCount();
		}
	}
}
