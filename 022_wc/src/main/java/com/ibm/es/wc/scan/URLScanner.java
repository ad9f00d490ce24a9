package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.af.Glob;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.PolitenessManager;
import com.ibm.es.wc.cfg.ws.WebSpace;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.net.IPProto;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.sync.BoundedPQ;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.wc.util.UnixTime;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import com.ibm.es.oss.message.Codes;

//==========================================================================================
/**
 * <p>
 * URLScanner is WCRunnable which retrieves from the URL table URLs belonging to hosts whose
 * buckets are empty and fills those buckets with them.
 * </p>
 * @see com.ibm.es.wc.scan.Bucket
 * 
 */
//==========================================================================================


public class URLScanner extends WCRunnableImpl {

   /**
    * Agent name of this runnable.
    */
   public static final String s_agent = "URLScan";

   private static Logger logger = LogManager.instance().getLogger(URLScanner.class);

	// Columns to select for a SQL query.
	private static final String COLUMNS = "u.urlstr, u.crawldate, u.recrawldate, u.httpcode, u.httpcodecount, u.fingerprint, u.hops, u.urlhash, r.skipDays, r.skipHours, r.rssVersion, r.ttl ";

	// From clause of SQL query on URL table alias u. 
	private static final String FROM_URL = "FROM %s.URL u ";	

	// Join clause of SQL query on RSSURL table alias r. 
	private static final String JOIN_RSS = "JOIN %s.RSSURL r ON r.urlhash = u.urlhash ";	

	// SQL to select URLs from the URL table; the host, crawl date and ordering
	// conditions are appended when the query is built.

   private static final String SQL_SELECT_URL = "SELECT " + COLUMNS + FROM_URL + "LEFT " + JOIN_RSS;

   // SQL to select the minimum next crawl date of a host.
   private static final String SQL_SELECT_MIN_NEXTDATE =
       "SELECT MIN(u.recrawldate) FROM %s.URL u WHERE hosthash = ? WITH UR";

   // SQL to select the minimum RSS ttl of a host.
   private static final String SQL_SELECT_MIN_TTL =
               "SELECT MIN(r.ttl) FROM %s.URL u INNER JOIN %s.RSSURL r ON r.urlhash = u.urlhash WHERE u.hosthash = ? WITH UR";

   private static final int RESULT_OK = 1;
   private static final int RESULT_OOM = 2;
 
   ArrayList<CrawlRec> newList = new ArrayList<CrawlRec>();
   ArrayList<CrawlRec> oldList = new ArrayList<CrawlRec>();
   ArrayList<CrawlRec> rssList = new ArrayList<CrawlRec>();
   
   private WebSpace m_localWS;
   private WebSpace m_globalWS;
   
      
   private DBConnection m_dbConnection;
   
   //==========================================================================================
   /**
    * Next time to run.
    */
   //==========================================================================================
   
   private long m_nextRunTime; 
   /**
    * The 1000L factor makes the product a long, so the seconds-to-milliseconds conversion is done
    * in long arithmetic.
    */
   private long urlScanInterval = Config.instance().getURLScanIntervalSec() * 1000L;
   //==========================================================================================
   
   private RobotResolver m_robotsResolver;
   

   //==========================================================================================
   public URLScanner() throws WebCrawlerException
   //==========================================================================================
   {
      super("URLScan");
   }
   //==========================================================================================

   
   //==========================================================================================
   public void configure(BoundedPQ outputQueue)
   //==========================================================================================
   {
	   
   }
   //==========================================================================================

   //==========================================================================================
   @Override
   public void _clientInit() throws Exception
   //==========================================================================================
   {                
      _assignThread("Ant", "URLScan");
     
      m_localWS = (WebSpace) Glob.get("WSLocal");
      m_globalWS = (WebSpace) Glob.get("WSGlobal");
        
      m_dbConnection = DBConnectionManager.instance().createConnection("URLScan");
      
      m_robotsResolver = new RobotResolver();
   }
   //==========================================================================================
   
