/*
 * Collects URL-removal requests and deletes the matching rows by URL hash from the URL table, and
 * also from the RSSURL table for feed requests. A single shared worker receives each Request in
 * _processRequest, which queues requests until the batch reaches m_queueSize, while
 * _processTimeout flushes any partial batch. A flush runs _removeURLs under the shared URL table
 * monitor. That method drops duplicate hashes, fills and runs both JDBC batches on one lazily
 * created connection with autocommit off, and commits. It then adds the number of successful
 * deletes to the bucket given to setRemovingBucket, while a plain SQL failure records the error in
 * the Ant status and asks Ant to stop.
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
import com.ibm.es.wc.err.scan.BatchClearWarning;
import com.ibm.es.wc.err.scan.BatchFillWarning;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.th.WCQRunnableImpl;

import java.sql.BatchUpdateException;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import com.ibm.es.oss.message.Codes;

/**
 * Removes queued URLs from the URL and RSS URL tables.
 */
public class URLRemover extends WCQRunnableImpl
{
	private static Logger logger = LogManager.instance().getLogger(URLRemover.class);
	public static final String s_agent = "URLRemover";
	/**
	 * The only parameter is the URL hash, and the same prepared statement is reused for every
	 * entry of a batch.
	 */
	public static final String SQL_REMOVE_URLDBS = "DELETE FROM %s.URL WHERE urlhash=?";
	public static final String SQL_REMOVE_RSS_URLDBS = "DELETE FROM %s.RSSURL WHERE urlhash=?";
	private static final int MAX_POOL = 50;

	private static URLRemover s_instance = null;

	/**
	 * Flush threshold, kept equal to the queue size set in the constructor.
	 */
	private int m_queueSize;
	private Object m_waitingURLsLock = new Object();
	/**
	 * Guarded by m_waitingURLsLock and swapped for a new list instead of cleared, so the flushing
	 * thread owns the old list outside the lock.
	 */
	private ArrayList<WCRequest> waitingURLList;
	private DBStatement m_removeURLDBS;
	private DBStatement m_removeRSS_URLDBS;
	private Object removingBucketLock = new Object();
	/**
	 * May be null, in which case successful deletes are not counted anywhere.
	 */
	private Bucket removingBucket = null;

	private DBConnection m_dbConnection;
	
	public void setRemovingBucket(Bucket bucket){
		synchronized (removingBucketLock)
		{
			removingBucket = bucket;
		}
	}

	/**
	 * Synchronized so that concurrent first callers still share one instance.
	 */
	public static synchronized URLRemover instance() throws WebCrawlerException
	{
		if (null == s_instance)
		{
			s_instance = new URLRemover();
		}
		return s_instance;
	}
	
	private URLRemover() throws WebCrawlerException
	{
		super(URLRemover.s_agent);

		// With the large memory model a batch holds up to 50 requests; otherwise the size is 1, so
		// every request is deleted as soon as it arrives.
		if (Config.instance().isLargeMemoryModel())
		{
			_setQueueSizes(new int[] {MAX_POOL});
			_setQueueTimeoutSec(5);
			m_queueSize = MAX_POOL;
			waitingURLList = new ArrayList(MAX_POOL);
		}
		else
		{
			_setQueueSizes(new int[] {1});
			_setQueueTimeoutSec(5);
			m_queueSize = 1;
			waitingURLList = new ArrayList(1);
		}
	}

	@Override
	public void _clientInit() throws Exception
	{
		// Assign as if sub thread of Ant 
		_assignThread("Ant", URLRemover.s_agent);

		// Prepare the delete statements
		m_removeURLDBS = new DBStatement(SQL_REMOVE_URLDBS, _getDBConnectionMC());
		m_removeRSS_URLDBS = new DBStatement(SQL_REMOVE_RSS_URLDBS, _getDBConnectionMC());
	}

	@Override
	protected void _processRequest(WCRequest r) throws Exception
	{
		ArrayList<WCRequest> list = null;

		synchronized (m_waitingURLsLock)
		{
			waitingURLList.add(r);

			// Example: with a size of 50, the 50th request hands the full list to this thread for
			// deletion.
			if (waitingURLList.size() >= m_queueSize)
			{
				list = waitingURLList;
				waitingURLList = new ArrayList(m_queueSize);
			}
		}

		if (null != list)
		{
			// Holding the shared URL table monitor keeps other code that synchronizes on it away
			// from the table during the delete.
			synchronized (DBConnectionManager.URLTableMonitor)
			{
				_removeURLs(list);
			}
		}
	}

