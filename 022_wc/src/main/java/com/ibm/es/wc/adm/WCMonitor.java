/*
 * Answers monitoring queries about a running web crawler by gathering figures from Ant,
 * BucketManager, URLSorter and the url table, and returns each answer as an XML string that starts
 * with XMLHEADER. instance() creates one shared object on first call, and that object holds the
 * common state. This state is a short newest-first list of status messages, which getCrawlerStatus
 * embeds, and one database connection that every query method gets through _getDBConnection.
 * Bit-mask arguments choose which elements a report contains. Within one call, counts already
 * fetched are kept in an intermediateResults array so that later elements can be derived from them
 * rather than queried again. The two per-site report requests build no report themselves: they
 * create the results file and enqueue a request on Ant.
 */
package com.ibm.es.wc.adm;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.NLSException;
import com.ibm.es.oss.XMLTagger;
import com.ibm.es.util.Base64;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.db.DBConnection;
import com.ibm.es.wc.db.DBConnectionManager;
import com.ibm.es.wc.db.DBStatement;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.TimeoutException;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.scan.URLSorter;
import com.ibm.es.wc.util.UnixTime;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Map;
import java.util.TreeMap;
import com.ibm.es.oss.message.Codes;

/**
 * This class defines the interfaces used to monitor the status of the Web Crawler.
 *
 */
public class WCMonitor
{
    private static Logger logger = LogManager.instance().getLogger(WCMonitor.class);    

/** The XML header that prefixes each of the output packets */
    static final String XMLHEADER = "<?xml version='1.0' encoding='UTF-8'?>";

/** A static reference to the pseudo-singleton instance of a <code>WCMonitor</code> */
    private static WCMonitor s_instance;

/** Contains the most recent status messages */
    private LinkedList<Message> m_statusInternalList;
    /**
     * Serializable copy of m_statusInternalList, rebuilt in full by addMessage on every change, so
     * that getCrawlerStatus can emit it with one serializeAsString call.
     */
    private MessageList m_statusMsgList = new MessageList();

    // number of status messages being preserved
    private static final int LISTSIZE = 5;

/** 
*  Returns the singleton instance of a <code>WCMonitor</code>
*/ 
    public static synchronized WCMonitor instance()
    { 
        // The class lock held by this synchronized method makes concurrent first callers share one
        // instance; later calls return the stored reference unchanged.
        if ( s_instance == null )
        {
            s_instance = new WCMonitor();
        }

        return s_instance;
    }

/** Private constructor, as this class is designed to be a pseudo-singleton */
    private WCMonitor() { m_statusInternalList = new LinkedList<Message>(); }

    /**
     * Slots of the per-call intermediateResults array: sites discovered, sites with DNS, URLs
     * discovered and URLs crawled. A slot still at -1 means that figure has not been computed in
     * the current call.
     */
    private static final int S_IR_SD = 0;
    private static final int S_IR_WDNS = 1;
    private static final int S_IR_NUD = 2;
    private static final int S_IR_NUC = 3;

    /**
     * Root or wrapper element names passed to getXMLElement.
     */
    private static final String CRAWLERSTATUS         = "CrawlerStatus";
    private static final String CRAWLSTATUS           = "CrawlStatus";
    private static final String MESSAGELIST           = "MessageList";
    private static final String SERVERSTATUS          = "ServerStatus";

    /**
     * Tag kinds for getXMLElement: opening tag, closing tag, or self-closing empty tag.
     */
    private static final int ELEM_TAG_START = 0;
    private static final int ELEM_TAG_END   = 1;
    private static final int ELEM_TAG_NONE  = 2;

