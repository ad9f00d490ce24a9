package com.ibm.es.nuvo.crawler.admin.util;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControl;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;

import java.util.Date;

/**
 * Administration utility for the crawler framework
 */
public class CrawlerAdminUtil {
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Returns a corresponding CrawlSpaceControl object for the specified crawler ID and CrawlSpace ID.
   * If none existing for any reason, null is returned.
   * 
   * @param crawlerID CrawlerControl ID
   * @param crawlSpaceID CrawlSpace ID
   * @return matching CrawlSpaceControl or null if it does not exist.
   * @throws CrawlerControlException thrown when error occurs
   */
  public static CrawlSpaceControl getCrawlSpaceControl(String crawlerID, String crawlSpaceID) throws CrawlerControlException {
    CrawlSpaceControl csc = null;
    GlobalCrawlerManager gcm = GlobalSystem.getSingleInstance().getGlobalCrawlerManager();
    if (gcm!=null) {
      CrawlerManager cm = gcm.getCrawlerManager(crawlerID);
      if (cm!=null) {
        CrawlerControl[] cc = cm.getAvailableCrawlerControls();
        // Each crawler control is asked in turn, and the first non-null match is returned, so the
        // order of getAvailableCrawlerControls decides which control wins.
        for (int i=0; i<cc.length; i++) {
          csc = cm.getCrawlSpaceControl(cc[i].getID(), crawlSpaceID);
          if (csc!=null)
            return csc;
        }
      }
    }
    // This is reached when there is no global manager, no crawler manager, or no control matches;
    // csc is null in every such case.
    return csc;
  }

  /**
   * Determines whether crawlspace initial crawling started for the specified space.
   * If the start date is set after the epoch, crawling is regarded as started.
   * 
   * @param crawlerID CrawlerControl ID
   * @param crawlSpaceID CrawlSpace ID
   * @return true if initial crawling has started
   * @throws CrawlerControlException thrown when error occurs
   */
  public static boolean hasInitialCrawlingStarted(String crawlerID, String crawlSpaceID) throws CrawlerControlException {
    CrawlSpaceControl csc = getCrawlSpaceControl(crawlerID, crawlSpaceID);
    if (csc!=null) {
      Date start = csc.getCrawlSpaceStatus().getStartTime();
      if (start==null) return false;
      // A start time at the epoch (0 ms) or earlier counts as not started, the same as a missing
      // start time.
      return start.after(new Date(0));
    }
    return false;
  }
}
