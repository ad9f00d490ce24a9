/*
 * Manages the RAL crawler for one collection per instance, with instances kept in a static
 * registry keyed by collection id. startCrawl checks the given credentials against the stored
 * crawler configuration, updates them when allowed, makes sure at least one folder is a crawl
 * space, then starts the crawler and resets the collection's flush rate. stopCrawl and getStatus
 * delegate to the CrawlServiceImpl base, and isIndexingFinished asks the document queue whether
 * anything is still pending for the collection. startCrawl and stopCrawl are synchronized on the
 * instance.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.RALCrawlService;
import com.ibm.es.nuvo.authentication.AuthenticationManager;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.FieldConfiguration;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.indexer.Indexer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class RALCrawlServiceImpl extends CrawlServiceImpl implements RALCrawlService {

	private static final String COPYRIGHT = "Acme Confidential " 
	    + "OCO Source Materials " 
	    + "Program Number: 5724-V36 "
	    + "(c) Copyright Acme Ltd. 2006, 2008. "
        + "All Rights Reserved."  
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    private static final String RALCrawlerType	= "com.ibm.es.nuvo.crawler.adapter.ral";

	private static final String RAL_CRAWLER_NAME = "KisoRALCrawler";

	private static final String RAL_CRAWLER_USERID_PARAM = "user";
	private static final String RAL_CRAWLER_PASSWORD_PARAM = "password";
	private static final String RAL_CRAWLER_CASEID_PARAM = "caseid";

	/**
	 * Hashtable's own get and put are synchronized. The compound steps below also lock the map
	 * itself, so a check followed by a put happens as one step.
	 */
	private static Hashtable<String, RALCrawlServiceImpl> managers = new Hashtable<String, RALCrawlServiceImpl>();

	/**
	 * Double-checked creation: the second lookup under the lock stops two threads from each
	 * creating a manager for the same collection. A manager created while shutdown is in progress
	 * is shut down before it is registered.
	 */
	public static RALCrawlServiceImpl getCrawlManagerFor(String collectionId)
	{
		RALCrawlServiceImpl mgr = managers.get(collectionId);
		if (mgr == null)
		{
			synchronized (managers)
			{
				mgr = managers.get(collectionId);
				if (mgr == null)
				{
					mgr = new RALCrawlServiceImpl(collectionId);
					if (GlobalSystem.getSingleInstance()
							.isShutdownInProgress())
						mgr.shutdown();
					managers.put(collectionId, mgr);
				}
			}
		}
		return mgr;
	}

	public static void shutdownAllMgrs()
	{
		synchronized (managers)
		{
			for (RALCrawlServiceImpl mgr : managers.values())
			{
				mgr.shutdown();
			}
		}
	}

	/**
	 * Removes only the registry entry; the manager itself is not shut down.
	 */
	public static void removeMgrFor(String collectionId)
	{
		synchronized (managers)
		{
			managers.remove(collectionId);
		}
	}

	public static void freeAllManagers()
	{
		synchronized (managers)
		{
			managers.clear();
		}
	}

	private RALCrawlServiceImpl(String collectionId)
	{
		super(collectionId);
	}

	public boolean isCrawling() throws ExtendedException
	{
		return isCrawling(RALCrawlerType);
	}

	public synchronized void startCrawl(String user, String password) throws ExtendedException, IOException
	{
		// Once this manager has been shut down, the call is refused with G0114E.
		if (isShutdown())
		{
			Message m = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(m);
		}
		if (AuthenticationManager.allowByPassPrivilege(user, password))
		{
			// This only writes a warning to standard error; the crawl still goes ahead.
			System.err.println("Warning...trying to start RAL crawler with default bypass userid \"a\" ");
		}
		CrawlerConfiguration config = getCrawlerConfiguration(RALCrawlerType,
				true, RAL_CRAWLER_NAME);
		// With no crawler configuration, startCrawl returns without starting anything.
		if (config != null)
		{
			// Credentials are rewritten only when they differ from the stored ones. If the crawler
			// is running, the call fails with G0197E naming the configured user instead of
			// switching users mid-crawl.
			if (super.wouldConfigValueCauseUpdate(config, RAL_CRAWLER_USERID_PARAM, user)
					|| super.wouldConfigValueCauseUpdate(config, RAL_CRAWLER_PASSWORD_PARAM, password))
			{
				if (isCrawling())
				{
					String probUser = super.getConfigValueAsString(config, RAL_CRAWLER_USERID_PARAM);
					Message m = new Message("G0197E.CRAWLER_USING_DIFFERENT_USERID", getCollectionId(), probUser);
					throw new ExtendedException(m);
				}
				String collectionId = getCollectionId();
				CollectionConfiguration collConfig = ConfigurationManager.getConfigurationManager().getCollection(collectionId);
				// The collection alias is stored as the caseid parameter alongside the user and
				// password.
				this.setCrawlerParams(user, password, collConfig.getAlias());
			}
			// When no folder is marked as a crawl space, default_repository is added so the
			// crawler has a space to work on.
			if (this.getFolders().size() == 0)
			{
				this.addFolder("default_repository");
			}

			// Force-starts the crawler, then resets the collection's indexer flush rate.
			manageCrawler(CrawlMode.FORCE, RALCrawlerType);
			Indexer.resetFlushRateFor(this.getCollectionId());
		}
	}

	public synchronized void stopCrawl() throws ExtendedException
	{
		manageCrawler(null, RALCrawlerType);
	}

	private void setCrawlerParams(String user, String password, String caseid) throws ExtendedException
	{
		CrawlerConfiguration config = getCrawlerConfiguration(
				RALCrawlerType, true, RAL_CRAWLER_NAME);
		if (config != null)
		{
			boolean updated = false;
			// The |= operator does not short-circuit, so all three values are always set. Changes
			// are submitted once if any of them differed.
			updated |= setConfigValue(config, RAL_CRAWLER_USERID_PARAM, user);
			updated |= setConfigValue(config, RAL_CRAWLER_PASSWORD_PARAM, password);
			updated |= setConfigValue(config, RAL_CRAWLER_CASEID_PARAM, caseid);

			if (updated)
			{
				submitChanges(config);
			}
		}
	}

	public HashMap<String, Object> getStatus() throws ExtendedException
	{
		HashMap<String, Object> params = new HashMap<String, Object>();
		populateStatus(params, RALCrawlerType);

		return params;
	}

	private synchronized void addFolder(String folderPath) throws ExtendedException, IOException
	{
		if (isShutdown())
		{
			Message m = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
			throw new ShutdownInProgessException(m);
		}
		CrawlerConfiguration config = getCrawlerConfiguration(RALCrawlerType,
				true, RAL_CRAWLER_NAME);
		if (!config.isOpen()) {
			config.open();
		}

		SpaceConfiguration folder = null;
		// The space is addressed by the two parts default and folderPath from
		// getPartsForFolderName. A null result ends in G0189E.
		folder = getDirectorySpaceConfiguration(config, getPartsForFolderName(folderPath), true);
		if (folder != null)
		{
			// Only a space that is available as a crawl space is marked, has all its fields
			// enabled, and is closed. The configuration is submitted either way.
			if (folder.isAvailableAsCrawlSpace() )
			{
				folder.setAsCrawlSpace(true);
				Iterator<FieldConfiguration> fields = folder.getFields();
				while (fields.hasNext())
				{
					FieldConfiguration field = fields.next();
					field.setEnabled(true);
				}
				closeSpace(folder);
			}
			submitChanges(config);
		}
		else
		{
			Message message = new Message("G0189E.DIRECTORY_NOT_EXIST", folderPath);
			throw new ExtendedException(message);
		}
	}

	/**
	 * Gathers the name of every space marked as a crawl space, recursing under each top-level
	 * subspace. Returns an empty list when no crawler configuration exists.
	 */
	private List<String> getFolders() throws ExtendedException
	{
		CrawlerConfiguration config = getCrawlerConfiguration(RALCrawlerType,
				false, RAL_CRAWLER_NAME);
		Vector<String> folders = new Vector<String>();
		if (config != null)
		{
			Iterator<SpaceConfiguration> includedSpaces = config
					.getSubSpaces();

			while (includedSpaces.hasNext())
			{
				SpaceConfiguration space = includedSpaces.next();
				listFolders(folders, space);
			}

		}

		return folders;
	}

	private List<String> getPartsForFolderName(String path)
	{
		ArrayList<String> attributes = new ArrayList<String>();
		attributes.add("default");
		attributes.add(path);

		return attributes;
	}

	/**
	 * Traverses depth-first in post-order: a space's descendants are added before the space
	 * itself.
	 */
	private void listFolders(Vector<String> folders, SpaceConfiguration parentSpace) throws CrawlerConfigurationException
	{
		Iterator<SpaceConfiguration> includedSpaces = parentSpace
				.getSubSpaces();

		while (includedSpaces.hasNext())
		{
			SpaceConfiguration space = includedSpaces.next();
			listFolders(folders, space);
		}

		if (parentSpace.isSetAsCrawlSpace())
		{
			folders.add(parentSpace.getName());
		}
	}

	/**
	 * Returns true when the system has no document queue; otherwise it is true only when the queue
	 * holds no documents for this collection.
	 */
	public boolean isIndexingFinished() throws ExtendedException
	{
		boolean retVal = true;
		// check if pending doc count is 0
		DocumentQueueInterface docQueue = GlobalSystem
				.getSingleInstance().getDocumentQueue();

		if (docQueue != null)
		{
			retVal = !docQueue.doDocumentsExistForCollection(this
					.getCollectionId());
		}

		return retVal;
	}

}
