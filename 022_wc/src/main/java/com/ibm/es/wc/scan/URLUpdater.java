package com.ibm.es.wc.scan;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.scan.BatchFillWarning;
import com.ibm.es.wc.err.scan.BatchIncompleteWarning;
import com.ibm.es.wc.err.scan.BatchRowFailedWarning;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.th.WCQRunnableImpl;
import com.ibm.es.wc.util.UnixTime;

import java.sql.BatchUpdateException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import com.ibm.es.oss.message.Codes;

/**
 * URLUpdater 
 * 
 * Update URL Records in the URLDB with information encapsulated in a Request.
 */
public class URLUpdater extends WCQRunnableImpl 
{
	private static Logger logger = LogManager.instance().getLogger(URLUpdater.class);

	/**  Update prepared statement */
	public static final String SQL_UPDATE_URLDBS = 	"UPDATE %s.URL SET httpcode=?, httpcodecount=?, crawldate=?, recrawldate=?, serverdate=?, " +
	                                                "expiredate=?, modifieddate=?, fingerprint=?, flags1=?, hops=? WHERE urlhash = ?";
	/**  SQL to select recrawl date from RSSURL table  */
	public static final String	SQL_SELECT_RE_CRAWL_DATE = "SELECT (ttl+baseUpdate) recrawldate FROM %s.RSSURL WHERE urlhash = ?";
	public static final String	SQL_UPDATE_URLHASH = "UPDATE %s.URL SET urlhash = ? WHERE urlhash = ?";
	public static final String	SQL_CHECK_URLHASH = "SELECT urlhash FROM %s.URL WHERE urlhash = ?";
	public static final String	SQL_DELETE_URLHASH = "DELETE FROM %s.URL WHERE urlhash = ?";

	// Queue size for this agent in the large memory model
	private static final  int MAX_POOL = 50;

	// Number of waiting requests at which the batch is processed
	private int m_queueMaxSize;
	
	// These are Requests waiting to enter the queue
	private ArrayList<WCRequest> waitingURLList;
	
	// Lock to guard the list for waiting URLS
	private Object m_waitingURLsLock = new Object();
  
	private static URLUpdater s_instance = null;
	private static final Object s_instanceLock = new Object();

  	/**
  	 * These are prepared once in _clientInit on the shared connection and reused for every batch.
  	 */
  	DBStatement m_updateURLStatement;
	DBStatement m_updateURLHashStatement;
	DBStatement m_deleteURLHashStatement;
	DBStatement m_selectURLHashStatement;

	private DBConnection m_dbConnection;
  
	// one constructor
	private URLUpdater() throws WebCrawlerException {
		super("URLUpdater");

		// Initialize the queue sizes
	    if (Config.instance().isLargeMemoryModel()) {
	    	// The large memory model batches up to MAX_POOL requests. The 5 second timeout flushes
	    	// a partial batch.
	    	_setQueueSizes(new int[] { MAX_POOL  });
	    	_setQueueTimeoutSec(5);    					 // Wait 5 sec max in case no one is waiting
	    	m_queueMaxSize = MAX_POOL;
	    	waitingURLList = new ArrayList<WCRequest>(MAX_POOL);
	    } else {
	    	_setQueueSizes(new int[]{ 1 });
	    	_setQueueTimeoutSec(5);
	    	m_queueMaxSize = 1;
	    	waitingURLList = new ArrayList<WCRequest>(1);
	    }    
 
	}

	/**
	 * Initialize a thread specific instance of this agent.
	 * <p>
	 * Associate thread with Ant so it gets shutdown correctly
	 * <p>
	 * Initialize the database statements
	 */
	public void _clientInit() throws Exception {  	
		// Associate this thread with the Ant
		_assignThread("Ant",s_agent);
    
		// Prepared statements
		m_updateURLStatement  = new DBStatement(SQL_UPDATE_URLDBS,_getDBConnectionMC());
		m_updateURLHashStatement  = new DBStatement(SQL_UPDATE_URLHASH,_getDBConnectionMC());
		m_deleteURLHashStatement = new DBStatement(SQL_DELETE_URLHASH, _getDBConnectionMC());
		m_selectURLHashStatement = new DBStatement(SQL_CHECK_URLHASH, _getDBConnectionMC());
  	}
  

