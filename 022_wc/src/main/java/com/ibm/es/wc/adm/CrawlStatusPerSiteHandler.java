package com.ibm.es.wc.adm;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.XMLTagger;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.TimeoutException;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.smtp.WCMailer;
import com.ibm.es.wc.th.WCQRunnableImpl;
import com.ibm.es.wc.util.Hash64;
import com.ibm.es.wc.util.UnixTime;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.ListIterator;
import com.ibm.es.oss.message.Codes;

/**
* A handler for the Report CrawlStatusPerSite API.
*/

public class CrawlStatusPerSiteHandler
    extends WCQRunnableImpl
{
    private static Logger logger = LogManager.instance()
        .getLogger(CrawlStatusPerSiteHandler.class); 

/**
* Construct the single instance of this Report status request handler.
*
* @exception Exception If a problem is encountered creating the "RepCSPS" 
*    thread.
*/

    public CrawlStatusPerSiteHandler()
        throws Exception
    {
        super("RepCSPS");
        _setQueueSizes(new int[] { 10 });
    }

/**
* Assign to the calling thread (named "RepCSPS") servicing
* <em>StatusRequests</em>. 
*
* @exception Exception If a problem is encountered assigning the client thread
*/

    public void _clientInit()
        throws Exception
    {
        _assignThread("Ant", "RepCSPS");
    }


/**
* Execute a Crawl Status Per Site Report. URL and host information is
* retrieved from the database.
*
* This does not return until the entire list is retrieved and the results 
* passed off for sending via email.
*
* @param   wcr The status request to be processed. It gives the maximum
*    number of hosts, the selected columns, the sort column, the results
*    file and the email address to notify.
*/

    public void _processRequest(WCRequest wcr)
        throws Exception
    {
        StatusRequest request = (StatusRequest) wcr;
        String opName = "CrawlStatusPerSite:" + request;
        Message msg = new Message(1073741933, Codes.ES_INFO_WC_OPERATION_STARTING,
                                  opName);
        logger.info(msg);
        FileOutputStream fos = null;
        PrintWriter pw = null;
        LinkedList resultsHashList = new LinkedList();
        LinkedList resultsHostList = new LinkedList();
        HashMap lookupHash = new HashMap();   // key = Hash64, value = int[4]
        HashMap lookupHost = new HashMap();  // key = String, value = int[4]
        // Index i stands for selection bit 1 << i: 0=discovered, 1=overdue, 2=crawled,
        // 3=uncrawled.
        boolean[] didQuery = new boolean[] { false, false, false, false };

        try
        {
            ArgCheck.nonnullArg(1073741933, "Crawl Status request",
                                request);

            // false opens the file for overwriting, so an earlier report in the same file is
            // replaced.
            fos = new FileOutputStream(request.m_resultsFile, false);
            pw = new PrintWriter(fos);
            
            pw.println("<?xml version=\"1.0\"?>");

            // sortBy determines which count is retrieved in the first
            // query; that query also fixes the order of the host list.
            // DiscoveredURLs, OverdueURLs and CrawledURLs counts are then
            // retrieved by further queries.  UncrawledURLs is calculated
            // from discovered and crawled counts unless it was queried.
            // Bits: 1=discovered, 2=overdue, 4=crawled, 8=uncrawled

            DBStatement dbs = null;

            try
            {
                String stmt = null;
                // The slot is the bit position of sortBy, so 1->0, 2->1, 4->2, 8->3.
                int ctIx = 0;  // count goes in 1st slot

                if (request.m_sortBy == 1)   // urls total count per host
                {
                    stmt = S_GET_DISCOVERED_COUNTS_SQLSTR;
                    ctIx = 0; // count goes in 1st slot
                }
                else if (request.m_sortBy == 2) // overdue count per host
                {
                    if (Config.instance().getCrawlOrder())
                        stmt = S_GET_OVERDUE_COUNTS_SQLSTR_WITH_CRAWLORDER;
                    else
                        stmt = S_GET_OVERDUE_COUNTS_SQLSTR;

                    ctIx = 1; // count goes in 2nd slot
                }
                else if (request.m_sortBy == 4) // crawled count per host
                {
                    stmt = S_GET_CRAWLED_COUNTS_SQLSTR;

                    ctIx = 2; // count goes in 3rd slot
                }
                else if (request.m_sortBy == 8) // uncrawled count per host
                {
                    stmt = S_GET_UNCRAWLED_COUNTS_SQLSTR;

                    ctIx = 3; // count goes in 4th slot
                }

                // Descending order plus setMaxRows keeps only the top hosts by the sort count.
                // This first query alone decides which hosts appear and in what order. The later
                // queries only fill in counts for those hosts.
                stmt += " ORDER BY ct DESC ";
                stmt += " WITH UR ";

                dbs = new DBStatement(stmt, _getDBConnection());

                // Only the overdue statements have a parameter, the "recrawldate < ?" bound, so
                // only they get the current Unix time bound.
                if (ctIx == 1)
                {
                    dbs.setInt(1, UnixTime.now());
                }

                // A maxResults of zero or less means no row limit.
                if (request.m_maxResults > 0)
                {
                    dbs.setMaxRows(request.m_maxResults);
                }

                ResultSet rs = dbs.executeQuery();

                while (rs.next() == true)
                {
                    Hash64 h64 = new Hash64(rs.getLong(1));

                    int[] r = new int[] { 0, 0, 0, 0 };
                    r[ctIx] = rs.getInt(2);

                    // A null count is stored as 0 rather than whatever getInt returned.
                    if (rs.wasNull())
                    {
                        r[ctIx] = 0;
                    }

                    resultsHashList.add(h64);
                    lookupHash.put(h64, r);
                    // the map alone doesn't preserve order, so keep the list
                }

                // Marking this slot stops the loop below from repeating the first query.
                didQuery[ctIx] = true;
            }
            finally
            {
                if (dbs != null)
                {
                    try
                    {
                        dbs.close();
                    }
                    catch (Exception e)
                    {
                        // do nothing
                    }

                    dbs = null;
                }
            }

            // do remaining queries for remaining counts.

            for (int ctIx=0; ctIx<4; ctIx++)
            {
                if (didQuery[ctIx] == true)
                    continue;

                // Uncrawled is not queried when discovered and crawled counts are both present,
                // because it is derived from them when written. Given the loop order, didQuery[3]
                // is true only when sortBy was 8.
                if (ctIx == 3 && 
                    didQuery[0] == true && didQuery[2] == true) // total & crawled
                    continue;

                try
                {
                    String stmt = null;

                    if (ctIx == 0)
                    {
                        stmt = S_GET_DISCOVERED_COUNTS_SQLSTR;
                    }
                    else if (ctIx == 1)
                    {
                        if (Config.instance().getCrawlOrder())
                            stmt = S_GET_OVERDUE_COUNTS_SQLSTR_WITH_CRAWLORDER;
                        else
                            stmt = S_GET_OVERDUE_COUNTS_SQLSTR;
                    }
                    else if (ctIx == 2)
                    {
                        stmt = S_GET_CRAWLED_COUNTS_SQLSTR;
                    }
                    else if (ctIx == 3)
                    {
                        stmt = S_GET_UNCRAWLED_COUNTS_SQLSTR;
                    }

                    // The statement strings end in a space, so the isolation clause can be
                    // appended directly.
                    stmt += "WITH UR";

                    dbs = new DBStatement(stmt, _getDBConnection());

                    // Same parameter binding as the first query; the other statements take no
                    // parameters.
                    if (ctIx == 1)
                    {
                        dbs.setInt(1, UnixTime.now());
                    }

                    ResultSet rs = dbs.executeQuery();

                    while (rs.next() == true)
                    {
                        Hash64 h64 = new Hash64(rs.getLong(1));
                        // Hosts missing from the first query are ignored here. They may have been
                        // cut off by the row limit or had no rows for the sort criterion, for
                        // example no overdue URLs when sorting by overdue.
                        int[] r = (int[]) lookupHash.get(h64);

                        if (r != null)
                        {
                            // Fills this count's slot in the same int[4] array created by the
                            // first query, so all four counts stay together per host.
                            r[ctIx] = rs.getInt(2);

                            if (rs.wasNull())
                            {
                                r[ctIx] = 0;
                            }
                        }
                    }

                    didQuery[ctIx] = true;
                }
                finally
                {
                    if (dbs != null)
                    {
                        try
                        {
                            dbs.close();
                        }
                        catch (Exception e)
                        {
                            // do nothing
                        }

                        dbs = null;
                    }
                }
            }
            
            // create host list from the hosthashes collected
            
            ListIterator it = resultsHashList.listIterator();

            while (it != null && it.hasNext())
            {
                Hash64 h64 = (Hash64) it.next();
                // Hashes with no bucket are logged and dropped. The written list can therefore be
                // shorter than the rows returned.
                Bucket b = BucketManager.instance().bucketForHostHash(h64);

                if (b == null)
                {
                    msg = new Message(1073741933, Codes.ES_ERR_WC_GENERIC_ERROR,
                                      "CrawlStatusPerSite unknown host " + h64);
                    logger.warn(msg);
                    continue;
                }

                // From here on, hosts are keyed by "hostname:port", and the count arrays move over
                // to that key.
                String hostname = b.getHostname() + ":" + b.getPort();
                resultsHostList.add(hostname);
                lookupHost.put(hostname, lookupHash.get(h64));
            }
            
            // no need for big hashlists now
            
            resultsHashList.clear();
            lookupHash.clear();

            // write host list
            
            StringBuffer line = new StringBuffer();

            // Count is the size after unknown hosts were dropped, so it matches the number of
            // elements written.
            pw.println("<CrawlStatusPerSiteList Count=" + "\""
                       + resultsHostList.size() + "\">");

            ListIterator it1 = resultsHostList.listIterator();

            while (it1 != null && it1.hasNext())
            {
                String hostname = (String) it1.next();
                int[] counts = (int[]) lookupHost.get(hostname);
                // One buffer is reused for every host line and emptied first.
                line.delete(0, line.length());

                // The host string is escaped because it goes inside a quoted XML attribute.
                line.append(" <CrawlStatusPerSite URL="  + 
                            "\"" + XMLTagger.escapeXMLValue(hostname) + "\"");

                // Only columns whose bit is set in m_selections are written. The sort column is
                // written only if it is also selected.
                if ((request.m_selections & 1) != 0)
                    line.append(" DiscoveredURLs=\"" + counts[0] + "\"");

                if ((request.m_selections & 2) != 0)
                    line.append(" OverdueURLs=\"" + counts[1] + "\"");

                if ((request.m_selections & 4) != 0)
                    line.append(" CrawledURLs=\"" + counts[2] + "\"");

                if ((request.m_selections & 8) != 0)
                {
                    if (!didQuery[3])
                    {
                        // Derived, not queried: for example 120 discovered minus 95 crawled gives
                        // 25 uncrawled.
                        counts[3] = counts[0] - counts[2];
                    }

                    line.append(" UncrawledURLs=\"" + counts[3] + "\"");
                }

                line.append("/>");
                pw.println(line.toString());
            }

            resultsHostList.clear();
            lookupHost.clear();

            pw.println("</CrawlStatusPerSiteList>");
            pw.flush();

            // inform Mailer to notify user that the file is ready

            Ant.instance().enqueueRequest(new WCMailer.FileReadyNoticeRequest(
                request.m_resultsFile.getPath(), request.m_email));
        }
        catch (TimeoutException te)
        {
            msg = new Message(1073741933, Codes.ES_ERR_WC_GENERIC_ERROR,
                              "CrawlStatusPerSite timed out: "
                              + "system busy, try again later");
            logger.error(msg);
            // On a timeout, the file still gets a short marker and the user is still notified, so
            // they are not left waiting.
            pw.println("Timed out");
            pw.flush();

            Ant.instance().enqueueRequest(new WCMailer.FileReadyNoticeRequest(
                request.m_resultsFile.getPath(), request.m_email));
        }
        catch (InterruptedException ie)
        {
            logger.error(new OperationFailedException(1073741933,
                "CrawlStatusPerSite interrupted").getCrawlerMessage());
            // Restores the interrupt status on the handler thread. No notice is mailed in this
            // case.
            _getThread().interrupt();
        }
        catch (Exception e)
        {
            // Any other failure is only logged. No notice is mailed and the file may be
            // incomplete.
            logger.error(new OperationFailedException(1073741933,
                "CrawlStatusPerSite", e).getCrawlerMessage());
        }
        finally
        {
            // Closing the PrintWriter flushes buffered output and closes fos too. Close errors are
            // ignored so that they cannot hide the original outcome.
            if (pw != null)
            {
                try
                {
                    pw.close();
                }
                catch (Exception e1)
                {
                }

                pw = null;
            }

            // Covers the case where fos was opened but the PrintWriter was never created.
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (Exception e)
                {
                }

                fos = null;
            }
        }
    }


