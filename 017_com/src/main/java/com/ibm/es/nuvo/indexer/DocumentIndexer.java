package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentStreamUtils;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.manager.IndexThrottler;
import com.ibm.es.nuvo.manager.IndexerThread;
import com.ibm.es.nuvo.network.MsgResponse;
import com.ibm.es.nuvo.network.NodeCommunication;
import com.ibm.es.nuvo.network.NodeImpl;
import com.ibm.es.nuvo.network.NodeManagerImpl;
import com.ibm.es.nuvo.network.RemoteCollectionMap;
import com.ibm.es.nuvo.status.RemoteRequestStatistics;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexCommitPoint;
import org.apache.lucene.index.SnapshotDeletionPolicy;

/**
 * The DocumentIndexer class provides an indexer that can handle multiple
 * collections. In order to minimize resource consumption only a limited number of
 * concurrently active indexers will be allowed. If too many collections are
 * concurrently required idle ones will have their indexers closed.
 */
public class DocumentIndexer {
    private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
        "All Rights Reserved.The source code for this program is not published or otherwise divested of " +
        "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    // status information constants
    private static final String StatusIndexerPoolElement = "indexer_pool";
    private static final String StatusIndexerElement = "indexer";
    private static final String StatusCollectionElement = "collection";

    private Hashtable<String,Indexer> indexers;
    private LinkedList<DocumentIndexerListenerInterface> listeners;
    private Object semaphore = new Object();
    private int limit;
    private volatile boolean shutdownPending;
    private boolean isConcurrent = false;

    /**
     * Constructor
     * @param limit - The maximum number of concurrent indexers.
     * @param isConcurrent - If true, documents may be processed concurrently.
     *
     */
    public DocumentIndexer(int limit, boolean isConcurrent) {
        // The limit also sizes the initial capacity of the table.
        this.indexers = new Hashtable<String,Indexer>(limit);
        this.limit = limit;
        this.listeners = new LinkedList<DocumentIndexerListenerInterface>();
        this.shutdownPending = false;
        this.isConcurrent = isConcurrent;
    }

    /**
     * Only later acquisitions see the new mode; holders of a shared indexer are not affected.
     */
    public void setConcurrent(boolean isConcurrent) {
        this.isConcurrent = isConcurrent;
    }

    /**
     * @return - A list indicating which indexers are currently open
     */
    public Vector<String> getActiveCollections() {
        // The copy is taken under the semaphore, and it may be out of date once returned.
        Vector<String> activeSet = new Vector<String>();
        synchronized(semaphore) {
            Enumeration<String> indexerNames = indexers.keys();
            while (indexerNames.hasMoreElements())
                activeSet.add(indexerNames.nextElement());
        }
        return activeSet;
    }

