/*
 * Answers whether crawl spaces have changed, either for one space or for a batch of case statuses.
 * The single-space path looks up the collection's crawler manager and configuration cache, picks
 * the space, adapter and space configuration, borrows a view metadata store and asks a
 * DataSourceChecker, then releases the store. The batch path fills the shared crawlMetaInfoList,
 * reads all its data, runs one folder check and copies each result back into the caller's status
 * objects. The batch and disable methods are synchronized on this instance because both use
 * crawlMetaInfoList.
 */
package com.ibm.es.nuvo.crawler.adapter.inquire.internal;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.inquire.InquireDataSourceException;
import com.ibm.es.nuvo.crawler.adapter.inquire.InquireDataSourceManager;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceUpdatedStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStoreManager;
import com.ibm.es.nuvo.crawler.config.listener.CollectionCrawlerConfigCache;
import com.ibm.es.nuvo.crawler.config.listener.CollectionCrawlerConfigCacheListener;
import com.ibm.es.nuvo.crawler.runtime.BaseCrawlerManager;
import com.ibm.es.nuvo.crawler.runtime.FieldMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InquireDataSourceManagerImpl implements InquireDataSourceManager {

	private static final String COPYRIGHT =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	
	/**
	 * Per-space FieldMap cache keyed by space id, filled on the first request for that space;
	 * nothing in this class removes entries.
	 */
	private Map<String, FieldMap> FieldMapRepository = Collections.synchronizedMap(new HashMap<String, FieldMap> ());
	/**
	 * Reused by every batch call; it is reset with init() at the start of each one, so it is only
	 * touched inside synchronized methods.
	 */
	CrawlMetaInfoList crawlMetaInfoList = new CrawlMetaInfoList();

	public InquireDataSourceManagerImpl() {
		super();
	}



	/**
	 * With no crawler manager for the collection the result is the no-argument status: completed
	 * false, updated true.
	 */
	public CrawlSpaceUpdatedStatus getCrawlSpaceUpdatedStatus(String collectionId, String spaceId) throws InquireDataSourceException{
		GlobalCrawlerManager globalCrawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager();
		BaseCrawlerManager crawlerManager = (BaseCrawlerManager)(globalCrawlerManager.getCrawlerManager(collectionId));
		if ( crawlerManager == null ){
			return new CrawlSpaceUpdatedStatus();
		}
		CollectionCrawlerConfigCache crawlerConfigCache = globalCrawlerManager.getCrawlerConfigCache();
		CollectionCrawlerConfigCacheListener cacheForCollection = null;
		try {
			cacheForCollection = crawlerConfigCache.getCacheFor(collectionId);		
		} catch (AdapterException e) {
			throw new InquireDataSourceException(e);
		} catch (CrawlerConfigurationException e) {
			throw new InquireDataSourceException(e);
		}
		if (cacheForCollection == null) {
			Message message = new Message(
					"C3902E.CRWL_VIEW_NOT_FOUND_COLLECTION_ID");
			message.addArgument(collectionId);

			throw new InquireDataSourceException(message);
		}

		// Without a given space, any RAL adapter space of the collection is used
		String selectedSpaceId = null;
		// A null spaceId means any space of the collection that uses the RAL adapter class.
		if (spaceId == null){
			selectedSpaceId = cacheForCollection.getArbitrarySpaceId("com.ibm.es.nuvo.crawler.adapter.ral.RalAdapter");
		}
		else{
			selectedSpaceId = spaceId;
		}
		Adapter adapter = cacheForCollection.getAdapter(selectedSpaceId);
		// A missing adapter is reported with the collection-not-found message and the collection
		// id, not the space id.
		if (adapter == null) {
			Message message = new Message(
					"C3902E.CRWL_VIEW_NOT_FOUND_COLLECTION_ID");
			message.addArgument(collectionId);

			throw new InquireDataSourceException(message);
		}
		SpaceConfiguration spaceConfiguration = cacheForCollection.getSpaceConfiguration(selectedSpaceId);
		if (spaceConfiguration == null) {
			Message message = new Message(
					"C3900E.CRWL_VIEW_NOT_FOUND_SPACE_ID");
			message.addArgument(selectedSpaceId);

			throw new InquireDataSourceException(message);
		}
		// The FieldMap is built from the space configuration, and a configuration failure while
		// building it is wrapped.
		if ( !FieldMapRepository.containsKey(selectedSpaceId) ){
			try {
				FieldMapRepository.put(selectedSpaceId, new FieldMap(spaceConfiguration) );
			} catch (CrawlerConfigurationException e) {
				throw new InquireDataSourceException(e);
			}
		}

		ViewMetadataStoreManager viewMetadataManager = (ViewMetadataStoreManager)crawlerManager.getViewMetadataManager();
		ViewMetadataStore store = null;
		CrawlSpaceUpdatedStatus status;
		// The inner try wraps failures, and the outer finally releases the store on every path,
		// but only if it was obtained.
		try{
			try{
				
				
				store = (ViewMetadataStore)viewMetadataManager.getMetadataStore(selectedSpaceId);
				
				status = (new DataSourceChecker(store, adapter, spaceConfiguration)).getCrawlSpaceUpdatedStatus();
			}
			catch(MetadataStoreException e){
				throw new InquireDataSourceException(e);
			}
			catch(Throwable e){
				e.printStackTrace();
				throw new InquireDataSourceException(e);
			}
			
		}finally{
			// A failure to release is thrown from the finally block and replaces any exception
			// already thrown by the check.
			try{
				if ( store != null ){
					viewMetadataManager.releaseMetadataStore(store);
				}
			}catch(MetadataStoreException e){
				e.printStackTrace();
				throw new InquireDataSourceException(e);
			}
		}
		return status;
	}

	/**
	 * Results are written into the given status objects rather than returned; cachedMode is passed
	 * to the list before it reads from CDSR.
	 */
	public synchronized void getCrawlSpacesUpdatedStatus(List<CrawlSpaceUpdatedStatus> statusArray, boolean cachedMode) throws InquireDataSourceException {
		try{
			// The order matters: init clears earlier state, each case is added, commit closes the
			// set, then the cache mode is set and data is read.
			crawlMetaInfoList.init();

			Iterator<CrawlSpaceUpdatedStatus> iterator = statusArray.iterator();
			while (iterator.hasNext()) {
				CrawlSpaceUpdatedStatus caseStatus= iterator.next();
				crawlMetaInfoList.add(caseStatus);
			}

			crawlMetaInfoList.commit();
			crawlMetaInfoList.setCacheMode(cachedMode);
			crawlMetaInfoList.readAllDataFromCDSR();

			// The adapter and space configuration come from one available entry only; if no entry
			// is available, the folder check is skipped.
			CrawlMetaInfoList.CrawlMetaInfo crawlMetaInfo = crawlMetaInfoList.getAvailableCrawlMetaInfo();
			if ( crawlMetaInfo != null ){

				CollectionCrawlerConfigCache crawlerConfigCache = GlobalSystem.getSingleInstance().getGlobalCrawlerManager().getCrawlerConfigCache();
				CollectionCrawlerConfigCacheListener cacheForCollection = null;
				try {
					cacheForCollection = crawlerConfigCache.getCacheFor(crawlMetaInfo.getCollectionId());		
				} catch (AdapterException e) {
					throw new InquireDataSourceException(e);
				} catch (CrawlerConfigurationException e) {
					throw new InquireDataSourceException(e);
				}
				if (cacheForCollection == null) {
					Message message = new Message(
							"C3902E.CRWL_VIEW_NOT_FOUND_COLLECTION_ID");
					message.addArgument(crawlMetaInfo.getCollectionId());

					throw new InquireDataSourceException(message);
				}

				Adapter adapter = cacheForCollection.getAdapter(crawlMetaInfo.getSpaceId());
				if (adapter == null) {
					Message message = new Message(
							"C3902E.CRWL_VIEW_NOT_FOUND_COLLECTION_ID");
					message.addArgument(crawlMetaInfo.getCollectionId());

					throw new InquireDataSourceException(message);
				}
				SpaceConfiguration spaceConfiguration = cacheForCollection.getSpaceConfiguration(crawlMetaInfo.getSpaceId());
				if (spaceConfiguration == null) {
					Message message = new Message(
							"C3900E.CRWL_VIEW_NOT_FOUND_SPACE_ID");
					message.addArgument(crawlMetaInfo.getSpaceId());

					throw new InquireDataSourceException(message);
				}
				// No store is passed because the batch check works from the data already held in
				// crawlMetaInfoList.
				DataSourceChecker checker = new DataSourceChecker(null, adapter, spaceConfiguration);
				checker.checkUpdatedFolders(crawlMetaInfoList);
			}

		}finally{
			// This runs even when the check throws, so available entries always copy their
			// completed and updated flags and release their stores; statuses with no available
			// entry keep the values they came in with.
			Iterator<CrawlSpaceUpdatedStatus> iterator = statusArray.iterator();
			while (iterator.hasNext()) {
				CrawlSpaceUpdatedStatus caseStatus= iterator.next();
				CrawlMetaInfoList.CrawlMetaInfo metaInfo = crawlMetaInfoList.getMetaInfo(caseStatus.getCaseId());
				if ( metaInfo.isAvailable() ){
					caseStatus.setCompleted(metaInfo.isCompleted());
					caseStatus.setCrawlSpaceUpdated(metaInfo.isDataSourceUpdated());
					metaInfo.releaseStore();
				}

			}


		}

	}

	/**
	 * Synchronized so that clearing a collection's cached entries cannot interleave with a batch
	 * check.
	 */
	public synchronized void disableCachedCrawlSpacesStatus(String collectionId) {

		if (crawlMetaInfoList != null) {

			crawlMetaInfoList.disableCached(collectionId);
		}

	}

}
