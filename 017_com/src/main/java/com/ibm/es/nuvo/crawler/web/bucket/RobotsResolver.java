/*
 * Downloads a host's robots.txt for a Bucket, follows redirects to other robots URLs, and records
 * the outcome. The single shared instance walks the bucket's IP addresses through a Client bound
 * to a CrawlRec, parses successful content for the configured agent, and stores the text either in
 * RobotsTable or on the bucket. The passed lock serialises RobotsTable writes, bucket lookups, DNS
 * resolution and the final hand-off of the CrawlRec to URLSorter. At the end the bucket's robots
 * fail count is zeroed or incremented according to the last response.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.crawler.web.config.InvalidRuleException;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.db.tables.RobotsTable;
import com.ibm.es.nuvo.crawler.web.http.Client;
import com.ibm.es.nuvo.crawler.web.http.DownloadFailedException;
import com.ibm.es.nuvo.crawler.web.http.FetchIncompleteLineException;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.http.URLSorter;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.rule.RobotsTxtParser;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.IOException;
import java.io.Reader;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLHandshakeException;

/**
* This class handles downloading robots.txt from a host
**/
public class RobotsResolver {
    private static final String copyright = "Exampleco Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Exampleco Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or " +
    "otherwise divested of its trade secrets, " +
    "irrespective of what has been deposited with "+
    "the U.S. Copyright Office.";

