/*
 * Coordinates a two-phase commit of per-handle state strings for one collection and keeps the
 * combined state in versioned, checksummed files in the collection directory. Handles register
 * under their class name and report a state string when asked. startTransaction takes a lock that
 * stays held until commitTransaction or rollbackTransaction releases it, so transactions from
 * different threads run one after another. A commit gathers each live handle's new state into a
 * Properties map, saves it through VersionSupportedMetaData, optionally syncs the handles' files,
 * then notifies every handle; if any of this fails, the map is restored and handles are told of
 * the rollback.
 */
package com.ibm.es.nuvo.consistency;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

/**
 * 
 * This class will Provide two phase commit for handles.
 * 
 * 
 */

public class CollectionConsistenceMgr {

    private static final String COPYRIGHT =
            "Acme Confidential " + //$NON-NLS-1$
            "OCO Source Materials " + //$NON-NLS-1$
                       "Program Number: 5724-V36 " + //$NON-NLS-1$
                       "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
                       "The source code for this program is not published or otherwise divested of its trade " //$NON-NLS-1$
                       + "secrets, irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

    /**
     * Prefix passed to VersionSupportedMetaData to name the state version files kept in basePath.
     */
    static final String COLLECTION_CONSISTENCE_FILE_PREFIX = "ConsistenceFile_"; //$NON-NLS-1$

    /**
     * Collection directory, taken as the parent of the ExportState index file; the state versions
     * are stored here.
     */
    protected String basePath = null;

    /**
     * startConsistenceMgr sets Running, startTransaction sets TransactionStarted, and commit and
     * rollback return it to Running.
     */
    State currentState = State.Initialize;

    private final ReentrantLock commitLock = new ReentrantLock();

    /**
     * Live handles keyed by class name, so a second handle of the same class replaces the first;
     * weak references let a collected handle drop out, and every loop skips entries whose referent
     * is gone.
     */
    HashMap<String, WeakReference<ConsistencyInterface>> registeredHandles;

    /**
     * Last committed state per handle class name; this map is what gets saved to and loaded from
     * the version files.
     */
    Properties currentConsistenceState;

    /**
     * Undo log for the commit in progress: the value each changed key had before, or null when the
     * key was absent.
     */
    HashMap<String, String> activeTransactionChangeState = new HashMap<String, String>();

    VersionSupportedMetaData vsm = null;

    /**
     * Read from the collection configuration; when false, commits skip syncing the handles' files.
     */
    private boolean syncFiles = true;

    /**
     * Tries the delete up to seven times and yields between attempts; on the seventh failure the
     * counter is 6, so it logs a warning and returns without throwing.
     */
    static void deleteWithRetry(File f) {
        int i = 0;
        while (!f.delete()) {
            Thread.yield();
            if (i++ > 5) {
                Loggers.logger.log(Level.WARNING, "Unable to remove the file, " + f.getName());
                break;
            }
        }
    }

    /**
     * Creates the manager for the given collection and loads its last saved state.
     * 
     * @param collectionPath
     * @throws ExtendedException
     */
    public CollectionConsistenceMgr(String collectionPath) throws ExtendedException {
        CollectionConfiguration idx = ConfigurationManager.getConfigurationManager().getCollection(
                collectionPath);
        File db = new File(
                idx.getIndexDescriptorFor(IndexDescriptor.IndexType.ExportState).getAbsolutePath());
        basePath = db.getParent(); // Base path is the collection directory.
        syncFiles = idx.isEnabledConsystencySync();
        registeredHandles = new HashMap<String, WeakReference<ConsistencyInterface>>();
        vsm = new VersionSupportedMetaData(basePath, COLLECTION_CONSISTENCE_FILE_PREFIX);
        // Fills currentConsistenceState from the newest valid version so that registerHandle can
        // hand back saved states.
        loadPrivate();
    }

