/*
 * Gathers monitoring data on the crawler and on each crawl space, and returns it as XML strings. A
 * static registry holds one WCMonitor per crawl-space id. forName creates or returns the instance,
 * registers it for configuration changes and binds the space's bucket manager lazily. The status
 * getters read counts from the bucket managers, URLInserter, URLTable and the crawler threads and
 * write them through XMLTagger. Crawling code feeds recordRecentlyCrawledURL, which fills a ring
 * of recent URLs and a running count; startMonitor schedules an inner timer task that samples that
 * count to derive throughput, idle detection and a count history.
 */
package com.ibm.es.nuvo.crawler.web.admin;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.CrawlerMonitor.CrawlerState;
import com.ibm.es.nuvo.crawler.URIStatus;
import com.ibm.es.nuvo.crawler.web.Ant;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.bucket.ActiveBucketInfo;
import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.BucketManager;
import com.ibm.es.nuvo.crawler.web.bucket.FederatedBucketManager;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigChangeListener;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigEventBroaker;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.URLInserter;
import com.ibm.es.nuvo.crawler.web.db.tables.URLTable;
import com.ibm.es.nuvo.crawler.web.error.GenericException;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.XMLTagger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

public class WCMonitor implements ConfigChangeListener {
	private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +"The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Each constant is a distinct bit, so a caller ORs them into the mask for getCrawlSpaceStatus;
	 * for example ENABLE_CRAWL_RATE | ENABLE_PAGE_SAVED gives 0x88, which emits only CrawlRate and
	 * NumUniquePagesSaved.
	 */
	public static final int ENABLE_SITE_WITH_DNS		= 0x1;		
	public static final int ENABLE_SITE_DISCOVERED		= 0x2;		
	public static final int ENABLE_URL_DISCOVERED		= 0x4;		
	public static final int ENABLE_PAGE_SAVED			= 0x8;		
	public static final int ENABLE_URLS_CRAWLED			= 0x10;		
	public static final int ENABLE_OVERDUE_URLS			= 0x20;		
	public static final int ENABLE_HTTP_CODE_DISTRIBUTION	= 0x40;	
	public static final int ENABLE_CRAWL_RATE			= 0x80;		
	public static final int ENABLE_RECENT_URL			= 0x100;	
	public static final int ENABLE_URLS_THIS_SESSION	= 0x200;	
	
	private static ExtendedLogger logger = Loggers.logger;
	
	/**
	 * Keyed by crawl-space id, or by ConfigEventBroaker.GLOBAL when forName gets null; entries
	 * stay until drop removes them.
	 */
	private static Map<String, WCMonitor> instances = new HashMap<String, WCMonitor> ();
	private String id;
	private BucketManager manager;
	/**
	 * Starts INACTIVE, so the first setState to any other state triggers applyChange.
	 */
	private CrawlerState state = CrawlerState.INACTIVE;
	
	/**
	 * getURLStatus reads these by index, so their order must stay fixed.
	 */
	private static final String[] INFO_COLUMNS = {
		"crawldate",	// CRAWLDATE
		"recrawldate",	// RECRAWLDATE
		"httpcode",		// HTTPCODE
		"discoverer",	// DISCOVERER
		"flags1",		// FLAGS1
		"modifieddate",	// MODIFIEDDATE
		"urlstr",		// URLSTR
	};
	
	private boolean					m_atValidURLLimit;
	/**
	 * Ring of recent URLs; a URL goes to slot (count % length), so once full, the newest
	 * overwrites the oldest. Stays null until setRecordURLLimit runs, and recording is skipped
	 * while it is null.
	 */
	private String[]				m_recentlyCrawledURLs;
	/**
	 * Only recordRecentlyCrawledURL changes this, raising it once for each non-null URL recorded;
	 * it doubles as the ring's write position and as the counter the throughput task samples.
	 */
	private int						m_nURLsReportedThisSession = 0;
	private Lock					lock = new ReentrantLock ();
	/**
	 * Null until startMonitor and again after stopMonitor; every reader checks for null before
	 * using it.
	 */
	private ThoughputMonitor		throughputMonitor; 
	
