/*
 * Takes URLs that users queue in an ADDURL table of a Derby database and marks matching rows of
 * the crawler's url table to be crawled again. On each cycle, _getInputURLs reads and deletes up
 * to 100 ADDURL rows and splits them into URL strings. A URL without '*' is handled at once: its
 * url row is reset, or inserted if missing, and its host's bucket is told about it. A URL with '*'
 * becomes a SQL LIKE pattern, and the matching hashes are queued to the inner BatchUpdater thread,
 * which applies them in batches on a second connection with auto-commit off. _clientInit must
 * first look up the ADDURL schema, prepare the statements and start the updater, in that order,
 * before cycles run.
 */
package com.ibm.es.wc.uf;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.WCSessionInfo;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.adm.PeriodicFeatureEnabledNotice;
import com.ibm.es.wc.err.scan.BatchClearWarning;
import com.ibm.es.wc.err.scan.BatchFillWarning;
import com.ibm.es.wc.err.scan.BatchIncompleteWarning;
import com.ibm.es.wc.err.scan.BatchRowFailedWarning;
import com.ibm.es.wc.err.uf.RevisitException;
import com.ibm.es.wc.err.uf.RevisitInitException;
import com.ibm.es.wc.err.uf.RevisitInvalidHostException;
import com.ibm.es.wc.err.uf.RevisitNoDLMasterTableException;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.req.RevisitURLRequest;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.th.WCQRunnableImpl;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.wc.util.UnixTime;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import com.ibm.es.oss.message.Codes;

/**
 * The Revisit URLs update feature.    
 */
public class RevisitURLsScanner extends WCRunnableImpl {

    /**
     * Class for a single logger used for the life of the class. 
     */
    private static Logger logger = LogManager.instance().getLogger(RevisitURLsScanner.class);

    /**
     * Name of this agent
     */
    private static final String s_agent = "Revisit URLs";

    /**
     * Names of the master table and the Derby columns. The master-table query in _checkMasterTable
     * spells ESADMIN.SCHEMAS out literally, and the result lookups use the column constants.
     */
    private static final String MASTER_SCHEMA = "ESADMIN";
    private static final String MASTER_TABLE = "SCHEMAS";
    private static final String MASTER_DB = MASTER_SCHEMA + "." + MASTER_TABLE;
    private static final String ADDURL_TABLE = "ADDURL";
    private static final String DERBY_COLUMN_COLID = "COLID";
    private static final String DERBY_COLUMN_CRWLID = "CRWLID";
    private static final String DERBY_COLUMN_SCHEMANAME = "SCHEMANAME";
    private static final String DERBY_COLUMN_URLS = "URLS";

    /**
     * Lazily created singleton guarded by s_instanceLock; the constructor can throw
     * WebCrawlerException, so the instance stays null if creation fails.
     */
    private static RevisitURLsScanner s_instance = null;
    private static Object s_instanceLock = new Object();

    /**
     * @return the Singleton instance of this class
     * @throws WebCrawlerException
     */
    public static RevisitURLsScanner instance() throws WebCrawlerException {
        // The null check and the construction happen under one lock, so concurrent first callers
        // create only one instance.
        synchronized (s_instanceLock) {
            if (s_instance == null) {
                s_instance = new RevisitURLsScanner();
            }
        }
        return s_instance;
    }

    /**
     * Create the instance
     * @throws WebCrawlerException
     */
    private RevisitURLsScanner() throws WebCrawlerException {

        // The first forced GC is due GC_INTERVAL (6 hours) after construction. A null schema makes
        // the first _checkMasterTable query the master table.
        super(s_agent);
        m_schemaForAddURL = null;
        setElapsedTime(System.currentTimeMillis() + GC_INTERVAL);
    }

