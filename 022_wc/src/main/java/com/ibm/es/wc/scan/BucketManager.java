package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.XMLTagger;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.HTTPProxy;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.TimeoutException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.sync.BoundedPQ;
import com.ibm.es.wc.util.Hash64;
import com.ibm.es.wc.util.UnixTime;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import com.ibm.es.oss.message.Codes;

/**
 * This is the interface between the webCrawler and the buckets.
 *
 */
public class BucketManager {
   private static Logger logger = LogManager.instance().getLogger(BucketManager.class);

   
   /**
    * configure the number of levels for ready bucket queue
    * @param nLevels
    */
   public static void configure(int nLevels) {
    // Read only when the singleton is first built, so it has to be called before the first
    // instance() call to take effect.
    s_nLevels = nLevels;
   }
   private static int s_nLevels = 2;

   private BucketList bucketList;

   /**
    * Get the singleton instance for this class
    * @return the singleton instance of this class
    */
   public static BucketManager instance() {
      synchronized(s_instanceLock) {
         if (s_instance==null) {
            s_instance = new BucketManager(s_nLevels);
         }
      }
      return s_instance;
   }

   /**
    * Get a pointer to the bucket for the given URL hashpath,
    * creating the bucket record if it doesnt exist.
    * @param url an Internet-format URL hashpath pointing to a host
    * @return the bucket that covers this host
    */
   public Bucket bucketForURL(CURL url) {
      final int fid = 603989548;
      /*
       * If bucket exists, return it
       */
      Bucket bucket = bucketList.get(url.getHostHash());

      if (bucket!=null) {
         return bucket;
      }

      /*
       * If limit of buckets has been reached, return null
       */
      if (bucketList.getSize()>=Config.instance().getHostsLimit()) {
         return null;
      }

      /*
       * Try to create the bucket; if fail, return null
       */
      String opName = "bucket for " + url.getHostname();

      bucket = new Bucket(url);
      // A host the local web space rejects gets no row and no list entry, so each call for it
      // repeats this check.
      if (!m_localWS.isAllowed(bucket)) {
         return null;
      }

      // The row is saved before the bucket enters the list, so a failed insert leaves no bucket in
      // memory and the caller gets null.
      try {
         bucket.saveAsNew(_getDBConnection());
         bucketList.put(url.getHostHash(), bucket);
         logger.info((new OpCompletedNotice(fid,opName)).getCrawlerMessage());
      }
      catch (Throwable t) {
         logger.error((new OperationFailedException(fid,opName,t)).getCrawlerMessage());
         return null;
      }

      return bucket;
   }

   /**
    * Used for rebuilding the internal bookkeeping
    * @param hosthash Bucket's hosthash 
    * @return bucket
    */
   public Bucket bucketForHostHash(Hash64 hosthash) {
      return bucketList.get(hosthash);
   }

   /**
    * Obtain a new bucket with temporary status. This bucket may or may not have entries in
    * any of the bucket-related tables.
    * @param url
    * @return bucket object
    */
   public Bucket tmpBucket(CURL url){
      
      Bucket bucket = bucketList.get(url.getHostHash());
      if (bucket!=null) {
         return bucket;
      }      
      // The temporary bucket is never added to the list or saved; each call for an unknown host
      // returns a new object.
      Bucket b = new Bucket(url);
      b.setTemporary();
      return b;
   }


   private static BucketManager s_instance = null;
   private static Object s_instanceLock = new Object();

   private long m_nextURLScanAllowed;

   private int m_nLevels;
   private BucketManager(int nLevels) {
      m_nLevels = nLevels;
      bucketList = new BucketList();
   }

