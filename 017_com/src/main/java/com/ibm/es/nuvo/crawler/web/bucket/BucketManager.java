/*
 * Keeps one bucket per host hash for a crawl space and hands those buckets out for scanning and
 * their URLs out for crawling. The constructor loads stored buckets, attaches their IP addresses
 * and proxy settings, schedules a task that refreshes the valid URL count, and starts a
 * ConfigChecker thread. That thread compares nine stored configuration hashes with the current
 * ones, resets the affected buckets and URLs, and then clears feedPending; until it does,
 * getCrawlRec hands out nothing. The bucket map, the empty-bucket queue and the ready queue are
 * each guarded by their own monitor. applyChange pauses the feed, reloads the configuration and
 * starts a new checker.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.admin.WCMonitor;
import com.ibm.es.nuvo.crawler.web.config.HTTPProxy;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigChangeListener;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigEventBroaker;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.URLUpdater;
import com.ibm.es.nuvo.crawler.web.db.tables.BucketTable;
import com.ibm.es.nuvo.crawler.web.db.tables.IPTable;
import com.ibm.es.nuvo.crawler.web.db.tables.RobotsTable;
import com.ibm.es.nuvo.crawler.web.db.tables.SystemTable;
import com.ibm.es.nuvo.crawler.web.db.tables.URLTable;
import com.ibm.es.nuvo.crawler.web.error.OperationFailedException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.http.URLSorter;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.IPProto;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

/**
 * The Bucket Manager manages all the buckets for a given crawling space.
 *
 */
