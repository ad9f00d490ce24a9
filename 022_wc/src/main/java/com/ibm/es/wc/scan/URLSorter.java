/*
 * Receives crawl results for a web crawler, queues each URL's new status and next crawl time,
 * tracks how many URLs currently have status 200, and turns new out-links into insert requests for
 * never-seen URLs. _clientInit sets up the configuration state and two optional Bloom filters.
 * _clientStart then fills those filters from the url table and inserts the seed URLs, so seeds
 * already on record are skipped. processCrawlResultsForRemoval is the entry point per record. It
 * may write an RDS record, then sends removal codes to URLRemover and everything else through
 * processCrawlResults. processCrawlResults uses URLUpdater for status writes and insert() for
 * discovered links.
 */
package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.AntStatus;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.http.HTTPCategory;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.wc.util.BloomFilter;
import com.ibm.es.wc.util.Hash64;
import com.ibm.es.wc.util.Strings;
import com.ibm.es.wc.util.UnixTime;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * Single shared instance, obtained only through instance(). It listens for OOM so that triggerOOM
 * can release both Bloom filters.
 */
public class URLSorter extends WCRunnableImpl implements OOM.OOMListener
{
	private static Logger logger = LogManager.instance().getLogger(URLSorter.class);

	/**
	 * Used both as this runnable's name and as the agent name when the database connection is
	 * created.
	 */
	public static final String s_agent = "URLSorter";

	private boolean isLoggedURLLimit;						//  if true, already logged to warn URL limit
	/**
	 * Set once the saved-page count passes the valid URL limit, so the error and the stop request
	 * are issued a single time.
	 */
	private boolean isLoggedValidURLLimit;

	/**
	 * Number of URLs whose status is 200. It starts from the url table in _loadFilters,
	 * calculateSavedPages adjusts it as statuses change, and it is read and written only under
	 * lockForSavedPages.
	 */
	private long numOfSavedPages;
	private Object lockForSavedPages;

	/**
	 * Holds HTTP codes as strings, because isRemovedURL looks up String.valueOf(code).
	 */
	private ArrayList listOfRemovalCode;

	/**
	 * Both filters are null when disabled by configuration or after triggerOOM. Every use checks
	 * for null and then lets each URL or fingerprint through as new.
	 */
	private BloomFilter m_urlBF = null;					// discovered url filter
	private BloomFilter m_fpBF = null;					// fingerprint filter

	private RDSWriter rdsWriter;
	

	@Override
	public void _clientInit() throws Exception
	{
		final int fid = 1073743352;
		
		try
		{
			// Resets the one-time log flags and the saved-page count, so the count is rebuilt only
			// from the rows loaded later.
			setLoggedURLLimit(false);
			setLoggedValidURLLimit(false);
			lockForSavedPages = new Object();
			setNumOfSavedPages(0);
			
			long expectedURLs = Config.instance().getExpectedURLs();

			long expectedURLsF1 = Config.instance().getExpectedURLsF1();
			// Fingerprint filter capacity uses 5/6 of the URL factor; for example, F1 = 12 gives
			// 10.
			long fpExpectedURLs = (expectedURLsF1 * 5) / 6;		// a little conservative
			int expectedURLsF2 = Config.instance().getExpectedURLsF2();

			if(Config.instance().isURLFilter()) {
				// Capacity is expectedURLs times F1; for example, 1000 expected URLs with F1 = 12
				// gives 12000.
				m_urlBF = new BloomFilter(expectedURLs * expectedURLsF1, expectedURLsF2);
			} else {
				m_urlBF = null;
			}

			if(Config.instance().isFPFilter()) {
				m_fpBF = new BloomFilter(expectedURLs * fpExpectedURLs, expectedURLsF2);
			} else {
				m_fpBF = null;
			}
			
			m_localWS = (WebSpace)Glob.get("WSLocal");
			m_antStatus = Ant.instance().getAntStatus();
			
			listOfRemovalCode = Config.instance().getHttpCodesForRemoval();

			rdsWriter = new RDSWriter();
		}
		catch(OutOfMemoryError oome) 
		{
			// Logs the failure at debug level and rethrows the same error, so start-up still
			// fails.
			logger.debug(fid, new OperationFailedException(fid, "Init", oome).getMessage());
			throw oome;
		}
	}
	
