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
 * Every crawl method is addressed by crawlspace name. crawlspaceExists always returns true on the
 * master node. crawlspaceExistsForCollection on the master reports whether any node has a
 * crawlspace. In validate, create indicates whether a HistoryStore exists for the crawlspace.
 */
public interface WhitneyCrawlService {
	
	/**
	 * Starts a crawl
	 * @param cs crawlspace name
	 * @param incremental (false=full, true=incremental)
	 * @throws ExtendedException thrown on initialization errors
	 */
	abstract public void startCrawl(String cs, boolean incremental) throws ExtendedException;
	
	/**
	 * Stops a crawl
	 * @param cs crawlspace name
	 * @throws  ExtendedException thrown on exception
	 */
	abstract public void stopCrawl(String cs) throws ExtendedException;
	
	/**
	 * 
	 * @param cs crawlspace name
	 * @return true if crawl currently running otherwise false
	 * @throws  ExtendedException thrown on exception
	 */
	abstract public boolean isCrawling(String cs) throws ExtendedException;
	
	/**
	 * 
	 * @param cs crawlspace name
	 * @return true if called on a node and crawlspace exists or if called
	 *   on the master node; false otherwise
	 */
	abstract public boolean crawlspaceExists(String cs);
	
	/**
	 * 
	 * @param collectionId
	 * @return true if called on a node and crawlspaces exist for the
	 *   collection; false otherwise. if called on the master it will 
	 *   return true if any of the nodes have any crawlspaces defined.
	 */
	abstract public boolean crawlspaceExistsForCollection(String collectionId);

	
	/**
	 * 
	 * @param cs crawlspace name
	 * @return HashMap containing crawl status mapping names to values
	 * @throws  ExtendedException if exception occurs
	 */
	abstract public HashMap<?,?> getStatus(String cs) throws ExtendedException;


	/**
	 * 
	 * @param cs crawlspace name
	 * @param regexp
	 * @param count
	 * @return
	 * @throws  ExtendedException if exception occurs
	 */
	abstract public List<URIStatus> getURLStatusReport(String cs, String regexp, int count) throws ExtendedException;

	
	/**
	 * list of forbidden hosts
	 * @param cs crawlspace
	 * @return List<String> forbidden hosts
	 * @throws ExtendedException if the list cannot be read from disk
	 */
	abstract public List<String> getForbiddenHosts(String cs) throws ExtendedException;
	
	/**
	 * validates a crawl space
	 * @param cs crawlspace
	 * @param create flag to indicate if HistoryStore exists for this cs
	 * @param startTime
	 * @param include List<String> get from Include.properties
	 * @param exclude List<String> get from Exclude.properties
	 * @param seeds List<String> get from Seeds.properties
	 * @return List<HistoryEntry<WCValidator.Type>> validation history 
	 * @throws ExtendedException if error occurs
	 */
	abstract public List<HistoryEntry<WCValidator.Type>> validate(String cs, boolean create, String startTime, List<String> include, List<String> exclude, List<String> seeds) throws ExtendedException;
	
	
	/**
	 * Only initialize declares IOException in addition to ExtendedException.
	 */
	abstract public void initialize() throws ExtendedException, IOException;
	
	abstract public void shutdown() throws ExtendedException;

	/**
	 * getCrawler is typed Object, and getType reports which Constants.CrawlerType this service is.
	 */
	abstract public Object getCrawler();

	abstract public Constants.CrawlerType getType();
}
