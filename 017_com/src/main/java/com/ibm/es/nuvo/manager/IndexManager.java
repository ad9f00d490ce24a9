/*
 * Schedules indexing work for a pool of indexer threads and an idle sweeper thread. Each
 * IndexerThread calls getNextTask with the task it just finished. That task is dropped from
 * activeIndexes, and the next task is chosen in this order: a waiting action task whose collection
 * has nothing active, then a document-indexing task, then an index-rebuild task, then a randomly
 * gated anchor-text task. The public action methods put a task on waitingTasks and block on that
 * task's monitor until it is notified. activeIndexes and waitingTasks are guarded by this object's
 * lock; quiescedCollection and indexers each use their own monitor.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizerPool;

import java.util.Iterator;
import java.util.Random;
import java.util.Vector;

public class IndexManager implements Runnable {
    private final static String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    public final static String IndexerThreadNamePrefix = "IndexerThread";

    /**
     * Documents-processed limit: a finished DocumentIndexerTask that processed more than this is
     * not handed back to its thread.
     */
    public final static int DefaultAnchorTextTrigger = 200;
    /**
     * Passed to each IndexerThread when it is created.
     */
    public final static int EmptyWait = 5000;
    /**
     * Idle-count limit: a finished DocumentIndexerTask whose idle count is above this is not
     * handed back to its thread.
     */
    public final static int DefaultMaxIdleCount = 10;

    /**
     * Passed to sweepIndex on each Sweeper cycle, which runs every IdleSleepSecond seconds.
     */
    public final static int IdleSweepCount = 4;
    public final static int IdleSleepSecond = 15;

    public final static double DefaultAnchorTextProbability = 0.5; // 50%

    /**
     * Bounds for adjustBatchSize, which divides the document queue size among the indexer threads.
     */
    protected final static int MinBatchSize = 4;
    protected final static int MaxBatchSize = 30;

    DocumentQueueInterface documentQueue;
    DocumentIndexer documentIndexer;
    /**
     * Tasks currently handed out to threads; a collection listed here is treated as active, which
     * blocks waiting and non-multi-instance tasks for it.
     */
    private Vector<IndexerTask> activeIndexes;
    /**
     * Action tasks queued by the blocking public methods, plus tasks deferred in concurrent mode
     * because their collection was busy.
     */
    private Vector<IndexerTask> waitingTasks;
    /**
     * Collections excluded from text, rebuild and anchor-text scheduling until activateCollection
     * is called.
     */
    private Vector<String> quiescedCollection;

    private Vector<IndexerThread> indexers = null;
    Random generator = new Random();

    private Sweeper indexSweeper;
    private int numLocalIndexerThreads = 0;

    private double anchorTextProbability = DefaultAnchorTextProbability;
    private boolean isConcurrent = false;

    
    /**
     * Uses maxDocuments for both the document limit and the number of local indexer threads, with
     * concurrent mode off.
     */
    public IndexManager(int maxDocuments, DocumentQueueInterface queue) {
        this(maxDocuments, maxDocuments, queue, false);
    }

    
    public IndexManager(int maxDocuments, int numLocalIndexerThreads, DocumentQueueInterface queue, boolean isConcurrent) {        
        this.numLocalIndexerThreads = numLocalIndexerThreads;
        this.documentIndexer = new DocumentIndexer(maxDocuments, isConcurrent);
        this.waitingTasks = new Vector<IndexerTask>(); // default is 10
        // The initial capacity comes from maxDocuments; the Vector still grows past it if more
        // tasks become active.
        this.activeIndexes = new Vector<IndexerTask>(maxDocuments);
        this.documentQueue = queue;
        this.isConcurrent = isConcurrent;
        indexers = new Vector<IndexerThread>();
        quiescedCollection = new Vector<String>();
    }

    
    public DocumentIndexer getDocumentIndexer() {
        return documentIndexer;
    }

    
    /**
     * Keeps this manager's scheduling mode and the DocumentIndexer's mode in step.
     */
    public synchronized void setConcurrent(boolean isConcurrent) {
        this.isConcurrent = isConcurrent;
        if (this.documentIndexer != null) {
            this.documentIndexer.setConcurrent(isConcurrent);
        }
    }

    
    protected Vector<IndexerThread> getIndexerThreads(){
        return indexers;
    }
    
    
    public int getNumberOfIndexerThreads() {
        return this.indexers.size();
    }

    
    /**
     * Concurrent-mode selection, called only from getNextTask after no ready waiting task was
     * found. A picked task that is not multi-instance and whose collection already has an active
     * task is moved to waitingTasks. In that case null is returned, so the thread gets no work
     * this round.
     */
    private synchronized IndexerTask getNextTaskConcurrent(IndexerTask prevTask) {
        IndexerTask task = null;

        if (task == null) {
            task = getNextTextIndexerTaskConcurrent(prevTask);
        }

        if (task == null) {
            task = getNextIndexRebuildTask();
        }

        if (task == null) {
            task = getNextAnchorTextTask();
        }

        if (task != null) {
            if (task.isMultiInstances() == false && isCollectionActive(task.getCollectionId())) {
                // another non-multi-instance task running
                waitingTasks.add(task);
                task = null;
            } else {
                activeIndexes.add(task);
            }
        } else {
            // no current task
        }

        return task;
    }

    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = { "UW", "Wa" }, 
            justification = "Ok to wait for task to complete")
    public void closeCollection(String collectionId, boolean waitForCompletion) throws InterruptedException {
        // The task object itself serves as the completion signal, and the caller blocks until it
        // is notified.
        CloseCollectionTask task = new CloseCollectionTask(collectionId, documentIndexer, waitForCompletion);

        // The task monitor is taken before the task is queued. A notify cannot then run until
        // wait() releases the monitor, so the signal cannot be missed. this is locked only
        // briefly, so threads calling getNextTask can still pick the task up.
        synchronized(task){
            synchronized (this) { waitingTasks.add(task); }
            task.wait();
        }
    }

   
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = { "UW", "Wa" }, 
            justification = "Ok to wait for task to complete")    
    public void deactivateCollection(String collectionId) throws InterruptedException {

        DeactivateCollectionTask task = new DeactivateCollectionTask(collectionId, documentIndexer, this);

        synchronized (task) {
            synchronized (this) { waitingTasks.add(task); }
            task.wait();
        }
    }

    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = { "UW", "Wa" }, 
            justification = "Ok to wait for task to complete")    
    public void buildOverlayIndex(String collectionId, ActionContext context) throws InterruptedException,
            ExtendedException {
        
        BuildOverylayIndexTask task = new BuildOverylayIndexTask(collectionId, documentIndexer, context);

        synchronized (task) {
            synchronized (this) { waitingTasks.add(task); }
            task.wait();
        }

        // The task stores its failure, and it is rethrown here in the caller's thread once the
        // wait ends.
        ExtendedException error = task.getError();
        if (error != null) {
            throw error;
        }
    }

    
    @edu.umd.cs.findbugs.annotations.SuppressWarnings(value = { "UW", "Wa" }, 
            justification = "Ok to wait for task to complete")    
    public void rebuildCollection(String collectionId) throws InterruptedException {

        RebuildCollectionTask task = new RebuildCollectionTask(collectionId, documentIndexer);

        synchronized (task) {
            synchronized (this) { waitingTasks.add(task); }
            task.wait();
        }
    }

    
    /**
     * Vector allows duplicates, and activateCollection removes only one occurrence. A collection
     * marked twice stays quiesced until it is activated twice.
     */
    public void markQuiesced(String collectionId) {
        synchronized (quiescedCollection) {
            quiescedCollection.add(collectionId);
        }
    }

    
    public void activateCollection(String collectionId) {
        synchronized (quiescedCollection) {
            quiescedCollection.remove(collectionId);
        }
    }

    
    /**
     * Not synchronized itself; it relies on being called from the synchronized selection methods
     * that hold this lock.
     */
    private boolean isCollectionActive(String targetCollectionId) {
        Iterator<IndexerTask> iter = activeIndexes.iterator();
        IndexerTask current;

        while (iter.hasNext()) {
            current = iter.next();
            if (current.getCollectionId().equals(targetCollectionId))
                return true;
        }

        return false;
    }

    
    public synchronized void removeTask(IndexerTask task) {
        activeIndexes.remove(task);
    }

  
    /**
     * Scans the whole list and keeps the last eligible entry, so the most recently queued ready
     * task wins. Example: with [A on c1, B on c2] and c1 active, B is returned; if neither is
     * active, B is still returned. The chosen task is removed from the queue.
     */
    private IndexerTask getNextReadyWaitingTask() {
        IndexerTask task = null;
        int index = 0;
        IndexerTask current;
        while (index < waitingTasks.size()) {
            current = waitingTasks.get(index);
            if (isCollectionActive(current.getCollectionId()) == false)
                task = current;
            index++;
        }

        if (task != null)
            waitingTasks.remove(task);

        return (task);
    }

    /**
     * Removing prevTask first frees its collection, so that collection can be picked again in this
     * same call.
     */
    public synchronized IndexerTask getNextTask(IndexerTask prevTask) {
        if (prevTask != null) {
            removeTask(prevTask);
        }

        // Queued action tasks always come before new indexing work, in both modes.
        IndexerTask task = getNextReadyWaitingTask();
        if ((task == null) && (isConcurrent == true))
            return getNextTaskConcurrent(prevTask);

        if (task == null) {
            task = getNextTextIndexerTask(prevTask);
        }

        if (task == null) {
            task = getNextIndexRebuildTask();
        }

        if (task == null) {
            task = getNextAnchorTextTask();
        }

        if (task != null) {
            activeIndexes.add(task);
        }

        return task;
    }

    public void setAnchorTextProbability(double prob) {
        anchorTextProbability = prob;
    }

    
    /**
     * Returns the first queued task for the collection. Callers use it to avoid starting new work
     * where an action task is pending.
     */
    private IndexerTask getWaitingTask(String collectionId) {
        if (waitingTasks.size() == 0)
            return null;

        Iterator<IndexerTask> iter = waitingTasks.iterator();
        while (iter.hasNext()) {
            IndexerTask current = iter.next();
            if (current.getCollectionId().equals(collectionId))
                return current;
        }

        return null;
    }

    private void filterActiveTasks(Vector<String> collectionIds) {
        Iterator<IndexerTask> iter = activeIndexes.iterator();
        IndexerTask current;

        while (iter.hasNext()) {
            current = iter.next();
            collectionIds.remove(current.getCollectionId());
        }
    }

    
    /**
     * Locks quiescedCollection because markQuiesced and activateCollection change it outside this
     * object's lock.
     */
    private void filterQuiescedTasks(Vector<String> collectionIds) {
        synchronized (quiescedCollection) {
            Iterator<String> iter = quiescedCollection.iterator();
            while (iter.hasNext()) {
                collectionIds.remove(iter.next());
            }
        }
    }

    
    /**
     * Only non-multi-instance active tasks exclude their collection, so collections whose active
     * tasks are all multi-instance stay eligible.
     */
    private void filterNonMultipleInstancesTasks(Vector<String> collectionIds) {
        Iterator<IndexerTask> iter = activeIndexes.iterator();
        IndexerTask current;

        while (iter.hasNext()) {
            current = iter.next();
            if (current.isMultiInstances() == false) {
                collectionIds.remove(current.getCollectionId());
            }
        }
    }

    
    private void filterWaitingTasks(Vector<String> collectionIds) {
        Iterator<IndexerTask> iter = waitingTasks.iterator();
        IndexerTask current;
        while (iter.hasNext()) {
            current = iter.next();
            collectionIds.remove(current.getCollectionId());
        }
    }

    
    /**
     * Unlike the non-concurrent path, collections with active multi-instance tasks are not
     * filtered, so several document tasks can work on one collection. The batch size is the
     * configured value that adjustBatchSize maintains.
     */
    private IndexerTask getNextTextIndexerTaskConcurrent(IndexerTask prevTask) {
        String pickedCollectionId = null;
        Vector<String> collectionIds = new Vector<String>();
        documentQueue.getAllCollections(collectionIds);

        // remove collection with action tasks
        filterWaitingTasks(collectionIds);
        filterQuiescedTasks(collectionIds);
        filterNonMultipleInstancesTasks(collectionIds);
        
        if (collectionIds.size() > 0) {
            pickedCollectionId = randomPick(collectionIds);
            int docBatchSize = GlobalConfiguration.getConfiguration().getDocumentBatchSize();
            return new DocumentIndexerTask(pickedCollectionId, documentIndexer, documentQueue, docBatchSize);
        }

        // Reached only when no collection is eligible. The previous document task is kept while it
        // has processed at most 200 documents, has been idle at most 10 times, and no action task
        // is queued for its collection; otherwise the thread gets null.
        if (prevTask != null) {
            if (prevTask instanceof DocumentIndexerTask) {
                DocumentIndexerTask prevDocTask = (DocumentIndexerTask) prevTask;

                if ((prevDocTask.getDocumentsProcessed() <= DefaultAnchorTextTrigger)
                        && (prevDocTask.getIdleCount() <= DefaultMaxIdleCount)
                        && (getWaitingTask(prevTask.getCollectionId()) == null)) {
                    return prevTask;
                }

                return null;
            }

            return null;
        }

        return null;
    }

    
    /**
     * Excludes every collection that has any active task, so each collection gets at most one
     * document task. A new task is created with batch size 0 here, not the configured batch size.
     */
    private IndexerTask getNextTextIndexerTask(IndexerTask prevTask) {
        String pickedCollectionId = null;
        Vector<String> collectionIds = new Vector<String>();
        documentQueue.getAllCollections(collectionIds);

        // remove collection with action tasks
        filterWaitingTasks(collectionIds);
        filterActiveTasks(collectionIds);
        filterQuiescedTasks(collectionIds);

        if (collectionIds.size() > 0) {
            pickedCollectionId = randomPick(collectionIds);
            return new DocumentIndexerTask(pickedCollectionId, documentIndexer, documentQueue, 0);
        }

        // Same reuse rule as the concurrent path, without the waiting-task check. That collection
        // was already dropped by filterWaitingTasks only when something else was eligible.
        if (prevTask != null) {
            if (prevTask instanceof DocumentIndexerTask) {
                DocumentIndexerTask prevDocTask = (DocumentIndexerTask) prevTask;

                if ((prevDocTask.getDocumentsProcessed() <= DefaultAnchorTextTrigger)
                        && (prevDocTask.getIdleCount() <= DefaultMaxIdleCount)) {
                    // Not idle enough

                    return prevTask;
                }

                return null;
            }

            return null;
        }

        return null;
    }

    /**
     * Collections with an anchor-text index descriptor. A collection whose lookup throws
     * ConfigurationManagerException is skipped.
     */
    private Vector<String> getAnchorTextCollectionIds() {
        Vector<String> collectionIds = GlobalSystem.getSingleInstance().getConfigurationManager().getCollectionIds();
        Vector<String> anchorTextIds = new Vector<String>();

        Iterator<String> cIdsItr = collectionIds.iterator();
        String cId;
        while (cIdsItr.hasNext()) {
            try {
                cId = cIdsItr.next();
                if (AnchorTextTask.getAnchorTextIndexDescriptor(cId) != null)
                    anchorTextIds.add(cId);
            } catch (ConfigurationManagerException e) {
                // collection deleted
            }
        }

        return anchorTextIds;
    }

    private IndexerTask getNextIndexRebuildTask() {

        Vector<String> rebuildingIds = getRebuildingCollectionIds();
        filterWaitingTasks(rebuildingIds);
        filterActiveTasks(rebuildingIds);
        filterQuiescedTasks(rebuildingIds);

        String collectionId = randomPick(rebuildingIds);

        if (collectionId != null) {
            // Double-checks the pick against the waiting queue before creating a rebuild task.
            if (getWaitingTask(collectionId) == null) {
                return new IndexRebuildTask(collectionId, documentIndexer);
            } else
                return null;
        } else
            return null;
    }

    private Vector<String> getRebuildingCollectionIds() {
        Vector<String> collections = GlobalSystem.getSingleInstance().getConfigurationManager().getCollectionIds();

        // Walks backwards so that removing index i does not shift entries still to be visited. A
        // lookup failure leaves isRebuilding false, so that collection is dropped.
        for (int i = collections.size() - 1; i >= 0; i--) {
            boolean isRebuilding = false;
            try {
                isRebuilding = GlobalSystem.getSingleInstance().getConfigurationManager()
                        .getCollection(collections.elementAt(i)).isRebuilding();
            } catch (ConfigurationManagerException e) {
                // removed
            }
            if (isRebuilding == false) {
                collections.remove(i);
            }
        }
        return collections;
    }

    private IndexerTask getNextAnchorTextTask() {
        Vector<String> anchorTextIds = getAnchorTextCollectionIds();
        filterWaitingTasks(anchorTextIds);
        filterActiveTasks(anchorTextIds);
        filterQuiescedTasks(anchorTextIds);

        // With the default 0.5, nextDouble (in [0,1)) is below it about half the time. A
        // probability of 0 never yields a task, and 1 always passes the gate.
        if (getBoolean(anchorTextProbability)) {

            String collectionId = randomPick(anchorTextIds);
            if (collectionId != null) {
                if (getWaitingTask(collectionId) == null) {
                    return new AnchorTextTask(collectionId, documentIndexer);
                } else
                    return null;
            } else
                return null;

        } else {
            return null;
        }
    }

    /**
     * Returns null for an empty list and skips the random draw for a single element.
     */
    private String randomPick(Vector<String> list) {
        if (list.size() == 0) {
            return null;
        } else if (list.size() == 1) {
            return list.elementAt(0);
        } else {
            int index = generator.nextInt(list.size());
            return list.elementAt(index);
        }
    }

    private boolean getBoolean(double probability) {
        double d = generator.nextDouble();
        return (d < probability);
    }

    
    /**
     * Local threads get a null node name and port 0, so they are named IndexerThread-local-0,
     * IndexerThread-local-1, and so on. The sweeper is started only after they are created.
     */
    public void run() {
        indexSweeper = new Sweeper(this);
        createIndexerThreadsFor(numLocalIndexerThreads, null, 0);
        indexSweeper.start();
    }

    
    public void createIndexerThreadsFor(int numberOfIndexInstance, String nodeName, int port) {
        String name = nodeName;
        if (name == null)
            name = "local";

        IndexerThread indexer;
        synchronized (indexers) {
            for (int i = 0; i < numberOfIndexInstance; i++) {
                indexer = new IndexerThread(this, EmptyWait, IndexerThreadNamePrefix + "-" + name + "-" + i);
                indexer.setPriority(Thread.MIN_PRIORITY);
                indexer.setNodeName(nodeName);
                indexer.setNodePort(port);
                indexer.start();
                indexers.add(indexer);
            }
        }

        // Recomputed from the full thread count, local and remote, each time threads are added.
        adjustBatchSize(indexers.size(), GlobalConfiguration.getConfiguration().getDocumentQueueSize());
    }

    /**
     * Example with queueSize 100: 8 threads give 12, 2 threads give 50 which is clamped to 30, and
     * 40 threads give 2 which is raised to 4. With zero threads the configured batch size is left
     * unchanged.
     */
    protected void adjustBatchSize(int numThread, int queueSize) {
        if (numThread > 0) {
            int size = queueSize / numThread;
            if (size < MinBatchSize) {
                size = MinBatchSize;
            } else if (size > MaxBatchSize) {
                size = MaxBatchSize;
            }
            GlobalConfiguration.getConfiguration().setDocumentBatchSize(size);
        }
    }

    
    public boolean isRunning() {
        boolean isRunning = false;

        if (indexSweeper != null) {
            isRunning = indexSweeper.isAlive();
        }

        return isRunning;
    }

    
    /**
     * A non-immediate stop joins the indexer threads and then the sweeper, which can take up to
     * one sleep period of 15 seconds. An immediate stop does not wait for them and leaves the
     * sweeper running. An interrupt ends the current wait and shutdown continues.
     */
    public void stop(boolean immediate) {
        try {
            if (immediate) {
                stopIndexerThreadsFor(null, 0, false, true);
            } else {
                stopIndexerThreadsFor(null, 0, true, false);
            }
        } catch (InterruptedException e) {
        }

        if (immediate == false) {
            indexSweeper.stopProcessing();
            try {
                indexSweeper.join();
            } catch (InterruptedException e) {
            }
        }

        try {
            if (documentIndexer != null) {
                documentIndexer.shutdown(immediate);
            }
        } catch (InterruptedException e) {
        }
    }

    
    /**
     * A null nodeName selects every thread; otherwise both node name and port must match. Threads
     * are signalled while indexers is locked, but joined after the lock is released, so a stopping
     * thread can still call notifyThreadStopped.
     */
    public void stopIndexerThreadsFor(String nodeName, int port, boolean join, boolean immediate)
            throws InterruptedException {
        Vector<IndexerThread> tempIndexers = new Vector<IndexerThread>();
        synchronized (indexers) {
            for (int i = indexers.size() - 1; i >= 0; i--) {
                IndexerThread indexer = indexers.elementAt(i);
                if ((nodeName == null)
                        || ((nodeName.equals(indexer.getNodeName())) && (port == indexer.getNodePort()))) {
                    indexer.stopProcessing(immediate);
                    tempIndexers.add(indexer);
                }
            }
        }

        if (join) {
            for (int i = 0; i < tempIndexers.size(); i++) {
                IndexerThread indexer = tempIndexers.get(i);
                indexer.join();
            }
        }

        // Uses the current size of indexers, which shrinks only when notifyThreadStopped removes a
        // thread.
        adjustBatchSize(indexers.size(), GlobalConfiguration.getConfiguration().getDocumentQueueSize());
    }

    
    /**
     * A null nodeNameToMatch retargets every indexer thread to the new node and port.
     */
    public void modifyIndexerThreadsFor(String nodeNameToMatch, int portToMatch, String newNodeName, int newPort) {
        synchronized (indexers) {
            IndexerThread indexer;
            for (int i = indexers.size() - 1; i >= 0; i--) {
                indexer = indexers.elementAt(i);
                if ((nodeNameToMatch == null)
                        || ((nodeNameToMatch.equals(indexer.getNodeName())) && (portToMatch == indexer.getNodePort()))) {
                    indexer.setNodeName(newNodeName);
                    indexer.setNodePort(newPort);
                }
            }
        }
    }

    protected void notifyThreadStopped(IndexerThread indexerThread) {
        synchronized (indexers) {
            indexers.remove(indexerThread);
        }
    }

    /**
     * Runs until stopProcessing is called; stop is volatile so the loop sees it. The flag is
     * checked only after each sleep and sweep, so stopping can take up to 15 seconds.
     */
    static class Sweeper extends Thread {
        private IndexManager manager;
        private volatile boolean stop;

        public Sweeper(IndexManager manager) {
            super("IdleIndexSweeper");
            this.manager = manager;
            stop = false;
        }

        
        @Override
        public void run() {
            while (!stop) {
                try {
                    // 15 seconds, computed as a long so the multiplication cannot overflow int.
                    sleep(IdleSleepSecond * 1000L);
                    manager.documentIndexer.sweepIndex(IdleSweepCount);

                    // when there is no more active collection, shrink token
                    // pool. we want to free memory for other pools
                    if (manager.documentIndexer.getActiveCollections().size() == 0) {
                        IndexingTokenizerPool tokenPool = GlobalSystem.getSingleInstance().getTokenizerPool();
                        if (tokenPool != null) {
                            tokenPool.shrink();
                        }
                    }
                } catch (InterruptedException e) {
                }
            }
        }

        
        public void stopProcessing() {
            stop = true;
        }
    }
}