   @Override
   protected void _clientRunCore() throws Exception
   {	
   	final int fileId = 603989507;
   	
      // m_nextRunTime starts at 0, so the first cycle scans at once. After a "nothing to do"
      // result it waits one interval.
      if(System.currentTimeMillis() < this.m_nextRunTime) {
         _setSubRunLevel("Sleeping");
         Thread.sleep(this.urlScanInterval);
         return;
      }

      // Resolve DNS and robots.txt before scanning.
      m_robotsResolver.resolveDNSAndRobots();

      try {

         _setSubRunLevel("Requesting");
         logger.debug(fileId, "URLScanner: requesting empty buckets");
         
         // stop here if BucketManager does not need more buckets filled
         
         if(!BucketManager.instance().needsMoreBucketsFilled()) {
        	 logger.debug(fileId, "URLScanner: max buckets already crawling");
             m_nextRunTime = System.currentTimeMillis() + this.urlScanInterval;             
             return;
         }
         
         Bucket bucket = BucketManager.instance().getEmptyBucket();
         
         // The out-of-memory check comes after getEmptyBucket, so a bucket may already have been
         // handed out when this returns.
         if (OOM.isOOM()) {
         	return;
         }
         
         if ( bucket == null ) {
            logger.debug(fileId, "URLScanner: no empty buckets");
            m_nextRunTime = System.currentTimeMillis() + this.urlScanInterval;             
            return;
         }

         logger.debug(fileId, "URLScanner: got empty bucket " + bucket);

         _setSubRunLevel("Scanning");

         // list to hold crawlrec of URLs that must be crawled
         List<CrawlRec> crawlURLs = new ArrayList<CrawlRec>();   
         // list to hold crawlrec of URLs that must not be crawled
         List<CrawlRec> notCrawlURLs = new ArrayList<CrawlRec>();
         
         // we retrieve the URLs until we have URLs to crawl for the bucket 
         // or there are no more URLs that must not be crawled.
         // new URLs are retrieved first, then old URLs.
         while (!Thread.currentThread().isInterrupted() ) {
            
            // The URL table monitor is held across both queries and the bucket fill. Rejected URLs
            // are processed only after it is released.
            synchronized( DBConnectionManager.URLTableMonitor ){

               try {
            	  int bucketSize = Config.instance().getBucketThreshold2();
            	  
                  // add it into crawlURLs
            	  int result = retrieveURLs( crawlURLs, notCrawlURLs, bucket, bucketSize, true /* isNew */);
            	  
            	  // On out-of-memory the scan returns without setting the next run time. The
            	  // bucket obtained is left unfilled.
            	  if (result == RESULT_OOM) {
            		  return;
            	  }
                    	  
                  List<CrawlRec> exceededURLs = new ArrayList<CrawlRec>();

                  // the first percentNew percent of the bucket is for new URLs,
                  // the rest is for old URLs.
                  int newSize = bucketSize * Config.instance().getPercentNew() / 100;
                  
                  // Move new URLs beyond the new URL share aside
                  while (newSize < crawlURLs.size()) {
                     exceededURLs.add(crawlURLs.remove(crawlURLs.size() - 1));
                  }
                  
             	  // The old-URL query may use only the room the kept new URLs leave free.
             	  // Set-aside new URLs get space only afterwards, if the bucket is still short.
             	  int remainSize = bucketSize - crawlURLs.size();

              	  result = retrieveURLs( crawlURLs, notCrawlURLs, bucket, remainSize, false /* notNew */);
              	  
            	  if (result == RESULT_OOM) {
            		  return;
            	  }
                  
            	  // Fill up to threshold2
                  for (CrawlRec cr : exceededURLs) {
                     if (crawlURLs.size() >= bucketSize) {
                        break;
                     }
                     crawlURLs.add(cr);
                  }
                  
                  // calculate what the next volatile mode will be and set it
                  boolean isVolatile = crawlURLs.size() > Config.instance().getBucketThreshold1();
                  bucket.setVolatile(isVolatile);

                  for ( CrawlRec cr : crawlURLs ) {
                     // if bucket is full, URL is rejected and stop this loop.
                     if (!bucket.addCrawlRec(cr)) {
                        break;
                     }
                  }
                  
                  logger.debug(fileId, "URLScanner: " + bucket + " has " + bucket.size() + " URLs");
               } catch (SQLException sqle) {
                   Object msgParms[] = new Object[3];
                   msgParms[0] = "URL";
                   msgParms[1] = String.valueOf(sqle.getErrorCode());
                   msgParms[2] = String.valueOf(sqle.getSQLState());

                   Message err = new Message(fileId, Codes.ES_ERR_WC_DERBY_ERROR, msgParms, sqle);
                   logger.error(err);
                   WebCrawlerException wce = new WebCrawlerException(err); 
                   Ant.instance().getAntStatus().addMessageStatus(wce);

                   Ant.instance().requestStop();

                   return;
               }

            }

            // The yield gives other threads a chance at the monitor before the removal work
            // starts.
            Thread.yield();

            // go through notCrawlURLs and process them (remove)
            
            URLSorter sorter = URLSorter.instance();
            for ( CrawlRec cr : notCrawlURLs ) {
               sorter.processCrawlResultsForRemoval(cr);
            }
            
            // The loop stops once any URL is crawlable or nothing was rejected. If every fetched
            // row was rejected, the rejects are removed and the scan runs again.
            if ( (crawlURLs.size() > 0) || (notCrawlURLs.size() == 0) ) {
               
               notCrawlURLs.clear();
               break;
            } else {
               // if we didn't get any crawlURLs from this run, and we had some not crawlable
               // then we need to go back to bottom of while and try again
               notCrawlURLs.clear();
            }
         } // while not enough

         logger.debug(fileId, "URLScanner: found " + bucket.size() + " URL(s) to crawl for " + bucket);

         if (bucket.size() > 0) {
             int timeout = Config.instance().getBucketTimeout();
             
             // a volatile bucket gets a doubled timeout.
             if ( bucket.isVolatile()) {
                 // Example: a timeout of 600 becomes 1200.
                 timeout = timeout * 2;
             }
             bucket.startCrawling(timeout, PolitenessManager.instance().getPoliteness(bucket.getHostHash()));
         } else {
            boolean isSiteMode = false;
            // There is no URL to crawl; leave site crawl mode if the bucket is in it.
            if ( bucket.isSiteCrawlMode() ) {
            	isSiteMode = true;
               bucket.setEndTime(System.currentTimeMillis());
               bucket.turnOffSiteCrawlMode();
            }
            // if we don't get enough URLs of the host, we set the mostRecentNextCrawlDate
            // to the min next crawl date.
            if ((crawlURLs.size() < Config.instance().getBucketThreshold3()) && isSiteMode == false) {
                // A result of -1 means the host has no next crawl date.
                long ndatemillisec = getMinNextCrawlDate( bucket.getHostHash().longValue() ); 
                bucket.setMostRecentNextCrawlDate(ndatemillisec);
            }
            
            // For the special URL crawling mode, the bucket is skipped crawling until it is enabled again.
            
            if( !isSiteMode && bucket.isEnableUrlBasedSchedule() ){
            	String msg = "Bucket " + bucket.getHostname() + " is skipped crawling."; 
            	logger.debug(fileId, msg);
            	bucket.skipCrawling();
            }
         }
       } catch(InterruptedException ie)	{
       		_getThread().interrupt();
       }
   }
   