    /**
     * The client initialize method, called automatically durring the init phase
     * of the client life cycle
     * @throws Exception
     */
    public void _clientInit() throws Exception {

        final int fid = 1073743730;

        // _checkMasterTable opens the Derby connection and, if a master row exists, caches the
        // schema. Its false result is ignored here because _getInputURLs retries it on every
        // cycle. Statements must exist before the updater thread starts, since the thread uses
        // m_updateURLBatchedStatement.
        _assignThread("Ant", s_agent);

        _checkMasterTable();
        _initDBStatements();
        _initUpdaterThread();

        // Starting with no entries makes the first cycle sleep for the full revisit interval
        // before scanning.
        setEntries(false);

        logger.info(new PeriodicFeatureEnabledNotice(fid, s_agent, Config.instance().getRevisitInterval()).getCrawlerMessage());
    }

    /**
     * The client will run this method each time the runlevel indicates to do
     * so.  The run core is where each cycle of the feature may proform it's
     * operations.
     * @throws Exception
     */
    public void _clientRunCore() throws Exception {

        final int fid = 1073743731;
        String urlString = "";

        try {
            // isEntries is true only when the previous cycle read some URLs, so a busy ADDURL
            // table is drained cycle after cycle without sleeping. The interval is in seconds; for
            // example, 300 sleeps 300000 ms.
            if (!isEntries()) {
                _setSubRunLevel("Sleeping");
                Thread.sleep(Config.instance().getRevisitInterval() * 1000L);
                _setSubRunLevel("Scanning");
            }

            // Under low memory the cycle ends before any ADDURL rows are read and deleted, so they
            // wait for a later cycle.
            if (OOM.isOOM()) {
                return;
            }

            // The rows behind these URLs are already deleted and committed, so a failure later in
            // this loop does not bring them back.
            ArrayList urlStrings = _getInputURLs();

            if (!urlStrings.isEmpty()) {

                setEntries(true);
                for (int j = 0; j < urlStrings.size(); j++) {
                    urlString = (String) urlStrings.get(j);
                    if (OOM.isOOM()) {
                        return;
                    }
                    // A URL without '*' is matched by its exact hash. An invalid URL, or one for
                    // which no bucket can be made, is only logged, and the loop moves on to the
                    // next URL.
                    if (urlString.indexOf('*') < 0) {
                        CURL curl = new CURL(urlString);
                        if (!curl.isValid()) {
                            logger.error(new RevisitInvalidHostException(fid, curl).getCrawlerMessage());
                        } else {
                            Bucket bucket = BucketManager.instance().bucketForURL(curl);
                            if (bucket == null) {
                                logger.error(new GenericException(fid, "Revisit URL: can't create bucket for " + curl).getCrawlerMessage());
                            } else {
                                // Here we need to check the tables to see if the requested URL exists.
                                // It might not exist because:
                                // 1. It might be the seed for a site that has so far only been discovered; or
                                // 2. It might be the seed for a site which has never been heard of.
                                _markSingleURLForRevisit(curl);
                            }
                        }
                    } else {
                        String urlPattern = _createURLPattern(urlString);
                        _markURLsForRevisitByPattern(urlPattern);
                    }
                }

            } else {
                setEntries(false);
            }

            // Runs only after a cycle that completed, including one that read no URLs, so the GC
            // check still runs while the table is idle.
            _forceGC();

            return;

        } catch (InterruptedException ie) {
            // Restores the interrupt flag that Thread.sleep cleared, so the caller can see the
            // interrupt.
            Thread.currentThread().interrupt() ;
            return;
        } catch (Exception e) {
            // Any other failure ends this cycle; the remaining URLs from the batch are not
            // processed. urlString names the URL being handled, or is empty if the failure
            // happened before the loop.
            logger.error(new RevisitException(fid, e, urlString).getCrawlerMessage());
        } catch (java.lang.Throwable t) {
            throw t;
        }
    }

    /**
     * The client clean up method, called automatically durring the release phase
     * of the client life cycle.
     * @throws Exception
     */
    protected void _clientRelease() throws Exception {

        final int fid = 1073744414;

        try {
            // Only the Derby connection is closed here; a close failure is logged and not
            // rethrown.
            if (m_dertyNetConnection != null)
                m_dertyNetConnection.close();
        } catch (SQLException sqle) {
            GenericException ge = new GenericException(fid, "Failed to close", sqle);
            logger.error(ge.getCrawlerMessage());
        }
    }

