/*
 * Imports synonyms from an XML input stream into a collection's synonym index. process opens the
 * collection's writer, feeds it the stream given at construction and closes the writer if one was
 * opened; it always returns null.
 */
package com.ibm.es.nuvo.synonym.request;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.ConfigurationRequest;
import com.ibm.es.nuvo.synonym.index.SynonymIndexWriter;

import java.io.InputStream;

public class ImportSynonymRequest implements ConfigurationRequest {

    InputStream is = null;
    
    // constructors
    public ImportSynonymRequest (InputStream is) {
        this.is = is;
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
            writer.importFromXML(is);
        }
        catch (Exception e) {
            // Any failure, including one from open, is wrapped in an ExtendedException whose
            // message carries the collection name and keeps the original exception as its cause.
            Message msg = new Message("A0159E.UNABLE_TO_IMPORT_SYNONYMS");
            msg.addArgument(collectionName);
            throw new ExtendedException(msg, e);
        }
        finally {
            // writer is still null when open itself threw, so there is nothing to close.
            if (writer != null) {
                writer.close ();
            }
        }
        
        return null;
    }

}