public class BucketManager
implements ConfigChangeListener
{
	/**
	 * Nine 8-byte slots (72 bytes), one per hash that checkConfigurationChange compares, in this
	 * order: ALL, DNS, ROBOTS, HTTP, HTTPS, RULE, BASIC_AUTH, FORM_BASE_AUTH, PROXY. A stored hash
	 * shorter than this is treated as missing.
	 */
	private static final int HASH_SIZE = 8+8+8+8+8+8+8+8+8;

	private static final String copyright =
		"Acme Confidential OCO "+
		"Source Materials "+
		"Program Number: 5724-V36 "+
		"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."+
		"The source code for this program is not published "+
		"or otherwise divested of its trade secrets, "+
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	private static ExtendedLogger logger = Loggers.logger;
	private static final ExtendedLogger tracer=
    			ExtendedLogger.getLogger("NuvoTracer."+BucketManager.class.getName());

    /**
     * applyChange replaces this with the current configuration for the same id.
     */
    private CrawlSpaceConfig config;




    /**
     * Number of buckets allowed in CRAWLING state; it stays 0 until setBucketLimit is called, and
     * half of it is the threshold for preferring volatile buckets.
     */
    private int bucketLimit;
    /**
     * Raised or lowered by recordCrawled on success transitions, and overwritten by SyncTask with
     * the URL table's count.
     */
    private int validURLcount;

    /*
     * A URL count limit for this collection.
     */
    private int validURLlimit;

	/**
	 * Refreshes validURLcount from the URL table; terminate cancels it and clears it.
	 */
	private SyncTask syncTask;

	/**
	 * While true, getCrawlRec returns null; checkConfigurationChange clears it, and applyChange
	 * sets it again.
	 */
	private boolean feedPending = true;

	/**
	 * Earliest time in milliseconds at which _activateBuckets may scan again.
	 */
	private long nextURLScanAllowed;

	/**
	 * Keyed by host hash; the map's own monitor guards iteration and insertion.
	 */
	private HashMap<Hash64, Bucket> bucketMap = new HashMap<Hash64, Bucket>();

	/**
	 * Queue of buckets that have a URL ready; getCrawlRec takes them from the front.
	 */
	private List<Bucket> readyBuckets;

	/**
	 * Buckets switched to scanning by _activateBuckets that wait to be handed out by
	 * getEmptyBucket; guarded by its own monitor.
	 */
	private ArrayList<Bucket> emptyBuckets = new ArrayList<Bucket>();

	/**
	 * Stays 0 until terminate records the time.
	 */
	private long terminateTime;



	/*
	 * If any configuration changed, this thread does
	 * cascading update to any related tables.
	 */
	private ConfigChecker checker;

	/**
	 * Weak references to every checker started, so that terminate can abort and join those still
	 * alive.
	 */
	private List<WeakReference<ConfigChecker>> checkers = new ArrayList<WeakReference<ConfigChecker>>();

	/**
	 * Fair lock that lets only one caller at a time replace the running checker.
	 */
	private Lock lock = new ReentrantLock(true);





	/**
	 * find a bucket for given URL.
	 * @param u URL
	 * @return  Bucket for the URL.
	 */
	public Bucket bucketForURL(CURL u)
	{
		if (tracer.isLoggable(Level.FINEST))
			tracer.finest("bucketForURL(CURL) "+u);
		// Invalid URLs never get a bucket.
		if (!u.isValid()) return null;

		final WebSpace ws = config.getWebSpace();

		Hash64 hh = u.getHostHash();
		// An existing bucket for the host is returned at once, without the proxy step further
		// down.
		Bucket bucket = bucketMap.get(hh);
		if (bucket != null) return bucket;

		// Hosts the web space has already rejected are not built again.
		if (ws.isAlreadyDisallowedBucket(hh)) {
			return null;
		}
		// A candidate bucket is built first so that the web space can judge the real bucket before
		// it enters the map.
		bucket = createNewBucket(u);
		if (!ws.isAllowed(bucket)) {
			return null;
		}

		// Two threads may build candidates for the same host; only the thread whose put succeeds
		// persists its bucket, and the other returns the stored one.
		boolean isCreator = false;
		synchronized (bucketMap) {
			if (!bucketMap.containsKey(hh)) {
				bucketMap.put(hh, bucket);
				isCreator = true;
			}
			else {
				bucket = bucketMap.get(hh);
			}
		}
		try {
            if (isCreator) {
            	// If saving fails, a warning is logged and null is returned, but the bucket stays
            	// in the map.
            	bucket.saveAsNew();
            }
		}
		catch (Exception x) {
			if (logger.isLoggable(Level.WARNING)) {
				final Message m = new Message("C4917W.MANAGER_FAILED_TO_CREATE_BUCKET", u.getHostname());
				logger.log(Level.WARNING, new ExtendedException(m, x));
			}
			return null;
		}

		// Proxy settings are applied only on this path, that is, to a newly allowed bucket or to
		// one another thread has just inserted.
		setProxy(bucket);
		return bucket;
	}






    /**
     * creates a new bucket for given CURL.
     * @return Bucket
     */
    protected Bucket createNewBucket(CURL curl) {
    	// Subclasses may override this to supply another Bucket; the new bucket is bound to this
    	// manager.
    	return new Bucket(curl, this);
    }


	/**
	 * Gets the bucket for the host hash.
	 * This doesn't create a bucket if it doesn't exist.
	 */
	Bucket bucketForHostHash(Hash64 hostHash)
	{
		synchronized(bucketMap) {
			return bucketMap.get(hostHash);
		}
	}

	/**
	 * gets a temporary bucket.
	 * @return a bucket not to store into a database.
	 */
	public Bucket tmpBucket(CURL baseURL)
	{
		// Returns the stored bucket if there is one; otherwise returns a new bucket marked
		// temporary, which is not put in the map.
		synchronized (bucketMap) {
			Bucket bucket = bucketMap.get(baseURL.getHostHash());
			if (bucket == null) {
				bucket = createNewBucket(baseURL);
				bucket.setTemporary();
			}
			return bucket;
		}
	}

	/**
	 * Creates a manager.
	 * @param config crawl space configuration
	 * @throws WCException WebCrawler error.
	 */
    BucketManager(CrawlSpaceConfig config)
    throws WCException
	{
		this.config = config;

		// isPersistent always returns true, so this branch always runs.
		if (isPersistent()) {
			final String id = this.config.getId();

		    final SystemTable  systemTable = SystemTable.getInstance(id);
			if (systemTable != null) {
				// If the stored configuration hash is missing or shorter than HASH_SIZE, the
				// bucket table is cleaned before loading, so an unknown configuration starts
				// without stored buckets.
				final byte[] hash = getConfigHash(systemTable);
				if (hash == null || hash.length < BucketManager.HASH_SIZE) {
					final BucketTable bucketTable = BucketTable.getInstance(id);
					if (bucketTable != null) {
						// TODO: detect if it is inactive or not?
						bucketTable.cleanup();
					}
				}
			}

			readyBuckets = new ArrayList<Bucket>();
			String userMsg = "load buckets";
			try {
				final BucketTable bucketTable = BucketTable.getInstance(id);
				if (bucketTable != null) {
					// Each loaded bucket gets this manager before it enters the map, because
					// buckets refer back to their manager.
					final Map<Hash64, Bucket>  bucketMap = bucketTable.loadBuckets(id);
					for (Bucket bucket : bucketMap.values()) {
						bucket.setManager(this);
					}
					this.bucketMap.putAll(bucketMap);
				}
			}
			catch (Exception x) {
				throw new OperationFailedException(userMsg, x);
			}
			try {
				final IPTable ipTable = IPTable.getInstance(config.getId());
				if (ipTable != null) {
					// Fills in the stored IP addresses of the loaded buckets.
					ipTable.setIP(bucketMap);
				}
			}
			catch (SQLException x) {
				throw new OperationFailedException(userMsg, x);
			}

			if (tracer.isLoggable(Level.FINEST))
				tracer.finer(bucketMap.values().toString());
			setProxy();
			// The first checker started here is what eventually clears feedPending and opens the
			// feed.
			startCheckConfigurationChange();
			validURLlimit = this.config.getMaxDocuments();

			// Scheduled with a 10000 ms delay, only when a URL table exists and no task is set
			// yet.
			if (URLTable.getInstance(config.getId()) != null && syncTask == null) {
		        syncTask = new SyncTask();
		        WebCrawler.schedule(syncTask, 10000L);
			}

			// Registers for configuration-change events; applyChange is this listener's callback.
			ConfigEventBroaker.register(config.getId(), this);
		}
	}


    /**
     * Starts a thread to insert the seed URLs.
     */
    public void startInsertStartURLs() {
    	// Runs handleSeedURLs on its own thread; exceptions there are logged, not thrown.
    	new HandleSeedURLTask().start();
    }



    /**
     * This tells this BucketManager is persistent or not.
     * @return always <code>true</code>
     */
	public boolean isPersistent() {
		return true;
	}


	private void setProxy()
	{
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				setProxy(bucket);
			}
		}
	}

	private void setProxy(Bucket bucket)
	{
		// The proxy is chosen per hostname; when there is none, both the address and the
		// credential are cleared so that an old proxy does not linger.
		final HTTPProxy p = config.getAgent().getProxy(bucket.getHostname());
		if (p != null) {
			bucket.setProxyAddress(p.getSocketAddress());
			bucket.setHTTPBasicProxyAuthorizationCredential(p.getHTTPBasicCredential());
		} else {
			bucket.setProxyAddress(null);
			bucket.setHTTPBasicProxyAuthorizationCredential(null);
		}
	}


    /**
     * Inserts the valid start URLs of this crawl space
     * into the URL store.
     */
    private void handleSeedURLs()
    {
    	// Invalid start URLs are skipped silently; the valid ones are passed to URLSorter with 0L,
    	// the maximum path depth and the space id.
    	final List<String> startURLs = config.getStartURLs();
    	final List<CURL> cList = new ArrayList<CURL>(startURLs.size());
    	for (String s : startURLs) {
    		CURL curl = new CURL(s);
    		if (!curl.isValid())
    			continue;
    		cList.add(curl);
    	}

        URLSorter.instance().
                insert(cList,
                       0L,
                       this,
                       config.getMaxPathDepth(),
                       config.getId());
    }


	/**
	 * Gets the number of buckets contained in this manager.
	 */
	public int count()
	{
		return bucketMap.size();
	}



	/**
	 * With good set to true, counts buckets with good DNS; with false, counts the rest. Example: 3
	 * good and 2 bad buckets give 3 and 2.
	 */
	public int countBucketsInDNSState(boolean good) {
		int rc = 0;
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				if (bucket.hasGoodDNS()) {
					if (good) {
						rc++;
					}
				}
				else if (!good) {
					rc++;
				}
			}
		}
		return rc;
	}


	/**
	 * Returns a copy, so the caller can iterate it without holding the map's monitor.
	 */
	public List<Bucket> getBucketsForDNSUpdate() {
		final List<Bucket> list = new ArrayList<Bucket>();
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				if (bucket.needsDNSUpdate()) {
					list.add(bucket);
				}
			}
		}
		return list;
	}


	/**
	 * counts buckets in specified state.
	 * @param state State
	 * @return number of buckets in the state.
	 */
	public int countBucketsInState(Bucket.State state) {
		int rc = 0;
		if (tracer.isLoggable(Level.FINER))
			tracer.finer("***");
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				if (bucket.getBucketState() == state) {
					if (tracer.isLoggable(Level.FINER))
						tracer.finer("State "+state+" "+bucket);
					rc++;
				}
			}
		}
		return rc;
	}

	/**
	 * Runs at most once every 5 seconds: a call at t=12000 sets the next allowed time to 17000,
	 * and calls before then add nothing. It is called from getEmptyBucket while that method holds
	 * the emptyBuckets monitor.
	 */
	private void _activateBuckets()
	{
		final long now = System.currentTimeMillis();
		if (now < nextURLScanAllowed) return;
		nextURLScanAllowed = now + 5000L; // 5 seconds.
		if (tracer.isLoggable(Level.FINER))
			tracer.finer("activating buckets");
		final List<Bucket> list = new ArrayList<Bucket>();
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				// Each activatable bucket is switched to scanning and queued for getEmptyBucket.
				if (bucket.isActivatable()) {
					bucket.startScanning();
					list.add(bucket);
				}
			}
		}
		emptyBuckets.addAll(list);
	}

	/**
	 * Robots updates are offered only to buckets whose DNS is good, since robots.txt cannot be
	 * fetched without an address.
	 */
	public List<Bucket> getBucketsForRobotsUpdate() {
		final List<Bucket> list = new ArrayList<Bucket>();
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				if (bucket.needsRobotsUpdate()) {
					if (bucket.hasGoodDNS()) {
						list.add(bucket);
					}
				}
			}
		}
		return list;
	}

	/**
	 * Also dumps the detailed status of each bucket it reports.
	 */
	public List<ActiveBucketInfo> getActiveBucketInfo()
	{
		final List<ActiveBucketInfo> activeInfo = new ArrayList<ActiveBucketInfo>();
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				if (bucket.getBucketState() == Bucket.State.CRAWLING) {
					activeInfo.add(new ActiveBucketInfo(bucket));
					bucket.dumpDetailStatus();
				}
			}
		}
		return activeInfo;
	}

	/**
	 * get a bucket which is not being crawled.
	 * @return a bucket.
	 */
	public Bucket getEmptyBucket()
	{
		// A new activation scan is tried only when the queue is empty.
		synchronized (emptyBuckets) {
			if (emptyBuckets.size() == 0) {
				_activateBuckets();
			}
			if (emptyBuckets.size() == 0) {
				return null;
			}
			Bucket bucket = null;
			// When fewer than half the limit are crawling, the first volatile bucket in the queue
			// is taken; otherwise the last element is. Example: limit 10 with 4 crawling gives 4 <
			// 5, so volatile buckets are preferred; with 5 crawling, the last bucket is taken.
			if (_preferVolatileBuckets()) {
				final ListIterator<Bucket> iter = emptyBuckets.listIterator();
				if (iter != null) {
					while (iter.hasNext()) {
						final Bucket b = iter.next();
						if (b.isVolatile()) {
							iter.remove();
							bucket = b;
							break;
						}
					}
				}
			}
			if (bucket == null) {
				final int n = emptyBuckets.size()-1;
				if (n >= 0) {
					bucket = emptyBuckets.remove(n);
				}
			}
			// A bucket whose robots.txt needs no update gets its stored rules loaded before it is
			// handed out.
			if (bucket != null && !bucket.needsRobotsUpdate()) {
				if (tracer.isLoggable(Level.FINER))
					tracer.finer("Buckets left "+emptyBuckets.size());
				setRobotsTxt(bucket);
			}
			return bucket;
		}
	}


	/**
	 * Updates robots.txt.
	 * @param bucket
	 */
	public void setRobotsTxt(Bucket bucket)
	{
		String robotsTxt = null;
		if (tracer.isLoggable(Level.FINE) && bucket.isLargeRobots())
			tracer.fine("Robots.txt is not refleshed "+bucket);
		// Nothing is loaded when robots.txt needs an update, has failed before or is large; the
		// bucket keeps its current rules.
		if (bucket.needsRobotsUpdate() || bucket.getRobotsFailCount() > 0 || bucket.isLargeRobots()) return;
		try {
			robotsTxt = RobotsTable.getInstance(config.getId()).getRobotsTxt(bucket.getHostHash().longValue());
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer("Set Robots "+bucket.getHostname()+" "+robotsTxt);
			}
		}
		catch (SQLException x) {
			final Message m = new Message("C4918W.MANAGER_FAILED_TO_LOAD_ROBOTS", bucket.getHostname());
			final ExtendedException wrapper = new ExtendedException(m, x);
			logger.log(Level.WARNING, wrapper);
			// On a database failure a fixed fallback value is set, so the bucket is still given
			// robots rules rather than none.
			robotsTxt = "D/";
		}
		bucket.setRobotsTxt(robotsTxt);
	}




	/**
	 * Tells if more empty buckets are needed or not.
	 * @return <code>true</code> if more buckets needed. <code>false</code> otherwise.
	 */
	public boolean needsMoreBucketsFilled()
	{
		// Compares the live count of CRAWLING buckets with bucketLimit, so the answer changes as
		// buckets start and stop.
		return countBucketsInState(Bucket.State.CRAWLING) < bucketLimit;
	}

	/*
	 * Tells if we should give preferences to volatile buckets
	 */
	private boolean _preferVolatileBuckets() {
		// Integer division: a limit of 5 gives a threshold of 2.
		return countBucketsInState(Bucket.State.CRAWLING) < bucketLimit/2;
	}


	public void addToReadyPool(Bucket bucket)
	{
		synchronized (readyBuckets) {
			readyBuckets.add(bucket);
		}
	}


	/**
	 * Pick up a URL from one of the ready buckets.
	 * @return URL to crawl.
	 */
	public CrawlRec getCrawlRec()
	{
		// Nothing is handed out until the configuration check has cleared feedPending.
		if (feedPending) return null;

		Bucket bucket;
		synchronized (readyBuckets) {
			if (readyBuckets.size() == 0) return null;

			// The oldest ready bucket is removed, so it must be added again to be picked again;
			// takeCrawlRec runs outside the queue's monitor.
			bucket = readyBuckets.remove(0);
			if (bucket == null) return null;
		}
		return bucket.takeCrawlRec();
	}

	/**
	 * Gets the number of how many buckets are allowed.
	 * @return the number of allowed buckets.
	 */
	public int getBucketLimit()
	{
		return bucketLimit;
	}

	/**
	 * Sets the limit of how many buckets are allowed.
	 * @param n the maximum number of buckets.
	 */
	public void setBucketLimit(int n)
	{
		bucketLimit = n;
	}

	/**
	 * Gets the crawl space configuration.
	 * @return CrawlSpaceConfig
	 */
	public CrawlSpaceConfig getConfig()
	{
		return config;
	}

	void terminate()
	{
		// Stays recorded so that getTerminateTime reports when the manager stopped.
		terminateTime = System.currentTimeMillis();

		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				// A RuntimeException from one bucket is traced and does not stop the other buckets
				// from terminating.
				try {
					if (bucket.getBucketState() != Bucket.State.INACTIVE)
						bucket.terminate();
				}
				catch (RuntimeException x) {
					if (tracer.isLoggable(Level.FINE))
						tracer.log(Level.FINE, "terminating", x);
				}
			}
		}
		// Collected references are pruned; each live checker is aborted and joined for at most 10
		// seconds.
		ListIterator<WeakReference<ConfigChecker>> li = checkers.listIterator();
		while (li.hasNext()) {
			final WeakReference<ConfigChecker> wr = li.next();
			final ConfigChecker c = wr.get();
			if (c == null) {
				li.remove();
			}
			else {
				if (!c.isAborted()) c.abort();
				if (c.isAlive()) {
					try {
						c.join(10000L);
						if (tracer.isLoggable(Level.FINE) && c.isAlive()) {
							tracer.log(Level.FINE, "checker isn't terminated");
						}
					}
					catch (InterruptedException x) {
						x.printStackTrace();
					}
				}
			}
		}
		// Cancelling stops further count refreshes; clearing the field lets the constructor's null
		// check work again.
		if (syncTask != null) {
			syncTask.cancel();
			syncTask = null;
		}

		// Marks the configuration invalid after buckets, checkers and the sync task have been
		// stopped.
		config.setValid(false);
	}

	private void startCheckConfigurationChange()
	{
		lock.lock();
		try {
			// The old checker is only flagged; it keeps running but returns before storing the new
			// hash.
			if (checker != null && checker.isAlive()) {
				checker.abort();
			}
			checker = new ConfigChecker();
			checker.start();
			synchronized (checkers) {
				checkers.add(new WeakReference<ConfigChecker>(checker));
			}
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Compares each stored slot with the current hash and resets buckets and URLs for the
	 * categories that changed. It skips that reset when the stored hash was missing, and stores
	 * the new hash last unless the checker was aborted.
	 */
	private void checkConfigurationChange(ConfigChecker checker)
	{
		String id = config.getId();

		final SystemTable  all = SystemTable.getInstance(id);
		if (all == null) return;
		// The flag is cleared only when forceRefresh returns a non-negative value, so a failed
		// refresh is tried again on the next check.
		if (all.isFoeceUpdateScheduled()) {
			if (URLTable.getInstance(id).forceRefresh() >= 0) {
				all.setFoeceUpdateScheduled(false);
			}
		}

		// The feed opens here, before the hash comparison and any recrawl.
		feedPending = false;
		byte[] oldHash = getConfigHash(all);
		boolean fullCrawlNeeded = false;
		// A missing or short hash means a full crawl. It is padded with zeros so that all nine
		// slots can be read; for example, a 40-byte hash keeps five slots and the last four read
		// as zero.
		if (oldHash == null || oldHash.length < BucketManager.HASH_SIZE) {
			fullCrawlNeeded = true;
			final byte[] tmp = new byte[BucketManager.HASH_SIZE];
			if (oldHash != null)  {
				System.arraycopy(oldHash, 0, tmp, 0, oldHash.length);
			}
			oldHash = tmp;
		}
		// Each get advances the buffer's position, so the comparisons must run in the same order
		// as the puts into curr; reordering them would compare against the wrong slot.
		final LongBuffer ob = ByteBuffer.wrap(oldHash).asLongBuffer();
		final ByteBuffer bb = ByteBuffer.allocate(HASH_SIZE);
		final LongBuffer curr = bb.asLongBuffer();
		boolean needsHttps = false;
		boolean needsHttp = false;
		boolean needsRobots = false;
		boolean needsDns = false;
		WebSpace webSpace = null;

		long v = config.getHash(PublishableConfig.HashType.ALL);
		// A change to the ALL hash sets every reset flag.
		boolean d = v != ob.get();
		if (d) {
			needsHttps = true;
			needsHttp = true;
			needsRobots = true;
			needsDns = true;
		}
		curr.put(v);

		v = config.getHash(PublishableConfig.HashType.DNS);
		d = v != ob.get();
		if (d) {
			needsDns = true;
		}
		curr.put(v);

		v = config.getHash(PublishableConfig.HashType.ROBOTS);
		d = v != ob.get();
		if (d) {
			needsRobots = true;
		}
		curr.put(v);

		v = config.getHash(PublishableConfig.HashType.HTTP);
		d = v != ob.get();
		if (d) {
			needsHttp = true;
		}
		curr.put(v);

		v = config.getHash(PublishableConfig.HashType.HTTPS);
		d = v != ob.get();
		if (d) {
			needsHttps = true;
		}
		curr.put(v);


		// A rule change loads the web space for the URL table recrawl and forces an HTTP reset.
		v = config.getRule().getHash(PublishableConfig.HashType.RULE);
		d = v != ob.get();
		if (d) {
			webSpace = config.getWebSpace();
			needsHttp = true;
		}
		curr.put(v);

		v = config.getHash(PublishableConfig.HashType.BASIC_AUTH);
		d = v != ob.get();
		boolean authChanged = false;
		if (d) {
			needsHttp = true;
			authChanged = true;
		}
		curr.put(v);

		v = config.getHash(PublishableConfig.HashType.FORM_BASE_AUTH);
		d = v != ob.get();
		boolean formAuthChanged = false;
		if (d) {
			needsHttp = true;
			formAuthChanged = true;
		}
		curr.put(v);

		v = config.getHash(PublishableConfig.HashType.PROXY);
		d = v != ob.get();
		boolean proxyChanged = false;
		if (d) {
			proxyChanged = true;
			needsHttp = true;
		}
		curr.put(v);

		// When a full crawl is needed, no buckets are reset; only the new hash is stored below.
		if (!fullCrawlNeeded) {
			if (tracer.isLoggable(Level.INFO))
				tracer.info("Reset "+(needsDns? "DNS " : " ")
						       	   +(needsRobots? "Robots " : " ")
						       	   +(needsHttp? "HTTP " : needsHttps? "HTTPS " : ""));

			synchronized(bucketMap) {
				if (tracer.isLoggable(Level.FINE)) tracer.fine("update buckets");
				// A proxy change without a robots change refetches robots.txt only for buckets
				// whose earlier fetch failed.
				if (!needsRobots && proxyChanged) {
					// crawl unavailable robots.txt
					// This might be broader than necessary.
					for (Bucket bucket : bucketMap.values()) {
						if (bucket.getRobotsFailCount() > 0) {
							bucket.recrawl(false, true);
						}
					}
				}

				if (needsHttp || needsHttps || needsDns || needsRobots) {
					for (Bucket bucket : bucketMap.values()) {
						if (needsDns || needsRobots) {
							bucket.recrawl(needsDns, needsRobots);
						}
						// A bucket is terminated if its protocol's flag is set and it is not
						// inactive, or if DNS or robots data it already holds (date > 0) must be
						// redone; every bucket is then activated.
						if ((((bucket.getProtocolNumber() == IPProto.S_PN_HTTP && needsHttp) ||
							(bucket.getProtocolNumber() == IPProto.S_PN_HTTPS && needsHttps)) &&
							bucket.getBucketState() != Bucket.State.INACTIVE) ||
							(needsDns && bucket.getDNSDate() > 0) ||
							(needsRobots && bucket.getRobotsDate() > 0)) {
							bucket.terminate();
						}
						bucket.activate();
					}
				}
				if (tracer.isLoggable(Level.FINE)) tracer.fine("buckets set recrawl");

				try {
					// Pending URL updates are flushed before the table recrawl; any failure is
					// ignored.
					URLUpdater.instance().flush();
				}
				catch (Exception x) {
					// ignored
				}
			}

			int n = 0;
			if (needsHttp) {
				n = URLTable.getInstance(id).recrawl(null, false, webSpace, this.config.getAgent(), proxyChanged, authChanged, formAuthChanged, checker);
			} else if (needsHttps) {
				n = URLTable.getInstance(id).recrawl("https://%", false, webSpace, this.config.getAgent(), proxyChanged, authChanged, formAuthChanged, checker);
			}
			if (tracer.isLoggable(Level.FINE))
				tracer.fine("Updated "+n);
		}

		// An aborted checker returns without storing the hash, so the next checker compares
		// against the old hash again.
		if (checker != null) {
			// double check
			if (checker.isAborted()) {
				return;
			}
		}
		// Stored under key 0, the key getConfigHash reads.
		all.update(0, bb.array());
	}

	private byte[] getConfigHash(SystemTable all) {
		byte[] oldHash = null;
		try {
			// A SQLException leaves null, which callers treat as a missing hash and therefore a
			// full crawl.
			oldHash = all.get(0);
		}
		catch (SQLException x) {
			if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, "The configuration changes for "+config.getId()+" is forced.");
			}
		}
		return oldHash;
	}

    /**
     * Function to determine if crawl should continue
     * when new URL seen
     * @return true if crawl should continue
     */
    public boolean canCrawlNewURL()
    {
    	// A negative limit means no limit. Example: limit 100 with count 100 gives false.
    	return validURLlimit < 0 || validURLcount < validURLlimit;
    }

    public void recordCrawled(CrawlRec oldRec)
    {
    	// robots.txt fetches are not counted.
    	if (oldRec.getURL().isRobots()) return;

    	// Only transitions count: unsuccessful to successful adds one, successful to unsuccessful
    	// removes one, and successful to successful leaves the count unchanged.
    	if (!HTTPCategory.successful(oldRec.getOldHTTPStatus()) &&
    			HTTPCategory.successful(oldRec.getNewHTTPStatus())) {
    		validURLcount ++;
    	}
    	if (HTTPCategory.successful(oldRec.getOldHTTPStatus()) &&
    			!HTTPCategory.successful(oldRec.getNewHTTPStatus())) {
    		validURLcount --;
    	}
    }

    public int getValidURLcount()
    {
    	return validURLcount;
    }

    /**
     * Returns a copy of the buckets in CRAWLING state.
     */
    public List<Bucket> getActiveBuckets() {
    	final List<Bucket> list = new ArrayList<Bucket>();
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				if (bucket.getBucketState() == Bucket.State.CRAWLING) {
                	list.add(bucket);
				}
			}
		}
		return list;
    }

    public String toString()
    {
    	return getConfig().getId();
    }

    /**
     * Does a full recrawl of this crawl space.
     * This function is wrapper of
     * <pre>
     * URLTable.getInstance().recrawl(null, true, null, null, false, false, false, null)
     * </pre>
     */
    public void fullRecrawl()
    {
     	// The second argument is true and no web space, agent or checker is passed, unlike the
     	// configuration-driven recrawl.
     	URLTable.getInstance(config.getId()).recrawl(null, true, null, null, false, false, false, null);

    }

	/**
	 * Gets the time this manager is terminated.
	 * @return time this manager is terminated. If it isn't terminated, then 0.
	 */
	long getTerminateTime()
	{
		return terminateTime;
	}

	/**
	 * Forces all buckets to terminate now.
	 *
	 *  @see BucketManager#terminate
	 */
	void forceStop()
	{
		// Unlike terminate, this calls forceTerminate on every bucket, whatever its state.
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				bucket.forceTerminate();
			}
		}
	}

	/**
	 * Dumps the current status.
	 * @param sb StringBuilder to write the status.
	 */
	public void snap(StringBuilder sb)
	{
		// Writes "URLCount count/limit/reported", using 0 when no monitor exists, followed by each
		// bucket's debug information.
		sb.append("URLCount ").append(validURLcount).append("/").append(validURLlimit);
		WCMonitor monitor = WCMonitor.forName(config.getId());
		sb.append("/").append(monitor == null? 0 : monitor.getNURLsReportedThisSession());
		sb.append("\nBuckets\n");
		synchronized(bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				bucket.debugInfo(sb);
			}
		}
	}


	/*
	 * A thread to insert the seed URLs.
	 */
    private class HandleSeedURLTask
    extends Thread
    {
    	public void run() {
    		try {
		    	BucketManager.this.handleSeedURLs();
    		}
    		catch (Exception x) {
    			logger.log(Level.WARNING, "G0006E.CAUSED_BY", x);
    		}
    	}
    }

    /*
     * Asynchronously updates the count information.
     */
    private class SyncTask
    extends TimerTask
    {
    	SyncTask() {
    	}
    	/**
    	 * Replaces validURLcount with the URL table's count, overwriting any changes recordCrawled
    	 * made since the last run.
    	 */
    	public void run() {
    		URLTable url = URLTable.getInstance(config.getId());
    		if (url != null)
    			validURLcount = url.getValidUrlCount();
    	}
    }


    /**
     * Runs one pass of checkConfigurationChange on its own thread; the name holds the hex hash
     * code, so concurrent checkers can be told apart.
     */
    public class ConfigChecker
    extends Thread
    {
    	/**
    	 * Set by abort; checkConfigurationChange reads it before storing the new hash, and the
    	 * checker is also passed to the URL table recrawl.
    	 */
    	private boolean aborted;
    	public ConfigChecker() {
    		super();
    		setName("WebConfigUpdater_"+Integer.toHexString(hashCode()));
    	}
		/**
		 * Exceptions are printed, and the thread ends without storing the hash.
		 */
		public void run() {
			try {
				BucketManager.this.checkConfigurationChange(this);
			}
			catch (Exception x) {
				x.printStackTrace();
			}
		}

		private void abort() {
			aborted = true;
		}

		public boolean isAborted()
		{
			return aborted;
		}
    }


	/**
	 * The feed is paused first. The configuration is then reloaded by id, the limit and proxies
	 * are refreshed and each bucket is reconfigured. A new checker starts and later reopens the
	 * feed, and the seed URLs are inserted again on their own thread.
	 */
	public void applyChange() {
		feedPending = true;
		this.config = CrawlSpaceConfig.forName(this.config.getId());
		validURLlimit = this.config.getMaxDocuments();
		setProxy();
		synchronized (bucketMap) {
			for (Bucket bucket : bucketMap.values()) {
				bucket.configure();
			}
		}
		startCheckConfigurationChange();
	    startInsertStartURLs();
	}



}
