/*
 * Collects URL-insert requests and writes them in batches to the url table over one connection
 * with auto-commit turned off. Each request arrives at _processRequest. When URL filtering is off,
 * a request whose url hash is already stored may lower that row's hops and is then dropped.
 * Otherwise the request joins a waiting list, which is swapped out and passed to _insertURLs once
 * it reaches the batch size; _processTimeout flushes a partial list. _insertURLs removes duplicate
 * hashes, runs one JDBC batch, commits, counts the successes and logs the failures. There is a
 * single shared instance, obtained through instance().
 */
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
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.th.WCQRunnableImpl;

import java.sql.BatchUpdateException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedList;
import com.ibm.es.oss.message.Codes;

public class URLInserter extends WCQRunnableImpl
{
	private static Logger logger =
		LogManager.instance().getLogger(URLInserter.class);


	public final static String s_agent = "URLInserter";


	// instance information
	private static final int MAX_POOL = 50;
	/**
	 * Created lazily by instance() while holding s_instanceLock.
	 */
	private static URLInserter s_instance = null;
	private static final Object s_instanceLock = new Object();
	/**
	 * Crawl date given to every request built with the seven-argument constructor.
	 */
	private final static int DEFAULT_CRAWL_DATE = -1;

	// batch size
	private int m_queueSize;
	
	/**
	 * Guards only the add and swap of waitingURLList, so queuing a URL never waits on a database
	 * insert running under URLTableMonitor.
	 */
	private Object m_waitingURLsLock = new Object();
	private ArrayList<WCRequest> waitingURLList;
	
	/**
	 * Set from the URL-filter setting in _clientInit; when false, each request is first looked up
	 * in the database.
	 */
	private boolean isBFUsed;
	
	
	// DB2 
	private DBStatement m_insertURLDBS;
	// SQL statements  
	public static final String SQL_INSERT_URLDBS = "INSERT INTO %s.url " 
		+ "(hosthash,urlhash,discoverer,creationdate,urlstr,crawldate,recrawldate,hops) VALUES " 
		+ "(?,?,?,?,?,?,?,?)";
    
	// DB2 
	private DBStatement m_selectURLDBS;
	// SQL statements   
	public static final String SQL_SELECT_URLDBS = "SELECT urlhash from %s.url where urlhash=?";
    
	// DB2 
	private DBStatement m_selectForUpdateHops;
	// SQL statements   
	public static final String SQL_SELECT_FOR_UPDATE_HOPS = "SELECT urlhash,hops from %s.url where urlhash=? for update";
    
	/**
	 * Shared by all three statements and created lazily with auto-commit off, so inserts and hop
	 * updates stay uncommitted until an explicit commit().
	 */
	private DBConnection m_dbConnection;
	
	//counter
	private int m_discoveredURLCounter;

	
	private URLInserter() throws WebCrawlerException
	{
		super(s_agent);

		// The batch size equals the queue size: 50 in the large memory model, otherwise 1, which
		// makes every request flush at once.
		if (Config.instance().isLargeMemoryModel())
		{
			_setQueueSizes(new int[] {MAX_POOL});
			_setQueueTimeoutSec(5);
			m_queueSize = 50;
			waitingURLList = new ArrayList(MAX_POOL);
		}
		else 
		{
			_setQueueSizes(new int[] {1});
			_setQueueTimeoutSec (5);
			m_queueSize = 1 ;
			waitingURLList = new ArrayList(1);
		}
	}// end URLInserter

	/****
	 * A single handler for all URL writes, assigned to the Ant thread.
	 ***/
	
	public void _clientInit() throws Exception
	{
		_assignThread("Ant",URLInserter.s_agent);

		//Obtain the DB2 connection used by this class.
		_createDB2Statements();
		
		// Runs after the statements are created; _processRequest reads this flag and uses those
		// statements.
		setBFUsed(Config.instance().isURLFilter());
	}// end _clientInit