	/**
	* Does a dynamic re-configuration of the parameters of this instance
	* @param params contains the names of the parameters that were dynamically changed
	*/
	public void otfReconfig(HashSet params) throws Exception
	{
		// A null set means nothing changed, so nothing is done.
		if (params != null) {
			// If the seed url has changed, readd the new seed urls to URLSorter
			if (params.contains("seed URLs")) 
			{
				// Re-running the seed step is harmless for known seeds: insert() skips any seed
				// already in the URL filter.
				handleSeedURLs();
			}
		}
	}
	
	@Override
	public void _clientStart() throws Exception
	{
		// Filters must be loaded before the seeds are handled, so seeds already in the url table
		// are filtered out and the discovered counter already includes the loaded rows.
		super._clientStart();
		_loadFilters();
		handleSeedURLs();
	}

	public int getNumberOfURLsDiscovered() throws WebCrawlerException
	{
		// The count lives in URLInserter; _loadFilters adds the loaded rows to it, and insert()
		// compares it with the discovered URL limit.
		return URLInserter.instance().getDiscoveredURLCounter();
	}
	
	private void handleSeedURLs() throws WebCrawlerException
	{
		ArrayList list = Config.instance().getSeedURLs();
		
		// method insert() filters the URLs before adding them
		// to the bloom filter of discovered URLs.
		insert(list, 0, 0);
			
		// Every seed is registered as a start URL, even ones insert() dropped as known, excluded
		// or over the limit.
		for(int i = 0; i < list.size(); i++) {
			CURL curl = (CURL) list.get(i);
			m_localWS.addStartURLHash(curl);
		} // for(...)
	}
	
	/**
	 * Process a CrawlRecord
	 *
	 * This method 
	 * <ul>
	 * <li> writes URL status to URL table, </li>
	 * <li> updates bloom filters based on fingerprint and #-discovered-URLs </li>
	 * <li> inserts newly discovered URLs </li>
	 * </ul>
	 * 
	 * @param cr CrawlRec
	 */
	public void processCrawlResults(CrawlRec cr)
	{
		final int fid = 1073743356;	
		
		try
		{
			 // The status write comes before every early return, so each processed record updates
			 // its row even when no links are followed.
			 _writeURL(cr);
			 m_antStatus.recordRecentlyCrawledURL(cr.getURL());

			 // Saved-page accounting runs before the OOM check, so the count stays correct under
			 // memory pressure.
			 calculateSavedPages(cr.getNewHTTPStatus(), cr.getOldHTTPStatus());
			 // if OOM, return
		     if ( OOM.isOOM() ) return;

			 int max_link_hops = Config.instance().getMaxLinkHops();
		
			 if(cr.isNoFollow()) return;
			 // A negative limit means unlimited. With a limit of 3, a page at hop 3 has its links
			 // ignored and its children would be at hop 4.
			 if(max_link_hops >= 0 && cr.getHops() >= max_link_hops) return;
			 
			 boolean newContent = false;
		
			 int httpcode = cr.getNewHTTPStatus();
			
			 boolean redirect = HTTPCategory.redirect(httpcode);
			 
			 if(!redirect && HTTPCategory.hasContent(httpcode)) 
			 {
					// Without a fingerprint filter, every page with content counts as new.
					if(m_fpBF == null) {
						newContent = true;
					} else {
						int fingerprint = cr.getNewFingerprint();

						// The insert result is taken as newContent, so a fingerprint already in
						// the filter means the page's links are not re-inserted.
						if(fingerprint != 0) {	// old records
							newContent = m_fpBF.insert(fingerprint);
						}
					}
			 }

			 int nexthops = cr.getHops() + 1;
			 
			 // Links are followed only for a redirect, new content, or an updated out-link list.
			 if (!redirect &&  !newContent && !cr.isOutLinkUpdated()) return;
			 
			 ArrayList list = cr.getOutLinks();
			 CURL redu = cr.getRedirectURL();
			 if(list == null && redu == null) return;

			 // Only the redirect target exists here, so a fresh list carries it alone.
			 if(list == null) {
				 list = new ArrayList();
			 }

			 if(redu != null)
			 {
				 // The redirect target is added to the record's own out-link list when that list
				 // exists.
				 list.add(redu);
			 }

			 // The crawled URL's hash is recorded as the discoverer of every inserted link.
			 insert(list, cr.getURL().getURLHash().longValue(), nexthops);
		}
		catch(WebCrawlerException wce)
		{
			logger.error(wce.getCrawlerMessage());
		}
		catch(Exception e)
		{
			logger.error(new GenericException(fid, "processing crawl results for " + cr + ":" + e.toString(), e).getCrawlerMessage());
		}
		finally
		{
			// Runs on every exit, including the early returns and both caught exceptions.
			cr.cleanIntenrlLinkCache(); 
		}
	}
	
