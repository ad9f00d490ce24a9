/*
 * Base for units of indexing work run by IndexerThread. It holds the target collection and the
 * indexer, leaves run and isMultiInstances to subclasses, and offers a stop flag and a completion
 * hook.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.indexer.ShutdownPendingException;

/**
 * Abstract class that encapsulates an indexing operation 
 */
public abstract class IndexerTask
{

	private static final String COPYRIGHT = "Acme Confidential " 
	    + "OCO Source Materials " 
	    + "Program Number: 5724-V36 "
	    + "(c) Copyright Acme Ltd. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    private String collectionId;

    private DocumentIndexer indexer;

    /**
     * Volatile because another thread sets it through setForceStop while run is executing. The
     * flag only has an effect if run polls isForceStop.
     */
    private volatile boolean forceStop = false;

    public IndexerTask(String collectionId, DocumentIndexer indexer)
	{
		this.collectionId = collectionId;
		this.indexer = indexer;
	}

	public boolean isForceStop()
	{
		return forceStop;
	}

	public void setForceStop()
	{
		this.forceStop = true;
	}

	public abstract boolean isMultiInstances();

	public String getCollectionId()
	{
		return this.collectionId;
	}

	protected DocumentIndexer getDocumentIndexer()
	{
		return indexer;
	}

	public abstract void run() throws ConfigurationManagerException, IndexerException, ShutdownPendingException;

	/**
	 * Empty hook. IndexerThread calls it in a finally block after every run, whether the run
	 * succeeded or threw.
	 */
	protected void taskFinished() {
		
	}
	
}