	/**
	 * A null id selects the global monitor. setManager runs on every lookup, not only at creation,
	 * so a space whose bucket manager did not exist yet gets bound on a later call.
	 */
	public static synchronized WCMonitor forName(String id) {
		if (id == null)
			id = ConfigEventBroaker.GLOBAL;
		
		WCMonitor ctx = instances.get(id);
		if (ctx == null) {
			synchronized (instances) {
				ctx = instances.get(id);
				if (ctx == null) {
					ctx = new WCMonitor(id);
					instances.put(id, ctx);
				}
			}
		}
		
		if (ctx != null)
			ctx.setManager();
		
		return ctx;
	}
	
	/**
	 * Only removes the registry entry; a later forName with the same id builds and registers a
	 * fresh instance.
	 */
	public static void drop(String id) {
		synchronized (instances) {
			instances.remove(id);
		}
	}

	private boolean isActiveSpace () {
		return isActiveSpace (id);
	}
	
	/**
	 * The global id always counts as active, whatever the federated manager reports.
	 */
	public static boolean isActiveSpace (String id) {
		return FederatedBucketManager.instance().isActive (id)
				|| ConfigEventBroaker.GLOBAL.equals (id);
	}
	
	/**
	 * applyChange runs before registration so an already active space gets its URL ring sized at
	 * once; setManager then binds the bucket manager if one exists.
	 */
	private WCMonitor (String id) {
		super ();
		this.id = id;
		applyChange ();
		ConfigEventBroaker.register(id, this);
		setManager ();
	}
	
	/**
	 * Binds at most once: after manager is non-null it is never replaced here, and a null result
	 * from getManager simply leaves it for the next call.
	 */
	private void setManager () {
		/*
		 * Note that the global monitor does not need crawl space specific bucket manager.
		 */
		if (manager == null && !ConfigEventBroaker.GLOBAL.equals(id))
			manager = FederatedBucketManager.instance ().getManager (id);
	}
	
	public String getCrawlerStatus () {
		setManager ();
		
		// Crawler thread statuses
		Map states = Ant.instance().getUserAgentStates();
		
		XMLTagger tagger = new XMLTagger();
		addHeader (tagger);
    	
		tagger.openStartElement("CrawlerStatus");
    	tagger.closeTag();
    	
    	// Count is the number of distinct thread states and Total the sum of their counts; with
    	// states {A=3, B=2} that gives Count=2, Total=5.
    	int cnt = 0;
    	for (Iterator i = states.values().iterator(); i.hasNext(); )
    		cnt += ((Integer)i.next()).intValue();
    	tagger.openStartElement("CrawlerThreadStateDist");
    	tagger.writeAttr("Count", states.size());
    	tagger.writeAttr("Total", cnt);
    	tagger.closeTag();
    	
    	for (Iterator i = states.entrySet().iterator(); i.hasNext(); ) {
    		Map.Entry e = (Map.Entry) i.next();
    		tagger.openStartElement("CrawlerThreadState");
    		tagger.writeAttr("State", (String)e.getKey());
    		tagger.writeAttr("Count", ((Integer)e.getValue()).intValue());
    		tagger.closeEndElementTag();
    	}
    	tagger.endElement("CrawlerThreadStateDist");
    	
    	// Thread loads
    	double[] loads = Ant.instance().getLoad();
    	tagger.openStartElement("CrawlerThreadStatistics");
    	tagger.closeTag();
    	for (int i = 0; i < loads.length; i++) {
    		tagger.openStartElement("CrawlerThread");
    		tagger.writeAttr("ID", i);
    		tagger.writeAttr("LoadAverage", loads[i]);
    		tagger.closeEndElementTag();
    	}
    	tagger.endElement("CrawlerThreadStatistics");
		
		// List active buckets
		List list = FederatedBucketManager.instance().getActiveBucketInfo();
		
		tagger.openStartElement("ActiveBucketList");
		tagger.writeAttr("Count", list.size());
		tagger.closeTag();
    	int total = 0;
    	int crawled = 0;
		if (list.size() > 0) {
	    	for (Iterator i = list.iterator(); i.hasNext(); ) {
	    		ActiveBucketInfo info = (ActiveBucketInfo) i.next();
	    		tagger.openStartElement("ActiveBucket");
	    		tagger.writeAttr("CrawlerID", info.getId());
	    		tagger.writeAttr("URL", info.getUrl().toString());
	    		tagger.writeAttr("Total", info.getActivatedURLs());
	    		tagger.writeAttr("Crawled", info.getCrawledURLs());
	    		tagger.writeAttr("TimeRem", info.getRemainingTime());
	    		tagger.writeAttr("Duration", info.getElapsedTime());
	    		tagger.writeAttr("Interval", info.getInterval());
	    		tagger.closeEndElementTag();
	    		total += info.countActivatedURLs();
	    		crawled += info.coutnCrawledURLs();
	    	}
		}
    	tagger.endElement("ActiveBucketList");
		list.clear();
		
		tagger.endElement("CrawlerStatus");
		
		return tagger.getXML();
	}
	
