/*
 * Starts a full index rebuild for a collection. It marks the collection's rebuild state InProgress
 * in the configuration, then asks the indexer to begin the rebuild. If saving that state or
 * starting the rebuild fails, the state is set to FinishedWithErrors before the error is rethrown.
 * Threads waiting on the task object are woken when run ends, whatever the outcome.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.ConfigurationObjectNotExistsException;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.indexer.ShutdownPendingException;

public class RebuildCollectionTask extends IndexerTask
{

	private static final String COPYRIGHT = "Acme Confidential " 
	    + "OCO Source Materials " 
        + "Program Number: 5724-V36 "
	    + "(c) Copyright Acme Ltd. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    public RebuildCollectionTask(String collectionId, DocumentIndexer indexer)
	{
	    super(collectionId, indexer);
	}

	@Override
    public  boolean isMultiInstances() {
		return false;
	}

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "NN", justification = "Notify if for when document is processed")
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.manager.IndexerTask#run()
	 */
	@Override
    public void run() throws ConfigurationManagerException, IndexerException, ShutdownPendingException
	{
		String collectionId = getCollectionId();
		ConfigurationManager manager = ConfigurationManager
				.getConfigurationManager();
		// This lookup sits outside the try, so a failure here propagates without recording
		// FinishedWithErrors.
		CollectionConfiguration config = manager
				.getCollectionForUpdate(collectionId);

		config.setRebuildState(CollectionConfiguration.RebuildState.InProgress);

		try
		{
			manager.updateCollection(config);

			getDocumentIndexer().initiateIndexRebuild(getCollectionId());

		}
		catch (ConfigurationObjectNotExistsException e)
		{
			// A missing collection is reported as a ConfigurationManagerException that wraps the
			// original exception.
			rebuildError(collectionId);

			throw new ConfigurationManagerException("Internal erro", e);
		}
		catch (ConfigurationManagerException e)
		{
			rebuildError(collectionId);
			throw e;
		}
		catch (IndexerException e)
		{
			rebuildError(collectionId);
			throw e;
		}
		finally
		{
			// notifyAll runs in finally, so any thread waiting on this task wakes on success and
			// on failure alike.
			synchronized (this)
			{
				notifyAll();
			}
		}
	}

	/**
	 * Loads a fresh copy of the collection for update and saves FinishedWithErrors. If this itself
	 * throws, its exception replaces the one being handled in run.
	 */
	private void rebuildError(String collectionId)
			throws ConfigurationManagerException
	{
		ConfigurationManager manager = ConfigurationManager
				.getConfigurationManager();
		CollectionConfiguration config = manager
				.getCollectionForUpdate(collectionId);

		config.setRebuildState(CollectionConfiguration.RebuildState.FinishedWithErrors);

		try
		{
			manager.updateCollection(config);
		}
		catch (ConfigurationObjectNotExistsException e)
		{
			throw new ConfigurationManagerException("Internal error", e);
		}
	}

}
