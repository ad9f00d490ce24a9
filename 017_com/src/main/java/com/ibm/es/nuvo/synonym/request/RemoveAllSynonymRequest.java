/*
 * Clears every synonym from a collection's synonym index. process opens the collection's writer,
 * calls removeAll and closes the writer in finally; it always returns null.
 */
package com.ibm.es.nuvo.synonym.request;

import com.ibm.es.nuvo.configuration.ConfigurationRequest;
import com.ibm.es.nuvo.synonym.index.SynonymIndexWriter;

public class RemoveAllSynonymRequest implements ConfigurationRequest {

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.configuration.ConfigurationRequest#process(java.lang.String)
     */
    @Override
    public ConfigurationRequest process (String collectionName)
            throws Exception {
        SynonymIndexWriter writer = null;
        try {
            writer = SynonymIndexWriter.open (collectionName);
            writer.removeAll ();
        }
        finally {
            // writer stays null if open throws, and the exception then propagates without a close.
            if (writer != null) {
                writer.close ();
            }
        }
        
        return null;
    }

}