	private void _writeURL(CrawlRec cr) throws WebCrawlerException
	{
		final int fid = 1073743358;
		
		try
		{
			int httpStatusCount = 1;
			int recrawlDate = 0;
			
			recrawlDate = _calculateRecrawlDate(cr);
			
			// A repeated status increments the stored count; a changed status resets it to 1.
			if(cr.getNewHTTPStatus() == cr.getOldHTTPStatus()) {
				httpStatusCount = cr.getHTTPStatusCount() + 1;
			}
			
			// Bit 2 marks no-follow and bit 1 marks no-index.
			int flags = cr.isNoFollow() ? 2 : 0;
			flags |= (cr.isNoIndex()  ? 1 : 0);
			// A truncated archive sets bit 4 and also bit 1, so it is flagged the same as a
			// no-index page.
			if(cr.isArchiveTruncated())
			{
				flags |= 4;
				flags |= 1;
			}
			
			// The row is not written here; the request is queued for URLUpdater and carries the
			// record with it.
			URLUpdater.instance().enqueueRequest(
					new URLUpdater.Request(cr.getURL().getURLHash().longValue(),	// urlHash
							              cr.getNewHTTPStatus(),				// newCurrent
							              httpStatusCount,						// httpStatCount
							              cr.getCrawlDate(),					// crawlDate
							              recrawlDate,							// recrawlDate
							              cr.getServerDate(),					// date
							              cr.getExpirationDate(),				// expire
							              cr.getLastModifiedDate(),				// moddate
							              cr.getNewFingerprint(),				// fingerprint
							              flags,								// flags
							              cr.getHops(),							// hops
							              cr										// cr
							              )
		                                  );			
		}
		catch(WebCrawlerException wce)
		{
			// Crawler exceptions pass through unchanged; any other exception is wrapped, logged
			// and rethrown as a GenericException.
			throw wce;
		}
		catch(Exception e)
		{
			WebCrawlerException wce = new GenericException(fid, "URLSorter._writeURL", e);

			logger.error(wce.getCrawlerMessage());

			throw wce;
		}
	}
	
