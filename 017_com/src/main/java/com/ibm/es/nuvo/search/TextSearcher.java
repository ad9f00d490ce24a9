/*
 * Wraps a Lucene IndexSearcher for one collection and keeps the reader and collection
 * configuration alongside it. The constructor builds a SequenceNumberMap from the reader only when
 * the collection's tag index is enabled. It also records open and close events with the indexer
 * monitor when one exists. close shuts the searcher and then the reader it was given.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.indexer.IndexerMonitor;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;

public class TextSearcher extends IndexSearcher {

    private static final String copyright = "Confidential source materials. (c) Copyright Example Vendor. All Rights Reserved.";

    private CollectionConfiguration collectionConfig;
    
    private SequenceNumberMap sequenceNumbers;

    private IndexReader reader;
    
    public TextSearcher(IndexReader r, CollectionConfiguration cc) throws IOException {
        super(r);
        
        this.reader = r;
        this.collectionConfig = cc;
        
        // create sequence numbers map, if tagging enabled
        IndexDescriptor id = cc.getIndexDescriptorFor(IndexDescriptor.IndexType.Tag);
        // sequenceNumbers stays null when there is no tag index descriptor or it is disabled, so
        // callers of getSequenceNumbers must handle null.
        if ((id != null) && id.isEnabled()) {
        	sequenceNumbers = new SequenceNumberMap(getIndexReader());
        }
        
        IndexerMonitor im = GlobalSystem.getSingleInstance().getIndexerMonitor();
        // The searcher's hashCode in the message lets each open trace be matched with its close
        // trace.
        if (im != null)
            im.addIndexerTraceMsg(cc.getId(),  "Opened indexSearcher " + hashCode());
    }
    
    /**
     * Replacing the configuration changes the collection id that close uses for its trace message.
     */
    public void setCollectionConfiguration(CollectionConfiguration cc) {
        this.collectionConfig = cc;
    }

    public CollectionConfiguration getCollectionConfiguration() {
        return this.collectionConfig;
    }
    
    public SequenceNumberMap getSequenceNumbers() {
    	return sequenceNumbers;
    }
    
    public void close() throws IOException {
        super.close();
        // The reader passed to the constructor is closed here after the searcher, so this searcher
        // owns it once constructed.
        reader.close();
        
        IndexerMonitor im = GlobalSystem.getSingleInstance().getIndexerMonitor();
        if(im != null)
            im.addIndexerTraceMsg(collectionConfig.getId(), "Closed indexSearcher " + hashCode());
    }
}