   /**
    * Initialize
    * @throws WebCrawlerException
    */
   public void init() throws WebCrawlerException{
      int[] queueBounds;

      // Requires at least two levels: index 1 is written directly. The loop below then overwrites
      // levels 1 and up with 20, so after init only level 0 holds the max-active-buckets bound
      // until otfReconfig sets level 1 as well.
      queueBounds = new int[m_nLevels];
      queueBounds[0] = Config.instance().getMaxActiveBuckets();
      queueBounds[1] = Config.instance().getMaxActiveBuckets();
      for (int j = 1; j<m_nLevels; j++) {
         queueBounds[j] = 20; //TODO put this into Config
      }
      
      m_readyBuckets  = new BoundedPQ(queueBounds);
      _loadBucketTable();
      m_localWS = (WebSpace) Glob.get("WSLocal");
      _setProxy();
   }

   /**
    * Reconfigure
    *
    */
   public void otfReconfig() {
      int mab = Config.instance().getMaxActiveBuckets();

      if (m_readyBuckets.capacity(0)!=mab) {
         m_readyBuckets.setCapacity(0,mab);
      }
      if (m_readyBuckets.capacity(1)!=mab) {
         m_readyBuckets.setCapacity(1,mab);
      }
      
   }

   private void _loadBucketTable() throws WebCrawlerException {
      final int fid = 603989554;
      String opName = "load buckets";
      final String LOADBUCKETSQL = "SELECT * FROM %s.bucket";
      ResultSet rs = null;
      // Buckets are loaded first, because the address and robots rows below attach only to hosts
      // already in the list; rows whose hosthash has no bucket are skipped.
      bucketList.clear();
      DBStatement dbs = null;

      try {
         dbs = new DBStatement(LOADBUCKETSQL, _getDBConnection());

         rs = dbs.executeQuery();
         while (rs.next()) {
            Bucket bucket = new Bucket(rs);
            bucketList.put(bucket.getHostHash(), bucket);
         }
         logger.info((new OpCompletedNotice(fid,opName)).getCrawlerMessage());
      }
      catch (Exception e) {
         throw new OperationFailedException(fid,opName,e);
      }
      finally {
         try { if (rs!=null) rs.close(); rs=null;} catch (Exception e){rs=null;}
         finally {
            try { if (dbs!=null) dbs.close(); dbs=null;} catch (Exception e){dbs=null;}
         }
         // Runs in the finally block, so the count is logged even when the load failed part way.
         logger.info(new Message(fid, Codes.ES_INFO_GENERAL_AUDIT_INFO, "Loaded " + bucketList.getSize() + " buckets"));
      }

      opName = "load IPV4";
      final String LOADIPV4SQL  = "SELECT hosthash,address FROM %s.ipv4";

      try {
         dbs = new DBStatement(LOADIPV4SQL, _getDBConnection());
         rs = dbs.executeQuery();
         while (rs.next()) {
            long l = rs.getLong(1);
            byte[] addr = rs.getBytes(2);
            // wasNull refers to the address column just read; rows with a null address are skipped
            // instead of adding an empty address.
            if (rs.wasNull()) {
               continue;
            }
            Bucket bucket = bucketList.get(l);
            if (bucket!=null) {
               bucket.addIPAddress(addr);
            }
         }
         logger.info((new OpCompletedNotice(fid,opName)).getCrawlerMessage());
      }
      catch (Exception e) {
         throw new OperationFailedException(fid,opName,e);
      }
      finally {
         try { if (rs!=null) rs.close(); rs=null;} catch (Exception e){rs=null;}
         finally {
            try { if (dbs!=null) dbs.close(); dbs=null;} catch (Exception e){dbs=null;}
         }
      }

      opName = "load IPV6";
      final String LOADIPV6SQL  = "SELECT hosthash,address FROM %s.ipv6";

      try {
         dbs = new DBStatement(LOADIPV6SQL, _getDBConnection());
         rs = dbs.executeQuery();
         while (rs.next()) {
            long l = rs.getLong(1);
            byte[] addr = rs.getBytes(2);
            if (rs.wasNull()) {
               continue;
            }
            Bucket bucket = bucketList.get(l);
            if (bucket!=null) {
               bucket.addIPAddress(addr);
            }
         }
         logger.info((new OpCompletedNotice(fid,opName)).getCrawlerMessage());
      }
      catch (Exception e) {
         throw new OperationFailedException(fid,opName,e);
      }
      finally {
         try { if (rs!=null) rs.close(); rs=null;} catch (Exception e){rs=null;}
         finally {
            try { if (dbs!=null) dbs.close(); dbs=null;} catch (Exception e){dbs=null;}
         }
      }

      opName = "load robots";
      final String LOADROBOTSSQL  = "SELECT hosthash,robotstxt FROM %s.robots";
      try {
         dbs = new DBStatement(LOADROBOTSSQL, _getDBConnection());
         rs = dbs.executeQuery();
         while (rs.next()) {
            long l = rs.getLong(1);
            byte[] ba = rs.getBytes(2);
            if (rs.wasNull()) {
               continue;
            }
            // Robots text is stored as bytes and decoded as UTF-8.
            String robotsTxt = new String(ba,"UTF-8");
            Bucket bucket = bucketList.get(l);
            if (bucket!=null) {
               bucket.setRobotsTxt(robotsTxt);
            }
         }
         logger.info((new OpCompletedNotice(fid,opName)).getCrawlerMessage());
      }
      catch (Exception e) {
         throw new OperationFailedException(fid,opName,e);
      }
      finally {
         try { if (rs!=null) rs.close(); rs=null;} catch (Exception e){rs=null;}
         finally {
            try { if (dbs!=null) dbs.close(); dbs=null;} catch (Exception e){dbs=null;}
         }
      }
   }

