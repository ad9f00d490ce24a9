/*
 * Replaces an existing synonym group with a new one in a collection's synonym index. Both the id
 * of the group to replace and the new group are fixed at construction. process opens the writer,
 * passes both to a single replace call and closes the writer in finally; it always returns null.
 */
package com.ibm.es.nuvo.synonym.request;

import com.ibm.es.nuvo.configuration.ConfigurationRequest;
import com.ibm.es.nuvo.synonym.factory.SynonymGroup;
import com.ibm.es.nuvo.synonym.index.SynonymIndexWriter;

public class ReplaceSynonymRequest implements ConfigurationRequest {

    private String synonymIdToReplace = null;
    private SynonymGroup newGroup = null;
    
    // constructors
    public ReplaceSynonymRequest (String synonymIdToReplace, SynonymGroup synonymGroup) {
        this.synonymIdToReplace = synonymIdToReplace;
        this.newGroup = synonymGroup;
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
            // The old id and the new group go through one writer call on one open writer, not
            // through separate remove and add requests.
            writer.replace (synonymIdToReplace, newGroup);
        }
        finally {
            if (writer != null) {
                writer.close ();
            }
        }
        
        return null;
    }

}
