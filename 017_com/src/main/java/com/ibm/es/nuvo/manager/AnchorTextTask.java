package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.indexer.ShutdownPendingException;
import com.ibm.es.nuvo.logging.Loggers;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**************************************************************************
 *
 * Represents an anchor text processing task.  A seperate task is created for each
 * collection, and anchor text will be processed at the collection level.
 * 
 **************************************************************************/
public class AnchorTextTask extends IndexerTask {
	private static final String COPYRIGHT = 
        "Examplesoft Confidential OCO Source Materials " +
        "Program Number: 5724-V36 (c) Copyright Examplesoft Corp. 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or " +
        "otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with the U.S. Copyright Office.";	
	
	private static final int DefaultMaxAnchorTextTime = 10000;	//10 secs
	/*****************************************************************************
	 * 
	 * @see com.ibm.es.nuvo.manager.IndexerTask#IndexerTask(java.lang.String, com.ibm.es.nuvo.indexer.DocumentIndexer)
	 *
	 * Create a new anchor text task
	 * @param collectionId collection id
	 * @param indexer indexer for that collection
	 ****************************************************************************/
	public AnchorTextTask(String collectionId, DocumentIndexer indexer) {
		super(collectionId, indexer);
	}
	
    @Override
    public void run() throws ConfigurationManagerException, IndexerException,
            ShutdownPendingException {
	    // A collection without an anchor-text index descriptor makes this task do nothing: no
	    // property is read and the indexer is not called.
	    IndexDescriptor anchorIndex = getAnchorTextIndexDescriptor(getCollectionId());
	    if(anchorIndex != null){
	        //process the anchor text
		    String maxTimeStr = anchorIndex.getProperty("MaxAnchorTextProcessingTimeInMillis");
		    // The default of 10000 ms applies when the property is absent. A value such as "5000"
		    // gives 5000 ms, and zero or negative values are passed to the indexer unchanged.
		    int maxTime = DefaultMaxAnchorTextTime;
		    try{
		        if(maxTimeStr != null){
		            maxTime = Integer.parseInt(maxTimeStr);
		        }
		    } catch (NumberFormatException e){
		        //default to 10 secs
		        maxTime = DefaultMaxAnchorTextTime;
		        // An unparsable value such as "10s" falls back to the default. The exception is
		        // built only to be logged at WARNING and is never thrown, so processing still
		        // runs.
		        if (Loggers.logger.isLoggable(Level.WARNING)) {
		            IndexerException exception = new IndexerException(new Message("I0012W.INVALID_VALUE_MAX_ANCHOR_TEXT_PROCESSING_TIME"));
		            Loggers.logger.log(exception);
		        }	        
		    }
		    
		    // The limit is always passed in milliseconds, matching the property name.
		    getDocumentIndexer().processAnchorText(getCollectionId(), maxTime, TimeUnit.MILLISECONDS);
        }
    }

	/*****************************************************************************
	 * 
	 * Get anchor text index descriptor
	 * @param collectionId collection id
	 * @return anchor text index descriptor or null if not anchor text index
	 * @throws ConfigurationManagerException
	 ****************************************************************************/
	public static IndexDescriptor getAnchorTextIndexDescriptor(String collectionId) throws ConfigurationManagerException{
	    // Returns null when the collection has no Anchor index descriptor, which run treats as
	    // nothing to process.
	    ConfigurationManager cm = ConfigurationManager.getConfigurationManager();		
	    return cm.getCollection(collectionId).getIndexDescriptorFor(IndexDescriptor.IndexType.Anchor);

	}
	


	/******************************************************************
	 * @see com.ibm.es.nuvo.manager.IndexerTask#isMultiInstances()
	 ******************************************************************/
	@Override
	public boolean isMultiInstances() {
		return false;
	}

}