   /**
    * Count the total number of buckets
    * @return bucket count
    */
   public int count() {
      return bucketList.getSize();
   }
      
   /**
    * Count the buckets whose DNS state is good (or not good)
    * @param wantGood true to count buckets with good DNS, false to count the others
    * @return bucket count
    */
   public int countBucketsInDNSState(boolean wantGood) throws InterruptedException, TimeoutException {
      int count = 0;
      Bucket bucket = null;
      // Walks the list by index; the count reflects each bucket's DNS state as it is read.
      for (int i=0; i<bucketList.getSize(); i++) {
         bucket = bucketList.getBucket(i);
         if (bucket.hasGoodDNS()) {
            if (wantGood) {
               count++;
            }
         }
         else {
            if (!wantGood) {
               count++;
            }
         }
      }       
      return count;
   }

   /**
    * Get a list of the buckets that need a DNS update
    * @return a list of buckets
    */
   public synchronized LinkedList<Bucket> getBucketsForDNSUpdate() {

      LinkedList<Bucket> ll = new LinkedList<Bucket>();

      Bucket bucket = null;
      for (int i=0; i<bucketList.getSize(); i++) {
         bucket = bucketList.getBucket(i);
         // Returns a new list, so callers can change it without affecting the bucket list.
         if (bucket.needsDNSUpdate()) {
            ll.add(bucket);
         }
      }
      return ll;
   }

   private int _nBucketsInState(int state) {
      int count = 0;
      Bucket bucket = null;
      for (int i=0; i<bucketList.getSize(); i++) {
         bucket = bucketList.getBucket(i);
         if (bucket.getBucketState()==state) {
            count++;
         }
      }
      return count;
   }

   private void _activateBuckets() {
      final int fid = 603989559;
      logger.debug(fid, "FLOW: _activateBuckets called");

      long now = System.currentTimeMillis();

      // Throttle: a full scan of every bucket runs at most once per 1000 ms; calls inside that
      // window return without adding anything.
      if (now<m_nextURLScanAllowed) {
         logger.debug(fid, "FLOW: _activateBuckets returning; not time yet");
         return;
      }

      m_nextURLScanAllowed = now + 1000;

      Bucket bucket = null;
      LinkedList<Bucket> ll = new LinkedList<Bucket>();

      for (int i=0; i<bucketList.getSize(); i++) {
         bucket = bucketList.getBucket(i);

         if (bucket.isActivatable()) {

            // Buckets are switched to scanning here, so a bucket is never handed out twice by
            // repeated scans while it waits on the empty list.
            bucket.startScanning();
            ll.add(bucket);

            logger.debug(fid, "FLOW: " + bucket + " activated");
         }
         else {

            logger.debug(fid, "FLOW: " + bucket + " not activated");
         }
      }
      
      logger.debug(fid, "FLOW: " + ll.size() + " buckets activated");
      m_emptyBuckets.addAll(ll);
   }