	/**
	 * A negative mask sets bit 0x80 and bit 0x200, and 0x100 as well, so all three top-level
	 * sections appear; getCrawlStatus then widens it to 0xFFFF for the remaining ones.
	 */
	public String getCrawlSpaceStatus (int mask) {
		setManager ();
		XMLTagger tagger = new XMLTagger();
		addHeader(tagger);
    	tagger.openStartElement("CrawlSpaceStatus");
    	tagger.closeTag();
    	
    	tagger.openStartElement("State");
    	tagger.closeTag();
    	// Writes the raw state field, not getState(), so a CRAWLING space with no throughput still
    	// shows as CRAWLING here.
    	tagger.writeText(state.toString());
    	tagger.endElement("State");
    	
    	if ((mask & ENABLE_CRAWL_RATE) > 0) {
    		double v = getThroughput();
    		tagger.openStartElement("CrawlRate");
    		tagger.writeAttr("Value", v);
    		tagger.closeEndElementTag();
    	}
    	
    	if ((mask & ENABLE_URLS_THIS_SESSION) > 0) {
    		tagger.openStartElement("NumURLsThisSession");
    		tagger.writeAttr("Value", getNURLsReportedThisSession());
    		tagger.closeEndElementTag();
    	}
    	
    	if ((mask & ENABLE_RECENT_URL) > 0) {
    		List urls = getRecentlyCrawledURLs();
    		tagger.openStartElement("RecentlyCrawledURLList");
    		// The list is oldest first, and it is empty when nothing has been recorded.
    		tagger.writeAttr("Count", urls == null ? 0L : urls.size());
    		tagger.closeTag();
        	if (urls != null && urls.size() > 0) {
        		for (Iterator i = urls.iterator(); i.hasNext(); ) {
        			tagger.openStartElement("RecentlyCrawledURL");
        			tagger.writeAttr("URL", (String)i.next());
        			tagger.closeEndElementTag();
        		}
        	}
        	tagger.endElement("RecentlyCrawledURLList");
    	}
    	
		getCrawlStatus (tagger, mask);
		
    	tagger.endElement("CrawlSpaceStatus");
    	
    	return tagger.getXML();
	}
	
	/**
	 * Sections are tried in the order below, not in bit order. Any exception ends the remaining
	 * sections and is logged as a warning; the caller still receives the document built so far.
	 */
	private void getCrawlStatus (XMLTagger tagger, int mask) {
		if (mask < 0)
			mask = 0xFFFF;
		
		try {
			if ((mask & ENABLE_SITE_DISCOVERED) != 0)
				getSitesDiscovered (tagger);
			if ((mask & ENABLE_SITE_WITH_DNS) != 0)
				getSitesWDNS (tagger);
			if ((mask & ENABLE_URL_DISCOVERED) != 0)
				getURLsDiscovered (tagger);
			if ((mask & ENABLE_PAGE_SAVED) != 0)
				getPagesSaved (tagger);
			if ((mask & ENABLE_URLS_CRAWLED) != 0)
				getURLsCrawled (tagger);
			if ((mask & ENABLE_OVERDUE_URLS) != 0)
				getURLsOverdue (tagger);
			if ((mask & ENABLE_HTTP_CODE_DISTRIBUTION) != 0)
				getHttpCodeDistribution (tagger);
		} catch (Throwable e) {
			ExtendedException ee = new ExtendedException("C4919W.MONITOR_FAIL", e);
			logger.log(Level.WARNING, ee);
		}
	}
	