	private int _calculateRecrawlDate(CrawlRec cr)
	{
		// calculate new interval based on old interval
		
		int oldInterval = cr.getOldCrawlIntervalSec();
		
		// An unknown interval uses the midpoint; for example, a minimum of 3600 and a maximum of
		// 86400 give 45000.
		if(oldInterval <= 0) {
			// if not known, use average of minimum and maximum; 
			oldInterval = (Config.instance().getMaxRecrawlInterval() + Config.instance().getMinRecrawlInterval()) / 2; 
		}
		
		int newInterval = oldInterval; 
		
		if(HTTPCategory.tempUnavailable(cr.getNewHTTPStatus())) 
		{
			boolean sameResult = cr.getNewHTTPStatus() == cr.getOldHTTPStatus();
			
			// same result again: interval 170%; otherwise 80%
			
			double rci = (sameResult ? 1.7 : 0.8) * oldInterval;
			// For example, an old interval of 10000 becomes 17000 when the same temporary error
			// repeats, or 8000 when the status changed.
			newInterval = (int) rci;
		} 
		else if (HTTPCategory.ruledOut(cr.getNewHTTPStatus()))
		{
			// ruled out; use a very long interval
			newInterval = 31104000;
		}
		else 
		{
			// A zero old fingerprint never counts as unchanged, so such pages take the faster
			// branch.
			if(cr.getOldFingerprint() != 0 && cr.getOldFingerprint() == cr.getNewFingerprint()) 
			{
				// content is same; increase crawl interval by 50%
				
				double rci = 1.5 * oldInterval;
				// For example, 10000 becomes 15000.
				newInterval = (int) rci;
			} 
			else 
			{
				// discovered total new web page; reduce crawl interval by 50%: recrawl faster
				
				double rci = 0.5 * oldInterval;
				// For example, 10000 becomes 5000.
				newInterval = (int) rci;
			}
		}
		// now adjust newInterval into range [min, max]
		
		if(newInterval < Config.instance().getMinRecrawlInterval()) {
			// Clamping runs after every branch. With a minimum of 3600, a computed 2000 becomes
			// 3600, and the long ruled-out interval is cut to the maximum.
			newInterval = Config.instance().getMinRecrawlInterval();
		}
		if(newInterval > Config.instance().getMaxRecrawlInterval()) {
			newInterval = Config.instance().getMaxRecrawlInterval();
		}
		
		// Returns an absolute time in the units of UnixTime.now(); _loadFilters multiplies the
		// stored value by 1000 for milliseconds.
		return UnixTime.now() + newInterval;
	}

	public void insert(ArrayList urls, long discovererURLHash, int nexthops) throws WebCrawlerException
	{
		final int fid = 1073743360;

		// A null or empty list does nothing and never touches the limit log flag.
		if(urls == null || urls.size() == 0) return;
		
		int maxUrlNum = Config.instance().getDiscoveredURLLimit();
		
		// At or over the limit the whole list is dropped, and the warning is logged only the first
		// time.
		if(getNumberOfURLsDiscovered() >= maxUrlNum) 
		{	
			if(!isLoggedURLLimit()) 
			{
				setLoggedURLLimit(true);
				Message msg = new Message(fid, 
									   Codes.ES_ERR_REACHED_MAX_DOCS,
                                       new String[]{ String.valueOf(maxUrlNum)}
                                       );
				
				logger.warn(msg);
			}
			
			return;
		}
		
		// if OOM, return
	     if ( OOM.isOOM() ) return;
		
		// the bucket lookup is done once per host
		// remove excluded URLs: by user configuration
		// only URLs not yet in the URL filter are kept
        HashSet<Hash64> hosts = new HashSet<Hash64>(16);
        // Pass one collects the URLs that survive validity, depth, exclusion, host and filter
        // checks; pass two enqueues them.
        ArrayList<CURL> save = new ArrayList<CURL>();
        for (int i=0; i<urls.size(); i++)
        {
        	CURL url = (CURL) urls.get(i);
        	// Invalid URLs are logged at info level and skipped.
        	if (!url.isValid()) 
        	{
        		logger.info(new GenericException(fid, "Discarding invalid URL, reason=" + url.getStatus() + ": " + url.badString()).getCrawlerMessage());
        		continue;
        	}
        	// remove deep URLs (looped URL paths)
            if (Strings.nInstances(url.getPath(), '/', Config.instance().getMaxPathDepth()) >= 0
                    // remove excluded URLs
                    && !m_localWS.isExcluded(url)) {
                // The first URL of each host pays for the bucket lookup. If there is no bucket or
                // the URL is not allowed, the host is not recorded, so the next URL of that host
                // is looked up again.
                if (!hosts.contains(url.getHostHash())) {
                    Bucket bucket = BucketManager
                            .instance().bucketForURL(url);
                    if (bucket != null && m_localWS.isAllowed(url)) {
                        Hash64 hosthash = url.getHostHash();
                        // Later URLs of a recorded host are checked only with isAllowed.
                        hosts.add(hosthash);
                        // 0 => never had been crawled
                        BucketManager.instance()
                                .updateMostRecentNextCrawlDate(hosthash, 0);
                    } else continue;
                } else if (!m_localWS.isAllowed(url)) continue;
                // A Bloom filter miss means the URL is surely new; a hit is skipped even if it is
                // a false positive.
                if (m_urlBF == null || !m_urlBF.contains(url.getURLHash()))
                    save.add(url);
            }
        }
        
		for(Iterator it = save.iterator(); it.hasNext(); ) 
		{
			// The limit is checked again before each URL, so the loop stops once the counter
			// reaches the limit in the middle of a batch.
			if(getNumberOfURLsDiscovered() >= maxUrlNum)
			{
				setLoggedURLLimit(true);
				Message msg = new Message(fid, 
									   Codes.ES_ERR_REACHED_MAX_DOCS,
                                       new String[]{ String.valueOf(maxUrlNum )}
                                       );
				
				logger.warn(msg);
				break;
			}
			
			// The URL filter is updated only for URLs that are enqueued, so URLs after a limit
			// break are not marked as seen.
			CURL url = (CURL) it.next();
			
			// Without a filter every collected URL is enqueued; with one, only URLs whose insert
			// returns true are enqueued.
			if(m_urlBF == null || m_urlBF.insert(url.getURLHash())) 
			{
				// A publish date in the future is passed on to the request; otherwise the
				// constructor without it is used.
				if ( url.getPubDate() > UnixTime.now() ){
					URLInserter.instance().enqueueRequest(
							new URLInserter.Request(url.getHostHash().longValue(),
				                			    url.getURLHash().longValue(),
				                			    discovererURLHash,
				    		                        UnixTime.now(),
				    		                        url.getPubDate(),
				    		                        nexthops,
				                			    url.toString())
						);
				}else{
					URLInserter.instance().enqueueRequest(
							new URLInserter.Request(url.getHostHash().longValue(),
				                			    url.getURLHash().longValue(),
				                			    discovererURLHash,
				    		                        UnixTime.now(),
				    		                        nexthops,
				                			    url.toString())
						);
				}
			}
		}
	}
	