   /**
    * Get a list of the buckets that need a robots update and have good DNS
    * @return a list of buckets
    */
   public synchronized LinkedList<Bucket> getBucketsForRobotsUpdate() {

      LinkedList<Bucket> ll = new LinkedList<Bucket>();

      Bucket bucket = null;
      for (int i=0; i<bucketList.getSize(); i++) {
         bucket = bucketList.getBucket(i);
         // Buckets without good DNS are left out even when their robots data is due.
         if (bucket.needsRobotsUpdate()) {
            if (bucket.hasGoodDNS()) {
               ll.add(bucket);
            }
         }
      }
      return ll;
   }

   /**
    * list of all active bucket info
    * @return list
    * @throws InterruptedException
    * @throws TimeoutException
    */
   public LinkedList<ActiveBucketInfo> getActiveBucketInfo() throws InterruptedException, TimeoutException {
      final int fid = 0;
      LinkedList<ActiveBucketInfo> ll = new LinkedList<ActiveBucketInfo>();

      for (int i=0; i<bucketList.getSize(); i++) {
         Bucket bucket = bucketList.getBucket(i);
         int s = bucket.getBucketState();
         // Only buckets in states 3 and 4 are reported. A bucket past its timeout is stopped here
         // and left out of the result.
         if ((s==3)||(s==4)) {
            ActiveBucketInfo info = new ActiveBucketInfo(bucket);
            if (info.m_remainingTime<0) {
               _auditlog("force to stop crawling expired bucket: "+bucket+", timer tasks may fail to stop it.", 0);
               bucket.stopCrawling();
            }
            else {
               ll.add(info);
            }
         }
      }
      return ll;
   }
   public static class ActiveBucketInfo {

      CURL m_url;
      int m_nActivatedURLs;
      int m_nCrawledURLs;
      int m_elapsedTime;
      int m_remainingTime;

      /**
       * Constructor
       * @param bucket
       */
      public ActiveBucketInfo(Bucket bucket) {
         m_url = bucket.siteURL("/");
         m_nActivatedURLs = bucket.getScanCount();
         // Crawled count is activated minus still queued: 50 activated with 12 left gives 38.
         m_nCrawledURLs = m_nActivatedURLs - bucket.size();
         m_elapsedTime = UnixTime.now()-bucket.getCrawlDate();
         // Remaining time goes negative once the bucket outlives its timeout: a 600 timeout with
         // 700 elapsed gives -100.
         m_remainingTime = bucket.getTimeoutSec()-m_elapsedTime;
      }

      /**
       * Convert to XML format
       * @return xml rep
       */
      public String toXML() {
         // The URL is XML-escaped; the numeric attributes need no escaping.
         StringBuffer sb = new StringBuffer();
         sb.append("    <ActiveBucket URL=\"").append(XMLTagger.escapeXMLValue(m_url.toString())).append("\"")
            .append(" NumActURLs=\"").append(m_nActivatedURLs).append("\"")
            .append(" NumProcURLs=\"").append(m_nCrawledURLs).append("\"")
            .append(" TimeRem=\"").append(m_remainingTime).append("\"")
            .append(" Duration=\"").append(m_elapsedTime).append("\"")
            .append("/>\n");
         return sb.toString();
      }
   }

