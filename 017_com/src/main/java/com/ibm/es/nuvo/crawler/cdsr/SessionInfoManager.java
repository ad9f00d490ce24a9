package com.ibm.es.nuvo.crawler.cdsr;

import java.util.List;

/**
 * Session information manager
 * 
 */
public interface SessionInfoManager {
  /**
   * Opens a new session and returns it with an ID
   * 
   * @param csName crawl space name
   * @return session info
   */
  public SessionInfo openSession(String csName);

  /**
   * Return a session information list of a crawl space.
   * 
   * @param csName the name of the crawl space / MetadataStore.
   * 
   * @return list of session information
   */
  public List<SessionInfo> getSessionHistory(String csName);
  
  /**
   * Returns list of CrawlSpace names that this SessionManager knows
   * 
   * @return the list of CrawlSpace names that this SessionManager knows
   */
  public List<String> getKnownCrawlSpaceNames();
}