    private void _markSingleURLForRevisit(CURL curl)
        throws InterruptedException, SQLException, WebCrawlerException {

        final int fid = 1073743733;

        try { 
            
           // Has this URL been enqueued in the past? 
            m_checkURLStatement.setLong(1, curl.getURLHash().longValue());
            // The lookup is by URL hash, so an existing row for the same hash leads to an update
            // rather than a duplicate insert.
            ResultSet rs = m_checkURLStatement.executeQuery();
            boolean exist = rs.next();
            rs.close();
            if (exist) {
                _updateSingleURLForRevisit(curl);
            } else {        
                _insertSingleURLForRevisit(curl);
            }
        } catch (SQLException sqle) {
            Object[] params = {
                "URL", 
                String.valueOf(sqle.getErrorCode()), 
                String.valueOf(sqle.getSQLState()) };
            Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
            logger.error(msg);
            WebCrawlerException wce = new WebCrawlerException(msg);
            Ant.instance().getAntStatus().addMessageStatus(wce);        
            Ant.instance().requestStop();
            throw(sqle);
        }

    }
        
    private void _insertSingleURLForRevisit(CURL curl)
        throws InterruptedException, SQLException, WebCrawlerException {

        final int fid = 1073743733;

        try {    
           // Parameter order follows the column list built in _initDBStatements: hosthash,
           // urlhash, discoverer, creationdate, urlstr, and recrawldate only in crawl-order mode.
           m_insertURLStatement.setLong(1, curl.getHostHash().longValue());
            
           m_insertURLStatement.setLong(2, curl.getURLHash().longValue());
           // A discoverer of 0 and a creation date of now fill the row for a URL the crawler has
           // never seen.
           m_insertURLStatement.setLong(3, 0);
           m_insertURLStatement.setInt(4, UnixTime.now());
           m_insertURLStatement.setString(5, curl.toString());
           // The sixth parameter exists only in the crawl-order form of the insert, so it must be
           // bound only when that form was prepared.
           if( Config.instance().getCrawlOrder() ) {
               m_insertURLStatement.setLong(6, -1);
           }
           m_insertURLStatement.executeUpdate();
           // After the row is written, the host's bucket gets a most-recent next crawl date of 0
           // and a stopCrawl call, for this host only.
           BucketManager.instance().updateMostRecentNextCrawlDate(curl.getHostHash(), 0);
           BucketManager.instance().stopCrawl(curl.getHostHash());
           _auditlog("Revisit: marked single URL for insert " + curl, fid);
        } catch (SQLException sqle) {
            Object[] params = {
                "URL", 
                String.valueOf(sqle.getErrorCode()), 
                String.valueOf(sqle.getSQLState()) };
            Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
            logger.error(msg);
            WebCrawlerException wce = new WebCrawlerException(msg);
            Ant.instance().getAntStatus().addMessageStatus(wce);        
            Ant.instance().requestStop();
            throw(sqle);
        }
        
    }
        

    private void _updateSingleURLForRevisit(CURL curl)
        throws InterruptedException, SQLException, WebCrawlerException {

        final int fid = 1073743733;

        try {    
            // This single-row update resets crawldate, recrawldate and fingerprint for the one URL
            // hash, and then informs that host's bucket the same way the insert does.
            m_updateURLStatement.setLong(1, curl.getURLHash().longValue());
            m_updateURLStatement.executeUpdate();
            BucketManager.instance().updateMostRecentNextCrawlDate(curl.getHostHash(), 0);
            BucketManager.instance().stopCrawl(curl.getHostHash());
            _auditlog("Revisit: marked single URL for update " + curl, fid);
        } catch (SQLException sqle) {
            Object[] params = {
                "URL", 
                String.valueOf(sqle.getErrorCode()), 
                String.valueOf(sqle.getSQLState()) };
            Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
            logger.error(msg);
            WebCrawlerException wce = new WebCrawlerException(msg);
            Ant.instance().getAntStatus().addMessageStatus(wce);        
            Ant.instance().requestStop();
            throw(sqle);
        }
    
    }
        