   /**
    * get an empty bucket
    * @return an empty bucket, or null if no bucket is ready
    */
   public Bucket getEmptyBucket() {
      final int fid = 603989564;

      // Retrieve the emptyBuckets list,

      synchronized(m_emptyBuckets) {

         // If we find it empty, populate it, even if we find out there
         // are zero buckets to put into it.

         if (m_emptyBuckets.size()==0) {
            // Refilling only when the list is empty keeps the once-per-second scan throttle in
            // _activateBuckets from running on every call; that method reads and writes its fields
            // only under this lock.
            _activateBuckets();
         }

         // if it's empty STILL, return null. This happens when no bucket
         // is ready to be loaded.

         if (m_emptyBuckets.size()==0) {
            logger.debug(fid, "FLOW: no empty buckets after scan");
            return null;
         }

         // Drop buckets whose schedule does not allow crawling them now
         removeDisabledScheduleSites();

         // Filtering runs before the sort so that removed buckets cannot be chosen, and the sort
         // runs before both picks so that the volatile search and poll each take the
         // best-ranked candidate.
         Collections.sort(m_emptyBuckets, new BucketList.BucketComparator());

         // If we are in prefer-new-sites mode, search for volatile buckets and
         // choose the first one we find

         if (_preferVolatileBuckets()) {
            logger.debug(fid, "FLOW: taking pvb branch");
            // The first volatile bucket in sorted order wins; if none is volatile, the plain
            // first-of-list pick below is used.
            for (ListIterator<Bucket> it=m_emptyBuckets.listIterator();it!=null && it.hasNext();) {
               Bucket bkt = it.next();
               if (bkt.isVolatile()) {
                  logger.debug(fid, "FLOW: pvb branch returning " + bkt );
                  it.remove();
                  return bkt;
               }
            }
            logger.debug(fid, "FLOW: pvb branch found no volatile buckets");
         }

         //Take the first bucket on the list, return it
         return m_emptyBuckets.poll();
      }

   }
   
   /**
    * True while fewer buckets are in the crawling state than the configured maximum of active
    * buckets.
    */
   public boolean needsMoreBucketsFilled(){
      // 3: crawling state
      return (_nBucketsInState(Bucket.S_BS_CRAWLING) < Config.instance().getMaxActiveBuckets());
   }

   private boolean _preferVolatileBuckets() {
      final int fid = 603989566;
      boolean preferVolatile = (_nBucketsInState(Bucket.S_BS_CRAWLING) < Config.instance().getMaxActiveBuckets()/Config.instance().getPreferVolatileDivisor());
      logger.debug(fid, "FLOW: pvb is " + preferVolatile);
      // Integer division decides the threshold: with 100 max active buckets and a divisor of 4,
      // volatile buckets are preferred while fewer than 25 buckets are crawling; with 10 and 3 the
      // threshold is 3. A divisor of zero throws ArithmeticException.
      return preferVolatile;
   }

   /**
    * Add a new 'filled' bucket to the ready pool at the given priority
    * @param bkt
    * @param priority
    */
   public void addToReadyPool(Bucket bkt, int priority) {
      final int fid = 603989567;
      try {
         logger.debug(fid, "FLOW: adding " + bkt + ") to RP; pool at " + m_readyBuckets.size(priority) + "/" + m_readyBuckets.capacity(priority));
         
         // May block while the level for this priority is full.
         m_readyBuckets.put(bkt, priority);
         
         logger.debug(fid, "FLOW: added  " + bkt + ") to RP; pool at " + m_readyBuckets.size(priority) + "/" + m_readyBuckets.capacity(priority));
      }
      catch (InterruptedException ie) {
         // On interrupt the bucket is not added; the interrupt flag is restored so the caller can
         // still see it.
         Thread.currentThread().interrupt();
         //TODO take other actions?
      }
   }

