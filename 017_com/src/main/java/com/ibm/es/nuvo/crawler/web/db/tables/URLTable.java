/*
 * Stores and queries the crawler's URL records: it inserts discovered URLs, writes crawl results
 * back, loads the next due URLs for a host bucket, marks URLs for recrawl or refresh, and reports
 * counts and statuses. The work is split across three connections. connection serves single
 * lookups and the crawl-record select, and monitorConnection serves the counting queries.
 * updateConnection has auto-commit off and serves every write, always under updateLock. An
 * in-memory Bloom filter of URL hashes lets isUrlExist skip most table lookups; it is filled at
 * construction and written back on close unless a write failed. Recrawl priority is carried by
 * negative recrawldate markers, which sort ahead of real due times.
 */
package com.ibm.es.nuvo.crawler.web.db.tables;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.URIStatus;
import com.ibm.es.nuvo.crawler.web.bucket.Bucket;
import com.ibm.es.nuvo.crawler.web.bucket.BucketManager;
import com.ibm.es.nuvo.crawler.web.configuration.space.AgentConfig;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.DBConnection;
import com.ibm.es.nuvo.crawler.web.db.InsertRequest;
import com.ibm.es.nuvo.crawler.web.db.UpdateRequest;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.HTTPStatus;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.crawler.web.util.BloomFilter;
import com.ibm.es.nuvo.crawler.web.util.UnixTime;
import com.ibm.es.nuvo.crawler.web.util.WCRequest;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.nio.ByteBuffer;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

/**
 * URL Table accessor 
 */
public class URLTable extends AbstractTable {
	/**
	 * Marker that recrawl writes into recrawldate. Being negative, it is below any current time
	 * passed to the due-URL query and sorts ahead of real dates in its ascending order.
	 */
	static final int PRI_CONFIG_CHANGE = -50;

	/**
	 * Marker written by forceRefresh. At -100 it sorts before PRI_CONFIG_CHANGE, and
	 * countRefreshDoc counts the rows holding exactly this value.
	 */
	static final int PRI_REFRESH = -100;
	
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

    /** Maximal number of records to be processed in one commit */
    private static final int COMMIT_COUNT = 500;
    
    /**
     * When false, close never writes the Bloom filter back to the system table.
     */
    private static final boolean STORE_FILTER = true;

    /**
     * Property keys for getUrlInfo, listed in the same order as the columns of its SELECT, so
     * index i maps to result column i + 1.
     */
    private static final String INFO_COLUMNS[] = new String[] { "crawldate", //$NON-NLS-1$
	    "recrawldate", "httpcode", "discoverer", "flags1", "modifieddate", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	    "urlstr" };

    /**
     * Set in the constructor and cleared if loadFilter fails. While it is false, isUrlExist always
     * queries the table and close skips storing the filter.
     */
    private boolean enableBloomFilter;
    
