package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.crawler.adapter.inquire.InquireDataSourceException;
import com.ibm.es.nuvo.crawler.adapter.inquire.InquireDataSourceManager;
import com.ibm.es.nuvo.crawler.adapter.inquire.internal.InquireDataSourceManagerImpl;
import com.ibm.es.nuvo.crawler.admin.CrawlSpaceUpdatedStatus;
import com.ibm.es.nuvo.crawler.admin.CrawlerManager;
import com.ibm.es.nuvo.crawler.config.listener.CollectionCrawlerConfigCache;
import com.ibm.es.nuvo.crawler.runtime.AdapterService;
import com.ibm.es.nuvo.crawler.runtime.BaseAdapterService;
import com.ibm.es.nuvo.crawler.runtime.BaseCrawlerManager;
import com.ibm.es.nuvo.crawler.security.DSSecurityManager;
import com.ibm.es.nuvo.crawler.security.internal.DSSecurityManagerImpl;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcess;
import com.ibm.es.nuvo.crawler.util.thread.ThreadNumberManager;
import com.ibm.es.nuvo.crawler.view.DSViewFetchManager;
import com.ibm.es.nuvo.crawler.view.internal.DSViewFetchManagerImpl;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.OSUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Properties;
import java.util.logging.Level;

public class GlobalCrawlerManager {

	private static final String COPYRIGHT = "IBM Confidential " + "OCO Source Materials " //$NON-NLS-1$  //$NON-NLS-2$
	                 + "Program Number: 5724-V36 " + "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." //$NON-NLS-1$  //$NON-NLS-2$
	                 + "The source code for this program is not published or " //$NON-NLS-1$ 
	                 + "otherwise divested of its trade secrets, irrespective of what has been " //$NON-NLS-1$ 
	                 + "deposited with the U.S. Copyright Office."; //$NON-NLS-1$ 