   /**
    * Returns RESULT_OOM when memory runs low mid-scan; otherwise returns RESULT_OK. Crawlable URLs
    * go to crawlURLs. Rejected URLs get a new HTTP status and go to notCrawlURLs. The limit bounds
    * the rows fetched, and threshold3 bounds the size of crawlURLs.
    */
   private int retrieveURLs( List<CrawlRec> crawlURLs, List<CrawlRec> notCrawlURLs, Bucket bucket, int limit, boolean isNew) 
   throws InterruptedException, SQLException, WebCrawlerException {
      
      final int fileId = 0; 
    
      // The bucket-level status is computed once per query rather than once per row.
      int bucketHTTPStatus = getBucketHTTPStatus(bucket);
      
      int totalLimit = Config.instance().getBucketThreshold3();
      
      DBStatement query = null;
      ResultSet resultSet = null;
      
      try {
         query = getQueryForURLs(bucket, limit, isNew);
         
         resultSet = query.executeQuery();
        
         while (resultSet.next()) {
            // The cap is checked before each row is turned into a CrawlRec. Rows left in the
            // result set are simply not read.
            if (crawlURLs.size() >= totalLimit) {
               logger.debug(0, "URLScanner: bucket " + bucket + " reached max scan count");
               return RESULT_OK;
            }
            
            if (OOM.isOOM()) {
            	return RESULT_OOM;
            }
            
            CrawlRec cr = createCrawlRec(resultSet);
            
            CURL url = cr.getURL();
            if (!url.isValid()) {
               logger.debug(0, "URLScanner: invalid URL " + url.badString() + " found for " + bucket);
               // Invalid URLs never reach the filters. They are marked and queued for removal.
               cr.setNewHTTPStatus(786);
               cr.metadataProcessing();
               notCrawlURLs.add(cr);
               continue;
            }
            // A nonzero bucket status applies to every row and skips the per-URL filter. Each such
            // URL is rejected with the bucket's status.
            int urlHTTPStatus = bucketHTTPStatus;
            if (urlHTTPStatus == 0) {
               urlHTTPStatus = _urlFilter(url, bucket);
            }
         
            if (urlHTTPStatus != 0) {
               logger.debug(0, "URLScanner: assigning status " + urlHTTPStatus + " to " + cr + " for " + bucket);
               cr.setNewHTTPStatus(urlHTTPStatus);
               notCrawlURLs.add(cr);
               continue;
            }
            
            short oldStatus = cr.getOldHTTPStatus();
            // URLs already in a removed state keep their old status and are queued for removal
            // again.
            if( URLSorter.instance().isRemovedURL( oldStatus ) ){
               logger.debug(0, "URLScanner: removed URL (state:" + oldStatus + ") " + cr );
               cr.setNewHTTPStatus(cr.getOldHTTPStatus());
               notCrawlURLs.add(cr);
               continue;
            }
            
            final int max_link_hops = Config.instance().getMaxLinkHops();
            // A negative max hop setting disables the hop check.
            if( max_link_hops >= 0 ) {
                if(cr.getHops() > max_link_hops )
                {
                    logger.debug(0, "URLScanner: exceed max_link_hops=" + max_link_hops + " " + cr );
                    cr.setNewHTTPStatus( 760 );
                    notCrawlURLs.add(cr);
                    continue;
                }
            }
            
            // if cr represents a downstream URl that needs a URLInfo allocated for 
            // it in order to bootstrap crawling, allocate that
            
            cr.checkDownstreamURLNeeded();
            
            crawlURLs.add(cr);
         }
        
      } finally {
         if ( query != null ) {
            try {
               query.close();
            } catch (Exception e ) {
            } finally {
               query = null;
            }
         }
         
         if ( resultSet != null ) {
            try {
               resultSet.close();
            } catch (Exception e ) {
            } finally {
               resultSet = null;
            }
         }        
      }
      return RESULT_OK; 
   }
   
