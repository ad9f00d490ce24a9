package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.indexer.ShutdownPendingException;

/**************************************************************************
 * 
 * Represents indexer close operation.  
 * 
 **************************************************************************/
public class CloseCollectionTask extends IndexerTask {
	private static final String COPYRIGHT = 
        "Examplesoft Confidential OCO Source Materials " +
        "Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";		
	/**
	 *true if a background merge in progress should be interrupted
	 */
	private boolean interruptBackgroundMerge = false;
	
	/*****************************************************************************
	 * 
	 * @see com.ibm.es.nuvo.manager.IndexerTask#IndexerTask(java.lang.String, com.ibm.es.nuvo.indexer.DocumentIndexer)
	 *
	 * Create a new close task
	 * @param collectionId collection id
	 * @param indexer indexer for that collection
	 * @param interruptBackgroundMerge
	 ****************************************************************************/
	public CloseCollectionTask(String collectionId, DocumentIndexer indexer, boolean interruptBackgroundMerge) {
		super(collectionId, indexer);
		// The flag is passed unchanged to closeIndexer each time run is called.
		this.interruptBackgroundMerge = interruptBackgroundMerge;
	}
	
	/******************************************************************
	 * @see com.ibm.es.nuvo.manager.IndexerTask#isMultiInstances()
	 *
	 * Only one operation can be performed on a collection (i.e index construction, optimize) 
	 * so return false in this method.
	 ******************************************************************/
	@Override
	public boolean isMultiInstances() {
		return false;
	}

	/******************************************************************
	 * Close the indexer.
	 * @see com.ibm.es.nuvo.manager.IndexerTask#run()
	 *****************************************************************/

    @Override
    public void run() throws ConfigurationManagerException, IndexerException,
            ShutdownPendingException {
		// Exceptions from the close propagate out of run, and run itself notifies no one.
		getDocumentIndexer().closeIndexer(getCollectionId(), interruptBackgroundMerge);
	}

	/**
	 * Waiters are woken from this hook, not from run, so the wakeup follows whatever calls
	 * taskFinished after run.
	 */
	@Override
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "NN", 
			justification = "Notify if for when document is processed")	
	protected void taskFinished(){
        //notify anyone looking for the task to finish
	    synchronized(this){
	        // Waiters must be in wait() on this task's monitor; all of them are woken.
	        notifyAll();
	    }
	}
}