	/**
	 * Request URL Real-Time urldb updates using the Batch information and smart client model
	 */
	protected void _processRequest(WCRequest r) throws Exception {
		//
		// Add new work to the waiting list
		//

		// Take work out of the synchronized area
		ArrayList list = null;

		// The full list is swapped for a fresh one while the lock is held, so database work runs
		// outside this lock and other threads can keep adding requests meanwhile.
		synchronized(m_waitingURLsLock) {
			waitingURLList.add(r);
			
			// In the small memory model the threshold is 1, so every request is written as soon as
			// it arrives.
			if (waitingURLList.size() >= m_queueMaxSize) {
				list = waitingURLList;
				waitingURLList = new ArrayList<WCRequest>(m_queueMaxSize);
			}
		}

		// Process the waiting list
		if( list != null) {
			// Batches from the request path and the timeout path are serialized on the shared URL
			// table monitor, so two batches never run on the one connection at once.
			synchronized(DBConnectionManager.URLTableMonitor) {
				_processWaitingURLs(list);
			}
		}
	}

	/**
	 * At Timeout empty the queue
	 */
	protected void _processTimeout() throws Exception {
		// Remove waiting from guarded area
		ArrayList list = null;
		// On timeout a partial batch is flushed, so a request waits at most about the queue
		// timeout when traffic is low.
		synchronized(m_waitingURLsLock) {
			if( waitingURLList.size() > 0) {
				list = waitingURLList;
				waitingURLList = new ArrayList<WCRequest>(m_queueMaxSize);
			}
		}

		// Process the waiting list
		if( list != null ) {
			synchronized(DBConnectionManager.URLTableMonitor) {
				_processWaitingURLs(list);
			}
		}
	}