    public void _markURLsForRevisitByPattern(String urlPattern)
        throws InterruptedException, SQLException, WebCrawlerException {

        // WITH UR asks DB2 for uncommitted-read isolation, so the LIKE scan does not wait on rows
        // locked by the crawler. A new statement is built on every call and closed in the finally
        // block.
        String s = "SELECT urlhash FROM %s.url WHERE urlstr LIKE ? WITH UR";
        DBStatement selectDBS = null;

        try {
            selectDBS = new DBStatement(s, s_dbConnection);
            selectDBS.setString(1, urlPattern);
            ResultSet rs = selectDBS.executeQuery();
            while(rs.next()) {
                long l = rs.getLong(1);
                // A null or zero hash is skipped, because 0 cannot identify a url row to reset.
                if(rs.wasNull() || l == 0) {
                    continue;
                }
                // Each hash goes onto the updater's queue and not into SQL here. The rows change
                // only when BatchUpdater flushes a batch.
                m_batchUpdater.enqueueRequest(new RevisitURLRequest(l));
            }
        } finally {
            try { 
                if( selectDBS != null ) selectDBS.close(); 
            } catch(Exception e) { /* nop */ }
            selectDBS = null; 
        }
    }

    private ArrayList<String> _getInputURLs()
        throws InterruptedException, SQLException, WebCrawlerException {

        ArrayList<String> listOfEffectiveURL = new ArrayList<String>();

        // With no master row for this collection and crawler there is no schema to read from, so
        // the cycle sees an empty list and sleeps next time.
        if(!_checkMasterTable()) {
            return listOfEffectiveURL;
        }

        PreparedStatement selectPstmt = null;
        ResultSet rs = null;

        try {            
            selectPstmt = m_dertyNetConnection.prepareStatement(
                    selectForUpdateStatement,
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_UPDATABLE);
            // At most SELECT_LIMITS (100) ADDURL rows are taken per cycle; the rest stay for the
            // following cycles.
            selectPstmt.setMaxRows(SELECT_LIMITS);
            selectPstmt.clearParameters();

            rs = selectPstmt.executeQuery();

            while(rs.next()) {                
                String rawURIString = rs.getString(DERBY_COLUMN_URLS);
                // Rows are deleted before their content is checked, so null or blank rows are
                // removed as well and are not read again.
                rs.deleteRow();
                if(rawURIString == null) {
                    continue;
                }
                rawURIString = rawURIString.trim();
                if(rawURIString.length() == 0) {
                    continue;
                }
                // Split on runs of white space (spaces, tabs and newlines)
                String[] sa = rawURIString.split("[\r\n \t]+", -1);
                if(sa == null || sa.length == 0) {
                    continue;
                }
                for (int j=0; j<sa.length; j++) {
                    String url = sa[j].trim();
                    if(url.length() == 0 ) {
                        continue;
                    }
                    listOfEffectiveURL.add(url);
                }
            } 
            // The commit makes the deletions permanent. On a SQLException the rollback restores
            // every row read in this cycle, and the exception reaches _clientRunCore.
            m_dertyNetConnection.commit();
        } catch(SQLException sqle) {
            sqle.printStackTrace();      
            m_dertyNetConnection.rollback();
            throw sqle;
        } finally {            
            try { if(rs != null) rs.close(); } catch (SQLException sqle) { /* nop */ }
            try { if(selectPstmt != null) selectPstmt.close(); } catch (SQLException sqle) { /* nop */ }
        }
        return listOfEffectiveURL;
    }

    public class BatchUpdater extends WCQRunnableImpl {
        private static final String s_iagent = "RUBU";
        public BatchUpdater() throws WebCrawlerException {
            super(s_iagent);
        }
        public void configure() {
            // Sets the queue sizes; _initUpdaterThread calls this before init and start.
            _setQueueSizes(new int[] {200, 1});
        }
        public void _clientInit() throws Exception {
            _assignThread("Ant", s_iagent);
            // The 5-second queue timeout is what lets _processTimeout flush a batch smaller than
            // SELECT_LIMITS.
            _setQueueTimeoutSec(5);
        }

