package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.HTTPProxy;
import com.ibm.es.wc.cfg.ws.RobotsRules;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConstants;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.TimeoutException;
import com.ibm.es.wc.err.db.DBWriteError;
import com.ibm.es.wc.err.db.UnableToSaveException;
import com.ibm.es.wc.err.net.InvalidIPAddressException;
import com.ibm.es.wc.err.net.InvalidURLException;
import com.ibm.es.wc.err.scan.BatchIncompleteWarning;
import com.ibm.es.wc.http.commons.HttpSecureSocketFactory;
import com.ibm.es.wc.log.LogUtil;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.net.CipherSuites;
import com.ibm.es.wc.net.IPProto;
import com.ibm.es.wc.schedule.HostScheduleItem;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.util.Hash64;
import com.ibm.es.wc.util.UnixTime;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.SSLSocket;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import com.ibm.es.oss.message.Codes;

/**
 * this class is an entity class
 */

public class Bucket {

  /**
   * This class shadows the table BUCKET, IPV4, and IPV6 and provides access to records thereof.
   */

  //***********************************************************************************************
  // A . F I E L D S
  //***********************************************************************************************
  

  private static Logger logger = LogManager.instance().getLogger(Bucket.class);

  /**
   * This constant defines the state "inactive".
   */
  public static final int S_BS_INACTIVE=0;

  /**
   * This constant defines the state "active".
   * The bucket has been selected for crawling.
   */
  public static final int S_BS_ACTIVE=1;
  
  /**
   * This constant defines the state "scanning".
   * The bucket is in scanning phase.
   */
  public static final int S_BS_SCANNING=2;

  /**
   * This constant defines the state "crawling".
   * The bucket is in crawling phase.
   */
  public static final int S_BS_CRAWLING=3;

  /**
   * This constant defines the state "recycled".
   */
  public static final int S_BS_RECYCLE=4;

  /**
   * This constant defines the state "error".
   * The bucket got an error.
   */
  public static final int S_BS_ERROR=5;

  /**
   * This constant defines the state "complete".
   * The bucket completed download.
   */
  public static final int S_BS_COMPLETE=6;

  /**
   * Maximum allow in-memory URLs
   */
  public static final int S_BS_MAX_NONVOLATILE_URLS = 1500;
  public static final int S_BS_MAX_VOLATILE_URLS = 3000;
  public static final int S_BS_MAX_SCAN_PER_HOST = 10000;

  /**
   * These constants (S_TBL_*) identify the tables BUCKET, IPV4, IPV6 and ROBOTS.
   */
  public static final int S_TBL_BUCKET = 0;
  public static final int S_TBL_IPV4     = 1;
  public static final int S_TBL_IPV6     = 2;
  public static final int S_TBL_ROBOTS = 3;
  
  private int m_numCrawled;
  private int m_maxLengthOfRobotsTxt;
  
 private CipherSuites cipherSuites;
 private boolean isCipherSuites; // whether the SSL cipher plugin is configured

  private long activeStartTime;
  
  private long firstActiveTime = 0L;
  private long lastActiveTime = 0L; 
  private long endTime = 0L; 
  
  private boolean m_siteCrawlMode;
  
  // false if the host's schedule entry disables URL-based scheduling
  private boolean enableUrlBasedSchedule = true; 
  
  /**
   * -1 means no next crawl date is known yet.
   */
  private final static long NO_CANDIDATE = -1L;
  private long mostRecentNextCrawlDate;
  private Object lockNextCrwalDate;
  
  private boolean overDue;
  
  /**
   * This field caches the result of toString to avoid too much processing.
   */
  private String m_toString;

  /**
   * This field caches the SQL statement used to save the bucket data.
   */
  private String m_saveBucketData;
  
  /**
   * This constant defines the operation to insert robots txt record.
  */
  private static final String s_saveRobotsDataInsert = "INSERT INTO %s.ROBOTS (robotstxt,hosthash) VALUES (?,?)";
  
  /**
   * This constant defines the operation to update robots txt record.
  */
  private static final String s_saveRobotsDataUpdate = "UPDATE %s.ROBOTS SET robotstxt = ? WHERE hosthash = ?";
  
  /**
   * This constant defines the operation to delete a robots txt record.
  */
  private static final String s_deleteRobotsData = "DELETE FROM %s.ROBOTS WHERE hosthash = ?";
  
  /**
   * This field holds the SQL statements used for writing IPV4 records in the method save.
   */
  private String[] m_ipv4Data; 
  
  /**
   * This field holds the SQL statements used for writing IPV6 records in the method save.
   */
  private String[] m_ipv6Data;
  
  
  //***********************************************************************************************
  // B . C O N S T R U C T O R S
  //***********************************************************************************************
  
  /**
	 * This constructor creates a new bucket record object for this crawler.
	 * The set of fields is complete and the data is coming from the current result set.
	 */
	Bucket(ResultSet rs) 
			throws SQLException 
	{
		// The host hash has to be set before isHostInDisableUrlScheduleList runs, because that
		// check compares against getHostHash.
		m_hosthash = new Hash64(rs.getLong(1));
		m_protocolNumber = rs.getShort(2);
		m_hostname = rs.getString(3);
		m_port = rs.getInt(4);
		List<HostScheduleItem> hosts = Config.instance().getSheduleList();
		if(isHostInDisableUrlScheduleList(this, hosts)) {
			setUrlBasedSchedule(false);
		}
		
		// The stored DNS date and fail count are not read, so every loaded bucket starts as never
		// resolved.
		setDnsDate(0);
		setDnsFailCount(0);
		
		m_robotsDate = rs.getInt(7);
		if (rs.wasNull()) {
			m_robotsDate = 0;
		}
		int failcount = rs.getInt(8);
		// A nonzero value in column 8 also clears the robots date, so that robots.txt is treated
		// as due along with DNS.
		if (!rs.wasNull() && failcount != 0) {
			m_dnsDate = 0;
			m_robotsDate = 0;
		}
		m_robotsFailCount = 0;
		m_serverType = rs.getString(9);
		if (rs.wasNull()) {
			m_serverType = null;
		}
		// Any nonzero column value marks the bucket volatile. SQL NULL counts as non-volatile.
		m_volatile = rs.getInt(10)!=0;
		if (rs.wasNull()) {
			m_volatile = false;
		}
		m_activateDate = rs.getInt(11);
		if (rs.wasNull()) {
			m_activateDate = 0;
		}
		m_scanDate = rs.getInt(12);
		if (rs.wasNull()) {
			m_scanDate = 0;
		}
		m_scanCount = rs.getInt(13);
		if (rs.wasNull()) {
			m_scanCount = 0;
		}
		m_crawlDate = rs.getInt(14);
		if (rs.wasNull()) {
			m_crawlDate = 0;
		}
		m_uncrawledCount = rs.getInt(15);
		if (rs.wasNull()) {
			m_uncrawledCount = 0;
		}
		m_deactivateDate = rs.getInt(16);
		if (rs.wasNull()) {
			m_deactivateDate = 0;
		}

		_initLocal();
	} // Bucket


  /**
   * Creates a new empty, dummy bucket based on a URL.
   * Copies the protocol, hostname and port number from the URL.
   */
  Bucket(CURL url) {
    m_hosthash=url.getHostHash();
    m_protocolNumber=url.getProtocolNumber();
    m_hostname=url.getHostname();
    m_port=url.getPort();
    List<HostScheduleItem> hosts = Config.instance().getSheduleList();
    if(isHostInDisableUrlScheduleList(this, hosts)) {
    	setUrlBasedSchedule(false);
    }
    _initLocal();
  } // Bucket
  
  private void _initLocal() {
	
	Config config = Config.instance();
	
	m_maxLengthOfRobotsTxt = config.getRobotsMaxPageSize();
    setActiveStartTime(-1L);
    
    m_siteCrawlMode = false;
    lockNextCrwalDate = new Object();
    setMostRecentNextCrawlDate(NO_CANDIDATE);
  } // initLocal

  
  //***********************************************************************************************
  // C . S T A N D A R D  M E T H O D S
  //***********************************************************************************************

  @Override
  public String toString() {
    // The cache stays valid because protocol, hostname, port and hash are fixed once a constructor
    // has run.
    if (m_toString == null) {
      m_toString = "Bucket("
                  +IPProto.getProtocolName(m_protocolNumber)
                  +"://"+m_hostname+":"+m_port
                  +","+m_hosthash+")";
    }
    return m_toString;
  } // toString

 
  
  //***********************************************************************************************
  // D . S P E C I F I C  F U N C T I O N S
  //***********************************************************************************************

  /**
   * This method adds new records to the bucket. To prevent infinite growths, there is a threshold
   * limit as to the maximum number of URLs that can be added to the same bucket.
   */
  public boolean addCrawlRec (CrawlRec cr) {
    synchronized (m_crawlRecs) {
      // The limit is getBucketThreshold2 for volatile buckets and getBucketThreshold1 otherwise. A
      // full bucket returns false and the record is not tagged with this bucket.
      if (m_crawlRecs.size() >= maxURLsAllowed()) {
        return false;
      }
      cr.setBucket(this);
      cr.setHTTPBasicProxyAuthorizationCredential(m_httpBasicProxyAuthorizationCredential);
      m_crawlRecs.add(cr);
    }
    return true;
  } // addCrawlRec