	protected void _processRequest(WCRequest r) throws Exception
	{
		if(!isBFUsed()) {
			// A true result also covers a failed lookup (checkURLAndUpdateHops starts from true),
			// so the request is dropped in that case too.
			boolean isExist=checkURLAndUpdateHops((Request)r);
			if (isExist) {
				// if URL is already exist in DB, it process next URL
				return;
			}
 		}
		ArrayList list=null;
		
		synchronized(m_waitingURLsLock) {//try to separate lock from below
			waitingURLList.add(r);
			
			// With a batch size of 50, the 50th add fills the list; it is handed off and a fresh
			// list takes its place while the lock is still held.
			if( waitingURLList.size() >= m_queueSize) {//enough to dump
				
				list = waitingURLList;
				waitingURLList = new ArrayList(m_queueSize);
			}
		}
			
		if(null != list) {

			// The insert runs outside m_waitingURLsLock and inside URLTableMonitor, which keeps
			// this batch in step with other code that locks that monitor.
			synchronized(DBConnectionManager.URLTableMonitor){
				_insertURLs(list);
			}
				
			
		}
		
	}// end _processRequest

	protected void _processTimeout() throws Exception
	{
		ArrayList list=null;
		
		synchronized(m_waitingURLsLock) {
			
			// An empty list is not swapped, so a timeout with nothing waiting does no database
			// work.
			if(0<waitingURLList.size()){
				
				list = waitingURLList;
				waitingURLList = new ArrayList(m_queueSize);
			}	
		}
		
		if(null != list ) {
			
			synchronized(DBConnectionManager.URLTableMonitor){	
				_insertURLs(list);
			
			}
			
		}
		
	}// end _processTimeout

	private void _insertURLs(ArrayList list)	throws Exception
	{
		// Id attached to every log message and error raised by this method.
		int fid = 0x400005E8;

		try {
			// Clears any batch rows left by an earlier call that returned before executing them,
			// such as after the out-of-memory check below.
			m_insertURLDBS.clearBatch();
		}
		catch(SQLException se) {
			//swallow
			
		}

		
		if(null == list || 0 == list.size()) return;
		
		// The status shows the batch size and the depth of queue 0, for example "Insert 50/12".
		_setSubRunLevel("Insert " + list.size() + "/" + m_queue.size(0));

		

		// remove duplicate keys, the later request wins
		Request[] requestsToProcess = new Request[list.size()];
		int nRequests = 0;
		
		// Quadratic duplicate scan: a later request with the same hash takes the earlier one's
		// slot. Hashes A, B, A2 (A2 sharing A's hash) give [A2, B] with nRequests = 2.
		for (int count0 = 0; count0 < list.size(); count0++) {
			Request checkReq = (Request)list.get(count0);
			long checkVal = checkReq.m_urlHash;
			boolean isDup = false;
			for (int count1 = 0; count1 < nRequests && !isDup; count1++)
				if (checkVal == requestsToProcess[count1].m_urlHash) {
					isDup = true;
					requestsToProcess[count1]=checkReq;
				}
			if (!isDup)
				requestsToProcess[nRequests++] = checkReq;
		}//end for
		
		// more safe
		if( nRequests == 0) return; 

		// Insert URLs
		for (int count0 = 0; count0 < nRequests && !OOM.isOOM(); count0++) {
		
			// A row whose batch add throws is logged and the loop moves on; the loop also stops
			// once memory runs short.
			try {
				_loadInsertStatement(requestsToProcess[count0]);
				m_insertURLDBS.addBatch();
			}
			catch(SQLException se) {
				logger.warn(new BatchFillWarning(0x400005E8,s_agent, se).getCrawlerMessage());		
			}	
		}// end for		
		
		// Returns before executing, so nothing is committed; the filled batch is cleared by the
		// next call.
		if (OOM.isOOM()) { // another condition to prevent commit if oom
			return;
		}
		
		// allow exception below propagate to ant
		int[] nRowsInserted = null;

		try {
			nRowsInserted = m_insertURLDBS.executeBatch();
		}
		catch(BatchUpdateException bue) {

			// After a partial failure the driver returns only the counts it has, which may be
			// fewer than nRequests; the loops below treat the missing tail as failed.
			nRowsInserted = bue.getUpdateCounts();

			Object[] params = {"URL", String.valueOf(bue.getErrorCode()), String.valueOf(bue.getSQLState())};
			Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, bue);
			logger.error(msg);
		}
		catch(SQLException sqle) {//serious
		
			// Any other SQL error is treated as fatal: it is reported to the Ant status, a stop is
			// requested, and no success count is recorded.
			Object[] params = {"URL", String.valueOf(sqle.getErrorCode()), String.valueOf(sqle.getSQLState())};
			Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
			WebCrawlerException wce = new WebCrawlerException(msg);
			logger.error(msg);

			// add status to admin console
			Ant.instance().getAntStatus().addMessageStatus(wce);
	
			Ant.instance().requestStop();

			return;
		}finally {
			try {
				// The commit in finally also runs on the early return above; if it fails, the
				// failure is only logged at debug level.
				_getDBConnectionMC().commit();
			}	catch(Exception ignore) {
				logger.debug(fid,"Commit Exception = " + ignore.getMessage());
			}
		}
		
		
		// process failed URL 

