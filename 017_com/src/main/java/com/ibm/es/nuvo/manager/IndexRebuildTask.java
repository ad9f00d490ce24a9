/*
 * Defines the indexer task that carries out a rebuild step. When a worker thread runs it, it hands
 * the task's collection to the indexer's rebuild processing with a 5000 ms duration.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.indexer.ShutdownPendingException;

import java.util.concurrent.TimeUnit;

/**
 * A future indexing operation
 */
public class IndexRebuildTask extends IndexerTask
{

	private static final String COPYRIGHT = "Acme Confidential " 
	    + "OCO Source Materials " 
	    + "Program Number: 5724-V36 "
	    + "(c) Copyright Acme Ltd. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    /**
     * Stores the collection and the indexer in the base class. Nothing is processed until run is
     * called.
     */
    public IndexRebuildTask(String collectionId, DocumentIndexer indexer)
	{
	    super(collectionId, indexer);
	}

	@Override
    public void run() throws ConfigurationManagerException, IndexerException, ShutdownPendingException {
		// Exceptions from the indexer are not caught here; they pass straight up to the caller
		// that invoked run.
		getDocumentIndexer().processIndexRebuild(getCollectionId(), 5000, TimeUnit.MILLISECONDS);
	}

	@Override
    public  boolean isMultiInstances() {
		return false;
	}


}