  /**
   * This method adds an InetAddress to the list. If the InetAddress exists already in the list, it
   * is added once again!
   */
  public void addInetAddress (InetAddress ia) {
    _addInetAddress(ia);
    // A 4-byte address goes to the IPV4 list; anything else goes to IPV6. Duplicates are kept, and
    // so are saved twice.
    if (ia.getAddress().length == 4) {
      m_ipv4DataDirty = true;
    }
    else {
      m_ipv6DataDirty = true;
    }    
    
  } // addInetAddress

  public void addIPAddress (byte[] ipAddr) {
  	
  	final int msgId = 1073743199;

		try {
			// Unlike addInetAddress, this does not mark the IP data dirty. Addresses added this
			// way are written only if something else marks the list dirty.
			_addInetAddress(InetAddress.getByAddress(ipAddr));
		}
		catch (UnknownHostException uhe) {
			logger.warn(
					new InvalidIPAddressException(msgId, ipAddr, m_hostname, uhe)
							.getCrawlerMessage());

		}

	} // addIPAddress

  private void _addInetAddress (InetAddress ia) {    
    if (ia.getAddress().length == 4) {
      if (m_ipv4 == null) {
        m_ipv4 = new ArrayList<InetAddress>();
      }
      m_ipv4.add(ia);
    }
    else {
      if (m_ipv6 == null) {
        m_ipv6 = new ArrayList<InetAddress>();
      }
      m_ipv6.add(ia);
    }    
  } // _addInetAddress
  
  private void _checkReadiness() {
    final int msgId = 1073743200;
    int active;
    synchronized (m_postTaskLock) {
      active = m_pending + m_fetching;
      logger.debug(msgId, "FLOW: checking readiness for "+this+" at "+active+"/"+m_maxActive);
      logger.debug(msgId, "FLOW: pend,fetch,finish="+m_pending+","+m_fetching+","+m_finishing+" for "+this);

      // Only pending and fetching records count toward the limit; finishing ones do not. With
      // m_maxActive 1 and one record pending, the bucket is overdue and is not offered again yet.
      overDue = active >= m_maxActive;
      if (m_postTask != null) {
        m_postTask.cancel();
        m_postTask = null;
      }
      if (overDue) {
        logger.debug(msgId, "FLOW: postponing readiness for "+this+" at "+active+"/"+m_maxActive);
        // While overdue, readiness is retried every 1000 ms until a slot frees up or fetchEnding
        // triggers an earlier check. Any earlier pending task is cancelled first, so each bucket
        // has at most one.
        s_timer.schedule(m_postTask = new TimerTask(){public void run(){
          logger.debug(msgId, "FLOW: postpone interval for "+Bucket.this+" expired");
          Bucket.this._checkReadiness();
        }}, 1000);
        return;
      }
    }
    // The ready pool call is made outside m_postTaskLock.
    BucketManager.instance().addToReadyPool(this, isSiteCrawlMode() ? 1 : 0);
  } // _checkReadiness

  public void clearIPAddresses() {
    m_ipv4 = null;
    m_ipv6 = null;
    m_ipv4DataDirty = true;
    m_ipv6DataDirty = true;
  } // clearIPAddresses

  public void deregisterCrawlRec (CrawlRec cr) {
    final int msgId = 1073743202;
    if (cr == null) {
      return;
    }

    // collate server type
    if (m_serverType==null) {
      if (cr.getServerID() != null){
          setServerType(cr.getServerID());
      }
    } // if
    synchronized(m_crawlRecs) {
      logger.debug(msgId, "FLOW: dereg "+cr);
      logger.debug(msgId, "FLOW: pend, fetch, finish = "+m_pending+","+m_fetching+","+m_finishing+" for "+this);
      // The counters are clamped at zero so that a surplus call cannot drive the sum negative and
      // skip the zero test below.
      m_finishing--;
      if (m_finishing < 0) {
        m_finishing = 0;
      }
      // _recycle does nothing unless the state is already RECYCLE, so reaching zero while still
      // crawling only frees capacity.
      if (m_pending+m_fetching+m_finishing == 0) {
        logger.debug(msgId, "FLOW:      recycling "+this+" in deregister");
        _recycle();
        logger.debug(msgId, "FLOW: done recycling "+this+" in deregister");
      }
    }
  } // deregisterCrawlRec
  
  private void _enforcePoliteness() {
    final int msgId = 1073743203;
    logger.debug(msgId, "FLOW: enforcing politeness for "+this);
    // A positive interval delays the next readiness check by that many seconds, for example 2 s
    // gives 2000 ms. A zero or negative interval checks readiness at once, and m_maxActive limits
    // concurrency instead.
    if (m_politenessIntervalSec > 0) {
      synchronized (m_postTaskLock) {
        if (m_postTask != null) {
          m_postTask.cancel();
          m_postTask = null;
        }
        s_timer.schedule(m_postTask = new TimerTask(){public void run(){
          logger.debug(msgId, "FLOW: politeness interval expired for "+Bucket.this);
          Bucket.this._checkReadiness();
        }}, m_politenessIntervalSec*1000L);
      }
    }
    else {
      _checkReadiness();      
    }
  } // _enforcePoliteness
  
  public void fetchEnding() {
    final int msgId = 1073743204;
    logger.debug(msgId, "FLOW: fetch ending on "+this);
    synchronized(m_crawlRecs) {
      m_fetching--;
      if (m_fetching < 0) {
        m_fetching = 0;
      }
      // Readiness is re-checked only if an earlier check found the bucket overdue. The finishing
      // count is raised afterwards, which does not matter because finishing records do not count
      // as active.
      if (overDue) {
        _checkReadiness();
      }
      m_finishing++;
    }
  } // fetchEnding
  
  public void fetchStarting() {
    final int msgId = 1073743205;
    logger.debug(msgId, "FLOW: fetch starting on "+this);
    synchronized(m_crawlRecs) {
      logger.debug(msgId, "FLOW: pend,fetch,finish="+m_pending+","+m_fetching+","+m_finishing+" for "+this);
      m_pending--;
      if (m_pending < 0) {
        m_pending = 0;
      }
      m_fetching++;
    }
  } // fetchStarting
  
  /*
   * This method returns the value of activateDate of the bucket.
   */
  public int getActivateDate() {
    return m_activateDate;
  } // getActivateDate

  /**
   * This method returns the value of the bucket state.
   */
  public int getBucketState() {
    return m_state;
  } // getBucketState

  /**
   * This method returns the value of crawlDate for the bucket.
   */
  public int getCrawlDate() {
    return m_crawlDate;
  } // getCrawlDate

  /**
   * This method returns the date that this hostname was deactivated.
   */
  public int getDeactivateDate() {
    return m_deactivateDate;
  } // getDeactivateDate

  /**
   * This method returns the value of the hosthash of the bucket.
   */
  public Hash64 getHostHash() {
    return m_hosthash;
  } // getHostHash

  /**
   * This method returns the hostname.
   */
  public String getHostname() {
    return m_hostname;
  } // getHostname

  /**
   * This method returns the credential of Basic authentication for proxy.
   * @return String: credential of Basic authentication for proxy
   */
 public String getHTTPBasicProxyAuthorizationCredential(){
   return m_httpBasicProxyAuthorizationCredential;
 }
  
  /**
   * This method returns the InetAddress at the given index in this bucket structure.
   * IPV4 addresses come first, followed by the IPV6 addresses; null is returned when
   * the index is past the end of both lists.
   */
  public InetAddress getInetAddress(int ix) {
    // IPV4 entries come first. With 2 IPV4 and 3 IPV6 addresses, index 3 returns IPV6 entry 1 and
    // index 5 returns null.
    int nipv4 = (m_ipv4 == null) ? 0 : m_ipv4.size();
    int nipv6 = (m_ipv6 == null) ? 0 : m_ipv6.size();

    if (nipv4 > ix) {
      return m_ipv4.get(ix);
    }
    ix = ix - nipv4;
    if (nipv6 > ix) {
      return m_ipv6.get(ix);
    }
    return null;
  } // getInetAddress

  /**
   * This method returns the port number for the bucket record.
   */
  public int getPort() {
    return m_port;
  } // getPort

  /**
   * This method returns the protocol number for the bucket record.
   */
  public int getProtocolNumber() {
    return m_protocolNumber;
  } // getProtocolNumber

  /**
   * This method returns the InetSocketAddress for proxying the site.
   * Used when the target site is accessed through a proxy.
   * This is an opaque value; it will be null when proxying is not in force.
   * @return The proxy service address, if any.
   */
  public InetSocketAddress getProxyAddress() {
    return m_proxyAddress;
  } // getProxyAddress

  /**
   * This method returns the value of the bucket robotsDate.
   */
  public synchronized int getRobotsDate() {
    return m_robotsDate;
  } // getRobotsDate

  /**
   * This method returns the number of times the recent robots.txt retrieval failed.
   */
  public synchronized int getRobotsFailCount() {
    return m_robotsFailCount;
  }

  /**
   * This method returns the text of robots.txt.
   */
  public String getRobotsTxt() {
    return m_robotsTxt;
  } // getRobotsTxt


