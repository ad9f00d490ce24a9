/*
 * Keeps one loaded tag table per collection, loading it on first request from the path of the
 * collection's Tag index and counting how many callers currently hold it. Callers take a table
 * with getStructureFor and hand it back with returnStructure, and forgetCollection refuses to drop
 * a table while that count is above zero. Each loaded table is registered with the collection's
 * consistency manager and unregistered when the collection is forgotten. The shutdown flag blocks
 * new requests, and forceFilesClosed closes and discards every cached table. Every instance method
 * that touches the map is synchronized on the single instance.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.analytics.db.DatabaseException;
import com.ibm.es.nuvo.analytics.db.FolderTagsTable;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

public class TagStructureManager {
    private static final String COPYRIGHT = "(c) Copyright Example Corp. All Rights Reserved.";
    /**
     * Created on the first getInstance call; after forgetSingleton the next call builds a new
     * manager with an empty cache.
     */
    private static TagStructureManager instance = null;

    /**
     * Maps each collection name to its loaded table and the number of callers holding it.
     */
    private Hashtable<String, TagStructureInfo> tagStructures = null;
    /**
     * Once set, getStructureFor throws for every collection; only a new instance via
     * forgetSingleton starts with it false again.
     */
    private boolean shutdown = false;

    public static TagStructureManager getInstance() {
        if (instance == null) {
            instance = new TagStructureManager();
        }
        return instance;
    }

    /**
     * Only drops the reference: tables cached by the old instance are not flushed or closed here.
     */
    public static void forgetSingleton() {
        instance = null;
    }

    /**
     * Builds a new table file of the given capacity at the path, then flushes and closes it, so
     * getStructureFor can load it later; nothing is cached.
     */
    public static void createStructureAt(String indexPath, int indexCapacity) throws DatabaseException {
        File indexFile = getTagFile(indexPath);
        FolderTagsTable newTags = new FolderTagsTable(indexFile, indexCapacity);
        newTags.flush();
        newTags.close();
    }

    /**
     * Each successful call adds one to the collection's use count, so it must be paired with
     * returnStructure. For example, two calls and one return leave the count at 1, and
     * forgetCollection then throws.
     */
    public synchronized FolderTagsTable getStructureFor(String collectionName) throws ExtendedException {
        if (shutdown) {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }

        TagStructureInfo info = tagStructures.get(collectionName);
        if (info == null) {
            IndexDescriptor index = ConfigurationManager.getConfigurationManager().getCollection(collectionName)
                    .getIndexDescriptorFor(IndexDescriptor.IndexType.Tag);
            // A collection without a Tag index fails here before anything is loaded or cached.
            if (index == null) {
                Message msg = new Message("G0191E.TAG_INDEX_NOT_DEFINED", collectionName);
                throw new ExtendedException(msg);
            }

            info = new TagStructureInfo();
            info.tagStructure = FolderTagsTable.load(new File(index.getAbsolutePath()));
            // A failed registration is only logged: the table is still cached and returned, but
            // notifyRollback is never called for it.
            try {
                String cmHandle = ConsistencyManager.getInstance().getConsistencyManagerForCollection(collectionName)
                        .registerHandle(info.tagStructure);
                info.tagStructure.notifyRollback(cmHandle);
            } catch (ExtendedException ee) {
                if (Loggers.logger.isLoggable(Level.SEVERE)) {
                    Loggers.logger.log(ee);
                }
            }
            tagStructures.put(collectionName, info);
        }

        info.useCount++;
        return info.tagStructure;
    }

    /**
     * Finds the cached entry that holds this exact object, compared by reference, and lowers its
     * count by one; null or unknown tables change nothing.
     */
    public synchronized void returnStructure(FolderTagsTable structure) {
        if (structure != null) {
            Iterator iter = tagStructures.entrySet().iterator();
            boolean found = false;

            while (iter.hasNext() && !found) {
                TagStructureInfo info = ((Map.Entry<String, TagStructureInfo>) iter.next()).getValue();
                if (info.tagStructure == structure) {
                    info.useCount--;
                    found = true;
                }
            }
        }
    }

    private TagStructureManager() {
        tagStructures = new Hashtable<String, TagStructureInfo>();
    }

    /**
     * Only blocks new requests: cached tables stay open and flushStructureToDisk and
     * forgetCollection keep working.
     */
    public synchronized void shutdown() {
        shutdown = true;
    }

    public synchronized void flushStructureToDisk(String collectionName) throws DatabaseException {
        // Does nothing for a collection whose table has not been loaded.
        TagStructureInfo info = tagStructures.get(collectionName);
        if (info != null) {
            info.tagStructure.flush();
        }
    }

    public synchronized void forgetCollection(String collectionName) throws ExtendedException {
        TagStructureInfo info = tagStructures.get(collectionName);
        if (info != null) {
            // The exception carries the current count, which tells how many callers still hold the
            // table.
            if (info.useCount != 0) {
                Message msg = new Message("G0190E.COLLECTION_STILL_IN_USE", collectionName, info.useCount);
                throw new ExtendedException(msg);
            }
            // The entry is removed before the unregister, flush and close steps, so a later
            // getStructureFor loads a fresh table from disk.
            tagStructures.remove(collectionName);
            try {
                ConsistencyManager.getInstance().getConsistencyManagerForCollection(collectionName)
                        .unRegisterHandle(info.tagStructure);
            } catch (ExtendedException ee) {
                if (Loggers.logger.isLoggable(Level.SEVERE)) {
                    Loggers.logger.log(ee);
                }
            }
            info.tagStructure.flush();
            info.tagStructure.close();
        }
    }

    /**
     * Closes every cached table without flushing or unregistering it and ignores use counts. A
     * close failure is logged and the loop goes on, and the map is emptied afterwards, so the next
     * request reloads the table.
     */
    public synchronized void forceFilesClosed() {
        Set set = tagStructures.entrySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            @SuppressWarnings("rawtypes")
            Map.Entry entry = (Map.Entry) iter.next();
            try {
                ((TagStructureInfo) entry.getValue()).tagStructure.close();
            } catch (DatabaseException e) {
                Loggers.logger.log(e);
            }
        }
        tagStructures.clear();
    }

    /**
     * Returns null when the collection has no Tag index defined.
     */
    protected static File getTagFileForCollection(String collectionName) throws ConfigurationManagerException {
        File tagFile = null;

        IndexDescriptor index = ConfigurationManager.getConfigurationManager().getCollection(collectionName)
                .getIndexDescriptorFor(IndexDescriptor.IndexType.Tag);

        if (index != null) {
            tagFile = getTagFile(index.getAbsolutePath());
        }

        return tagFile;
    }

    private static File getTagFile(String absolutePath) {
        return new File(absolutePath);
    }

    static class TagStructureInfo {
        public int useCount = 0;
        public FolderTagsTable tagStructure = null;
    }
}