	@Override
	protected void _processTimeout() throws Exception
	{
		ArrayList list = null;

		synchronized (m_waitingURLsLock)
		{
			// Runs on queue timeout, so requests below the threshold, such as 3 of 50, are still
			// deleted.
			if (waitingURLList.size() > 0)
			{
				list = waitingURLList;
				waitingURLList = new ArrayList(m_queueSize);
			}
		}

		if (null != list)
		{
			synchronized (DBConnectionManager.URLTableMonitor)
			{
				_removeURLs(list);
			}
		}
	}

	/**
	 * Removes set of URLs from URL DB.
	 * 
	 * The input set may contain duplicates, which are removed using nested loop.
	 */  
	private void _removeURLs(ArrayList list) throws Exception
	{
		final int fid = 1073744705;
		
		try
		{
			// Clearing first drops entries left by an earlier call that returned before executing
			// its batches, for example on out-of-memory; a failure to clear is only logged.
			m_removeURLDBS.clearBatch();
			m_removeRSS_URLDBS.clearBatch();
		}
		catch (SQLException se)
		{
			logger.warn(new BatchClearWarning(fid, s_agent, se).getCrawlerMessage());
		}

		if (null == list || list.size() == 0)
		{
			return;
		}

		_setSubRunLevel("Remove " + list.size() + "/" + m_queue.size(0));

		// Slots 0 to attempted-1 hold one request per distinct hash.
		Request [] uniqueRequests = new Request [list.size()];

		int attempted = 0;

		for (int index = 0; index < list.size(); index++)
		{
			Request r = (Request) list.get(index);
			long currentHash = r.m_urlHash;

			boolean dup = false;

			// Quadratic scan; example: hashes 7, 9, 7 give attempted 2, with slot 0 holding the
			// third request.
			for (int j = 0; j < attempted && !dup; j++)
			{
				if (currentHash == uniqueRequests[j].m_urlHash)
				{
					dup = true;

					// Keep the latest request for a duplicate hash.
					uniqueRequests[j] = r;
				}
			}

			if (!dup)
			{
				uniqueRequests[attempted++] = r;
			}
		}
		
		if (attempted == 0)
		{
			return;
		}

		boolean isrssexcbatch = false;
		int rsscount = 0;

		// Filling stops early once memory runs low, and in that case nothing is executed.
		for (int j = 0; j < attempted && !OOM.isOOM(); j++)
		{
			try
			{
				_loadRemoveStatement(uniqueRequests[j]);
				m_removeURLDBS.addBatch();
				
				if (uniqueRequests[j].m_isFeed)
				{
					m_removeRSS_URLDBS.addBatch();
					rsscount++;
				}
			}
			catch (SQLException se)
			{
				logger.warn(new BatchFillWarning(fid, s_agent, se).getCrawlerMessage());
			}
		}

		if (OOM.isOOM())
		{
			return;
		}

		int [] counts = null;

		try
		{
			counts = m_removeURLDBS.executeBatch();

			// The RSS batch runs only when at least one feed request was added, and isrssexcbatch
			// records which table's batch failed for the error message.
			if (rsscount > 0)
			{
				isrssexcbatch = true;
				m_removeRSS_URLDBS.executeBatch();
			}
		}
		catch (BatchUpdateException bue)
		{
			// The driver may report counts for only some entries; those beyond its array are
			// treated as failed further down.
			counts = bue.getUpdateCounts();

			Object [] params = null;
			if (!isrssexcbatch)
			{
				params = new Object [] {
					"URL",
					String.valueOf(bue.getErrorCode()),
					String.valueOf(bue.getSQLState())
				};
			}
			else
			{
				params = new Object [] {
					"RSSURL",
					String.valueOf(bue.getErrorCode()),
					String.valueOf(bue.getSQLState())
				};
			}
			
			Message msg = new Message(
				fid, Codes.ES_ERR_WC_DERBY_ERROR, params, bue);
			logger.error(msg);
		}
		catch (SQLException sqle)
		{
			Object [] params = null;
			if (!isrssexcbatch)
			{
				params = new Object [] {
					"URL",
					String.valueOf(sqle.getErrorCode()),
					String.valueOf(sqle.getSQLState())
				};
			}
			else
			{
				params = new Object [] {
					"RSSURL",
					String.valueOf(sqle.getErrorCode()),
					String.valueOf(sqle.getSQLState())
				};
			}

			Message msg = new Message(
				fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
			logger.error(msg);

			// Commit will happen below, within finally.

			WebCrawlerException wce = new WebCrawlerException(msg); 
			
			Ant.instance().getAntStatus().addMessageStatus(wce);
			// The commit in finally still runs before this return.
			Ant.instance().requestStop();
			
			return;
		}
		finally
		{
			try
			{
				// Commits on every path, including the error return, and a commit failure is only
				// logged at debug level.
				_getDBConnectionMC().commit();
			}
			catch (Exception commitex)
			{
				logger.debug(fid, "Commit Exception :" + commitex.getMessage());
			}
		}

		LinkedList fails = null;

		int countsReturned = (null == counts) ? 0 : counts.length;

		for (int j = 0; j < countsReturned; j++)
		{
			// Only the URL batch counts are checked; results of the RSS batch are not inspected.
			if (counts[j] > 0 || counts[j] == PreparedStatement.SUCCESS_NO_INFO)
			{
			}
			else if (counts[j] == PreparedStatement.EXECUTE_FAILED)
			{
				if (null == fails)
				{
					fails = new LinkedList();
				}

				fails.add(uniqueRequests[j]);
			}
			else
			{
				logger.error(new GenericException(
					fid, "Unexpected count value " + counts[j]).getCrawlerMessage());
			}
		}

		// Example: with attempted 5 and 3 counts returned, requests at indexes 3 and 4 are added
		// as failures.
		if (countsReturned < attempted)
		{
			if (null == fails)
			{
				fails = new LinkedList();
			}

			for (int j = countsReturned; j < attempted; j++)
			{
				fails.add(uniqueRequests[j]);
			}
		}

		int nFailed = fails == null ? 0 : fails.size();
		int nSuccessful = attempted - nFailed;

		synchronized (removingBucketLock)
		{
			if (removingBucket != null && nSuccessful > 0)
			{
				removingBucket.increaseDeletedCrawlRecs(nSuccessful);
			}
		}
		
		String message = "Inserted " + nSuccessful + " URLs with " +
			       nFailed + " failing URLs";
		logger.debug(fid, message);

		if (nFailed == 0)
		{
			return;
		}

		int nRetries = fails.size();
		// Reuses the request array by copying the failures to its front, so indexes 0 to
		// nRetries-1 are the failed requests.
		fails.toArray(uniqueRequests);
		fails.clear();

		_handleRemoveFails(uniqueRequests, 0, nRetries, fails);
	}

	/**
	 * Logs the hash of each request from ra[start] to ra[start+count-1] at debug level.
	 */
	private void _handleRemoveFails(Request [] ra, int start, int count, LinkedList fails)
	{
		final int fid = 1073744706;

		for (int j = start; j < start + count; j++)
		{
			String msg = "Remove-URL " + ra[j].m_urlHash + " failed";
			logger.debug(fid, msg);
		}
	}
	
	/**
	 * Binds the hash on the URL statement, and on the RSS statement only for feeds; the caller
	 * must add the batch entries afterwards.
	 */
	private void _loadRemoveStatement(Request r)
	throws InterruptedException, WebCrawlerException
	{
		final int fid = 1073744707;
		try 
		{
			m_removeURLDBS.setLong(1, r.m_urlHash);
			if (r.m_isFeed)
			{
				m_removeRSS_URLDBS.setLong(1,r.m_urlHash);
			}
		}
		catch (SQLException se)
		{
			logger.error(new BatchFillWarning(fid,s_agent, se).getCrawlerMessage());
		}
	}

	/**
	 * Creates one connection for this agent on first use, with autocommit off so that _removeURLs
	 * controls the commit; both delete statements use it.
	 */
	private DBConnection _getDBConnectionMC() 
		throws InterruptedException, SQLException, WebCrawlerException
	{
		if (null == m_dbConnection)
		{
			m_dbConnection =
				DBConnectionManager.instance().createConnection(s_agent);

			m_dbConnection.setAutoCommit(false);
		}

		return m_dbConnection;
	}

	/**
	 * One removal request, which getHandlerClass routes to URLRemover.
	 */
	public static class Request extends WCRequest
	{
		public long m_urlHash;
		/**
		 * When true, the hash is also deleted from RSSURL.
		 */
		public boolean m_isFeed;
		
		public Request(long urlHash, boolean isFeed)
		{
			m_urlHash = urlHash;
			m_isFeed  = isFeed;
		}

		@Override
		public Class getHandlerClass()
		{
			return URLRemover.class;
		}
	}
}