/**
* Lazily initialize the DB2 connection member.
*
* @return The DB2 connection of this handler
* 
* @exception Exception If a problem is encountered setting up the connection
* @exception SQLException If a problem is encountered creating the connection
* @exception InterruptedException If a problem is encountered creating the
*    connection
*/

    private synchronized DBConnection _getDBConnection()
        throws InterruptedException, SQLException, Exception
    {
        // Synchronized lazy creation: one connection is made on first use and kept for all later
        // requests of this handler.
        if (m_dbConnection == null)
        {
            m_dbConnection = (DBConnectionManager.instance()).
                createConnection("CrawlStatusPerSiteHandler");
        }

        return m_dbConnection;
    }

/**
 * the sqlstr is to get the count of discovered urls
 */
    private static final String S_GET_DISCOVERED_COUNTS_SQLSTR = 
        "SELECT hosthash,count(*) AS ct "
        + "FROM %s.url GROUP BY hosthash ";

/**
 * the sqlstr is to get the count of overdue urls
 */
    private static final String S_GET_OVERDUE_COUNTS_SQLSTR =
        "SELECT hosthash,count(*) AS ct "
        + "FROM %s.url "
        + "WHERE recrawldate < ? "
        + "GROUP BY hosthash ";

/**
 * the sqlstr is to get the count of overdue urls, the version with crawl order
 */
    private static final String S_GET_OVERDUE_COUNTS_SQLSTR_WITH_CRAWLORDER =
        "SELECT hosthash,count(*) AS ct "
        + "FROM %s.url "
        + "WHERE (recrawldate > 0 AND recrawldate < ?) "
        + "GROUP BY hosthash ";

