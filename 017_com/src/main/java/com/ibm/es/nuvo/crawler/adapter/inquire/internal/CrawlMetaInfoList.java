/*
 * Builds and keeps crawl metadata for each collection, keyed by case id, across inquiry rounds. A
 * round calls init, then add for each status, then commit, which replaces the cached map with the
 * one just built. readAllDataFromCDSR then opens each entry's metadata store and queues the
 * completed entries that have no usable cached value, and getAvailableCrawlMetaInfo picks the
 * first queued entry that is configured. releaseStores closes the stores and drops the per-round
 * lists.
 */
package com.ibm.es.nuvo.crawler.adapter.inquire.internal;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.crawler.GlobalCrawlerManager;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.inquire.InquireDataSourceException;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceUpdatedStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.view.FolderStore;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStoreManager;
import com.ibm.es.nuvo.crawler.config.listener.CollectionCrawlerConfigCache;
import com.ibm.es.nuvo.crawler.config.listener.CollectionCrawlerConfigCacheListener;
import com.ibm.es.nuvo.crawler.runtime.BaseCrawlerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class CrawlMetaInfoList {
	
	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";
	
	
	/**
	 * State for one collection: the crawler manager and space id it was built with, and the store
	 * opened by readIsCompleteFromCDSR.
	 */
	public static class CrawlMetaInfo {
		
		private final String collectionId;
		private final String caseSystemId;
		private final BaseCrawlerManager baseCrawlerMaanger;
		private final String spaceId;
		ViewMetadataStoreManager storeManager;
		ViewMetadataStore store;
		FolderStore folderStore;
		private boolean isCompleted;
		private boolean isCached;
		/**
		 * Null means no value is known yet. isDataSourceUpdated reports null as false, and
		 * canUseCahcedValue requires a non-null value.
		 */
		private Boolean dataSourceUpdated;
		
		public CrawlMetaInfo(String collectionId, String caseSystemId,
				BaseCrawlerManager baseCrawlerMaanger, String spaceId) {
			super();
			this.collectionId = collectionId;
			this.caseSystemId = caseSystemId;
			this.baseCrawlerMaanger = baseCrawlerMaanger;
			this.spaceId = spaceId;
			storeManager = null;
			folderStore = null;
			store = null;
			setCompleted(false);
			setDataSourceUpdated(null);
		}
		
		/**
		 * Turning cache mode off also clears dataSourceUpdated, so canUseCahcedValue stays false
		 * until a value is set again.
		 */
		public void setCacheMode (boolean isCached) {
			this.isCached = isCached;
			if ( ! isCached ){
				setDataSourceUpdated(null);
			}
		}
		
		public boolean isCahced () {
			return isCached;
		}
		
		public boolean canUseCahcedValue (){
			if ( isCahced() && dataSourceUpdated != null ){
				return true;
			}
			return false;
		}
		
	
		/**
		 * This acts only after readIsCompleteFromCDSR has opened a store. A release failure is
		 * printed and otherwise ignored.
		 */
		public void releaseStore () {
			try {
				if ( store != null ){
					storeManager.releaseMetadataStore(store);
				}
			} catch (MetadataStoreException e) {
				e.printStackTrace();
			}
		}
	
		public String getCollectionId() {
			return collectionId;
		}
		public BaseCrawlerManager getBaseCrawlerMaanger() {
			return baseCrawlerMaanger;
		}
		public boolean isCompleted() {
			return isCompleted;
		}
		
		public boolean isDataSourceUpdated() {
			if ( dataSourceUpdated == null ){
				return false;
			}
			return dataSourceUpdated;
		}

		public void setDataSourceUpdated(Boolean dataSourceUpdated) {
			this.dataSourceUpdated = dataSourceUpdated;
		}

		public String getSpaceId() {
			return spaceId;
		}
		public void setCompleted(boolean isCompleted) {
			this.isCompleted = isCompleted;
		}
		public String getCaseSystemId() {
			return caseSystemId;
		}	
		/**
		 * Returns false without opening anything when isAvailable is false. Otherwise it opens the
		 * store for spaceId, loads its folders and records the completion flag, and a store error
		 * records false. The store stays open until releaseStore.
		 */
		public boolean readIsCompleteFromCDSR () {
			
			boolean isCompleted = false;
			if ( isAvailable() ){
				storeManager = (ViewMetadataStoreManager) baseCrawlerMaanger.getViewMetadataManager();
				try {
					this.store = (ViewMetadataStore) storeManager.getMetadataStore(spaceId);
					this.folderStore = this.store.getFolderStore();
					this.folderStore.loadFolders();
					isCompleted = folderStore.isCompleted();
					this.setCompleted(isCompleted);
				} catch (MetadataStoreException e) {
					e.printStackTrace();
					this.setCompleted (false);
				}
			}
			return isCompleted;
		}
		
		public boolean isAvailable () {
			if ( baseCrawlerMaanger != null && spaceId != null){
				return true;
			}
			return false;
		}
		
		/**
		 * folderStore is null until readIsCompleteFromCDSR has run on an available entry.
		 */
		public  int getNumberOfFolders (){
			return this.folderStore.getNumberOfFolders();
		}
		
		public boolean isUpdated ( String folderId, long time ){
			return folderStore.isUpdated( folderId, time );
		}
		
	}
	
	/**
	 * Holds the entries from the last commit. newList lives from init to commit, and completedList
	 * lives from init to releaseStores.
	 */
	HashMap <String, CrawlMetaInfo> cachedList = new HashMap<String, CrawlMetaInfo>();
	HashMap <String, CrawlMetaInfo> newList = null;
	ArrayList <CrawlMetaInfo> completedList = null;

	
	
	public void init (){
		newList = new HashMap<String, CrawlMetaInfo>();
		completedList=new ArrayList<CrawlMetaInfo>();
	}
	
	/**
	 * Requires init first. A cached entry that has a manager is reused, so it keeps its cache
	 * state. When no manager exists for the case id, the new entry has no manager and no space id,
	 * and isAvailable is false.
	 */
	public void add ( CrawlSpaceUpdatedStatus status ) throws InquireDataSourceException {
		String caseId = status.getCaseId();
		CrawlMetaInfo info = cachedList.get(caseId);
		if ( info == null || info.getBaseCrawlerMaanger() == null ){
			GlobalCrawlerManager globalCrawlerManager = GlobalSystem.getSingleInstance().getGlobalCrawlerManager();
			BaseCrawlerManager manager = (BaseCrawlerManager) globalCrawlerManager.getCrawlerManager(caseId);
			if ( manager == null ){
				info = new CrawlMetaInfo( caseId, status.getCaseSystemId(), null, null );
			} else {
				CollectionCrawlerConfigCache crawlerConfigCache = globalCrawlerManager.getCrawlerConfigCache();
				String spaceId = null;
				try {
					CollectionCrawlerConfigCacheListener cacheFor = crawlerConfigCache.getCacheFor(caseId);
					if ( cacheFor  != null ) {
						// If the config cache has nothing for this case, spaceId stays null and
						// the entry is unavailable.
						spaceId = cacheFor.getArbitrarySpaceId("com.ibm.es.nuvo.crawler.adapter.ral.RalAdapter");
					}
				} catch (AdapterException e) {
					throw new InquireDataSourceException(e);
				} catch (CrawlerConfigurationException e) {
					throw new InquireDataSourceException(e);
				}
				info = new CrawlMetaInfo( caseId, status.getCaseSystemId(), manager, spaceId );
			}
		}
		newList.put(caseId, info);
	}
	
	/**
	 * Any entries not added again in this round drop out of the cache here.
	 */
	public void commit (){
		this.cachedList = newList;
		newList =null;
	}
	
	/**
	 * Must follow init. For example, a completed entry in cache mode with dataSourceUpdated TRUE
	 * is skipped, while the same entry with cache mode off is queued.
	 */
	public void readAllDataFromCDSR (){
		for (CrawlMetaInfo info : cachedList.values()) {
			if ( info.readIsCompleteFromCDSR() ){
				if ( !info.canUseCahcedValue() ){
					// add to list for further processing
					completedList.add(info);
				}
			}
		}	
	}
	
	/**
	 * After this call, getCompletedList returns null, and init is needed before adding entries
	 * again.
	 */
	public void releaseStores (){
		// release the store of every case
		this.newList = null;
		this.completedList = null;
		
		for (CrawlMetaInfo info : cachedList.values()) {
			info.releaseStore();
		}
	}
	

	public Collection<CrawlMetaInfo> getList (){
		return cachedList.values();
	}
	
	public Collection<CrawlMetaInfo> getCompletedList(){
		return completedList;
	}
	
	public CrawlMetaInfo getMetaInfo ( String collectionId ){
		return cachedList.get(collectionId);
	}
	
	/**
	 * Returns null when no queued entry has both a manager and a space id.
	 */
	public CrawlMetaInfo getAvailableCrawlMetaInfo (){
		
		CrawlMetaInfo info = null;
		// check which collection has finished crawling process
		for ( CrawlMetaInfo next : completedList ){
			if (  next.isAvailable() ){
				// found which is configured properly
				info = next;
				break;
			}
		}
		return info;
	}
	
	/**
	 * This reaches only committed entries. New entries built since init take no setting until they
	 * are committed.
	 */
	public void setCacheMode (boolean mode) {
		for (CrawlMetaInfo info : cachedList.values() ){
			info.setCacheMode(mode);
		}
	}
	
	/**
	 * Unknown ids are ignored.
	 */
	public void disableCached ( String collectionId ){
        CrawlMetaInfo crawlMetaInfo = cachedList.get(collectionId);
        if (crawlMetaInfo != null) {
            crawlMetaInfo.setCacheMode(false);
        }
	}
	
}