	/**
	 * Process the URLs that are waiting for us to update them
	 */
	private void _processWaitingURLs(ArrayList list) throws Exception {
	    final int fid = 1073743381;

		// Attempt and actual counters
		int attempting = 0;
		DBStatement dbs = null;
		int recrawldate = 0;
		boolean isFeed = false;

		// Clear statements
		m_updateURLHashStatement.clearBatch();
		// The statements are reused across calls, so rows left by an early return must not leak
		// into this batch.
		m_updateURLStatement.clearBatch();
		m_deleteURLHashStatement.clearBatch();

		int inconsistentHashCount = 0;
		int duplicatedHashCount = 0;
		ArrayList<WCRequest> requestList = new ArrayList<WCRequest>();
		ArrayList<CrawlRec> crawlRecList = new ArrayList<CrawlRec>();
		
		try {
			_setSubRunLevel("Insert(0) "+list.size()+"/"+m_queue.size(0));
			int index = 0;
			// Filling stops as soon as memory runs low, and the OOM check below then skips
			// execution.
			for(index=0; (index<list.size())&&!OOM.isOOM(); index++) {
				com.ibm.es.wc.scan.URLUpdater.Request r = null;
				// Every queued item must be a URLUpdater.Request, or the cast throws.
				r = (com.ibm.es.wc.scan.URLUpdater.Request) list.get(index);
				
				isFeed = r.m_cr.isFeed();
				if (isFeed) {
					//get URL
					CrawlRec cr=r.m_cr;
					try {
						if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
							logger.debug(fid, "start time = " + UnixTime.now());	
						}
						recrawldate = updateFeed(cr);
						
						if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
							logger.debug(fid, "recrawldate = " + recrawldate);
							logger.debug(fid, "end time = " + UnixTime.now());	
						}
					}catch(SQLException sqle){
						Object[] params = {"RSSURL", String.valueOf(sqle.getErrorCode()),String.valueOf(sqle.getSQLState())};
						Message msg = new Message( fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);

						logger.error(msg);
						WebCrawlerException wce = new WebCrawlerException(msg);
						
						// Put message in Message Buffer so the administrator (who may not have a view of the process.log) sees it
				  	 	Ant.instance().getAntStatus().addMessageStatus(wce);
				  	 							
						Ant.instance().requestStop();
					}
				}
				
				try {
					// The crawl record is collected before the validity checks, so every record in
					// the batch is deregistered in the finally block, including invalid and
					// duplicate ones.
					if (r.m_cr != null) {
						crawlRecList.add(r.m_cr);
					}

	    			// A zero HTTP code or zero hash marks the request invalid. It is skipped and
	    			// audited only when trace mode is on.
	    			if ((r.m_httpCode==0) || (r.m_urlHash==0)) {
	    				if (Config.instance().getTraceMode() != 0){
		    				String msg = "Invalid "+"URLUpdater"+".Request: "+r.m_httpCode+"/"+r.m_urlHash;
							logger.audit(msg);			    					
				    	}
	    			} else {
	    				// A request whose hash differs from the crawl record's old hash needs its
	    				// URL row rekeyed before the normal update, which matches on the new hash.
	    				if (r.m_urlHash != r.m_cr.getOldURLHash()) {
	    					logger.audit("An inconsistent URL hash was found for " + r.m_cr.getURL());

	    					m_selectURLHashStatement.setLong(1, r.m_urlHash);
	    					ResultSet rs = m_selectURLHashStatement.executeQuery();

	    					// If a row already holds the new hash, the old row is deleted instead
	    					// of renamed, and this request gets no URL update.
	    					if (rs.next()) {
	    						// The new hash is already in use.
	    						if (rs.getLong("urlhash") == r.m_urlHash) {
	    							logger.audit("Inconsistent URL hash is being deleted because of the hash duplication: " + r.m_cr.getURL());
	    							
	    							duplicatedHashCount++;

	    							m_deleteURLHashStatement.setLong(1, r.m_cr.getOldURLHash());
	    							m_deleteURLHashStatement.addBatch();

	    							// Skipping here keeps duplicates out of attempting and
	    							// requestList, so the batch count check covers only URL update
	    							// rows.
	    							continue;
	    						}
	    					}

	    					logger.audit("The inconsistent URL hash is fixed: " + r.m_cr.getURL());
	    					
	    					inconsistentHashCount++;

	    					m_updateURLHashStatement.setLong(1, r.m_urlHash);
	    					m_updateURLHashStatement.setLong(2, r.m_cr.getOldURLHash());
	    					m_updateURLHashStatement.addBatch();
	    				}
	    				
						// The parameter order must match the placeholders in SQL_UPDATE_URLDBS,
						// with urlhash last as the WHERE key.
						m_updateURLStatement.setShort(1,r.m_httpCode);
						m_updateURLStatement.setShort(2,r.m_httpCodeCount);
						m_updateURLStatement.setInt(3,r.m_crawlDate);
						// For feeds the recrawl date comes from the RSSURL table (ttl+baseUpdate)
						// rather than from the request.
						if (isFeed) {
							m_updateURLStatement.setInt(4,recrawldate);
						}else {
							m_updateURLStatement.setInt(4,r.m_recrawlDate);
						}
						m_updateURLStatement.setInt(5,r.m_serverDate);
						m_updateURLStatement.setInt(6,r.m_expireDate);
						m_updateURLStatement.setInt(7,r.m_modifiedDate);
						m_updateURLStatement.setInt(8,r.m_fingerprint);
						m_updateURLStatement.setInt(9,r.m_flags1);
						m_updateURLStatement.setInt(10,r.m_hops);
						m_updateURLStatement.setLong(11,r.m_urlHash);
						m_updateURLStatement.addBatch();
					    
						// Keep track of the valid jobs that were attempted
						attempting++;
		    			requestList.add(r);
	    			}
				}catch( SQLException se) {
					logger.warn( new BatchFillWarning(fid,"URLUpdater"+r,se).getCrawlerMessage());
					// On a fill error nothing is executed. Queued batch entries are cleared at the
					// start of the next call, and the finally block still deregisters the records.
					return;
				}
			}

