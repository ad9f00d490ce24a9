package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.WebCrawler;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.IntervalConfig;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.tables.BucketTable;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.HTTPStatus;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.net.IPProto;
import com.ibm.es.nuvo.crawler.web.net.InvalidIPAddressException;
import com.ibm.es.nuvo.crawler.web.net.InvalidURLException;
import com.ibm.es.nuvo.crawler.web.net.ReusableSocketManager;
import com.ibm.es.nuvo.crawler.web.rule.RobotsRule;
import com.ibm.es.nuvo.crawler.web.rule.RobotsTxtParser;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.crawler.web.util.UnixTime;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TimerTask;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

/**
 * Represents a host information and URLs in a specific crawl-space.<br> Each
 * bucket belongs to a specific crawl-space.
 *
 */
public class Bucket {

	private final static String copyright = "Example Corp Confidential " +
		"Source Materials " +
		"(c) Copyright Example Corp. All Rights Reserved.";

	

	private static final	ExtendedLogger	tracer = ExtendedLogger.getLogger("NuvoTracer." + Bucket.class.getName());

	// ///////////////////////////////////////////////////////////////////////////
	// // Status

	private State				state					= State.INACTIVE;

	private boolean				m_bucketDataDirty;

	// ///////////////////////////////////////////////////////////////////////////

	/**
	 * Maximum retry interval.
	 */
	static final int			ACTIVATION_INTERVAL_MAX	= 60;

	private static final int	ACTIVATION_DELAY		= 10;

	private int				activationInterval;

	/**
     * Crawl-space config
     *
     */
    private CrawlSpaceConfig	config;

	/**
	 * Max. URLs which are registered in the list.
	 */
	private int					maxURL					= 300;

	/**
	 * Bucket manager
	 */
	private BucketManager		manager;

	private boolean				forceDNSScan;

	private boolean				forceRobotsScan;
	
	private boolean				largeRobots;

	// ///////////////////////////////////////////////////////////////////////////
	// // Bucket case

	/**
	 * Hash of the bucket.
	 */
    private Hash64 m_hosthash;

	/**
	 * Protocol ID
	 */
	private int					m_protocolNumber;

	/**
	 * Name of the host.
	 */
	private String				m_hostname;

	/**
	 * Port.
	 */
	private int					m_port;

	/**
	 * Date obtained DNS information of the hostname.
	 */
	private int					dnsDate;

	/**
	 * Number of DNS-resolution failures.
	 */
	private int					dnsFailCount;

	/**
	 * Date obtained ROBOTS.TXT information of the hostname.
	 */
	private int					robotsDate;

	/**
	 * Number of ROBOTS.TXT fetch-failures.
	 */
	private int					robotsFailCount;

	/**
	 * Last server type such as Apache
	 */
	private String				m_serverType;

	/**
	 * Initialize a bucket with given parameters.
	 * 
	 * @param space
	 * @param hosthash
	 * @param m_protocolNumber
	 * @param m_hostname
	 * @param m_port
	 * @param dnsDate
	 * @param dnsFailCount
	 * @param robotsDate
	 * @param robotsFailCount
	 * @param m_serverType
	 * @param m_volatile
	 * @param m_activateDate
	 * @param m_scanDate
	 * @param m_scanCount
	 * @param m_crawlDate
	 * @param m_uncrawledCount
	 * @param m_deactivateDate
	 */
	public Bucket(String space, long hosthash, int m_protocolNumber, String m_hostname, int m_port, int dnsDate,
			int dnsFailCount, int robotsDate, int robotsFailCount, String m_serverType, boolean m_volatile,
			int m_activateDate, int m_scanDate, int m_scanCount, int m_crawlDate, int m_uncrawledCount,
			int m_deactivateDate) {
		// configure runs without a manager here, so the config found by space name is kept.
		config = CrawlSpaceConfig.forName(space);
		m_hosthash = new Hash64(hosthash);
		this.m_protocolNumber = m_protocolNumber;
		this.m_hostname = m_hostname;
		this.m_port = m_port;
		this.dnsDate = dnsDate;
		// The DNS fail count always starts at zero
		this.dnsFailCount = 0;
		this.robotsDate = robotsDate;
		this.robotsFailCount = robotsFailCount;
		this.m_serverType = m_serverType;
		this.m_volatile = m_volatile;
		this.m_activateDate = m_activateDate;
		this.m_scanDate = m_scanDate;
		this.m_scanCount = m_scanCount;
		this.m_crawlDate = m_crawlDate;
		this.m_uncrawledCount = m_uncrawledCount;
		this.m_deactivateDate = m_deactivateDate;
		configure();
	}

	void configure() {
		if (manager != null) {
	        config = manager.getConfig();
	    }
		webspace = config.getWebSpace();
		allowed = null;
	}

