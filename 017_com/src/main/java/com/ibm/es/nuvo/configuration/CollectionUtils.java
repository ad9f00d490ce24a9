package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;

public class CollectionUtils {

	/**
	 * Remove a cache index from a collection.  The actual deletion is made
	 * asynchronously in a different thread, this thread will wait for
	 * that to complete before returning.
	 * 
	 * @param collectionId
	 * @throws ConfigurationManagerException
	 * @throws ConfigurationObjectNotExistsException
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "SWL", justification = "Sleep is in loop waiting for state to change.")
	public static synchronized void removeCache(String collectionId)
	throws ConfigurationManagerException, ConfigurationObjectNotExistsException {
		ConfigurationManager cfgMgr = ConfigurationManager.getConfigurationManager();
		
		// Both methods are static synchronized, so a removal and an addition of the cache index
		// never interleave.
		CollectionConfiguration collCfg = cfgMgr.getCollectionForUpdate(collectionId);
		IndexDescriptor indexDesc = collCfg.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache);
		// With no cache index this returns at once.
		if (indexDesc != null) {
			collCfg.getIndexDescriptors().remove(indexDesc);
			cfgMgr.updateCollection(collCfg);
			
			// Re-reads the collection every 1.5 s until it leaves IndexComponentDeletePending.
			// There is no timeout, and interrupts are swallowed so the wait continues.
			CollectionConfiguration collectionCfg = cfgMgr.getCollection(collectionId);
			
			//Wait here for the collection component (caching) to be removed.
			while (collectionCfg.getState().equals(CollectionConfiguration.State.IndexComponentDeletePending)) {
				
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					//Ignore;
				}

				collectionCfg = cfgMgr.getCollection(collectionId);
			}
		}
	}
	
	/**
	 * Add a cache index to a collection, unless it already has one.  This
	 * thread does not wait for the index to be created before returning.
	 * 
	 * @param collectionId
	 * @param cacheIndexPath
	 * @throws ExtendedException
	 */
	public static synchronized void addCache(String collectionId, String cacheIndexPath)
	throws ExtendedException {
		ConfigurationManager cfgMgr = ConfigurationManager.getConfigurationManager();
		
		CollectionConfiguration collCfg = cfgMgr.getCollectionForUpdate(collectionId);
		IndexDescriptor indexDesc = collCfg.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache);
		
		// A collection that already has a cache index is left unchanged.
		if (indexDesc == null) {
			indexDesc = IndexDescriptor.
					buildDescriptorFor(collCfg,IndexDescriptor.IndexType.Cache);
			// A null or empty path keeps the descriptor's default path.
			if ((cacheIndexPath != null) && (cacheIndexPath.length() > 0)) {
				indexDesc.setPath(cacheIndexPath);
			}
			collCfg.getIndexDescriptors().add(indexDesc);
			cfgMgr.updateCollection(collCfg);
		}
	}
}
