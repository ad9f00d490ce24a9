/*
 * Keeps search in step with indexing. Whenever the indexer reports an updated index or a rebuilt
 * overlay index for a collection, the listener drops that collection from the search service
 * singleton, so later searches do not reuse its earlier state.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.indexer.DocumentIndexerListener;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.SearchServiceImpl;

import java.util.logging.Level;

/**
 * Listens to index update events an refresh search caches accordingly
 */
public class IndexUpdateSearchableSynchronizer extends DocumentIndexerListener
{

	private static final String COPYRIGHT = "Acme Confidential " 
	    + "OCO Source Materials " 
	    + "Program Number: 5724-V36 "
	    + "(c) Copyright Acme Ltd. 2006, 2008. "
        + "All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    public IndexUpdateSearchableSynchronizer(){
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.indexer.DocumentIndexerListener#indexUpdated(java.lang.String)
	 */
	@Override
    public void indexUpdated(String collectionId)
	{
		refreshCollection(collectionId);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.es.nuvo.indexer.DocumentIndexerListener#overlayIndexRebuilt(java.lang.String)
	 */
	@Override
    public void overlayIndexRebuilt(String collectionId)
	{
		refreshCollection(collectionId);
	}

	/**
	 * Failures from drop are logged at SEVERE and swallowed, so an error here never propagates
	 * back to the code that fired the index event.
	 */
	private void refreshCollection(String collectionId)
	{
		try
		{
			SearchServiceImpl.getInstance().drop(collectionId);
		}
		catch (ExtendedException ee)
		{
			if (Loggers.logger.isLoggable(Level.SEVERE))
			{
			    Loggers.logger.log(Level.SEVERE, ee);
			}
		}
	}

}