    private static ExtendedLogger logger = Loggers.logger;

    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + URLTable.class.getName());

    
    /**
     * Reused by isUrlExist under the connection monitor; its parameters are cleared after every
     * use.
     */
    private PreparedStatement stmtURLCount;

    private PreparedStatement stmtFingerCount;

    
    /**
     * stmtInsert and stmtUpdate are bound to updateConnection and are used only while updateLock
     * is held.
     */
    private PreparedStatement stmtInsert;

    private PreparedStatement stmtUpdate;

    /**
     * Cached crawl-record query, rebuilt by getCrawlRecs whenever canCrawlNewURL changes;
     * crawlNewURL remembers which variant this statement holds.
     */
    private PreparedStatement stmtSelect;

    private boolean crawlNewURL;

    private DBConnection connection;
    private DBConnection updateConnection;
    /**
     * Makes close idempotent; it is read and set only under lock.
     */
    private boolean closed;

    /**
     * Fair lock guarding close. updateLock, also fair, serializes all writes on updateConnection,
     * and close takes it before closing that connection.
     */
    private Lock lock = new ReentrantLock(true);

    private Lock updateLock = new ReentrantLock(true);

    /** URL Filter */
    private BloomFilter urlFilter = new BloomFilter(1 << 21, 24);

    private DBConnection monitorConnection;

	/**
	 * cacheHit and numChecked count filter-decided answers against all isUrlExist calls and feed
	 * only the periodic trace line.
	 */
	private int cacheHit;

	private int numChecked;
	
    /**
     * Delegates to the AbstractTable factory with this class and casts the result.
     */
    public static URLTable getInstance(String configFile) {
	return (URLTable) getInstance(configFile, URLTable.class);
    }

    /**
     * Opens the three connections and prepares the reused statements, then fills the Bloom filter.
     * The copy stored in system table slot 1 is preferred; only when none is returned does
     * loadFilter read every URL hash from the table.
     */
    URLTable(String config) throws WCException, SQLException {
    	super(config);
    	this.enableBloomFilter = true;
    	connection = this.getConnection();
    	monitorConnection = this.getConnection();
    	updateConnection = this.getConnection();
    	// Writes are committed explicitly per batch, so a failed batch can be rolled back as a
    	// unit.
    	updateConnection.setAutoCommit(false);
    	
    	stmtURLCount = connection.prepareStatement("SELECT COUNT(*) FROM %s.url where URLHASH=? WITH UR");
    	stmtFingerCount = connection.prepareStatement("SELECT COUNT(*) FROM %s.url where fingerprint=? WITH UR");
    	stmtUpdate = updateConnection.prepareStatement("UPDATE %s.url SET httpcode=?,httpcodecount=?,crawldate=?,recrawldate=?,serverdate=?,expiredate=?,modifieddate=?,fingerprint=?,flags1=? WHERE urlhash = ?");
    	stmtInsert = updateConnection.prepareStatement("INSERT INTO %s.url (hosthash,urlhash,discoverer,creationdate,urlstr,recrawldate) VALUES (?,?,?,?,?,0)");

    	if ( enableBloomFilter ) {
	    	boolean bloomLoaded = false;
	    	SystemTable sTable = SystemTable.getInstance(config);
	    	// Calls lockClose on the system table before reading the stored filter; close later
	    	// calls release on the system table.
	    	sTable.lockClose();
	    	BloomFilter newFilter = sTable.loadBloomFilter(1);
	    	if ( newFilter != null ) {
	    		bloomLoaded = true;
	    		urlFilter = newFilter;
	    	}

	    	if ( !bloomLoaded ) {
	    		loadFilter();
	    	}
    	}
    }
    
    
    /**
     * Scans every non-null URLHASH into urlFilter. On any exception the filter is disabled rather
     * than used partly filled, so lookups fall back to the table and the partial filter is never
     * stored.
     */
    private void loadFilter() {
    	synchronized (connection) {
        	Statement stmt = null;
        	ResultSet rs = null;
        	
            try {
                stmt = connection.createStatement();

                rs = stmt
                    .executeQuery("SELECT URLHASH FROM whitney.url  WITH UR"); //$NON-NLS-1$

                while (rs.next()) {
                    long hash = rs.getLong(1);
                    if (!rs.wasNull() ) {
                        urlFilter.add(hash);
                    }
                }

        	} catch (Exception exception) {
        		if ( tracer.isLoggable(Level.FINE) ) {
        			tracer.log(Level.FINE, "While loading data into bloom filter", exception );
        		}
        		
        		enableBloomFilter = false;
        		return;
        	} finally {
        		close(stmt);
        		close(rs);
        	}
	}

    }
    
    
    /**
     * Counts URLs whose last HTTP code is in the 2xx range. A negative count is logged and
     * reported as 0, while SQL or crawler exceptions are logged and reported as -1.
     */
    public int getValidUrlCount() {
	int result = -1;

	this.updateLastUsed();
	
	PreparedStatement monitorQuery = null;
	synchronized (monitorConnection) {
	    try {
		monitorQuery = monitorConnection
			.prepareStatement("SELECT COUNT(*) AS ct FROM %s.url WHERE httpcode between 200 and 299 WITH UR"); //$NON-NLS-1$

		result = this.getCount(monitorQuery);
		if (result < 0) {
		    logger.log(Level.WARNING, "C4812E.TABLE_URL_SYNC"); //$NON-NLS-1$
		    result = 0;
		}
	    } catch (SQLException e1) {
		logger.log(Level.SEVERE, "C4812E.TABLE_URL_SYNC", e1); //$NON-NLS-1$
		result = -1;
	    } catch (WCException e2) {
		logger.log(Level.SEVERE, "C4812E.TABLE_URL_SYNC", e2); //$NON-NLS-1$
		result = -1;
	    } finally {
		close(monitorQuery);
	    }
	}

	return result;
    }

    public boolean isUrlExist(long hash) throws SQLException {
    	this.updateLastUsed();
    	
    	// The sample is taken before the increment, so the trace fires on calls 1, 1001, 2001 and
    	// so on.
    	if ( this.numChecked % 1000 == 0 ) {
        	if ( tracer.isLoggable(Level.FINE) ) {
        		tracer.log(Level.FINE, "Cache hit " + cacheHit + " total " + this.numChecked + " passed " + (this.numChecked - cacheHit ) );
        	}
    	}
    	
    	++numChecked;
    	
    	// A false result from add answers false without a query. A true result answers true only
    	// when canTrust agrees. Every other case runs the COUNT query by hash and reports
    	// existence when the count is above zero.
    	if ( this.enableBloomFilter ) {
    		// The filter monitor keeps the add-and-decide step atomic across threads.
    		synchronized( urlFilter) {
    			if ( urlFilter.add(hash) ) {
    				if ( urlFilter.canTrust()) {
    					++cacheHit;
    					return true;
    				}
    			} else {
    				++cacheHit;
    				return false;
    			}
    		}
    	}
    	
    	
    	boolean result;
    	synchronized (connection) {
    		try {
    			stmtURLCount.setLong(1, hash);

    			result = this.getCount(stmtURLCount) > 0;

    		} finally {
    			// Parameters are cleared even when the query throws, so the shared statement never
    			// carries a stale hash into the next call.
    			this.clear(stmtURLCount);
    		}
    	}
    	return result;
    }

    /**
     * Counts rows that have a crawldate; countNotCrawledURL counts the complement.
     */
    public int countCrawledURL() throws WCException, SQLException {
    	this.updateLastUsed();
    	
    	int count;
    	PreparedStatement p = null;
	    synchronized (monitorConnection) {
	    	try {
	    		p = monitorConnection.prepareStatement("SELECT COUNT(*) FROM %s.url WHERE crawldate IS NOT NULL WITH UR"); //$NON-NLS-1$
	    		count = this.getCount(p);
	    	} finally {
		    	this.close(p);
		    }
	    }

	    return count;
    }

    /**
     * Both crawldate bounds are inclusive, so from equal to upto counts rows crawled at exactly
     * that time.
     */
    public int countCrawledURL(long hostHash, long from, long upto)
	    throws WCException, SQLException {
    	this.updateLastUsed();
    	
    	PreparedStatement q = null;
    	int count;
	    synchronized (monitorConnection) {
		    try {
			    q = monitorConnection.prepareStatement("SELECT COUNT(*) FROM %s.url WHERE hosthash = ? AND crawldate IS NOT NULL AND crawldate >= ?  AND crawldate <= ?  WITH UR"); //$NON-NLS-1$
			    q.setLong(1, hostHash);
			    q.setLong(2, from);
			    q.setLong(3, upto);

		    	count = this.getCount(q);
		    } finally {
		    	this.close(q);
		    }
	    }

	    return count;
    }

    public int countNotCrawledURL() throws WCException, SQLException {
    	this.updateLastUsed();
    	
    	int count;
    	PreparedStatement p = null;
	    synchronized (monitorConnection) {
	    	try {
	    		p = monitorConnection.prepareStatement("SELECT COUNT(*) FROM %s.url WHERE crawldate IS NULL  WITH UR"); //$NON-NLS-1$
	    		count = this.getCount(p);
	    	} finally {
	    		this.close(p);
	    	}
	    }

	    return count;
    }
    
    /**
     * Counts rows whose recrawldate is before now. This includes the 0 given to newly inserted
     * URLs and the negative priority markers.
     */
    public int countOverDueUrl() throws WCException, SQLException {
    	this.updateLastUsed();
    	
    	PreparedStatement p = null;
    	int result;
	    synchronized (monitorConnection) {
	    	try {
	    		p = monitorConnection.prepareStatement("SELECT COUNT(*) FROM %s.url WHERE recrawldate < ?  WITH UR"); //$NON-NLS-1$
	    		p.setInt(1, UnixTime.now());
	
	    		result = this.getCount(p);
	    	} finally {
	    		this.close(p);
	    	}
	    }
	    
	    return result;
    }

    /**
     * Returns the row count per HTTP code, keyed in ascending code order. A non-null hostHash is
     * appended as a literal to restrict the count to one host.
     */
    public  Map<Integer, Integer> getCodeDistribution(Long hostHash) throws WCException, SQLException {
    	this.updateLastUsed();
    	
    	StringBuilder b = new StringBuilder();
    	b.append("SELECT httpcode, COUNT(httpcode) FROM %s.url WHERE "); //$NON-NLS-1$
    	
    	if ( hostHash != null ) {
    		b.append("HOSTHASH = ");
    		b.append(hostHash);
    		b.append(" AND ");
    	}
    	
    	b.append("httpcode IS NOT NULL GROUP BY HTTPCODE ORDER BY httpcode  WITH UR");
    	
    	return getCountMap(b.toString());
    }
    
    /**
     * Runs a two-column query and maps the first column to the second in a TreeMap; a repeated key
     * would keep the value of its last row.
     */
    private  Map<Integer, Integer> getCountMap(String statemnet) throws WCException, SQLException {
    	this.updateLastUsed();
    	
    	PreparedStatement q = null;
	    ResultSet rs = null;
	    synchronized (monitorConnection) {
		    try {
			    q = monitorConnection.prepareStatement(statemnet);
	
			    TreeMap<Integer, Integer> result = new TreeMap<Integer, Integer>();
	
			    rs = q.executeQuery();
	
			    while (rs.next()) {
				result.put(rs.getInt(1), rs.getInt(2));
			    }
	
			    return result;
		    } finally {
		    	this.close(rs);
		    	this.close(q);
		    }
	    }
    }
    /**
     * Return the number of URLs at a given host which are scheduled recrawling
     * at a given time.
     * 
     * @param hostHash
     * @param from
     * @param upto
     * @param crawled crawled URL or not.
     * @return integer
     */
    public int countURLAtHost(long hostHash, Integer from, Integer upto, boolean crawled) {
    	// With crawled true, only crawled rows are counted and from and upto are ignored.
    	// Otherwise each non-null bound adds an exclusive recrawldate condition, and with neither
    	// bound 0 is returned without any query. For example, from=100 and upto=null gives
    	// "recrawldate > ?" bound to 100.
    	this.updateLastUsed();
    	
    	StringBuilder builder = new StringBuilder();

    	builder.append("SELECT COUNT(*) FROM %s.url WHERE hosthash = "); //$NON-NLS-1$

    	builder.append(hostHash);

    	if (crawled) {
    		builder.append(" AND crawldate IS NOT NULL ");

    	} else if (from != null || upto != null) {
    		if (from != null) {
    			builder.append(" AND recrawldate > ?");
    		}
    		if (upto != null) {
    			builder.append(" AND recrawldate < ?");
    		}
    	} else {
    		return 0;
    	}

    	builder.append(" WITH UR ");

    	PreparedStatement q = null;
    	int count = 0;
	    synchronized (monitorConnection) {
		    try {
			    q = monitorConnection.prepareStatement(builder.toString());
			    if (!crawled) {
			    	// Parameter indexes follow the order in which the bounds were appended, so
			    	// upto takes index 1 when from is null.
			    	int index = 1;
			    	if (from != null) {
			    		q.setInt(index++, from);
			    	}
			    	if (upto != null) {
			    		q.setInt(index++, upto);
			    	}
			    }

			    // A WCException is logged as a warning with the SQL text, and a SQLException is
			    // dropped; both leave count at 0.
			    count = this.getCount(q);
			} catch (WCException e) {
				Message message = new Message("C4928W.TABLE_COUNT_FAIL", builder.toString());
				ExtendedException ex = new ExtendedException(message, e);
				logger.log(Level.WARNING, ex);
			} catch (SQLException e) {
				// ignore
			} finally {
		    	this.close(q);
		    }
	    }
		return count;
    }
    
   
    /**
     * Returns one URL's stored fields as strings under the INFO_COLUMNS keys. Null columns are
     * omitted, and an unknown hash yields empty Properties.
     */
    public Properties getUrlInfo(long hash) throws WCException, SQLException {
    	this.updateLastUsed();
    	
    	Properties prop = new Properties();

    	PreparedStatement select = null;
    	ResultSet rs = null;
    	synchronized (connection) {
    		try {
    			select = connection.prepareStatement("SELECT crawldate,recrawldate,httpcode,discoverer,flags1,modifieddate,urlstr FROM %s.url WHERE urlhash = ?  WITH UR"); //$NON-NLS-1$

    			select.setLong(1, hash);

    			rs = select.executeQuery();
    			if (rs.next()) {
    				for (int i = 0; i < INFO_COLUMNS.length; i++) {
    					Object obj = rs.getObject(i + 1);
    					if (obj != null && !rs.wasNull()) {
    						prop.put(INFO_COLUMNS[i], String.valueOf(obj));
    					}
    				}
    			}
    		}  finally {
    			this.close(rs);
    			this.close(select);
    		}
    	}
	    return prop;
    }

    /**
     * Only binds and batches one row; the statement itself sets recrawldate to 0. Execution and
     * commit are left to the public add, which holds updateLock.
     */
    private void add(long hosthash, long urlhash, long discoverer,
	    int createTime, String urlStr) throws SQLException {
    	stmtInsert.setLong(1, hosthash);
    	stmtInsert.setLong(2, urlhash);
    	stmtInsert.setLong(3, discoverer);
    	stmtInsert.setInt(4, createTime);
    	stmtInsert.setString(5, urlStr);
    	stmtInsert.addBatch();

    	if ( tracer.isLoggable(Level.FINEST) ) {
    		tracer.finer(urlStr);
    	}

    }

    /**
     * Inserts the records that follow the first start entries, casting each to InsertRequest, and
     * flushes and commits them in chunks. On a SQLException it rolls back and marks the filter
     * failed, so close will not write that filter back.
     */
    public int[] add(Collection<WCRequest> baseRecords, int start) throws SQLException {
    	this.updateLastUsed();
    	
    	AbstractTable.ExecuteResults results = new AbstractTable.ExecuteResults(baseRecords.size() - start);

    	int batchedCount = 0;

    	this.updateLock.lock();
    	try {
    		try {
    			for (WCRequest request : baseRecords) {
    				InsertRequest crawlRec = (InsertRequest) request;
    				// start counts down so that exactly the first start elements are skipped; for
    				// example, start=2 skips two.
    				if (start-- > 0) {
    					continue;
    				}

    				this.add(crawlRec.m_hostHash, crawlRec.m_urlHash,
    					crawlRec.m_discoverer, crawlRec.m_creationDate, crawlRec.m_urlString);

    				// The post-increment compares the old count, so a flush happens when the 502nd
    				// row is queued (old value 501), and each chunk holds 502 rows.
    				if (batchedCount++ > COMMIT_COUNT) {
    					this.updateLastUsed();
    					int[] r = stmtInsert.executeBatch();
    					this.updateConnection.commit();
    					results.add(r);
    					batchedCount = 0;
    				}
    			}

    			// Flushes the final partial chunk; an empty input executes and commits nothing.
    			if (batchedCount > 0) {
    				this.updateLastUsed();
    				int[] r = stmtInsert.executeBatch();
    				this.updateConnection.commit();
    				results.add(r);
    			}
    		} catch (SQLException e) {
    			this.updateConnection.rollback();
    			this.urlFilter.setFailed(true);
    			throw e;
    		} finally {
    			// stmtInsert is reset through clear in every outcome, before updateLock is
    			// released.
    			this.clear(stmtInsert);
    		}
    	} finally {
    		this.updateLock.unlock();
    	}
    	return results.getArray();
    }

    /**
     * Writes crawl results by urlhash, batching and committing in the same 502-row chunks as add.
     */
    public int[] update(ArrayList<UpdateRequest> requests) throws SQLException {
    	this.updateLastUsed();
    	
    	int batchedCount = 0;
    	AbstractTable.ExecuteResults results = new AbstractTable.ExecuteResults(requests.size());

    	this.updateLock.lock();
    	try {
    		try {
    			for (UpdateRequest u : requests) {
    				stmtUpdate.setShort(1, u.m_httpCode);
    				stmtUpdate.setShort(2, u.m_httpCodeCount);
    				stmtUpdate.setInt(3, u.m_crawlDate);
    				int m_recrawlDate = u.m_recrawlDate;
    				// A request whose config reports not valid gets recrawldate 0. While new URLs
    				// may not be crawled, getCrawlRecs skips rows with 0.
    				if ( u.config != null ) {
    					if ( ! u.config.isValid() ) {
    						m_recrawlDate = 0;
    					}	
    				}
    				stmtUpdate.setInt(4, m_recrawlDate);
    				stmtUpdate.setInt(5, u.m_serverDate);
    				stmtUpdate.setInt(6, u.m_expireDate);
    				stmtUpdate.setInt(7, u.m_modifiedDate);
    				stmtUpdate.setInt(8, u.m_fingerprint);
    				stmtUpdate.setInt(9, u.m_flags1 );
    				stmtUpdate.setLong(10, u.m_urlHash);
    				stmtUpdate.addBatch();

    				if (batchedCount++ > COMMIT_COUNT) {
    					this.updateLastUsed();
    					int[] r = stmtUpdate.executeBatch();
    					this.updateConnection.commit();
    					results.add(r);
    					batchedCount = 0;
    				}
    			}

    			if (batchedCount > 0) {
    				this.updateLastUsed();
    				int[] r = stmtUpdate.executeBatch();
    				this.updateConnection.commit();
    				results.add(r);
    			}

    			return results.getArray();
    		} catch (SQLException e) {
    			// A failing rollback is ignored so that the original exception is what propagates.
    			try {
    				this.updateConnection.rollback();
    			} catch (SQLException e2) {
    				// ignore
    			}
    			throw e;
    		} finally {
    			this.clear(stmtUpdate);
    		}
    	} finally {
    		this.updateLock.unlock();
    	}
    }

    /**
     * Loads due URLs for the bucket's host, oldest recrawldate first, up to getMaxURL clamped to
     * 1..1000: 5000 loads at most 1000, and 0 loads at most 1. The method is synchronized, so the
     * cached statement and crawlNewURL change together.
     */
    public synchronized List<CrawlRec> getCrawlRecs(Bucket bucket)
	    throws WCException, SQLException {
    	this.updateLastUsed();
    	
		// Count maximum
		int max = bucket.getMaxURL();
		if (max < 1) {
		    max = 1;
		} else if (max > 1000) {
		    max = 1000;
		}
	
		if (tracer.isLoggable(Level.FINER)) {
		    tracer.finer("Loading crawl records into " + bucket + " up to " + max);//$NON-NLS-1$ //$NON-NLS-2$
		}
		
		// Create statement.
		boolean canCrawlNewURL = (bucket.getManager()).canCrawlNewURL();
	
		if ((canCrawlNewURL != this.crawlNewURL) || (stmtSelect == null)) {
		    StringBuilder b = new StringBuilder();
		    b.append("SELECT urlstr,crawldate,recrawldate,httpcode,httpcodecount,fingerprint FROM %s.url WHERE "); //$NON-NLS-1$
	
		    // When new URLs cannot be crawled, only rows with a positive recrawldate qualify. That
		    // excludes new rows (0) and the negative markers, giving "( recrawldate > 0 AND
		    // recrawldate < ? ) AND hosthash = ?".
		    if (!canCrawlNewURL) {
				b.append("( recrawldate > 0 AND ");
		    }
	
		    b.append("recrawldate < ? ");
	
		    if (!canCrawlNewURL) {
		    	b.append(") ");
		    }
		    b.append("AND hosthash = ? ORDER BY RECRAWLDATE ASC WITH UR"); //$NON-NLS-1$ 
	
		    if ( tracer.isLoggable(Level.FINEST) ) {
		    	tracer.finer("Statement to load : " + b.toString());
		    }
		    
		    
		    synchronized (connection) {
		    	// The old statement is closed before its replacement is prepared, both under the
		    	// connection monitor.
		    	this.close(stmtSelect);
		    	String statement = b.toString();
		    	if ( tracer.isLoggable(Level.FINE)) {
		    		tracer.fine("Prepare : " + statement );
		    	}
		    	stmtSelect = connection.prepareStatement(statement);
		    }
	
		    this.crawlNewURL = canCrawlNewURL;
		}
	
		ResultSet rs = null;
		ArrayList<CrawlRec> result = new ArrayList<CrawlRec>();
		synchronized (connection) {
		    try {
			    // setMaxRows is applied on every call because the limit differs per bucket.
			    stmtSelect.setMaxRows(max);
			    stmtSelect.setInt(1, UnixTime.now());
			    stmtSelect.setLong(2, bucket.getHostHash().longValue());
		
			    CrawlRec crawlRec;
		
			    rs = stmtSelect.executeQuery();
		
			    // The ACL and language are read once per call and copied into each record.
			    String securityACLs = bucket.getConfig().getAcl().getGlobal();
			    String language = bucket.getConfig().getLanguage();
		
			    while (rs.next()) {
			    	crawlRec = new CrawlRec();
			    	crawlRec.setContentLanguage(language);
			    	if (securityACLs != null) {
			    		crawlRec.setSecurityACLs(securityACLs);
			    	}
			    	crawlRec.setURL(new CURL(rs.getString("urlstr"))); //$NON-NLS-1$
			    	crawlRec.setCrawlDate(rs.getInt("crawldate"), rs.wasNull()); //$NON-NLS-1$
			    	// The interval is recrawldate minus crawldate; for example, crawled at 1000
			    	// and due at 4600 gives 3600. wasNull is evaluated after both getInt calls, so
			    	// it refers to the recrawldate column.
			    	crawlRec.setCrawlIntervalSec(rs.getInt("recrawldate")
				    - crawlRec.getCrawlDate(), rs.wasNull());
			    	crawlRec.setOldHTTPStatus(rs.getShort("httpcode"),
				    rs.wasNull());
			    	crawlRec.setHTTPStatusCount(rs.getShort("httpcodecount"),
				    rs.wasNull());
			    	crawlRec.setOldFingerprint(rs.getInt("fingerprint"),
				    rs.wasNull());
			    	result.add(crawlRec);
			    }
		    } finally {
		    	this.close(rs);
		    	this.clear(stmtSelect);
		    }
		}
    
		if ( result.size() > 0 ) {
		    if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, result.size() + " records was loaded into " //$NON-NLS-1$
					+ bucket);
		    }
		    
		    if ( tracer.isLoggable(Level.FINEST) && result.size() > 0) {
		    	tracer.finest(result.toString());
		    }
		    
		} else if (tracer.isLoggable(Level.FINE)) {
		    tracer.fine("no record was loaded into " + bucket); //$NON-NLS-1$
		}
		return result;
    }

    /**
     * Closes all statements and connections once; later calls return at once. updateConnection is
     * closed only while updateLock is held, so a running batch write finishes first. The filter is
     * then stored in slot 1 if it is enabled and not marked failed, and the system table is
     * released.
     */
    @Override
    protected void close() {
    	lock.lock();
    	try {
    		if ( closed ) {
    			return;
    		}
    		this.close(stmtSelect);
    		this.close(stmtURLCount);
    		this.close(stmtUpdate);
    		this.close(stmtInsert);
    		this.close(stmtFingerCount);
    		this.close(connection);
    		updateLock.lock();
    		try {
    			this.close(updateConnection);
    		} finally {
    			updateLock.unlock();
    		}
    		this.close(monitorConnection);
    		
    		if ( tracer.isLoggable(Level.FINER)) {
    			try {
					tracer.finer("Connection status " + connection.isClosed() + " " + this.updateConnection.isClosed() + " " + this.monitorConnection.isClosed() );
				} catch (SQLException e) {
					tracer.log(Level.FINE, "status", e );
				}
    		}
    		
    		// The system table is looked up by this table's id.
    		SystemTable sTable = SystemTable.getInstance(this.getId());
    		if ( STORE_FILTER && this.enableBloomFilter && !this.urlFilter.isFailed() ) {
    			if ( tracer.isLoggable(Level.FINER)) {
    				tracer.finer(getId() + " : Storing bloom filter" ); //$NON-NLS-1$
    			}

    			sTable.storeBloomFilter(1, this.urlFilter);

    			if ( tracer.isLoggable(Level.FINER)) {
    				tracer.finer(getId() + " : Bloom filter was stored" ); //$NON-NLS-1$
    			}
    		}
    		sTable.release();
    		
    		closed = true;
    	} finally {
    		lock.unlock();
    	}
    }

    /**
     * This method handles the request to recrawl URLs specified by the "pattern"
     * 
     * @param pattern 
     *        URL pattern in SQL. null means entire URLs.
     * @param authChange
     * 		  fingerprint reset requested
     * @param space
     *        webspace
     * @param config
     *        config space
     * @param checker
     *        reports whether the request was aborted
     * @return
     *        number of URLs marked
     */
	public int recrawl(String pattern, boolean authChange, WebSpace space,
			AgentConfig config, boolean up, boolean ba, boolean fa, BucketManager.ConfigChecker checker) {
		// Counts the rows marked by this call.
		int result = 0;

		this.updateLastUsed();
		lockClose(); // Close is not allowed while this method is performed. 

		// Update recrawldate
		PreparedStatement pstmt = null;

		if (tracer.isLoggable(Level.FINER)) {
			tracer.finer("Recrawl " + ((pattern == null) ? "all" : pattern)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		this.updateLock.lock();
		try {
			// Checked after updateLock is taken; returning here still unlocks and releases in the
			// finally blocks.
			if (checker != null && checker.isAborted()) {
				return 0;
			}
			try {
				// Bulk path, taken when there is no webspace and no auth or up flag, or when auth
				// changed. One UPDATE marks every row with an HTTP code and a positive
				// recrawldate, optionally filtered by the LIKE pattern; authChange also zeroes
				// fingerprint. The pattern is used only on this path.
				if ((space == null && !ba && !fa && !up) || authChange) {
					StringBuilder b = new StringBuilder();
					b.append("update %s.url set recrawldate= "); //$NON-NLS-1$
					b.append(PRI_CONFIG_CHANGE);

					b.append(" ");

					if ( authChange ) {
						b.append(", fingerprint=0 ");
					}

					b.append("where recrawldate>0 and httpcode is not null");

					if (pattern != null) {
						b.append(" and urlstr like ?"); //$NON-NLS-1$
					}

					pstmt = this.updateConnection.prepareStatement(b.toString());

					if (pattern != null) {
						pstmt.setString(1, pattern);
					}

					result = pstmt.executeUpdate();

					this.updateConnection.commit();

					if (tracer.isLoggable(Level.FINE)) {
						tracer.fine("Set recrawldate to 0. # of urls are " + result); //$NON-NLS-1$
					}
				} else {

					// Selective path: selects candidate rows by HTTP code through an updatable
					// cursor and marks them one by one.
					ResultSet rs = null;
					try {
						boolean first = true;
						StringBuilder b = new StringBuilder();
						b.append("select urlstr,httpcode,recrawldate from %s.url where httpcode in ( "); //$NON-NLS-1$

						// IN-list example: with space set and a config with ba and fa, the list is
						// "200,780,760,401,302". With space null and fa, the fa branch adds 200
						// instead, so it appears once.
						if (space != null) {
							b.append("200,780,760"); //$NON-NLS-1$
							first = false;
						}

						if (config != null) {
							if (ba) {
								if (!first) {
									b.append(","); //$NON-NLS-1$
								}
								first = false;
								b.append("401");
							}

							if (fa) {
								if (space == null) {
									if (!first) {
										b.append(","); //$NON-NLS-1$
									}
									first = false;
									b.append("200"); //$NON-NLS-1$
								}
								if (!first) {
									b.append(","); //$NON-NLS-1$
								}
								first = false;
								b.append("302"); //$NON-NLS-1$
							}

							if (up) {
								if (!first) {
									b.append(","); //$NON-NLS-1$
								}
								b.append("611,612,613,614,615"); //$NON-NLS-1$
							}
						}

						// "for update of recrawldate" makes the cursor updatable on that column,
						// which updateInt and updateRow below require.
						b.append(" ) and recrawldate > 0 for update of recrawldate"); //$NON-NLS-1$

						String st = b.toString();

						pstmt = updateConnection.prepareStatementForUpdate(st);
						this.updateConnection.setAutoCommit(false);
						rs = pstmt.executeQuery();

						// Abort is checked per row; rows already marked are still committed
						// afterwards.
						while (rs.next()
								&& (checker == null || !checker.isAborted())) {
							String urlStr = rs.getString(1);
							int httpCode = rs.getInt(2);

							CURL url = new CURL(urlStr);

							boolean acl = false;
							// acl is true only when the space allows the URL and does not exclude
							// it.
							if (space != null) {
								acl = space.isAllowed(url)
										&& !space.isExcluded(url);
							}

							boolean httpStatusChanged = false;
							// A status change means the row is stored as 200 but is now outside
							// the space, or is stored with the S_WEBSPACE code but is now inside
							// it.
							if (space != null) {
								httpStatusChanged = (httpCode == 200 && !acl)
										|| (httpCode == HTTPStatus.S_WEBSPACE && acl);
							}
							boolean changed = false;

							// The config-based reasons are checked only when no status change was
							// found. They match when the config has basic auth or a form
							// authenticator for the URL, or when up is set and the code is in
							// 611..615.
							if (config != null) {
								if (!httpStatusChanged && ba
										&& config.getBasicAuth(url) != null) {
									changed = true;
								}

								if (!httpStatusChanged && fa
										&& config.getFormBaseAuthenticator(url) != null) {
									changed = true;
								}

								if (!httpStatusChanged && up && httpCode > 610
										&& httpCode < 616) {
									changed = true;
								}
							}

							if (httpStatusChanged || changed) {
								rs.updateInt("recrawldate", PRI_CONFIG_CHANGE); //$NON-NLS-1$
								rs.updateRow();
								// The old value is compared, so the first intermediate commit
								// follows 10002 marked rows, and the counter then restarts at 0.
								if (result++ > 10000) {
									this.updateConnection.commit();
									result = 0;
								}
							}
						}

						if (result > 0) {
							this.updateConnection.commit();
						}
					} catch (Throwable e) {
						// The row-level failure is rolled back and rethrown; the outer catch logs
						// it as a warning, and the method returns the current result.
						e.printStackTrace();
						this.updateConnection.rollback();
						throw e;
					} finally {
						this.close(rs);
					}
				}

			} catch (Throwable e) {

				logger.log(Level.WARNING, "G0006E.CAUSED_BY", e); //$NON-NLS-1$

			} finally {
				// Auto-commit is forced back to false on every path, keeping updateConnection in
				// the explicit-commit mode that add and update rely on.
				try {
					this.updateConnection.setAutoCommit(false);
				} catch (SQLException e1) {
					// ignore
				}
				this.close(pstmt);
			}
		} finally {
			this.updateLock.unlock();
			this.updateLastUsed();
			this.release();
		}

		// After an auth change that was not aborted, the current time in milliseconds goes to
		// system table slot 3 as 8 bytes in ByteBuffer's default big-endian order.
		SystemTable sTable = SystemTable.getInstance(this.getId());
		if (sTable != null && authChange &&
			(checker == null || !checker.isAborted()) ) {
			ByteBuffer values = ByteBuffer.allocate(8);
			values.asLongBuffer().put(System.currentTimeMillis());
			sTable.update(3, values.array());
		}
		return result;
	}

    /**
     * Force refresh ( retrieve DOC without checking FP )
     *   
     * @return number of URLs marked, or -1 on failure
     */
	public int forceRefresh() {
		// Marks every row with code 200 for refresh and zeroes its fingerprint. "recrawldate >
		// -100" skips rows already marked and also takes rows at -50 or 0. Any exception is logged
		// and -1 is returned.
		this.updateLastUsed();
		lockClose();

		// Update recrawldate & reset fingerprint
		PreparedStatement pstmt = null;

		if (tracer.isLoggable(Level.FINER)) {
			tracer.finer("forceRefresh "); //$NON-NLS-1$
		}
		
		this.updateLock.lock();
		try {
			try {
				
				StringBuilder b = new StringBuilder();
				b.append("update %s.url set recrawldate = "); //$NON-NLS-1$
				b.append(PRI_REFRESH);

				b.append(", fingerprint=0 ");

				b.append("where httpcode = 200 and recrawldate > ");
				b.append(PRI_REFRESH);

				pstmt = this.updateConnection.prepareStatement(b.toString());

				
				// The single UPDATE commits itself; the finally block restores explicit commit.
				this.updateConnection.setAutoCommit(true);
				return pstmt.executeUpdate();
				
				
			} catch (Exception e) {

				logger.log(Level.WARNING, "G0006E.CAUSED_BY", e); //$NON-NLS-1$
				return -1;
			} finally {
				try {this.updateConnection.setAutoCommit(false); } catch (SQLException e1) { /* ignore*/ }
				this.close(pstmt);
			}
		} finally {
			this.updateLock.unlock();
			this.updateLastUsed();
			this.release();
		}
	}

	
    /**
     * Returns crawl status rows matching a URL or LIKE pattern, optionally limited to maxRows;
     * failures leave the list empty or partly filled.
     */
    public List<URIStatus> reportURLStatus(String urlPattern, int maxRows) {
		this.updateLastUsed();
	
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List<URIStatus> l = new ArrayList<URIStatus>();
	
		String url = urlPattern;
		boolean isUrlHash = false;
	
		boolean archiveSearch = false;
	
		Long hash = null;
	
		// The archive marker switches the exact lookup from urlhash to the archive entry's
		// urihash.
		if ( urlPattern.contains("?ArchiveEntry=") ) {
			archiveSearch = true;
		}
	
		CURL curl = new CURL(urlPattern);
	
		if ((urlPattern.length() > 0)) {
			if ( ( urlPattern.indexOf("%") < 0 && urlPattern.indexOf("_") < 0  ) ) {
				if ( curl.isValid() ) {
					hash = curl.getURLHash().longValue();
				}  else {
					return l;
				}
				isUrlHash = true;
				url = null;
			} else if ( curl.isValid() ) {
				String host = curl.getHostname();
	
				if ( (host.indexOf("%") < 0 && host.indexOf("_") < 0  )  ) {
					hash = curl.getHostHash().longValue();
					isUrlHash = false;
				}
			}
		}
		
		synchronized( this.connection ) {
			lockClose();
			try {
				StringBuilder b = new StringBuilder();
				// The outer join keeps URLs that have no archive rows; a non-null uristring
				// replaces urlstr below.
				b.append("select crawldate,httpcode,urlstr,uristring from %s.url left outer join %s.archivedata on urlhash=PARENTURIHASH WHERE ");
				// Both the columns and the bound pattern are lowercased, and backslash escapes the
				// wildcards.
				b.append( ( ( url != null ) ?  "( LOWER(urlstr) like ? escape '\\' OR LOWER(uristring) like ? escape '\\' ) " : " ") );
				b.append( ( (hash != null ) ?   ( ( url != null ) ? "AND " : "") + ( (isUrlHash) ? ( archiveSearch ? "urihash = ? " :  "urlhash = ? " ) : "hosthash = ? " ) : " ") );
				b.append("WITH UR");
	
				String st = b.toString();
	
				pstmt = this.connection.prepareStatement(st);
	
				// A maxRows of 0 or less leaves the row count unlimited.
				if ( maxRows > 0 ) {
					pstmt.setMaxRows(maxRows);
				}
	
				int index = 1;
	
				if ( url != null ) {
					pstmt.setString(index++, urlPattern.toLowerCase());
					pstmt.setString(index++, urlPattern.toLowerCase());
				}
	
				if (hash != null ) {
					pstmt.setLong(index++, hash);
				}
	
				if ( tracer.isLoggable(Level.FINER) ) {
					tracer.finer(st + " " + url + " " + hash + " " + isUrlHash );
				}
				rs = pstmt.executeQuery();
	
	
				int rowNum = 0;
	
				while (rs.next()) {
					String origUrl = rs.getString(3);
					String recUrl = rs.getString(4);
					if ( !rs.wasNull() ) {
						origUrl = recUrl;
					}
					URIStatus status = new URIStatus(origUrl,
							rs.getInt(2), rs.getInt(1) * 1000L);
	
					l.add(status);
					rowNum++;
				}
			} catch (SQLException e) {
				// Exceptions are not rethrown; the list built so far is returned.
				e.printStackTrace();
			} catch (Exception e) {
				Loggers.tracer.log(Level.WARNING, "", e);
			} finally {
				// This release pairs with the lockClose taken above.
				this.release();
				this.close(rs);
				this.close(pstmt);
			}
		}
	
		return l;
    }
	
    @Override
    protected boolean isClosed() {
    	// Reports closed when either connection is closed; monitorConnection is not checked.
    	return this.isClosed(connection) || this.isClosed(updateConnection);
    }
 
    /**
     * Counts the rows still holding the PRI_REFRESH marker; any exception yields -1.
     */
    public int countRefreshDoc() {
    	this.updateLastUsed();
    	
    	PreparedStatement p = null;
	    synchronized (monitorConnection) {
	    	try {
	    		p = monitorConnection.prepareStatement("SELECT COUNT(*) FROM %s.url WHERE recrawldate = " + PRI_REFRESH); //$NON-NLS-1$
	    		int count = this.getCount(p);
	    		
	    		if ( tracer.isLoggable(Level.FINE) ) {
					tracer.fine("countRefreshDoc " + count );
				}
	    		return count;
	    	} catch (Exception e1) { 
	    		if ( tracer.isLoggable(Level.FINE) ) {
					tracer.log(Level.FINE, "", e1 );
				}
	    		return -1;
		    } finally {
	    		this.close(p);
	    	}
	    }
    }
    
}