  /**
   * This method returns the URL used to download and cache the robots.txt file.
   */
  public CURL getRobotsTxtURL() {
    final int msgId = 1073743222;
    if (m_robotsTxtURL == null) {
      m_robotsTxtURL = siteURL("/robots.txt");
      // The URL is built and cached on the first call only, so the error state is set at most once
      // per bucket.
      if (m_robotsTxtURL == null || ! m_robotsTxtURL.isValid()) {
        // If on start up Ant sees the host with invalid URL, put the host in the error state and dont crawl.
        // The URL will be invalid since it was built from the hostname.
        m_state = S_BS_ERROR;
        logger.warn(
          new InvalidURLException(msgId,"robots",m_robotsTxtURL,m_hostname)
            .getCrawlerMessage());
      }
    }
    return m_robotsTxtURL;
  }

  /**
   * This method returns the scan date (date/time of last scan) for this bucket.
   */
  public int getScanDate() {
    return m_scanDate;
  }

  /**
   * This method returns the nbr of crawl records found the last time this bucket was scanned.
   */
  public int getScanCount() {
    return m_scanCount;
  } // getScanCount

  /**
   * This method returns the server type of the host.
   */
  public String getServerType() {
    return m_serverType;
  } // getServerType
  
  public int getTimeoutSec() {
    return m_timeoutSec;
  } // getTimeoutSec
  
  /**
   * This method provides access to the count obtained from the latest query.
   */
  public int getUncrawledCount() {
    return m_uncrawledCount;
  } // getUncrawledCount

  /**
   * This method returns true if there has been no DNS failure and the last
   * resolution is still within the DNS check interval.
   */
  public synchronized boolean hasGoodDNS() {
    if (m_dnsFailCount > 0) {
      return false;
    }
    int now = UnixTime.now();
    // The interval check is inclusive. For example, a date of 1000 with an interval of 3600 is
    // good at 4600 and stale at 4601.
    if (m_dnsDate + Config.instance().getDNSCheckInterval() >= now) {
      return true;
    }
    return false;
  }

  /**
   * This method increments the robots failure count by one (up to max intval).
   */
  public synchronized void incrRobotsFailCount() {
    if (m_robotsFailCount < Integer.MAX_VALUE) {
      m_robotsFailCount++;
      m_bucketDataDirty = true;
    }
  }

  /**
   * Returns an indication of whether or not the host can be activated.
   * Returns true if the state is inactive, there are no DNS or robots.txt failures,
   * and the DNS and robots.txt dates are still within their check intervals.
   */
  public synchronized boolean isActivatable() {
	  if(isSiteCrawlMode()) {
		  // no schedule for site crawl mode
		  if (m_state != S_BS_INACTIVE) {
			  return false;
		  }
		  if (m_dnsFailCount > 0 || m_robotsFailCount > 0) {
			  return false;
		  }
			int now = UnixTime.now();
			// In site crawl mode, a date of 0 always fails this check, so DNS and robots.txt must
			// have been obtained before activation.
			if (m_dnsDate+Config.instance().getDNSCheckInterval() < now) {
				return false;
			}
			if (m_robotsDate+Config.instance().getRobotsCheckInterval() < now) {
				return false;
			}
			return true;
	  }
	  else {
		 if (!isEnableUrlBasedSchedule()) {
			 return false;
		 }
		  
	    if (m_state != S_BS_INACTIVE) {
		    return false;
	    }
	   // A bucket with no candidate crawl date, or one still in the future, is not activated.
	   if (isWaitForMostRecentCrawlDate()) {
	    	return false;
	    }
		
	    if (m_dnsFailCount > 0 || m_robotsFailCount > 0) {
		    return false;
	    }
		int now = UnixTime.now();
		// Outside site crawl mode, a date of 0 means never checked and does not block activation.
		// Only a stale nonzero date does.
		if ( m_dnsDate > 0 && m_dnsDate+Config.instance().getDNSCheckInterval() < now) {
			return false;
		}
		if ( m_robotsDate > 0 && m_robotsDate+Config.instance().getRobotsCheckInterval() < now) {
			return false;
		}
		return true;		
	  }
  }
  
  
  /**
   * This method creates a new iterator for retrieving all the addresses of this bucket.
   * It is the responsibility of this class to make sure there is at least one address
   * returned or none at all.
   */
  public ISAIterator isaIterator(int which) {
    return new ISAIterator(which);    
  } // isaIterator
  
  /**
   * This method returns true iff anything about the bucket itself has been changed.
   */
  public boolean isBucketDataDirty() {
    return m_bucketDataDirty;
  }
  
  /**
   * This method returns true iff anything about this bucket has changed
   * that has to be persisted.
   */
  public boolean isDirty() {
    return m_bucketDataDirty || m_ipv4DataDirty || m_ipv6DataDirty || m_robotsDataDirty;
  }

  public boolean isFBADone(String fbaDefId){
    if (m_fbaDoneList.contains(fbaDefId)){
      return true;
    }else{
      return false;
    }
  }
  
  /**
   * This method returns true iff information related to ipv4 has changed since
   * initialization.
   */
  public boolean isIPV4DataDirty() {
    return m_ipv4DataDirty;
  } // isIPV4DataDirty

  /**
   * This method returns true iff information related to ipv6 has changed since
   * initialization.
   */
  public boolean isIPV6DataDirty() {
    return m_ipv6DataDirty;
  } // isIPV6DataDirty

  /**
   * This method returns the state of robots data (yes=change, no=consistent)
   */
  public boolean isRobotsDataDirty() {
    return m_robotsDataDirty;
  }

  /**
   * This method returns true if the bucket contains volatile data.
   * In the context of crawling, the threshold number of crawl records
   * is different for volatile buckets.
   */
  public boolean isVolatile() {
    return m_volatile;
  } // isVolatile

  /**
   * This method returns the maximum number of crawl records this bucket can hold.
   */
  public int maxURLsAllowed() {
    return m_volatile ?
            Config.instance().getBucketThreshold2() :
            Config.instance().getBucketThreshold1();
  }

  /**
   * This method returns true if the bucket is inactive and its DNS data is due to be
   * checked or retried.
   */
  public synchronized boolean needsDNSUpdate() {
    if (m_state != S_BS_INACTIVE) {
      return false;
    }
    Config config = Config.instance();
    // The full check interval always makes the bucket due. Before that, a retry is attempted only
    // after a failure, while the count is within getDNSMaxFailCount. For example, with a limit of
    // 3, a count of 2 retries after the retry interval, but a count of 4 waits for the full check
    // interval.
    if (m_dnsDate+config.getDNSCheckInterval() < UnixTime.now()) {
      return true;
    } else if (m_dnsFailCount == 0 ||
               m_dnsFailCount > config.getDNSMaxFailCount()) {
      return false;
    } else if (m_dnsDate+config.getDNSRetryInterval() < UnixTime.now()) {
      return true;
    }
    return false;
  } // needsDNSUpdate

  /**
   * This method returns true if the bucket is inactive and its robots.txt is due to be
   * checked or retried.
   */
  public synchronized boolean needsRobotsUpdate() {
    if (m_state != S_BS_INACTIVE) {
      return false;
    }
    Config config = Config.instance();
    // This follows the same scheme as needsDNSUpdate, using the robots intervals and limit.
    if (m_robotsDate+config.getRobotsCheckInterval() < UnixTime.now()) {
      return true;
    } else if (m_robotsFailCount == 0 ||
               m_robotsFailCount > config.getRobotsMaxFailCount()) {
      return false;
    } else if (m_robotsDate+config.getRobotsRetryInterval() < UnixTime.now()) {
      return true;
    }
    return false;
  }

  /**
   * Callers must hold m_crawlRecs. Every call site in this class does.
   */
  private void _recycle () {
    final int msgId = 1073743243;
    // Callers must set S_BS_RECYCLE first. Any other state leaves the bucket untouched apart from
    // the debug message.
    if (m_state !=S_BS_RECYCLE) {
      logger.debug(msgId, "FLOW: Warn:  recycle called for "+this+" in state "+m_state);
      return;
    }
    logger.debug(msgId, "FLOW:      recycling "+this+" # CRs = "+m_crawlRecs.size());

    // synchronization is expected
    crawlRecs = m_crawlRecs.size(); 
    // The size was captured just above so that countCrawlRecs can still report it after the list
    // is emptied. crawledRecs is captured the same way below.
    m_crawlRecs.clear();
    m_crawlRecs.trimToSize();

    crawledRecs = m_numCrawled; 
    m_numCrawled = 0;
    m_pending=0;
   
    m_finishing=0;
    m_fetching=0;
    
    m_bucketDataDirty=true;
    // Data is persisted while the state is still RECYCLE. The bucket becomes INACTIVE, and so
    // activatable again, only after the save has been attempted.
    _persistBucketData();
    m_state = S_BS_INACTIVE;
    logger.debug(msgId, "FLOW: done recycling "+this);
  } // _recycle

  /**
   * This method returns true if and only if the host has been determined to
   * be excluded because of a valid robots.txt configuration.
   * Returns false if no ruleset has been defined for this bucket.
   */
  public boolean robotsExcludes (CURL url) {
    if (m_robotsRules != null) {
      return m_robotsRules.excludes(url);
    }
    return false;
  } // robotsExcludes

