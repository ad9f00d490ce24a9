package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.ExtendedException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * This interface provides access to the crawler service methods supporting file crawl.
 *
 */
public interface FileCrawlService {
	
	/* HashMap keys returned from getStatus */
	static public final String NumDocsCrawledKey = "numDocsCrawled";
	/**
	 * These keys index the map returned by getStatus. Values are typed Object, so readers must
	 * cast them. The same strings are used by RALCrawlService, so one status reader can serve both
	 * services.
	 */
	static public final String TotalTimeCrawlingKey = "totalTimeCrawling";
	static public final String StartCrawlTimeKey = "startCrawlTime";
	/**
	 * A removed directory that is added back keeps its crawl history, and its documents stay in
	 * the index during the removal-then-add sequence only if addDirectory is called, since
	 * removeDirectory removes them from the index.
	 */
	static public final String EndCrawlTimeKey = "endCrawlTime";
	
	/**
	 * Adds directory d to list of base paths to crawl
	 * @param d directory to add
	 * @throws ExtendedException thrown if d is invalid or is already in the list
	 * if d is a previously removed directory, it is added back to the list of directories to crawl but 
	 * documents in d are not removed from the text analytics index
	 * the history of d is not removed from the crawler's repository
	 * @throws IOException if exception occurs while writing changes to disk
	 */
	public void addDirectory(String d) throws ExtendedException, IOException;
	
	/**
	 * Removes directory d from list of base paths to crawl
	 * documents in d are removed from the text analytics index
	 * the history of d is not removed from the crawler's repository
	 * @param d directory to remove
	 * @throws ExtendedException thrown if d is not in the list
	 * @throws IOException if exception occurs while writing changes to disk
	 */
	public void removeDirectory(String d) throws ExtendedException, IOException;
	
	/**
	 * Returns the list of directories that are currently being crawled 
	 * @return List<String> list of directories to crawl
	 * @throws ExtendedException if the list cannot be read from disk
	 */
	public List<String> getDirectories() throws ExtendedException;
	
	/**
	 * starts a crawl
	 * @param incremental (false=full, true=incremental)
	 * @throws ExtendedException thrown on initialization errors
	 */
	public void startCrawl(boolean incremental) throws ExtendedException;
	
	/**
	 * stops a crawl
	 * @throws  ExtendedException thrown on exception
	 */
	public void stopCrawl() throws ExtendedException;
	
	/**
	 * 
	 * @return true if crawl currently running otherwise false
	 * @throws  ExtendedException thrown on exception
	 */
	public boolean isCrawling() throws ExtendedException;
	
	/**
	 * 
	 * @return HashMap containing crawl status mapping names to values
	 * @throws  ExtendedException if exception occurs
	 */
	public HashMap<String,Object> getStatus() throws ExtendedException;

}