		LinkedList failedInsertRequests = null;

		// Null counts count as length 0, so the tail loop marks every request as failed.
		int nMaxUpdates = nRowsInserted == null ? 0 : nRowsInserted.length;

		for (int count0 = 0; count0 < nMaxUpdates; count0++) {
			// Positive counts and SUCCESS_NO_INFO are successes and EXECUTE_FAILED is a failure.
			// Any other value, such as 0, is logged but not added to the failed list, so it still
			// counts as a success below.
			if (nRowsInserted[count0] > 0 || nRowsInserted[count0] == Statement.SUCCESS_NO_INFO) continue;
			else if (nRowsInserted[count0] == Statement.EXECUTE_FAILED) {
				if (failedInsertRequests == null)
					failedInsertRequests = new LinkedList();
				failedInsertRequests.add(requestsToProcess[count0]);
			}
			else
				logger.error(new GenericException(0x400005E8,"Unexpected count value " + nRowsInserted[count0]).getCrawlerMessage());
		}

		// For example, with nRequests 5 and 3 counts, requests at indices 3 and 4 are added as
		// failed.
		if( nMaxUpdates < nRequests) {

			if (failedInsertRequests == null)
				failedInsertRequests = new LinkedList();

			for (int count0 = nMaxUpdates; count0 < nRequests; count0++)
				failedInsertRequests.add(requestsToProcess[count0]);
		}

		// if failedInsertRequests is null, then => all rows successfully inserted
		int numFailed = failedInsertRequests == null ? 0 : failedInsertRequests.size();
		// Successes are derived as nRequests minus failures rather than summed from the counts.
		int numSuccess = nRequests - numFailed;

		addDiscoveredURLCounter(numSuccess); // report as new input  
		logger.debug(fid,"Inserted " + numSuccess + " URLs with " + numFailed + " failing URLs");
		
		if(numFailed == 0) return;
		
		int numRequests = failedInsertRequests.size();
		// The array is at least as long as the list, so the failed requests are copied into its
		// first numRequests slots.
		failedInsertRequests.toArray(requestsToProcess);
						
		// log the insert failures
		failedInsertRequests.clear();				
		