   /**
    * Returns 0 when the host may be crawled. Otherwise it returns the status that every URL of the
    * bucket receives.
    */
   private int getBucketHTTPStatus(Bucket bucket) {
   
      final int fileId = 0; 
   
      int bucketHTTPStatus = 0;

      // if no more active ISA's, the bucket is outside the crawl space
      Bucket.ISAIterator it = bucket.isaIterator(0);

      if (!it.hasNext()) {
         bucketHTTPStatus = 760;
      }
       
      if (bucketHTTPStatus == 0 ) {
         if (!m_localWS.isAllowed(bucket)) {
               bucketHTTPStatus = 760;
               // The global-space status replaces the local one only when a global web space is
               // configured.
               if((m_globalWS != null) && m_globalWS.isAllowed(bucket)) {
                  // hostname falls within global space
                     
                  bucketHTTPStatus =  761;
               }
         }
      }

      logger.debug(0, "URLScanner: prelim HTTP status is " + bucketHTTPStatus + " for " + bucket);
            
      return bucketHTTPStatus;
   }
   
   /**
    * The caller owns the returned statement and must close it.
    */
   private DBStatement getQueryForURLs(Bucket bucket, int limit, boolean isNew)
       throws InterruptedException, SQLException, WebCrawlerException {

      final int fileId = 0; 
      
      String crawlDateExpr = "";
      String orderingExpr = "";
      long crawlDate;
	  if (bucket.isSiteCrawlMode()) {
          crawlDateExpr = "AND (u.crawldate < ? OR u.crawldate IS NULL) ";
          if (Config.instance().getCrawlOrder()) {
              orderingExpr = "ORDER BY u.crawldate ";
          }
          // Crawl dates are stored in seconds, so millisecond times are divided by 1000 before
          // binding.
          crawlDate = (bucket.getLastActiveTime()/1000L);
	  }
	  else {
          // In normal mode, new URLs are those never crawled. Old URLs are those crawled before
          // and now due.
          crawlDateExpr = isNew ? "AND u.crawldate IS NULL " : "AND u.recrawldate < ? AND u.crawldate IS NOT NULL ";
          if (Config.instance().getCrawlOrder()) {
              orderingExpr = "ORDER BY u.recrawldate ";
          }
          crawlDate = (System.currentTimeMillis()/1000L);
	  }

      String sql = SQL_SELECT_URL + "WHERE u.hosthash = ? " + crawlDateExpr + orderingExpr + "WITH UR";
      
      if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
          logger.debug(0, "isNew = " + isNew);
          logger.debug(0, "CrawlOrder = " + Config.instance().getCrawlOrder());
          logger.debug(0, "SiteCrawlMode = " + bucket.isSiteCrawlMode());
          logger.debug(0, "sql = '" + sql + "'");
      }
      DBStatement statement = new DBStatement(sql, m_dbConnection);
      
