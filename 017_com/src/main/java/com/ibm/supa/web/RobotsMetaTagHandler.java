/*
 * Callback given a tag's text and the crawl record to update.
 */
package com.ibm.supa.web;

import com.ibm.es.nuvo.crawler.web.db.CrawlRec;

public interface RobotsMetaTagHandler {
  public void handle(String tagContents, CrawlRec crawlRec);
}