			//
			// Execute the batch
			//  (unless we are out of memory)
			//
  	  
			_setSubRunLevel("Insert(1)"+requestList.size()+"/"+index+"/"+m_queue.size(0));

			if( OOM.isOOM() )
				return;

			if (duplicatedHashCount > 0) {
				try {
					m_deleteURLHashStatement.executeBatch();
				} catch (BatchUpdateException bue) {	    	
					Object[] params = {"URL", String.valueOf(bue.getErrorCode()),String.valueOf(bue.getSQLState())};
					Message msg = new Message( fid, Codes.ES_ERR_WC_DERBY_ERROR, params, bue);

					logger.error(msg);				

					int len = requestList == null ? 0 : requestList.size();
					for (int i = 0; i < len; i++) {
						Request rq = (Request) requestList.get(i);

				    logger.debug(fid, 
				    		new GenericException(fid,"Deletion failed: "+rq).getMessage()); 
					}

					com.ibm.es.oss.Message antmsg = new com.ibm.es.oss.Message(com.ibm.es.oss.Message.LevelError,fid,Codes.ES_ERR_WC_DERBY_ERROR);

					antmsg.addArguments(params);

					// Put message in Message Buffer so the administrator (who may not have a view of the process.log) sees it
					Ant.instance().getAntStatus().addMessageStatus(antmsg);				
				} catch (SQLException sqle) {
					Object[] params = {"URL", String.valueOf(sqle.getErrorCode()),String.valueOf(sqle.getSQLState())};
					Message msg = new Message( fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);

					logger.error(msg);				

					com.ibm.es.oss.Message antmsg = new com.ibm.es.oss.Message(com.ibm.es.oss.Message.LevelError,fid,Codes.ES_ERR_WC_DERBY_ERROR);

					antmsg.addArguments(params);

					// Put message in Message Buffer so the administrator (who may not have a view of the process.log) sees it
					Ant.instance().getAntStatus().addMessageStatus(antmsg);				
				} finally {
					// Deletions are committed even after a failure, and commit errors are ignored.
					try {
						_getDBConnectionMC().commit();
						
						logger.audit("Deleting inconsistent URL hashes are successfully committed.");
					} catch (Exception e) {}
				}			
			}
	 	
			// A rekey is always followed by a URL update, so when nothing is attempted there are
			// no rekeys to run either.
			if (attempting == 0) {
				if (Config.instance().getTraceMode() != 0){
					String msg = "No URLs being attempted in URLUpdater";
					logger.audit(msg);    					
				}
				return;
			}

