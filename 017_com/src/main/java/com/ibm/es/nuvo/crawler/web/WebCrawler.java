/*
 * Implements the crawler's control and monitoring entry points by sending each request to shared
 * singletons for configuration, database paths and tables, crawl buckets, fetch traces and status
 * monitors. Nearly every per-space method first takes a fair, reentrant lock for that crawl space
 * id, so requests for one space run one at a time while different spaces proceed independently. A
 * single shared daemon timer is handed out through static scheduling methods and is recreated once
 * if it was cancelled, unless shutdown has begun. run() configures, initializes and starts the
 * runtime, waits until it reaches the stopped state and then calls shutdown(), which flushes
 * queues, stops components in sequence and waits up to a minute for worker threads.
 */
package com.ibm.es.nuvo.crawler.web;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.CrawlerControl;
import com.ibm.es.nuvo.crawler.CrawlerMonitor;
import com.ibm.es.nuvo.crawler.URIStatus;
import com.ibm.es.nuvo.crawler.web.admin.WCMonitor;
import com.ibm.es.nuvo.crawler.web.bucket.ActiveBucketInfo;
import com.ibm.es.nuvo.crawler.web.bucket.FederatedBucketManager;
import com.ibm.es.nuvo.crawler.web.bucket.HostInfo;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigEventBroaker;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.AsyncDBOperator;
import com.ibm.es.nuvo.crawler.web.db.DBConnectionManager;
import com.ibm.es.nuvo.crawler.web.db.DBTableOperator;
import com.ibm.es.nuvo.crawler.web.db.URLInserter;
import com.ibm.es.nuvo.crawler.web.db.URLUpdater;
import com.ibm.es.nuvo.crawler.web.db.tables.AbstractTable;
import com.ibm.es.nuvo.crawler.web.error.GenericException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.HTTPTrace;
import com.ibm.es.nuvo.crawler.web.http.URLSorter;
import com.ibm.es.nuvo.crawler.web.http.fetcher.FetcherMonitor;
import com.ibm.es.nuvo.crawler.web.thread.WCThread;
import com.ibm.es.nuvo.crawler.web.thread.WCThreadManager;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

/**
 * The web crawler implementation.
 * 
 */
public class WebCrawler implements Runnable, CrawlerControl, CrawlerMonitor {
	private static final String copyright = "Example Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise "
		+ "divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	private static final ExtendedLogger tracer = ExtendedLogger
	.getLogger("NuvoTracer." + WebCrawler.class.getName());

	/**
	 * Status class name matched by getCrawlSpaceStatus; it is the only class name there that reads
	 * args[0] as a URL.
	 */
	public static final String URL_STATUS = "/URIStatusReport";
	
	/**
	 * Static lock guarding creation, replacement and cancellation of the shared timer across all
	 * instances.
	 */
	private static Lock timerLock = new ReentrantLock();
	/**
	 * One lock per crawl space id, created on first use by getLock and never removed; HashMap
	 * accepts a null key, so a null id gets a lock of its own.
	 */
	private HashMap<String, ReentrantLock> locks = new HashMap<String, ReentrantLock>();
	/**
	 * Timer used by this crawler to schedule timer tasks.
	 */
	private static Timer timer;
	/**
	 * true if shutdown occurred.
	 */
	private static boolean shutdowned;
	public WebCrawler() {
		// The flag is static, so building a new instance after a shutdown clears it again and lets
		// schedule() recreate the timer.
		setShutdownFlag(false);
	}