  private void _persistBucketData () {
    // this message code apply to all events within this method
    final int msgId = 1073743245;
    
    if ( ! isDirty()) {
      return; // no data to save!!!
    }

    byte[] btxt = null;
    boolean isRobotTxtStored = true;
    
    if (m_robotsTxt != null){
      btxt = m_robotsTxt.getBytes();
      // A text longer than 32600 bytes in the platform default encoding is not stored. The ROBOTS
      // row is deleted instead, and robotsdate is written as 0, so the next load treats robots.txt
      // as due.
      if (btxt != null && btxt.length > DBConstants.S_DDL_MAX_DB_ROBOTS_TXT_LENGTH){
    	  isRobotTxtStored = false;
      }
    }    
    
    // prepare an operation description string
    String opName = "Save state of "+this;
    logger.debug(msgId, opName);
    DBStatement dbs = null;
    try {
      // The three sections below (bucket row, robots row, IP rows) fail independently. Each dirty
      // flag is cleared only when its own write completes, so a failed part is retried on the next
      // save.
      if (m_bucketDataDirty) {
        if (m_saveBucketData==null) {
          m_saveBucketData =  "UPDATE %s.bucket "
                            + "SET dnsdate=?,dnsfailcount=?,robotsdate=?,"
                            + "robotsfailcount=?,servertype=?,volatile=?,activatedate=?,"
                            + "scandate=?,scancount=?,crawldate=?,uncrawledcount=?,"
                            + "deactivatedate=? "
                            + "WHERE hosthash = ?";
        } // if
        dbs = new DBStatement(m_saveBucketData,
                              BucketManager.instance()._getDBConnection());
        dbs.setInt(1, m_dnsDate);
        
        
        dbs.setShort(2, (short) m_dnsFailCount);
        // the robots date is only kept when the robots text is stored as well
        if(isRobotTxtStored) {
        	dbs.setInt(3, m_robotsDate);
        } else {
        	dbs.setInt(3, 0);
        }

        dbs.setShort(4,(short) m_robotsFailCount);
        dbs.setString(5,m_serverType);
        dbs.setInt(6,m_volatile ? 1 : 0);
        dbs.setInt(7,m_activateDate);
        dbs.setInt(8,m_scanDate);
        dbs.setInt(9,m_scanCount);
        dbs.setInt(10,m_crawlDate);        
        dbs.setInt(11,m_uncrawledCount);
        dbs.setInt(12,m_deactivateDate);
        dbs.setLong(13,m_hosthash.longValue());
        dbs.executeUpdate();
        m_bucketDataDirty = false;
      } // if
    }  
    catch (WebCrawlerException wce) {
      logger.error(wce.getCrawlerMessage());
    }
    catch (SQLException sqle) {
      DBWriteError lexception = new DBWriteError(msgId,toString(),"save",sqle);
      logger.error(lexception.getCrawlerMessage());  
      Ant.instance().getAntStatus().addMessageStatus(lexception);
      Ant.instance().requestStop(); // Terminates agent nicely
    }
    catch (Throwable t){
      OperationFailedException lexception = new OperationFailedException(msgId, opName, t);
      logger.error(lexception.getCrawlerMessage());
      Ant.instance().getAntStatus().addMessageStatus(lexception);
      Ant.instance().requestStop(); // Terminates agent nicely
    }
    finally {
      try {
        if (dbs != null) {
          dbs.close();
        }
        dbs = null;
      }
      catch (Exception ex) {/* ignore */}
      dbs = null;
    } // try

    // save the robots data
    DBStatement robotSelectDBS= null;
    DBStatement robotExecuteDBS = null;
    try{
      if (m_robotsDataDirty) {
        opName = "Save robots data of "+this;
        logger.debug(msgId, opName);
        StringBuffer robotSelectSql = new StringBuffer();
        robotSelectSql.append("SELECT * from %s.").append("ROBOTS");
        robotSelectSql.append(" WHERE hosthash = ?");
       
        robotSelectDBS = new DBStatement(robotSelectSql.toString(),
                BucketManager.instance()._getDBConnection());
        robotSelectDBS.setLong(1,m_hosthash.longValue());
        ResultSet robotRS = robotSelectDBS.executeQuery();
        final boolean isFound ;
        String robotExecuteSQL = null;
        // The update or insert is chosen by first looking for an existing row for this host hash.
        if(robotRS.next()){
          robotExecuteSQL = s_saveRobotsDataUpdate;
          isFound =true;
        }else{
          robotExecuteSQL = s_saveRobotsDataInsert;
          isFound =false;
        }
        
        // An oversized text removes any stored row and writes nothing. If no row exists, only the
        // dirty flag is cleared.
        if (!isRobotTxtStored){
          if (isFound){
            robotExecuteSQL = s_deleteRobotsData;
            robotExecuteDBS = new DBStatement(robotExecuteSQL,
                BucketManager.instance()._getDBConnection());
            robotExecuteDBS.setLong(1,m_hosthash.longValue()); 
            robotExecuteDBS.executeUpdate();
          }
        }else{
          robotExecuteDBS = new DBStatement(robotExecuteSQL,
              BucketManager.instance()._getDBConnection());
          robotExecuteDBS.setBytes(1,btxt);
          robotExecuteDBS.setLong(2,m_hosthash.longValue());
          robotExecuteDBS.executeUpdate();
        }
        
        m_robotsDataDirty = false;
      } // if
    }
    catch (WebCrawlerException wce) {
      OperationFailedException lexception = new OperationFailedException(msgId, opName, wce);
      logger.error(lexception.getCrawlerMessage());
      Ant.instance().getAntStatus().addMessageStatus(lexception);
      Ant.instance().requestStop(); // Terminates agent nicely
    }
    catch (SQLException sqle) {
      DBWriteError lexception = new DBWriteError(msgId,toString(),"save robots data", sqle);
      logger.error(lexception.getCrawlerMessage());
      Ant.instance().getAntStatus().addMessageStatus(lexception);
      Ant.instance().requestStop(); // Terminates agent nicely
    } 
    catch (Throwable t){
      OperationFailedException lexception = 
          new OperationFailedException(msgId, opName, t);
      logger.error(lexception.getCrawlerMessage());
      Ant.instance().getAntStatus().addMessageStatus(lexception);
      Ant.instance().requestStop(); // Terminates agent nicely
    }
    finally {
      try {
        if (robotSelectDBS != null) {
          robotSelectDBS.close();
        }
        robotSelectDBS = null;
      }
      catch (Exception ex) {/* ignore */}
      try {
        if (robotExecuteDBS != null) {
          robotExecuteDBS.close();
        }
        robotExecuteDBS = null;
      }
      catch (Exception ex) {/* ignore */}
     
    } // try

    // save the IP data
    try {
      opName = "Save IP data of "+this;
      if (m_ipv4DataDirty) {
        _saveIPData(4);
      }
      if (m_ipv6DataDirty) {
        _saveIPData(6);
      }
    }
    catch (WebCrawlerException wce) {
      OperationFailedException lexception = new OperationFailedException(msgId, opName, wce);
      logger.error(lexception.getCrawlerMessage());
      Ant.instance().getAntStatus().addMessageStatus(lexception);
      Ant.instance().requestStop(); // Terminates agent nicely
    }
    catch (SQLException sqle) {
      DBWriteError lexception = new DBWriteError(msgId,toString(),"save ip data", sqle);
      logger.error(lexception.getCrawlerMessage());
      Ant.instance().getAntStatus().addMessageStatus(lexception);
      Ant.instance().requestStop(); // Terminates agent nicely
    }
    catch (Throwable t){
      OperationFailedException lexception = 
          new OperationFailedException(msgId, opName, t);
      logger.error(lexception.getCrawlerMessage());
      Ant.instance().getAntStatus().addMessageStatus(lexception);
      Ant.instance().requestStop(); // Terminates agent nicely
    }
    opName = "Done saving state of "+this;
    logger.debug(msgId, opName);
  } // _persistBucketData

  
  