		_handleInsertFails(requestsToProcess, 0, numRequests,  failedInsertRequests);
      
	}// end _insertURLs

	/**
	 * Logs the url hash of each request in the range from offset up to, but not including,
	 * offset+number.
	 */
	private void _handleInsertFails(Request[] requests,int offset,int number,LinkedList failedInsertRequests) {
		int fid=0x400005E9;

		for(int count0=offset;count0<offset+number;count0++) {
			logger.debug(fid,"Insert-URL " + requests[count0].m_urlHash + " failed");
		}
			
		
	}

	/**
	 * Binds the eight insert parameters in the column order of SQL_INSERT_URLDBS. A bind error is
	 * logged here and not rethrown.
	 */
	private void _loadInsertStatement(Request req) throws  InterruptedException, WebCrawlerException
	{
		int fid = 0x400005EA;
	
		try {
			m_insertURLDBS.setLong(1,req.m_hostHash);
			m_insertURLDBS.setLong(2,req.m_urlHash);
			m_insertURLDBS.setLong(3,req.m_discoverer);
			m_insertURLDBS.setInt(4,req.m_creationDate);
			m_insertURLDBS.setString(5,req.m_urlString);
			// A next crawl date of 0 is the field default and the six-argument constructor leaves
			// it there, so crawldate is stored as null. recrawldate is stored as 0 when crawl
			// order is configured, otherwise as null.
			if(0==req.m_nextcrawldate) {
				m_insertURLDBS.setIntNull(6);
				if (Config.instance().getCrawlOrder()) {
					m_insertURLDBS.setLong(7, 0);
				} else {
					m_insertURLDBS.setIntNull(7);
				}
			}
			else {
				// Only the seven-argument constructor sets m_crawldate, to DEFAULT_CRAWL_DATE
				// (-1).
				m_insertURLDBS.setInt(6, req.m_crawldate);
				m_insertURLDBS.setInt(7, req.m_nextcrawldate);
			}
			m_insertURLDBS.setInt(8,req.m_hops);
			
		}
		catch(SQLException se) {
			logger.error(new BatchFillWarning(0x400005EA,s_agent, se).getCrawlerMessage());		}
	}//end _loadInsertStatement
	
	private void _createDB2Statements() throws SQLException,InterruptedException,WebCrawlerException
	{
		// All three statements share one connection, so a single commit() covers both the batched
		// inserts and the hop updates.
		m_insertURLDBS = new DBStatement(SQL_INSERT_URLDBS,_getDBConnectionMC());
		m_selectURLDBS = new DBStatement(SQL_SELECT_URLDBS,_getDBConnectionMC());
		// The result set of this statement is updated in place by checkURLAndUpdateHops.
		m_selectForUpdateHops = new DBStatement(SQL_SELECT_FOR_UPDATE_HOPS,_getDBConnectionMC(),0);
	}// end _createDB2Statements
	
	
	private DBConnection _getDBConnectionMC() throws InterruptedException, SQLException,WebCrawlerException
	{
		// Created on first use; auto-commit is turned off at once so that nothing is committed
		// before an explicit commit().
		if(null==m_dbConnection) {
			m_dbConnection = DBConnectionManager.instance().createConnection(s_agent);
			m_dbConnection.setAutoCommit(false);
		}
		return m_dbConnection;
	}
	

	/**
	 * Creates the single instance on the first call while holding s_instanceLock. If the
	 * constructor throws, s_instance stays null and a later call tries again.
	 */
	public static URLInserter instance() throws WebCrawlerException
	{
		synchronized(s_instanceLock)
		{
			if(null==s_instance)
			{
				s_instance = new URLInserter();
			}
		}
		return s_instance;
	}// end instance

	/**
	 * Synchronized so readers see additions made by addDiscoveredURLCounter.
	 */
	public synchronized int getDiscoveredURLCounter()
	{
		return m_discoveredURLCounter;
	}// end getDiscoveredURLCounter
	
	public synchronized void addDiscoveredURLCounter(int n)
	{
		m_discoveredURLCounter = m_discoveredURLCounter+n;
	}// end addDiscoveredURLCounter
	
	private boolean isBFUsed() {
		return isBFUsed;
	}
	private void setBFUsed(boolean isBFUsed) {
		this.isBFUsed = isBFUsed;
	}
	
	/**
	 * Returns whether a row with the request's url hash exists. After an SQL error it requests an
	 * Ant stop and returns its initial value, true.
	 */
	private boolean checkURL(URLInserter.Request req) throws WebCrawlerException,InterruptedException {

		int fid = 0x40000B76;
		boolean rc=true;

		ResultSet rs=null;
		
		try
		{
			m_selectURLDBS.setLong(1,req.m_urlHash);
            rs = m_selectURLDBS.executeQuery();
            
			if (rs.next()) {
				rc = true;
			}
			else
			{
				rc = false;
			}
		}
		catch(SQLException sqle)
		{
			Object[] params = {"URL", String.valueOf(sqle.getErrorCode()), String.valueOf(sqle.getSQLState())};
			Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
			WebCrawlerException wce = new WebCrawlerException(msg);
			logger.error(msg);

			// add status to admin console
			Ant.instance().getAntStatus().addMessageStatus(wce);
	
			Ant.instance().requestStop();
		}
		finally
		{
			if(null!=rs){
				try{rs.close();rs=null;}catch(Exception ignore){rs=null;}
			}
		}
		return rc;
 	}// end checkURL
 	
	/**
	 * Reads the row with FOR UPDATE and, when the stored hops are larger than the request's,
	 * writes the smaller value and commits. Stored 5 and request 3 give 3; stored 2 and request 4
	 * leave it unchanged. It returns true when the row exists.
	 */
	private boolean checkURLAndUpdateHops(URLInserter.Request req) throws WebCrawlerException,InterruptedException {

		int fid = 0x40000B76;
		boolean rc=true;

		ResultSet rs=null;
		
		try
		{
			m_selectForUpdateHops.setLong(1,req.m_urlHash);
            rs = m_selectForUpdateHops.executeQuery();
            
			if (rs.next()) {
				rc = true;
				Integer enumHops =(Integer)rs.getObject("hops");
				// A null hops column is left as it is.
				if (enumHops !=null) {
					int curHops =enumHops.intValue();
					if (req.m_hops < curHops) {
						rs.updateInt("hops", req.m_hops);
						rs.updateRow();
						// commit
						_getDBConnectionMC().commit();
					}
					
				}
			}
			else
			{
				rc = false;
			}
			
		}
		catch(SQLException sqle)
		{
			Object[] params = {"URL", String.valueOf(sqle.getErrorCode()), String.valueOf(sqle.getSQLState())};
			Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
			WebCrawlerException wce = new WebCrawlerException(msg);
			logger.error(msg);

			// add status to admin console
			Ant.instance().getAntStatus().addMessageStatus(wce);
	
			// After an error the method still returns true, so the caller drops the request.
			Ant.instance().requestStop();
		}
		finally
		{
			if(null != rs ){
				try{rs.close();rs=null;}catch(Exception ignore){rs=null;}
			}
		}
		return rc;
 	}// end checkURLAndUpdateHops
 	

	// Request and convenience class for WebCrawlerRequest to
	// provide easy access
	public static class Request extends WCRequest
	{
		/**
		 * Leaves both crawl dates at 0, so the insert stores crawldate as null and recrawldate as
		 * 0 or null depending on crawl order.
		 */
		public Request(long hostHash, long urlHash, long discoverer, int creationDate, int hops, String urlString)
		{
			m_hostHash = hostHash;
			m_urlHash = urlHash;
			m_discoverer = discoverer;
			m_creationDate = creationDate;
			m_urlString = urlString;
			m_hops = hops;
		}// end Request

		/**
		 * A nextcrawldate of 0 is bound the same way as with the six-argument constructor; any
		 * other value stores crawldate -1 together with this date.
		 */
		public Request(long hostHash, long urlHash, long discoverer, int creationDate, 
					   int nextcrawldate, int hops, String urlString)
		{
			m_hostHash = hostHash;
			m_urlHash = urlHash;
			m_discoverer = discoverer;
			m_creationDate = creationDate;
			m_urlString = urlString;
			m_crawldate = DEFAULT_CRAWL_DATE;
			m_nextcrawldate = nextcrawldate;
			m_hops = hops;
		}// end Request
		
		public long m_hostHash;
		public long m_urlHash;
		public long m_discoverer;
		public int  m_creationDate;
		public String m_urlString;
		public int m_crawldate;
		public int m_nextcrawldate = 0;
		public int m_hops;

		/**
		 * Routes these requests to URLInserter.
		 */
		public Class getHandlerClass()
		{
			return URLInserter.class;
		}// end getHandlerClass
		
	}// end Request
}// end URLInserter