   /**
    * Get a crawl record from the next ready bucket.  This call may block.
    * @return crawl record, or null if system is put into shutdown.
    */
   public CrawlRec getCrawlRec(int priority) throws InterruptedException, TimeoutException {
      final int fid = 603989568;

      {
         // Check if system is down before locking up on a request
         if (Ant.instance().isRunning()==false) {
            return null;
         }

         Bucket bucket = null;

         logger.debug(fid, "FLOW: requesting bucket  from RP; pool at " + m_readyBuckets.size(priority) + "/" + m_readyBuckets.capacity(priority));


         // The get has a timeout so that a shutdown cannot leave this
         // thread blocked forever.
         bucket = (Bucket) m_readyBuckets.get(3000000L);
         logger.debug(fid, "FLOW: removed  " + bucket + ") from RP; pool at " + m_readyBuckets.size(priority) + "/" + m_readyBuckets.capacity(priority));
         if (bucket==null) {
            //We'll get here eventually if the crawler is shutdown
            return null;
         }
         //we have a legal bucket in our hands. But does it have stuff?

         CrawlRec rec = bucket.takeCrawlRec();
         if (rec==null) {
            //the bucket was drained after it was placed in the pool
            return null;
         }
         //success!
         return rec;
      }
   }

   /**
    * get type site to see this site disallowed by DNS
    * @param hh
    * @return true if the host is disallowed by address
    */
   public boolean hostDisallowedByAddress(Hash64 hh) {
      // Each set is guarded by its own monitor, so a name check and an address check do not wait
      // on each other.
      synchronized(m_disallowedByAddress) {
         return m_disallowedByAddress.contains(hh);
      }
   }

   /**
    * get type site to see this site disallowed by name
    * @param hh
    * @return true if the host is disallowed by name
    */
   public boolean hostDisallowedByName(Hash64 hh) {
      synchronized(m_disallowedByName) {
         return m_disallowedByName.contains(hh);
      }
   }
   
   /**
    * set type site to see this site disallowed by DNS
    * @param hh
    * @param yesno
    */
   public void setDisallowedByAddress(Hash64 hh, boolean yesno) {
      synchronized(m_disallowedByAddress) {
         if (yesno) {
            m_disallowedByAddress.add(hh);
         }
         else {
            m_disallowedByAddress.remove(hh);
         }
      }
   }

   /**
    * set type site to see this site disallowed by name
    * @param hh
    * @param yesno
    */
   public void setDisallowedByName(Hash64 hh, boolean yesno) {
      synchronized(m_disallowedByName) {
         if (yesno) {
            m_disallowedByName.add(hh);
         }
         else {
            m_disallowedByName.remove(hh);
         }
      }
   }
   
   
   /**
    * Keyed by host hash; adding an existing hash or removing an absent one leaves the set
    * unchanged.
    */
   private HashSet<Hash64> m_disallowedByAddress = new HashSet<Hash64>(200);
   private HashSet<Hash64> m_disallowedByName = new HashSet<Hash64>(200);

   private BoundedPQ m_readyBuckets;

   private LinkedList<Bucket> m_emptyBuckets = new LinkedList<Bucket>();

   private WebSpace m_localWS;

   
   private DBConnection m_dbConnection;

   DBConnection _getDBConnection() throws InterruptedException, SQLException, WebCrawlerException {
      // The connection is created on first use and then reused for every later database call from
      // this manager.
      if (m_dbConnection==null) {
         m_dbConnection = DBConnectionManager.instance().createConnection("BMA");
      }
      return m_dbConnection;
   }

   /**
    * Proxy settings are applied to the buckets in the list at the time of the call.
    */
   private void _setProxy(){
      Bucket b = null;
      for(int i=0;i<bucketList.getSize();i++){
         b = bucketList.getBucket(i);
         _setProxy(b);
      }
   }
   
   private void _setProxy(Bucket bucket){
      final int fid = 603989578;
      // Buckets with no matching proxy record keep their current proxy settings.
      HTTPProxy proxy = Config.instance().getProxyRecordFor(bucket.getHostname());
      if(proxy!=null){
         bucket.setProxyAddress(proxy.getSocketAddress());
         bucket.setHTTPBasicProxyAuthorizationCredential(proxy.getHTTPBasicCredential());
         bucket.setHTTPProxy(proxy);
         _auditlog(bucket.getHostname()+"uses the proxy",fid);
      }
   }