	private static final String className = GlobalCrawlerManager.class.getName();
	private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + className);
	private static final ExtendedLogger tracer = 
		ExtendedLogger.getLogger("NuvoTracer." + className);

	private final Map<String, BaseCrawlerManager> crawlerManagers = new HashMap<String, BaseCrawlerManager>();
	private final AdapterService adapterService;
	private final DSSecurityManagerImpl securityManager;
	private final DSViewFetchManager viewFetchManager;
	private final WinSecurityProcess winSecurityProcess;
	private final CollectionCrawlerConfigCache crawlerConfigCache;
	private final InquireDataSourceManager inquireDataSourceManager;

	//cached information for global ACL support
	private static Boolean isGlobalACLSupport = null;

	private static final String RELINFO_SYSTEM = "System"; //$NON-NLS-1$
	private static final String RELINFO_SECURITY = "SecuritySupported"; //$NON-NLS-1$

	/**
	 * Fields are final, so every one, winSecurityProcess included, must be assigned on each path
	 * through this constructor.
	 */
	public GlobalCrawlerManager() throws ExtendedException {	
		//start of crawler-base initialization
		String crawlerPluginsPath = GlobalConfiguration.getConfiguration().getInstallPath() + File.separator + 
		"plugins" + File.separator + "crawlers";
		adapterService = new BaseAdapterService(new File(crawlerPluginsPath));
		securityManager = new DSSecurityManagerImpl(true);
		viewFetchManager = new DSViewFetchManagerImpl();
		inquireDataSourceManager = new InquireDataSourceManagerImpl();

		//Security process
		// Start by initializing global security process for ACL support
		if (isGlobalACLSupport()) {
			// The fenced security process is started only when global ACL support is on and the
			// platform is Windows; otherwise it stays null and getFencedWinSecurityProcess returns
			// null.
			if (OSUtils.isWindows()) {
				Properties props = new Properties();
				winSecurityProcess = new WinSecurityProcess();
				winSecurityProcess.init(props);
				winSecurityProcess.startProcess();
			} else {
				winSecurityProcess = null;
			}
		} else {
			winSecurityProcess = null;
		}
		crawlerConfigCache = new CollectionCrawlerConfigCache();
	}

	private BaseCrawlerManager createCrawlerManager(CollectionConfiguration collectionConfig) throws ExtendedException
	{
		String collectionId = collectionConfig.getId();
		String collectionPath = CollectionConfiguration.buildCollectionPath(collectionId);
		String metaIndexpath = collectionConfig.getIndexPath(IndexDescriptor.IndexType.Crawl);
		boolean normalizeDocumentACLs = collectionConfig.isNormalizeDocumentACLs();
		return new BaseCrawlerManager(
					collectionId, normalizeDocumentACLs, adapterService, collectionPath,metaIndexpath);
	}

	public void terminate() throws ExtendedException
	{
		tracer.entering(className, "terminate");
		// Held for the whole loop so no manager is added or removed while the managers are being
		// shut down.
		synchronized(crawlerManagers) {
			Iterator<String> iter = crawlerManagers.keySet().iterator();
			while (iter.hasNext())
			{
				String collectionId = iter.next();
				//remove the cached collection crawl space configuration used for security
				crawlerConfigCache.removeCacheFor(collectionId);
				BaseCrawlerManager manager = crawlerManagers.get(collectionId);
				if(logger.isLoggable(Level.FINE)) {
				}
				manager.shutdown();
				if(logger.isLoggable(Level.INFO)) {
				}
			}
		}
		// The security process exists only on Windows with ACL support, so both conditions guard
		// term().
		if(OSUtils.isWindows() && winSecurityProcess != null) {
			winSecurityProcess.term();
		}
		tracer.exiting(className, "terminate");
	}

	public CrawlerManager getCrawlerManager(String collectionId)
	{
		// Managers are created lazily, one per collection, under this lock so two callers cannot
		// create two managers for the same collection.
		synchronized(crawlerManagers) {
			if (crawlerManagers.containsKey(collectionId))
			{
				return crawlerManagers.get(collectionId);
			}
			else
			{
				//Check if the collection exists.
				ConfigurationManager cm =
					GlobalSystem.getSingleInstance().getConfigurationManager();
				if(cm.getCollectionIds().contains(collectionId))
				{
					BaseCrawlerManager manager;
					try {
						// Only ids known to the configuration manager get a manager; an unknown id
						// returns null.
						manager = createCrawlerManager(cm.getCollection(collectionId));
						crawlerManagers.put(collectionId, manager);
						// Registered with the security manager at the same time it is cached, so
						// both hold the same instance per collection.
						securityManager.registerCrawlerManager(collectionId, manager);
						return manager;
					} catch (ExtendedException e) {
						//If the crawler manager cannot be created, null is returned.
					}
				} 
			}
		}	
		return null;
	}

	/**
	 * Drops the crawler manager for the collection specified when "force" is true,
	 * so that it is created again on the next call to getCrawlerManager.
	 * @param collectionId
	 * @param force
	 */
	public void refreshCollection(String collectionId, boolean force)
	{
		if(force)
		{
			synchronized(crawlerManagers) {
				if (crawlerManagers.containsKey(collectionId))
				{
					// Unregistering and clearing the cache come before shutdown, so security
					// lookups stop reaching the manager before it is torn down; removal last lets
					// the next getCrawlerManager build a fresh one.
					securityManager.unregisterCrawlerManager(collectionId);
					//remove the cached collection crawl space configuration used for security
					crawlerConfigCache.removeCacheFor(collectionId);
					crawlerManagers.get(collectionId).shutdown();
					crawlerManagers.remove(collectionId);
				}
			}
		}
	}

	public DSSecurityManager getSecurityManager()
	{
		return securityManager;
	}

	public  WinSecurityProcess getFencedWinSecurityProcess() {
		return winSecurityProcess;
	}

	public DSViewFetchManager getViewFetchManager()
	{
		return viewFetchManager;
	}

	public CollectionCrawlerConfigCache getCrawlerConfigCache(){
		return crawlerConfigCache;
	}

	/**
	 * Returns <code>true</code> if the release info reports global ACL (security) support;
	 * otherwise returns <code>false</code>. The value is cached after the first call.
	 * @return <code>isGlobalACLSupport</code> specifies if the feature is activated or not.
	 * @throws ExtendedException 
	 */
	public synchronized static boolean isGlobalACLSupport() throws ExtendedException
	{
		// Unlike CrawlerRegistry, a read failure is thrown to the caller and nothing is cached, so
		// the next call retries. This cache is separate from the one in CrawlerRegistry.
		if ( isGlobalACLSupport == null ) {
			final ReleaseInfo rel = ReleaseInfo.getReleaseInfo();
			isGlobalACLSupport =
				(rel!=null)
				?rel.getValueAsBoolean(RELINFO_SYSTEM, RELINFO_SECURITY, false)
						:false;
		}
		return isGlobalACLSupport;
	}

	/**
	 * Checks if the crawl space folders should be updated
	 */
	public CrawlSpaceUpdatedStatus getCrawlSpaceUpdatedStatus( String crawlSpaceId ) {
		CrawlSpaceUpdatedStatus updatedStatus;
		if (inquireDataSourceManager != null) {
			try {
				// Any failure yields a default status instead of an exception, so callers always
				// get a non-null result.
				updatedStatus = inquireDataSourceManager.getCrawlSpaceUpdatedStatus(crawlSpaceId,null);
			} catch (InquireDataSourceException e) {
				Message msg = new Message("C5309E.RAL_ERROR_WHEN_CHECKING_FOLDER_UPDATE", e);
						logger.log(Level.SEVERE , msg);
						updatedStatus = new CrawlSpaceUpdatedStatus();
			}
		} else {
			updatedStatus = new CrawlSpaceUpdatedStatus();
		}
		return updatedStatus;
	}


	/**
	 * Retrieves the state of every crawl space running for every collection.
	 * If retrieving fails, the only entry is the stack trace of the failure.
	 * @return the state snapshot entries of all crawler managers.
	 */
	public String[] getCawlerStateSnapshot() {
		List<String> output = new ArrayList<String>();
		try{
			// Any Throwable, including errors from a manager, replaces the whole result with one
			// stack trace; partial entries collected so far are dropped.
			synchronized(crawlerManagers) {
				for(Entry<String, BaseCrawlerManager> entry: crawlerManagers.entrySet()) {
					output.addAll(entry.getValue().getCrawlerStateSnapshot());
				}
			}
		} catch(Throwable t){	
			StringWriter sw = new StringWriter();
			t.printStackTrace(new PrintWriter(sw));
			StringBuffer sb = sw.getBuffer();
			return new String[]{sb.toString()};
		}
		return output.toArray(new String[output.size()]);

	}

	/**
	 * Sets the maximum number of threads to spawn for internal crawl.
	 * @param numberOfThreads
	 */
	public void setMaxNumberOfThreads(int numberOfThreads) {
		ThreadNumberManager.getInstance().setMaxNumberOfThreads(numberOfThreads);
	}

	/**
	 * Gets the maximum number of threads used by the crawler subsystem.
	 * @return the number of threads 
	 */
	public int getMaxNumberOfThreads(){
		return ThreadNumberManager.getInstance().getMaxNumberOfThreads();
	}

	/**
	 * Keeps the cache; use the two-argument form to reset it.
	 */
	public void getCrawlSpacesUpdatedStatus(List<CrawlSpaceUpdatedStatus> list) {
		getCrawlSpacesUpdatedStatus(list,false);
	}

	
	/**
	 * Populates the list with the status of all the CrawlSpaces 
	 * @param list a List of CrawlSpaceUpdatedStatus objects
	 * @param clearCache if true it resets the cache
	 */
	public void getCrawlSpacesUpdatedStatus(List<CrawlSpaceUpdatedStatus> list, boolean clearCache) {
		if (inquireDataSourceManager != null) {
			try {
				// On failure the list is left with whatever was added before the error, and only a
				// log entry records it.
				inquireDataSourceManager.getCrawlSpacesUpdatedStatus(list,clearCache);
			} catch (InquireDataSourceException e) {
				Message msg = new Message("C5309E.RAL_ERROR_WHEN_CHECKING_FOLDER_UPDATE", e);
						logger.log(Level.SEVERE , msg);
			}
		} 
	}
	
	/**
	 * Disables the cache for checking the status of the crawl spaces 
	 */
	public void disableCachedCrawlSpacesStatus(String collectionId) {
		if (inquireDataSourceManager != null) {
			inquireDataSourceManager.disableCachedCrawlSpacesStatus(collectionId);
		} 
	}

}