  /**
   * This method saves the appropriate IP metadata for the bucket.  The caller should determine
   * whether or not to call this function by checking either the IPV4 or IPV6 dirty flags.  Each
   * table must be done separately because the IP lists are segregated by type.
   */
  @SuppressWarnings("unchecked")
  private void _saveIPData (int which)
          throws com.ibm.es.wc.WebCrawlerException, SQLException, java.lang.InterruptedException {
    // Message identification:
    final int msgId = 1073743246;
        
    String[] dbss = null;
    ArrayList list = null;
    // Any value other than 4 selects the IPV6 table and list.
    if (which == 4) {
      if (m_ipv4Data == null) {
        m_ipv4Data = new String[2];
        m_ipv4Data[0] =  "DELETE FROM %s.ipv4 "
                       + "WHERE hosthash = ?";
        m_ipv4Data[1] =  "INSERT INTO %s.ipv4 (address,hosthash) "
                       + "VALUES (?,?)";
      }
      dbss = m_ipv4Data;
      list = m_ipv4;
    }
    else {
      if (m_ipv6Data == null) {
        m_ipv6Data = new String[2];
        m_ipv6Data[0] =  "DELETE FROM %s.ipv6 "
                       + "WHERE hosthash = ?";
        m_ipv6Data[1] =  "INSERT INTO %s.ipv6 (address,hosthash) "
                       + "VALUES (?,?)";
      }
      dbss = m_ipv6Data;
      list = m_ipv6;
    }
    // If we don't have any data then we can skip the rest!
    if (list == null || list.size() == 0) {
      // Nothing is deleted either, so rows already stored for this host stay and the dirty flag
      // remains set.
      return;
    }
    DBStatement dbs = null;
    try {
      // On writing, delete everything and re-insert.
      dbs = new DBStatement(dbss[0], BucketManager.instance()._getDBConnection());
      dbs.setLong(1,m_hosthash.longValue());
      dbs.executeUpdate();
    }
    finally {
      try {
        if (dbs != null) {
          dbs.close();
        }
        dbs = null;
      }
      catch (Exception ex) {/* ignore */}
      dbs = null;
    }
    try {
      dbs = new DBStatement(dbss[1], BucketManager.instance()._getDBConnection());
      for (int j=0; j<list.size(); j++) {
        dbs.setBytes(1,((InetAddress) list.get(j)).getAddress());
        dbs.setLong(2,m_hosthash.longValue());
        dbs.addBatch();
      }
      int[] results = dbs.executeBatch();
      
      // Check to ensure the entire batch was OK... 
      int attempted = list.size();
      int count = (results == null) ? 0 : results.length;
      // If the driver reports fewer results than rows sent, a warning is logged and the agent is
      // asked to stop, but the checks and the flag reset below still run.
      if (count != attempted) {
    	String s_msg = "Save "+this;
        BatchIncompleteWarning iue = new BatchIncompleteWarning(
              msgId,s_msg,attempted,count);
        logger.warn(iue.getCrawlerMessage());
        Ant.instance().requestStop(); // Terminates agent nicely
      }
      for (int j=0; j<count; j++) {
        // SUCCESS_NO_INFO is accepted as success. Only EXECUTE_FAILED is reported, naming the
        // address that could not be saved.
        if (results[j] < 0 && results[j] != Statement.SUCCESS_NO_INFO) {
          if (results[j] == Statement.EXECUTE_FAILED) {
            String s_msg = "IPV"+which+" "+(InetAddress) list.get(j); 
            UnableToSaveException iue = new UnableToSaveException(msgId,s_msg);
            logger.warn(iue.getCrawlerMessage());
            Ant.instance().requestStop(); // Terminates agent nicely
          }
        }
      }
      // The dirty flag is cleared even when failures were reported above, because the stop request
      // is how those are handled.
      if (which == 4) {
        m_ipv4DataDirty = false;
      }
      else {
        m_ipv6DataDirty = false;
      }
      String s_msg = "IP update:"+this;
      logger.debug(msgId, s_msg);
    }
    finally {
      try {
        if (dbs != null) {
          dbs.close();
        }
        dbs = null;
      }
      catch (Exception ex) {/* ignore */}
      dbs = null;
    }
  } // _saveIPData

  /**
   * This method does the work of saving the record for a newly discovered bucket.  Once the
   * record has been saved, there are no additional work items to execute until the update.
   */
  void saveAsNew(DBConnection dbConnection)
          throws java.lang.InterruptedException, com.ibm.es.wc.WebCrawlerException, java.sql.SQLException {
    // Message identification:
    final int msgId = 1073743247;
    DBStatement stmt = null;
    try {
      // A duplicate key is ignored - the insert is idempotent!
      try {
        // Create a new record and write it to the database!
        stmt = new DBStatement(
                  "INSERT INTO %s.bucket "
                + "(HOSTHASH,PROTONUM,HOSTNAME,PORT) "
                + "VALUES (?,?,?,?)",
                dbConnection);
        stmt.setLong(1,m_hosthash.longValue());
        stmt.setShort(2,(short) m_protocolNumber);
        stmt.setString(3,m_hostname);
        stmt.setInt(4,m_port);
        stmt.executeUpdate();
      }
      catch (SQLException sqle) {
        String sqlState = sqle.getSQLState();
        // 23505 is the SQL state for a unique key violation, meaning the bucket row already
        // exists. Any other state is logged, recorded in the agent status, triggers a stop
        // request, and is rethrown.
        if (!"23505".equals(sqlState)) {
          Object[] params={"BUCKET",String.valueOf(sqle.getErrorCode()),
                           String.valueOf(sqle.getSQLState())};
          Message msg = new Message(msgId,Codes.ES_ERR_WC_DERBY_ERROR,params,sqle);
          WebCrawlerException wce = new WebCrawlerException(msg);
          logger.error(wce.getCrawlerMessage());
          Ant.instance().getAntStatus().addMessageStatus(wce);
          Ant.instance().requestStop();
          throw sqle;
        }
      }
    }
    finally {
      try {
        if (stmt != null) {
          stmt.close();
        }
        stmt = null;
      }
      catch (Exception ex) {/* ignore */}
      stmt = null;
    } // try
  } // saveAsNew

  /**
   * This method is used to set a record of reports found so far.
   */
  public void setFBARecord(String fbaDefId)
  {
    if(!m_fbaDoneList.contains(fbaDefId)){
      m_fbaDoneList.add(fbaDefId);
    }
  } // setFBARecord

  /**
   * This method is used to erase the record of reports found so far.
   */
  public void clearFBARecords() {
    m_fbaDoneList.clear();
  }

  /**
   * This method sets the proxy address of this bucket.
   * If the proxy address is not null, the crawlRecords will be connected to the target site through the proxy instead of direct.
   * 
   */
  public void setProxyAddress(InetSocketAddress isa) {
    m_proxyAddress = isa;
  }

  /**
   * This method sets the credential of Basic authentication for proxy.
   * @param credential credential of Basic authentication for proxy.
   */
  public void setHTTPBasicProxyAuthorizationCredential(String credential){
    m_httpBasicProxyAuthorizationCredential = credential;
  }

  /**
   * HTTPProxy is set, bucket should use custom proxy, not ProxyAddress
   * @param httpProxy
   */
  public void setHTTPProxy(HTTPProxy httpProxy){
	  m_httpProxy = httpProxy;
  }
  
  /**
   * HTTPProxy is set, used for tracking
   * @return httpProxy
   */
  public HTTPProxy getHTTPProxy(){
	  return m_httpProxy;
  }
  
  
  //***********************************************************************************************
  // E . S T I C K Y  M E M O R I E  A R E A
  //***********************************************************************************************
  HTTPProxy m_httpProxy = null; 
  private Hash64  m_hosthash;
  private int     m_protocolNumber;
  private String  m_hostname;
  private int     m_port;
  private int     m_dnsDate;       // date of last resolution
  private int     m_dnsFailCount;  // number of dns failures since last resolution
  private int     m_robotsDate;    // date last successfully obtained robots.txt
  private int     m_robotsFailCount; // number of times robots.txt failed since last success
  private String  m_serverType;
  private boolean m_volatile;      // volatile site?
  private int     m_activateDate;
  private int     m_scanDate;      // date/time of last scan
  private int     m_scanCount;
  private int     m_crawlDate;
  private int     m_uncrawledCount;
  private int     m_deactivateDate;
  private String  m_robotsTxt;     // complete text of robots.txt
  private RobotsRules m_robotsRules;   // set of rules reconstructed from text
  private ArrayList<InetAddress> m_ipv4; // list of ipv4 addresses derived from hostname
  private ArrayList<InetAddress> m_ipv6; // list of ipv6 addresses derived from hostname
  private int m_politenessIntervalSec; // seconds to wait between accesses from different threads
  private int m_timeoutSec;            // seconds before the bucket crawl task is abandoned

  //*****************************************************************************************
  // B E G I N   A C C E S S O R S: these methods are most timely called internally.
  //*****************************************************************************************

  /**
   * This method sets the data about robots.txt for this site.
   */
  public void setRobotsTxt (String robotsTxt) {
    // This form does not mark robots data dirty, which fits text that was already read from the
    // table.
    m_robotsTxt = robotsTxt;
    _setRobotsRules(robotsTxt);
  }

  /**
   * On download of a robots.txt file, this method accepts the result in the form of
   * a string, its byte length, and the URL from which it was obtained.
   * NB: Does not necessarily save to database!
   */
  public void setRobotsTxt (String robotsTxt, int byteLength, String urlString) {
	  
	  final int msgId = 1073743252;
	  
	  // Only this setter marks robots data dirty. The single-argument form only rebuilds the rules
	  // and leaves the dirty flag unchanged.
	  m_robotsTxt = robotsTxt;
	  m_robotsDataDirty = true; // mark the data as dirty.
	
	  // A robots.txt larger than the configured maximum is not parsed. Whatever its content, it is
	  // replaced by a rule that disallows every path.
	  if (byteLength > m_maxLengthOfRobotsTxt) {
		  
		  Message msg;		
		  if (urlString!=null)
			  msg = new Message(msgId,Codes.ES_WARN_WC_ROBOTSTXT_LARGE,new Object[]{urlString});				
		  else
		      msg = new Message(msgId,Codes.ES_WARN_WC_ROBOTSTXT_LARGE,new Object[]{"null"});
				
	    logger.audit(msg);	    
	    
	    // an oversized robots.txt disallows the whole site
	    _setRobotsRules("User-agent: *\nDisallow: /\n");
	  }
	  else {
	    boolean rc =_setRobotsRules(robotsTxt);
	    if (!rc) {
	      _setRobotsRules("User-agent: *\nDisallow: /\n");
	    }
	  }
	}

