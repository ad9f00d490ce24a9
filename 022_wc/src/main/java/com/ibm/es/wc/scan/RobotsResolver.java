/*
 * Runs a singleton background thread that fetches robots.txt for the buckets BucketManager reports
 * as due. Each pass downloads volatile buckets first and the rest afterwards, then sleeps on a
 * monitor that BucketManager can notify to wake it early. For each bucket, _downloadRobots either
 * records the bucket without fetching when robots.txt is ignored, or tries the bucket's socket
 * addresses in up to two rounds. During a round it follows robots-to-robots redirects across
 * buckets and sends other redirects through a UserAgent's FBA handler. It then stores the text on
 * the bucket, adjusts the bucket's failure count and passes the crawl record to URLSorter.
 * _clientInit must run before _clientRunCore because it creates the wait object and registers it
 * with BucketManager.
 */
package com.ibm.es.wc.scan;

import com.ibm.es.wc.Ant;
import com.ibm.es.wc.adm.OOM;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.HTTPProxy;
import com.ibm.es.wc.db.DBConstants;
import com.ibm.es.wc.dns.DNSResolveUtil;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.RDException;
import com.ibm.es.wc.err.WCException;
import com.ibm.es.wc.err.adm.OpCompletedNotice;
import com.ibm.es.wc.err.adm.OpStartNotice;
import com.ibm.es.wc.err.http.DownloadFailedException;
import com.ibm.es.wc.err.net.InvalidURLException;
import com.ibm.es.wc.http.Client;
import com.ibm.es.wc.http.HTTPCategory;
import com.ibm.es.wc.log.WCL;
import com.ibm.es.wc.log.WCLIdent;
import com.ibm.es.wc.log.WCMessage;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.th.WCRunnableImpl;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.ListIterator;
import java.util.Properties;

/**
 * Handles robots.txt downloads for all bucket sets.
 * A Thread-based singleton class.
 */
