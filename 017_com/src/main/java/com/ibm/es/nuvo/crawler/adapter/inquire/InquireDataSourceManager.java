package com.ibm.es.nuvo.crawler.adapter.inquire;

import com.ibm.es.nuvo.crawler.admin.CrawlSpaceUpdatedStatus;

import java.util.List;

/**
 * Answers, per case id, whether crawling of a collection has finished and whether its source
 * changed since the last start. Cached answers can be reused until disableCachedCrawlSpacesStatus
 * clears them for a case. The collection-scope status is true only when every document-scope
 * status is true.
 */
public interface InquireDataSourceManager {

	/**
	 * Returns overall status of collection processing and  collection updated <br>
	 * for given case id.
	 * 
	 * @param collectionPathName<br>
	 * @param caseId
	 * @return  a collection-scope instance of CrawlSpaceUpdatedStatus whose<br>
	 * isSpaceProcessingCompleted and isSpaceUpdated properties must be set <br>
	 * to true if and only if both the isSpaceProcessingCompleted and isSpaceUpdated<br> 
	 * properties, respectively, in every document-scope CrawlSpaceUpdatedStatus<br>
	 * returned by getCrawlSpacesUpdatedStatus (List<CrawlSpaceUpdatedStatus> statuses) are true.
	 */
	public CrawlSpaceUpdatedStatus getCrawlSpaceUpdatedStatus (String caseId, String collectionPathName)
	throws InquireDataSourceException;

	
	
	/**
	 * Will check the collection configured in {@link CrawlSpaceUpdatedStatus}
	 * weather collection status and collection update status. It will populate
	 * the given {@link List}. {@link CrawlSpaceUpdatedStatus} can be updated
	 * based on case id
	 * 
	 * @param statuses<br>
	 * @param useCache flag to check weather to retore the status from cache<br>
	 * @throws InquireDataSourceException<br>
	 */
	public void getCrawlSpacesUpdatedStatus(List<CrawlSpaceUpdatedStatus> statuses,
			boolean useCache)
	throws InquireDataSourceException;
	
	
	/**
	 * Will disable the cache status of collection given.
	 * @param caseId<br>
	 */
	public void disableCachedCrawlSpacesStatus(String caseId);
	
	
}
