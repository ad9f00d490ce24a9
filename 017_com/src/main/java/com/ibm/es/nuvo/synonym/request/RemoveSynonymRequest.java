/*
 * Removes one synonym group, identified by the id string given at construction, from a
 * collection's synonym index. process opens the writer, removes that entry and closes the writer
 * in finally whether or not the removal succeeded; it always returns null.
 */
package com.ibm.es.nuvo.synonym.request;

import com.ibm.es.nuvo.configuration.ConfigurationRequest;
import com.ibm.es.nuvo.synonym.index.SynonymIndexWriter;

public class RemoveSynonymRequest implements ConfigurationRequest {

    /**
     * Passed unchanged to the writer's remove call.
     */
    private String base64SynId = null;
    
    // constructors
    public RemoveSynonymRequest (String base64SynId) {
        this.base64SynId = base64SynId;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.configuration.ConfigurationRequest#process(java.lang.String)
     */
    @Override
    public ConfigurationRequest process (String collectionName)
            throws Exception {
        SynonymIndexWriter writer = null;
        try {
            writer = SynonymIndexWriter.open (collectionName);
            writer.remove (base64SynId);
        }
        finally {
            if (writer != null) {
                writer.close ();
            }
        }
        
        return null;
    }

}
