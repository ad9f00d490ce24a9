package com.ibm.es.nuvo.crawler.cdsr;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.admin.CrawledDocumentStatus;

/**
 * Document status manager.
 * 
 */
public interface DocumentStatusManager {
  /**
   * Returns the status of the a crawled document by passing the crawled document id.
   *  
   * @param crawlSpaceName crawl space name
   * @param crawlerName crawler name
   * @param crawledDocId crawled document ID
   * @return document status
   */
  public CrawledDocumentStatus getCrawledDocumentStatus(String crawlSpaceName, String crawlerName, int crawledDocId) throws ExtendedException;
}
