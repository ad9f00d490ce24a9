/*
 * Keeps one ExportState per collection name, creating it lazily on first request and counting each
 * handout. A collection's state can be dropped only while it is not in use, and after shutdown no
 * further states are handed out. All methods that touch the table are synchronized on the single
 * instance, so lookups, creation and removal do not interleave.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.commit.ExportState;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;

import java.util.Hashtable;

public class ExportManager {

    private static final String COPYRIGHT =
        "Example Confidential OCO Source Materials Program Number: 5724-V36 "+    
        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."+
        "The source code for this program is not published or otherwise "+
        "divested of its trade secrets, irrespective of what has been "+
        "deposited with the U.S. Copyright Office.";
    
    /**
     * Maps a collection name to its cached ExportState; entries are added by
     * getExportStateForCollection and removed only by deleteCollection.
     */
    private Hashtable<String,ExportState> collections2CommitState =  null;
    /**
     * Created lazily by getInstance; getExportManager returns the same object.
     */
    private static ExportManager INSTANCE = null;
    private boolean shutdown = false;

    public static ExportManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ExportManager();
        }        
        return INSTANCE;
    }

    public static ExportManager getExportManager() {
        return getInstance();
    }

    /**
     * The first request for a collection requires a tag index descriptor, otherwise it throws
     * without caching anything, so a later call checks again.
     */
    public synchronized ExportState getExportStateForCollection(
            String collection) throws ExtendedException {
        
        if (shutdown) {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }
        
        ExportState state = collections2CommitState.get(collection);
        if (state  == null) {
            // check if tag index is defined for this collection prior to 
            // creating the ExportState
            IndexDescriptor ixd = 
                ConfigurationManager.getConfigurationManager().
                                            getCollection(collection).
                                            getIndexDescriptorFor(IndexDescriptor.IndexType.Tag);
            if (ixd == null) {
                Message msg = new Message("G0191E.TAG_INDEX_NOT_DEFINED",collection);
                throw new ExtendedException(msg);               
            }
            // tag index exists, can initialize ExportState
            state = new ExportState(collection);
            // The state is stored only after initializeState returns; if initialization throws,
            // nothing is cached.
            state.initializeState();
            collections2CommitState.put(collection, state);
        }
        // Counted on every call, cache hits included: three calls for one collection raise
        // useCount by three.
        state.useCount++;
        return state;
    }
    
    private ExportManager() {
        collections2CommitState = new Hashtable<String, ExportState>();
    }

    /**
     * This only blocks new handouts; states already in the table stay there.
     */
    public synchronized void shutdown() {
        this.shutdown = true;
    }

    public synchronized void deleteCollection(String collection) throws ExtendedException {
        ExportState state = collections2CommitState.get(collection);
        if (state  != null) {
            // Removal is refused while isInUse reports true; an unknown collection is a no-op.
            if (state.isInUse()) {
                Message msg = new Message("G0190E.COLLECTION_STILL_IN_USE",collection);
                throw new ExtendedException(msg);
            }
            collections2CommitState.remove(collection);
        }
        
    }

}