  /**
   * This method is given the robots.txt persisted string and it parses the string and attempts
   * to save the resulting parsed object so it can be resused without reparsing.
   * @implnote m_robotsRules will be set to null thereby telling it to just allow
   *           everything.
   */
  private boolean _setRobotsRules (String robotsTxt) {
    // Message identification:
	final int msgId=1073744040;
	
	boolean returnedValue;

    try {
      // s_localWS must have been set by s_init before any robots text is parsed or any address
      // iterator is built.
      m_robotsRules = s_localWS.parseRobotsTxt(robotsTxt);
      returnedValue = true;
    }
    catch (WebCrawlerException wce) {
      // With no rules, robotsExcludes returns false for every URL.
      m_robotsRules = null;
      
      // The states of this robotRules cannot be determined so set as true		      		 
      returnedValue = true;
      
      logger.audit(
        new GenericException(msgId,"No robots rules for "+this,wce)
          .getCrawlerMessage());
    }

    return returnedValue;
	
  }
  
  /**
   * This method changes the serverType property of the bucket to match the parameter;
   */
  public void setServerType (String serverType) {
    if (serverType!=null) {
      try {
        byte[] ba = serverType.getBytes("UTF-8");
        // A value over 255 UTF-8 bytes is stored as "unknown". For example, 300 ASCII characters
        // qualify, and so do 86 characters that take three bytes each.
        if (ba!=null && ba.length>255){
          serverType = "unknown";
        }
      }
      catch (UnsupportedEncodingException uee){
        ;
      }
    }
    m_serverType = serverType;
    m_bucketDataDirty = true;
  }
  
  /**
   * This method changes the m_volatile property of the bucket to match the parameter;
   */
  public void setVolatile (boolean yesno) {
    m_volatile = yesno;
    m_bucketDataDirty = true;
  }
  
  /**
   * This method returns an unqualified absolute URL (including port if necessary) to
   * be found on the host of this Bucket.  The string passed in should be a complete
   * path starting with '/'.
   */
  public CURL siteURL (String absPath) {
    return CURL.createURL(m_protocolNumber,m_hostname,m_port,absPath);
  }

  /**
   * This method returns the size of the records left uncrawled in the bucket.
   */
  public int size() {
    return m_crawlRecs.size() - m_numCrawled;
  } // size

  /**
   * If the bucket is scanning, this method returns it to the inactive state and records
   * the deactivation date.  In any other state it does nothing.
   */
  public void skipCrawling() {
    // Only a scanning bucket can skip. Other states are left as they are.
    if (m_state != S_BS_SCANNING) {
      return;
    }
    m_state = S_BS_INACTIVE;
    m_deactivateDate = UnixTime.now();
  }

  /**
   * This method signals to the bucket that it should start crawling.
   */
  public void startCrawling(int bucketTimeoutSec, int politenessIntervalSec) {
    final int msgId = 1073743258;
    synchronized (m_startStopLock) {
      // Do the standard housekeeping!
      m_state = S_BS_CRAWLING;
      m_scanCount = m_crawlRecs.size();
      m_crawlDate = UnixTime.now();
      m_bucketDataDirty = true;
      
      m_timeoutSec = bucketTimeoutSec;
      m_politenessIntervalSec = politenessIntervalSec;
      // a negative politeness interval gives the number of concurrent fetches allowed
      m_maxActive = (m_politenessIntervalSec < 0) ? 0 - m_politenessIntervalSec : 1;
      m_crawlAddresses = _selectCrawlAddresses();
      m_crawlAddressesIndex = 0;
      clearFBARecords();
      clearCipherSuites();
      m_numCrawled = 0;
      setActiveStartTime(System.currentTimeMillis());
      // Add self to the readyPool!
      BucketManager.instance().addToReadyPool(this, isSiteCrawlMode() ? 1 : 0);
      // Now activate the timeout task!!!
      if (m_timeoutTask != null) {
        m_timeoutTask.cancel();
        m_timeoutTask = null;
      }
      // The timeout fires _stopCrawling even if records remain; m_uncrawledCount then keeps what
      // was left. The long multiplier keeps large values from overflowing: 3,000,000 s is
      // 3,000,000,000 ms, which does not fit in an int.
      s_timer.schedule(m_timeoutTask = new TimerTask(){public void run(){Bucket.this._stopCrawling();}}, (m_timeoutSec*1000L));
      logger.debug(msgId, "Start crawling: "+this+" with "+m_scanCount+" URLs");
    } // synche
  } // startCrawling
  
  public boolean isCrawling() { 
  	return m_state == S_BS_CRAWLING;
  }

  public void stopCrawling() { 
    _stopCrawling();
  }

  /**
   * This method starts the process of crawling of the robots.txt file
   */
  public void startRobotsDownload(int bucketTimeoutSec) {
    final int msgId = 1073743259;
    // Do the standard housekeeping!
    m_state = S_BS_CRAWLING;
    m_scanCount = 0;
    m_crawlDate = UnixTime.now();
    m_bucketDataDirty = true;
    m_timeoutSec = bucketTimeoutSec;
    clearFBARecords();
    setActiveStartTime(System.currentTimeMillis());
    logger.debug(msgId, "Robots download:"+this);
  } // startRobotsDownload

  /**
   * This method signals to the bucket to start scanning.
   */
  public void startScanning() {
    m_state = S_BS_SCANNING;
    m_activateDate = UnixTime.now();
    m_scanDate = UnixTime.now();
    m_bucketDataDirty = true;
  }

  // Non-forced method.
  private void _stopCrawling() {
    // Message identification:
    final int msgId = 1073743261;
    synchronized (m_startStopLock) {
      logger.debug(msgId, "FLOW: stopCrawling called on "+this);
      m_deactivateDate = UnixTime.now();
      synchronized (m_crawlRecs) {
        // Collect the uncrawled count!
        m_uncrawledCount = m_crawlRecs.size();
        m_bucketDataDirty = true;
        // Cancel the timeout task and shut down this bucket's session!
        if (m_timeoutTask != null) {
          m_timeoutTask.cancel();
          m_timeoutTask = null;
        }
        synchronized (m_postTaskLock) {
          if (m_postTask != null) {
            m_postTask.cancel();
            m_postTask = null;
          }
        }
        m_state = S_BS_RECYCLE;
        logger.debug(msgId, "FLOW: pend,fetch,finish="+m_pending+","+m_fetching+","+m_finishing+" for "+this);
        if (m_pending+m_fetching+m_finishing == 0) {
          logger.debug(0, "FLOW: recycling "+this+" in stopCrawling");
          _recycle();
          logger.debug(msgId, "FLOW: recycled  "+this+" in stopCrawling");
        }
      }
    } // sync
  } // stopCrawling

  /**
   * This method signals the end of the bucket's pass through the cycle for robots.txt download
   */
  public void stopRobotsDownload() {
    // Message identification:
    final int msgId = 1073743262;
    synchronized(m_crawlRecs) {
      logger.debug(msgId, "Robots download:"+this);
      // Unlike _stopCrawling, this recycles without waiting for the pending, fetching and
      // finishing counts to reach zero.
      m_state = S_BS_RECYCLE;
      m_deactivateDate = UnixTime.now();
      _recycle();
    } // synchronized
  } // stopRobotsDownload
  
  /**
   * This method should be used by the data crawler (and all events connecting to threads) to
   * pick the next CrawlRec for processing.
   */
  public CrawlRec takeCrawlRec() 
      throws java.lang.InterruptedException, TimeoutException {

    final int msgId = 1073743263;
    if (m_state != S_BS_CRAWLING) {
      logger.debug(msgId, "FLOW: CR requested from "+this+"while not crawling! state="+m_state);
      return null;
    }
    CrawlRec cr = null;
    boolean empty = false;
    synchronized (m_crawlRecs) {
      // The state is read again under the lock because _stopCrawling can change it between the
      // unsynchronized check above and this point.
      if (m_state != S_BS_CRAWLING) {
        return null;
      }
      logger.debug(msgId, "FLOW: CR requested from "+this+", CR count="+m_crawlRecs.size());
      logger.debug(msgId, "FLOW: pend,fetch,finish="+m_pending+","+m_fetching+","+m_finishing+" for "+this);
      // m_numCrawled is the index of the next record to hand out. For example, 10 records with
      // m_numCrawled at 10 means everything has been taken.
      if (m_crawlRecs.size()<=m_numCrawled) {
        logger.debug(msgId, "No record available "+toString());
        return null;
      }
      cr = m_crawlRecs.get(m_numCrawled); // tricky: read CR at current position
      m_crawlRecs.set(m_numCrawled, null); // tricky: allow GC to pick up earlier crawled records
      // NB: we later want the state so we can't just clear the list!
      m_numCrawled++;
      //update shared memory
      Ant.instance().setCrawledRec( getBucketName(), m_numCrawled );
      if (m_numCrawled==m_crawlRecs.size()) {
        empty = true;
      }
      // A handed-out record moves through three counters in turn. It is pending here, fetching
      // after fetchStarting, finishing after fetchEnding, and leaves through deregisterCrawlRec.
      // The bucket recycles only when all three are zero.
      m_pending++;
    }
    // The bucket is stopped as soon as the last record is handed out. Because m_pending was just
    // raised, _stopCrawling only moves the state to RECYCLE; the actual recycle waits until
    // deregisterCrawlRec brings all three counters back to zero.
    if (empty) {
      // The stopCrawling method will manually reset the state to recycle.
      _stopCrawling();
    }
    else{
      _enforcePoliteness();
    }
    // Addresses are handed out round robin. With 3 addresses and the index at 7, this record gets
    // address 7 % 3 = 1.
    cr
      .setInetSocketAddress((InetSocketAddress)m_crawlAddresses
                                .get(m_crawlAddressesIndex++%m_crawlAddresses.size()));
    logger.debug(msgId, "FLOW: returning "+cr+" from "+this+", CR count="+m_crawlRecs.size());
    return cr;
  } // takeCrawlRec

