package com.ibm.es.nuvo.crawler.config.listener;

import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.runtime.BaseCrawlerManager;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 
 * CollectionCrawlerConfigCacheListener class provides a listener to each collection under crawler management and
 * caches the assigned Adapter class instance
 *
 */

public class CollectionCrawlerConfigCacheListener implements CollectionListener {
	
	private static final String COPYRIGHT = "Example Confidential OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, irrespective of what has " +
	"been deposited with the U.S. Copyright Office.";
	
	private static final String className = CollectionCrawlerConfigCacheListener.class.getName();
	private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + className);
	
	/**
	 *  
	 *
	 * AdapterCrawlSpacePair is a helper class to manage adapter configuration pair.
	 */
	
	public static class AdapterCrawlSpacePair {
		private Adapter adapter;
		private SpaceConfiguration config;
		
		/**
		 * 
		 * @param adapter adapter
		 * @param config space configuration
		 */
		
		public AdapterCrawlSpacePair(Adapter adapter, SpaceConfiguration config) {
			super();
			this.adapter = adapter;
			this.config = config;
		}

		/**
		 * @param adapter the adapter to set
		 */
		
		public void setAdapter(Adapter adapter) {
			this.adapter = adapter;
		}

		/**
		 * @param config the config to set
		 */
		
		public void setConfig(SpaceConfiguration config) {
			this.config = config;
		}
		
		/**
		 * 
		 * @return Adapter instance
		 */
		
		public Adapter getAdapter() {
			return adapter;
		}
		
		/**
		 * 
		 * @return SpaceConfiguration instance
		 */
		
		public SpaceConfiguration getConfig() {
			return config;
		}
	}
	
	/**
	 * Keyed by space ID. It holds only spaces marked as crawl spaces, never their parent spaces.
	 */
	private Map<String, AdapterCrawlSpacePair> cache;	// Caches adapters within we are interested.
	private BaseCrawlerManager manager;					// Collection crawler manager

	/**
	 * Default constructor
	 * 
	 * @param manager crawler manager containting this collection 
	 * @throws CrawlerConfigurationException
	 * @throws AdapterException
	 */
	
	public CollectionCrawlerConfigCacheListener(BaseCrawlerManager manager)
								throws CrawlerConfigurationException, AdapterException {
		
		if (null != manager) {
			this.manager = manager;
			// The map must exist before registering, because once registered the manager can call
			// collectionUpdated, which clears and fills it.
			cache = new HashMap<String, AdapterCrawlSpacePair>();
			CrawlerConfiguration[] configs;
			// The snapshot returned by registration fills the cache. A null snapshot makes
			// refreshCache ask the manager instead.
			configs = this.manager.addCollectionCrawlerConfigurationListener(this);
			refreshCache(configs);
		} else {
			// A null manager is rejected before anything is registered.
			throw new IllegalArgumentException();
		}	
	}
	
	/**
	 * 
	 * @param id space ID that requests adapter instance.  passing <code>null</code> returns the
	 *           adapter of the first cached space.  
	 * @return adapter instance
	 */
	
	public synchronized Adapter getAdapter(String id) {
		if (null != id) {
			Adapter result = null;
			
			AdapterCrawlSpacePair pair = cache.get(id);
			if (null != pair)
				result = pair.getAdapter();
			
			return result;
		} else {
			Adapter result = null;
			
			// With a null ID this takes the first key in HashMap order, which is unspecified, so
			// any cached space may be chosen. Returns null when the cache is empty.
			Iterator<String> i = cache.keySet().iterator();
			while (i.hasNext()) {
				String arg = i.next();
				AdapterCrawlSpacePair pair = cache.get(arg);
				if (null != pair)
					result = pair.getAdapter();
				break;
			}
			return result;
		}
	}
	
	
	/**
	 * If user does not have any preference of space when requesting adapter and its necessary to 
	 * have a non-hierarchical space, then this method returns an arbitrary non-hierarchical space
	 * ID.  This is useful for getting a space ID of a namespace within system. User can get
	 * associated adapter instance by giving this space ID to <code>getAdapter</code>
	 * 
	 * @param adapterClass adapter class name
	 * @return space ID
	 */
	
	public synchronized String getArbitrarySpaceId(String adapterClass) {
		String result = null;
		
		Iterator<String> i = cache.keySet().iterator();
		while (i.hasNext()) {
			String arg = i.next();
			AdapterCrawlSpacePair pair = cache.get(arg);
			if (null == pair)
				continue;
			Adapter a = pair.getAdapter();
			if (null == a)
				continue;
			// Matches the exact runtime class name, so an adapter of a subclass does not match.
			// Returns null when no cached adapter matches.
			if (a.getClass().getName().equals(adapterClass)) {
				result = arg;
				break;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the space configuration of the space provided.
	 * 
	 * <code>null</code> is supported as id for retrieving the space configuration
	 * of the first cached space.
	 * 
	 * @param id space id or <code>null</code> for default behavior of retrieving an arbitrary space configuration
	 * @return space configuration
	 */
	
	public synchronized SpaceConfiguration getSpaceConfiguration(String id) {
		
		if (null != id) {
			SpaceConfiguration result = null;
			
			AdapterCrawlSpacePair pair = cache.get(id);
			if (null != pair)
				result = pair.getConfig();
			
			return result;
		} else {
			SpaceConfiguration result = null;
			
			// Same first-entry rule as getAdapter(null). While the map is unchanged, both methods
			// pick the same space.
			Iterator<String> i = cache.keySet().iterator();
			while (i.hasNext()) {
				String arg = i.next();
				AdapterCrawlSpacePair pair = cache.get(arg);
				if (null != pair)
					result = pair.getConfig();
				break;
			}
			return result;
		}
	}
	
	private synchronized void refreshCache(CrawlerConfiguration[] configs)
				throws CrawlerConfigurationException, AdapterException{
		
		// The cache is cleared first. If the manager throws part way, the cache holds only the
		// spaces added so far.
		cache.clear(); // clear old content
		
		if (null == configs) {
			CrawlerConfiguration[] currentConfigurations = null;
			currentConfigurations = manager.getCurrentPersistentCrawlerConfigurations();
			configs = currentConfigurations;
		}
		
		// An empty array leaves the cache empty.
		for (int i=0; i < configs.length; i++) {
			Iterator<SpaceConfiguration> spaces = configs[i].getSubSpaces();
			while (spaces.hasNext()) {
				traverseSpace(spaces.next());
			}
		}	
	}
	
	private synchronized void traverseSpace(SpaceConfiguration space)
							throws CrawlerConfigurationException, AdapterException {
		
		//A Space can be either crawlspace or not. If it is cralwspace, then we need to retain it. If it is not,
		// we still need to traverse it to find out leaf spaces and those which are marked as crawl spaces.
		
		if (space.isSetAsCrawlSpace()) {
			// A crawl space is cached and its subspaces are not searched, so a crawl space nested
			// under it is never reached.
			AdapterCrawlSpacePair pair = createNewAdapterSpacePair(space); 
			// Spaces with the same ID overwrite earlier entries; the last one traversed wins.
			cache.put(space.getID(), pair);
		} else {
			Iterator<SpaceConfiguration> innerSpaces = space.getSubSpaces();
			while (innerSpaces.hasNext()) {
				traverseSpace(innerSpaces.next());
			}
		}
		
	}
	
	private AdapterCrawlSpacePair createNewAdapterSpacePair(SpaceConfiguration space) throws AdapterException {
		String adapterClassToBeUsed =space.getCrawler().getType().getName();
		String crawlerID = space.getCrawler().getID();
		// A separate adapter is requested for each crawl space, by crawler type class name and
		// crawler ID.
		Adapter a = manager.getAdapter(adapterClassToBeUsed, crawlerID);
		return (new AdapterCrawlSpacePair(a, space));
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.config.listener.CollectionListener#collectionUpdated(com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration[])
	 */
	
	public void collectionUpdated(CrawlerConfiguration[] configs) {
		// The listener interface allows no checked exceptions, so they are logged and rethrown
		// unchecked. The notifier in ConfigurationManagerImpl then stops before any later
		// listeners.
		try {
			refreshCache(configs);
		} catch (AdapterException e) {
			logger.log(e);
			throw new RuntimeException(e);
		} catch (CrawlerConfigurationException e) {
			logger.log(e);
			throw new RuntimeException(e);
		}
	}
}