    /**
     * Number of buckets requested from BucketManager.getBuckets when no host names are given to
     * the crawl-space detail reports.
     */
    private static final int DEFAULT_HOST_LIST_LIMIT = 10;

/** Shared DB connection, created on first use */
    private DBConnection m_dbConnection;
    

/** Return the status of the Crawler Ant, its threads, crawl jobs, as well as several other attributes */
    public String getCrawlerStatus( boolean brief )
        throws WebCrawlerException
    {
        // Builds the CrawlerStatus document in a fixed order: run level, thread-state
        // distribution, active buckets, crawl rate, recent URLs, session URL count, status
        // messages and, if it can be built, the crawl-space detail.
        final int fid = 0x4000095b;
        Object[] results = { null, null };

        // Ant fills the two-slot array: slot 0 holds state names as String[]; slot 1 holds the
        // matching thread counts as int[], or error text as String[] when slot 0 starts with
        // "Error".
        Ant.instance().getUserAgentStates( results );
        String[] sa = (String[]) results[0]; 
        int[] ia = null;
        int nStates = 0;
        int totalThreads = 0;

        // Only the normal branch sets ia and nStates. An empty or null state list, or an "Error"
        // result with no error text, yields an empty distribution with Count and Total both 0.
        if ( sa == null || sa.length == 0 )
        {
            // a legal condition; leaves nStates at 0
        }
        else if ( sa[0].equals("Error") )
        {
            // A non-empty error text aborts the whole status call. Only the first string of the
            // error array goes into the exception message.
            if ( results[1] != null && results[1] instanceof String[] )
            {
                String[] sa2 = (String[]) results[1];
                if ( sa2.length > 0 )
                {
                    GenericException ge = new GenericException( fid, "Error in getCrawlerStatus: " + sa2[0] );
                    logger.error( ge.getCrawlerMessage() );
                    throw ge;
                } // else results are empty, legal; leaves nStates at 0
            } else {
                // results are empty, legal; leaves nStates at 0
            }
        } else {
            // nStates comes from the count array's length, and totalThreads is the sum of its
            // entries. For example, states {"Fetching","Idle"} with counts {3,7} give Count="2"
            // Total="10".
            ia = (int[]) results[1];
            nStates = ia.length;
            for ( int j = 0 ; j < ia.length ; j++ )
            {
                totalThreads += ia[j];
            }
        }

        // The elements are written by hand with two-space indents. Only getXMLElement adds
        // indentation on its own, and only when an indent is passed.
        StringBuffer sb = new StringBuffer( XMLHEADER + "\n" );
        sb.append( getXMLElement( CRAWLERSTATUS, ELEM_TAG_START ));
        sb.append( "  <CrawlerRunLevel Value=\"" ).append( Ant.instance().getAntRunLevelName() ).append( "\"/>\n" );
        sb.append( "  <CrawlerThreadStateDist Count=\"" ).append( nStates ).append( "\" Total=\"" ).append( totalThreads ).append( "\">\n" );
        // sa[j] is read for every j below nStates, so the state array must be at least as long as
        // the count array. The ia == null test only matters when nStates is 0, and then the loop
        // body never runs.
        for ( int j = 0 ; j < nStates ; j++ )
        {
            sb.append( "    <CrawlerThreadState State=\"" ).append( sa[j] ).
	        	append( "\" Count=\"" ).append( ia == null ? 0 : ia[j] ).append( "\"/>\n" ); 
        }
        sb.append( "  </CrawlerThreadStateDist>\n" );

        LinkedList ll = null;
        try
        {
            // A timeout or interrupt while collecting active bucket information is logged and
            // rethrown as a GenericException, and no partial document is returned.
            ll = BucketManager.instance().getActiveBucketInfo();
        }
        catch ( TimeoutException e )
        {
            GenericException ge = new GenericException( fid, "Error in getActiveBucketInfo", e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        catch ( InterruptedException e )
        {
            GenericException ge = new GenericException( fid, "Error in getActiveBucketInfo", e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }

        sb.append( "  <ActiveBucketList Count=\"" ).append( ll.size() ).append( "\">\n" );
        // The Count attribute is written before the loop, because the loop drains the list with
        // removeFirst and the list is empty afterwards.
        while ( ll.size() > 0 )
        {
            sb.append( ((BucketManager.ActiveBucketInfo) ll.removeFirst()).toXML() );
        }
        sb.append( "  </ActiveBucketList>\n" );

        // rate written as integer part "." first two decimals
        double tp = Ant.instance().getAntStatus().getThroughput();
        // The rate is cut, not rounded, to two decimals. For example, a throughput of 12.3456
        // gives itp 12, then (0.3456 * 100) = 34.56, so ifp is 34 and the output is "12.34".
        int itp = (int) tp;
        tp = (tp - itp) * 100;
        int ifp = (int) tp;
        sb.append( "  <CrawlRate Value=\"" ).append( itp ).append( "." ).append( ifp ).append( "\"/>\n" );

        // A null recently-crawled list is allowed: it is reported as Count="0" and the loop is
        // skipped. Each URL is XML-escaped because it becomes an attribute value.
        ll = Ant.instance().getAntStatus().getRecentlyCrawledURLs();
        sb.append( "  <RecentlyCrawledURLList Count=\"" ).append( ll == null ? 0 : ll.size() ).append( "\">\n" );
        while ( ll != null && ll.size() > 0 )
        {
            sb.append( "    <RecentlyCrawledURL URL=\"" ).
		append( XMLTagger.escapeXMLValue( ((CURL) ll.removeFirst()).toString() )).append( "\"/>\n" );
        }
        sb.append( "  </RecentlyCrawledURLList>\n" );

        sb.append( "  <NumURLsThisSession Value=\"" ).append( Ant.instance().getAntStatus().getNURLsReportedThisSession() ).append( "\"/>\n" );

        // With no stored messages a self-closing <MessageList/> is written. Otherwise the
        // serialized message list is escaped and written as text between opening and closing tags.
        // Both forms are indented two spaces.
        if (m_statusMsgList.count() == 0) {
           sb.append( getXMLElement( MESSAGELIST, ELEM_TAG_NONE, 2 )); 
        } else {
           sb.append( getXMLElement( MESSAGELIST, ELEM_TAG_START, 2 ));
           try {
           sb.append( XMLTagger.escapeXMLValue( m_statusMsgList.serializeAsString() ));
           } catch ( NLSException nlse ) {
              GenericException ge = new GenericException( fid, "failed to hanlding MessageList", nlse );
              logger.error( ge.getCrawlerMessage() );
              throw ge;
             }
           sb.append( getXMLElement( MESSAGELIST, ELEM_TAG_END, 2 ));
          }
        // Crawl Space status details 
        try
        {
           // Any failure while building the crawl-space detail is logged at debug level and
           // dropped, so the rest of the crawler status is still returned, just without a
           // ServerStatus element.
           sb.append(getCrawlSpaceStatusDetail());
        }
        catch (Exception ex)
        {
           logger.debug( fid, "Exception :"+ex.getMessage() );
        }
  
        sb.append( getXMLElement( CRAWLERSTATUS, ELEM_TAG_END ));

        return sb.toString();
    }

/** Return crawl status information as desired, for instance:
 *  number of pages in the RDS, number of sites discovered,
 *  number of URLs discovered, number of URLs overdue etc. */
    public String getCrawlStatus( int selections )
        throws WebCrawlerException
    {
        // Each bit of selections adds one element, tested in ascending bit order: 0x0001 pages in
        // RDS, 0x0002 sites discovered, 0x0004 sites with DNS, 0x0008 sites without DNS, 0x0010
        // URLs discovered, 0x0020 pages saved, 0x0040 URLs crawled, 0x0080 URLs uncrawled, 0x0100
        // URLs overdue, 0x0200 HTTP code distribution.
        final int fid = 0x4000095c;
        // All four slots start at -1 (not computed). The helpers for 0x0002, 0x0004, 0x0010 and
        // 0x0040 store their counts here so the later without-DNS and uncrawled helpers can
        // subtract instead of querying.
        int[] intermediateResults = { -1, -1, -1, -1 };

        StringBuffer sb = new StringBuffer( XMLHEADER + "\n" );
        try
        {
            sb.append( getXMLElement( CRAWLSTATUS, ELEM_TAG_START ));

            logger.debug( fid, "getCrawlStatus: selections=" + selections );

            // The order of these tests matters: a producer of an intermediate count must run
            // before the helper that derives from it, for example 0x0002 and 0x0004 before 0x0008.
            if ( (selections & 0x0001) != 0 )
            {
                sb.append( this._r1_nPagesInRDS() );
            }
    
            if ( (selections & 0x0002) != 0 )
            {
                sb.append( this._r1_nSitesDiscovered( intermediateResults ));
            }
        
            if ( (selections & 0x0004) != 0 )
            {
                sb.append( this._r1_nSitesWDNS( intermediateResults ));
            }
        
            if ( (selections & 0x0008) != 0 )
            {
                sb.append( this._r1_nSitesWODNS( intermediateResults ));
            }
        
            if ( (selections & 0x0010) != 0 )
            {
                sb.append( this._r1_nURLsDiscovered( intermediateResults ));
            }
        
            if ( (selections & 0x0020) != 0 )
            {
                sb.append( this._r1_nPagesSaved() );
            }
        
            if ( (selections & 0x0040) != 0 )
            {
                sb.append( this._r1_nURLsCrawled( intermediateResults ));
            }
        
            if ( (selections & 0x0080) != 0 )
            {
                sb.append( this._r1_nURLsUncrawled( intermediateResults ));
            }
        
            if ( (selections & 0x0100) != 0 )
            {
                sb.append( this._r1_nURLsOverdue() );
            }
        
            if ( (selections & 0x0200) != 0 )
            {
                sb.append( this._r1_httpCodeDistribution() );
            }
        
            sb.append( getXMLElement( CRAWLSTATUS, ELEM_TAG_END ));
        }
        catch ( IllegalStateException ise )
        {
            // An IllegalStateException from any helper is reported at info level, not error level,
            // and still becomes a GenericException for the caller.
            GenericException ge = new GenericException( fid, "getCrawlStatus waiting for init", ise );
            logger.info( ge.getCrawlerMessage() );
            throw ge;
        } 
        catch ( Throwable t )
        {
            // Every other failure from the helpers, including SQL and runtime errors, is wrapped
            // with this fid, logged, and rethrown, so the caller never receives a partial
            // document.
            GenericException ge = new GenericException( fid, "getCrawlStatus(1)", t );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }

        logger.debug( fid, "getCrawlStatus: results=[" + sb + "]" );

        return sb.toString();
    }

    private String _r1_nPagesInRDS() 
        throws Exception
    {
        // always reported as zero
        return "<NumPagesInRDS Value='0'/>\n";
    }


    /**
     * Stores the bucket count in the sites-discovered slot so _r1_nSitesWODNS can reuse it.
     */
    private String _r1_nSitesDiscovered( int[] intermediateResults )
        throws Exception
    {
        intermediateResults[S_IR_SD] = BucketManager.instance().count();

        return "<NumSitesDiscovered Value=\"" + intermediateResults[S_IR_SD] + "\"/>\n";
    }


    private String _r1_nSitesWDNS( int[] intermediateResults )
        throws Exception
    {
        // Stores the count of buckets whose DNS state query returns true, for reuse by
        // _r1_nSitesWODNS.
        intermediateResults[S_IR_WDNS] = BucketManager.instance().countBucketsInDNSState( true );

        return "<NumSitesWithDNS Value=\"" + intermediateResults[S_IR_WDNS] + "\"/>\n";
    }


    private String _r1_nSitesWODNS( int[] intermediateResults )
        throws Exception
    {
        int sd = intermediateResults[S_IR_SD];
        int wdns = intermediateResults[S_IR_WDNS];
        // Only when both earlier counts exist in this call is the value derived. For example, 40
        // sites discovered and 31 with DNS give 9. If either slot is still -1, the BucketManager
        // count of buckets in the false DNS state is used.
        int wodns = (sd > -1 && wdns > -1) ? (sd - wdns) : BucketManager.instance().countBucketsInDNSState( false );

        return "<NumSitesWithoutDNS Value=\"" + wodns + "\"/>\n";
    }

 
    private String _r1_nURLsDiscovered( int[] intermediateResults )
        throws Exception
    {
        // Stores the URL count in the URLs-discovered slot, which _r1_nURLsUncrawled can subtract
        // from later.
        intermediateResults[S_IR_NUD] = URLSorter.instance().getNumberOfURLsDiscovered();

        return "<NumURLsDiscovered Value=\"" + intermediateResults[S_IR_NUD] + "\"/>\n";
    }

    private String _r1_nPagesSaved() 
        throws Exception
    {
        StringBuffer sb = new StringBuffer(64);

        // The count is read from URLSorter, not from the database.
        sb.append( "<NumUniquePagesSaved Value=\"" ).append( URLSorter.instance().getNumOfSavedPages() ).append( "\"/>\n" );

        return new String( sb );
    }

    /** Count the number of URLs that have been crawled. */
    private String _r1_nURLsCrawled( int[] intermediateResults )
        throws Exception
    {
        DBStatement dbs = null;
        ResultSet rs = null;
            
        try
        {
            // WITH UR asks DB2 for uncommitted-read isolation, so the count does not wait on row
            // locks and may include changes that are not yet committed. All the url-table queries
            // in this class use the same clause.
            dbs = new DBStatement
        	("SELECT COUNT(*) FROM %s.url WHERE crawldate IS NOT NULL WITH UR", _getDBConnection() );
            rs = dbs.executeQuery();
            // COUNT(*) gives one row; the loop keeps its value. If no row came back, the slot
            // would stay at -1.
            while ( rs.next() ) 
            {
                intermediateResults[S_IR_NUC] = rs.getInt(1);
    	    }
        } 
        finally
        {
            // The statement is closed on every path, and any error from close is ignored so it
            // cannot replace the query's own result or exception.
            try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
        }

        return "<NumURLsCrawled Value=\"" + intermediateResults[S_IR_NUC] + "\"/>\n";
    }


    private String _r1_nURLsUncrawled( int[] intermediateResults )
        throws Exception
    {
        int nud = intermediateResults[S_IR_NUD];
        int nuc = intermediateResults[S_IR_NUC];
        // The count is derived only when both discovered and crawled counts were produced earlier
        // in this call. For example, 500 discovered and 320 crawled give 180. Otherwise count is
        // -1, which selects the query below.
        int count = (nud > -1 && nuc > -1 ) ? nud - nuc : -1;

        // Falls back to counting url rows whose crawldate is null.
        if ( count < 0 ) 
        {
            DBStatement dbs = null;
            ResultSet rs = null;
    
            try
            {
                dbs = new DBStatement
                    ("SELECT COUNT(*) FROM %s.url WHERE crawldate IS NULL WITH UR", 
                        _getDBConnection() );
                rs = dbs.executeQuery();
                while ( rs.next() ) 
                {
                    count = rs.getInt(1);
                }
            } 
            finally
            {
                try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            }
        }

        return "<NumURLsUncrawled Value=\"" + count + "\"/>\n";
    }

    /** Returns the number of URLs whose re-crawl date has passed */
    private String _r1_nURLsOverdue()
        throws Exception
    {
        DBStatement dbs = null;
        ResultSet rs = null;
        int count = 0;
            
        try
        {
            // A row counts as overdue when its recrawldate is positive and earlier than the
            // current time. The time is written into the SQL text as a literal number of seconds.
            dbs = new DBStatement
        	      ("SELECT COUNT(*) FROM %s.url WHERE (recrawldate > 0 AND recrawldate < " + UnixTime.now() + ") WITH UR", 
        		   _getDBConnection() );
            rs = dbs.executeQuery();
            while ( rs.next() ) 
	        {
                count = rs.getInt(1);
	        }
        }
        finally
        {
            try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
        }

        return "<NumURLsOverdue Value=\"" + count + "\"/>\n";
    }

    /** Returns the distribution of URLs over HTTP codes */

    private String _r1_httpCodeDistribution() 
        throws Exception
    {
        // A TreeMap keeps the codes in ascending order, so the HTTPCode elements come out sorted
        // whatever order the GROUP BY rows arrive in.
        TreeMap<Integer, Integer> hm = new TreeMap<Integer, Integer>();
        DBStatement dbs = null;
        ResultSet rs = null;

        try 
        {
            dbs = new DBStatement
                ("SELECT httpcode, COUNT(httpcode) FROM %s.url WHERE httpcode IS NOT NULL GROUP BY HTTPCODE WITH UR", 
                    _getDBConnection() );
            rs = dbs.executeQuery();

            int totalCount = 0;
            int c = 0;
            while ( rs.next() )
            {
                // Each grouped row gives one code and its row count. c holds the same count as an
                // int so the running total can be summed.
                Integer code = rs.getInt(1);
                Integer count = c = rs.getInt(2);
                hm.put( code, count );

                totalCount += c;
            }

            StringBuffer sb = new StringBuffer();
            // Count is the number of distinct codes, and Total is the sum of their row counts. For
            // example, codes 200:90 and 404:10 give Count 2, Total 100.
            sb.append("<HTTPCodeDist Count= \"" + hm.size() + "\" Total=\"" + totalCount + "\">\n");
            Iterator it = hm.entrySet().iterator();

            while ( it.hasNext() )
            {
                Map.Entry me = (java.util.Map.Entry) it.next();
                int code = ((Integer) me.getKey()).intValue();
                int count = ((Integer) me.getValue()).intValue();
                sb.append( "  <HTTPCode Code=\"" + code + "\" Count=\"" + count + "\"/>\n" );
            }
            sb.append("</HTTPCodeDist>\n");

            return sb.toString();
        }
        finally
        {
            try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
        }
    }


/** Returns a down-select of sites that have no DNS information, up to <code>maxResults</code> */

    public String getSitesWithoutDNS( int maxResults ) 
        throws GenericException
    { 
       	StringBuffer sb = new StringBuffer(XMLHEADER + "\n");
        // The bucket list may be null; that is treated as zero sites.
        LinkedList ll = BucketManager.instance().getBucketsForDNSUpdate();
        int count = ll == null ? 0 : ll.size();

        // A maxResults of zero or less means no cap. For example, 25 buckets with maxResults 10
        // report Count="10" and list the first 10.
        if ( maxResults > 0 && count > maxResults )
        {
            count = maxResults;
        }

        // This response must emit even though count == 0 
        {
    	        sb.append( "<SitesWithoutDNSList Count=\"" +  count + "\">\n" );
             	// The loop takes exactly count entries from the front of the list, so the Count
             	// attribute always matches the number of SiteWithoutDNS elements.
             	while ( count-- > 0)
        	{
            	    Bucket bucket = (Bucket) ll.removeFirst();
            	    String s = XMLTagger.escapeXMLValue( bucket.siteURL( "/" ).toString() );
            	    sb.append(" <SiteWithoutDNS URL=\"" + s + "\"/>\n" );
                }
                sb.append("</SitesWithoutDNSList>\n");
        }
  
        return sb.toString();
    } 

    /** 
     * Returns the selected crawl details for a given site:<br> 
     * <pre>
     * 1. number of URLs discovered<br> 
     * 2. number of URLs overdue for re-crawl<br> 
     * 3. number of URLs that have been crawled<br> 
     * 4. number of URLs that have not been crawled<br> 
     * 5. number of URLs whose re-crawl date lies within the threshold<br> 
     * 6. activation count<br> 
     * 7. last activation time<br> 
     * 8. last activation duration<br> 
     * 9. associated IP addresses<br> 
     * 10. raw robots.txt, Base64 encoded<br> 
     * 11. the site's distribution of URLs over HTTP codes<br> 
     * 12. the date that the robots file was downloaded<br>
     * 13. the number of times that the robots file failed to download<br>
     * </pre> */

    public String getCrawlDetailsPerSite( String surl, int selections, int threshold )
        throws WebCrawlerException
    { 
        // An invalid site URL is logged and thrown before any work is done. Otherwise each
        // selection bit adds its element in the listed order inside CrawlDetailsPerSite, and a DB
        // failure in any section aborts the whole call as a GenericException.
        final int fid = 0x40000968;
        final String opName = "getCrawlDetailsPerSite";
        final String errMsg = opName + ": DB error";
        CURL siteURL = new CURL( surl );
        if ( ! siteURL.isValid() )
        {
        GenericException ge = new GenericException( fid, opName + ": site URL not valid: " + siteURL );
        logger.error( ge.getCrawlerMessage() );
        throw ge;
        }

        // The threshold sets a window of recrawl dates relative to now. For example, with now =
        // 1000000, threshold 3600 gives the past window (996400, 1000000), and threshold -3600
        // gives the future window (1000000, 1003600). Both bounds are exclusive in the query.
        int now = UnixTime.now();
        int t1 = 0;
        int t2 = 0;

        if (threshold >= 0)
        {
            t1 = now - threshold;
            t2 = now;
        }
        else
        {
            t1 = now;
            t2 = now - threshold;
        }

        int[] intermediateResults = { -1, -1, -1, -1 };

        StringBuffer sb = new StringBuffer( XMLHEADER + "\n" );

        // All database sections filter by this bucket's host hash. Activation, robots and IP data
        // also come from this bucket.
        Bucket bucket = BucketManager.instance().tmpBucket( siteURL );
        long hh = bucket.getHostHash().longValue();

        String s = XMLTagger.escapeXMLValue( siteURL.toString() );
        sb.append("<CrawlDetailsPerSite>\n");
        sb.append("  <Site URL=\"" + s + "\"/>\n");

        DBStatement dbs = null;
        ResultSet rs = null;

        // number of URLs discovered; also needed for the uncrawled count

        if ( (selections & 0x0009) != 0 )
        {
            // Mask 0x0009 runs this count for bit 0x0001 and also for the uncrawled bit 0x0008,
            // which needs it. Selecting only 0x0008 therefore also emits NumURLsDiscovered and,
            // through mask 0x000C, NumURLsCrawled.
            try 
            {
                dbs = new DBStatement( "SELECT COUNT(*) FROM %s.url WHERE hosthash = " + hh + " WITH UR", _getDBConnection() );
                rs = dbs.executeQuery();

                while ( rs.next() ) 
                {
                    intermediateResults[S_IR_NUD] = rs.getInt(1);
                }
                sb.append( "  <NumURLsDiscovered Value=\"" + intermediateResults[S_IR_NUD] + "\"/>\n" );
            }
            catch ( WebCrawlerException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( InterruptedException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( SQLException e )
            {
                GenericException ge = new GenericException( fid, "getCrawlDetailsPerSite: SQL error", e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            finally
            {
                try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            }

        }

        // number of URLs overdue for re-crawl

        if ( (selections & 0x0002) != 0 )
        {
            try 
            {
                // When the configured crawl order is true, only rows with a positive recrawldate
                // count. Otherwise any row whose recrawldate is below now counts, including a
                // recrawldate of zero.
                if (Config.instance().getCrawlOrder())
                {
                    dbs = new DBStatement
        	        ("SELECT COUNT(*) FROM %s.url WHERE hosthash = " + hh + 
                         " AND recrawldate > 0 AND recrawldate < " + now + " WITH UR", _getDBConnection() );
                }
                else
                {
                    dbs = new DBStatement
        	        ("SELECT COUNT(*) FROM %s.url WHERE hosthash = " + hh + 
                         " AND recrawldate < " + now + " WITH UR", _getDBConnection() );
                }
                rs = dbs.executeQuery();
                int nuo = 0;
                while ( rs.next() ) 
                {
                    nuo = rs.getInt(1);
                }
                sb.append( "  <NumURLsOverdue Value=\"" + nuo + "\"/>\n" );
            } 
            catch ( InterruptedException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( SQLException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( WebCrawlerException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            finally 
            {
                try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            }
      
        }

        // number of URLs that have already been crawled
        if ( (selections & 0x000C) != 0 )
        {
            // Mask 0x000C runs this count for bit 0x0004 and for the uncrawled bit 0x0008. The
            // uncrawled value is then discovered minus crawled, for example 120 - 85 = 35.
            try {
                dbs = new DBStatement
                    ("SELECT COUNT(*) FROM %s.url WHERE hosthash = " + hh + 
                        " AND crawldate IS NOT NULL WITH UR", _getDBConnection() );
                rs = dbs.executeQuery();
                while ( rs.next() ) 
                {
                    intermediateResults[S_IR_NUC] = rs.getInt(1);
        	    }
                // This also fills the crawled slot that the uncrawled element subtracts from the
                // discovered slot.
                sb.append( "  <NumURLsCrawled Value=\"" + intermediateResults[S_IR_NUC] + "\"/>\n" );
	    }
            catch ( WebCrawlerException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( InterruptedException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( SQLException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            finally 
            {
                try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            }
        }

        // number of URLs that have not been crawled
        if ( (selections & 0x0008) != 0 )
        {
            // intermediate, previously calculated result
            sb.append( "  <NumURLsUncrawled Value=\"" + (intermediateResults[S_IR_NUD] - intermediateResults[S_IR_NUC]) + "\"/>\n" );
        }

        // number of URLs whose re-crawl date lies within the threshold
        if ( (selections & 0x0010) != 0 )
        {
            try
            {
                // Counts this site's URLs whose recrawldate lies strictly inside the (t1, t2)
                // window set up from threshold. The element repeats the threshold so the reader
                // knows which window it describes.
                dbs = new DBStatement
                    ("SELECT COUNT(*) FROM %s.url WHERE hosthash = " + hh + 
                        " AND recrawldate > " + t1 + " AND recrawldate < " + t2 + " WITH UR", _getDBConnection() );
                rs = dbs.executeQuery();
                int no = 0;
                while ( rs.next() ) 
                {
                    no = rs.getInt(1);
                }
                sb.append( "  <NumURLsOverdueBy Threshold=\"" + threshold + "\" Value=\"" + no + "\"/>\n" );
            } 
            catch ( WebCrawlerException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( InterruptedException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( SQLException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            finally
            {
                try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            }
        }

        // activation count
        if ( (selections & 0x0020) != 0 )
        {
            // The NumURLsActivated element carries the bucket's scan count.
            sb.append( "  <NumURLsActivated Value=\"" + bucket.getScanCount() + "\"/>\n" );
        }

        // last activation time
        if ( (selections & 0x0040) != 0 )
        {
            sb.append( "  <LastActivationTime Value=\"" + bucket.getActivateDate() + "\"/>\n" );
        }

        // last activation duration
        if ( (selections & 0x0080) != 0 )
        {
            // A deactivate date earlier than the activate date makes the difference negative; then
            // the duration runs from activation to now instead. For example, activate 1000,
            // deactivate 900 and now 1500 give 500.
            int duration = bucket.getDeactivateDate() - bucket.getActivateDate();
            if ( duration < 0 )
            {
                duration = UnixTime.now() - bucket.getActivateDate();
            }
            sb.append( "  <LastActivationDuration Value=\"" + duration + "\"/>\n" );
        }

        // associated IP addresses for the site
        if ( (selections & 0x0100) != 0 )
        {
            int count = 0;
            // This first pass only counts, because the Count attribute has to be written before
            // the addresses themselves.
            for ( Iterator it = bucket.isaIterator(0); it.hasNext(); it.next() )
            {
                ++count;
            }
            sb.append( "  <IPAddressList Count=\"" + count + "\">\n" );
    
            // A second, fresh iterator from the same start index emits each address through
            // InetSocketAddress.toString.
            for ( Bucket.ISAIterator it = bucket.isaIterator(0); it.hasNext(); )
            {
                InetSocketAddress isa = (InetSocketAddress) it.next();
                sb.append( "    <IPAddress Value=\"" + isa + "\"/>\n" );
            }
    
            sb.append( "  </IPAddressList>\n" );
        }

        // raw robots.txt 
        if ( (selections & 0x0200) != 0 )
        {
            // A null robots text gives an empty RobotsContent element.
            String rt = bucket.getRobotsTxt();

            if ( rt != null )
            {
                try
                {
                    // The text is converted to UTF-8 bytes and Base64-encoded. If that throws, the
                    // exception is dropped and rt keeps the raw, unencoded text.
                    rt = Base64.encode( rt.getBytes("UTF-8") ).toString();
                }
                catch ( Exception e ) {}
            }

            sb.append( "  <RobotsContent>\n" );
            sb.append( rt == null ? "" : rt );
            sb.append( "  </RobotsContent>\n" );
        }

        // the site's distribution of URLs over various HTTP codes 
        if ( (selections & 0x0400) != 0 )
        {
            StringBuffer dbssb = new StringBuffer();
            // ORDER BY sorts the rows, and the TreeMap below keeps codes ascending too. Count is
            // the number of distinct codes and Total the summed rows.
            dbssb.append( "SELECT httpcode,COUNT(httpcode) FROM %s.url WHERE hosthash = " + hh );
            dbssb.append(" AND httpcode IS NOT NULL GROUP BY httpcode ORDER BY httpcode WITH UR");

            try
            {
                dbs = new DBStatement( dbssb.toString(), _getDBConnection() );
                rs = dbs.executeQuery();
                int total = 0;
                TreeMap<Integer, Integer> tm = new TreeMap<Integer, Integer>();

                while ( rs.next() )
                {
        		    int code = rs.getInt(1);
                    int codecount = rs.getInt(2);
                    total += codecount;
                    tm.put( code, codecount );
                }
                sb.append( "  <HTTPCodeDist Count=\"" + tm.size() + "\" Total=\"" + total + "\">\n" );
    
                // Unlike the global distribution, these HTTPCode elements are indented four spaces
                // to sit inside CrawlDetailsPerSite.
                for ( Iterator it = tm.entrySet().iterator(); it != null && it.hasNext(); )
                {
                    Map.Entry entry = (java.util.Map.Entry) it.next();
                    int code = ((Integer)entry.getKey()).intValue();
                    int count = ((Integer)entry.getValue()).intValue();
                    sb.append( "    <HTTPCode Code=\"" + code + "\" Count=\"" + count + "\"/>\n" );
                }
                sb.append( "  </HTTPCodeDist>\n" );
            }
            catch ( WebCrawlerException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( InterruptedException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( SQLException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            finally 
            {
                try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            }
        }

        // the date that the robots file was downloaded
        if ( (selections & 0x0800) != 0 )
        {
            sb.append("  <RobotsDownloadTime>");
            // The robots date is written as element text exactly as getRobotsDate returns it.
            sb.append( bucket.getRobotsDate() );
            sb.append("</RobotsDownloadTime>\n");
        }

        // the number of times that the robots file failed to download
        if ( (selections & 0x1000) != 0 )
        {
            sb.append("  <RobotsFailCount>");
            // The robots failure count is written as element text, not as an attribute.
            sb.append( bucket.getRobotsFailCount() );
            sb.append("</RobotsFailCount>\n");
        }

        sb.append("</CrawlDetailsPerSite>\n");

        return sb.toString();
    }

    /**
     * Returns the number of URLs of a site crawled within a specified time range. A flag indicates if the site is known or not.<br>
     * An invalid site URL is reported with the status "Invalid"; an invalid date range is replaced
     * by the range from 0 up to now. DB errors are thrown.<br>
     * Starting and ending dates are expressed as seconds past the epoch.
     */

    public String getNumURLsCrawledPerSite( String surl, int earliest, int latest ) 
        throws WebCrawlerException
    {
        // An invalid URL or date range does not throw. Both are logged and reported in the output.
        // Only DB failures propagate.
        final int fid = 0x40000969;
        final String opName = "getNumURLsCrawledPerSite";
        final String errMsg = opName + " : DB error";

        CURL siteURL = new CURL( surl );
        Bucket bucket = null;
        String siteStatus = null;
        // An invalid URL skips the bucket lookup and the query, so the element reports
        // Status="Invalid" with NumURLsCrawled 0.
        if ( ! siteURL.isValid() )
        {
            logger.error( (new GenericException( fid, opName + ": invalid site URL: " + siteURL )).getCrawlerMessage() );
            siteStatus = "Invalid";
        }
        else
        {
            bucket = BucketManager.instance().tmpBucket( siteURL );
            // tmpBucket gives a temporary bucket for a site it does not know, reported as "Not
            // found"; only a found site is queried.
            siteStatus = bucket.isTemporary() ? "Not found" : "Found";
        }

        // error, but not via an exception   
        // 0 <= earliest < latest 
        if ( earliest < 0 || latest < 0 || latest <= earliest )
        {
            logger.error( (new GenericException( fid, opName + ": invalid date range: " + earliest + " - " + latest)).getCrawlerMessage() );
            // The replacement range is written back into earliest and latest, so the output shows
            // 0 and the current time rather than the requested values.
            earliest = 0;
            latest = UnixTime.now();
        }

        int count = 0;

        if ( siteStatus.equals( "Found" ))
        {
            DBStatement dbs = null;
            ResultSet rs = null;

            StringBuffer dbssb = new StringBuffer();
            dbssb.append( "SELECT COUNT(*) FROM %s.url" );
            dbssb.append( " WHERE (hosthash = " + bucket.getHostHash().longValue() + ")" );
            // Both crawldate bounds are inclusive, unlike the exclusive window in
            // getCrawlDetailsPerSite.
            dbssb.append( " AND (crawldate >= " + earliest + ")" );
            dbssb.append( " AND (crawldate <= " + latest + ")" );
            dbssb.append( " WITH UR" );

            try
            {
                dbs = new DBStatement( dbssb.toString(), _getDBConnection() );
                rs = dbs.executeQuery();
    
                while ( rs.next() )
                {
                     count = rs.getInt( 1 );
                }
            } 
            catch ( WebCrawlerException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( InterruptedException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( SQLException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            finally
            {
                try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            }
        }

        StringBuffer sb = new StringBuffer( XMLHEADER + "\n" );

        sb.append( "<NumURLsCrawledPerSite>\n" );
        sb.append( "  <Site URL=\"").append( XMLTagger.escapeXMLValue( siteURL.toString() )).append("\" Status=\"" + siteStatus + "\"/>\n");
        sb.append( "  <EarliestCrawlDate Value=\"" + earliest + "\"/>\n" );
        sb.append( "  <LatestCrawlDate Value=\"" + latest + "\"/>\n" );
        sb.append( "  <NumURLsCrawled Value=\"" + count + "\"/>\n" );
        sb.append( "</NumURLsCrawledPerSite>\n" );

        return sb.toString();
    }

    /**
     * Returns a status structure for a given URL. An invalid URL is reported with the status "Invalid";
     * DB errors are thrown.
     */
    public String getURLStatus( String urlString )
        throws GenericException
    {
        // A null or empty argument throws. An unparsable URL returns Status="Invalid". A URL with
        // no url row returns "Not found". In every non-throwing case all fields are written,
        // keeping their zero or "(unknown)" defaults when not found.
        final int fid = 0x4000096a;
        final String opName = "getURLStatus";
        final String errMsg = opName + ": DB error";

        if ( urlString == null || urlString.length() == 0 )
        {
            GenericException ge = new GenericException( fid, opName + ": invalid argument:" + urlString );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }

        // These defaults are what the output shows for any field that is never read or that holds
        // SQL NULL.
        CURL url = new CURL( urlString );
        String urlStatus = "Not found";   // default
        int crawldate = 0;
        int recrawldate = 0;
        int httpcode = 0;
        int flags = 0;
        int modifieddate = 0;
        long discovererURLHash = 0L;
        String discovererURLString = "(unknown)";

        if ( ! url.isValid() )
        {
            urlStatus = "Invalid";
        }
        else
        {
            StringBuffer dbssb = new StringBuffer();
            dbssb.append( "SELECT crawldate,recrawldate,httpcode,discoverer,flags1,modifieddate FROM %s.url" );
            // The row is looked up by the URL's hash, not by its string.
            dbssb.append( " WHERE (urlhash = " + url.getURLHash().longValue() + ")" );
            dbssb.append( " WITH UR");

            DBStatement dbs = null;
            ResultSet rs = null;

            try
            {
                dbs = new DBStatement( dbssb.toString(), _getDBConnection() );
                rs = dbs.executeQuery();

                // Finding a row switches the status to "Found". Each column that reads as SQL NULL
                // is mapped back to its zero default right after it is read.
                while ( rs.next() )
                {
                    if ( rs.wasNull() )
                    {
                        urlStatus = "Not found";
                        break;
                    }

                    // Good for non-null column values 
                    urlStatus = "Found";
                    crawldate = rs.getInt(1); if ( rs.wasNull() ) crawldate = 0;
                    recrawldate  = rs.getInt(2); if ( rs.wasNull() ) recrawldate = 0;
                    httpcode = rs.getShort(3); if ( rs.wasNull() ) httpcode = 0;
                    discovererURLHash = rs.getLong(4); if ( rs.wasNull() ) discovererURLHash = 0L;
                    flags = rs.getInt(5); if ( rs.wasNull() ) flags = 0;
                    modifieddate = rs.getInt(6); if ( rs.wasNull() ) modifieddate = 0;
                }
            } 
            catch ( WebCrawlerException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( InterruptedException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            catch ( SQLException e )
            {
                GenericException ge = new GenericException( fid, errMsg, e );
                logger.error( ge.getCrawlerMessage() );
                throw ge;
            }
            finally
            {
                try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
                rs = null;
            }

            // A zero discoverer hash means no referring URL is known, so the second query is
            // skipped and "(unknown)" is reported.
            if ( discovererURLHash != 0 )
            {
                // The buffer is emptied and reused to build the second query.
                dbssb.delete( 0, dbssb.length() );
                dbssb.append(  "SELECT urlstr FROM %s.url" );
                dbssb.append( " WHERE urlhash = " + discovererURLHash );
                dbssb.append( " WITH UR" );

                try
                {
                    dbs = new DBStatement( dbssb.toString(), _getDBConnection() );
                    rs = dbs.executeQuery();

                    while ( rs.next() ) 
                    { 
                        // A null url string, or no matching row, leaves the referring URL as
                        // "(unknown)".
                        discovererURLString = rs.getString(1); 
                        if ( rs.wasNull() )  discovererURLString = "(unknown)";
                    }
                } 
                catch ( WebCrawlerException e )
                {
                    GenericException ge = new GenericException( fid, errMsg, e );
                    logger.error( ge.getCrawlerMessage() );
                    throw ge;
                }
                catch ( InterruptedException e )
                {
                    GenericException ge = new GenericException( fid, errMsg, e );
                    logger.error( ge.getCrawlerMessage() );
                    throw ge;
                }
                catch ( SQLException e )
                {
                    GenericException ge = new GenericException( fid, errMsg, e );
                    logger.error( ge.getCrawlerMessage() );
                throw ge;
                }
                finally
                {
                    try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
                    rs = null;
                }
            }
        }


        StringBuffer sb = new StringBuffer( XMLHEADER + "\n" );
        sb.append( "<URLStatus>\n" );
  
        sb.append("  <URL Value=\"").append( XMLTagger.escapeXMLValue( urlString )).append("\" Status=\"" + urlStatus + "\"/>\n");
        sb.append("  <LastCrawlDate Value=\"" + crawldate + "\"/>\n");
        sb.append("  <NextCrawlDate Value=\"" + recrawldate + "\"/>\n");
        sb.append("  <LastHTTPCode Value=\"" + httpcode + "\"/>\n");
        sb.append("  <ReferringURL Value=\"" + XMLTagger.escapeXMLValue( discovererURLString ) + "\"/>\n");
        // Bit 0 of flags1 decides the answer: clear means "Yes", set means "No".
        sb.append("  <IndexFlag Value=\"" + ((flags & 0x00000001) == 0 ? "Yes" : "No") + "\"/>\n");
        sb.append("  <LastModifiedTime Value=\"" + modifieddate + "\"/>\n");

        sb.append( "</URLStatus>\n" );

        return sb.toString();
    }


    public String getCrawlStatusPerSite( int maxResults, int selections, int sortBy, 
                                         String pathName, String emailAddress )
        throws WebCrawlerException
    {
        // Validates the request, creates a new, empty results file at pathName, and enqueues a
        // CrawlStatusPerSiteHandler request carrying the file and email address. It always returns
        // null, so the report itself is not part of the return value.
        final int fid = 0x4000096b;
        final String opName = "getCrawlStatusPerSite";

        int tmpMaxResults;
        // A negative maxResults is passed on as 0.
        if ( maxResults < 0 ) { tmpMaxResults = 0; } else { tmpMaxResults = maxResults; }

        // The selection parameters  WILL NOT be range-checked

        if ( (selections & 0x000F) == 0 )
        {
            // At least one of the four low selection bits (0x000F) must be set.
            GenericException ge = new GenericException( fid, opName + ": invalid selections:" + selections );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }

        // sortBy must share at least one bit with selections. For example, selections 0x0003
        // accepts sortBy 0x0002 but rejects 0x0004.
        if ( (sortBy & selections) == 0 )
        {
            GenericException ge = new GenericException( fid, opName + ": invalid sortBy:" + sortBy );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }

        File resultsFile = new File( pathName );

        try
        {   
            // File.createNewFile returns false when the file already exists, so an existing
            // results file is refused with the mail-error message rather than overwritten.
            if ( ! resultsFile.createNewFile() )
            {
       	        Object[] params = new Object[2];
   	            params[0] = emailAddress;
   	            params[1] = resultsFile.getCanonicalPath();
  	            com.ibm.es.crawler.utilities.logging.Message msg = new com.ibm.es.crawler.utilities.logging.Message( fid, Codes.ES_ERR_WC_MAIL_ERROR, params );
       	        logger.error( msg );
       	        throw new WebCrawlerException( msg );
            }
        }
        catch ( IOException ioe )
        {
            // An I/O failure while creating the file gives the same mail-error message, but with
            // the path as passed in rather than the canonical path.
            Object[] params = new Object[2];
            params[0] = emailAddress;
            params[1] = pathName;
            com.ibm.es.crawler.utilities.logging.Message msg = new com.ibm.es.crawler.utilities.logging.Message( fid, Codes.ES_ERR_WC_MAIL_ERROR, params );
            logger.error( msg );
            throw new WebCrawlerException( msg );
        }   

        // The request carries maxResults as adjusted above, so the queued work never sees a
        // negative value.
        Ant.instance().enqueueRequest( new CrawlStatusPerSiteHandler.StatusRequest( tmpMaxResults, selections, sortBy, resultsFile, emailAddress ));

        return null;
    }

 
    public String getHTTPStatusPerSite( int maxResults, int[] selections, int sortBy, 
                                        String pathName, String emailAddress, int context )
    throws WebCrawlerException
    {
        // Same flow as getCrawlStatusPerSite, except that selections is an array of values and the
        // request also carries the context.
        final int fid = 0x4000096c;
        final String opName = "getHTTPStatusPerSite";

        boolean foundSortBy = false;
        // Records whether sortBy equals any entry of selections. An empty array leaves it false.
        for ( int i = 0; i < selections.length; i++ )
        {
            if ( sortBy == selections[i] ) { foundSortBy = true; }
        }

        int tmpMaxResults;
        if ( maxResults < 0 ) { tmpMaxResults = 0; } else { tmpMaxResults = maxResults; }

        // sortBy is only enforced for requests from the command line (context 2)
        if ( ( ! foundSortBy ) && context == 2 )
        {
            GenericException ge = new GenericException( fid, opName + ": invalid sortBy in command:" + sortBy );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }

        File resultsFile = new File( pathName );

        try
        {   
            if ( ! resultsFile.createNewFile() )
            {
       	        Object[] params = new Object[2];
   	            params[0] = emailAddress;
   	            params[1] = resultsFile.getCanonicalPath();
  	            com.ibm.es.crawler.utilities.logging.Message msg = new com.ibm.es.crawler.utilities.logging.Message( fid, Codes.ES_ERR_WC_MAIL_ERROR, params );
       	        logger.error( msg );
       	        throw new WebCrawlerException( msg );
            }
        }
        catch ( IOException ioe )
        {
            Object[] params = new Object[2];
            params[0] = emailAddress;
            params[1] = pathName;
            com.ibm.es.crawler.utilities.logging.Message msg = new com.ibm.es.crawler.utilities.logging.Message( fid, Codes.ES_ERR_WC_MAIL_ERROR, params );
            logger.error( msg );
            throw new WebCrawlerException( msg );
        }   


        // Results go to a HTTPStatusPerSiteHandler request. Like the crawl variant, this method
        // returns null once the request is queued.
        Ant.instance().enqueueRequest( new HTTPStatusPerSiteHandler.StatusRequest( context, tmpMaxResults, selections, sortBy, resultsFile, emailAddress ));

        return null;
    }


    /** Adds a status message for trace/debug/monitoring purposes only */
    public synchronized void addMessage( Message msg )
    {   
        // The trim happens before the insert, so the list grows to six entries and then stays at
        // six: at size 5 nothing is removed and the add makes 6; at 6 the oldest is dropped and
        // the add brings it back to 6.
        if (m_statusInternalList.size() > LISTSIZE)
             m_statusInternalList.removeLast();
        m_statusInternalList.addFirst(msg); 
        // The serializable list is rebuilt from scratch in newest-first order so it always mirrors
        // the internal list.
        m_statusMsgList.clear();   
        ListIterator li = m_statusInternalList.listIterator();
        while (li.hasNext()) {
        Message tmsg = (Message)li.next();
        m_statusMsgList.addMessage(tmsg);
        }
    }


    /** Set a status message for trace/debug/monitoring purposes only, implies clearing of previous messages */
    public synchronized void setMessage( Message msg )
    {
        // The clear and the add run under the same lock, since addMessage is synchronized on this
        // instance too, so other threads never see the list empty between them.
        m_statusInternalList.clear();
        addMessage( msg ); 
    }


    public synchronized void addException( BaseException be )
    {
        // The exception's error message is stored like any other status message.
        Message msg = be.getErrorMessage();
        addMessage( msg );
    }


    public synchronized void setException( BaseException be )
    {
        // Replaces all stored messages with this exception's error message.
        Message msg = be.getErrorMessage();
        setMessage( msg );
    }

    public synchronized void clearMessage()
    {
        // Both lists are cleared together, so getCrawlerStatus then writes a self-closing
        // MessageList.
        m_statusInternalList.clear();   
        m_statusMsgList.clear();
    }


    /** 
     *  Returns the shared DB connection used by the queries of this class,
     *  creating it on first use
     */

    DBConnection _getDBConnection() 
	    throws InterruptedException, SQLException, WebCrawlerException
    {
        // The connection is created on the first call and reused by every query in this class;
        // nothing here closes it or replaces it.
        if ( m_dbConnection == null )
        {
            m_dbConnection = DBConnectionManager.instance().createConnection( "BMA" );
        }

        return m_dbConnection;
    }


    private static StringBuffer getXMLElement( String elemName, int tagType, int indent )
    {
        // The indent is written first, then the tag. For example, ("MessageList", ELEM_TAG_NONE,
        // 2) gives "  <MessageList/>\n", and ("CrawlStatus", ELEM_TAG_END) gives
        // "</CrawlStatus>\n".
        StringBuffer sb = new StringBuffer();

        for(int i=0; i<indent; i++)
           sb.append(" ");
        sb.append("<");
        if ( tagType == ELEM_TAG_END ) sb.append( "/" );
        sb.append( elemName );
        if ( tagType == ELEM_TAG_NONE ) sb.append( "/" );
        sb.append(">\n");

        return sb;
    }

    private static StringBuffer getXMLElement( String elemName, int tagType )
    {
        // The two-argument form means an indent of zero.
        return getXMLElement(elemName, tagType, 0);
    }

   /**
    * Returns the Crawl Space Status Details in XML format.<br>
    * If host name list is not specified or empty, the status details for the
    * first DEFAULT_HOST_LIST_LIMIT buckets are returned.
    * 
    * @return the current crawl status details, in XML output format. 
    * @param hostnames selected hostnames to return status details
   */
    public String getCrawlSpaceStatusDetail(String[] hostnames) throws WebCrawlerException
    { 
        // Named hosts are reported in the given order with HTTP counts included. An invalid or
        // unknown host name throws and ends the whole report.
        StringBuffer sb = null;
        sb = new StringBuffer( XMLHEADER + "\n" );
        sb.append( getXMLElement( SERVERSTATUS, ELEM_TAG_START ));
        if(hostnames != null && hostnames.length > 0) {
	    for(int i=0; i<hostnames.length; i++) {
            	sb.append(getCrawlSpaceStatusDetailEntity(hostnames[i]));
	    }  
        }
        else {
            // Without host names, the buckets returned for DEFAULT_HOST_LIST_LIMIT are reported; a
            // null or empty list still yields an empty ServerStatus element.
            ArrayList<Bucket> list = BucketManager.instance().getBuckets(DEFAULT_HOST_LIST_LIMIT);
            int size = 0;
            if((list != null) && ((size = list.size()) > 0)) {
                for(int i=0; i<size; i++) {
                    sb.append( getCrawlSpaceStatusDetailEntity(list.get(i)) );
                }  
            }
        }
        sb.append( getXMLElement( SERVERSTATUS, ELEM_TAG_END ));
        return sb.toString();
    }

   /**
    * Returns the Crawl Space Status Details of the first DEFAULT_HOST_LIST_LIMIT
    * buckets in XML format, without HTTP counts.
    * 
    * @return the current crawl status details, in XML output format. 
   */
    private String getCrawlSpaceStatusDetail() throws GenericException, WebCrawlerException
    { 
        // Unlike the public form, this returns an empty string, without any ServerStatus element,
        // when there are no buckets. This lets getCrawlerStatus leave the section out entirely.
        StringBuffer sb = new StringBuffer("");
        ArrayList<Bucket> list = BucketManager.instance().getBuckets(DEFAULT_HOST_LIST_LIMIT);
        int size = 0;
        if((list != null) && ((size = list.size()) > 0)) {
            sb.append( getXMLElement( SERVERSTATUS, ELEM_TAG_START, 2 )); 
            for(int i=0; i<size; i++) {
                // HTTP counts are turned off here, so the per-host inserted, updated and HTTP-code
                // queries are skipped when this runs inside getCrawlerStatus.
                sb.append( getCrawlSpaceStatusDetailEntity(list.get(i), false) );
            }
            sb.append( getXMLElement( SERVERSTATUS, ELEM_TAG_END, 2 )); 
        }
        return sb.toString();
    }


    private String getCrawlSpaceStatusDetailEntity( String hostname )
        throws WebCrawlerException
    {
       // This fid is zero, as in the other helpers below.
       final int fid = 0x00000000;
       final String opName = "getCrawlSpaceStatusDetail";

        CURL siteURL = new CURL( hostname );
        Bucket bucket = null;

        if ( ! siteURL.isValid() )
        {
           GenericException ge = new GenericException( fid, opName + ": invalid site URL: " + siteURL );
           logger.error( ge.getCrawlerMessage() );
           throw ge;
        }
        bucket = BucketManager.instance().tmpBucket( siteURL );
        // A temporary bucket means the host is not known, so it is rejected with an error rather
        // than reported as idle.
        if ( bucket.isTemporary() )
        {
           GenericException ge = new GenericException( fid, opName + ": " + 
		bucket.getBucketName() + " is not available" );
           logger.error( ge.getCrawlerMessage() );
           throw ge;
        }
        // Known hosts are reported with HTTP counts, through the one-argument overload.
        return getCrawlSpaceStatusDetailEntity(bucket);
    }

    private String getCrawlSpaceStatusDetailEntity( Bucket bucket )
        throws WebCrawlerException
    {
        return getCrawlSpaceStatusDetailEntity(bucket, true);
    }

    private String getCrawlSpaceStatusDetailEntity( Bucket bucket, boolean needHttpCounts )
        throws WebCrawlerException
    {
        // A null bucket adds nothing to the report.
        if(bucket == null)
            return "";
        int statusCode = -1;
        String hostStatus = null;

        // Crawling maps to "Crawling"; scanning, active and recycle map to "Running"; inactive
        // maps to "Idle". Each of these has statusCode 1, except Idle, which has 0.
        if ( bucket.getBucketState() == Bucket.S_BS_CRAWLING )
        {
            hostStatus = "Crawling";
            statusCode = 1;
        }
        else if ( bucket.getBucketState() == Bucket.S_BS_SCANNING || bucket.getBucketState() == Bucket.S_BS_ACTIVE )
        {
            hostStatus = "Running";
            statusCode = 1;
        }
        else if ( bucket.getBucketState() == Bucket.S_BS_RECYCLE )
        {
            hostStatus = "Running";
            statusCode = 1;
        }
        else if ( bucket.getBucketState() == Bucket.S_BS_INACTIVE )
        {
            hostStatus = "Idle";
            statusCode = 0;
        }
        else
        {
            // Only states not matched above get here, so the inactive test cannot hold. In effect
            // a bucket that is not in site-crawl mode is "Idle" (0), and one in site-crawl mode is
            // "Error" (-1).
            if((bucket.isSiteCrawlMode() && bucket.getBucketState() == Bucket.S_BS_INACTIVE) ||
                 !bucket.isSiteCrawlMode())
            {
                // if bucket was created for seed crawling and hence does not have an
                // inforbox record then bucket state is NULL.  Leave this status as IDLE
                hostStatus = "Idle";
                statusCode = 0;
            }
            else
            {
                hostStatus = "Error";
                statusCode = -1;
            }
	}
        
        long starttime = 0;
        long endtime = 0;
        long totalTime = 0;
       
        StringBuffer sb = new StringBuffer();
        sb.append("    <Server Name=\"" + 
        bucket.getBucketName()+"\">\n");
        sb.append("        <Status>" +
                        statusCode+"</Status>\n");
        sb.append("        <StatusMessage>" +
                        hostStatus+"</StatusMessage>\n");
        sb.append("        <NumURLs>" + 
                        bucket.countCrawlRecs() + "</NumURLs>\n");
        sb.append("        <NumCrawledURLs>" +
                        bucket.countCrawledRecs() + "</NumCrawledURLs>\n");
        // These elements require four more url-table queries per host, filtered by the bucket's
        // last active time.
        if(needHttpCounts) {
            sb.append("        <NumInsertedURLs>"+
                        getNumInsertedRecs(
                                        bucket.getHostHash().longValue(),
                                        bucket.getLastActiveTime())+
                        "</NumInsertedURLs>\n");
            sb.append("        <NumUpdatedURLs>"+
                        getNumUpdatedRecs(
                                        bucket.getHostHash().longValue(),
                                        bucket.getLastActiveTime())+
                        "</NumUpdatedURLs>\n");
            sb.append("        <NumDeletedURLs>" +
                        bucket.countDeletedCrawlRecs() + "</NumDeletedURLs>\n");

            // The time passed in is in milliseconds; getHttpCodeCounts divides it by 1000 before
            // comparing with the database dates.
            ArrayList<Integer[]> httpcounts = getHttpCodeCounts(bucket.getHostHash().longValue(), bucket.getLastActiveTime());
            Iterator<Integer[]> it;
            if (httpcounts != null)
            {
                it = httpcounts.iterator();
                Integer[] http = null;
                while(it.hasNext()) {
                    http = it.next();
                    // Rows with a null httpcode come back as -1 and are left out here, so only
                    // real codes become HttpStatus elements.
                    if(http[0].intValue() >= 0) {
                        sb.append("        <HttpStatus value=\"" +
                                    http[0] + "\">" +
                                    http[1] +
                                    "</HttpStatus>\n");
                    }
                }
            }
        }
        // Site-crawl buckets use their first active time and end time. Other buckets use the
        // active start time and the deactivate date converted from seconds to milliseconds, so
        // both end times are in milliseconds.
        starttime = bucket.isSiteCrawlMode() ? 
                                bucket.getFirstActiveTime() :
                                bucket.getActiveStartTime();
        endtime = bucket.isSiteCrawlMode() ? 
                                bucket.getEndTime() :
                                bucket.getDeactivateDate() * 1000L;
        // In site-crawl mode a negative end time means the crawl is still running, so the elapsed
        // time is measured up to the current clock.
        if(bucket.isSiteCrawlMode()) 
            totalTime = Math.abs((endtime < 0 ? System.currentTimeMillis() - bucket.getActiveStartTime() : endtime - bucket.getActiveStartTime()));
        else {
            // For other buckets, a negative active start time forces the total to 0. The absolute
            // value keeps the total non-negative.
            totalTime = Math.abs(bucket.getDeactivateDate() * 1000L - bucket.getActiveStartTime());
            if(bucket.getActiveStartTime() < 0)
                totalTime = 0L;
        }

        String hostname = bucket.getBucketName();
        // The same getCrawledRec value is written for targets, completed targets and crawled
        // records.
        sb.append("        <NumberOfTargets>" + Ant.instance().getCrawledRec(hostname) +"</NumberOfTargets>\n");
        sb.append("        <NumberOfCompletedTargets>" + Ant.instance().getCrawledRec(hostname) + "</NumberOfCompletedTargets>\n");
        sb.append("        <NumberOfCrawledRecords>" + Ant.instance().getCrawledRec(hostname) + "</NumberOfCrawledRecords>\n");
        sb.append("        <StartTime>" + starttime +"</StartTime>\n");
        sb.append("        <EndTime>" + endtime + "</EndTime>\n");
        // A positive next-schedule time is reported as ScheduleConfigured 2; zero or negative as
        // 1.
        long scheduleTime = Ant.instance().getNextSchedule(hostname);
        if(scheduleTime > 0)
            sb.append("        <ScheduleConfigured>2</ScheduleConfigured>\n");
        else
            sb.append("        <ScheduleConfigured>1</ScheduleConfigured>\n");
        sb.append("        <ScheduleTime>" + scheduleTime + "</ScheduleTime>\n");
        sb.append("        <TotalTime>" + totalTime + "</TotalTime>\n");
        sb.append("    </Server>\n");
        return sb.toString();
    }

    private ArrayList<Integer[]> getHttpCodeCounts(long hosthash, long activetime) 
        throws WebCrawlerException {
        final int fid = 0x00000000;
        final String errMsg = "getHttpCodeCounts: DB error";
        StringBuffer dbssb = new StringBuffer();

        // Parameter markers are used instead of literals; the SQL text and the number of markers
        // set below depend on whether activetime is non-negative.
        dbssb.append("SELECT httpcode, COUNT(*) FROM %s.url ");
        dbssb.append("WHERE (hosthash = ?) ");
        // A row counts if it was crawled or created at or after the active time, or if its
        // creation date is null.
        if(activetime >= 0)
            dbssb.append("AND (crawldate >= ? OR creationdate >= ? OR creationdate is null) ");
        dbssb.append(" GROUP BY httpcode WITH UR");

        DBStatement dbs = null;
        ResultSet rs = null;
        ArrayList<Integer[]> httpcounts = new ArrayList<Integer[]>();
    
        try {
            dbs = new DBStatement(dbssb.toString(), _getDBConnection());
            dbs.setLong(1, hosthash);
            if(activetime >= 0) {
                // Milliseconds are divided down to whole seconds and cast to int for the date
                // columns. For example, 1700000000123 ms becomes 1700000000.
                dbs.setInt(2, (int)(activetime/1000L)); 
                dbs.setInt(3, (int)(activetime/1000L));
            }
            rs = dbs.executeQuery();

            while (rs != null && rs.next()) {
                int httpcode = rs.getInt(1);
                // A null httpcode group is kept as code -1 so its count is not lost; callers
                // filter it out.
                if(rs.wasNull())
                    httpcode = -1;
                httpcounts.add(new Integer[]{httpcode, rs.getInt(2)});
            }
            // The result set and statement are closed here on success, and the finally block
            // closes them again on every path, ignoring errors.
            if (rs != null)
                rs.close();
            if (dbs != null)
                dbs.close();
        } 
        catch ( WebCrawlerException e )
        {
            logger.error( e.getCrawlerMessage() );
            throw e;
        }
        catch ( InterruptedException e )
        {
            GenericException ge = new GenericException( fid, errMsg, e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        catch ( SQLException e )
        {
            GenericException ge = new GenericException( fid, errMsg, e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        finally
        {
            try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            try { if ( rs != null ) rs.close(); } catch ( Exception e ) {} finally { rs = null; }
        }
        return httpcounts;
       
    }

    private Integer[] getHttpCodes(long hosthash, long activetime) 
        throws WebCrawlerException {
        final int fid = 0x00000000;
        final String errMsg = "getHttpCodes: DB error";
        StringBuffer dbssb = new StringBuffer();
        // Returns the distinct non-null HTTP codes for a host, limited to rows crawled or created
        // at or after activetime when activetime is non-negative; an empty result gives an empty
        // array.
        dbssb.append("SELECT DISTINCT httpcode FROM %s.url ");
        dbssb.append("WHERE (hosthash = ?) AND (httpcode IS NOT NULL)");
        // The condition appended here starts right after the closing parenthesis with no space
        // between.
        if(activetime >= 0)
            dbssb.append("AND (crawldate >= ? OR creationdate >= ?) ");
        dbssb.append("WITH UR");
        DBStatement dbs = null;
        ResultSet rs = null;
        ArrayList<Integer> httpcodes = new ArrayList<Integer>();
    
        try
        {
            dbs = new DBStatement(dbssb.toString(), _getDBConnection());
            dbs.setLong(1, hosthash);
            if(activetime >= 0) {
                dbs.setInt(2, (int)(activetime/1000L)); 
                dbs.setInt(3, (int)(activetime/1000L));
            }
            rs = dbs.executeQuery();
            while ( rs != null && rs.next() )
            {
                httpcodes.add(Integer.valueOf(rs.getInt(1)));
            }
        } 
        catch ( WebCrawlerException e )
        {
            logger.error( e.getCrawlerMessage() );
            throw e;
        }
        catch ( InterruptedException e )
        {
            GenericException ge = new GenericException( fid, errMsg, e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        catch ( SQLException e )
        {
            GenericException ge = new GenericException( fid, errMsg, e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        finally
        {
            try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            try { if ( rs != null ) rs.close(); } catch ( Exception e ) {} finally { rs = null; }
        }
        return httpcodes.toArray(new Integer[httpcodes.size()]);
    }

    private int getNumInsertedRecs(long hosthash, long activetime) 
        throws WebCrawlerException {
        final int fid = 0x00000000;
        final String errMsg = "getNumInsertedRecs: DB error";
        StringBuffer dbssb = new StringBuffer();
        // Counts a host's URLs never crawled (crawldate null or 0), and with a non-negative
        // activetime only those created at or after it.
        dbssb.append("SELECT COUNT(*) FROM %s.url WHERE (hosthash = ?) AND ((crawldate IS NULL) OR (crawldate = 0)) ");
        if(activetime >= 0)
            dbssb.append("AND (creationdate >= ?) ");
        dbssb.append("WITH UR");
        DBStatement dbs = null;
        ResultSet rs = null;
        int count = 0;

        try
        {
            dbs = new DBStatement(dbssb.toString(), _getDBConnection());
            dbs.setLong(1, hosthash);
            if(activetime >= 0)
                dbs.setInt(2, (int)(activetime/1000L)); 
            rs = dbs.executeQuery();
            if ( rs != null && rs.next() )
            {
                count = rs.getInt(1);
            }
        } 
        catch ( WebCrawlerException e )
        {
            logger.error( e.getCrawlerMessage() );
            throw e;
        }
        catch ( InterruptedException e )
        {
            GenericException ge = new GenericException( fid, errMsg, e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        catch ( SQLException e )
        {
            GenericException ge = new GenericException( fid, errMsg, e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        finally
        {
            try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            try { if ( rs != null ) rs.close(); } catch ( Exception e ) {} finally { rs = null; }
        }
    
        return count;
    }

    private int getNumUpdatedRecs(long hosthash, long activetime) 
        throws WebCrawlerException {
        final int fid = 0x00000000;
        final String errMsg = "getNumUpdatedRecs: DB error";
        StringBuffer dbssb = new StringBuffer();
        // Counts a host's URLs that have a positive crawldate, and with a non-negative activetime
        // only those crawled at or after it.
        dbssb.append("SELECT COUNT(*) FROM %s.url WHERE (hosthash = ?) AND (crawldate > 0) ");
        if(activetime >= 0)
            dbssb.append("AND (crawldate >= ?) ");
        dbssb.append("WITH UR");
        DBStatement dbs = null;
        ResultSet rs = null;
        int count = 0;

        try
        {
            dbs = new DBStatement(dbssb.toString(), _getDBConnection());
            dbs.setLong(1, hosthash);
            if(activetime >= 0)
                dbs.setInt(2, (int)(activetime/1000L)); 
            rs = dbs.executeQuery();
            if ( rs != null && rs.next() )
            {
                count = rs.getInt(1);
            }
        } 
        catch ( WebCrawlerException e )
        {
            logger.error( e.getCrawlerMessage() );
            throw e;
        }
        catch ( InterruptedException e )
        {
            GenericException ge = new GenericException( fid, errMsg, e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        catch ( SQLException e )
        {
            GenericException ge = new GenericException( fid, errMsg, e );
            logger.error( ge.getCrawlerMessage() );
            throw ge;
        }
        finally
        {
            try { if ( dbs != null ) dbs.close(); } catch ( Exception e ) {} finally { dbs = null; }
            try { if ( rs != null ) rs.close(); } catch ( Exception e ) {} finally { rs = null; }
        }
    
        return count;
    }
}