public class RobotsResolver 
	extends WCRunnableImpl
{
	///////////////////////////////////////////////////////////////////////////
	// public methods
	///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Get singleton instance of class.
	 */
	public static RobotsResolver instance()
		throws WCException
	{
		// Creation happens under the lock so that concurrent first callers share one instance; if
		// the constructor throws WCException, s_instance stays null and a later call tries again.
		synchronized ( s_instanceLock )
		{
			if ( s_instance == null )
			{
				s_instance = new RobotsResolver();
			}
		}
			
		// Read outside the lock; once set, s_instance is never reassigned.
		return s_instance;
	}

	///////////////////////////////////////////////////////////////////////////
	// WCRunnableImpl overrides
	///////////////////////////////////////////////////////////////////////////

	/** Called once before start of run(). **/
	public void _clientInit()
		throws Exception
	{
		// initialize logger info
		_setWCLIdent( new  WCLIdent( getClass(), WCL.getLogger().getDefaultIdent().getRegistry() ) );

		// assign subagent	
		_assignThread( "Ant", s_agent );
		
		// create object upon which to run a wait()
		waitObj = new Object();

		// set object to be notified by BucketManager
		BucketManager.instance().setRobotResolverNotifier( waitObj );
	}
		
	/** Called to run the thread. **/
	public void _clientRunCore()
		throws Exception
	{		
		// [==========================================================
		// first scan
		// =============================================================

		// tell log that scan is starting
		WCL.getLogger().log ( "Robots scan is starting.", 0, m_ident );
		
		// get buckets for update.
		LinkedList buckets = BucketManager.instance().getBucketsForRobotsUpdate();
		
		// log finish.
 		WCL.getLogger().log ( new StringBuffer().append("Robots scan (").append(buckets.size()).append(" hosts) completed successfully.").toString(), 0, m_ident );
				
		// [==========================================================
		// download from volatile sets
		// =============================================================

		// tell log that download is starting.
 		WCL.getLogger().log ( "Robots volatile download is starting.", 0, m_ident );

		// download for volatile buckets
		for ( ListIterator li = buckets.listIterator(); li!=null && li.hasNext() && !OOM.isOOM() ; )
		{
			// The same list later feeds the nonvolatile loop, so this loop only pulls out the
			// volatile entries.
			Bucket bucket = (Bucket) li.next();
			if ( bucket.isVolatile() )
			{
				// Removing through the iterator avoids ConcurrentModificationException, and doing
				// it before the download leaves only nonvolatile buckets in the list. If
				// OOM.isOOM() stops the loop early, the unvisited volatile buckets stay in the
				// list.
				li.remove();
				_downloadRobots( bucket );
			}
		}	

		// tell log that download is finished.
 		WCL.getLogger().log ( new StringBuffer().append("Robots volatile download (").append(buckets.size()).append(" hosts left) completed successfully.").toString(), 0, m_ident );
				
		// [==========================================================
		// download from nonvolatile sets
		// =============================================================

		// tell log that download is starting.
 		WCL.getLogger().log ( "Robots nonvolatile download is starting.", 0, m_ident );

		// download for the remaining nonvolatile buckets
		while( buckets.size() > 0 && !OOM.isOOM() )
		{
			// removeFirst drains the list, so the count logged next is zero unless OOM.isOOM()
			// stopped the loop.
			Bucket bucket = (Bucket) buckets.removeFirst();			
			_downloadRobots( bucket );          
		}	

		// tell log that download is finished.
 		WCL.getLogger().log ( new StringBuffer().append("Robots nonvolatile download (").append(buckets.size()).append(" hosts left) completed successfully.").toString(), 0, m_ident );
				
		// [==========================================================
		// finish and wait
		// =============================================================

		// do wait. 
		WCL.getLogger().log ( "Robots sleep is starting.", 0, m_ident );
		// wait() needs the monitor held; the object is the one registered with BucketManager in
		// _clientInit, so a notify there ends the sleep early.
		synchronized ( waitObj )
		{
			// The cast to long comes before the multiply so large intervals cannot overflow int;
			// for example, 3600 seconds gives 3,600,000 ms.
			waitObj.wait( (long) Config.instance().getRobotsScanIntervalSec() * 1000L );
		}

		// --- throughput metrics ---
        int nu         = Ant.instance().getAntStatus().getNURLsReportedThisSession();
        // Session URL count and throughput are logged once per pass, after the sleep.
        double tp      = Ant.instance().getAntStatus().getThroughput();
        WCL.getLogger().log( new StringBuffer().append( "THRU: nURLs = " )
                        .append( nu )
                        .append( ", tp=" )
                        .append( tp )
                        .toString(), 0, m_ident );
	}

	///////////////////////////////////////////////////////////////////////////
	// private methods
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Downloads robots.txt information for a single bucket.
	 */
	private void _downloadRobots( Bucket bucket )
	{
		final int fid = 0x410005E4;
		
		// build op name
		String opName = new StringBuffer().append( "Robots DL ").append(bucket).toString();
		
		// when robots.txt is ignored, only record the bucket without downloading
		if (Config.instance().isIgnoreRobotsTxt())
		{
			// When robots.txt is ignored, the bucket is still marked as downloaded and passed to
			// URLSorter, but no HTTP request is made and no robots text is stored.
			CURL url = bucket.getRobotsTxtURL();		
			if ( url != null && url.isValid() )
			{
				// startRobotsDownload and stopRobotsDownload bracket the bucket's download state,
				// using the configured bucket timeout.
				bucket.startRobotsDownload ( Config.instance().getBucketTimeout() );
				bucket.updateRobotsDate();		

				// The record carries only the URL and the bucket, with no address or status code.
				CrawlRec cr = new CrawlRec();
				cr.setURL( url );
				cr.setBucket( bucket );
				
				// With nothing fetched there is nothing to fail, so the bucket's failure count is
				// reset.
				bucket.zeroRobotsFailCount();
				
				WCL.getLogger().log ( new OpCompletedNotice( new StringBuffer().append(opName).append(" (no robots file)").toString() ), 1, m_ident, 0x410005E4 );			
					
				bucket.stopRobotsDownload();
		
				try
				{
                    // setWriteRDS(false) is applied before processCrawlResults on both paths of
                    // this method.
                    cr.setWriteRDS( false ); 
					URLSorter.instance().processCrawlResults ( cr );
					WCL.getLogger().log ( new OpCompletedNotice( new StringBuffer().append(opName).append(" URL update").toString() ), 0, m_ident, 0x410005E4 );
				}
				catch ( WCException wce )
				{				
					// A failed URL update is logged and not rethrown, so the scan moves on to the
					// next bucket.
					WCL.getLogger().log ( new OperationFailedException ( new StringBuffer().append(opName).append(" URL update").toString(), wce ), 3, m_ident, 0x410005E4 );				
				}
			}
			else
			{
				// With a null or invalid robots URL, download state is never started and nothing
				// is sent to URLSorter.
				WCL.getLogger().log ( new InvalidURLException( "robots", url, bucket.toString() ), 3, m_ident, 0x410005E4 );								
			}		
			
			// Ends the ignore path so none of the download logic below runs.
			return;
		}
		else
		{
			// notify logger that process is beginning
			WCL.getLogger().log ( new OpStartNotice(opName), 0, m_ident, 0x410005E4 );
		}

		// clear out the old record.
		bucket.setRobotsTxt(null, 0, null);
		
		// The URL is read after the old robots record is cleared, and the null and validity check
		// is repeated for the download path.
		CURL url = bucket.getRobotsTxtURL();		
		if ( url != null && url.isValid() )
		{
			bucket.startRobotsDownload ( Config.instance().getBucketTimeout() );
			
			CrawlRec cr = new CrawlRec();
			cr.setURL( url );
			cr.setBucket( bucket );
			// The bucket's proxy credential is copied onto the record so that Client can use it.
			cr.setHTTPBasicProxyAuthorizationCredential ( bucket.getHTTPBasicProxyAuthorizationCredential() );

			// These three values carry the outcome of the retry loops into the final status
			// handling; rc stays 0 when every attempt throws.
			boolean connected = false;
			boolean truncated = false;
			int rc            = 0;
			
			// update the robots date.
			bucket.updateRobotsDate();
			
            // Number of times to retry download
            int MAX_RETRIES = 2;
            
            // Prepare collection to handle redirected URLs
            HashSet redirectURIs = new HashSet();
            // redirect tells the REDIRECT loop whether to go round again; orgURL keeps the
            // starting URL because cr.setURL replaces it on a robots redirect.
            boolean redirect = false;
            CURL orgURL = cr.getURL();
            // A non-null fbaCrawlRec marks an FBA step that must run before the next download
            // attempt.
            CrawlRec fbaCrawlRec = null;
            HashSet fbaURLs = new HashSet();
            UserAgent userAgent = null;
            
            // Runs at most MAX_RETRIES (2) rounds and stops as soon as a round connects. Breaking
            // to RETRYURL abandons all remaining rounds.
            RETRYURL:
            for(int retryCounter=0; (retryCounter<MAX_RETRIES && !connected); retryCounter++) {
                
                // Rounds after the first pause for 2 seconds. An interrupt cuts the pause short
                // and restores the thread's interrupt flag.
                if (retryCounter > 0){
                    // this is a retry, sleep briefly first
                    try {
                        Thread.sleep(2000);                 
                    } catch (InterruptedException ie){
                        Thread.currentThread().interrupt();
                    }                   
                }
                
                // Each round starts again at the first address of the original bucket, even if a
                // previous round had moved cr to another bucket.
                Bucket.ISAIterator it = bucket.isaIterator( 0 );
                // Ensure original URL is not processed again in case of redirects
                redirectURIs.clear();
                // Seeding the set with the original URL's hash makes a redirect back to it fail
                // add(), which stops the redirect chain.
                redirectURIs.add( orgURL.getURLHash() );
                Bucket redirectBucket = null;
                
                // The set starts with one hash, so at most nine distinct robots redirect targets
                // are followed per round before the loop stops.
                REDIRECT:
                while( redirectURIs.size() < MAX_REDIRECT ) {
                    //clear redirect flag from previous iteration
                    redirect = false;
                
    			    // Moves to the next address only when the try block throws; every normal
    			    // completion either breaks or continues REDIRECT.
    			    while( !connected && !redirect && it.hasNext() )
    			    {
    			        try 
    			        {
    			            WCL.getLogger().log ( new StringBuffer().append(opName).append(": Retry=").append(retryCounter).toString(), 0, m_ident );    					
    					
                            // The pending FBA record is handled before the same URL is downloaded
                            // again. The UserAgent is created at most once per call.
                            if(fbaCrawlRec != null){
                                // the FBA handler runs under its own agent name
                                if(userAgent == null)
                                    userAgent = new UserAgent("_FBAHandler");
                                userAgent._handleFBA(fbaCrawlRec);
                                fbaCrawlRec = null;
                            }
                            
    					    // download on http(s) port
    					    InetSocketAddress isa = (InetSocketAddress) it.next();
    					    // Each attempt sets the chosen address on the shared record and builds
    					    // a new Client from it.
    					    cr.setInetSocketAddress( isa );
    					    Client client = new Client( cr );
    					    client.download();
    					    truncated = client.isTruncated();
    						rc = client.getHTTPReturnCode();
    						WCL.getLogger().log ( new StringBuffer().append(opName).append(": status code=").append(rc).toString(), 0, m_ident );    					
    					
                            // connected is set only when HTTPCategory.talkedToServer accepts rc;
                            // any other code still ends the address loop through the break below.
                            if ( HTTPCategory.talkedToServer ( rc ) )
    						{
    							WCL.getLogger().log ( new StringBuffer().append(opName).append(": Connected to server").toString(), 0, m_ident );    										
    						    connected = true;
    						
    						    if ( HTTPCategory.successful(rc) )
    						    {
    						        WCL.getLogger().log ( new StringBuffer().append(opName).append(": Successful download").toString(), 0, m_ident );    					
    							    String robotsTxt =  client.getContentString();
    							    
                                    WCL.getLogger().log ( new StringBuffer().append(opName).append(": truncated=").append(truncated).append(", bytes=").append(client.getContentLength()).toString(), 0, m_ident );    
    							    // Truncated content is discarded and replaced with a
    							    // disallow-all file stored at the force-out length, which
    							    // blocks the whole site.
    							    if ( truncated )
    							    {
    							        // log
    							        robotsTxt = null;
    							        WCMessage msg = new WCMessage( 0x410005E4, 67113795, 2, m_ident, cr.getURL().toString() );
    								    WCL.getLogger().log( msg );
    								
    								    // make robots.txt block the site
    								    bucket.setRobotsTxt("User-agent: *\nDisallow: /\n", DBConstants.TXT_ROBOTS_FORCE_OUT_LENGTH, cr.getURL().toString());								
    							    }
    							    else
    							    {
    							        // update robots.txt, length, and URL source
    							        bucket.setRobotsTxt(robotsTxt, client.getContentLength(), cr.getURL().toString());
    							    }
    						    }
    						    else if ( HTTPCategory.redirect(rc) ) 
    						    {
    						        // A redirect counts as not connected, so the rounds continue
    						        // unless a new target is followed.
    						        Properties headerProperties = client.getHTTPHeaderProperties();
    						        String location = headerProperties.getProperty( "location" );
    						        connected = false;
    						        if ( location != null )
    						        {
    						            CURL newURL = new CURL( location );
    						            if(newURL.isValid())
    						            {
    						                // Robots-to-robots redirects are followed across
    						                // buckets. A target whose hash is already in the set
    						                // makes add() return false, which leaves redirect
    						                // false, so the address loop and the REDIRECT loop
    						                // both end.
    						                if(newURL.isRobots()) {
    									        if(redirectURIs.add( newURL.getURLHash() ))
    									        { 
    										        // Get Appropriate bucket
    										        redirectBucket = BucketManager.instance().bucketForURL(newURL);
    										        // When no bucket matches the target, every remaining
    										        // round is abandoned, connected stays false, and the
    										        // failure count is raised.
    										        if(redirectBucket == null) {
    										            WCL.getLogger().log( new RDException.RC(bucket.toString(), 1000), 2, m_ident, 0x410005E4 );
    										            break RETRYURL;
    										        }
    										        
    										        // DNS resolve the bucket if not already resolved
    										        if ( redirectBucket.needsDNSUpdate() )
    										        {
    											        // The redirect bucket's addresses must be resolved
    											        // before its iterator can supply any addresses.
    											        DNSResolveUtil.resolve( redirectBucket );
    										        }
    										        
    										        // set local iterator
    										        it = redirectBucket.isaIterator( 0 );
    										        WCL.getLogger().auditlog("Redirect from " + cr.getURL().toString() + " to " + newURL.toString(), m_ident, 0x410005E4);
    										        
    											    // Notify the Ant status module so it can report recently crawled URL as well as increase URL count 
    										        Ant.instance().getAntStatus().recordRecentlyCrawledURL( cr.getURL() );
    										        	    										        
    										        // Redirect URI eligible - process
    										        cr.setURL(newURL);
    										        // Later attempts use the target URL and bucket; `it`
    										        // was already switched to the target bucket's
    										        // addresses.
    										        cr.setBucket(redirectBucket);
    										        client = null;
                                                    redirect = true;
                                                    // The loop restarts with redirect cleared and the
                                                    // target's first address.
                                                    continue REDIRECT;
                                            
									        }
    						            } else {
    						                // Sanity Check
    						                if( !fbaURLs.add(cr.getURL().getURLHash()) ) {
    						                    break REDIRECT;
    						                }
    						                WCL.getLogger().auditlog("Redirect from " + cr.getURL().toString() + " to " + newURL.toString(), m_ident, 0x410005E4);
    						                
                                            // Notify the Ant status module so it can report recently crawled URL as well as increase URL count 
    						                Ant.instance().getAntStatus().recordRecentlyCrawledURL( cr.getURL() );

                                            // The FBA record keeps the current URL, bucket and
                                            // first address. The handler runs at the top of the
                                            // next attempt, and the same URL is then downloaded
                                            // again.
                                            fbaCrawlRec = new CrawlRec();
    						                fbaCrawlRec.setURL(cr.getURL());
    						                // Since cr object is used by Client to process the HTTP request,
    						                // its bucket and inetsocketaddress should be the ones we wish to 
    						                // revisit.
    						                // Add same bucket and choose a port
    						                fbaCrawlRec.setBucket(cr.getBucket());
    						                it = cr.getBucket().isaIterator( 0 );
    						                fbaCrawlRec.setInetSocketAddress((InetSocketAddress) it.next());	
    						                
    						                // The iterator is reset a second time because taking
    						                // the first address for the FBA record advanced it;
    						                // the retry then starts from the first address again.
    						                it = cr.getBucket().isaIterator( 0 );
    						                client = null;
    						                redirect = true;
    						                continue REDIRECT;
    						            }
    				                }
    					        }
    						}
    						else if ( rc == 407 )
    						{
                                // On a 407, the proxy's host, port and user are logged, with
                                // "null" standing in for a missing user. connected stays false, so
                                // the next round retries.
                                HTTPProxy proxy = Config.instance().getProxyRecordFor(bucket.getHostname());
                                if(proxy != null) {
                                    String pServer = proxy.getProxyHostname();
                                    String pPort   = proxy.getProxyPort();
                                    String pUser   = proxy.getUserID();
                                    pUser   = (pUser == null)?"null":pUser;
                                    Object[] parmas = {pServer, pPort, pUser};
                                    WCMessage msg  = new WCMessage( 0x410005E4, 67114182, 3, m_ident, parmas);
                                    WCL.getLogger().log(msg);
                                } else {
    						        WCL.getLogger().auditlog("407 PROXY_AUTHENTICATION_REQUIRED Error while crawling for "+cr.toString(), RobotsResolver.class, 0x410005E4);
                                }
    						}
                            }
                            // a completed attempt ends this address loop
                            break;
    			        }
    			        catch ( DownloadFailedException dfe )
    			        {
    			            // First-round failures go only to the audit log, later rounds log at
    			            // level 3; the address loop then tries the next address.
    			            if (retryCounter == 0) {
    			                WCL.getLogger().auditlog(dfe);
    			            } else {    			                
    			                WCL.getLogger().log( dfe, 3, m_ident, 0x410005E4);
    			            }
    			        }
    			        catch ( Throwable t )
    			        {
    			            if (retryCounter == 0) {
    			                WCL.getLogger().auditlog(t);
    			            } else {    			                
    				            WCL.getLogger().log( new RDException.Thr ( bucket.toString(), t ), 3, m_ident, 0x410005E4 );
    			            }
    			        }				
    				
    			        // log release notification
    			        WCL.getLogger().log ( new OpCompletedNotice( opName ), 1, m_ident, 0x410005E4 );				
    			    }
                    // Without a pending redirect, the REDIRECT loop ends and the round finishes.
                    if(!redirect)
                        break REDIRECT;
                }
            }
            // Remove userAgent Handle reference
            userAgent = null;
            // Determine and log bucket condition.
            if ( !connected )
            {
            	// A bucket that was never connected counts as one more robots failure.
            	bucket.incrRobotsFailCount();
            	WCL.getLogger().auditlog( new StringBuffer().append("Connection Failure bucket:").append(bucket.toString()).toString(), RobotsResolver.class, 0x410005E4 );
            }
            else if ( HTTPCategory.robotsNotInForce( rc ) )
            {
            	// HTTPCategory.robotsNotInForce is checked before the success test, so a code that
            	// both accept counts as "no robots file".
            	bucket.zeroRobotsFailCount();
                WCL.getLogger().log ( new OpCompletedNotice( new StringBuffer().append(opName).append(" (no robots file)").toString() ), 1, m_ident, 0x410005E4 );
            }
            else if ( HTTPCategory.successful ( rc ) )
            {
            	if (truncated)
            	{
            	    // A truncated download counts as a failure even though the disallow-all text
            	    // was stored.
            	    bucket.incrRobotsFailCount(); 
            		WCL.getLogger().log ( new RDException.Truncation( bucket.toString() ), 4, m_ident, 0x410005E4 );
            	}            	
            	else
            	{
                	bucket.zeroRobotsFailCount();
                    WCL.getLogger().log ( new OpCompletedNotice( new StringBuffer().append(opName).append(" (robots file downloaded)").toString() ), 1, m_ident, 0x410005E4 );
            	}
            }
            else
            {
            	// Any code that the checks above do not accept counts as a failure.
            	bucket.incrRobotsFailCount();
            	WCL.getLogger().auditlog( new StringBuffer().append("Unknown Failure bucket:").append(bucket.toString()).toString(), RobotsResolver.class, 0x410005E4 );            	
            }
				
			// The download state is cleared before the URL update, so a failing update cannot
			// leave the bucket marked as downloading.
			bucket.stopRobotsDownload();
			
			try
			{
                cr.setWriteRDS( false );                 
				// The crawl record, possibly holding a redirected URL and bucket, is handed to
				// URLSorter once per bucket.
				URLSorter.instance().processCrawlResults ( cr );
				WCL.getLogger().log ( new OpCompletedNotice( new StringBuffer().append(opName).append(" URL update").toString() ), 0, m_ident, 0x410005E4 );
			}
			catch ( WCException wce )
			{
				WCL.getLogger().log ( new OperationFailedException ( new StringBuffer().append(opName).append(" URL update").toString(), wce ), 3, m_ident, 0x410005E4 );				
			}
		}
		else
		{
			// With a null or invalid URL, the failure count is unchanged and download state is
			// never started.
			WCL.getLogger().log ( new InvalidURLException( "robots", url, bucket.toString() ), 3, m_ident, 0x410005E4 );								
		}		
	}

	///////////////////////////////////////////////////////////////////////////
	// constructors
	///////////////////////////////////////////////////////////////////////////

	/**
	 * Private singleton constructor.
	 */
	private RobotsResolver()
		throws WCException
	{
		// Private, so instances can only be created through instance().
		super( s_agent);
	}

	///////////////////////////////////////////////////////////////////////////
	// members
	///////////////////////////////////////////////////////////////////////////

	// object that this thread waits on and notifies	
	private Object waitObj = new Object();
	
	// the singleton instance of this class
	private static RobotsResolver s_instance = null;

	// lock for singleton
	private static Object s_instanceLock = new Object();
    
    /**
     * Caps the size of the per-round set of seen robots URL hashes, the original URL included.
     */
    private static final int MAX_REDIRECT = 10;

	// agent tag
	private static final String s_agent = "Robots";
    
    // single-byte encoding used for robots.txt
    public static final String S_ROBOTS_ENCODING = "ISO-8859-1";

}