  /**
   * This method is responsible for updating the dns date of this Bucket.  If DNS failures
   * have been recorded, the bucket is recycled.
   */
  public synchronized void updateDNSDate() {
    m_dnsDate = UnixTime.now();
    m_bucketDataDirty = true;
    // Any recorded DNS failure ends the current cycle at once. The bucket is recycled, persisted,
    // and returned to inactive.
    if (m_dnsFailCount>0) {
      synchronized (m_crawlRecs) {
        m_state = S_BS_RECYCLE;
        _recycle();
      }
    }
  }

  /**
   * This method updates the robotstxt date.
   */
  public synchronized void updateRobotsDate () {
    m_robotsDate = UnixTime.now();
    m_bucketDataDirty = true;
  }

  /**
   * This method clears the dns failure count.
   */
  public synchronized void zeroDNSFailCount() {
    m_dnsFailCount = 0;
    m_bucketDataDirty = true;
  }

  /**
   * This method clears the robots failure count.
   */
  public synchronized void zeroRobotsFailCount() {
    m_robotsFailCount = 0;
    m_bucketDataDirty = true;
  }
  
  //*****************************************************************************************
  // P R I V A T E  M E T H O D S
  //*****************************************************************************************
  
  private ArrayList<InetSocketAddress> _selectCrawlAddresses() {
    ArrayList<InetSocketAddress> list = new ArrayList<InetSocketAddress>(4);
    ISAIterator it = isaIterator(0);
    while (it.hasNext()) {
      list.add((InetSocketAddress)it.next());
    }
    return list;
  }

  // The following block of memory is used to drive the crawl process.

  private int                    m_state = S_BS_INACTIVE; // Initial state of the shadow bucket
  /**
   * This list is also the lock that guards the pending, fetching and finishing counters and
   * m_numCrawled.
   */
  private ArrayList<CrawlRec>    m_crawlRecs = new ArrayList<CrawlRec>(); // The set of crawl records associated with this bucket
  private TimerTask              m_postTask; // Controls task to execute at a later timer interval
  private TimerTask              m_timeoutTask; // Controls time out of the active crawling state
  /**
   * Lock order used throughout: m_startStopLock, then m_crawlRecs, then m_postTaskLock.
   * _stopCrawling takes all three in that order, and fetchEnding reaches _checkReadiness while
   * holding m_crawlRecs. A new path that takes them in another order can deadlock against these.
   */
  private Object                 m_postTaskLock = new Object(); // Controls the postTask attribute
  private Object                 m_startStopLock = new Object(); // Controls the start or stop operation
  private boolean                m_bucketDataDirty; // True iff state of bucket info is changed since initialization
  private boolean                m_ipv4DataDirty; // True iff state of ipv4 info is changed since initialization
  private boolean                m_ipv6DataDirty; // True iff state of ipv6 info is changed since initialization
  private int                    m_pending = 0; // Number of processes accessing crawl recs, but not yet crawled
  private int                    m_fetching = 0; // Number of fetches started, but not yet finished
  private int                    m_finishing = 0; // Number of fetches finished but still being processed
  /**
   * This stays 0 until startCrawling, so any readiness check before that finds the bucket overdue.
   */
  private int                    m_maxActive = 0;
  private boolean                m_robotsDataDirty;
  private CURL                   m_robotsTxtURL;
  private InetSocketAddress      m_proxyAddress;
  private ArrayList              m_crawlAddresses;
  private int                    m_crawlAddressesIndex;
  private HashSet<String>           m_fbaDoneList=new HashSet<String>();
  private String                 m_httpBasicProxyAuthorizationCredential;
	  
    public static  void s_init(){
      try{
        // Any failure is ignored and leaves s_localWS null.
        s_localWS = (WebSpace)Glob.get("WSLocal");
      }catch(Exception e){;}        
    } // s_init
    
    /**
     * This is a daemon timer, so it does not keep the JVM alive. All buckets share its single
     * thread, so a slow task delays the others.
     */
    private static final Timer s_timer = new Timer(true);
    private static WebSpace s_localWS = null;
   
  public class ISAIterator implements Iterator {
    private Bucket                m_bucket;
    private int                   m_index;
    private int                   m_which;
    private InetSocketAddress[]   m_clearedAddresses;
    
    public ISAIterator() {
      this(0);
    }
    public ISAIterator(int n) {
      m_bucket = Bucket.this;
      m_which = n;
      // When a proxy is set, it is the only address returned, whatever value was passed for IPV4
      // or IPV6.
      if (m_bucket.m_proxyAddress != null) {
        m_clearedAddresses = new InetSocketAddress[]{m_bucket.m_proxyAddress};
      }
      else {
        LinkedList<InetSocketAddress> tmp = new LinkedList<InetSocketAddress>();
        // 4 returns only IPV4 addresses, 6 only IPV6, and any other value both, IPV4 first.
        if(m_which != 6) {
          ArrayList bl = m_bucket.m_ipv4;
          int lim = (bl == null) ? 0 : bl.size();
          for (int j=0; j<lim; j++) {
            InetAddress ia = (InetAddress) bl.get(j);
            // Addresses rejected by the local web space are dropped. Each kept address is paired
            // with the bucket port.
            if(s_localWS.isAllowed(ia)){     
              tmp.add(new InetSocketAddress(ia,m_bucket.getPort()));
            }
          }
        }
        if(m_which != 4) {
          ArrayList bl = m_bucket.m_ipv6;
          int lim = (bl == null) ? 0 : bl.size();      
          for (int j=0; j<lim; j++) {
            InetAddress ia = (InetAddress) bl.get(j);
            if(s_localWS.isAllowed(ia)){
              tmp.add(new InetSocketAddress(ia,m_bucket.getPort()));          
            }
          }
        }
        // When no address survives the filter, the array stays null and the iterator is empty.
        if (tmp.size()>0) {
          m_clearedAddresses 
          = tmp.toArray(new InetSocketAddress[tmp.size()]);
        }
      }
    } // ISAIterator <init>
    
    public boolean hasNext() {
      return m_index < ((m_clearedAddresses==null) ? 0 : m_clearedAddresses.length);
    }
    public Object next() {
      if (m_index >= ((m_clearedAddresses==null) ? 0 : m_clearedAddresses.length)) {
        throw new NoSuchElementException();
      }
      return m_clearedAddresses[m_index++];
    }
    public void remove() {
      // Removal is not supported.
      throw new UnsupportedOperationException();
    }
  } // ISAIterator  
  
  public void dumpInfo(){
    
    final int msgId = 1073743278;
    
    logger.debug(msgId, "Start "+this);
    logger.debug(msgId, "Robots rules:"+((m_robotsRules == null) ? 0 : m_robotsRules.size()));
    logger.debug(msgId, "Robots text:"+((m_robotsTxt == null) ? 0 : m_robotsTxt.length()));
    logger.debug(msgId, "Crawl recs:"+((m_crawlRecs == null) ? 0 : m_crawlRecs.size()));
    logger.debug(msgId, "End "+this);
    
    return;
  } // dumpInfo
  
  private boolean m_temporary;

  public boolean isTemporary() {
  	return m_temporary;
  }
  
  void setTemporary() {
  	m_temporary = true;
  }
  
	/** Feature pack support **/
  public int getNumCrawled() {
  	return m_numCrawled;
  }
	
  public String[] getCipherSuites() {
  	// isCipherSuites is set by clearCipherSuites, which startCrawling calls. Before the first
  	// crawl this returns null.
  	if (!isCipherSuites){
  		return null; 
  	} else {
  		String[] cipherList;
  		synchronized(cipherSuites){
  			cipherList = cipherSuites.getCipherList();
  		} // synchronized

  		return cipherList;
  	} // if
  } // getCipherSuites
  
  public void setCipherSuites(SSLSocket socket){
  	if (!isCipherSuites){
  		return;
  	} else {
  		synchronized(cipherSuites){
  			cipherSuites.collectCiphers(socket);
  		} // synchronized
  	} // if

  } // setCipherSuites

  ProtocolSocketFactory socketFacotry = null;
	
