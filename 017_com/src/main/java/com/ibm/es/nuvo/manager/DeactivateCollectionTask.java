/*
 * Closes a collection's indexer and then has the given manager mark that collection quiesced, as a
 * task that does not run alongside other instances. When run returns normally, it wakes every
 * thread waiting on this task object, so a caller can synchronize on the task and wait for
 * deactivation to finish.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.indexer.ShutdownPendingException;

public class DeactivateCollectionTask extends IndexerTask {
	private static final String COPYRIGHT = 
        "Examplesoft Confidential OCO Source Materials " +
        "Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";	

	/**
	 * Kept so that run can record the quiesced state after the indexer is closed.
	 */
	IndexManager manager;
	
	public DeactivateCollectionTask(String collectionId,
			DocumentIndexer indexer, IndexManager manager) {
		super(collectionId, indexer);
		this.manager = manager;
	}

	/******************************************************************
	 * @see com.ibm.es.nuvo.manager.IndexerTask#isMultiInstances()
	 *
	 * Only one task at a time can go through the collection or error indexes.
	 ******************************************************************/
	@Override
	public boolean isMultiInstances() {
		return false;
	}

	@Override
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "NN", 
			justification = "Notify if for when document is processed")	
	public void run() throws ConfigurationManagerException,
			IndexerException, ShutdownPendingException {		
		// Passing false lets any background merge finish instead of interrupting it.
		getDocumentIndexer().closeIndexer(getCollectionId(), false);
		
		// Called only after closeIndexer returns, so waiters see a closed and quiesced collection.
		manager.markQuiesced(getCollectionId());
		//notify anyone looking for the task to finish
		synchronized(this){
			notifyAll();
		}
	}

}
