package com.ibm.es.nuvo.api;

import com.ibm.es.nuvo.common.ExtendedException;

import java.io.IOException;
import java.util.HashMap;

/**
 * This interface provides access to the crawler service methods for repository crawl.
 *
 */
public interface RALCrawlService {
	
	/* HashMap keys returned from getStatus */
	static public final String NumDocsCrawledKey = "numDocsCrawled";
	/**
	 * These key strings are identical to those in FileCrawlService, so the two status maps can be
	 * read the same way.
	 */
	static public final String TotalTimeCrawlingKey = "totalTimeCrawling";
	static public final String StartCrawlTimeKey = "startCrawlTime";
	/**
	 * Unlike FileCrawlService, startCrawl here takes a collection id and a start URI, has no
	 * incremental flag, and may also throw IOException.
	 */
	static public final String EndCrawlTimeKey = "endCrawlTime";
	
    /**
	 * starts a crawl
	 * @throws ExtendedException thrown on initialization errors
     * @throws IOException 
	 */
	public void startCrawl(String colId, String crawlStartUri) throws ExtendedException, IOException;
	
	/**
	 * stops a crawl
	 * @throws  ExtendedException thrown on exception
	 */
	public void stopCrawl() throws ExtendedException;
	
	/**
	 * 
	 * @return true if a crawl is presently running otherwise false
	 * @throws  ExtendedException thrown on exception
	 */
	public boolean isCrawling() throws ExtendedException;

	/**
     * 
     * @return true if indexing of the crawl is complete
     */
    public boolean isIndexingFinished() throws ExtendedException;
    
	/**
	 * 
	 * @return HashMap containing crawl status mapping names to values
	 * @throws  ExtendedException if exception occurs
	 */
	public HashMap<String,Object> getStatus() throws ExtendedException;
}
