/*
 * Per-collection hub for the crawler runtime. It starts one crawl task per crawl space on a
 * caller-supplied executor and keeps it by crawl-space ID, so the task can later be cancelled or
 * asked for status. Document writes, flushes and removals go to a QueueWriter. It also holds a
 * base metadata store and an optional mirror view store, which dropCrawlSpace clears after the
 * queue. Tasks receive this object and reach the writer, stores, plugin manager and resource
 * manager through its getters.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.URINormalizer;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.cdsr.FlushDocumentNotifier;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreManager;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfo;
import com.ibm.es.nuvo.crawler.util.WeakValueHashMap;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentStreamCreateException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CollectionControl {

	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final String className = CollectionControl.class.getName();
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);

	private final String colId;
	private final AdapterService adapterService;
	private final ResourceManager resourceMgr = new ResourceManager();
	/**
	 * Null until the first enqueueTask, then replaced on every call by the executor passed in, so
	 * releaseThread does nothing before any task is enqueued.
	 */
	private CrawlThreadPoolExecutor crawlerThreadExecutor;
	/**
	 * Keyed by crawl-space ID; enqueueing the same ID again replaces the earlier entry, so
	 * cancelTask and getInternalStatus then reach only the newest task.
	 */
	private final WeakValueHashMap<String, CrawlTask> tasks = new WeakValueHashMap<String, CrawlTask>();
	private final QueueWriter writer;
	private final MetadataStoreManager metadataManager;
	private MetadataStoreManager viewMetadataManager;
	private final UserPluginManager pluginManager;

	CollectionControl(String colId, AdapterService adapterService, ArrayList<MetadataStoreManager> metadataManagers, QueueWriter writer)
	{
		tracer.entering(className, "<init>", colId);

		this.colId = colId;
		this.adapterService = adapterService;
		this.writer = writer;
		// The list must hold at least one manager, since ArrayList.get(0) throws
		// IndexOutOfBoundsException on an empty list; a second entry becomes the mirror view store
		// and any further entries are ignored.
		this.metadataManager = metadataManagers.get(0);

		if (metadataManagers.size() > 1) {
			this.viewMetadataManager = metadataManagers.get(1);
		} else {
			this.viewMetadataManager = null;
		}

		pluginManager = new UserPluginManager();

		tracer.exiting(className, "<init>");
	}

	// normalizer that leaves the URI unchanged
	static URINormalizer EMPTY_NORMALIZER = new URINormalizer() {
		public String normalize(String targetURI) {
			return targetURI;
		}
	};

	void enqueueTask(SpaceConfiguration crawlSpace,
			CrawlThreadPoolExecutor crawlerThreadExecutor,
			CrawlSpaceMonitor crawlSpaceMonitor,
			SessionInfo sessionInfo,
			CrawlMode mode,
			ClassLoader adapterClassLoader)
	{
		tracer.entering(className, "enqueueTask",
				new Object[] {crawlSpace.getID(), mode});

		this.crawlerThreadExecutor = crawlerThreadExecutor;

		// without "es:multi_thread" a main task is run, otherwise a view type task

		CrawlTask task = null;
		// Example: a crawl space whose configuration has es:multi_thread (any case) set to 4 gets
		// a CrawlViewTypeTask; with no such key the result stays -1 and a CrawlMainTask runs. Only
		// the key's presence matters here, because the number itself is not passed on.
		long numberOfThread = getNumberOfMultiThread(crawlSpace);
		if (numberOfThread == -1) {
			task = new CrawlMainTask(
					this,
					crawlSpace,
					crawlSpaceMonitor,
					sessionInfo,
					mode,
					null,
					adapterClassLoader);

			// The task is handed to the executor before it is put in tasks, so it may already be
			// running when its map entry appears.
			crawlerThreadExecutor.execute(task);
		} else {
			task = new CrawlViewTypeTask(
					this,
					crawlSpace,
					crawlSpaceMonitor,
					sessionInfo,
					mode,
					null,					
					adapterClassLoader);

			crawlerThreadExecutor.execute(task);
		}

		// add task in the map
		tasks.put(crawlSpace.getID(), task);

		tracer.exiting(className, "enqueueTask");
	}

	void cancelTask(SpaceConfiguration crawlSpace, CrawlThreadPoolExecutor crawlerThreadExecutor)
	{
		tracer.entering(className, "cancelTask",
				new Object[] {crawlSpace.getID()});

		// Removing from the map first means a repeated cancel for the same ID finds nothing and
		// does nothing.
		CrawlTask task = tasks.remove(crawlSpace.getID());
		if (task != null)
		{
			// In pool mode this drops the task only if it is still queued; cancelTask is then
			// called on the task itself whether or not it had started.
			crawlerThreadExecutor.remove(task);
			task.cancelTask();
		}

		tracer.exiting(className, "cancelTask");
	}

	void sendDocument(String crawlSpaceID,
			String targetURI,
			CommonMetadata commonMetadata,
			FieldMap fieldMap,
			Content content,
			long currentTime) throws DocumentStreamCreateException,
			DocumentQueueInsertException,
			AdapterException
	{
		// A null content is dropped silently, with no write and no exception.
		if (content == null)
		{
			return; // nothing to send
		}

		writer.writeDocument(crawlSpaceID, targetURI, commonMetadata, fieldMap, content, currentTime);
		return;
	}

	void flushDocument() throws DocumentQueueInsertException
	{
		writer.flushDocument();
	}

	void flushDocumentWithNotification(FlushDocumentNotifier notifier) throws DocumentQueueInsertException
	{
		writer.flushDocumentWithNotification(notifier);
	}

	private void removeDocByHash(String partitionName, Long uriHash) throws DocumentQueueInsertException
	{
		// A null or empty partition name, or a null hash, turns the call into a no-op, so callers
		// need not check first.
		if (partitionName != null && partitionName.length() > 0 && uriHash != null)
		{
			writer.removeByHash(partitionName, uriHash);
		}
	}

	void removeDocByURI(String partitionName, String URI) throws DocumentQueueInsertException
	{
		// Same guard as removeDocByHash, but an empty URI is skipped as well as a null one.
		if (partitionName != null && partitionName.length() > 0 && URI != null && URI.length() > 0)
		{
			writer.removeByURI(partitionName, URI);
		}
	}

	void dropCrawlSpace(String crawlSpaceID) throws DocumentQueueInsertException, MetadataStoreException
	{
		if (crawlSpaceID == null || crawlSpaceID.length() == 0) {
			return;
		}

		// Drop from document queue
		writer.removeByCrawlSpace(crawlSpaceID);

		// Drop from metadata store(base view)
		metadataManager.drop(crawlSpaceID);

		// Drop from metadata store(mirror view)
		if (viewMetadataManager != null) {
			viewMetadataManager.drop(crawlSpaceID);
		}

		return;
	}

	String getColId() {
		return colId;
	}

	ResourceManager getResourceMgr() {
		return resourceMgr;
	}

	UserPluginManager getPluginManager() {
		return pluginManager;
	}

	QueueWriter getWriter()
	{
		return writer;
	}

	MetadataStoreManager getMetadataManager()
	{
		return metadataManager;
	}

	MetadataStoreManager getViewMetadataManager()
	{
		return viewMetadataManager;
	}

	AdapterService getAdapterService() {
		return adapterService;
	}

	/**
	 * Scans every configuration entry for the key es:multi_thread, ignoring case, and stops at the
	 * first match; it returns -1 when the key is absent. A CrawlerConfigurationException is
	 * printed and rethrown unchecked, so enqueueTask fails before any task is created or
	 * registered.
	 */
	private long getNumberOfMultiThread(SpaceConfiguration crawlSpace)
	{
		long numberOfThread = -1;

		try 
		{
			Iterator<Map.Entry<String, Configuration>> iterator = crawlSpace.getCrawlSpaceConfigurations().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Configuration> entry = iterator.next();
				String key = entry.getKey();
				if (key.equalsIgnoreCase("es:multi_thread")) {
					Configuration config = entry.getValue();
					long number = config.getLong();
					numberOfThread = number;
					break;
				}
			}	
		}
		catch (CrawlerConfigurationException e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);			
		}

		return numberOfThread;
	}

	List<String> getInternalStatus(SpaceConfiguration crawlSpace)
	{
		tracer.entering(className, "getInternalStatus",
				new Object[] {crawlSpace.getID()});

		List<String> info = null;
		CrawlTask task = tasks.get(crawlSpace.getID());
		// A crawl space with no registered task gets a fresh empty list rather than null.
		if (task != null)
		{
			info = task.getIntenrnalStatus();
		} else {
			info = new ArrayList<String>();
		}

		tracer.exiting(className, "getInternalStatus");

		return info;
	}

	public void releaseThread(Runnable target) {
		if (this.crawlerThreadExecutor != null) {
			// Only has an effect when the current executor runs in per-thread mode.
			crawlerThreadExecutor.release(target);
		}
	}
}