			// Call the batch
			int[] counts = null;
			boolean error = false;
			_setSubRunLevel("Insert(2) "+requestList.size()+"/"+list.size()+"/"+m_queue.size(0));
			try {
				if (inconsistentHashCount > 0) {
					// The rekey batch must run before the URL update batch, or the updates would
					// find no row under the new hash. It is committed on its own, so the rekeys
					// stay even if the URL update fails.
					counts = m_updateURLHashStatement.executeBatch();
					_getDBConnectionMC().commit();

					logger.audit("Updaing inconsistent URL hashes are successfully committed.");
				}

				// This overwrites the rekey counts. Only the URL update results are checked below.
				counts = m_updateURLStatement.executeBatch();

				_setSubRunLevel("Insert(3) "+requestList.size()+"/"+list.size()+"/"+m_queue.size(0));
			} catch (BatchUpdateException bue) {	    	
				_setSubRunLevel("Insert(4) "+requestList.size()+"/"+list.size()+"/"+m_queue.size(0));
				// The driver may return fewer counts than rows if it stopped at the first failure.
				// On a plain SQLException counts stays null, count becomes 0 and the mismatch
				// below requests a stop.
				counts = bue.getUpdateCounts();

				Object[] params = {"URL", String.valueOf(bue.getErrorCode()),String.valueOf(bue.getSQLState())};
				Message msg = new Message( fid, Codes.ES_ERR_WC_DERBY_ERROR, params, bue);

				logger.error(msg);				

				int len = requestList == null ? 0 : requestList.size();
				for (int i = 0; i < len; i++) {
					Request rq = (Request) requestList.get(i);

			    logger.debug(fid, 
			    		new GenericException(fid,"Attempted: "+rq).getMessage()); 
				}

				com.ibm.es.oss.Message antmsg = new com.ibm.es.oss.Message(com.ibm.es.oss.Message.LevelError,fid,Codes.ES_ERR_WC_DERBY_ERROR);

				antmsg.addArguments(params);

				// Put message in Message Buffer so the administrator (who may not have a view of the process.log) sees it
				Ant.instance().getAntStatus().addMessageStatus(antmsg);				
			} catch (SQLException sqle) {
				Object[] params = {"URL", String.valueOf(sqle.getErrorCode()),String.valueOf(sqle.getSQLState())};
				Message msg = new Message( fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);

				logger.error(msg);				

				com.ibm.es.oss.Message antmsg = new com.ibm.es.oss.Message(com.ibm.es.oss.Message.LevelError,fid,Codes.ES_ERR_WC_DERBY_ERROR);

				antmsg.addArguments(params);

				// Put message in Message Buffer so the administrator (who may not have a view of the process.log) sees it
				Ant.instance().getAntStatus().addMessageStatus(antmsg);				
			} finally {
				// The commit runs whether or not the batch failed, so rows that succeeded are
				// kept. A commit error marks the batch as failed.
				try {
					_getDBConnectionMC().commit();
				} catch (Exception e) {
					logger.error(new GenericException(fid,"URLUpdater: commit failed",e).getCrawlerMessage());
					error = true;
				}
			}			

			int count = counts == null ? 0 : counts.length;
			_setSubRunLevel("Insert(5) "+count+"/"+attempting);
			if (count != attempting) {
				// Mark the error
				error = true;

				// Check if its an agent issue
				logger.error( new BatchIncompleteWarning(fid,"URLUpdater",attempting,count).getCrawlerMessage());

			} else if (!error) {
				//TRACE
				String msg = "URLUpdater: updated "+count+" URLs";
				logger.debug(fid,msg);
			}

			// Check if the issues were with our batch transaction
			_setSubRunLevel("Insert(6) "+count+"/"+attempting);
			int successCount = 0;
			for (int i = 0; i < count; i++) {
				// Index i matches requestList because requests were added in the same order as the
				// batch rows.
				if( counts[i] < 0 ) {
					if (counts[i] == Statement.SUCCESS_NO_INFO) {
						// Succeeded but no info on number of rows updated
						successCount++;
					} else if (counts[i] == Statement.EXECUTE_FAILED) {
						// This is the part that tells us an update failed
						logger.error( new BatchRowFailedWarning(fid,s_agent+"["+i+"]("+requestList.get(i)+")").getCrawlerMessage());

						error = true;
					}
				}
			}

