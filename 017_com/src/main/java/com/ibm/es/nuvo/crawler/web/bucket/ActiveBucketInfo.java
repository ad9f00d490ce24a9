/*
 * Takes a one-time snapshot of a bucket's counts and timing when constructed and renders it as one
 * ActiveBucket XML line. Later changes to the bucket are not reflected.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.util.UnixTime;

import java.text.MessageFormat;

/**
 * Active Bucket Information
 * A light weight Bucket class.
 *
 */
public class ActiveBucketInfo {

  static private final String copyright = "Acme Confidential OCO Source Materials "
      + "Program Number: 5724-V36 "
      + "(c) Copyright Acme Corp. 2006, 2008. "
      + "All Rights Reserved."
      + "The source code for this program is not published or otherwise divested "
      + "of its trade secrets, irrespective of what has been deposited with the "
      + "U.S. Copyright Office.";
  static private boolean DEBUG = false;
  

  private String                debugMsg;
  private String                id;
  private CURL                  url;
  private int                   activatedURLs;
  private int                   crawledURLs;
  private int                   elapsedTime;
  private int                   remainingTime;  
  /**
   * Argument {6} is the bucket's configuration id and {0} is the site root URL; the other indices
   * follow the array order in toXML.
   */
  private static MessageFormat  format = new MessageFormat( 
                                               "    <ActiveBucket " +
                                               "CrawlSpace=\"{6}\" URL=\"{0}\" Total=\"{1}\" Crawled=\"{2}\" " +
                                               "TimeRem=\"{3,number,####}\" Duration=\"{4,number,####}\" "+
                                               "Interval=\"{5,number,#.#}\"/>\n"
                                               );

  public ActiveBucketInfo(Bucket bucket) {
    this.url           = bucket.siteURL("/");
    this.id            = bucket.getConfig().getId();
    this.activatedURLs = bucket.size();
    this.crawledURLs   = bucket.getNumCrawled();
    // Elapsed and remaining times are in seconds. With a 600 second timeout and 700 seconds
    // elapsed, remainingTime is -100.
    this.elapsedTime   = UnixTime.now() - bucket.getCrawlDate();
    this.remainingTime = bucket.getTimeoutSec() - this.elapsedTime;
    // DEBUG is a false constant, so the state suffix is normally empty.
    if( DEBUG ) debugMsg = ( bucket.getBucketState() == Bucket.State.CRAWLING ) ? "Crawling" : "Recycle";
    else        debugMsg = "";
  }
  
  /**
   * The appended debug text follows the line's trailing newline.
   */
  public String toXML(){
    return format.format( new Object[]{ this.url.toString(), this.activatedURLs, this.crawledURLs,
                                        this.remainingTime, this.elapsedTime, 
                                        (double)this.elapsedTime/(this.crawledURLs<=1?1:(this.crawledURLs-1)), id
        } ) + debugMsg;
    
  }

  public int countActivatedURLs() {
    return activatedURLs;
  }

  public int coutnCrawledURLs() {
    return crawledURLs;
  }

  public int getActivatedURLs() {
    return activatedURLs;
  }


  public String getId() {
    return id;
  }

  public int getElapsedTime() {
    return elapsedTime;
  }

  public int getCrawledURLs() {
    return crawledURLs;
  }

  public int getRemainingTime() {
    return remainingTime;
  }

  public CURL getUrl() {
    return url;
  }

  /**
   * Average seconds between crawled URLs, dividing by crawled count minus one and using 1 for 0 or
   * 1 crawled. For example, 120 seconds and 5 crawled gives 30.0, and 120 seconds with 1 crawled
   * gives 120.0.
   */
  public double getInterval() {
    return (double)this.elapsedTime / (this.crawledURLs<=1?1:(this.crawledURLs-1));
  }
  

}