        private LinkedList<WCRequest> m_waitingHashes = new LinkedList<WCRequest>();

        protected void _processRequest(WCRequest r) throws Exception {
            // Requests pile up until SELECT_LIMITS (100) are waiting. The 100th triggers one batch
            // execution of all of them.
            m_waitingHashes.add(r);
            if(m_waitingHashes.size() >= SELECT_LIMITS) {
                _processWaitingHashes();
            }
        }

        protected void _processTimeout() throws Exception {
            // Flushes whatever partial batch is waiting, so fewer than 100 queued hashes are still
            // applied.
            if(m_waitingHashes.size() > 0) {
                _processWaitingHashes();
            }
        }

        private void _processWaitingHashes() throws Exception {
            final int fid = 1073743747;
            int attempting = 0;
            // The pending list is swapped for a new one before the batch is built, so requests
            // added later start a fresh list.
            LinkedList list = m_waitingHashes;
            m_waitingHashes = new LinkedList<WCRequest>();
            try {
                m_updateURLBatchedStatement.clearBatch();
            } catch(SQLException se) {
                logger.warn(new BatchClearWarning(fid, s_iagent, se).getCrawlerMessage());
            }
            // Drains the swapped list into the batch until removeFirst throws
            // NoSuchElementException at the end. A hash that fails to bind is already removed, so
            // it is warned about and skipped, not retried. attempting counts only the hashes
            // added.
            while(!OOM.isOOM()) {
                try {
                    RevisitURLRequest r = (RevisitURLRequest)list.removeFirst();
                    m_updateURLBatchedStatement.setLong(1, r.getHash());

                    m_updateURLBatchedStatement.addBatch();
                    attempting++;
                } catch(NoSuchElementException expected) {
                    break;
                } catch(SQLException se) {
                    logger.warn(new BatchFillWarning(fid, s_iagent, se).getCrawlerMessage());
                    continue;
                }
            }
            // If memory ran low while filling, the batch is not executed, and hashes already taken
            // from the list are not applied.
            if(OOM.isOOM()) {
                return;
            }
            boolean error = false;
            try {
                // executeBatch returns one count per statement. A length other than attempting is
                // logged as an incomplete batch, and only the first min(count) entries are checked
                // below.
                int[] counts = m_updateURLBatchedStatement.executeBatch();
                int count = (counts == null) ? 0 : counts.length;
                if(count != attempting) {
                    logger.warn(new BatchIncompleteWarning(fid, s_iagent, attempting, count).getCrawlerMessage());
                } else {
                    logger.info(new GenericException(fid, "Revisit: marked " + count + " URLs").getCrawlerMessage());
                }
                for(int j = 0; j < count; j++) {
                    // SUCCESS_NO_INFO is a normal negative result. Only EXECUTE_FAILED counts as a
                    // failure, is warned about once per batch, and asks Ant to stop.
                    if(counts[j] < 0 &&
                        counts[j] != PreparedStatement.SUCCESS_NO_INFO) {
                        if(counts[j] == PreparedStatement.EXECUTE_FAILED) {
                            if(error == false) {
                                logger.warn(new BatchRowFailedWarning(fid, s_iagent).getCrawlerMessage());
                            }
                            error = true;
                            // Don't let things continue if errors are occurring.
                            Ant.instance().requestStop();
                        }
                    }
                }
            } catch(SQLException se) {
                // A failure of the whole batch is recorded in the Ant status and stops the
                // crawler, and the finally block still runs.
                BatchRowFailedWarning brfw = new BatchRowFailedWarning(fid, s_iagent, se);
                logger.warn(brfw.getCrawlerMessage());
                error = true;
                // Don't let things continue if errors are occurring.
                Ant.instance().getAntStatus().addMessageStatus(brfw);        
                Ant.instance().requestStop();
                return;
            } finally {
                // The commit on the auto-commit-off connection runs on success and on failure, and
                // its errors are ignored. The batch carries no host hashes, so every bucket gets
                // next crawl date 0 and stopCrawl(null) is called.
                try { s_dbConnectionMC.commit(); } catch(Exception e) {}
                // We don't know which hosts that been updated. So update them all.
                BucketManager.instance().updateMostRecentNextCrawlDateForAllBucket(0);
                BucketManager.instance().stopCrawl(null);
            }
        }
    }

