/*
 * Clears the no-follow and no-index flags and sets writeRDS on the record, whatever the tag says.
 */
package com.ibm.supa.web;

import com.ibm.es.nuvo.crawler.web.db.CrawlRec;

public class IgnoreRobotsMetaTagHandler implements RobotsMetaTagHandler {
  public void handle(String tagContents, CrawlRec crawlRec) {
    crawlRec.setNoFollow(false);
    crawlRec.setNoIndex(false);
    crawlRec.setWriteRDS(true);
  }
}