	private void getSitesDiscovered (XMLTagger tagger) throws Exception {
		tagger.openStartElement("NumSitesDiscovered");
		// Looks the manager up on each call instead of using the cached field, and writes 0 when
		// the space has none.
		BucketManager bm = FederatedBucketManager.instance ().getManager (id);
		tagger.writeAttr ("Value", bm == null ? 0L : bm.count ());
		tagger.closeEndElementTag ();
	}

	private void getSitesWDNS (XMLTagger tagger) throws Exception {
		tagger.openStartElement("NumSitesWithDNS");
		BucketManager bm = FederatedBucketManager.instance ().getManager (id);
		tagger.writeAttr("Value", bm == null ? 0L : bm.countBucketsInDNSState (true));
		tagger.closeEndElementTag();
	}

	private void getURLsDiscovered (XMLTagger tagger) throws Exception {
		tagger.openStartElement("NumURLsDiscovered");
		tagger.writeAttr("Value", URLInserter.instance().getNumInserted(id));
		tagger.closeEndElementTag();
	}

	private void getPagesSaved (XMLTagger tagger) throws Exception {
		tagger.openStartElement("NumUniquePagesSaved");
		// Uses the cached manager field, so it reports 0 until setManager has bound one.
		tagger.writeAttr("Value", manager == null ? 0L : manager.getValidURLcount ());
		tagger.closeEndElementTag();
	}

	private void getURLsCrawled (XMLTagger tagger) throws SQLException, WCException {
		tagger.openStartElement("NumURLsCrawled");
		URLTable ut = URLTable.getInstance (id);
		tagger.writeAttr("Value", ut == null ? 0L : ut.countCrawledURL ());
		tagger.closeEndElementTag();
	}

	private void getURLsOverdue (XMLTagger tagger) throws Exception {
		tagger.openStartElement("NumURLsOverdue");
		URLTable ut = URLTable.getInstance (id);
		tagger.writeAttr("Value", ut == null ? 0L : ut.countOverDueUrl ());
		tagger.closeEndElementTag();
	}