    /**
    * Creates, configures and starts the batch updater thread.
    * @throws WebCrawlerException
    */
    private void _initUpdaterThread() throws WebCrawlerException {
        // The order is construct, configure, init, start, so the queue sizes are set before the
        // thread initializes and runs.
        m_batchUpdater = new BatchUpdater();
        ((BatchUpdater)m_batchUpdater).configure();
        m_batchUpdater.init();
        m_batchUpdater.start();
    }

    private void _initDBStatements() throws WebCrawlerException {
        final int fid = 1073743741;
        // The connections are static, so statements are prepared only once per JVM. A repeated
        // call returns early.
        if (s_dbConnection != null)
            return;
        try {
            //
            // Create the connections and statements
            //
            s_dbConnection = DBConnectionManager.instance().createConnection("RevisitAuto");
            // Single-URL statements use the first connection. The batch statement uses this second
            // connection with auto-commit off, which BatchUpdater commits after each batch.
            s_dbConnectionMC = DBConnectionManager.instance().createConnection("RevisitManual");
            s_dbConnectionMC.setAutoCommit(false);
            StringBuffer sb = new StringBuffer();
            sb.delete(0, sb.length());
            sb.append("SELECT " +
                        "urlhash " +
                        "FROM %s.url " +
                        "WHERE " +
                        "urlhash=?");
            m_checkURLStatement = new DBStatement(sb.toString(), s_dbConnection);

            sb.delete(0, sb.length());
            sb.append("INSERT INTO %s.url");
            // In crawl-order mode the insert has a sixth column, recrawldate, bound to -1 by
            // _insertSingleURLForRevisit. Otherwise it has five parameters.
            if( Config.instance().getCrawlOrder() ) {
                sb.append(" (hosthash,urlhash,discoverer,creationdate,urlstr,recrawldate)");
                sb.append(" VALUES (?,?,?,?,?,?)");
            } else {
                sb.append(" (hosthash,urlhash,discoverer,creationdate,urlstr)");
                sb.append(" VALUES (?,?,?,?,?)");
            }
            m_insertURLStatement = new DBStatement(sb.toString(), s_dbConnection);

            // initialize statement for setting all crawl fields to null for a affected URL
            // also set fingerprint to 0

            sb.delete(0, sb.length());
            sb.append("UPDATE %s.url");
            // Reset values: crawldate and fingerprint are cleared; recrawldate is -1 in
            // crawl-order mode, otherwise null. The batched form below repeats the same SQL on the
            // other connection.
            if( Config.instance().getCrawlOrder() ) {
                sb.append(" set crawldate = null, recrawldate = -1, fingerprint = 0");
            } else {
                sb.append(" set crawldate = null, recrawldate = null, fingerprint = 0");
            }
            sb.append(" where urlhash = ?");
            m_updateURLStatement = new DBStatement(sb.toString(), s_dbConnection);

            // batched form
            sb.delete(0, sb.length());
            sb.append("UPDATE %s.url");
            if( Config.instance().getCrawlOrder() ) {
                sb.append(" set crawldate = null, recrawldate = -1, fingerprint = 0");
            } else {
                sb.append(" set crawldate = null, recrawldate = null, fingerprint = 0");
            }
            sb.append(" where urlhash = ?");
            // Any failure while creating connections or statements is wrapped in
            // RevisitInitException and stops _clientInit.
            m_updateURLBatchedStatement = new DBStatement(sb.toString(), s_dbConnectionMC);

        } catch (Exception e) {
            throw new RevisitInitException(fid, e);
        }
    }

