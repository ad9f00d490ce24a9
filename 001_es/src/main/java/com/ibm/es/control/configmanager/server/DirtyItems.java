/*
 * Keeps a set of collection entries, keyed and sorted by collection id, mirrored in
 * dirtyCollections.ini under a given configuration directory. The constructor builds the path and
 * loads the file. addCollection and removeCollection change the in-memory map and immediately
 * rewrite the whole file. Entries are stored as numbered keys collectionN.id, .datadir and .flags,
 * starting at N = 1. reload and saveCollections catch every Throwable and log it, so loading and
 * saving report failures only through the log.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.config.CollectionConfig;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.util.TreeMap;
import com.ibm.es.oss.message.Codes;

/**
 * Contains information about changed collections
 */
public class DirtyItems
{
    private static final String FILE_DIRTY_COLLECTIONS = "dirtyCollections.ini"; //$NON-NLS-1$
    private String dirtyCollectionsPathName = null;
    private Message msg = null;
    /**
     * A TreeMap keyed by collection id, so getCollections returns entries in ascending id order.
     */
    protected TreeMap collectionsConfigTable= null;

    /**
     * Loads the dirty collections file from the given configuration directory.
     *
     * @param configRootDir String
     */
    public DirtyItems(String configRootDir)
    {
        dirtyCollectionsPathName = new StringBuffer().append(configRootDir).append(Env.file_separator).append(FILE_DIRTY_COLLECTIONS).toString();
        collectionsConfigTable = new TreeMap();
        // Loading happens during construction, so a new instance already reflects the file's
        // contents.
        reload();
    }
    
    /**
     * Reads the collection entries from the dirty collections file.
     */
    public void reload()
    {
        // The table is not cleared first, so entries already held but absent from the file remain
        // after a reload.
        final int functionId = 855640111;
        ExtendedProperties colProps = null;
        try 
        {
            File dFile = new File(dirtyCollectionsPathName);
            // A missing file yields empty properties, so the loop below ends at once and nothing
            // is added.
            if (dFile.exists())
            {
                colProps = new ExtendedProperties(dirtyCollectionsPathName);
            }
            else
            {
                colProps = new ExtendedProperties();
            }
            // Numbering must be contiguous: the loop stops at the first missing collectionN.id, so
            // with entries 1, 2 and 4 only the first two load.
            for (int i = 1; ; ++i) 
            {
                 String collectionId = colProps.getProperty(new StringBuffer().append("collection").append(i).append(".id").toString()); //$NON-NLS-1$ //$NON-NLS-2$
                 if (collectionId == null) break;
                 String collectionDataDir = colProps.getProperty(new StringBuffer().append("collection").append(i).append(".datadir").toString()); //$NON-NLS-1$ //$NON-NLS-2$
                 String flags_str = colProps.getProperty(new StringBuffer().append("collection").append(i).append(".flags").toString()); //$NON-NLS-1$ //$NON-NLS-2$
                 // Only the id, data directory and flags come from the file; the other constructor
                 // arguments are fixed at 0 and null.
                 CollectionConfig collectionConfig = new CollectionConfig(collectionId, 0, null, null);
                 collectionConfig.setCollectionDataDir(collectionDataDir);
                 // A missing or non-numeric flags value makes parseInt throw, which ends the loop;
                 // entries read before it stay in the table and the error is logged.
                 collectionConfig.setFlags( Integer.parseInt(flags_str) );
                 collectionsConfigTable.put(collectionId, collectionConfig);
            }
        } catch (Throwable e) {
            CtrlException.logStackTrace(e);
            msg = new Message(Message.LevelError, functionId, 50336865, null, 0);
            msg.addArgument(dirtyCollectionsPathName);
            Logger.log(msg);
        }
    }
    
    /**
     * @return the dirty collections, ordered by collection id
     */
    public CollectionConfig[] getCollections() {
        return (CollectionConfig[])collectionsConfigTable.values().toArray(new CollectionConfig[0]);
    }

    /**
     * save the current collection list into dirty collections file
     */
    public void saveCollections() {
        final int functionId = 855640113;
        try {
            ExtendedProperties colProps = new ExtendedProperties();
            CollectionConfig[] collections = getCollections();
            // Entries are renumbered from 1 in id order on every save, so gaps left by removals
            // close up.
            for (int i = 0; i < collections.length; ++i) {
                 CollectionConfig collectionConfig = collections[i];
                 String tempPrefix = new StringBuffer().append("collection").append(i + 1).toString(); //$NON-NLS-1$
                 colProps.setProperty(new StringBuffer().append(tempPrefix).append(".id").toString(), collectionConfig.getCollectionId()); //$NON-NLS-1$
                 colProps.setProperty(new StringBuffer().append(tempPrefix).append(".datadir").toString(), collectionConfig.getCollectionDataDir()); //$NON-NLS-1$
                 colProps.setProperty(new StringBuffer().append(tempPrefix).append(".flags").toString(), Integer.toString(collectionConfig.getFlags())); //$NON-NLS-1$
            }
            // The whole file is rewritten from the current table, replacing its previous contents.
            colProps.store(dirtyCollectionsPathName);
        } catch (Throwable e) {
            CtrlException.logStackTrace(e);
            msg = new Message(Message.LevelError, functionId, Codes.ES_ERR_WRITING_FILE, null, 0);
            msg.addArgument(dirtyCollectionsPathName);
            Logger.log(msg);
        }
    }
    
    /**
     * Adds or replaces a collection and saves the list.
     *
     * @param colConfig CollectionConfig
     */
    public void addCollection(CollectionConfig colConfig) {
        // An entry with the same id replaces the old one instead of adding a duplicate.
        collectionsConfigTable.put(colConfig.getCollectionId(), colConfig);
        saveCollections();
    }
    
    /**
     * Removes a collection and saves the list.
     *
     * @param colId String
     */
    public void removeCollection(String colId) {
        // Removing an id not in the table still rewrites the file.
        collectionsConfigTable.remove(colId);
        saveCollections();
    }
     
}