	private void getHttpCodeDistribution (XMLTagger tagger) throws Exception {
		URLTable ut = URLTable.getInstance (id);
		// A missing URL table yields an empty map, which produces Count=0 and Total=0 with no
		// HTTPCode children.
		Map dist = ut == null ? new HashMap () : ut.getCodeDistribution (null);
		int total = 0;
		for (Iterator i = dist.values().iterator(); i.hasNext(); )
			total += ((Integer)i.next()).intValue();
		tagger.openStartElement("HTTPCodeDist");
		tagger.writeAttr("Count", dist.size());
		tagger.writeAttr("Total", total);
		tagger.closeTag();
		for (Iterator i = dist.entrySet ().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry) i.next();
			tagger.openStartElement("HTTPCode");
			tagger.writeAttr("Code", ((Integer)entry.getKey()).intValue());
			tagger.writeAttr("Count", ((Integer)entry.getValue()).intValue());
			tagger.closeEndElementTag();
		}
		tagger.endElement("HTTPCodeDist");
	}
	
	/**
	 * Each XML document starts with a version 1.0 / UTF-8 xml declaration written as a processing
	 * instruction.
	 */
	private void addHeader (XMLTagger tagger) {
		tagger.startPI("xml");
		tagger.writeAttr("version", "1.0");
		tagger.writeAttr("encoding", "UTF-8");
		tagger.endPI();
	}
	
	/**
	 * A max of zero or less means no limit; otherwise the count is capped. For example, with 10
	 * sites and max 4, Count is 4 and the loop emits four entries.
	 */
	public String getSitesWithoutDNS (int max) {
		StringBuilder sb = new StringBuilder ();
		List sites = FederatedBucketManager.instance ().getBucketsForDNSUpdate ();
		int total = sites.size ();
		
		if (max > 0 && total > max)
			total = max;
		
		sb.append("<SitesWithoutDNSList Count=\"").append(total).append("\">\n");
		// The loop is driven by the decrementing total, not by hasNext, which is why total is
		// capped to the list size first.
		for (Iterator i = sites.iterator(); total-- > 0;) {
			String site = ((Bucket) i.next()).siteURL("/").toString();
            // The site string comes from a URL and goes into an attribute, so it is escaped before
            // being appended by hand.
            site = XMLTagger.escapeXMLValue(site);
			sb.append(" <SiteWithoutDNS URL=\"").append(site).append("\"/>\n");
		}
		sites.clear();
		sb.append("</SitesWithoutDNSList>\n");
		
		return sb.toString();
	}

    /**
     * Creates and returns XML string of crawler's status on the specified URL. 
	 */
	public String getURLStatus (String url) throws GenericException {
		String methodName = "getURLStatus";
		
		// check parameter
		if (url == null || url.length() == 0) {
			// A null or empty URL is traced and rejected before any table access.
			GenericException ge = new GenericException ("G0002I.TRACE_MESSAGE", new Object[] {url + " " + methodName});
			Loggers.tracer.log (Level.WARNING, "G0002I.TRACE_MESSAGE", url + " " + methodName);
			throw ge;
		}
		
		// retrieve URL information
		CURL c = new CURL(url);
		
		// default values
		String status = "Not found";
		int crawlDate = 0;
		int recrawlDate = 0;
		int httpCode = 0;
		int flags = 0;
		int modifiedTime = 0;
		String referringUrl = "(unknown)";
		
		// An unparsable URL is reported with status Invalid and all defaults, without touching the
		// table.
		if (!c.isValid()) {
			status = "Invalid";
		} else {
			try {
				// The row is keyed by the URL's hash; the property names come from INFO_COLUMNS by
				// index.
				Properties info = URLTable.getInstance(id).getUrlInfo(c.getURLHash().longValue());
				crawlDate = Integer.parseInt(info.getProperty(INFO_COLUMNS[0], "0"));
				recrawlDate = Integer.parseInt(info.getProperty(INFO_COLUMNS[1], "0"));
				httpCode = Integer.parseInt(info.getProperty(INFO_COLUMNS[2], "0"));
				flags = Integer.parseInt(info.getProperty(INFO_COLUMNS[4], "0"));
				modifiedTime = Integer.parseInt(info.getProperty(INFO_COLUMNS[5], "0"));
				// The discoverer column holds the hash of the referring URL, so a second lookup on
				// that hash reads its URL string. A missing discoverer falls back to hash 0, and a
				// row without URLSTR falls back to "(unknown)".
				referringUrl = URLTable.getInstance(id).getUrlInfo(Long.parseLong(info.getProperty(INFO_COLUMNS[3], "0")))
						.getProperty(INFO_COLUMNS[6], "(unknown)");
				// The fields above have defaults even when the row is absent, so only a non-empty
				// result marks the URL as Found.
				if (!info.isEmpty())
					status = "Found";
			} catch (Exception e) {
				// log only; the values not yet read keep their defaults
				Message msg = new Message ("C4920W.MONITOR_URL_STAT", url);
				ExtendedException ee = new ExtendedException(msg, e);
				logger.log(Level.WARNING, ee);
			}
		}
		
		// populate the return directive
		XMLTagger tagger = new XMLTagger();
		addHeader(tagger);
		tagger.openStartElement("URLStatus");
		tagger.closeTag();
		tagger.openStartElement("URL");
		tagger.writeAttr("Value", url);
		tagger.writeAttr("Status", status);
		tagger.closeEndElementTag();
		writeNamedValue(tagger, "LastCrawlDate", crawlDate);
		writeNamedValue(tagger, "NextCrawlDate", recrawlDate);
		writeNamedValue(tagger, "LastHTTPCode", httpCode);
		writeNamedValue(tagger, "ReferringURL", referringUrl);
		// Bit 0 of flags set means the page is not indexed; flags 3 gives No and flags 2 gives
		// Yes.
		writeNamedValue(tagger, "IndexFlag", (flags&1) == 0 ? "Yes" : "No");
		writeNamedValue(tagger, "LastModifiedTime", modifiedTime);
		tagger.endElement("URLStatus");
		
		// return
		return tagger.getXML();
	}
	
	private void writeNamedValue(XMLTagger tagger, String name, String value) {
		tagger.openStartElement(name);
		tagger.writeAttr("Value", value);
		tagger.closeEndElementTag();
	}

	private void writeNamedValue(XMLTagger tagger, String name, int value) {
		tagger.openStartElement(name);
		tagger.writeAttr("Value", value);
		tagger.closeEndElementTag();
	}
	
	public int getNURLsReportedThisSession() {
		return m_nURLsReportedThisSession;
	}
	
	/**
	 * Walks the ring starting at the slot to be written next, which holds the oldest entry. With
	 * length 3 and 5 URLs recorded (#0 to #4), slots 2, 0, 1 give #2, #3, #4; null slots from a
	 * ring not yet full are skipped.
	 */
	public List<String> getRecentlyCrawledURLs () {
		ArrayList<String> al = new ArrayList<String> ();
		if (m_nURLsReportedThisSession < 1)
			return al;
		synchronized (m_recentlyCrawledURLs) {
			int sz = m_recentlyCrawledURLs.length;
			for (int i = 0; i < sz; i++) {
				// Adding the count rotates the start to the oldest slot; the modulo keeps the
				// index inside the array.
				int slot = (i + m_nURLsReportedThisSession) % sz;
				String url = m_recentlyCrawledURLs[slot];
				if (url != null)
					al.add(url);
			}
		}
		return al;
	}
	
	/**
	 * Returns the number of URLs recorded across the sampling window, or 0.0 when no monitor is
	 * running.
	 */
	public double getThroughput () {
		if (throughputMonitor != null)
			synchronized (throughputMonitor) {
				return throughputMonitor.getThroughput ();
			}
		return 0.0;
	}
	
	/**
	 * Returns the document counts recorded by the throughput monitor, oldest first. 
	 */
	public List<Integer> getDocumentCount () {
		if (throughputMonitor != null)
			synchronized (throughputMonitor) {
				return throughputMonitor.getDocumentCount ();
			}
		return new ArrayList<Integer> (0);
	}
	
	
	public boolean isAtValidURLLimit() {
		return m_atValidURLLimit;
	}
	

	/**
	 * The lock makes the slot write and the increment one step; a zero-length ring still counts
	 * the URL but stores nothing.
	 */
	public void recordRecentlyCrawledURL (CURL curl) {
		if (curl == null || m_recentlyCrawledURLs == null)
			return;
		lock.lock ();
		try {
			if (m_recentlyCrawledURLs.length > 0)
				m_recentlyCrawledURLs[m_nURLsReportedThisSession % m_recentlyCrawledURLs.length] = curl.downstreamString();
			m_nURLsReportedThisSession++;
		} finally {
			lock.unlock ();
		}
	}
	
	public void setAtValidURLLimit(boolean at) {
		m_atValidURLLimit = at;
	}

	
	/**
	 * Reallocates only when the size changes and keeps the old entries from index 0 up to the
	 * smaller length. Existing positions keep their indexes while the write slot is count modulo
	 * the new length. A negative numURLs makes the array allocation throw
	 * NegativeArraySizeException.
	 */
	public void setRecordURLLimit (int numURLs) {
		lock.lock ();
		try {
			if (m_recentlyCrawledURLs == null || m_recentlyCrawledURLs.length != numURLs) {
				String[] record = new String[numURLs];
				if (m_recentlyCrawledURLs != null) {
					System.arraycopy(m_recentlyCrawledURLs, 0, record, 0, Math.min(m_recentlyCrawledURLs.length, numURLs));
				}
				m_recentlyCrawledURLs = record;
			}
		} finally {
			lock.unlock ();
		}
	}

	/**
	 * Skipped for the global monitor and for inactive spaces; otherwise the ring is sized from the
	 * space's getLogURL setting.
	 */
	public void applyChange () {
		if (!ConfigEventBroaker.GLOBAL.equals(id) && isActiveSpace()) {
			CrawlSpaceConfig cfg = CrawlSpaceConfig.forName (id);
			setRecordURLLimit(cfg.getLogURL());
		}
	}
	
	public void setState (CrawlerState state) {
		// allocate resources if necessary
		if (this.state == CrawlerState.INACTIVE && state != CrawlerState.INACTIVE)
			applyChange ();
		this.state = state;
	}
	
	public CrawlerState getState () {
		CrawlerState s = state;
		// A CRAWLING space is reported as IDLE once more than 30 consecutive samples showed no
		// change in the recorded count.
		if (s == CrawlerState.CRAWLING && throughputMonitor != null) {
			if (getThroughput () == 0.0 && throughputMonitor.getIdleCount () > 30)
				s = CrawlerState.IDLE;
		}
		return s;
	}
	
	/**
	 * Validates the URL the same way as getURLStatus; a space without a URL table gets an empty
	 * list instead of an exception.
	 */
	public List<URIStatus> getURLStatusReport(String url, int maxEntries) throws GenericException {
		String methodName = "getURLStatus";
		
		// check parameter
		if (url == null || url.length() == 0) {
			GenericException ge = new GenericException ("G0002I.TRACE_MESSAGE", new Object[] {url + " " + methodName});
			Loggers.tracer.log (Level.WARNING, "G0002I.TRACE_MESSAGE", url + " " + methodName);
			throw ge;
		}
		
		URLTable ut = URLTable.getInstance (id);
		if (ut == null)
			return new ArrayList<URIStatus> ();
		
		return ut.reportURLStatus (url, maxEntries);
	}
	
	/**
	 * Replaces any running monitor, so repeated calls never leave two sampling tasks feeding the
	 * same fields. A window of 60 gives 61 slots.
	 */
	public void startMonitor () {
		if (throughputMonitor != null)
			stopMonitor ();
		throughputMonitor = new ThoughputMonitor (60);
		WebCrawler.scheduleAtFixedRate (throughputMonitor, 1000, 1000);
	}
	
	public void stopMonitor () {
		if (throughputMonitor != null) {
			// Synchronizing on the task matches getThroughput and getDocumentCount, so a reader
			// holding the monitor finishes before it is cancelled and cleared.
			synchronized (throughputMonitor) {
				throughputMonitor.cancel ();
				throughputMonitor = null;
			}
		}
	}
	
	/**
	 * Samples the outer count into a fixed ring on each timer run; records holds cumulative counts
	 * and times holds the clock value of each sample.
	 */
	private class ThoughputMonitor extends TimerTask {
		private int[]	records;
		private long[] times;
		private int		count;
		private int		idleCount;
		private Lock	updateLock = new ReentrantLock ();
		
		public ThoughputMonitor (int k) {
			// A negative size becomes 1; the arrays get one extra slot so that k differences fit
			// between the oldest and newest sample.
			if (k < 0)
				k = 1;
			records = new int[k + 1];
			times = new long[k + 1];
		}
		
		/**
		 * With fewer than two samples there is no interval, so 0 is returned.
		 */
		public double getThroughput () {
			if (count < 2)
				return 0;
			
			updateLock.lock ();
			try {
				// tail is the slot written last and head is the oldest one still held. With 61
				// slots and count 70, tail is 8 (sample 69) and head is 9 (sample 9), so the
				// result covers 60 intervals.
				int tail = (count - 1)%records.length;
				int head = (count < records.length) ? 0 : count%records.length;
				return records[tail] - records[head];
			} finally {
				updateLock.unlock ();
			}
		}
		
		@Override
		public void run () {
			updateLock.lock ();
			try {
				// Sample number count goes to slot count modulo the length, overwriting the oldest
				// once the ring has wrapped.
				int slot = count%records.length;
				int v = m_nURLsReportedThisSession;	// assumes int operation is atomic
				records[slot] = v;
				times[slot] = System.currentTimeMillis ();
				count++;
			} finally {
				updateLock.unlock ();
			}
			
			// Counts consecutive samples with zero throughput; any change in the window resets the
			// count to 0.
			if (getThroughput () == 0.0)
				idleCount++;
			else
				idleCount = 0;
		}

		public int getIdleCount () {
			return idleCount;
		}

		public List<Integer> getDocumentCount () {
			ArrayList<Integer> list = new ArrayList<Integer> ();
			
			// convert cyclic array into linear array
			updateLock.lock ();
			try {
				// Before the ring wraps, slots 0 to count-1 are already in order. After it wraps,
				// reading starts at count modulo length, for example slot 9 when count is 70 with
				// 61 slots.
				if (count < records.length) {
					for (int i = 0; i < count; i++)
						list.add(records[i]);
				} else {
					for (int i = 0; i < records.length; i++) {
						int slot = (i + count)%records.length;
						list.add(records[slot]);
					}
				}
			} finally {
				updateLock.unlock ();
			}
			
			return list;
		}
	}
}