	private void _loadFilters() throws Exception
	{
		final int fid = 1073743361;
		final String opName = "load Bloom filters";
		
		ResultSet	rs		= null;		
		int count 			= 0;
		
		DBStatement 	getURLs			= null;
		
		int insertedURLs 				= 0;

		try 
		{
			// build working set of URL table data for filters/queue and other use
			
			getURLs = new DBStatement(
					"SELECT urlhash,fingerprint,HTTPCODE,HOSTHASH,RECRAWLDATE FROM %s.url", _getDBConnection()
					);

			rs = getURLs.executeQuery();

			BucketManager bManager = BucketManager.instance();
			
			while(rs.next()) 
			{
				// if OOM, return
			     if ( OOM.isOOM() ) return;
				long urlHash		= rs.getLong(1);
				int fingerprint		= rs.getInt(2);
				// wasNull tells a NULL fingerprint apart from a stored 0, so NULLs never enter the
				// fingerprint filter.
				boolean gotFingerprint = !rs.wasNull();
				int httpcode		= rs.getInt(3);
				long hosthash		= rs.getLong(4);
				// Recrawl dates are stored in seconds and converted to milliseconds for the bucket
				// manager.
				long recrawlDateMills	= rs.getLong(5) * 1000;
				
				// Only status 200 counts toward saved pages, matching calculateSavedPages.
				if (httpcode == 200)
				{
					incrNumOfSavedPages();
				}

				count++;

				if(m_urlBF != null) {
					// Only rows that were new to the filter are counted, so duplicate hashes add
					// nothing; without a filter, every row counts.
					if(m_urlBF.insert(urlHash)) insertedURLs++;
				} else {
					insertedURLs++;
				}

				if(gotFingerprint && m_fpBF != null) {
					m_fpBF.insert(fingerprint);
				}
								
				// Each row updates its host's next crawl date, so every host seen in the table
				// gets an entry.
				bManager.updateMostRecentNextCrawlDate(new Hash64(hosthash), recrawlDateMills);
			}
			
			logger.info(new OpCompletedNotice(fid, opName).getCrawlerMessage());
		}
		catch (Exception e)
		{
			// Any failure is wrapped as a failed load operation; the finally block still runs.
			throw new OperationFailedException(fid, opName, e);
		}
		finally 
		{
			// Runs in the finally block, so rows loaded before an early return or failure are
			// still added to the discovered counter.
			URLInserter.instance().addDiscoveredURLCounter(insertedURLs);

			try
			{
				try
				{
					// Close errors are ignored so the statement close and the audit log still run.
					if(rs != null) rs.close();
				}
				catch(Exception e)
				{ 
				}
				finally
				{
					rs = null;
				}							
			}
			finally
			{
				rs = null;				
			}

			try
			{
				try
				{
					if(getURLs != null) getURLs.close();
				}
				catch(Exception e)
				{ 
				}
				finally
				{
					getURLs = null;
				}							
				}
				finally
				{
					getURLs = null;
				}
			
			// Compares the rows read with the discovered counter, which may also include URLs
			// counted before this load.
			logger.info(new Message(fid, Codes.ES_INFO_GENERAL_AUDIT_INFO, "Saw " + count + " URLs; loaded " + getNumberOfURLsDiscovered() + " into filters"));
		}
	}
	