	/**
	 * Initialize a bucket
	 * 
	 * @param curl
	 *            URL information for the initialization
	 */
	Bucket(CURL curl, BucketManager manager) {
		m_hosthash = curl.getHostHash();
		m_protocolNumber = curl.getProtocolNumber();
		m_hostname = curl.getHostname();
		m_port = curl.getPort();
		this.manager = manager;
		if (manager != null) {
	        config = this.manager.getConfig();
			// With a null manager, config and webspace stay unset here.
			configure();
		}
	}

	/**
	 * Returns as String.
	 */
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("Bucket(").append(IPProto.getProtocolName(m_protocolNumber)).append("://").append(m_hostname)
				.append(":").append(m_port).append(",").append(m_hosthash).append(")");
		return b.toString();
	}

	void dumpDetailStatus() {
		if (tracer.isLoggable(Level.FINER)) {
			StringBuilder b = new StringBuilder();
			b.append(m_hostname).append(" ").append(m_fetching).append(" ").append(m_finishing).append(" ").append(m_pending).append(" ").append(recInUse);
			b.append(" ").append(m_postTask).append(" ").append(crawlRecs.size());
			tracer.finer(b.toString());
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// // CrawlRec

	// // crawling URL List
	private ArrayList<CrawlRec>	crawlRecs	= new ArrayList<CrawlRec>();

	// ///////////////////////////////////////////////////////////////////////////
	// // Statistics

	private int					m_activateDate;

	private int					m_scanDate;

	private int					m_scanCount;

	private int					m_crawlDate;

	private int					m_uncrawledCount;

	private int					m_deactivateDate;




	// ///////////////////////////////////////////////////////////////////////////
	// // Crawl Red

	private InetSocketAddress	m_proxyAddress;

	private ArrayList<InetSocketAddress>   addresses = new ArrayList<InetSocketAddress>();

	private int                 numCrawled;

	private int                 portCount;

	private HashSet<String>		m_fbaDoneList	= new HashSet<String>();

	private String				proxyCred;

	private WebSpace			webspace;

	private boolean 			m_temporary;

	private Boolean				allowed;

	private ReentrantLock		fbaLock			= new ReentrantLock();

	// ///////////////////////////////////////////////////////////////////////////
	// // Mutators

	/**
	 * Add a new URL record -- if the bucket is full, the record is rejected.
	 * 
	 * @param rec
	 *            added crawl-record.
	 * @return true if the crawl record has been processed successful. The
	 *          caller should not use the record if it returns false.
	 */
	public boolean addCrawlRec(CrawlRec rec) {
		synchronized (crawlRecs) {
			// A full bucket rejects the record untouched; its bucket link is set only once it is
			// accepted.
			if (crawlRecs.size() >= maxURLsAllowed()) {
				return false;
			}
			rec.setBucket(this);
			crawlRecs.add(rec);
			return true;
		}
	}

	/**
	 * Add a new IP address
	 * 
	 * @param addr
	 *            added IPv4 address
	 * @return true if the address was added, false if it was already known
	 */
	public boolean addInetAddress(InetAddress addr) {
		if (!_addInetAddress(addr)) {
			return false;
		}
		return true;
	}

	/**
	 * Add a new IP address
	 * 
	 * @param rawIPAddress
	 *            IP-Address
	 */
	public void addIPAddress(byte[] rawIPAddress) {
		try {
			// getByAddress rejects arrays that are not 4 or 16 bytes long; such input is logged at
			// FINER and dropped.
			_addInetAddress(InetAddress.getByAddress(rawIPAddress));
		} catch (UnknownHostException e) {
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer(new InvalidIPAddressException(rawIPAddress, m_hostname, e).toString());
			}
		}
	}

	private boolean _addInetAddress(InetAddress addr) {
	    synchronized (addresses) {
	        Iterator<InetSocketAddress> iter = addresses.iterator();
	        while (iter.hasNext() != false) {
	            InetSocketAddress isa = iter.next();
	            // Duplicates are found by address alone; every entry uses the bucket's own port.
	            if (isa.getAddress().equals(addr)) {
	                return false;
	            }
	        }
	        addresses.add(new InetSocketAddress(addr, m_port));
	        return true;
	    }
	}

	/** Task that puts the bucket back into the ready pool. */
	private TimerTask	m_postTask;

	private TimerTask	m_timeoutTask;

	private Object		m_startStopLock	= new Object();
	/**
	 * A positive politeness replaces any pending task with a new one delayed by m_politeness, so
	 * each taken record pushes the next post back. Otherwise an already scheduled task is kept,
	 * since it keeps repeating on its own.
	 */
	private void enforcePoliteness() {
		synchronized (m_startStopLock) {
			int interval;
			if (m_politeness > 0) {
				if (m_postTask != null) {
					m_postTask.cancel();
					m_postTask = null;
				}
				interval = m_politeness;
			} else {
				if (m_postTask != null) {
					return;
				}
				interval = 0;
			}
			m_postTask = new ReactivateTask();
			WebCrawler.schedule(m_postTask, interval, 100L);
		}
	}

	/**
	 * remove CrawlRec
	 * @param rec
	 */
	public void deregisterCrawlRec(CrawlRec rec) {
		if (rec == null) {
			return;
		}
		// delayed server registration
		if (m_serverType == null && rec.getServerID() != null) {
			setServerType(rec.getServerID());
		}
		synchronized (crawlRecs) {
			m_finishing--;
			if (m_finishing < 0) {
				m_finishing = 0;
			}
			// Once nothing is pending, fetching or finishing, a bucket stopped while records were
			// still out is recycled here; recycle ignores every state but RECYCLE. Its failures
			// are only logged, so recInUse is still decremented.
			if (m_pending + m_fetching + m_finishing == 0) {
				try {
					recycle();
				} catch (RuntimeException ex) {
					if (tracer.isLoggable(Level.FINE)) {
						tracer.log(Level.FINE, "recycling", ex);
					}
				}
			}
		}
		if (recInUse > 0) {
			recInUse--;
		}
	}

	public void fetchEnding() {
		synchronized (crawlRecs) {
			m_fetching--;
			if (m_fetching < 0) {
				m_fetching = 0;
			}
			m_finishing++;
		}
	}
	/**
	 * Each record moves from pending (takeCrawlRec) to fetching, then to finishing (fetchEnding),
	 * and leaves in deregisterCrawlRec. Every counter is clamped at zero so an unmatched call
	 * cannot drive it negative.
	 */
	public void fetchStarting() {
		synchronized (crawlRecs) {
			m_pending--;
			if (m_pending < 0) {
				m_pending = 0;
			}
			m_fetching++;
		}
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Accessors
	
	/**
	 * Date of activation. Zero means never activated.
	 * @return Date
	 */
	public int getActivateDate() { return m_activateDate; }

	/**
	 * Returns the bucket's status.
	 * 
	 * @return Status
	 */
    public State getBucketState() {
		return state;
	}

	/**
	 * Last crawled date.
	 * 
	 * @return Date
	 */
	public int getCrawlDate() {
		return m_crawlDate;
	}
	/**
	 * Date of deactivation.
	 * @return Date
	 */
	public int getDeactivateDate() {
		return m_deactivateDate;
	}
	/**
	 * Returns DNS date of the host
	 * 
	 * @return DNS date
	 */
	public int getDNSDate() {
		return dnsDate;
	}

	/**
	 * Returns DNS fail count of the host
	 * 
	 * @return Count
	 */
	public int getDNSFailCount() {
		return dnsFailCount;
	}

	/**
	 * Returns the bucket's hash.
	 * 
	 * @return Hash of the bucket
	 */
    public Hash64 getHostHash() {
		return m_hosthash;
	}

	/**
	 * Returns hostname.
	 * @return Name of the host.
	 */
	public String getHostname() {
		return m_hostname;
	}

	public String getProxyAuth() {
		return proxyCred;
	}

	/**
	 * Returns port number of the host
	 * 
	 * @return Port number of the host.
	 */
	public int getPort() {
		return m_port;
	}

	/**
	 * Returns protocol number of the host.
	 * 
	 * @return Protocol Number of the host.
	 */
	public int getProtocolNumber() {
		return m_protocolNumber;
	}
	
	public InetSocketAddress getProxyAddress() {
		return m_proxyAddress;
	}

	/**
	 * Returns ROBOTS fetch date of the host
	 * 
	 * @return ROBOTS fetch date of the host
	 */
	public int getRobotsDate() {
		return robotsDate;
	}

	/**
	 * Returns ROBOTS fetch fail-count of the host
	 * 
	 * @return ROBOTS fetch fail-count of the host
	 */
	public int getRobotsFailCount() {
		return robotsFailCount;
	}

	public CURL getRobotsTxtURL() {
		CURL curl = siteURL("/robots.txt");
		if (curl == null || !curl.isValid()) {
			// An invalid robots.txt URL moves the bucket to ERROR, which isActivatable refuses;
			// the URL, possibly null, is still returned.
			state = State.ERROR;
			tracer.log(Level.FINE, new InvalidURLException("robots", curl, m_hostname).toString());
		}
		return curl;
	}

	/**
	 * Scan date
	 * 
	 * @return Date
	 */
	public int getScanDate() {
		return m_scanDate;
	}

	/**
	 * Number of registered CrawlRec entries.
	 * 
	 * @return number of registered CrawlRec entries.
	 */
	public int getScanCount() {
		return m_scanCount;
	}

	/**
	 * Returns server type. The ID string is like "Apache/1.3.2 (UNIX) mod_ssl/2.5.01 OpenSSL/0.9.3a DAV/2" 
	 * @return Server ID.
	 */
	public String getServerType() {
		return m_serverType;
	}

	public int getTimeoutSec() {
		return m_timeoutSec;
	}

	/**
	 * Get left-over number.
	 */
	public int getUncrawledCount() {
		return m_uncrawledCount;
	}

	/**
	 * Is there any DNS fail count?
	 * 
	 * @return True if there is any fail record.
	 */
	public boolean hasGoodDNS() {
		if (dnsFailCount > 0) {
			return false;
		}
		return !needsDNSUpdate();
	}

	/**
	 * Increase DNS fail count.
	 */
	public void incrDNSFailCount() {
		if (dnsFailCount < Integer.MAX_VALUE) {
			++dnsFailCount;
			m_bucketDataDirty = true;
		}
	}

	/**
	 * Increased robots fail count
	 */
	public void 	incrRobotsFailCount() {
		if (robotsFailCount < Integer.MAX_VALUE) {
			++robotsFailCount;
			m_bucketDataDirty = true;
		}
	}

	/**
	 * Returns activation state of this bucket
	 * 
	 * @return True if the bucket can be activated. False otherwise.
	 */
	public boolean isActivatable() {
		// A bucket activates only when it is INACTIVE and its wait since the last activation has
		// passed. For example, interval 20 and activation at 1000 block it until now exceeds 1020.
		// Any DNS or robots failures must also be due for a retry or forced by recrawl.
		if (state != State.INACTIVE
            || (activationInterval > 0
                && m_activateDate + activationInterval > UnixTime.now())
            || (dnsFailCount > 0 && !needsDNSUpdate() && !forceDNSScan)
            || robotsFailCount > 0 && !needsRobotsUpdate() && !forceRobotsScan) {
			if (tracer.isLoggable(Level.FINE)) {
	            Level lv = state != State.INACTIVE ? Level.FINEST : (dnsFailCount <= 0
				                                  && robotsFailCount <= 0 ? Level.FINE : Level.FINER);
				if (tracer.isLoggable(lv)) {
					StringBuilder sb = new StringBuilder();
					sb.append("Not activatable ").append(m_hostname).append(":").append(m_port).append(" ");
					sb.append(state != State.INACTIVE ? "State " + state : "").append(" ");
					sb.append(dnsFailCount > 0 ? "DNS Fail" : (robotsFailCount > 0 ? "Robots Fail" : 
						(needsDNSUpdate() ? "DNS update" : (needsRobotsUpdate() ? "Robots.txt update" : 
						(activationInterval > 0 && m_activateDate + activationInterval > UnixTime.now() ?
						                      " Interval "+((m_activateDate + activationInterval)-UnixTime.now())
						                      +"/"+activationInterval :
						 "Ready")))));
					sb.append(" ").append(" ").append(m_pending).append(" ").append(m_fetching).append(" ");
					sb.append(m_finishing);
					tracer.log(lv, sb.toString());
				}
	        }
			return false;
		}
		if (tracer.isLoggable(Level.FINEST)) {
        	tracer.finest("Activate bucket for " + m_hostname);
        }
		return true;
	}

	public boolean isBucketDataDirty() {
    	return m_bucketDataDirty;
	}
	public boolean isFBADone(String fba) {
		return m_fbaDoneList.contains(fba);
	}

	public boolean isVolatile() {
    	return m_volatile;
    }

	/**
	 * URL limit.
	 * 
	 * @return URL limit
	 */
	public int maxURLsAllowed() {
		// A volatile bucket holds twice as many records, for example 600 with the default 300.
		return m_volatile ? maxURL*2 : maxURL;
	}

	/**
	 * Returns true if existing DNS information is obsolete.
	 * 
	 * @return True if existing DNS information is obsolete.
	 */
	public boolean needsDNSUpdate() {
		return needUpdate(CrawlerConfig.getInstance().getDnsIntervalConfig(), dnsDate, dnsFailCount);
	}

	/**
	 * Data older than the check period is always stale. Within that period, a fail count up to
	 * maxFail is retried once the retry period has passed; for example, last 1000 and retry 600
	 * make it stale after 1600. Above maxFail nothing is retried until the check period runs out.
	 */
	private boolean needUpdate(IntervalConfig ic, int last, int failCount) {
		boolean ret = false;
		if (last + ic.getCheck() < UnixTime.now()) {
			ret = true;
		} else if (failCount > 0) {
			if (failCount > ic.getMaxFail()) {
				ret = false;
			} else {
				if (last + ic.getRetry() < UnixTime.now()) {
					ret = true;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns true if existing ROBOTS information is obsolete.
	 * 
	 * @return True if existing ROBOTS information is obsolete.
	 */
	public boolean needsRobotsUpdate() {
		return needUpdate(CrawlerConfig.getInstance().getRobotConfig(), robotsDate, robotsFailCount);
	}

	private void recycle() {
		/* Only a bucket that is being stopped is recycled. */
		if (state != State.RECYCLE) {
		    return;
		}
		if (tracer.isLoggable(Level.FINE)) {
    		tracer.fine("recycling " + m_hostname);
    	}
		// Counters are zeroed and the list emptied before the state turns INACTIVE, so a bucket
		// activated again starts empty.
		crawlRecs.clear();
    	m_finishing = 0;
    	m_fetching = 0;
    	m_pending = 0;
    	crawlRecs.clear();
    	crawlRecs.trimToSize();
    	release();
    	state = State.INACTIVE;
    	// Close all connections. Let the connection pool manage the cleanup
    	ReusableSocketManager.getInstance().close(m_hosthash);
		store();
		// The flag is raised after store, so the next store writes the bucket again.
		this.m_bucketDataDirty = true;
	}

	private RobotsRule[] robotsRules;

	private int m_politeness;

	private int m_timeoutSec;

	private boolean m_volatile;
	
	private void release() {
    	clearFBARecords();
    	// With largeRobots set the parsed rules survive recycling, and store then requests a
    	// robots.txt rescan.
    	if (!largeRobots) {
        	robotsRules = null;
        } else {
            if (tracer.isLoggable(Level.FINE)) {
        		tracer.fine("Robots.txt is not cleaned-up " + this);
        	}
        }
    }
    public boolean robotsExcludes(CURL curl) {
		return webspace.robotsExcludes(robotsRules, curl);
	}
	protected void store() {
		if (!isBucketDataDirty()) {
    		return;
    	}
		// A failed update is only logged at FINE, and the dirty flag stays set.
		BucketTable tab = BucketTable.getInstance(config.getId());
		boolean robotsScan = forceRobotsScan || largeRobots;
		if (tracer.isLoggable(Level.FINE) && robotsScan) {
    		tracer.fine("Set rescan robots.txt " + this);
    	}
		try {
			tab.update(this, this.forceDNSScan, robotsScan);
		} catch(Exception ex) {
			if (tracer.isLoggable(Level.FINE)) {
	    		tracer.log(Level.FINE, "Failed to store bucket", ex);
	    	}
		}
	}
    
	protected void saveAsNew() throws WCException, SQLException {
        try {
            BucketTable.getInstance(config.getId()).add(this);
        }
        catch (SQLException ex) {
        	if (tracer.isLoggable(Level.FINE)) {
	            tracer.log(Level.FINE, "", ex);
	        }
            if (30000 == ex.getErrorCode()) {
				// Error code 30000 is ignored
            } else {
                // Any other SQL error goes to the caller.
                throw ex;
            }
        }
    }

	public void setFBARecord(String host) {
		if (!m_fbaDoneList.contains(host)) {
			m_fbaDoneList.add(host);
		}
	}
	public void clearFBARecords() {
		if (m_fbaDoneList != null) {
			m_fbaDoneList.clear();
		}
	}

	/**
	 * Set proxy address information
	 * 
	 * @param address
	 */
	public void setProxyAddress(InetSocketAddress address) {
		// A new proxy becomes the only address, and the DNS date and fail count are reset.
		// Dropping the proxy empties the addresses and forces a DNS scan at the next
		// startScanning. Setting the same proxy again changes nothing.
		if (address != null && !address.equals(m_proxyAddress)) {
			addresses.clear();
			addresses.add(address);
			dnsFailCount = 0;
			dnsDate = 0;
		} else if (address == null && m_proxyAddress != null) {
			addresses.clear();
			forceDNSScan = true;
		}
		m_proxyAddress = address;
	}

	void setHTTPBasicProxyAuthorizationCredential(String authorization) {
		proxyCred = authorization;
	}

	/**
	 * Set ROBOTS.TXT data
	 * 
	 * @param str
	 *            Content of ROBOTS.TXT
	 */
	public void setRobotsTxt(String str) {
		robotsRules = RobotsTxtParser.createRules(str);
	}
	public void setServerType(String serverType) {
    	if (serverType != null) {
	    	try
	        {
	            byte[] stname = serverType.getBytes("UTF-8");
	            // The limit is in UTF-8 bytes, not characters: 100 three-byte characters make 300
	            // bytes and count as overlong.
	            if (stname != null && stname.length > 255) {
	                // Replace an overlong server name
	                serverType = "unknown";
	            }
	        }
	        catch (UnsupportedEncodingException e)
	        {
	        }
    	}
    	// The bucket is marked dirty when no type was stored yet or the value differs.
    	if (m_serverType == null || !m_serverType.equals(serverType)) {
	        m_serverType = serverType;
	        m_bucketDataDirty = true;
    	}
	}
	public void setVolatile(boolean volatl) {
		if (volatl != m_volatile) {
			m_volatile = volatl;
			m_bucketDataDirty = true;
		}
	}
	public CURL siteURL(String suffix) {
		String protocol = IPProto.getProtocolName(m_protocolNumber);
		if (protocol == null) {
			return null;
		}
		if (m_hostname == null || m_hostname.length() == 0) {
			return null;
		}
		if (suffix == null || suffix.length() == 0) {
			return null;
		}
		StringBuilder b = new StringBuilder();
		// The port is always written out, even a default one.
		b.append(protocol).append("://").append(m_hostname).append(":").append(m_port).append(suffix);
		return new CURL(b.toString());
	}

	// ////////////////////////////////////////////////////////////////////////////
	// Bucket control

	public void skipCrawling(boolean updateInterval) {
		if (state == State.INACTIVE) {
			return;
		}
		if (state != State.SCANNING) {
			if (tracer.isLoggable(Level.FINE)) {
	    		tracer.log(Level.FINE, "Invalid state " + state + " at " + m_hostname);
	    	}
		}
		if (tracer.isLoggable(Level.FINER)) {
    		tracer.finer("Skip crawling " + m_hostname);
    	}
		state = State.INACTIVE;
		release();
		crawlRecs.clear();
		m_deactivateDate = UnixTime.now();
		// Each skip with updateInterval lengthens the wait before the next activation by 10
		// seconds, up to 60 after six skips. startCrawling and activate reset it to 0.
		if (updateInterval && activationInterval < ACTIVATION_INTERVAL_MAX) {
			activationInterval += ACTIVATION_DELAY;
		}
	}

	public void startCrawling(int timeout) {
		synchronized (m_startStopLock) {
			state = State.CRAWLING;
			m_scanCount = crawlRecs.size();
			m_crawlDate = UnixTime.now();
			m_bucketDataDirty = true;
			this.m_timeoutSec = timeout;
			m_politeness = config.getPoliteness().forHost(m_hosthash);
			// A negative politeness is read as the number of fetches allowed at once, so -3 allows
			// 3; zero or positive allows one.
			m_maxActive = m_politeness < 0
				            	? -m_politeness : 1;
			clearFBARecords();
			numCrawled = 0;
			manager.addToReadyPool(this);
			if (m_timeoutTask != null) {
				m_timeoutTask.cancel();
				m_timeoutTask = null;
			}
			m_timeoutTask = new StopTask();
			// The timeout is given in seconds and multiplied as a long, so large values do not
			// overflow int.
			WebCrawler.schedule(m_timeoutTask, this.m_timeoutSec * 1000L);
			activationInterval = 0;
			if (tracer.isLoggable(Level.FINE)) {
				tracer.fine("Start crawling: " + this + " with " + m_scanCount + " URLs");
			}
		}
	}
	public void startRobotsDownload(int timeout) {
		m_scanCount = 0;
		m_crawlDate = UnixTime.now();
		m_bucketDataDirty = true;
		this.m_timeoutSec = timeout;
		// The robots.txt download counts as a record in use; deregisterCrawlRec decrements it.
		++recInUse;
	}

	private int	m_pending;

	private int	m_fetching;

	private int	m_finishing;
	
	private class ReactivateTask extends TimerTask {
		@Override
		public void run() {
			// The bucket stays out of the ready pool while the parallel limit is reached; the task
			// stays scheduled and tries again on its next run.
			if (m_pending + m_fetching >= m_maxActive) {
				return;
			}
			manager.addToReadyPool(Bucket.this);
			// With a positive politeness one post per delay is enough, so the task stops after
			// posting; otherwise it keeps re-posting the bucket.
			if (m_politeness > 0) {
				cancel();
			}
			return;
		}
	}

	
	private class StopTask extends TimerTask {
		@Override
		public void run() {
			_stopCrawling();
		}
	}
	void activate() {
		activationInterval = 0;
	}
	public void startScanning() {
		state = State.SCANNING;
		m_activateDate = UnixTime.now();
		m_scanDate = UnixTime.now();
		// Zeroing the date makes needUpdate report stale, so the data is fetched again in this
		// scan.
		if (forceDNSScan) {
			dnsDate = 0;
			dnsFailCount = 0;
			forceDNSScan = false;
		}
		if (forceRobotsScan) {
			robotsDate = 0;
			robotsFailCount = 0;
			forceRobotsScan = false;
		}
	}

	void forceTerminate() {
		_stopCrawling();
		if (state != State.INACTIVE) {
	        if (tracer.isLoggable(Level.FINE)) {
	    		tracer.fine("force terminate " + m_hostname + ":" + m_pending + ":" + m_fetching + ":" + m_finishing);
	    	}
			m_finishing = 0;
			m_fetching = 0;
			m_pending = 0;
			// _stopCrawling can leave the bucket in RECYCLE with records still counted as out; the
			// counts are dropped so recycle runs now.
			recycle();
		}
	}

	public void stopRobotsDownload() {
		m_deactivateDate = UnixTime.now();
	}

	/**
	 * Regardless crawl red is consumed, stop crawling immediately.
	 */
	private void _stopCrawling() {
		// A bucket still scanning has no records out; skipping it makes it INACTIVE, and the check
		// below then returns.
		if (State.SCANNING == state) {
			skipCrawling(true);
		}
	    if (State.INACTIVE == state || State.RECYCLE == state) {
		    return;
		}
		synchronized (m_startStopLock) {
			if (tracer.isLoggable(Level.FINER)) {
				tracer.finer("stop requested " + m_hostname);
			}
			m_deactivateDate = UnixTime.now();
			m_uncrawledCount = crawlRecs.size();
			m_bucketDataDirty = true;
			// Cancelling both tasks keeps a later timeout from stopping again and the reactivation
			// task from putting the bucket back into the ready pool.
			if (m_timeoutTask != null) {
				m_timeoutTask.cancel();
				m_timeoutTask = null;
			}
			if (m_postTask != null) {
				m_postTask.cancel();
				m_postTask = null;
			}
			if (State.CRAWLING != state) {
				System.out.println(state);
			}
			// From here on, recycle either runs at once when nothing is outstanding, or is left to
			// the last deregisterCrawlRec.
			state = State.RECYCLE;
			synchronized (crawlRecs) {
				if (m_pending + m_fetching + m_finishing == 0) {
					recycle();
				} else {
					if (tracer.isLoggable(Level.FINEST)) {
						tracer.finest(MessageFormat.format("{0} pages were left. {1}", "" + (m_pending + m_fetching + m_finishing),
										m_hostname));
					}
				}
			}
		}
	}

	/**
	 * Returns next CrawlRec entry to crawl. After caller do whatever crawling
	 * to the returned instance, the deregisterCrawlRec method for the instance
	 * should be called.
	 * 
	 * @return Next CrawlRec instance.
	 */
	public CrawlRec takeCrawlRec() {
	    if (state != State.CRAWLING) {
		    return null;
		}
		CrawlRec rec;
		boolean redir = false;
		synchronized (crawlRecs) {
			// Records are taken in order by index, and the slot is nulled rather than removed, so
			// the list size stays fixed and numCrawled stays the position of the next record.
			// Taking is only valid while numCrawled is below the size; the stop below moves the
			// state away from CRAWLING so later calls return null.
			if (numCrawled >= crawlRecs.size()) {
				return null;
			}
			rec = crawlRecs.get(numCrawled);
			crawlRecs.set(numCrawled, null);
		    ++m_pending;
			// Stale DNS or robots data, or an invalid space config, still hands out this record
			// but stops the bucket afterwards so the crawler does not stay on it.
			if (needsDNSUpdate() || needsRobotsUpdate() || !rec.getConfig().isValid()) {
				// Something is missing in this bucket. Do not let the crawler stick in this bucket
				if (tracer.isLoggable(Level.FINEST)) {
		    		tracer.finest("pending " + m_hostname + " " + needsDNSUpdate() + " " + needsRobotsUpdate() + " " + rec.getConfig().isValid());
		    	}
		        redir = true;
			}
			++numCrawled;
			++recInUse;
		}
		// The last record, or one that triggered the check above, stops the bucket; any other
		// record schedules the next post under the politeness rules.
		if (numCrawled != crawlRecs.size() && !redir) {
			// Bucket has rest records to process
			enforcePoliteness();
		} else {
		    if (tracer.isLoggable(Level.FINEST)) {
	    		tracer.finest("All recs are taken " + m_hostname);
	    	}
		    _stopCrawling();
		}
		return rec;
	}

	// ////////////////////////////////////////////////////////////////////////
	// Statistics

	public InetSocketAddress nextInetSocketAddress() {
		// Addresses are handed out in turn. With no addresses the modulo divides by zero, so check
		// hasIP first.
		return addresses.get((portCount++) % addresses.size());
	}

	public int countIP() {
		return (addresses == null) ? 0 : addresses.size();
	}

	public void updateDNSDate() {
		dnsDate = UnixTime.now();
		m_bucketDataDirty = true;
	}
	public void updateRobotsDate() {
		robotsDate = UnixTime.now();
		m_bucketDataDirty = true;
	}
	public void zeroDNSFailCount() {
		if (dnsFailCount != 0) {
			dnsFailCount = 0;
			m_bucketDataDirty = true;
		}
	}
	public void zeroRobotsFailCount() {
		if (robotsFailCount != 0) {
			robotsFailCount = 0;
			m_bucketDataDirty = true;
		}
	}

	public boolean isTemporary() {
		return m_temporary;
	}

	void setTemporary() {
		m_temporary = true;
	}

	public Iterator<InetSocketAddress> getIP() {
		return addresses.iterator();
	}

	public boolean hasIP() {
		return addresses.size() > 0;
	}

	public int getNumCrawled() {
	    return numCrawled;
	}

	/**
	 * Returns number of crawl recs registered
	 * @return number of crawl recs
	 */
	public int size() {
		return crawlRecs.size();
	}

	public CrawlSpaceConfig getConfig() {
    	return config;
    }
	public int getMaxURL() {
		int timeout = CrawlerConfig.getInstance().getBucketConfig().getTimeout();
		m_politeness = config.getPoliteness().forHost(m_hosthash);
		if (m_politeness > 0) {
			// A positive politeness spaces fetches apart, so the limit is what fits into the
			// bucket timeout. For example, timeout 60 and politeness 200 give 60*800/200 = 240
			// URLs.
			maxURL = timeout * 800 / m_politeness;
		}
		else {
			// A zero or negative politeness scales by the number of parallel fetches instead. For
			// example, timeout 60 and politeness -2 give min(600, 480) = 480 before the final cap.
			int scale = m_politeness == 0 ? 1 : -m_politeness;
			maxURL = Math.min(600, timeout * 4 * scale);
		}
		// Whichever branch ran, the result never exceeds 300. The call also refreshes m_politeness
		// as a side effect.
		maxURL = Math.min(300, maxURL);
		return maxURL;
	}
	public int getTimeout() {
		return CrawlerConfig.getInstance().getBucketConfig().getTimeout();
	}

	public BucketManager getManager() {
		return manager;
	}

	void setManager(BucketManager manager) {
		this.manager = manager;
	}

	void terminate() {
		_stopCrawling();
		store();
	}

	public short  verifyURL(CURL url) {
		int code = 0;

		// The host-level answer is cached until configure clears it.
		if (allowed == null) {
			allowed = webspace.isAllowed(this);
		}
		if (code == 0) {
			if (allowed == null || !allowed) {
				code = HTTPStatus.S_WEBSPACE;
			}
		}
		if (code == 0) {
			int proto = url.getProtocolNumber();
			// Only HTTP and HTTPS pass; the checks below run in order and the first
			// match decides the code.
			if (proto != IPProto.S_PN_HTTP && proto != IPProto.S_PN_HTTPS) {
				code = HTTPStatus.S_PROTOCOL;
			}
			else if (robotsExcludes(url)) {
				code = HTTPStatus.S_ROBOTS_EXCLUSION;
			}
			else if (webspace.isExcluded(url)) {
				code = HTTPStatus.S_EXCLUDED;
			}
			else if (!webspace.isAllowed(url)) {
				code = HTTPStatus.S_WEBSPACE;
			}
		}
		
		if (code == 0) {
			// With fresh DNS, a host without an address is rejected, and so is one whose fresh
			// robots data comes with fetch failures. Stale DNS skips this check.
			if (!needsDNSUpdate() && (!hasIP() || !needsRobotsUpdate())) {
				if (!needsDNSUpdate() && !hasIP() || getRobotsFailCount() > 0) {
					code = HTTPStatus.S_WEBSPACE;
				}
			}
		}
		return (short) code;
	}
	public ReentrantLock getFbaLock() {
		return fbaLock;
	}

	void recrawl(boolean forceDNSScan, boolean forceRobotsScan) {
		this.forceDNSScan = forceDNSScan;
		this.forceRobotsScan = forceRobotsScan;
	}

	/**
	 * State of a bucket.
	 */
	public enum State {
		INACTIVE,
		/** DNS and Robots resolution are now ongoing */
		SCANNING,
		/** All the info are ready for fetching */
		CRAWLING,
		/** Transient state while the stop */
		RECYCLE,
		ERROR };

	/** Maximum number of FHEs which can process in the bucket. */
	private int	m_maxActive;

	private int	recInUse;

	public void debugInfo(StringBuilder buf) {
		// Buckets never crawled are left out. Stored dates are in seconds and are widened to long
		// before the millisecond conversion.
		if (m_crawlDate == 0) {
			return;
		}
		buf.append(IPProto.getProtocolName(m_protocolNumber));
		buf.append("://");
		buf.append(m_hostname);
		buf.append(":");
		buf.append(m_port);
		buf.append(" ");
		buf.append(state);
		buf.append(" ");
		buf.append("S ");
		buf.append(m_pending);
		buf.append("/");
		buf.append(m_fetching);
		buf.append("/");
		buf.append(m_finishing);
		DateFormat formatter = SimpleDateFormat.getDateTimeInstance();
		buf.append(" D ");
		if (dnsDate == 0) {
			buf.append("(not yet)");
		} else {
            buf.append(formatter.format(new Date((long) dnsDate * 1000L)));
            if (needsDNSUpdate()) {
	            buf.append(" UP ");
	        }
	    }
		buf.append("/");
		buf.append(dnsFailCount);
		buf.append(" R ");
		if (robotsDate == 0) {
			buf.append("(not yet)");
		} else {
            buf.append(formatter.format(new Date((long) robotsDate * 1000L)));
            if (needsRobotsUpdate()) {
	            buf.append(" UP ");
	        }
        }
		buf.append("/");
		buf.append(robotsFailCount);
		buf.append(" S ");
		if (m_scanDate > 0) {
            buf.append(formatter.format(new Date((long) m_scanDate * 1000L)));
		} else {
			buf.append("(not yet)");
		}
		buf.append(" C ");
		if (m_crawlDate > 0) {
            buf.append(formatter.format(new Date((long) m_crawlDate * 1000L)));
		} else {
			buf.append("(not yet)");
		}
		buf.append("\n");
	}

    public void setLargeRobots(boolean large)
    {
        largeRobots = large;
    }
    public boolean isLargeRobots()
    {
    	return largeRobots;
    }
}