/**
 * the sqlstr is to get the count of crawled urls
 */
    private static final String S_GET_CRAWLED_COUNTS_SQLSTR =
        "SELECT hosthash,count(*) AS ct "
        + "FROM %s.url "
        + "WHERE crawldate IS NOT NULL "
        + "GROUP BY hosthash ";

/**
 * the sqlstr is to get the count of uncrawled urls
 */
    private static final String S_GET_UNCRAWLED_COUNTS_SQLSTR =
        "SELECT hosthash,count(*) AS ct "
        + "FROM %s.url "
        + "WHERE crawldate IS NULL "
        + "GROUP BY hosthash ";

/**
 * db connection, filled lazily
 */
    private DBConnection m_dbConnection;
    
/**
* Encapsulates a Report CrawlStatusPerSite request for processing.
*/

    public static class StatusRequest
        extends WCRequest
    {
        /**
         * Zero or less means no limit on the number of hosts.
         */
        private int m_maxResults;
        /**
         * Bit mask of columns to write: 1=discovered, 2=overdue, 4=crawled, 8=uncrawled.
         */
        private int m_selections;
        /**
         * Expected to be a single bit, 1, 2, 4 or 8, naming the count that chooses and orders the
         * hosts.
         */
        private int m_sortBy;
        /**
         * Overwritten with the XML report, and its path is passed on in the mail notice.
         */
        private File m_resultsFile;
        private String m_email;

/**
* CrawlStatusPerSite Constructor. 
*/
        public StatusRequest(int maxResults, int selections, int sortBy,
                             File resultsFile, String email)
        {
            m_maxResults = maxResults;
            m_selections = selections;
            m_sortBy = sortBy;
            m_resultsFile = resultsFile;
            m_email = email;
        }

/**
* Returns the handler class that handles this request. 
*/

        public Class getHandlerClass()
        {
            return CrawlStatusPerSiteHandler.class;
        }
    }
}