	private DBConnection _getDBConnection() throws InterruptedException, SQLException, WebCrawlerException
	{
		// Created on first use and kept for later calls under the agent name.
		if(m_dbConnection == null) {
			m_dbConnection = DBConnectionManager.instance().createConnection(s_agent);		
		}
		
		return m_dbConnection;
	}

	public static URLSorter instance() throws WebCrawlerException
	{
		synchronized ( s_instanceLock ) 
		{
			// Creation happens under the lock, so only one instance is ever built.
			if ( s_instance == null ) s_instance = new URLSorter();
		}
		return s_instance;
	}
	private URLSorter() throws WebCrawlerException { super(s_agent); }
	private static URLSorter s_instance = null;
	private static final Object s_instanceLock = new Object();

	private WebSpace m_localWS;
	
	private AntStatus m_antStatus;
	
	// db connection: created on first use, then reused
	private DBConnection 	m_dbConnection;

    
	// OOM methods
    public void triggerOOM()
    {
        // Once the filters are null, later checks treat them as disabled, so discovered URLs and
        // content are no longer deduplicated here.
        m_urlBF = null;
        m_fpBF = null;
    }
    // end OOM methods
    
    private synchronized boolean isLoggedURLLimit()
    {
        return isLoggedURLLimit;
    }

    private synchronized void setLoggedURLLimit(boolean isOver)
    {
        isLoggedURLLimit = isOver;
    }

    public long getNumOfSavedPages()
    {
	    synchronized(lockForSavedPages) 
	    {
            return numOfSavedPages;
	    }
    }

    public void setNumOfSavedPages(long numOfSavedPages)
    {
    	synchronized(lockForSavedPages) 
        {
    		this.numOfSavedPages = numOfSavedPages;
        }
    }

    public void incrNumOfSavedPages()
    {
	    synchronized(lockForSavedPages) 
	    {
            numOfSavedPages++;
	    }
    }

    public void decrNumOfSavedPages()
    {
    	synchronized(lockForSavedPages) 
        {
        	numOfSavedPages--;
        }
    }