   /**
    * Invokes bucket.updateMostRecentNextCrawlDate(millisec) if a bucket with this host hash exists.
    * 
    * @param hosthash Bucket's host hash 
    * @param millisec next crawl date
    */
   public void updateMostRecentNextCrawlDate(Hash64 hosthash, long millisec) {
      
      Bucket  bucket = bucketList.get(hosthash);
      if (bucket == null) {
         // An unknown host hash is an error here, unlike the lookup methods, which return null.
         throw new RuntimeException("Bucket is null");
      }
      
      // Buckets in site crawl mode keep their own next crawl date.
      if (! bucket.isSiteCrawlMode()) {
         bucket.updateMostRecentNextCrawlDate(millisec);
      }
   }
   
   /**
    * Invokes bucket.updateMostRecentNextCrawlDate(millisec) for all the current buckets
    * 
    * @param millisec next crawl date
    */
   public void updateMostRecentNextCrawlDateForAllBucket(long millisec) {
      
      for (int i=0; i<bucketList.getSize(); i++) {
         Bucket bucket = bucketList.getBucket(i);
         if (! bucket.isSiteCrawlMode()) {
            bucket.updateMostRecentNextCrawlDate(millisec);
         }
      }
   }

   /**
    * Start crawling the given host in site-based crawling mode.
    * Same as startSiteCrawl(String hostname, boolean urlBasedSchedule) with urlBasedSchedule set.
    * 
    * @param hostname
    * @throws com.ibm.es.wc.WebCrawlerException
    */
   public void startSiteCrawl(String hostname) throws WebCrawlerException {
      startSiteCrawl(hostname, true);
   }
   /**
    * Start crawling the given host in site-based crawling mode.
    * 
    * If the host is in full host-based mode, simply set the bucket to site-based crawling mode.
    * If the host is in site-based crawling mode already and not inactive, do nothing. 
    * 
    * @param hostname Host name
    * @throws com.ibm.es.wc.WebCrawlerException
    */
   public void startSiteCrawl(String hostname, boolean urlBasedSchedule) throws WebCrawlerException {
      
      int fid = 603990305;
      
      // With no buckets loaded the call returns quietly; with buckets loaded, an unknown host
      // throws instead.
      if (bucketList == null || bucketList.getSize() == 0) {
         return;
      }
      Bucket bucket = bucketList.get(new Hash64(hostname));
      if (bucket == null) {
         Message msg = new Message(fid, 67113801, hostname);
         throw new WebCrawlerException(msg);
      }
      // The schedule flag is set before the mode check, so it takes effect even when the method
      // returns early below.
      bucket.setUrlBasedSchedule(urlBasedSchedule); 
      logger.debug(fid,"[Bucket host="+bucket.getHostHash().longValue()+"]");
      logger.debug(fid,"[Bucket state="+bucket.getBucketState()+"]");
      logger.debug(fid,"[Bucket activatable="+bucket.isActivatable()+"]");
      logger.debug(fid,"[Bucket is site crawl="+bucket.isSiteCrawlMode()+"]");
      // 0: inactive state
      if(bucket.isSiteCrawlMode() && bucket.getBucketState()!= Bucket.S_BS_INACTIVE){
         _auditlog(bucket.getHostname()+" was being crawled in host-based mode.",fid);
         return;
      }
      
      // Reached for buckets not in site crawl mode, and for inactive ones that already are.
      bucket.turnOnSiteCrawlMode();
      logger.debug(fid,"[Bucket is site crawl="+bucket.isSiteCrawlMode()+"]");
      logger.debug(fid,"[Bucket activatable="+bucket.isActivatable()+"]");
   }