      // this value needs to be at least as large as our total bucket size or else it won't be able
      // to fill it...
      
      int maxRows =  Math.min(limit, Config.instance().getBucketThreshold3());
      statement.setMaxRows(maxRows);
      
      statement.setLong(1, bucket.getHostHash().longValue() );
      
      // Only site crawl mode and old-URL scans put a second '?' in the SQL. A normal-mode scan for
      // new URLs binds just the host hash.
      if (bucket.isSiteCrawlMode() || !isNew) {
          statement.setLong(2, crawlDate );
      }
      
      return statement;
   }
   
   
   private CrawlRec createCrawlRec( ResultSet rs ) throws SQLException {
      
      CrawlRec cr = new CrawlRec();
      
      cr.setURL( new CURL( rs.getString("urlstr") ) );
      cr.setCrawlDate(rs.getInt("crawldate"), rs.wasNull());
      // wasNull() refers only to the column read just before it, so each getter must be followed
      // at once by its wasNull() call. Here it reports whether recrawldate was null. Example:
      // crawldate 1000 and recrawldate 4600 give an old interval of 3600 seconds.
      cr.setOldCrawlIntervalSec(rs.getInt("recrawldate") - cr.getCrawlDate(), rs.wasNull());
      cr.setOldHTTPStatus(rs.getShort("httpcode"), rs.wasNull());
      cr.setHTTPStatusCount(rs.getShort("httpcodecount"), rs.wasNull());
      cr.setOldFingerprint(rs.getInt("fingerprint"), rs.wasNull());
      cr.setHops(rs.getInt("hops"), rs.wasNull());
      cr.setOldURLHash( rs.getLong("urlhash") );
      
	  // The RSS join is a LEFT JOIN, so a URL with no RSS row has NULL RSS columns. getDouble
	  // returns 0 for SQL NULL, and the test below skips those URLs.
	  double rssVersion = rs.getDouble("rssVersion");
	  if (rssVersion > 0) {
		  String str = null;
		  cr.setRssVersion(rssVersion);
		  if ( (str = rs.getString("skipDays")) != null ) {
			  cr.setS_SkipDays(str);
		  }
		  if ((str = rs.getString("skipHours")) != null) {
			  cr.setS_SkipHours(str);
		  }

		  rs.getInt("ttl");
	  }
      return cr;
   }
   
   private int _urlFilter(CURL url, Bucket bucket) {

      final int fileId = 603989510;
      
      // first is URL protocol OK
      // second is port legal
      int retCode = 0;
      
      int proto = url.getProtocolNumber();
      int port = url.getPort();

      if ((proto != 0) && (proto != 1)) {
         retCode = 770;
      }
      
      if ((port != IPProto.getStandardPort(proto)) &&
          (port <= 1000)) {
         retCode = 770;
      }
      
      // test robots exclusions for local namespace
      if( bucket.robotsExcludes(url) )
      {
          retCode = Config.instance().getRobotsExclusionReturnCode();
      }

      if (m_localWS.isExcluded(url)) {
         retCode =  780;
      }
      
      // the exclusion test above and the allowed test below are separate checks;
      // a URL outside the local space overrides the exclusion status

      if (!m_localWS.isAllowed(url)) {
         retCode = 760;
      }

      // Write the error messages for unexpected host or port if the URl is the start URl
      if (retCode != 0 && m_localWS.isStartURL(url)) {
          StringBuffer sb = new StringBuffer();
          sb.append(url.toString()).append(" (HTTP status code:").append(retCode).append(")");
          Message err = new Message(fileId, Codes.ES_ERR_WC_FETCH_DOWNLOAD_FAILED, sb.toString());
          logger.error(err);
          WebCrawlerException wce = new WebCrawlerException(err); 
          Ant.instance().getAntStatus().addMessageStatus(wce);          
      }
 
      return retCode;
   }
   
   
   // Lookup the minimum next crawl date for the given host from the URL table.
   // Returns -1 if there is no next crawl date, otherwise the date in milliseconds.
   public long getMinNextCrawlDate(long hosthash) throws WebCrawlerException, InterruptedException, SQLException {

       final int fileId = 603989511;
       
       try {
           long retval = 0;
           
           DBStatement stmt = new DBStatement( SQL_SELECT_MIN_NEXTDATE, 
                                               m_dbConnection);
           stmt.setLong(1, hosthash);
           ResultSet rs = stmt.executeQuery();
           if (rs.next()) {
               retval = rs.getLong(1);
			   // MIN over no matching rows yields NULL, and getLong reads that as 0. The aggregate
			   // always returns one row.
			   if( retval == 0 ){
				   rs.close();
                   stmt.close();
				   // no URL to crawl
				   return -1;
			   }

               //If the minimum next crawl date is not later than the current time, the next date
               //is derived from the minimum RSS ttl of the host.
               if (retval <= UnixTime.now()) {
            	   rs.close();
                   stmt.close();
                   stmt = new DBStatement( SQL_SELECT_MIN_TTL, 
                                           m_dbConnection);
                   stmt.setLong(1, hosthash);
                   rs = stmt.executeQuery();
                   if (rs.next()) {
                       long ttl = rs.getLong(1);

                       logger.debug(fileId, "MIN TTL = " + ttl);

                       retval = UnixTime.now() + ttl;
                   }
               }
               
               StringBuffer sb =new StringBuffer();
               sb.append("Bucket hosthash: ").append(hosthash);
               sb.append(" becomes the waiting mode. The next crawldate is ");
               sb.append(retval * 1000).append("/").append(new Date(retval * 1000));
               logger.audit(new Message(fileId, Codes.ES_INFO_GENERAL_AUDIT_INFO, sb.toString()));          
           }
           rs.close();
           stmt.close();
          
           
           // convert to ms
           return retval * 1000;

          
       } catch (SQLException sqle) {
           Object msgParms[] = new Object[3];
           msgParms[0] = "URL";
           msgParms[1] = String.valueOf(sqle.getErrorCode());
           msgParms[2] = String.valueOf(sqle.getSQLState());

           Message err = new Message(fileId, Codes.ES_ERR_WC_DERBY_ERROR, msgParms, sqle);
           logger.error(err);
           throw sqle; 
       }
   }

}
