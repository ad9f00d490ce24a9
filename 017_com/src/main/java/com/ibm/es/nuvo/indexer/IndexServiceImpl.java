package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.index.IndexService;
import com.ibm.siapi.common.ApplicationInfo;
import com.ibm.es.nuvo.api.index.Index;

/**
 * Implements the Nuvo IndexService interface between the search services 
 * and the indexer.  This class acts as a factory, allowing access to the search
 * services provided by the indexer.
 */
public class IndexServiceImpl implements IndexService
{
    private static final String copyright = "Examplesoft Confidential OCO Source " +
    	"Materials 5724-R21 \u00A9 Copyright Examplesoft Corp.  2006, 2007.  " +
        " All Rights Reserved. The source code for this program is not " + 
        "published or otherwise divested of its trade secrets, irrespective " + 
        "of what has been deposited with the U.S. Copyright Office.";

    /**
     * Implements method from IndexService.  
     *
     * @param appInfo not used
     * @param collectionId id of the collection
     * @return  Index  an index for the collection backed by the document indexer
     */
    public Index getIndex(ApplicationInfo appInfo, String collectionId)
	{
	    // Each call returns a new IndexImpl over the single document indexer. appInfo is ignored.
	    return new IndexImpl(GlobalSystem.getSingleInstance().getDocumentIndexer(), collectionId);
	}
    
    /**
     * Implements method from IndexService.  
     *
     * @param appInfo not used
     * @return  Index[]  this method always returns null
     */
    public Index[] getAvailableIndexes(ApplicationInfo appInfo)
	{
        // Callers get null rather than an empty array, so they must check for null.
        return null;
	}
}