   /**
    * Stop crawling the given host in site-based crawling mode.
    * 
    * If the bucket is active and site-based crawling mode is on, turn off site-based crawling mode.
    * Otherwise, do nothing.
    * 
    * @param hostname Host name
    * @throws com.ibm.es.wc.WebCrawlerException
    */
   public void stopSiteCrawl(String hostname) throws WebCrawlerException {
      
      int fid = 603990307;
      
      if (bucketList == null || bucketList.getSize() == 0) {
         return;
      }
      Bucket bucket = bucketList.get(new Hash64(hostname));
      if (bucket == null) {
         Message msg = new Message(fid,Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,"The host \""+hostname+"\" is not avaiable.");
         logger.audit(msg);
         throw new WebCrawlerException(msg); 
      }
      
      // 0: inactive state
      if(bucket.getBucketState()==Bucket.S_BS_INACTIVE){
         _auditlog(bucket.getHostname()+" is inactive.",fid);
         return;
      }
      
      if (bucket.isSiteCrawlMode()) {
         bucket.turnOffSiteCrawlMode();
      }
   }
   
   /**
    * Set/Change a host to see whether allow to run schedule
    * @throws com.ibm.es.wc.WebCrawlerException
    */
   public void setUrlBasedSchedule(String hostname, boolean urlBasedSchedule) throws WebCrawlerException {
      
      int fid = 603990308;
      
      if (bucketList == null || bucketList.getSize() == 0) {
         return;
      }
      Bucket bucket = bucketList.get(new Hash64(hostname));
      if (bucket == null) {
         Message msg = new Message(fid,Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE,"The host \""+hostname+"\" is not avaiable.");
         _auditlog("The host \""+hostname+"\" is not avaiable.",fid);
         throw new WebCrawlerException(msg); 
      }

      bucket.setUrlBasedSchedule(urlBasedSchedule);

      return;
   }

   
   /**
    * Get buckets
    * @param limit
    * @return  the buckets, among the first limit ones, whose schedule was started
    */
   public ArrayList<Bucket> getBuckets(int limit){
      BucketList list = bucketList;
      ArrayList<Bucket> buckets = new ArrayList<Bucket>();
      int size = 0;
      
      if (list == null || (size=list.getSize()) == 0) return buckets;
      
      // A limit of zero or less, or one above the list size, means the whole list. Only the first
      // limit buckets are checked, so fewer than limit may come back.
      if (limit <= 0 || limit > size) limit = size;
      for (int i = 0; i < limit ; i++ ){
        if(bucketList.getBucket(i).wasScheduleStarted()) {
            buckets.add(bucketList.getBucket(i));
        }
      }
      return buckets;
   }
   
   /**
    * Remove from the empty-bucket list the buckets that are neither in site crawl mode
    * nor have a URL-based schedule, and the inactive site-crawl buckets whose schedule
    * was started but whose URL-based schedule is not enabled.
    */
   private void removeDisabledScheduleSites() {
      ListIterator<Bucket> li = m_emptyBuckets.listIterator();
      while (li != null && li.hasNext()) {
         Bucket tmpBkt = li.next();
         // A bucket with neither site crawl mode nor a URL-based schedule has nothing to run, so
         // it leaves the candidate list.
         if (!tmpBkt.isSiteCrawlMode() && !tmpBkt.isEnableUrlBasedSchedule()) {
            li.remove();
            continue;
         }
         
         // 0: inactive state
         if (tmpBkt.isSiteCrawlMode()&&tmpBkt.getBucketState()== Bucket.S_BS_INACTIVE&&tmpBkt.wasScheduleStarted() && 
             !tmpBkt.isEnableUrlBasedSchedule()) {
            li.remove();
         }
      }
   }
   
   private static void _auditlog(String text,int fid){
      Message msg = new Message(fid, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, text);
      logger.audit(msg);
   }
   
   /**
    * Stop the crawling buckets.
    * 
    * @param hostHash If hostHash is null, stop all crawling buckets 
    */
   public void stopCrawl(Hash64 hostHash) {
       
       // A null hostHash stops every crawling bucket; otherwise only the bucket with the matching
       // hash is stopped.
       for (Bucket bucket: bucketList.asList()) {
           if (bucket.isCrawling()) {
               if (hostHash!=null && !bucket.getHostHash().equals(hostHash)) {
                   continue;
               }
               bucket.stopCrawling();
           }
       }
   }
}