    /**
     * 
     * currently consistence state is returned.
     * 
     * 
     */
    public String registerHandle(ConsistencyInterface ci) {
        // Returns the committed state saved under the handle's class name, or null if there is
        // none; the reentrant lock lets the thread that owns a transaction register during it.
        commitLock.lock();
        try {
            String key = ci.getClass().getName();
            registeredHandles.put(key, new WeakReference<ConsistencyInterface>(ci));
            if (!currentConsistenceState.containsKey(key)) {
                return null;
            }
            return currentConsistenceState.getProperty(key);
        } finally {
            commitLock.unlock();
        }
    }

    public void unRegisterHandle(ConsistencyInterface ci) throws ExtendedException {
        commitLock.lock();
        try {
            // we can unregister a processing handle only when no transaction goes on
            if (currentState != State.TransactionStarted) {
                // Other threads wait on commitLock until a transaction ends, so only the thread
                // that started the transaction can reach the exception branch.
                registeredHandles.remove(ci.getClass().getName());
            } else {
                throw new ExtendedException("Cann't unregister in middle of transaction.");
            }
        } finally {
            commitLock.unlock();
        }
    }

    public void cleanupOldState() throws ExtendedException {
        commitLock.lock();
        try {
            // Each live handle receives its committed state so it can clean up files that belong
            // to older states.
            checkAndCleanupOldState();
            for (WeakReference<ConsistencyInterface> wci : registeredHandles.values()) {
                ConsistencyInterface ci = wci.get();
                if (ci != null) {
                    ci.cleanupOldState(currentConsistenceState.getProperty(ci.getClass().getName()));
                }
            }
        } finally {
            commitLock.unlock();
        }
    }

    public void startConsistenceMgr() {
        currentState = State.Running;
    }

    public void startTransaction() {
        // The lock is not released here; it stays held until commitTransaction or
        // rollbackTransaction unlocks it, so other threads block here meanwhile.
        commitLock.lock();
        // A second call on the same thread re-enters the reentrant lock and reaches this check.
        if (currentState == State.TransactionStarted) {
            Loggers.logger.log(Level.SEVERE,
                               "Nested ConfigurationManager.startTransaction() cann't be called, error in usage");
            // fatal error.
            throw new RuntimeException(
                    "Nested ConfigurationManager.startTransaction() cann't be called, error in usage!!!");
        }
        currentState = State.TransactionStarted;
        // Clears the undo log left by the previous commit.
        activeTransactionChangeState.clear();
    }

    public void commitTransaction() {
        if (currentState == State.TransactionStarted) {
            // commit two phase
            // set global state.
            try {
                // Phase one: a handle returning null keeps its old state. Example: key A held "5"
                // and its handle reports "6", so the log records A→"5" and the map becomes A="6";
                // a new key B reporting "1" is logged as B→null.
                for (WeakReference<ConsistencyInterface> wci : registeredHandles.values()) {
                    ConsistencyInterface ci = wci.get();
                    if (ci != null) {
                        String key = ci.getClass().getName();
                        String currentHandleState = ci.getState();
                        if (currentHandleState != null) {
                            activeTransactionChangeState.put(key, currentConsistenceState.getProperty(key));
                            currentConsistenceState.setProperty(key, currentHandleState);
                        }
                    }
                }

                // Saves the whole map as a new checksummed version before any handle is told of
                // the commit.
                savePrivate();

                // Handles append their file paths to the list; an IOException while syncing
                // becomes an ExtendedException, which leads to the rollback below.
                if (syncFiles) {
                    ArrayList<String> fileList = new ArrayList<String>();
                    for (WeakReference<ConsistencyInterface> wci : registeredHandles.values()) {
                        ConsistencyInterface ci = wci.get();
                        if (ci != null) {
                            ci.getSnycFileName(fileList);
                        }
                    }
                    try {
                        for (String file : fileList) {
                            FileUtils.syncFile(file);
                        }
                    } catch (IOException e) {
                        throw new ExtendedException(e);
                    }
                }

                // Phase two: handles learn their new state only after the save and the sync have
                // succeeded.
                for (WeakReference<ConsistencyInterface> wci : registeredHandles.values()) {
                    ConsistencyInterface ci = wci.get();
                    if (ci != null) {
                        ci.notifyCommited(currentConsistenceState.getProperty(ci.getClass().getName()));
                    }
                }
            } catch (ExtendedException e) {
                // restore the previous handle states
                Loggers.logger.log(Level.WARNING, "Rollback to the old state, IOException: ", e);
                // Reverts only the in-memory map from the undo log and notifies handles; it writes
                // no new version file.
                localRollback();
            } finally {
                // Runs on success and failure alike, so the lock taken in startTransaction is
                // always released here.
                currentState = State.Running;
                commitLock.unlock();
            }
        } else {
            Loggers.logger.log(Level.WARNING, "No transaction stated, can not call commit.");
        }
    }