  // TODO: multi-thread safe!!!
  public ProtocolSocketFactory getSocketFactory() {
  
		final int msgId = 0;
  	
  	// The factory is created on first use. If creation fails, null is returned and the next call
  	// tries again.
  	if (socketFacotry == null) {
  		try {
  			socketFacotry = new HttpSecureSocketFactory(this);
  		} catch (Exception e) {
  			logger.error(LogUtil.getMessage(msgId,
  					"failed to get the ProtocolSocketFacotry for " + this.toString(), e));
  		}
  	}
  	
  	return socketFacotry;
  	
  } // getSocketFactory
    
  public void clearCipherSuites(){
      
      if (Config.instance().isPluginSSLCipher()) {
        isCipherSuites = true;
        cipherSuites = new CipherSuites();               
      } else {
        isCipherSuites = false;
      }

    } // clearCipherSuites
    
  public synchronized void incrDNSFailCount () {
    if (m_dnsFailCount < Integer.MAX_VALUE) {
      m_dnsFailCount++;
      m_bucketDataDirty = true;
    }
  }
  
  public synchronized int getDNSDate() {
    return m_dnsDate;	  
  }
  
  private synchronized void setDnsDate(int date) {
    m_dnsDate = date;
  }
  
  public synchronized int getDNSFailCount() {
    return m_dnsFailCount;
  }
  private synchronized void setDnsFailCount(int failCount) {
    m_dnsFailCount = failCount;
  }
  
  public long getActiveStartTime() {
    return activeStartTime;
  }

  public void setActiveStartTime(long ast) {
    this.activeStartTime = ast;
  }
	
  public long getFirstActiveTime() {
  	return firstActiveTime; 
  }

  public void setFirstActiveTime(long ast) {
    this.firstActiveTime = ast;
  }
	
  public long getLastActiveTime() {
    return lastActiveTime; 
  }

  public void setLastActiveTime(long lastActiveTime) {
    this.lastActiveTime = lastActiveTime;
  }

  public long getEndTime() {
  	return endTime; 
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void turnOnSiteCrawlMode() {
    // The counters are zeroed before _stopCrawling so that the bucket is recycled immediately,
    // even if records are still in flight.
    m_pending = 0;
    m_fetching = 0;
    m_finishing = 0;
  	m_siteCrawlMode = true;
  	m_wasScheduleStarted = true;
  	_stopCrawling();
  	if (getFirstActiveTime() == 0L){
  		setFirstActiveTime(System.currentTimeMillis());
  	}
  	setLastActiveTime(System.currentTimeMillis());
  	// -1 means the site crawl has not ended yet. turnOffSiteCrawlMode sets the real end time.
  	setEndTime(-1L); // has not ended yet
  }

  public void turnOffSiteCrawlMode() {
  	m_siteCrawlMode = false;
  	_stopCrawling();
  	setEndTime(System.currentTimeMillis());
  }
  
  public boolean isSiteCrawlMode() {
  	return m_siteCrawlMode;
  }
  
  private boolean m_wasScheduleStarted = false;
  public boolean wasScheduleStarted() {
  	return m_wasScheduleStarted;
  }
  
  private int crawlRecs = 0;
  public int countCrawlRecs() {
  	// An empty list returns the last nonzero size, including the snapshot taken during recycle.
  	if (m_crawlRecs.size() > 0) {
  		crawlRecs = m_crawlRecs.size(); 
  	}
  	return crawlRecs;
  }
  
  private int crawledRecs = 0;
  public int countCrawledRecs() {
  	// In the same way, a zero count returns the last nonzero value.
  	if (m_numCrawled > 0) {
  		crawledRecs = m_numCrawled; 
  	}
  	return crawledRecs;
  }

  /**
   * This is computed from the two snapshot values, so it can refer to the previous cycle after a
   * recycle.
   */
  public int countPendingCrawlRecs() {
  	return countCrawlRecs() - countCrawledRecs();
  }
  
  private Object insertedCrawlRecsLock = new Object();
  private int insertedCrawlRecs = 0;
  public int countInsertedCrawlRecs() {
  	// Each counter has its own lock, so the three can be updated independently of one another and
  	// of the crawl state.
  	synchronized(insertedCrawlRecsLock) {
  	  return insertedCrawlRecs;
  	} // synchronized
  }
  public void increaseInsertedCrawlRecs(int crawlRecs) {
  	synchronized(insertedCrawlRecsLock) {
  		insertedCrawlRecs += crawlRecs;
  	} // synchronized
  }
  public void increaseInsertedCrawlRecs() {
  	synchronized(insertedCrawlRecsLock) {
  	  insertedCrawlRecs ++;
  	} // synchronized  	
  }

  private Object deletedCrawlRecsLock = new Object();
  private int deletedCrawlRecs = 0;
  public int countDeletedCrawlRecs() {
  	synchronized(deletedCrawlRecsLock) {
  	  return deletedCrawlRecs;
  	}
  }
  public void increaseDeletedCrawlRecs(int crawlRecs) {
  	synchronized(deletedCrawlRecsLock) {
  		deletedCrawlRecs += crawlRecs;
  	} 
  }
  public void increaseDeletedCrawlRecs() {
  	synchronized(deletedCrawlRecsLock) {
  		deletedCrawlRecs ++;
  	}   	
  }

  private Object updatedCrawlRecsLock = new Object();
  private int updatedCrawlRecs = 0;
  public int countUpdatedCrawlRecs() {
  	synchronized(updatedCrawlRecsLock) {
  	  return updatedCrawlRecs;
  	}
  }
  public void increaseUpdatedCrawlRecs(int crawlRecs) {
  	synchronized(updatedCrawlRecsLock) {
  		updatedCrawlRecs += crawlRecs;
  	} 
  }
  public void increaseUpdatedCrawlRecs() {
  	synchronized(updatedCrawlRecsLock) {
  		updatedCrawlRecs ++;
  	}   	
  }

	public boolean isEnableUrlBasedSchedule() {
		return enableUrlBasedSchedule;
	}
	
	public void setUrlBasedSchedule(boolean urlBasedSchedule) {
		this.enableUrlBasedSchedule = urlBasedSchedule;
	}
  
	private int defaultPorts[] = {80,443};
	private String  hostPortToString (int port) {
		for (int i=0; i<defaultPorts.length; i++) {
			// The default port is looked up by protocol number. Protocol 0 with port 80 and
			// protocol 1 with port 443 get no suffix, while port 8080 gives a name ending in
			// host:8080/.
			if (port==defaultPorts[i] && m_protocolNumber==i) {
				return "";
			}
		}
		return String.valueOf(port);
	} 
	
	public String getBucketName () {
		  String strPort = hostPortToString(m_port);
		  strPort = "".equals(strPort) ? strPort : ":" + strPort;
		  return IPProto.getProtocolName(m_protocolNumber) +"://" + m_hostname + strPort + "/";
  } 
  
	public void setMostRecentNextCrawlDate (long nextDate) {
		synchronized(lockNextCrwalDate) {
			mostRecentNextCrawlDate = nextDate;
		}
	}
	
  void updateMostRecentNextCrawlDate(long candidateDate){
  	synchronized(lockNextCrwalDate) {
      // The earliest candidate is kept. For example, a current value of 5000 with a candidate of
      // 3000 becomes 3000, while a candidate of 7000 leaves it at 5000.
      if (mostRecentNextCrawlDate < 0) { 
        mostRecentNextCrawlDate = candidateDate;
      } else if (mostRecentNextCrawlDate > candidateDate){
      	mostRecentNextCrawlDate = candidateDate;
      }
  	} // synchronized  	
  }
 
  private boolean isWaitForMostRecentCrawlDate(){	
  	synchronized(lockNextCrwalDate) {
  		if (isSiteCrawlMode()) {
  			return false;
  		} 
  		// With no candidate recorded, the bucket waits. Candidates are compared with
  		// System.currentTimeMillis, so they are in milliseconds.
  		if (mostRecentNextCrawlDate == NO_CANDIDATE) {
  			return true;
  		} else if (!m_siteCrawlMode && System.currentTimeMillis() < mostRecentNextCrawlDate) {
  			// returning a value of 'true' means it has to wait for the next crawl date
  			return true;
  		} else {
  			return false;
  		}	
  	} // synchronized
  }
  
  private boolean isHostInDisableUrlScheduleList(Bucket bucket, 
			List<HostScheduleItem> hosts) {
  	
  	if (hosts == null || hosts.size() == 0) {
  		return false;
  	} else {
  		Iterator<HostScheduleItem> it = hosts.iterator();
  		while (it != null && it.hasNext()) {
  			HostScheduleItem item = it.next();
  			// Entries are matched by the hash of the server name, not by comparing hostnames. Only
  			// a match with URL-based scheduling turned off disables it here.
  			if (new Hash64(item.getServerName()).longValue() == bucket.getHostHash().longValue()) {
  				if (item.isEnableUrlBasedSchedule() == false) {
  					return true;
  				}
  			} 
  		}
  		return false;
	}
}

  private HttpClient httpClient = null;
  
  public HttpClient getHttpClient()
  {
	  return this.httpClient;
  }
  
  public void setHttpClient(HttpClient httpClient)
  {
	  this.httpClient = httpClient;
  }
}