    private static Logger logger = Loggers.logger;
    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + RobotsResolver.class.getName());
    public static final String S_ROBOTS_ENCODING = "ISO-8859-1";

    /**
     * We allow only one instance of RobotsResolver. This instance serves all the Buckets.
     */
    private static RobotsResolver s_instance = new RobotsResolver();

    /**
    * In case of redirect, we track the URLs we've been to, so that we won't end in an infinite loop
    * of URLs redirecting to each other
    */
    private final static int MAX_REDIRECT = 10;

    /**
     * Hide constructor. All clients must use instance() method instead.
     */
    private RobotsResolver() {}

    /**
     * @return this class's only instance
     */
    public static RobotsResolver instance() {return s_instance;}

    /**
    * Download robots
    **/
    public void downloadRobots(final Bucket bucket) {

    	/*
    	 * Uses a new lock of its own
    	 */
    	ReentrantLock lock = new ReentrantLock();
    	// The fresh lock is seen only by this call, so the locked sections exclude no other caller
    	// that uses a different lock.
    	downloadRobots(bucket,lock);
    }
 
    /**
    * Download robots from the passed in bucket.
    *
    * @param bucket The Bucket for which robots.txt is to be downloaded
    * @param writeDBLock The lock that can be used to deal with race conditions in the Bucket-downloading code.
    **/
    public void downloadRobots(final Bucket bucket, Lock writeDBLock) {

      if (tracer.isLoggable(Level.FINE))
	tracer.fine("Start to download robots.txt from " + bucket.getHostname());

      // An absent or invalid robots URL clears the bucket's robots text and returns before any
      // download state is started.
      final CURL robots = bucket.getRobotsTxtURL();
      if (robots == null || !robots.isValid()) {
	if (tracer.isLoggable(Level.FINE))
	  tracer.log(Level.FINE, "An invalid URL" + robots + " is generated for host " + bucket.toString());

	bucket.setRobotsTxt(null);
	return;
      }

      // Paired with stopRobotsDownload after the attempts on the normal path.
      bucket.startRobotsDownload(bucket.getTimeout());

      CrawlRec cr = null;
      try {

	cr = new CrawlRec();
	cr.setURL(robots);
	cr.setBucket(bucket);

	boolean truncated = false;
	Client client = null;
	bucket.updateRobotsDate();
	int i = 0;
	InetSocketAddress ipport = null;
	short r_code = 0;
	boolean has_response = false;

	// Holds the URL hashes visited in this run; a repeated hash means a redirect cycle.
	HashSet<Object> in_use = new HashSet<Object>();
	int max_redirectlimit = MAX_REDIRECT;
	boolean redirected = false;
	// Keeps the original URL so the CrawlRec can be pointed back at it after redirects change it.
	CURL current = cr.getURL();

	for (int j = 0; j < 1  && !has_response; j++) {
	  if (j>0) {
	    try{Thread.sleep(2000);} catch(InterruptedException ex) {Thread.currentThread().interrupt();}
	  }

	  // Follow redirects until a URL repeats or the redirect limit is reached.
	  Iterator<InetSocketAddress> cit = bucket.getIP();
	  in_use.clear();
	  in_use.add(current.getURLHash());
	  // Each pass tries one URL; a redirect adds its target, so with a limit of 10 the original
	  // plus 9 distinct targets stop the loop.
	  for (; (in_use.size() < max_redirectlimit); redirected = false) {
	    // Tries the IP addresses in order until one gives a response or a redirect to switch
	    // buckets.
	    for (i = 0; (!has_response) && (!redirected) &&  cit.hasNext(); i++) {
	      ipport = cit.next();
	      client = null;
	      try{
		cr.setInetSocketAddress(ipport);
		client = new Client(cr);
		try {
		  client.download(writeDBLock);
		}
		finally{
		  // Runs even when the download throws, so the record is released before the next address
		  // is tried.
		  cr.deregister();
		}
		
		//end the download if config has been invalidated
		if (!bucket.getConfig().isValid()) return;
		truncated = client.isTruncated();
		r_code = client.getHTTPReturnCode();
		// A code that shows the server answered, or 500, counts as a response; any other code ends
		// all attempts, including the remaining addresses.
		if(HTTPCategory.talkedToServer(r_code) || 500 == r_code) {
		  has_response = true;
		}else{
		  break;
		}
	
		// if we get robots.txt parse it
		if(HTTPCategory.successful(r_code)) {
		  Reader r = null;
		  String rt= null;
		  try{
		    r = client.getContentAsReader(null);
		    rt = RobotsTxtParser.parseRaw(r, bucket.getConfig().getAgent().getName());
		    if (tracer.isLoggable(Level.FINE)) {
		      tracer.log(Level.FINE, robots + " " + rt);
		      if (tracer.isLoggable(Level.FINER)) {
		        tracer.finer("Original text\n" + client.getContentString());
		      }
		    }
		  }finally{
		    StreamUtils.safeClose(r);
		    r= null;
		    // Releases the downloaded body once the parsed text has been taken from it.
		    client.clear();
		  }

		  boolean useCompressedRobots = true;
		  if(bucket.getManager().isPersistent()) {
		    // A persistent manager stores null or text shorter than 31743 characters in
		    // RobotsTable; a 40000-character text, or any text under a non-persistent manager, is
		    // kept on the bucket and marked large.
		    if (rt == null || rt.length() < 31743) {
		      writeDBLock.lock();
	              try {
	                RobotsTable rtab = RobotsTable.getInstance(cr.getCrawlerId());
    		      rtab.updateRobotText(bucket, rt);
		      } finally {
		        writeDBLock.unlock();
		      }
		      useCompressedRobots  = false;
		    }
		  }

		  if (useCompressedRobots) { 
		    if (tracer.isLoggable(Level.FINER)) {
		      tracer.finer ("Robots.txt is too large " + cr.getURL());
		    }
		    bucket.setRobotsTxt(rt);
		    bucket.setLargeRobots(true);
		  } else {
		    bucket.setLargeRobots(false);
		  }
		} else if(HTTPCategory.redirect(r_code)) {
		  // Cleared so the loop keeps looking for the redirect target's answer.
		  has_response = false;
		  
		  CURL tmp_curl = client.getRedirectURL();
		  client.clear();
		  if((tmp_curl == null) || (!tmp_curl.isValid())) {
		    break;
		  }
		  
		  //don't go to the same URL again!
		  if (!in_use.add(tmp_curl.getURLHash()))
		    break;

		  // Only a redirect to another robots URL is followed; any other target is treated as if
		  // the server returned 404.
		  if (tmp_curl.isRobots()) {
		    // look up the redirect target's bucket under the lock
		    writeDBLock.lock();
		    Bucket b;
		    try {
		    	b=bucket.getManager().bucketForURL(tmp_curl);
		    }finally {
		    	writeDBLock.unlock();
		    }
		    
		    if (b == null) {
		    	if (tracer.isLoggable(Level.FINE))
		    		tracer.log(Level.FINE, "G0002I.TRACE_MESSAGE", new Object[]{tmp_curl+" "+cr.getURL().toString()});
		    	break;
		    }
	
		    // The target bucket is resolved first; if it still has no address, redirected stays
		    // false and the loop ends without a response.
		    if (b.needsDNSUpdate()) {
		      DNSResolver dnsr = DNSResolver.instance();
		      dnsr.resolve(b,writeDBLock);
		    }
		    if (b.hasIP()) {
		      cit = b.getIP();
		      if (tracer.isLoggable(Level.FINE)) {
			tracer.log(Level.FINE, "Robots.txt for " + tmp_curl + " was redirected to " + cr.getURL().toString() + ".");
		      }

		      // From here the CrawlRec and the address iterator belong to the target bucket until
		      // they are reset after the loop.
		      cr.setURL(tmp_curl);
		      cr.setBucket(b);
		      client = null;
		      redirected = true;
		    }

		    break;
		  } else {
		    has_response = true;
		    r_code = 404;
		  }
		}else{ // neither success nor redirect
		  break;
		}
	      } catch (DownloadFailedException e) {
		has_response = false;
		logDownloadFail(robots, ipport, e);
	      } catch (FetchIncompleteLineException e) {
		has_response = false;
		// this is not a severe error, so we'll just log this as FINE.
		if (tracer.isLoggable(Level.FINE))
		  tracer.log(Level.FINE, "fetching robots.txt " + e.getMessage());
	      } catch (InvalidRuleException e) {
		// a parse failure of plain text content is logged as FINE
		String ct = client.getContentType();
		// A parse failure on text/plain content is not counted as a response; for other content
		// types has_response keeps the value set before parsing.
		if(ct != null && ct.equalsIgnoreCase("text/plain")) {
		  has_response = false;
		  if (tracer.isLoggable(Level.FINE)) {
		    tracer.log(Level.FINE, "parsing robots.txt", e);
		  }
		}
	      } catch(Exception e){
		if(logger.isLoggable(Level.SEVERE)){
		  logger.log(Level.SEVERE, "C4807E.ROBOT_DOWNLOAD", e);
		}
	      } finally {
		// Clears the client even when an exception skipped the earlier clear.
		if (client != null) { client.clear();}
	      }
	    }
	    // Without a redirect there is no new URL to try, so the redirect loop ends.
	    if (!redirected) break;
	  }
	}

	// Classifies the last attempt for the trace message and adjusts the fail count: no response
	// and other codes increment it, robots not in force and a complete successful download zero
	// it, and a truncated download increments it.
	final String loghead;
	if (!has_response) {
	  loghead = "Failed to connect ";
	  bucket.incrRobotsFailCount();
	} else if(HTTPCategory.robotsNotInForce(r_code)) {
	  loghead = "Robots.txt was not found at ";
	  bucket.zeroRobotsFailCount();
	  try{
	    if(bucket.getManager().isPersistent()) {
	      writeDBLock.lock();
	      try {
		RobotsTable rtab = RobotsTable.getInstance(cr.getCrawlerId());
		// A missing robots.txt is stored as null text for persistent managers.
		rtab.updateRobotText(bucket, null);
	      } finally {
		  writeDBLock.unlock();
	      }
	    }
	  } catch(SQLException e){
	  }
	} else if(HTTPCategory.successful(r_code)) {
	  if (truncated) {
	    loghead = "Robots.txt was truncated at ";
	    bucket.incrRobotsFailCount();
	  }
	  else {
	    loghead = "Robots.txt was found at ";
	    bucket.zeroRobotsFailCount();
	  }
	} else {
	  loghead = "Failed to get Robots.txt from ";
	  bucket.incrRobotsFailCount();
	}

	if (tracer.isLoggable(Level.FINE)) {
	  tracer.log(Level.FINE, loghead + current);
	}
	bucket.stopRobotsDownload();
	// Restores the original URL and bucket so the crawl results are recorded against the host that
	// was asked for.
	cr.setURL(current);
	cr.setBucket(bucket);
      } finally {
	// Also runs on the early return when the bucket's config becomes invalid and when an exception
	// escapes.
	if (cr != null) {
	  cr.setWriteRDS(false);
	  cr.setUpdateURL(false);
	  if(bucket.getManager().isPersistent()) {
	    // Only persistent managers pass the record to URLSorter, under the same lock.
	    URLSorter.instance().processCrawlResults(cr, writeDBLock);
	  }
	}
      }
    }
   
    private void logDownloadFail(CURL robots, InetSocketAddress ipport, DownloadFailedException e) {
      if (!tracer.isLoggable(Level.FINE)) {
	// nothing is logged below FINE
	return;
      }
      Throwable t = e.getCause();
      // ConnectException is a SocketException and SSLHandshakeException is an IOException, so
      // these checks must stay ahead of their broader types to log the specific message.
      if (t != null && t instanceof SocketTimeoutException) {   // connection timed out
	tracer.log(Level.FINE, "_downloadRobots Timeout " + robots + " " + ipport);
      } else if (t != null && t instanceof ConnectException) {  // connection refused
	tracer.log(Level.FINE, "_downloadRobots Connection Refused " + robots + " " + ipport);
      } else if (t != null && t instanceof SocketException) {
	tracer.log(Level.FINE, "_downloadRobots Socket Exception " + robots +" " + t.getMessage());
      } else if (t != null && t instanceof SSLHandshakeException) {
	tracer.log(Level.FINE, "_downloadRobots Failed to make SSL Connection "+robots+" "+t.getMessage());
      } else if (t != null && t instanceof IOException) {
	tracer.log(Level.FINE, "_downloadRobots Failed " + robots + " " + t.getMessage());
      } else {
	tracer.log(Level.FINE, "_downloadRobots", e);
      }
    }
}