	public void run() {
		try {
			Ant.instance().configure();
			Ant.instance().init();
			Ant.instance().start();
			// Returning here still runs the finally block, so shutdown() happens even when a stop
			// was requested during startup.
			if (Ant.instance().stopPending()) {
				Loggers.tracer.log(Level.INFO, "C5001I.CRAWLER_STOPPING");
				return;
			}
			Loggers.tracer.log(Level.INFO, "C5000I.CRAWLER_RUNNING");
			// Blocks until Ant reaches RL_STOPPED; whether it gets there or fails, the finally block
			// still shuts the crawler down.
			Ant.instance()._waitForState(Ant.RL_STOPPED);
			if (tracer.isLoggable(Level.FINEST)) {
				tracer.log(Level.FINEST,
						   "Thread status at exit:\n" + WCThreadManager.instance().getStatus1());
			}
		} catch (InterruptedException e) {
		} catch (Throwable e) {
			if (tracer.isLoggable(Level.FINE))
				tracer.log(Level.FINE, "", e);
		} finally {
			try {
				shutdown();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void stopCrawl(String crawlSpaceId) {
		lock(crawlSpaceId);
		try {
			if (Loggers.tracer.isLoggable(Level.INFO)) {
				Loggers.tracer.log(Level.INFO, "C5020I.STOP_CRAWL_SPACE", new Object[] {
						crawlSpaceId });
			}
			
			// Each queue is flushed in its own try block, so a failing updater flush still lets
			// the inserter flush and the stop go ahead.
			try { URLUpdater.instance().flush(); }
			catch (Exception ex) { tracer.log(Level.FINE, "", ex); }
			try { URLInserter.instance().flush(); }
			catch (Exception ex) { tracer.log(Level.FINE, "", ex); }
			// Wait a second before stopping the crawl space.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) { }
			FederatedBucketManager.instance().stopCrawl(crawlSpaceId);
		} finally {
			unlock(crawlSpaceId);
		}
	}

	@Override
	public void pause(String collectionId, String crawlSpaceId) {
		lock(crawlSpaceId);
		try {
			// stopCrawl takes the same lock again; the lock is reentrant, so this nested
			// acquisition succeeds and both holds are released by the matching unlocks.
			stopCrawl(crawlSpaceId);
		} finally {
			unlock(crawlSpaceId);
		}
	}

	@Override
	public void resume(String collectionId, String crawlSpaceId)
	throws ExtendedException {
		lock(crawlSpaceId);
		try {
			// Passing null properties makes startCrawl skip its configuration step and start from
			// whatever database path and config were registered earlier.
			startCrawl(collectionId, crawlSpaceId, null);
		} catch (WCException ex) {
			throw new ExtendedException(ex);
		} finally {
			unlock(crawlSpaceId);
		}
	}

	@Override
	public void applyConfig(String crawlSpaceId, Properties p) {
		// A null id means a global change: only the object stored under the global key is
		// installed and broadcast, and if that key is absent the call does nothing.
		if (crawlSpaceId == null) {
			Object obj = p.get("crawler.global.configured.object");
			if (obj == null) {
				return;
			}
			CrawlerConfig.setInstance((CrawlerConfig) obj);
			ConfigEventBroaker.notify(ConfigEventBroaker.GLOBAL);
			if (Loggers.tracer.isLoggable(Level.INFO)) {
				Loggers.tracer.log(Level.INFO, "C5023I.CONFIGURATION_CHANGED", new Object[] {
						"GLOBAL" });
			}
		} else {
			lock(crawlSpaceId);
			try {
				if (Loggers.tracer.isLoggable(Level.INFO)) {
					Loggers.tracer.log(Level.INFO, "C5023I.CONFIGURATION_CHANGED", new Object[] {
							crawlSpaceId });
				}
				CrawlSpaceConfig config = (CrawlSpaceConfig) p.get("crawler.configured.object");
				CrawlSpaceConfig.updateConfig(crawlSpaceId, config);
				ConfigEventBroaker.notify(crawlSpaceId);
			} finally {
				unlock(crawlSpaceId);
			}
		}
	}

	/**
	 * Drops a crawl space and clears its session history.
	 * 
	 * @param crawlSpaceId
	 * @param p
	 * @throws ExtendedException
	 */	
	@Override
	public void drop(String crawlSpaceId, Properties p)
	throws ExtendedException {
		lock(crawlSpaceId);
		try {
			// The path is registered before the availability check, so a drop request can supply
			// the database location for a space not yet known to the connection manager.
			String dbPath = p.getProperty("crawler.metadata.db.path");
			DBConnectionManager dbmgr = DBConnectionManager.instance();
			if (dbPath != null) {
				dbmgr.putDBPath(crawlSpaceId, dbPath);
			}
			// Without a usable database the method returns quietly: nothing is dropped and the
			// session history is kept.
			if (!dbmgr.available(crawlSpaceId)) {
				tracer.fine("No db path");
				return;
			}
			try {
				FederatedBucketManager.instance().drop(crawlSpaceId, p);
			} catch (Exception e) {
				throw new ExtendedException(e);
			}
			if (Loggers.tracer.isLoggable(Level.INFO)) {
				Loggers.tracer.log(Level.INFO, "C5006I.DROP_CRAWL_SPACE", new Object[] {
						crawlSpaceId });
			}
			// Runs while the lock is still held; the lock is reentrant, so clearSessionHistory can
			// take it again.
			clearSessionHistory(crawlSpaceId);
		} finally {
			unlock(crawlSpaceId);
		}
	}
	
	private static Timer getTimer() {
		timerLock.lock();
		try {
			if (timer == null) {
				// The second argument makes the timer thread a daemon, so a pending task cannot
				// keep the JVM running.
				timer = new Timer("WebCrawlerTimer", true);
			}
			return timer;
		} finally {
			timerLock.unlock();
		}
	}
	/**
	 * Set the state indicating shutdown was started. Shutdown may not still be
	 * completed yet. Use this instead of coding in boolean state directly.
	 * 
	 * @param shutdown
	 *            true new state.
	 */
	private static void setShutdownFlag(boolean shutdown) {
		shutdowned = shutdown;
	}
	/**
	 * Schedule a task repeatedly at a fixed rate.
	 * 
	 * @param task
	 *            the timer task
	 * @param delayMillis
	 *            delay
	 * @param periodMillis
	 *            repeat period. Keep it in mind that the running timer is
	 *            shared, so tasks requesting a long period may be canceled
	 *            when the shared timer is canceled.
	 */
	public static void scheduleAtFixedRate(final TimerTask task, final int delayMillis,
	final int periodMillis) {
		// Fixed-rate scheduling: if a run starts late, later runs are moved closer together to
		// keep the average rate, unlike the fixed-delay branch used by schedule().
		schedule(task, delayMillis, periodMillis, true);
	}
	/**
	 * Use this instead of directly using java.util.Timer. Be aware that the
	 * timer is shared, so tasks requesting a long period may be canceled
	 * when the shared timer is canceled.
	 * 
	 * @param task
	 *            the timer task
	 * @param delayMillis
	 *            delay
	 * @param periodMillis
	 *            repeat period. 0 if not repeat.
	 */
	public static void schedule(final TimerTask task, final long delayMillis, 
	final long periodMillis) {
		schedule(task, delayMillis, periodMillis, false);
	}
	/**
	 * Schedule task. If the shared timer was canceled, it is recreated once
	 * unless shutdown has started.
	 * @param task
	 * @param delayMillis
	 * @param periodMillis
	 * @param periodic
	 */
	private static void schedule(final TimerTask task, final long delayMillis, 
	final long periodMillis, final boolean periodic) {
		timerLock.lock();
		try {
			boolean retrying = false;
			while (true) {
				// getTimer takes timerLock again, which works because the lock is reentrant; it
				// refreshes the static field that the calls below use.
				getTimer();
				try {
					if (periodic) {
						timer.scheduleAtFixedRate(task, delayMillis, periodMillis);		
					} else if (periodMillis > 0) {
						timer.schedule(task, delayMillis, periodMillis);
					} else {
						timer.schedule(task, delayMillis);
					}
					tracer.log(Level.FINE, "Scheduled " + task);
					break;
				} catch (IllegalStateException ex) {
					tracer.log(Level.FINE, "", ex);
					if (!retrying && !shutdowned) {
						retrying = true;
						timer = null;
						continue;
					} else {
						throw ex;
					}
				}
			}
		} finally {
			timerLock.unlock();
		}
	}
	/**
	 * Schedule a task to run once.
	 * 
	 * @param task
	 *            the timer task
	 * @param delayMillis
	 *            delay
	 */	
	public static void schedule(final TimerTask task, final long delayMillis) {
		schedule(task, delayMillis, 0L);
	}

	public String getCrawlerStatus(String className, Object... args) {
		if ("/CrawlerStatus".equals(className)) {
			// Only the product-wide status is served here; any other class name gets an empty
			// string, not null.
			return WCMonitor.forName(ConfigEventBroaker.GLOBAL).getCrawlerStatus();
		} else {
			// nothing to do since it should return status of only a whole product
			return "";
		}
	}

	@Override
	public void initializeDB(String crawlSpaceId, String dbPath) throws ExtendedException {
		// The lock is taken before the null check, so a call with a null id briefly holds the lock
		// stored under the null key.
		lock(crawlSpaceId);
		try {
			if (crawlSpaceId == null || dbPath == null) {
				return;
			}
			// Register the db path and make sure the tables exist.
			DBConnectionManager.instance().putDBPath(crawlSpaceId, dbPath);
			DBTableOperator.instance().checkTables(crawlSpaceId);
		} finally {
			unlock(crawlSpaceId);
		}
	}

	/**
	 * Get status of a crawl space for the given status class name.
	 * 
	 * @param crawlSpaceId the crawl space
	 * @param className the status class name, e.g. /CrawlSpaceStatus
	 * @param args extra arguments for the status request
	 */
	public String getCrawlSpaceStatus(String crawlSpaceId, String className, Object... args) throws GenericException {
		lock(crawlSpaceId);
		try {
			WCMonitor mon = WCMonitor.forName(crawlSpaceId);
			if (mon == null)
				return null;
			// The State request always passes mode 0; a plain /CrawlSpaceStatus request passes the
			// Integer in args[0], or -1 when no argument is given.
			if ("/CrawlSpaceStatus/State".equals(className)) {
				return mon.getCrawlSpaceStatus(0);
			} else if ("/CrawlSpaceStatus".equals(className)) {
				int crawlSpaceStatusMode = -1;
				if (args.length > 0)
					crawlSpaceStatusMode = (Integer) args[0];
				return mon.getCrawlSpaceStatus(crawlSpaceStatusMode);				
			} else if (args == null || args.length < 1){
				return null;
			} else if (URL_STATUS.equals(className)) {
				return mon.getURLStatus((String)args[0]);
			} else {
				throw new UnsupportedOperationException("Not implemented.");
			}
		} finally {
			unlock(crawlSpaceId);
		}
	}

	@Override
	public List<URIStatus> getURLStatusReport(String crawlSpaceId, String url,
											  String dbPath, int status) {
		lock(crawlSpaceId);
		try {
			WCMonitor mon = WCMonitor.forName(crawlSpaceId);
			// The path is registered before the monitor lookup, so it is recorded even when no
			// monitor exists and null is returned.
			if (dbPath != null && crawlSpaceId != null) {
				DBConnectionManager.instance().putDBPath(crawlSpaceId, dbPath);
			}
			if (mon == null) return null;
			try {
				return mon.getURLStatusReport(url, status);
			} catch (GenericException e) {
				// Status report should not throw an exception to the caller.
				Loggers.tracer.log(Level.WARNING, "", e);
				return null;
			}
		} finally {
			unlock(crawlSpaceId);
		}
	}
	
	@Override
	public void startCrawl(String collectionId, String crawlSpaceId, Properties p)
	throws WCException {
		lock(crawlSpaceId);
		try {
			if (Loggers.tracer.isLoggable(Level.INFO)) {
				Loggers.tracer.log(Level.INFO, "C5019I.START_CRAWL_SPACE", new Object[] {
						crawlSpaceId });
			}
			// When properties are given they must hold a CrawlSpaceConfig under the
			// configured-object key, since it is dereferenced without a null check.
			if (p != null) {
				String dbPath = p.getProperty("crawler.metadata.db.path");
				if (dbPath != null) {
					DBConnectionManager.instance().putDBPath(crawlSpaceId, dbPath);
				}
				DBConnectionManager.instance().setCollectionID(collectionId, crawlSpaceId);
				Object obj = p.get("crawler.global.configured.object");
				if (obj != null) {
					CrawlerConfig.setInstance((CrawlerConfig) obj);
				}
				CrawlSpaceConfig spaceConfig = (CrawlSpaceConfig) p.get("crawler.configured.object");
				spaceConfig.setId(crawlSpaceId);
				spaceConfig.setCollectionId(collectionId);
				CrawlSpaceConfig.updateConfig(crawlSpaceId, spaceConfig);	
				// A missing key defaults to "false"; Boolean.valueOf treats only "true", in any
				// letter case, as true.
				String force = p.getProperty("crawler.force.full.recrawl", "false");
				spaceConfig.setForceRecrawl(Boolean.valueOf(force));
			}
			// Make sure DBMS tables are ready.
			DBTableOperator.instance().checkTables(crawlSpaceId);
			// Tables are checked before the bucket manager starts the crawl, and fetch tracing is
			// activated last for this space.
			FederatedBucketManager.instance().startCrawl(crawlSpaceId, null);
			FetcherMonitor.instance().activate(crawlSpaceId);
		} finally {
			unlock(crawlSpaceId);
		}
	}

	/**
	 * Shut down the crawler. Only the first call has an effect.
	 */
	@Override
	public void shutdown() {
		// Setting the flag first also stops schedule() from recreating the timer while shutdown
		// cancels it.
		if (shutdowned) return;
		setShutdownFlag(true);
		CrawlSpaceConfig.invalidateAll();
		if (tracer.isLoggable(Level.FINE)) {
			tracer.fine("Stopping agents");
		}
		try {
			Ant.instance().stopAgents();
		} catch (WCException e) {}
		if (tracer.isLoggable(Level.FINE)) {
			tracer.fine("Flushing metadata");
		}
		try {
			// Queued URL updates and inserts are flushed before the bucket manager and metadata
			// tables are shut down, and each flush failure is only logged.
			URLUpdater.instance().flush();
		} catch (Exception ex) {
			if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, "Flushing URLUpdater", ex);
			}
		}
		try {
			URLInserter.instance().flush();
		} catch (Exception ex) {
			if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, "Flushing URLInserter", ex);
			}
		}
		if (tracer.isLoggable(Level.FINE)) {
			tracer.fine("Stopping bucket manager");
		}
		FederatedBucketManager.instance().shutdown();
		if (tracer.isLoggable(Level.FINE)) {
			tracer.fine("Stopping metadata db");
		}
		AbstractTable.shutdown();
		// Cancel timer and reset it.
		timerLock.lock();
		try {
			if (timer != null) {
				// The timer is set to null after cancelling, so a later getTimer call, for example
				// after a new instance clears the flag, builds a fresh one.
				synchronized(timer) {
					timer.cancel();
				}
				timer = null;
			}
		} finally {
			timerLock.unlock();
		}
		if (tracer.isLoggable(Level.FINE)) {
			tracer.fine("Stopping other threads");
		}
		try {
			Ant.instance().stop();
		} catch (WCException e) {}
		if (tracer.isLoggable(Level.FINE)) {
			tracer.fine("Releasing resources");
		}
		try {
			Ant.instance().release();
		} catch (WCException e) {}
		
