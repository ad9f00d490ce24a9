/*
 * Contract for passing crawl records onward, with open and close hooks and a status snapshot.
 */
package com.ibm.es.nuvo.crawler.web.storage;

import com.ibm.es.nuvo.crawler.web.db.CrawlRec;

public interface WebWriter {
  public void open();
  public void close();
  public boolean write(CrawlRec crawlRec);
  public void takeSnapshot(StringBuilder buf);
}
