package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.URIStatus;
import com.ibm.es.nuvo.crawler.framework.configuration.validator.HistoryEntry;
import com.ibm.es.nuvo.crawler.web.configuration.validator.WCValidator;
import com.ibm.es.nuvo.util.Constants;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * Crawl operations, each addressed by scope name.
 */
public interface CrawlService {

	public void startCrawl(String scopeName, boolean isContinuous) throws ExtendedException;
	
  public void stopCrawl(String scopeName) throws ExtendedException;
  
  

  public boolean isCrawling(String scopeName) throws ExtendedException;

	
	/**
	 * Unlike most methods here, the two existence checks declare no ExtendedException.
	 */
	public boolean crawlspaceExists(String scopeName);

	public boolean crawlspaceExistsForCollection(String collectionName);
	
  
 /**
  * The map's key and value types are unspecified, so callers must cast what they read.
  */
 public HashMap<?, ?> getStatus(String scopeName) throws ExtendedException;

  
  public List<URIStatus> getURLStatusReport(String scopeName, String statusFlag, int maxResults) throws ExtendedException;
  
  
  /**
   * Returns a list of hosts that should not be part of the scope.
   * @throws ExtendedException
   */
  public List<String> getForbiddenHosts(String scopeName) throws ExtendedException;
  

  /**
   * Validate the configuration of the scope
   * 
   * @param scopeName Name of the scope
   * @param isDeepValidation <code>true</code> triggers a check for the existence of the URL's.
   */
  public List<HistoryEntry<WCValidator.Type>> validate(String scopeName, boolean isDeepValidation, String gatherPath, List<String> includePaths, List<String> excludePaths, List<String> inputEntryPoints)  throws ExtendedException;
  
  /**
   * This is the only method that also declares IOException.
   */
  public void initialize() throws ExtendedException, IOException;

  public void shutdown() throws ExtendedException;
  
  
  /**
   * The crawler is returned untyped. getType reports which kind of crawler this service has.
   */
  public Object getCrawler();
  
  public Constants.CrawlerType getType();
}