		// Wait for the crawler threads, at most one minute in total.
		long expire = System.currentTimeMillis() + 60000L;
		try {
			java.util.Collection<WCThread> threads = WCThreadManager.instance().getThreads();
			for (WCThread t: threads) {
				long remaining = expire - System.currentTimeMillis();
				if (remaining > 0) {
					t.join(remaining);
				}
			}
		} catch (InterruptedException e) {}
		if (tracer.isLoggable(Level.FINE)) {
			tracer.fine("shutdown completed");
		}
	}

	@Override
	public CrawlerState getCrawlSpaceState(String crawlSpaceId)
	throws ExtendedException {
		lock(crawlSpaceId);
		try {
			WCMonitor mon = WCMonitor.forName(crawlSpaceId);
			// With no monitor, for example after clearSessionHistory dropped it, the space is
			// reported as inactive instead of failing.
			if (mon == null) return CrawlerState.INACTIVE;
			return mon.getState();
		} finally {
			unlock(crawlSpaceId);
		}
	}

	@Deprecated
	public List<HostInfo> getHostInfo(String crawlSpaceId, String host) {
		return null;
	}

	public List<HTTPTrace> getHTTPTrace(String crawlSpaceId) {
		lock(crawlSpaceId);
		try {
			FetcherMonitor monitor = FetcherMonitor.instance();
			if (monitor.isActive(crawlSpaceId)) {
				return monitor.list(crawlSpaceId);
			} else {
				// A new empty list is returned for an inactive space, so callers never get null
				// here.
				return new ArrayList<HTTPTrace>();
			}
		} finally {
			unlock(crawlSpaceId);
		}
	}
	
	private void lock(String crawlSpaceId) {
		try {
			ReentrantLock lk = getLock(crawlSpaceId);
			// isLocked only drives the trace message; it does not decide anything, since another
			// thread may take or release the lock right after the check.
			if (lk.isLocked()) {
				if (tracer.isLoggable(Level.FINER)) {
					tracer.finer("Already Locked " + crawlSpaceId);
				}
			}
			lk.lockInterruptibly();
			if (tracer.isLoggable(Level.FINER)) {
				String method = " ";
				if (tracer.isLoggable(Level.FINEST)) {
					// At FINEST the calling method's name comes from the stack: element 0 is this
					// method, element 1 its caller.
					StackTraceElement[] trace = new Exception().getStackTrace();
					if (trace.length > 1) {
						method = " " + trace[1].getMethodName();
					}
				}
				tracer.finer("Locked " + crawlSpaceId + method);
			}
		} catch (InterruptedException e) {
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer("Lock interrupted " + crawlSpaceId);
			}
			// After an interrupt the lock is taken without interruption and the interrupt flag is
			// set again, so lock() always returns holding the lock and callers may unlock in
			// finally.
			getLock(crawlSpaceId).lock();
			Thread.currentThread().interrupt();
		}
	}
	private void unlock(String crawlSpaceId) {
		ReentrantLock lk = getLock(crawlSpaceId);
		// Must be called by the thread holding the lock; ReentrantLock throws
		// IllegalMonitorStateException otherwise.
		lk.unlock();
		if (tracer.isLoggable(Level.FINER)) {
			tracer.finer("Unlocked " + crawlSpaceId);
		}		
	}
	
	private ReentrantLock getLock(String crawlSpaceId) {
		ReentrantLock lk = locks.get(crawlSpaceId);
		if (lk == null) {
			synchronized (locks) {
				lk = locks.get(crawlSpaceId);
				if (lk == null) {
					// A fair lock grants access roughly in arrival order, so repeated requests for
					// one space cannot keep another waiting caller out indefinitely.
					lk = new ReentrantLock(true);
					locks.put(crawlSpaceId, lk);
				}
			}
		}
		assert lk != null;
		return lk;
	}

	@Override
	public String takeSnapshot() {
		StringBuilder sb = new StringBuilder();
		sb.append("Thread status\n");
		WCThreadManager wtm = WCThreadManager.instance();
		sb.append(wtm.getStatus1());
		URLSorter.instance().takeSnapshot(sb);
		sb.append("DB queues \n");
		AsyncDBOperator[] dbqs = new AsyncDBOperator[] {
			URLInserter.instance(),
			URLUpdater.instance(),
		};
		DateFormat df = SimpleDateFormat.getDateTimeInstance();
		for (AsyncDBOperator dbq: dbqs) {
			sb.append("Class: ").append(dbq.getClass());
			sb.append("\nLast flush ");
			// Last flush is a millisecond time printed in the default locale's date-time format.
			sb.append(df.format(new Date(dbq.getLastFlush())));
			sb.append("\nNumber of waiting/ready requests ");
			// countQueue(true) gives the waiting count and countQueue(false) the ready count,
			// printed as for example "3/7".
			long c = dbq.countQueue(true);
			sb.append(c);
			sb.append('/');
			c = dbq.countQueue(false);
			sb.append(c);
			sb.append('\n');
		}
		sb.append("Active hosts\n");
		FederatedBucketManager fbm = FederatedBucketManager.instance();
		for (ActiveBucketInfo a: fbm.getActiveBucketInfo()) {
			sb.append(a.toXML());
		}
		FederatedBucketManager.instance().takeSnapshot(sb);
		return sb.toString();
	}

	public boolean waitForShutdownDB(String crawlSpaceId, long timeout) {
		// An active crawl returns false immediately without waiting.
		if (FederatedBucketManager.instance().isActive(crawlSpaceId)) {
			return false;
		}
		// The timeout is in seconds: 5 gives a deadline 5000 ms away, polled every 100 ms. A
		// timeout of 0 means check once without waiting, and a negative timeout waits with no
		// deadline.
		long finishTime = System.currentTimeMillis() + timeout * 1000L;
		DBConnectionManager dbm = DBConnectionManager.instance();
		try {
			while (dbm.isActiveDB(crawlSpaceId)) {
				if (timeout == 0) {
					return false;
				}
				if (timeout > 0 && System.currentTimeMillis() > finishTime) {
					return false;
				}
				Thread.sleep(100);
			}
		} catch (InterruptedException e) {
			// Interruption returns false without setting the thread's interrupt flag again.
			return false;
		}
		return true;
	}

	public void updatePublishedDocuments(String collectionId, String crawlspaceId) {		
		lock(crawlspaceId);
		try {
			if (tracer.isLoggable(Level.FINER))
				tracer.finer("start updatePublishedDocuments for " + collectionId + " " + crawlspaceId);
			FederatedBucketManager.instance().updatePublishedDocuments(collectionId);
			if (FederatedBucketManager.instance().isActive(crawlspaceId)) {
				// Reapply the crawl space configuration.
				CrawlSpaceConfig config = CrawlSpaceConfig.forName(crawlspaceId).alterSpace();
				Properties p = new Properties();
				p.put("crawler.configured.object", config);
				applyConfig(crawlspaceId, p);
				if (tracer.isLoggable(Level.FINER))
					tracer.finer("applied new configuration for " + crawlspaceId);
			}
		} catch(Exception ex) {
			// Exceptions are only logged, not thrown to the caller.
			if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, "updatePublishedDocuments " + collectionId + " " + crawlspaceId, ex);
			}
		} finally {
			unlock(crawlspaceId);
		}	
	}

	public boolean isPublishedDocumentUpdated(String collectionId, String crawlspaceId) {
		lock(crawlspaceId);
		try {
			return FederatedBucketManager.instance().isPublishedDocumentUpdated(collectionId);
		} finally {
			unlock(crawlspaceId);
		}	
	}

	/**
	 * Clears the stored fetch traces and drops the status monitor, so afterwards status methods
	 * return null and the state reads as inactive until a new monitor is registered.
	 */
	public void clearSessionHistory(String crawlspaceId) {
		lock(crawlspaceId);
		try {
			FetcherMonitor.instance().clear(crawlspaceId);
			WCMonitor.drop(crawlspaceId);
		} finally {
			unlock(crawlspaceId);
		}

	}
}