    /**
     * Apply anchor text updates to the index of a collection.
     * @param colName The name of the collection associated with the indexer
     * @param timeout The time allowed for the updates
     * @param unit The unit of the timeout
     */
    public void processAnchorText(String colName, int timeout, TimeUnit unit)
        throws ConfigurationManagerException, IndexerException,
            ShutdownPendingException {
        // The shutdown check is done before reserving an indexer. An operation that passes the
        // check runs to completion, and shutdown(false) waits for it.
        if (this.shutdownPending)
            throw
                new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"),
                                             null);
        Indexer idx = null;
        synchronized(semaphore) {
            idx = this.findAvailableIndexer(colName,
                                            IndexerStateFSM.IndexerState.AnchorText);
        }
        try {
            idx.doAnchorTextUpdates(timeout, unit);
        }
        finally {
            synchronized(semaphore) {
                makeAvailableIndexer(idx);
                semaphore.notify();
            }
        }
    }

    public void processOverlayIndexBuild(String colName, ActionContext actx)
        throws ConfigurationManagerException, IndexerException,
        ShutdownPendingException {
        if (this.shutdownPending)
            throw
                new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"),
                                             null);
        Indexer idx = null;
        synchronized(semaphore) {
            // Unlike the other operations, an overlay build waits for current users of the
            // collection's indexer to finish and then runs on a newly opened indexer.
            idx = this.findNewIndexer(colName,
                                      IndexerStateFSM.IndexerState.OverlayBuild);
        }
        try {
            idx.buildOverlayIndex(false, actx);
        }
        finally {
            synchronized(semaphore) {
                makeAvailableIndexer(idx);
                semaphore.notify();
            }
        }
    }

    public void processIndexRebuild(String colName, int timeout, TimeUnit unit)
        throws ConfigurationManagerException, IndexerException,
            ShutdownPendingException {
        if (this.shutdownPending)
            throw
                new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"),
                                             null);
        Indexer idx = null;
        synchronized(semaphore) {
            idx = this.findAvailableIndexer(colName,
                                      IndexerStateFSM.IndexerState.Rebuild);
        }
        try {
            idx.doIndexRebuild(timeout, unit);
        }
        finally {
            synchronized(semaphore) {
                makeAvailableIndexer(idx);
                semaphore.notify();
            }
        }
    }

    public void initiateIndexRebuild(String colName)
        throws ShutdownPendingException, ConfigurationManagerException,
            IndexerException {
        if (this.shutdownPending)
            throw
                new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"),
                                             null);
        Indexer idx = null;
        synchronized(semaphore) {
            idx = this.findAvailableIndexer(colName,
                                      IndexerStateFSM.IndexerState.Rebuild);
        }
        try {
            idx.initiateIndexRebuild();
        }
        finally {
            synchronized(semaphore) {
                makeAvailableIndexer(idx);
                semaphore.notify();
            }
        }
    }


    /**
     * Add a single document to a collection.
     *
     * @param colName - The name of the collection
     * @param doc - The document to index
     * @throws IndexerException - Cannot perform the indexing operation.
     * @throws ConfigurationManagerException - There is a configuration error.
     */
    public void processDocument(String colName, BaseDocument doc)
        throws ConfigurationManagerException, IndexerException {
        Indexer idx = null;
        synchronized(semaphore) {
            idx = this.findAvailableIndexer(colName,
                                            IndexerStateFSM.IndexerState.Text);
        }
        try {
            idx.processDocument(doc);
        }
        finally {
            synchronized(semaphore) {
                makeAvailableIndexer(idx);
                semaphore.notify();
            }
        }
    }


    /**
     * Process a list of documents for a collection.
     *
     * @param colName - The name of the collection
     * @param list - The list of documents to index.
     *               Streamed documents left unprocessed are disposed by this function.
     * @param outputList - A list in which we return the documents processed
     *                     so that the caller may reuse the documents.
     *                     The output list is controlled by the caller.
     *                     This may be null.
     * @throws IndexerException - Cannot perform the indexing operation.
     * @throws ConfigurationManagerException - There is a configuration error.
     * @throws ShutdownPendingException - Shutdown
     */
    public void processDocuments(String colName,
                                 LinkedList<BaseDocument> list,
                                 List<BaseDocument> outputList)
            throws ConfigurationManagerException, IndexerException,
            ShutdownPendingException {
        if (this.shutdownPending)
            throw
                new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"),
                                             null);
        long startTime = System.currentTimeMillis();

        // Remote analysis.
        Thread thisThread = Thread.currentThread();
        // The remote path is taken only when the calling thread is an IndexerThread bound to a
        // non-local node. Every other caller analyzes locally.
        if (thisThread instanceof IndexerThread) {
            IndexerThread it = (IndexerThread)thisThread;
            if (!it.isLocalNode()) {
                processDocumentsOnRemoteNode(colName, list, (IndexerThread)thisThread);
                long endTime = System.currentTimeMillis();
                // Special JVM property to enable timing.
                if (System.getProperty("debugIndexTime") != null) { 
                    java.lang.System.out.println("Remote request Document batch of "
                                                 + list.size() + " took " 
                                                 + ((endTime-startTime)/1000) 
                                                 + " seconds");
                }
                return;
            }
        }

        // Local analysis
        Indexer indexer = null;
        CollectionConfiguration col = null;

        synchronized(semaphore) {
            try {
                indexer =
                    this.findAvailableIndexer(colName,
                                              IndexerStateFSM.IndexerState.Text);
                // Collection configuration used for throttling.
                col =
                    ConfigurationManager.getConfigurationManager().getCollection(colName);
            } catch (ConfigurationManagerException e) {
                // The failure is reported to listeners for every document in the batch. The notify
                // passes on any wake-up this thread may have consumed while waiting, so another
                // waiter is not left asleep.
                this.notifyListenerDocumentsFailied(colName, list, e);
                if (indexer != null)
                    makeAvailableIndexer(indexer);
                semaphore.notify();
                throw e;
            } catch (IndexerException e) {
                this.notifyListenerDocumentsFailied(colName, list, e);
                semaphore.notify();
                throw e;
            }
        }
        long startAdd = 0;
        long throttle = 0;

        // Get any throttling.
        IndexThrottler itr = GlobalSystem.getSingleInstance().getIndexThrottler();
        // A multiplier of 0 or the absence of a throttler disables throttling. Otherwise each
        // document is followed by a sleep of multiplier times the throttle value in milliseconds;
        // for example, 2 × 50 gives 100 ms per document.
        long multiplier = col.getIndexThrottleMultiplier();
        if (itr != null && multiplier != 0)
            throttle = multiplier * itr.getThrottle();

        //
        // Done in a while loop so that documents are disposed properly on
        // an exception. If an exception occurs we will not continue processing
        // but all resources must be cleaned up.
        //
        ListIterator<BaseDocument> iter = list.listIterator(0);
        try {
            while (iter.hasNext()) {
                BaseDocument doc = iter.next();
                indexer.processDocument(doc);

                // Place document on output list.
                if (outputList != null)
                    outputList.add(doc);

                // Apply any throttling
                if (throttle != 0) {
                    try {
                        // An interrupt only cuts the sleep short; processing of the batch
                        // continues.
                        Thread.sleep(throttle);
                    } catch (java.lang.InterruptedException e) {}
                }
            }
        } finally {
            //
            // Iterate through list to free any remaining documents.
            // Delete streamed documents to release resources.
            //
            while (iter.hasNext()) {
                // The iterator resumes after the last document handed out, so this disposes only
                // documents never reached. On normal completion the loop does nothing. The
                // document whose processing threw was already taken from the iterator and is not
                // disposed here.
                BaseDocument doc = iter.next();
                if (doc instanceof StreamedDocument)
                    ((StreamedDocument)doc).dispose();
            }

            // Make indexer available.
            synchronized(semaphore) {
                // Every successful findAvailableIndexer or findNewIndexer call raises the use
                // count. It must be paired with makeAvailableIndexer under the semaphore, followed
                // by notify, or the slot stays reserved and waiters never wake.
                makeAvailableIndexer(indexer);
                semaphore.notify();
            }
        }
        long endTime = System.currentTimeMillis();
        
        // Special JVM property to enable timing.
        if (System.getProperty("debugIndexTime") != null) { 
            // The integer division truncates, so 1999 ms prints as 1 second.
            java.lang.System.out.println("Document batch of " + list.size() 
                                         + " took " 
                                         + ((endTime-startTime)/1000) 
                                         + " seconds");
        }
    }

    private void
        processDocumentsOnRemoteNode(String collectionName,
                                     LinkedList<BaseDocument> list,
                                     IndexerThread it)
            throws ConfigurationManagerException, IndexerException,
                ShutdownPendingException {
        int status = -1;
        Indexer indexer = null;
        MsgResponse response = null;
        ObjectInputStream is = null;
        int indexOnRemote = 0;
        int indexLocal = 0;

        NodeManagerImpl nmi = NodeManagerImpl.getInstance();
        RemoteRequestStatistics rs =
            GlobalSystem.getSingleInstance().getRemoteRequestStatistics();
        String nodeName = it.getNodeName();
        int nodePort = it.getNodePort();
        NodeImpl ni = nmi.getNodeFor(nodeName, nodePort);

        // Distributed analysis of documents.
        try {

            // Get a buffer with streamed documents.
            ArrayList<DataBufferStreamDocument> dta =
                new ArrayList<DataBufferStreamDocument>();
            Iterator<BaseDocument> iter = list.iterator();
            while (iter.hasNext()) {
                BaseDocument bd = iter.next();
                if (bd instanceof DataBufferStreamDocument)
                    dta.add((DataBufferStreamDocument) bd);
            }

            // Send the buffer to the remote analysis node.
            if (dta.size() > 0) {
                Properties request = new Properties();
                request.put("multidocument", "true");
                request.put("action","analyzeDocument");
                // RemoteIndexerException is rethrown untouched, so only failures of other kinds
                // are reported to the node manager and wrapped.
                try {
                    CollectionConfiguration cc =
                        ConfigurationManager.getConfigurationManager().getCollection(collectionName);
                    request.put("collection",
                                RemoteCollectionMap.getInstance().getCollectionIdFor(ni, cc));
                    // Attempts are counted before sending and successes only after a 200 reply, so
                    // the difference between the two counts is the number of failed sends.
                    rs.incrementNodeDocsAttemptedToSend(nodeName, nodePort, dta.size());

                    //
                    // Send data to the remote indexer.
                    //
                    InputStream data = DocumentStreamUtils.toDataStream(dta);
                    response = 
                        NodeCommunication.sendMsg(ni,
                                                  null,
                                                  ContextType.Api.getContextPath() + "/admin",
                                                  request,
                                                  data,
                                                  true);
                    status = response.getResponseCode();
                    if (status != 200) {

                        //
                        // We must determine if the failure is due to a collection
                        // with a stale key.
                        //
                        ExtendedException ee =
                            NodeCommunication.getErrorStreamAsException(response);
                        // An R0012E error means the collection id cached for this node is stale.
                        // Flushing it makes the next request look the id up again. This batch
                        // still fails, and the node itself is not reported as faulty.
                        boolean retryRequest = ((ee != null) && 
                                                (ee.getFormattedText().contains("R0012E")));
                        if (retryRequest) {
                            // Remove the stale key.
                            RemoteCollectionMap.getInstance().flushCollectionIdFor(ni, collectionName);
                        } else {
                            // Check for a bad return code.
                            nmi.notifyErrorFromNode(ni, status, null);
                        }
                        // On any non-200 reply the whole sent batch is treated as failed, and all
                        // its URIs are listed in the error message.
                        ArrayList<String> badUris = new ArrayList<String>();
                        ArrayList<DataBufferStreamDocument> bad = dta;
                        for (DataBufferStreamDocument d : bad)
                            badUris.add(d.getUri());

                        Message msg =
                            new Message("I0052E.BAD_HTTP_CODE_FOR_REMOTE_DOC",
                                        status,
                                        ni.getName(),
                                        ni.getPort(),
                                        collectionName,
                                        StringUtils.buildNameListString(badUris));
                        throw new RemoteIndexerException(msg, ee);
                    }
                    rs.incrementNodeDocsSent(nodeName, nodePort, dta.size());
                    is = openAnalyzedDocStream(response.getInputStream());
                } catch (RemoteIndexerException e) {
                    // Rethrow remote failure.
                    throw e;
                } catch (Exception e) {
                    //
                    // Any node errors are noted as
                    // an error on the remote node.
                    //
                    nmi.notifyErrorFromNode(ni, status, e);
                    throw new RemoteIndexerException(e);
                }
            }

            // Before analyzing documents get the indexer.
            synchronized(semaphore) {
                // The indexer is reserved only after the remote round trip, so a pool slot is not
                // held while waiting on the network.
                try {
                    // Obtain the index and proceed to analyze documents
                    indexer =
                        this.findAvailableIndexer(collectionName,
                                                  IndexerStateFSM.IndexerState.Text);
                } catch (ConfigurationManagerException e) {
                    this.notifyListenerDocumentsFailied(collectionName, list, e);
                    semaphore.notify();
                    throw e;
                } catch (IndexerException e) {
                    this.notifyListenerDocumentsFailied(collectionName, list, e);
                    semaphore.notify();
                    throw e;
                }
            }

            AnalyzedDocMsg currentMessage = null;

            // Analyze each document.
            Iterator<BaseDocument> documents = list.iterator();
            while (documents.hasNext()) {
            
                BaseDocument doc = documents.next();
                String uri = doc.getUri();
                Document d = null;
                boolean wasStreamed = false;

                // Only DataBufferStreamDocuments were sent, so the stream is read only for them.
                // The stream is open whenever such a document exists, because a failed send throws
                // before this loop.
                if (doc instanceof DataBufferStreamDocument) {
                    wasStreamed = true;
                    try {

                        // If there is no pending message then we must read the next one.
                        if (currentMessage == null) {
                            // Messages are read lazily, one per streamed document, with at most
                            // one held back in currentMessage. The remote node is expected to
                            // answer in the order the documents were sent. indexOnRemote counts
                            // messages read, not documents indexed from them.
                            AnalyzedDocMsg msg =
                                (AnalyzedDocMsg) is.readObject();
                            indexOnRemote++;
                            // On a URI mismatch the message is kept, and this document falls
                            // through to local processing because d stays null. Later streamed
                            // documents are compared against the held message, and no new message
                            // is read until it is matched. If it never matches, every remaining
                            // streamed document is analyzed locally.
                            if (uri.equals(msg.getUri()))
                                d = DocumentStreamUtils.base2Lucenedocument(msg.getDocument());
                            else {
                                // Keep the message for a later document.
                                currentMessage = msg;
                                if (Loggers.logger.isLoggable(Level.SEVERE)) {
                                    Message lm =
                                        new Message("I0053E.DOCUMENT_OUT_OF_ORDER",
                                                    msg.getUri(),
                                                    uri,
                                                    collectionName);
                                    IndexerException ie =
                                        new IndexerException(lm);
                                    Loggers.logger.log(ie);
                                }
                            }
                        } else {
                            // A matching held message is cleared so the next streamed document
                            // reads a fresh message from the stream.
                            if (uri.equals(currentMessage.getUri())) {
                                byte d2[] = currentMessage.getDocument();
                                currentMessage = null;
                                d = DocumentStreamUtils.base2Lucenedocument(d2);
                            }
                        }
                    } catch (Exception e) {
                        // A read or conversion failure is logged, and the document is then
                        // analyzed locally instead of failing the batch.
                        if (Loggers.logger.isLoggable(Level.SEVERE)) {
                            IndexerException ie =
                                new IndexerException(e);
                            Loggers.logger.log(ie);
                        }
                        e.printStackTrace();
                    }
                }

                // A remotely analyzed document is upserted by URI. Anything else, including a
                // streamed document whose remote result was missing, is analyzed by the local
                // indexer. indexLocal counts the streamed ones that fell back.
                if (d != null)
                    indexer.upsertDocument(uri, d);
                else {
                    if (wasStreamed)
                        indexLocal++;
                    indexer.processDocument(doc);
                }
            }
            // status stays -1 when nothing was sent, for example when the batch had no streamed
            // documents, so the node is credited only after a remote exchange.
            if (status >= 0)
                nmi.notifySuccessFromNode(ni);
        } finally {
            // Close the  input stream and response.
            if (is != null)
                try { is.close(); } catch (IOException ie) {}
            if (response != null)
                response.close();

            // Make indexer available.
            if (indexer != null) {
                synchronized(semaphore) {
                    makeAvailableIndexer(indexer);
                    semaphore.notify();
                }
            }
            // Statistics are updated even when the batch fails part way, reflecting only what was
            // actually read or processed locally.
            rs.incrementNodeDocsReceived(nodeName, nodePort, indexOnRemote);
            rs.incrementDocsProcessedLocally(nodeName, nodePort, indexLocal);
        }
    }

    /**
     * Open an object stream that only resolves the classes making up an
     * analyzed document message.
     */
    private static ObjectInputStream openAnalyzedDocStream(InputStream in)
            throws IOException {
        // The stream resolves only the classes an AnalyzedDocMsg is built from: the message class
        // and its superclasses, String and byte[]. Any other class named in the stream fails with
        // InvalidClassException before an instance is created. If AnalyzedDocMsg gains a field of
        // another serializable type, that type must be added here or every remote batch will fail
        // on read.
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                String name = desc.getName();
                // Walking up the superclass chain lets serialized superclass descriptors resolve,
                // up to and including Object.
                for (Class<?> c = AnalyzedDocMsg.class; c != null; c = c.getSuperclass())
                    if (c.getName().equals(name))
                        return super.resolveClass(desc);
                // String covers the URI and byte[] covers the analyzed document bytes carried by
                // each message.
                if (name.equals(String.class.getName())
                    || name.equals(byte[].class.getName()))
                    return super.resolveClass(desc);
                throw new InvalidClassException(name,
                    "Unexpected class in analyzed document stream");
            }
        };
    }

    /**
     * Free unused indexers when maxSweeps is 0, otherwise quiesce indexers
     * whose sweep count exceeds maxSweeps.
     * @param maxSweeps The number of sweeps without an access that this indexer 
     * must survive.
     */
    public void sweepIndex(int maxSweeps) {
        synchronized(semaphore) {
            // Hashtable enumerations are not fail-fast, so freeIndexer may remove entries while
            // this loop runs.
            Enumeration<String> names = indexers.keys();
            while (names.hasMoreElements()) {
                String name = names.nextElement();
                Indexer indexer = indexers.get(name);
                // A sweep value of 0 closes every unused indexer immediately. Otherwise an indexer
                // is quiesced once the value returned by incrementSweepCount exceeds maxSweeps.
                if ((maxSweeps == 0) && (indexer.getUseCount() == 0))
                    freeIndexer(indexer, false);
                else if (indexer.incrementSweepCount() > maxSweeps)
                    quiesceIndexer(indexer);
            }
        }
    }

    /**
     * Shutdown index manager so that no more request can be processed. Close all
     * indexers allowing no new requests. Blocks until all indexers are closed.
     * 
     * @throws InterruptedException
     */
    public synchronized void shutdown() throws InterruptedException {
        this.shutdown(false);
    }

    /**
     * Shutdown index manager. If abruptly is false, wait for all shares and
     * exclusive index operations to complete. Only new requests are blocked. If
     * abruptly is true, close the indexes from underneath any users.
     * 
     * @param abruptly -
     *                If true, close the index abruptly no matter what it is being
     *                used for.
     * @throws InterruptedException
     */
    public synchronized void shutdown(boolean abruptly)
            throws InterruptedException {
        // Set first so the volatile flag rejects new requests on the public entry points that
        // check it.
        this.shutdownPending = true;
        if (!abruptly) {
            boolean allClosed = false;
            do {
                // Each pass closes whatever is idle, then waits for a release to wake it. The loop
                // ends only when the pool is empty.
                this.sweepIndex(0);
                synchronized (semaphore) {
                    if (this.indexers.size() > 0)
                        semaphore.wait();
                    allClosed = (this.indexers.size() <= 0);
                }
            } while (!allClosed);

        } else {
            // Free unused indexers.
            this.sweepIndex(0);
            // Close all indexers.
            synchronized (semaphore) {
                Enumeration<String> names = indexers.keys();
                while (names.hasMoreElements()) {
                    String name = names.nextElement();
                    Indexer indexer = indexers.get(name);
                    try {
                        // Indexers are shut down regardless of their use count. An IOException is
                        // ignored so the remaining indexers are still shut down.
                        indexer.shutdown();
                    } catch (IOException ioe) {
                    }
                }
                // The pool is replaced with an empty table. No close notifications are sent for
                // these indexers.
                indexers = new Hashtable<String, Indexer>();
            }

        }
    }

    /**
     * Quiesce an index for a collection.
     * 
     * @param colName -
     *                The index to quiesce.
     */
    public void quiesceCollection(String colName) {
        synchronized (semaphore) {
            Indexer indexer = indexers.get(colName);
            if (indexer != null)
                this.quiesceIndexer(indexer);
            else
                notifyListenerIndexQuiesced(colName);
        }
    }

    /**
     * Close an indexer to a collection.
     * 
     * @param colName -
     *                The index to close.
     * @param force -
     *                If true close regardless of share users.
     * @return If true the index is closed otherwise it is still in use.
     */
    public boolean closeIndexer(String colName, boolean force) {
        synchronized (semaphore) {
            Indexer indexer = indexers.get(colName);
            // An indexer in use is never closed here, even when force is true. Force only affects
            // how an unused indexer is closed.
            if (indexer != null)
                if (indexer.getUseCount() == 0) {
                    this.freeIndexer(indexer, force);
                    return true;
                } else
                    return false;
            else
                notifyListenerIndexClosed(colName);
            // A collection with no open indexer counts as closed, and listeners are still
            // notified.
            return true;
        }
    }

    /**
     * Forbid deletion of index file by a specific indexer.
     * 
     * @param colName -
     *                Name of the collection
     */
    public Collection<String> forbidDeletionForIndexer(String colName)
            throws java.io.IOException {
        synchronized (semaphore) {
            // Obtain index for specified collection.
            Indexer indexer = indexers.get(colName);
            if (indexer == null)
                return null;

            // Obtain snapshot policy for index.
            SnapshotDeletionPolicy sdp = indexer.getSnapshotDeletionPolicy();
            if (sdp == null)
                return null;

            // Obtain snapshot commit
            IndexCommitPoint icp = sdp.snapshot();
            // While the snapshot is held, Lucene's SnapshotDeletionPolicy keeps the files of that
            // commit from being deleted. A successful call must be paired with
            // allowDeletionForIndexer.
            if (icp == null)
                return null;

            // Obtain a list of files associated with this indexer.
            CollectionConfiguration cc = indexer.getCollectionConfiguration();
            if (cc == null)
                return null;
            IndexDescriptor id =
                    cc.getIndexDescriptorFor(IndexDescriptor.IndexType.Text);
            if (id == null)
                return null;
            String indexDir = id.getAbsolutePath();
            if (indexDir == null)
                return null;
            Collection<String> fileNames = icp.getFileNames();
            List<String> files = new LinkedList<String>();
            for (String fileName : fileNames) {
                // File names are relative to the text index directory, so they are joined with its
                // absolute path to give full paths.
                String fullFilePath = indexDir + File.separator + fileName;
                files.add(fullFilePath);
            }
            return files;
        }
    }

    /**
     * Once index file deletion is allowed references to deleted index files
     * will become stale.
     * 
     * @param colName -
     *                Name of the collection
     */
    public void allowDeletionForIndexer(String colName) {
        synchronized (semaphore) {
            // Obtain index for specified collection.
            Indexer indexer = indexers.get(colName);
            if (indexer == null)
                return;

            // Obtain snapshot policy for index.
            SnapshotDeletionPolicy sdp = indexer.getSnapshotDeletionPolicy();
            if (sdp == null)
                return;
            sdp.release();
        }
    }

    /**
     * Add a listener for index operations.
     * 
     * @param listener
     *            - Listener to notify for operations
     */
    public void addListener(DocumentIndexerListenerInterface listener) {
        synchronized (listeners) {
            // Existing indexers receive the new listener too. Indexers opened later receive it in
            // getNewIndexer.
            listeners.add(listener);
            Enumeration<String> indexerNames = indexers.keys();
            while (indexerNames.hasMoreElements()) {
                String name = indexerNames.nextElement();
                indexers.get(name).addListener(listener);
            }
        }
    }

    /**
     * Remove a listener for index operations.
     * 
     * @param listener
     *            Listener to notify for operations
     */
    public void removeListener(DocumentIndexerListenerInterface listener) {
        synchronized (listeners) {
            // Remove listener from parent.
            listeners.remove(listener);
        }

        // Remove the listener from each child.
        synchronized (indexers) {
            Enumeration<String> indexerNames = indexers.keys();
            while (indexerNames.hasMoreElements()) {
                String name = indexerNames.nextElement();
                indexers.get(name).removeListener(listener);
            }
        }
    }

    /**
     * Get the status of the index manager.
     * 
     * @param tagger -
     *                Used to get XML for the indexer status
     */
    public void getStatus(XMLTagger tagger) {
        // The clone is a point-in-time copy, so the XML is written from a fixed set of indexers
        // even if the pool changes meanwhile.
        Hashtable<String, Indexer> set = (Hashtable<String, Indexer>) indexers
                .clone();
        tagger.startElement(StatusIndexerPoolElement);
        Enumeration<String> names = set.keys();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            Indexer indexer = set.get(name);
            tagger.startElement(StatusIndexerElement);
            tagger.startElement(StatusCollectionElement);
            tagger.writeText(name);
            tagger.endElement(StatusCollectionElement);
            indexer.getStatus(tagger);
            tagger.endElement(StatusIndexerElement);
        }
        tagger.endElement(StatusIndexerPoolElement);
    }

    /**
     * Analyze a document for a collection.
     *
     * @param collectionId - The id of the collection
     * @param doc - The document to analyze
     * @return The Document representation of the analyzed document
     * @throws IndexerException - Cannot perform the indexing operation.
     * @throws ConfigurationManagerException - There is a configuration error.
     */
    public Document analyzeDocument(String collectionId, BaseDocument doc)
            throws ConfigurationManagerException, IndexerException {
        Indexer indexer = null;
        synchronized (semaphore) {
            indexer =
                this.findAvailableIndexer(collectionId,
                        IndexerStateFSM.IndexerState.Text);
        }
        try {
            // The document must be a StreamedDocument, or the cast throws. The indexer is still
            // released by the finally block.
            return indexer.analyzeDocument((StreamedDocument) doc);
        } finally {
            synchronized (semaphore) {
                makeAvailableIndexer(indexer);
                semaphore.notify();
            }
        }
    }
    
    /**
     * The caller must hold the semaphore. When the last user releases, the indexer returns to
     * Idle, and it is closed if a quiesce was requested while it was busy.
     */
    private void makeAvailableIndexer(Indexer indexer) {
        indexer.decUseCount();
        if (indexer.getUseCount() == 0) {
            indexer.setState(IndexerStateFSM.IndexerState.Idle);
            if (indexer.getQuiesceOnClose())
                this.freeIndexer(indexer, false);
        }
    }

    private void reserveIndexer(Indexer indexer) {
        indexer.incUseCount();
    }

    /**
     * Listeners are told of the quiesce at once, even when the close is deferred until the last
     * user releases.
     */
    private void quiesceIndexer(Indexer indexer) {
        if (indexer.getUseCount() == 0) {
            this.freeIndexer(indexer, false);
            notifyListenerIndexQuiesced(indexer.getCollectionConfiguration()
                    .getId());
        }

        else {
            indexer.setQuiesceOnClose();
            notifyListenerIndexQuiesced(indexer.getCollectionConfiguration()
                    .getId());
        }
    }

    private void freeIndexer(Indexer indexer, boolean force) {
        IndexerException ie = null;
        try {
            String cName = indexer.getCollectionConfiguration().getId();
            indexer.close(force);
            // The map entry is removed only after a successful close. A failed close leaves the
            // indexer registered, with no close notification, and is only logged.
            indexers.remove(indexer.getCollectionConfiguration().getId());
            notifyListenerIndexClosed(cName);
        } catch (IndexerException e) {
            if (Loggers.logger.isLoggable(Level.SEVERE)) {
                ie =
                    new IndexerException(new Message("I0013E.CANNOT_CLOSE_INDEX",
                                             indexer.getCollectionConfiguration()
                                                    .getId()), e);
                Loggers.logger.log(ie);
            }
        }
    }


    /** 
     * Create a new indexer after any existing indexer for the collection has
     * been closed. This indexer will start in the given state.
     */
    private Indexer findNewIndexer(String colName, IndexerStateFSM.IndexerState state)
            throws ConfigurationManagerException, IndexerException {
        Indexer indexer = null;
        IndexerException ie = null;
        // The existing indexer is quiesced and the map is re-read after every wake-up. A fresh
        // indexer is opened only once no indexer remains for the collection, so the caller never
        // shares a pre-existing one.
        while (true) {
            indexer = indexers.get(colName);
            if (indexer != null) {
                this.quiesceIndexer(indexer);
                // Quiescing with users present only marks the indexer, so this waits for the last
                // user's release to close it.
                if (indexer.getUseCount() > 0)
                    try {
                        semaphore.wait();
                    } catch (InterruptedException e) {
                        ie =
                            new IndexerException(new Message("I0014E.CANNOT_PROCESSS_DOCUMENTS",
                                                         colName), e);
                        throw ie;
                    }
            }
            if (indexer != null)
                continue;
            return this.findAvailableIndexer(colName, state);
        }
    }
    /**
     * Get an open indexer for a collection, waiting until one becomes
     * available.
     *
     * @param colName - Collection name.
     * @param state - This is the state the indexer must be in.
     *                 Idle, Text, AnchorText, Rebuild, OverlayBuild are
     *                 acceptable states.
     * @returns The indexer that will be used to process documents.
     */
    private Indexer findAvailableIndexer(String colName,
                                         IndexerStateFSM.IndexerState state)
            throws ConfigurationManagerException, IndexerException {
        Indexer indexer = null;
        IndexerException ie = null;
        // The caller must hold the semaphore, which wait() requires. The loop retries after every
        // wake-up, because a notify only says the pool changed, not that this collection can now
        // be served.
        while (true) {
            indexer =
                    this.findAvailableIndexerHelper(colName, state);
            if (indexer == null)
                try {
                    semaphore.wait();
                } catch (InterruptedException e) {
                    ie =
                        new IndexerException(new Message("I0014E.CANNOT_PROCESSS_DOCUMENTS",
                                                     colName), e);
                    // An interrupt while waiting ends the request as an IndexerException rather
                    // than retrying.
                    throw ie;
                }
            if (indexer != null)
                return indexer;
        }
    }

    /**
     * Get an open indexer for a collection. First look for a hit on exact
     * request. Next look for an open entry that is free and replace it. If
     * none is free, open a new indexer while below the limit, otherwise
     * return null.
     *
     * @param colName - Collection name.
     * @param state - This is the state the indexer must be in.
     *                 Idle, Text, AnchorText, Rebuild, OverlayBuild are
     *                 acceptable states.
     * @returns The indexer that will be used to process documents, or null.
     */
    private Indexer findAvailableIndexerHelper(String colName,
                                               IndexerStateFSM.IndexerState state)
            throws ConfigurationManagerException, IndexerException {
        Indexer retVal = null;
        Indexer indexer = indexers.get(colName);

        // Reuse the existing indexer for the collection.
        if (indexer != null) {
            // In non-concurrent mode an open indexer is handed out only when nobody is using it,
            // which makes use exclusive. In concurrent mode it is shared whenever setState accepts
            // the requested state.
            if (this.isConcurrent == false) {
                if (indexer.getUseCount() == 0)
                    if (indexer.setState(state)) {
                        indexer.incUseCount();
                        return indexer;
                    } else
                        return null;
                else
                    return null;
            }

            // For a concurrent collection use it again.
            if (indexer.setState(state)) {
                indexer.incUseCount();
                return indexer;
            }
            return null;
        }

        // We do not have a indexer for the collection.
        //   - First, try and reuse an idle one.
        //   - Second, create a new one if we have not hit the limit.
        //
        Enumeration<String> existingCollectionNames;
        existingCollectionNames = indexers.keys();
        // When the collection is not open, the first idle indexer of any other collection is
        // evicted and replaced, even if the pool is below the limit. The pool therefore grows only
        // while every open indexer is busy. Which idle indexer is evicted follows Hashtable
        // enumeration order.
        while (existingCollectionNames.hasMoreElements()) {
            String replaceColName =
                    existingCollectionNames.nextElement();
            if (indexers.get(replaceColName).getUseCount() == 0) {
                retVal = this.replaceIndexer(replaceColName, colName);
                return retVal;
            }
        }
        // With a limit of 0 no indexer can ever be opened, and callers wait until they are
        // interrupted.
        if (indexers.size() < limit) {
            retVal = this.getNewIndexer(colName);
            return retVal;
        }

        // Returning null makes findAvailableIndexer wait on the semaphore.
        return null;
    }

    /**
     * Open and reserve a new indexer for a collection.
     *
     * @param newColName - The new collection name to open.
     * @return The newly opened indexer.
     * @throws IndexerException - The indexer cannot be opened.
     * @throws ConfigurationManagerException - There is a configuration error.
     */
    private Indexer getNewIndexer(String newColName)
            throws ConfigurationManagerException, IndexerException {
        Indexer indexer = null;
        try {
            indexer = Indexer.getIndexer(newColName);
        } catch (IndexerException e) {
            throw e;
        }
        // The new indexer is registered and reserved before listeners are attached, so it leaves
        // here with a use count of 1.
        indexers.put(newColName, indexer);
        reserveIndexer(indexer);

        // Add listener on a newly opened collection.
        synchronized (listeners) {
            // Listeners already registered with this pool are copied onto each newly opened
            // indexer.
            ListIterator<DocumentIndexerListenerInterface> iter =
                    this.listeners.listIterator();
            while (iter.hasNext()) {
                DocumentIndexerListenerInterface dl = iter.next();
                indexer.addListener(dl);
            }
        }
        notifyListenerIndexOpened(indexer.getCollectionConfiguration().getId());

        return indexer;
    }

    /**
     * Create a new indexer to replace an idle indexer.
     *
     * @param replaceColName - Collection name that will be replaced.
     * @param newColName - The new collection name to open.
     * @return The newly opened indexer.
     * @throws ConfigurationManagerException - There is a configuration error.
     */
    private Indexer replaceIndexer(String replaceColName, String newColName)
            throws IndexerException, ConfigurationManagerException {
        // The replaced indexer is idle, so it is closed without force.
        freeIndexer(indexers.get(replaceColName), false);
        return getNewIndexer(newColName);
    }

    private void notifyListenerIndexOpened(String colName) {
        synchronized (listeners) {
            ListIterator<DocumentIndexerListenerInterface> iter =
                    this.listeners.listIterator();
            while (iter.hasNext()) {
                DocumentIndexerListenerInterface dl = iter.next();
                dl.indexOpened(colName);
            }
        }
    }

    private void notifyListenerIndexClosed(String colName) {
        synchronized (listeners) {
            ListIterator<DocumentIndexerListenerInterface> iter =
                    this.listeners.listIterator();
            while (iter.hasNext()) {
                DocumentIndexerListenerInterface dl = iter.next();
                dl.indexClosed(colName);
            }
        }
    }

    private void notifyListenerIndexQuiesced(String colName) {
        synchronized (listeners) {
            ListIterator<DocumentIndexerListenerInterface> iter =
                    this.listeners.listIterator();
            while (iter.hasNext()) {
                DocumentIndexerListenerInterface dl = iter.next();
                dl.indexQuiesced(colName);
            }
        }
    }

    private void notifyListenerDocumentsFailied(String colName,
                                                List<BaseDocument> list,
                                                ExtendedException exp) {
        synchronized (listeners) {
            // Every document is reported to every listener with type Unknown, because the failure
            // happened before any per-document operation.
            ListIterator<BaseDocument> iter = list.listIterator();
            while (iter.hasNext()) {
                BaseDocument bd = iter.next();
                ListIterator<DocumentIndexerListenerInterface> iter2 =
                    listeners.listIterator();
                while (iter2.hasNext()) {
                    DocumentIndexerListenerInterface dil = iter2.next();
                    dil.documentOperationFailed(colName,
                                                bd,
                                                DocumentIndexerListenerInterface.OperationType.Unknown,
                                                exp);
                }
            }
        }
    }

    public float getOverlayBuildStatus(String collectionId) {
        // -1 means no indexer is open for the collection.
        float retVal = -1;

        synchronized(semaphore) {
            Indexer indexer = indexers.get(collectionId);
            if (indexer != null)
                retVal = indexer.getOverlayIndexBuildStatus();
        }

        return retVal;
    }

    public int getNumberOfBufferedDocs(String collectionName) {
        // 0 is returned when no indexer is open for the collection.
        int retVal = 0;

        Indexer indexer = indexers.get(collectionName);
        if (indexer != null)
            retVal = indexer.getNumberOfDocsWritten();
        return retVal;
    }
}
