package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.index.IndexStats;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;

import java.util.Date;

/**
 *  IndexStatistics implements the IndexStats API interface
 */

public class IndexStatistics implements IndexStats {
	private final static String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "+
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."+
	"The source code for this program is not published or otherwise divested "+
	"of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private static final long serialVersionUID = -5669995426532558735L;

	/**
	 * Public so the code that gathers statistics can set them directly; the getters return them
	 * unchanged.
	 */
	public long numberOfDocuments = 0;
	public long numberOfDeletedDocuments = 0;
	private String collectionId = null;
	public long size = 0;
	public long freeSpace = 0;
	public Date updateTime = null;
	public CollectionConfiguration.State indexState = CollectionConfiguration.State.Normal;

	public IndexStatistics(String collectionId) {
		this.collectionId = collectionId;
		// Until it is overwritten, the last-update time is the moment this object was built.
		updateTime = new Date();
	}

	/**
	 * Get the size of the index
	 * @return the index size
	 */		
	public long getIndexSize() {
		return size;
	}
	/**
	 * Get the number of documents in the collection
	 * @return the number of documents in the collection
	 */
	public long getDocsCount() {
		return numberOfDocuments;
	}
	
	/**
	 * Adds documents still buffered in the indexer for this collection, read live on each call:
	 * 1000 indexed plus 25 buffered gives 1025.
	 */
	public long getProcessedDocuments() {
		long numDocs = GlobalSystem.getSingleInstance().getIndexManager().getDocumentIndexer().getNumberOfBufferedDocs(collectionId);
		numDocs += numberOfDocuments;
		return numDocs;
	}

	/**
	 * Get the available disk space for the index.
	 * @return the available disk space
	 */
	public long getFreeSpace() {
		return freeSpace;
	}

	/**
	 * Gets the date for the last update completed.
	 * @return a Date object for the last update time
	 */	
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "its ok")
	public Date getLastUpdated(){
		// Returns the stored Date itself, so a caller that modifies it changes the time this
		// object reports.
		return updateTime;
	}

	/**
	 * Get the number of documents that were deleted in the collection.
	 * @return the number of deleted documents
	 */	
	public long getNumberOfDeletedDocuments(){
		return numberOfDeletedDocuments;
	}
	/**
	 * @returns the number of pending updates
	 */
	public int getNumPendingUpdates(){
		return 0;
	}

	/**
	 * get the fragmentation level 0 -100
	 */
	public int getFragmentationLevel(){
		return 0;
	}
	
	/**
	 * get the index state
	 */
	public CollectionConfiguration.State getIndexState() {
		return indexState;
	}
}
