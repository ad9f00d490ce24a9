package com.ibm.es.nuvo.common.admin.util;

import com.ibm.es.nuvo.api.WhitneyCrawlService;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.CollectionCrawlspaceConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.CrawlServiceFactory;
import com.ibm.es.nuvo.crawlspace.CollectionCrawlspace;
import com.ibm.es.nuvo.crawlspace.WebCrawlspace;
import com.ibm.es.nuvo.util.Constants;

/**
 * Static helpers over the ConfigurationManager and CollectionCrawlspaceConfigurationManager
 * singletons. The class keeps no state, so every call re-fetches the current manager.
 */
public class ConfigurationUtils {
	private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Static method to get at configuration manager.
	 */
	public static ConfigurationManager getConfiguration()
	{
		return ConfigurationManager.getConfigurationManager();
	}
	
	
	/**
	 * static method to get a collection configuration
	 * @param id
	 * @throws ConfigurationManagerException
	 */
	public static CollectionConfiguration getCollection(String id) throws ConfigurationManagerException
	{
		return getConfiguration().getCollection(id);
	}
	
	/**
	 * static method for verification of collection existence
	 * @param id
	 */
	public static boolean collectionExists(String id)
	{
		return getConfiguration().collectionExists(id);
	}
	
	/**
	 * 
	 * @return a default WebCrawlspace configuration object
	 */
	public static WebCrawlspace createDefaultWebCrawlspace() {		
		// Crawler name and email id start as empty strings rather than null, and the politeness
		// value starts at 2000.
		WebCrawlspace config = new WebCrawlspace();
		
//		start with crawler name of empty string
		config.setCrawlerName("");

//		set politeness window		
		config.setPolitness(2000);
		
//		set email id
		config.setEmailId("");
		
		return config;
	}
	
	/**
	 * static method to create a new collection
	 * @param cc
	 * @throws ExtendedException
	 */
	public static void createCollection(CollectionConfiguration cc) throws ExtendedException {
		
		String id = cc.getId();
	
		// first create the collection configuration
		getConfiguration().createCollection(cc);
		
		CollectionCrawlspaceConfigurationManager cm = CollectionCrawlspaceConfigurationManager.getConfigurationManager();
		
		// now create a collection crawlspace associated with the new collection
		
		CollectionCrawlspace ccs = cm.createDefaultCrawlspaceConfig();
		// The default crawlspace is keyed by the id read from cc before creation, so it belongs to
		// the new collection.
		cm.createCrawlspace(ccs, id);

	}
	
	public static WhitneyCrawlService getWebCrawlService() {
		
 	    CrawlServiceFactory factory = CrawlServiceFactory.getInstance();
		
		return factory.getServiceFor(Constants.CrawlerType.Web);					
	}

		public static WhitneyCrawlService getFileCrawlService() {
		System.out.println("obsolete code using old file crawler in ConfigurationUtils ");
		return null;
	}

		/**
		 * static method to get the collection crawlspace configuration manager
		 */
		public static CollectionCrawlspaceConfigurationManager getCollectionCrawlspaceConfigurationManager()
		{
			return CollectionCrawlspaceConfigurationManager.getConfigurationManager();
		}
		
		
		/**
		 * static method to get a collection crawlspace configuration
		 * @param collectionId
		 * @throws ExtendedException
		 */
		public static CollectionCrawlspace getCollectionCrawlspace(String collectionId) throws ExtendedException
		{
			return getCollectionCrawlspaceConfigurationManager().getCrawlspace(collectionId);
		}
		
		
		/**
		 * Gets the editable/sharable version of the crawlspace configuration
		 * associated with a collection.
		 * @param collectionId
		 * @throws ExtendedException
		 */
		public static CollectionCrawlspace getCollectionCrawlspaceForUpdate(String collectionId) throws ExtendedException
		{
			return getCollectionCrawlspaceConfigurationManager().getCrawlspaceForUpdate(collectionId);
		}
		
		/**
		 * Static helper to get editable/sharable reference for the Web crawlspace
		 * configuration for a collection
		 * @param collectionId
		 * @throws ExtendedException
		 */
		public static WebCrawlspace getWebCrawlspaceForUpdate(String collectionId) throws ExtendedException
		{
			// Goes through the for-update lookup, so the returned WebCrawlspace is the
			// editable/sharable one rather than the read-only one.
			CollectionCrawlspace cs = getCollectionCrawlspaceForUpdate(collectionId);
			
			// Throws NullPointerException if no crawlspace is returned for collectionId.
			return cs.getWebCrawlspace();			
		}
		
		/**
		 * Static helper to get non-editable/non-sharable reference for the Web crawlspace
		 * configuration for a collection
		 * @param collectionId
		 * @throws ExtendedException
		 */
		public static WebCrawlspace getWebCrawlspace(String collectionId) throws ExtendedException
		{
			CollectionCrawlspace cs = getCollectionCrawlspace(collectionId);
			
			// Throws NullPointerException if no crawlspace is returned for collectionId.
			return cs.getWebCrawlspace();
		}
				
		
}
