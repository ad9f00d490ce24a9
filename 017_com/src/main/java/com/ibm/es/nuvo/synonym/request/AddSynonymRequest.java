/*
 * Adds one synonym group to a collection's synonym index as a configuration request. process opens
 * the collection's writer, adds the group given at construction and closes the writer in a finally
 * block, so the writer is released even when add throws; it always returns null.
 */
package com.ibm.es.nuvo.synonym.request;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.ConfigurationRequest;
import com.ibm.es.nuvo.synonym.factory.SynonymGroup;
import com.ibm.es.nuvo.synonym.index.SynonymIndexWriter;

public class AddSynonymRequest implements ConfigurationRequest {

    SynonymGroup synonymGroup = null;
    
    // constructors
    public AddSynonymRequest (SynonymGroup synonymGroup) {
        this.synonymGroup = synonymGroup;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.configuration.ConfigurationRequest#process(java.lang.String)
     */
    @Override
    public ConfigurationRequest process (String collectionName)
            throws ExtendedException {
        
        // first get the writer for this collection
        SynonymIndexWriter writer = SynonymIndexWriter.open (collectionName);
        
        try {
            writer.add (synonymGroup);
        }
        finally {
            // open is called outside the try, so if open throws there is no writer to close and
            // the exception propagates directly.
            writer.close ();
        }
        
        return null;
    }

}