    public void rollbackTransaction() throws ExtendedException {
        if (currentState == State.TransactionStarted) {
            try {
                localRollback();
            } finally {
                currentState = State.Running;
                commitLock.unlock();
            }
        } else {
            Loggers.logger.log(Level.WARNING, "No transaction stated, can not call commit.");
        }
    }

    public boolean isTransactionInProgressForCurrentThread() {
        // True from startTransaction until commit or rollback on this thread, because the lock is
        // held for that whole span.
        return commitLock.isHeldByCurrentThread();
    }

    public void shutdownConsistenceMgr() {
        currentState = State.Shundown;
    }

    private void loadPrivate() throws ExtendedException {

        InputStream is = null;
        // With no version file the vsm throws FileNotFoundException and an empty map is used; if
        // files exist but none passes its checksum, the ConsistencyException escapes from the
        // constructor.
        try {
            is = vsm.loadLatestVersion();
            currentConsistenceState = new Properties();
            currentConsistenceState.load(is);
        } catch (FileNotFoundException ex) {
            // no saved state yet
            currentConsistenceState = new Properties();
        } catch (IOException e) {
            throw new ExtendedException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    throw new ExtendedException(e);
                }
            }
        }

    }

    private void savePrivate() throws ExtendedException {

        // The stream is an in-memory buffer; nothing reaches disk until closeSyncNewState writes
        // it behind a checksum into a new version file and syncs that file.
        OutputStream os = vsm.createNewState();
        try {
            currentConsistenceState.store(os, null);
        } catch (IOException e) {
            throw new ExtendedException(e);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    throw new ExtendedException(e);
                }
            }
        }
        vsm.closeSyncNewState();
    }

    private void localRollback() {
        for (String key : activeTransactionChangeState.keySet()) {
            // Every logged key was set during phase one, so a missing key means the map changed
            // outside the commit; it is logged and skipped.
            if (currentConsistenceState.containsKey(key)) {
                String previousState = activeTransactionChangeState.get(key);
                // A null previous value means the key did not exist before the commit, so it is
                // removed, as with B in the commit example.
                if (previousState == null) {
                    currentConsistenceState.remove(key);
                } else {
                    currentConsistenceState.put(key, previousState);
                }
            } else {
                Loggers.logger.log(Level.SEVERE, "The current state is invlid, no state for " + key);
            }
        }
        // notify handles of the rollback
        for (WeakReference<ConsistencyInterface> wci : registeredHandles.values()) {
            ConsistencyInterface ci = wci.get();
            if (ci != null) {
                String key = ci.getClass().getName();
                // Each live handle gets the state it should now hold, which may be null.
                ci.notifyRollback(currentConsistenceState.getProperty(key));
            }
        }
    }

    private void checkAndCleanupOldState() throws ExtendedException {
        vsm.cleanupOldState();
    }

    private enum State {
        Initialize, Running, TransactionStarted, Shundown;
    }

}
