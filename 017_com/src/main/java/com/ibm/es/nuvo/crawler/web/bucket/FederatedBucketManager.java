/*
 * Runs one BucketManager per crawl space id and feeds crawl records from all of them to crawler
 * threads through one shared queue. startCrawl creates or revives a manager, registers it, starts
 * two timer tasks the first time, and rebalances bucket limits through the shared BucketSelector.
 * stopCrawl terminates the manager, parks it in dumpedManagers and discards its queued records.
 * RefillTask refills readyRecs every 100 ms and getCrawlRec waits on it, while ReleaseTask
 * releases parked managers every second once they go idle. Locks are taken with managers first,
 * then readyRecs or dumpedManagers.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.CrawlerControl;
import com.ibm.es.nuvo.crawler.CrawlerMonitor.CrawlerState;
import com.ibm.es.nuvo.crawler.web.Ant;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.admin.WCMonitor;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigChangeListener;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigEventBroaker;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.URLInserter;
import com.ibm.es.nuvo.crawler.web.db.URLUpdater;
import com.ibm.es.nuvo.crawler.web.db.tables.AbstractTable;
import com.ibm.es.nuvo.crawler.web.db.tables.SystemTable;
import com.ibm.es.nuvo.crawler.web.db.tables.URLTable;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.Set;
import java.util.TimerTask;
import java.util.logging.Level;

public class FederatedBucketManager implements CrawlerControl, ConfigChangeListener {
	static private final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + FederatedBucketManager.class.getName());
	
	private static FederatedBucketManager instance = new FederatedBucketManager();
	
	public static FederatedBucketManager instance() {
		return instance;
	}

	private Map<String, BucketManager> managers = new HashMap<String, BucketManager>();
	/**
	 * Managers that are stopped but may still have crawling or recycling buckets, kept until
	 * ReleaseTask finds them idle or startCrawl revives them.
	 */
	private Map<String, BucketManager> dumpedManagers = new HashMap<String, BucketManager>();
	private List<CrawlRec> readyRecs = new ArrayList<CrawlRec>();
	private ReleaseTask releaseTask;
	private BucketSelector selector = new BucketSelector();
	/**
	 * Set only while startCrawl holds the managers lock, so isActive (and DNSResolver's check)
	 * treats a space being started as active.
	 */
	private String startingManager;
	private RefillTask refillTask;
	
	private FederatedBucketManager() {
		ConfigEventBroaker.register(ConfigEventBroaker.GLOBAL, this);
	}

	public BucketManager getManager(String crawlSpaceId) {
		return managers.get(crawlSpaceId);
	}
	/**
	 * Tests whether the manager associated with the identifier is active
	 * or currently being started.
	 */
	public boolean isActive(String id) {
		return id != null && (managers.containsKey(id) || id.equals(startingManager));
	}

	/**
	 * Tests whether the manager associated with the identifier is active
	 * or stopped but not yet released.
	 */
	public boolean isAlive(String id) {
		return managers.containsKey(id) || dumpedManagers.containsKey(id);
	}
	
	public List<Bucket> getBucketsForDNSUpdate() {
		List<Bucket> result = new ArrayList<Bucket>();

		synchronized(managers) {
			for (BucketManager b: managers.values()) {
				result.addAll(b.getBucketsForDNSUpdate());
			}
		}
		return result;
	}
	
	public List<Bucket> getBucketsForRobotsUpdate() {
		List<Bucket> result = new ArrayList<Bucket>();

		synchronized(managers) {
			for (BucketManager b: managers.values()) {
				result.addAll(b.getBucketsForRobotsUpdate());
			}
		}
		return result;
	}
	
	public List<ActiveBucketInfo> getActiveBucketInfo() {
		List<ActiveBucketInfo> buckets = new ArrayList<ActiveBucketInfo>();
		synchronized (managers) {
			for (BucketManager m: managers.values()) {
				buckets.addAll(m.getActiveBucketInfo());
			}
		}
		return buckets;
	}
	
	public boolean needsMoreBucketsFilled() {
		int s = 0;
		synchronized (managers) {
			for (BucketManager m: managers.values()) {
				s += m.countBucketsInState(Bucket.State.CRAWLING);
			}
		}
		// Compares the crawling buckets of all spaces against the one global cap, not against
		// per-manager limits.
		return s < CrawlerConfig.getInstance().getBucketConfig().getMaxActive();
	}
	
	public Bucket getEmptyBucket() {
		return selector.getEmptyBucket();
	}

	/**
	 * Returns null at once when Ant is not running. Otherwise it waits up to 100 ms for
	 * RefillTask's notifyAll and then takes the oldest record, or returns null if the queue is
	 * still empty.
	 */
	public CrawlRec getCrawlRec() throws InterruptedException {
		if (!Ant.instance().isRunning()) return null;
		synchronized (readyRecs) {
			if (readyRecs.size() == 0) {
				readyRecs.wait(100);
			}
			if (readyRecs.size() > 0) {
				return readyRecs.remove(0);
			}
		}
		return null;
	}
	
	public void startCrawl(String csId, Properties properties) throws WCException {
		CrawlSpaceConfig csConfig = CrawlSpaceConfig.forName(csId);

		try {
			synchronized(managers) {
				// Set before the containsKey check and cleared in finally. The early returns for
				// an already running space or a missing config also skip adjust, the state change
				// and the monitor start below.
				startingManager = csId;
				if (managers.containsKey(csId)) return;
				if (tracer.isLoggable(Level.FINE)) tracer.log(Level.FINE, "C5019I.START_CRAWL_SPACE", new Object[]{csId});

				BucketManager mgr = null;
				synchronized (dumpedManagers) {
					// A parked manager is reused as is, so start URLs are inserted only when a new
					// manager is built.
					mgr = dumpedManagers.remove(csId);
					if (mgr != null) {
						AbstractTable.close(csId, false);
					}
				}
				if (mgr == null) {
					if (csConfig == null) return;

					csConfig.update();
					mgr = new BucketManager(csConfig);
					mgr.startInsertStartURLs();
					
					AbstractTable.close(csId, false);
				}
				// Runs for both revived and new managers, but only when a config was found.
				if (csConfig != null && csConfig.isForceRecrawl()) {
					mgr.fullRecrawl();
				}
				managers.put(csId, mgr);
				// Both timer tasks are created once and then serve every crawl space until
				// shutdown cancels them.
				if (refillTask == null) {
					refillTask = new RefillTask();
					WebCrawler.schedule(refillTask, 0, 100);
				}
				if (releaseTask == null) {
					releaseTask = new ReleaseTask();
					WebCrawler.schedule(releaseTask, 0, 1000);
				}
			}
		} finally {
			startingManager = null;
		}
		
		// Runs outside the managers lock held above; adjust takes that lock itself.
		adjust();
		changeState(csId, CrawlerState.CRAWLING);
		WCMonitor.forName(csId).startMonitor();
	}
	
	private void changeState(String csId, CrawlerState state) {
		WCMonitor m = WCMonitor.forName(csId);
		if (m != null) {
			m.setState(state);
		}
	}
	
	public void stopCrawl(String csId) {
		boolean changed = false;

		synchronized(managers) {
			BucketManager mgr = managers.remove(csId);
			if (mgr != null) {
				if (tracer.isLoggable(Level.FINE)) tracer.log(Level.FINE, "C5020I.STOP_CRAWL_SPACE", new Object[]{csId});
				
				changed = true;
				mgr.terminate();

				synchronized (dumpedManagers) {
					dumpedManagers.put(csId, mgr);
				}

				// Queued records for the stopped manager are deregistered and dropped, so crawler
				// threads do not receive work from a stopped space.
				synchronized (readyRecs) {
					ListIterator<CrawlRec> it = readyRecs.listIterator();
					while (it.hasNext()) {
						CrawlRec rec = it.next();
						if (rec.getBucket().getManager() == mgr) {
							rec.deregister();
							it.remove();
						}
					}
				}
			}
		}
		if (changed) {
			adjust();
		} 
		// Marks the space inactive even when no manager was running for it.
		changeState(csId, CrawlerState.INACTIVE);
	}
	
	public void drop(String csId, Properties properties) throws ExtendedException {
		if (isActive(csId)) {
			stopCrawl(csId);
		}
		// Waits at most 180 one-second sleeps for ReleaseTask to release the manager. The flushes
		// and the table drop still run after a timeout, and an interrupt skips straight to the
		// drop.
		int retry = 180;
		try {
			if (tracer.isLoggable(Level.FINE)) {
				tracer.fine("Waiting for termination " + csId);
			}
			while(isAlive(csId) && retry-- > 0) {
				if (tracer.isLoggable(Level.FINEST)) {
					tracer.finest("Waiting " + managers + " " + dumpedManagers);
				}
				Thread.sleep(1000);
			}
			try {
				URLUpdater.instance().flush();
			} catch (Exception e) {
				if (tracer.isLoggable(Level.FINE)) tracer.log(Level.FINE, "drop", e);
			}
			try {
				URLInserter.instance().flush();
			} catch (Exception e) {
				if (tracer.isLoggable(Level.FINE)) tracer.log(Level.FINE, "drop", e);
			}
		} catch (InterruptedException e) {};
		
		if (tracer.isLoggable(Level.FINE)) tracer.fine("Drop tables " + csId);
		AbstractTable.drop(csId);
	}

	
	private void adjust() {
		synchronized (managers) {	
			// Passes the live values view. setManagers copies it into its own set while this lock
			// is held.
			selector.setManagers(managers.values());
		}
	}
	
	private class RefillTask extends TimerTask {
		public void run() {
			List<CrawlRec> c = readyRecs;
			// Lock order matches stopCrawl: managers first, then readyRecs.
			synchronized (managers) {
			// Nested in the same order as stopCrawl, so the two cannot deadlock.
			synchronized (c) {
				// Refills only an empty queue. Each pass takes at most one record from each
				// manager and repeats while any manager gave one, which interleaves spaces. If A
				// is visited first and has two records and B has one, the queue becomes A1, B1,
				// A2.
				if (c.size() == 0) {
					// Collect records round-robin until no manager has any more
					boolean found = true;
					while (found) {
						found = false;
						Iterator<BucketManager> it = managers.values().iterator();
						while (it.hasNext()){
							BucketManager m = it.next();
							CrawlRec r = m.getCrawlRec();
							if (r != null) {
								found = true;
								c.add(r);
							}
						}
					}
					if (c.size() > 0) {
						c.notifyAll();
					}
				}
			}
			}
		}
	}
	
	private class ReleaseTask extends TimerTask {

		public void run() {
			synchronized (dumpedManagers) {
				if (dumpedManagers.size() == 0) return;
				
				List<String> released = new ArrayList<String>();
				// getSoTimeout is taken as seconds, so 30 gives a 30000 ms grace period after
				// termination.
				int millis = CrawlerConfig.getInstance().getSoTimeout() * 1000;
				for (String k: dumpedManagers.keySet()) {
					BucketManager m = dumpedManagers.get(k);
					boolean idle = true;
					
					if (m.countBucketsInState(Bucket.State.CRAWLING) > 0) {
						if (tracer.isLoggable(Level.FINER)) tracer.finer("Crawling " + m.getConfig().getId());
						// Terminate is repeated on every tick while buckets are still crawling.
						m.terminate();
						idle = false;
					}
					if (m.countBucketsInState(Bucket.State.RECYCLE) > 0) {
						if (tracer.isLoggable(Level.FINER)) tracer.finer("Recycling " + m.getConfig().getId());
						idle = false;
					}
					if (idle) {
						WCMonitor.forName(k).stopMonitor();
						released.add(k);
						ConfigEventBroaker.deredister(k);
					} else if ((System.currentTimeMillis() - m.getTerminateTime()) > millis) {
						m.forceStop();
					}
				}
				// Removal happens after the scan so the key set is not changed while it is being
				// iterated. notifyAll wakes shutdown, which waits for the map to empty.
				for (String k: released) {
					if (tracer.isLoggable(Level.FINER)) tracer.finer("Removing " + k);
					dumpedManagers.remove(k);
					dumpedManagers.notifyAll();
					AbstractTable.close(k, true);
				}
			}
		}
		
	}

	public void pause(String command, String csId) {
		// Only the monitor state changes; the manager keeps producing records.
		changeState(csId, CrawlerState.PAUSED);
	}

	public void resume(String command, String csId) {
		changeState(csId, CrawlerState.CRAWLING);
	}

	public void applyChange() throws WCException {
		adjust();
	}

	public void startCrawl(String command, String csId, Properties properties)
			throws WCException {
		startCrawl(csId, properties);
	}

	public void shutdown() {
		synchronized (managers) {
			ArrayList<String> c = new ArrayList<String>();
			// Copies the keys because stopCrawl removes entries from managers. Re-entering the
			// managers lock inside stopCrawl is allowed because Java monitors are reentrant.
			c.addAll(managers.keySet());
			for(String csId: c) {
				stopCrawl(csId);
			}
		}
		try {
			synchronized (dumpedManagers) {
				// Waits in 5-second slices. This depends on ReleaseTask still running, so the
				// tasks are cancelled only afterwards, and an interrupt ends the wait early.
				while (dumpedManagers.size() > 0) {
					if (tracer.isLoggable(Level.FINER)) tracer.finer("Waiting for shutdown " + dumpedManagers.keySet());
					dumpedManagers.wait(5000);
				}
			}
		} catch (InterruptedException e) {
		}
		if (refillTask != null) refillTask.cancel();
		refillTask = null;
		if (releaseTask != null) releaseTask.cancel();
		releaseTask = null;
	}

	public void applyConfig(String command, Properties properties) {
		try {
			applyChange();
		} catch(WCException e) {
			tracer.log(Level.FINE, "", e);
		}
	}

	public void initializeDB(String command, String crawlSpaceId)
			throws ExtendedException {
	}
	
	public void takeSnapshot(StringBuilder sb) {
		sb.append("Waiting for release\n");
		sb.append(dumpedManagers.keySet());
		sb.append("\n");
		
		synchronized (managers) {
			sb.append("Active indexes\n");
			sb.append(managers.keySet());
			sb.append("\n");
			Set<Entry<String, BucketManager>> me = managers.entrySet();
			for (Entry<String, BucketManager> e: me) {
				sb.append("Detail host information for ");
				sb.append(e.getKey());
				sb.append(" ");
				WCMonitor m = WCMonitor.forName(e.getKey());
				if (m != null) {
					sb.append(m.getState());
					sb.append("\n");
		
					// Turn cumulative counts into per-interval differences
					List<Integer> doclist = m.getDocumentCount();
					if (doclist != null) {
						// Walks from the end so each subtraction uses the unchanged cumulative
						// value before it, turning [5, 8, 12] into [5, 3, 4].
						for (int i = doclist.size() -1; i > 0; i--) {
							doclist.set(i, doclist.get(i) - doclist.get(i-1));
						}
					}
					sb.append("Crawled ");
					sb.append(doclist);
				}
				sb.append("\n");
				BucketManager bm = e.getValue();
				bm.snap(sb);
			}
		}
	}
	
	public void updatePublishedDocuments(String csId) {
		try {
			SystemTable sysTable = SystemTable.getInstance(csId);
			sysTable.setFoeceUpdateScheduled(true);
		} catch (Exception e) {
			if (tracer.isLoggable(Level.FINE)) tracer.log(Level.FINE, "updatePublishedDocuments " + csId, e);
		}
		
	}
	
	public boolean isPublishedDocumentUpdated(String csId) {
		try {
			SystemTable sysTable = SystemTable.getInstance(csId);
			// Reports done when the scheduled flag is cleared and no refresh documents remain. An
			// exception also reports done, so callers do not wait forever.
			if (!sysTable.isFoeceUpdateScheduled() && URLTable.getInstance(csId).countRefreshDoc() == 0){
				return true;
			}
		}catch (Exception e) {
			if (tracer.isLoggable(Level.FINE)) tracer.log(Level.FINE, "isPublished " + csId, e);
			return true;
		}
		return false;
	}

}