    static DBConnection s_dbConnection = null;
    static DBConnection s_dbConnectionMC = null;
    DBStatement m_checkURLStatement;
    DBStatement m_insertURLStatement;
    DBStatement m_updateURLStatement;
    DBStatement m_updateURLBatchedStatement;
    WCQRunnableImpl m_batchUpdater;

    /**
     * Caps both the ADDURL rows read per cycle and the number of hashes per executed batch.
     */
    private static final int SELECT_LIMITS = 100;

    private String selectForUpdateStatement;
    private String m_schemaForAddURL;
    private Connection m_dertyNetConnection = null;
    /**
     * True when the last cycle read at least one URL; it decides whether the next cycle sleeps.
     */
    private boolean isEntries;
    /**
     * Holds the time in milliseconds when the next forced GC is due, not an elapsed duration.
     */
    private long elapsedTime;

    /**
     * 6 hours = 6 × 3600 × 1000 = 21600000 ms.
     */
    private static final long GC_INTERVAL = 21600000; //6h

    private boolean _checkMasterTable() throws WebCrawlerException {
        
        // Once a schema has been found it is cached, and later calls skip the query and connection
        // setup.
        if(m_schemaForAddURL != null) {
            return true; // already existed.
        }

        final int fid = 1073744392;
        boolean rc = false;
        WCSessionInfo wcsInfo = WCSessionInfo.instance();
        String dbName = wcsInfo.getAddURLDBName();
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            Class.forName("org.apache.derby.jdbc.ClientDriver");
            // The Derby connection is opened once with auto-commit off, so the reads and deletes
            // in _getInputURLs form one transaction.
            if( m_dertyNetConnection == null ) {
                m_dertyNetConnection = DriverManager.getConnection(dbName);
                m_dertyNetConnection.setAutoCommit(false);
            }
            pstmt = m_dertyNetConnection.prepareStatement(
                    "SELECT SCHEMANAME FROM ESADMIN.SCHEMAS WHERE COLID=? AND CRWLID=?");
            pstmt.clearParameters();
            pstmt.setString(1, wcsInfo.getColID());
            pstmt.setString(2, wcsInfo.getCrawlerID());
            rs = pstmt.executeQuery();
            // Only the first matching row is used. With no row the schema stays null, rc stays
            // false, and the next call queries again.
            if(rs.next()) {
                m_schemaForAddURL = rs.getString(DERBY_COLUMN_SCHEMANAME);
                _prepareSQLForAddURLonDerby();
                rc = true;
            }
            // Commit ends the read transaction opened by the lookup on the auto-commit-off
            // connection.
            m_dertyNetConnection.commit();
        } catch (SQLException sqle) {
            Object[] params = {
                "URL", 
                String.valueOf(sqle.getErrorCode()), 
                String.valueOf(sqle.getSQLState()) };
            Message msg = new Message(fid, Codes.ES_ERR_WC_DERBY_ERROR, params, sqle);
            logger.error(msg);
            WebCrawlerException wce = new WebCrawlerException(msg);
            Ant.instance().getAntStatus().addMessageStatus(wce);        
            Ant.instance().requestStop();
            // A SQL failure or a missing driver class stops the crawler and is rethrown as
            // RevisitNoDLMasterTableException.
            throw new RevisitNoDLMasterTableException(fid, sqle);
        } catch (ClassNotFoundException cnfe) {
            RevisitNoDLMasterTableException wce = 
                    new RevisitNoDLMasterTableException(fid, cnfe);
            logger.error(wce.getCrawlerMessage());
            Ant.instance().getAntStatus().addMessageStatus(wce);        
            Ant.instance().requestStop();
            throw wce;
        } finally {
            try { if(rs != null) rs.close(); } catch (SQLException sqle) { /* nop */ }
            try { if(pstmt != null) pstmt.close(); } catch (SQLException sqle) { /* nop */ }
        }
        return rc;
    }

    /**
     * The Prepare the sql for ADDURL table in Dereby.
     */
    private void _prepareSQLForAddURLonDerby() {        
        // For a schema "S1" the stored query is "SELECT URLS FROM S1.ADDURL".
        StringBuffer sb = new StringBuffer();
        sb.delete(0, sb.length());
        sb.append("SELECT " + DERBY_COLUMN_URLS + " FROM " + m_schemaForAddURL + "." + ADDURL_TABLE);
        selectForUpdateStatement = sb.toString();
    }

    /*
     * <pre>
     * This method creates a DB2 SQL "like" operator pattern from a regular-like string, like as follows.
     * mapping:
     *    original string ----> pattern for DB like operator or it self.
     *      http://*         ----> http://%
     *      http://*a*       ----> http://%a%
     *      *                ----> %://% 
     *      http             ----> %://http
     * </pre>
     */
    private String _createURLPattern(String urlString) {
        String resString = null;
        // Every '*' becomes the LIKE wildcard '%'. Input with no "://" gets "%://" in front, so
        // any protocol matches.
        resString = urlString.replaceAll("\\*", "%");
        int indexOfProtocol = resString.indexOf("://");
        if( indexOfProtocol == -1 ) {
            resString = "%://" + resString;
        }        
        indexOfProtocol = resString.indexOf("://");
        int indexOfPort = resString.lastIndexOf(":");
        if( indexOfProtocol != indexOfPort ) {
            return resString;
        }    
        String tmpString = resString.substring(indexOfProtocol + "://".length()); 
        int posSlash = tmpString.indexOf("/");
        if( posSlash != -1 ) {
            StringBuffer sb = new StringBuffer(256) ;
            sb.append(resString.substring(0, indexOfProtocol+"://".length()));
            sb.append(tmpString.substring(0, posSlash));
            sb.append(":%");
            sb.append(tmpString.substring(posSlash));
            return new String(sb);
        }
        return resString;
    }

    /**
     * Read at the top of each cycle to decide whether to sleep.
     */
    public boolean isEntries() {
        return isEntries;
    }

    public void setEntries(boolean b) {
        isEntries = b;
    }

    /**
     * Just for a simple debug 
     */
    public static void main(String args[]) {
        try {
            // Prints each sample with its pattern. It goes through instance(), so it constructs
            // the scanner but calls no init method.
            String[] urls = new String[] {
                "http://www.crawl.example*",
                "http://www.crawl.example/*",
                "http://www.crawl.example/public*",
                "http://www.crawl.example:80/public*",
                "*/public",
                "*/public*",
                "*:80/public*",
                "*:80/public*"
                };
            RevisitURLsScanner obj = RevisitURLsScanner.instance();
            
            for( int i=0; i<urls.length; i++ ) {
                System.out.println("org[" + i + "]:" + urls[i]);
                System.out.println("res[" + i + "]:" + obj._createURLPattern(urls[i]))   ;
            }
        } catch(Throwable t) {
             t.printStackTrace();
        }
    }

    private long getElapsedTime() {
        return elapsedTime;
    }

    private void setElapsedTime(long et) {
        elapsedTime = et;
    }

    private void _forceGC() {
        final int fid = 1073744581;
        final long now = System.currentTimeMillis();

        // Runs at most once per GC_INTERVAL. The next deadline is measured from the start of this
        // call, not from when the GC finished.
        if( getElapsedTime() < now) {
            long bfm = Runtime.getRuntime().freeMemory();
            long btm = Runtime.getRuntime().totalMemory();
            long stime = System.currentTimeMillis();
            System.gc();
            long etime = System.currentTimeMillis();
            long afm = Runtime.getRuntime().freeMemory();
            long atm = Runtime.getRuntime().totalMemory();
            setElapsedTime(now + GC_INTERVAL);
            StringBuffer sb = new StringBuffer(64);
            // The audit text is "Mem:" followed by free/total before, free/total after, and the GC
            // time in ms.
            sb.append("Mem:").append(bfm).append("/").append(btm).append(":").append(afm).append("/").append(atm).append(":").append(etime-stime);
            _auditlog(sb.toString(), fid);
        }
    }

    private static void _auditlog(String text, int fid) { 
        // Audit messages all use the general audit code; fid tells the caller apart.
        Message msg = new Message(fid, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, text);
        logger.audit(msg);
    }
}