			// Oops - we have a problem with our thread
			if (error) {
				Ant.instance().requestStop();
			}
		} finally {
			if( dbs != null ) {
				try {
					dbs.close();
					dbs = null;
				}
				catch( Exception e) {
					dbs = null;
				}
			}

			// Records are deregistered whatever the outcome, so they can be collected once no
			// other thread holds them.
			_deregisterCrawlRecs(crawlRecList);
		}
	}// end of _processWaitingURLs();


	/**
	 * Deregister the IBMCrawlerRecs.  This allows them to go out of scope and
	 * be GC if no other thread has a referece to it
	 * 
	 * Exceptions from deregister are logged as warnings
	 * 
	 */
	private void _deregisterCrawlRecs(ArrayList crawlRecList) {
	    final int fid = 1073743382;

		for(int i=0; i < crawlRecList.size(); i++) {
			CrawlRec crawlRec = (CrawlRec) crawlRecList.get(i);
        
			try {
				crawlRec.deregister();
			} catch( Exception e ) {
    	        logger.warn(new GenericException(fid,"URLUpdater: exception deregistering crawl record "+crawlRec,e).getCrawlerMessage());
			}
		}
	}


	/**
	* Insert feed records to the RSSURL table which is keyed to UrlHash
	* Insert a record if the feed is not registered yet otherwise update the existing one.
	*
	* @param cr 	crawl record of the feed
	* @return the recrawl date (ttl+baseUpdate) stored for the feed
	*
	*/
	private int updateFeed(CrawlRec cr) throws SQLException, InterruptedException, WebCrawlerException {
		  
		StringBuffer sb = new StringBuffer();
		sb.delete(0, sb.length());
		long urlhash = cr.getURL().getURLHash().longValue();
		// checkURL reports true when its query fails, after requesting a stop, so this path then
		// takes the UPDATE branch.
		boolean isNewUrl = !checkURL(urlhash);
		int ttl = cr.getRecrawlInterval();
		  
		if (isNewUrl) {
			sb.append("INSERT INTO %s.").append("RSSURL").append(" ");
			// When ttl is not positive the ttl column is left out. An insert gets the column
			// default, an update keeps the stored ttl, and every later parameter index shifts down
			// by one.
			if(ttl > 0){
				sb.append("(urlhash, skipDays, skipHours, ttl, baseUpdate, rssVersion) ");
				sb.append("VALUES(?,?,?,?,?,?)");
			}else{
				sb.append("(urlhash, skipDays, skipHours, baseUpdate, rssVersion) ");
				sb.append("VALUES(?,?,?,?,?)");
			}
		}else{
			sb.append("UPDATE %s.").append("RSSURL").append(" ");
			if(ttl  > 0){
				sb.append("SET skipDays = ?, skipHours = ?, ttl = ?, baseUpdate = ?, rssVersion = ? ");
				sb.append("WHERE urlhash = ?");
			}else{
				sb.append("SET skipDays = ?, skipHours = ?, baseUpdate = ?, rssVersion = ? ");
				sb.append("WHERE urlhash = ?");
			}
		}

		DBStatement dbs = new DBStatement(sb.toString(), _getDBConnectionMC());
		try {
		if (isNewUrl) {
			dbs.setLong(1, urlhash);
			dbs.setString(2, cr.getS_SkipDays());
			dbs.setString(3, cr.getS_SkipHours());
			  
			if(ttl > 0){
				dbs.setInt(4, ttl);
				dbs.setInt(5, cr.getUpdateBase());
				dbs.setDouble(6, cr.getFeedVersion());
			}else{
				dbs.setInt(4, cr.getUpdateBase());
				dbs.setDouble(5, cr.getFeedVersion());
			}
		} else {
			dbs.setString(1, cr.getS_SkipDays());
			dbs.setString(2, cr.getS_SkipHours());
			  
			if(ttl  > 0){
				dbs.setInt(3, ttl);
				dbs.setInt(4, cr.getUpdateBase());
				dbs.setDouble(5, cr.getFeedVersion());
				dbs.setLong(6, urlhash);
			}else{
				dbs.setInt(3, cr.getUpdateBase());
				dbs.setDouble(4, cr.getFeedVersion());
				dbs.setLong(5, urlhash);
			}
		}

		dbs.executeUpdate();
		} finally {
			_closeStatement(dbs);
		}
			
  
		// select the (re)crawl date from the RSSURL table
		String sql = "SELECT (ttl+baseUpdate) recrawldate FROM %s.RSSURL "+
						"WHERE urlhash = ?";
	  
		dbs = new DBStatement(sql, _getDBConnectionMC());
		try {
		dbs.setLong(1, urlhash);
		ResultSet rs = dbs.executeQuery();
	  
		// The row is expected to exist because it was just inserted or updated on this connection.
		rs.next();
		// This is the sum of the stored columns, e.g. ttl 3600 and baseUpdate 1000000 give
		// 1003600. If ttl is NULL the SQL sum is NULL and getInt returns 0.
		return rs.getInt("recrawldate");
		} finally {
			_closeStatement(dbs);
		}
	}// end of updateFeed()

	/**
	 * Close a statement, ignoring errors from the close.
	 */
	private void _closeStatement(DBStatement dbs) {
		try {
			dbs.close();
		} catch (Exception e) {}
	}


	/**
	 * Get the _dbConnection that is multiple commit ordered.
	 */
	private DBConnection _getDBConnectionMC() throws InterruptedException, SQLException, WebCrawlerException {
		// There is one connection per instance, created lazily with autocommit off. Every change
		// therefore needs the explicit commits made in _processWaitingURLs.
		if (m_dbConnection == null) {
			m_dbConnection = DBConnectionManager.instance().createConnection(s_agent);
    	
			m_dbConnection.setAutoCommit(false); 			
		}

		return m_dbConnection;
	}


	public static URLUpdater instance() throws WebCrawlerException{
		// Creation is guarded so concurrent first callers share one instance.
		synchronized(s_instanceLock) {
			if (s_instance == null) {
				s_instance = new URLUpdater();
			}
		}

		return s_instance;
	}

	/**
	* Representation of a URL to update as WCQItem
	*/
	public static class Request extends WCRequest {

		public long m_urlHash;
		public short m_httpCode;
		public short m_httpCodeCount;
		public int m_crawlDate;
		public int m_recrawlDate;
		public int m_serverDate;
		public int m_expireDate;
		public int m_modifiedDate;
		public int m_fingerprint;
		public int m_flags1;
		public int m_hops;
		public CrawlRec m_cr;

		public Request(long urlHash, 
                   int httpCode, int httpCodeCount,
                   int crawlDate, int recrawlDate, int serverDate, int expireDate, int modifiedDate,
                   int fingerprint,int flags1,int hops, CrawlRec cr) {

			m_urlHash = urlHash;
			// The casts truncate to short, so values above 32767 wrap, e.g. 40000 is stored as
			// -25536.
			m_httpCode = (short) httpCode;
			m_httpCodeCount = (short) httpCodeCount;
			m_crawlDate = crawlDate;
			m_recrawlDate = recrawlDate;
			m_serverDate = serverDate;
			m_expireDate = expireDate;
			m_modifiedDate = modifiedDate;
			m_fingerprint = fingerprint;
			m_flags1 = flags1;
			m_hops = hops;

			m_cr = cr;
		}

		/**
		 * Hops and the crawl record are not included.
		 */
		public String toString() { return "UUR:"+m_urlHash+","+m_httpCode+","+m_httpCodeCount+","+m_crawlDate+","+m_recrawlDate+","+
                                       m_serverDate+","+m_expireDate+","+m_modifiedDate+","+m_fingerprint+","+m_flags1; }

    
		/**
		 * This routes the request to the URLUpdater handler.
		 */
		public Class getHandlerClass() { return URLUpdater.class; }
    
	}// end of Request

	private boolean checkURL(long urlhash) throws WebCrawlerException, InterruptedException{
		
		int fid=0;
		// Starting at true means a failed query counts as "feed already registered".
		boolean rc = true;
		String sql;
		ResultSet rs = null;
		DBStatement dbs = null;
		sql = "SELECT urlhash FROM %s.RSSURL "+
				"WHERE urlhash = ? ";
    
		try {
			dbs = new DBStatement(sql, _getDBConnectionMC());	        	 
    	
			dbs.setLong(1, urlhash);
			rs = dbs.executeQuery();
		  
			if (rs.next()) {
				rc = true;
			} else {
				rc = false;
			}
		} catch (SQLException sqle) {
			Object[] params = {"RSSURL", String.valueOf(sqle.getErrorCode()),String.valueOf(sqle.getSQLState())};
			Message msg = new Message( fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);

			logger.error(msg);				
			WebCrawlerException wce = new WebCrawlerException(msg);

			Ant.instance().getAntStatus().addMessageStatus(wce);
			
			Ant.instance().requestStop();
		} finally {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (Exception e) {
				rs = null;
			}
			if (dbs != null) {
				_closeStatement(dbs);
			}
		}
    
		return rc;
	}
	
	public final static String s_agent = "URLUpdater";

}// end of URLUpdater