	private void calculateSavedPages(int newStatus, int oldStatus)
	{
		final int fid = 1073744539;
		
		// No status change means no count change and no limit check.
		if (newStatus == oldStatus) return;
		
		// For example, 404 to 200 adds one, 200 to 404 removes one, and 301 to 404 leaves the
		// count alone.
		if (newStatus == 200)
		{
			incrNumOfSavedPages();                                   
		}else if (oldStatus == 200)
		{
			decrNumOfSavedPages();                                
		}	
		
		// Fires only when the count is strictly above the limit, and only once, because of the
		// flag.
		if (getNumOfSavedPages() > Config.instance().getValidURLLimit() && !isLoggedValidURLLimit())
		{
			setLoggedValidURLLimit(true);
			StringBuffer sbmsg = new StringBuffer(1024);
			sbmsg.append("The number of saved URLs reached the value configured for the maximum number of unique documents: ");
			sbmsg.append(Config.instance().getValidURLLimit());
			sbmsg.append(". In the enterprise search administration console, edit the crawler properties for the Web crawler. On the Advanced Web Crawler Properties page, increase the Maximum number of URLs value and the Maximum number of unique documents value. ");

			Message msg = new Message(fid, 
												Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,
												sbmsg.toString()
												);
			
			logger.error(msg);
			
			WebCrawlerException wce = new WebCrawlerException(msg);
			
			// The error is also recorded in the crawler status before the crawl is asked to stop.
			Ant.instance().getAntStatus().addMessageStatus(wce);
	
			Ant.instance().requestStopCrawling();
		}
	}
	
	private boolean isLoggedValidURLLimit() 
	{
		return isLoggedValidURLLimit;
	}
	
	private void setLoggedValidURLLimit(boolean isLoggedValidURLLimit)
	{
		this.isLoggedValidURLLimit = isLoggedValidURLLimit;
	}
	
	private void _removeURL(CrawlRec cr) throws WebCrawlerException
	{
		final int fid = 1073744697;
		try
		{
			if ( cr.getBucket() != null )
				URLRemover.instance().setRemovingBucket(cr.getBucket());

			URLRemover.instance().enqueueRequest(
					new URLRemover.Request(cr.getURL().getURLHash().longValue(),	// urlHash
							cr.isFeed()											// isFeed
							)
					);
		}
		catch(WebCrawlerException wce)
		{
			throw wce;
		}
		catch(Exception e)
		{
			WebCrawlerException wce = new GenericException(fid, "URLSorter._removeURL", e);

			logger.error(wce.getCrawlerMessage());

			throw wce;
		}
	}

	public boolean isRemovedURL(int httpCode) 
	{
		// Code 760 always counts as a removal, even when no removal list is configured.
		if ( httpCode == 760 ) return true;
		
		if ( listOfRemovalCode == null ) return false;
		
		String	checkedCode = String.valueOf(httpCode);

		return listOfRemovalCode.contains(checkedCode);
	}

	public void processCrawlResultsForRemoval(CrawlRec cr)
	{
		final int fid = 1073744760;
		
		try
		{
			// An RDS record is written only when the status moves from one with parser content to
			// one without.
			if ( cr.doWriteRDS() ) {
				try {
					if ( isPublished(cr.getOldHTTPStatus()) && !isPublished(cr.getNewHTTPStatus()) ){
						rdsWriter.writeRDS(cr);
					}
				}
				catch(WebCrawlerException wce) {
					ByteArrayOutputStream err = new ByteArrayOutputStream();
					wce.printStackTrace(new PrintStream(err));
					logger.warn(new GenericException(fid, "processing crawl results for " + cr + ": " + err.toString("UTF-8")).getCrawlerMessage());
					// If the RDS write fails, the record is marked with status 9000 and no-index,
					// and it is neither removed nor processed.
					cr.setNewHTTPStatus(9000);
					cr.setNoIndex(true);
					return;
				}
			}
			// Removal codes go to URLRemover; every other status takes the normal update and link
			// path.
			if(isRemovedURL(cr.getNewHTTPStatus()))
				_removeURL(cr);
			else
				processCrawlResults(cr);
		}
		catch(WebCrawlerException wce)
		{
			logger.error(wce.getCrawlerMessage());
		}
		catch(Exception e)
		{			
			ByteArrayOutputStream err = new ByteArrayOutputStream();
			e.printStackTrace(new PrintStream(err));
			logger.error(new GenericException(fid, "processing removed crawl results for " + cr + ":" + e.toString() + err.toString(), e).getCrawlerMessage());
		}
	}

	private static boolean isPublished(int status)
	{
		// A status counts as published when it has content for the parser.
		return HTTPCategory.hasContentForParser(status);
	}
	
}
