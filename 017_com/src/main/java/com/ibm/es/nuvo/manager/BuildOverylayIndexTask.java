package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.indexer.DocumentIndexer;

/**************************************************************************
 *
 * Represents overlay task execution.
 * 
 * A separate task is created for each collection, and so will be the overlay build.
 * 
 **************************************************************************/
public class BuildOverylayIndexTask extends IndexerTask {
	private static final String COPYRIGHT = 
        "Examplesoft Confidential OCO Source Materials " +
        "Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";	
	
    /**
     * Holds the ExtendedException thrown by the build. It stays null on success, before the build
     * ends, or when an unchecked exception ends the build.
     */
    private ExtendedException error = null;
    private ActionContext auditInfo = null;
    
	/*****************************************************************************
	 * 
	 * @see com.ibm.es.nuvo.manager.IndexerTask#IndexerTask(java.lang.String, com.ibm.es.nuvo.indexer.DocumentIndexer)
	 *
	 * Create a new overlay index build task
	 * @param collectionId collection id
	 * @param indexer indexer for that collection
	 * @param auditInfo audit information passed to the build
	 ****************************************************************************/
	public BuildOverylayIndexTask(String collectionId, DocumentIndexer indexer, ActionContext auditInfo) {
		super(collectionId, indexer);
		this.auditInfo = auditInfo;
	}
	/******************************************************************
	 * @see com.ibm.es.nuvo.manager.IndexerTask#isMultiInstances()
	 *
	 * Only one operation can be performed on a collection (i.e optimize, close) 
	 * so return false in this method.
	 ******************************************************************/
	@Override
	public boolean isMultiInstances() {
		return false;
	}

	/******************************************************************
	 * Build the overlay index.
	 * @see com.ibm.es.nuvo.manager.IndexerTask#run()
	 ******************************************************************/
	@Override
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "NN", 
			justification = "Notify if for when document is processed")		
	public void run() {
		try{
			// ExtendedException is captured instead of thrown, so callers learn of a failure only
			// through getError after being woken.
			getDocumentIndexer().processOverlayIndexBuild(getCollectionId(), this.auditInfo);
	    }catch(ExtendedException e){
	        error = e;
	    } finally{
		    //notify anyone looking for the task to finish
	        synchronized(this){
	            // Notifying in finally wakes waiters on success and on failure. Because error is
	            // written before this synchronized block, a waiter that reacquires the monitor
	            // sees it.
	            notifyAll();
	        }
        }
	}
	
	/******************************************************************
	 * Get the processing error
	 ******************************************************************/
	public ExtendedException getError() {
	    return error;
	}

}
