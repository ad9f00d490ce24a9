/*
 * Runs one crawl of a view-type crawl space on its own thread and records the results in the
 * session and in the view metadata store. run sets up the session, adapter, space, query and
 * content view set, then fetchContextIterator processes each waiting folder through the content
 * set, which calls back into sendDocument through the DocumentSender interface. Sent URIs are
 * grouped into batches; each batch is handed to the document flush with a notifier, and its URIs
 * are committed to the URI store only after that notifier reports it was called. The batch fields
 * are shared between sendDocument and the folder loop under flushCountLock. After a folder
 * completes, its stale URIs are deleted, and after all folders complete, removed folders are
 * purged.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentQuery;
import com.ibm.es.nuvo.crawler.adapter.ContentViewSet;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.adapter.helper.AdapterHelper;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.cdsr.FlushDocumentNotifier;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfo;
import com.ibm.es.nuvo.crawler.cdsr.StoreContextBroker;
import com.ibm.es.nuvo.crawler.cdsr.view.FolderInfo;
import com.ibm.es.nuvo.crawler.cdsr.view.FolderStore;
import com.ibm.es.nuvo.crawler.cdsr.view.URIInfo;
import com.ibm.es.nuvo.crawler.cdsr.view.URIStore;
import com.ibm.es.nuvo.crawler.cdsr.view.ViewMetadataStore;
import com.ibm.es.nuvo.crawler.util.migration.CrawlerMigrationUtil;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.apache.lucene.index.CorruptIndexException;

/**
 * Controlling View crawl
 */
public class CrawlViewTypeTask extends CrawlMainTask implements DocumentSender{

    // *****************************************************
    // Copyright
    // *****************************************************
    private static final String COPYRIGHT = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    // *****************************************************
    // Constants
    // *****************************************************
    private static final String className = CrawlViewTypeTask.class.getName();
    private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + className);
    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);

    /**
     * Number of tasks passed to executeViewSet when the content view set is built in run.
     */
    private static final int DEFAULT_MAX_TASKS = 10;
    /**
     * Counts consecutive error URIs seen by commitURIInfo; any non-error URI resets it to 0, and
     * the 101st consecutive error (count above MAX_ERROR_NUMBER) throws an AdapterException.
     */
    int errorNumber = 0;
    private static int MAX_ERROR_NUMBER = 100;

    /**
     * Holds the content set only while a folder's URI list is open, so getIntenrnalStatus can
     * report on the running folder; it is null between folders.
     */
    private ContentViewSet currentContentSet;
    public static final boolean enableSyncFlushDocument = true;
    /**
     * Guards currentUnFlushedURIList and beforeFlushedURIList, which both sendDocument and the
     * end-of-folder flush handling in fetchContextIterator read and replace.
     */
    private Object flushCountLock;
    /**
     * A batch is handed to the flush once it grows past this size, that is, when its 20001st URI
     * is added in sendDocument.
     */
    private static final int MAX_NUM_OF_DOCUMENT_FOR_FLUSH = 20000;
    /**
     * sendDocument checks for finished flushes each time the current batch size is a multiple of
     * 100 (100, 200, 300 and so on).
     */
    private static final int CHECK_FLUSH_INTERVAL = 100;
    /**
     * Upper bound on the wait for pending flushes when a folder did not complete: 3 * 60 * 1000 =
     * 180,000 ms, or about 60 checks at the 3,000 ms sleep interval.
     */
    private static final long MAX_FLUSH_WAIT_LTIME = (long) 3 *60 * 1000;
    private static final long SLEEPTIME_CHECK_FLUSH_INTERVAL = 3000;
    /**
     * Set once the folder loop has done its bounded final flush after a folder that did not
     * complete; from then on sendDocument drops incoming documents. fetchContextIterator resets it
     * to false at its start.
     */
    private boolean wasCalledFinalFlushByMainThread;

    /**
     * URIs that have been sent to the collection but not yet handed to a flush; null until
     * sendDocument adds the first one.
     */
    private ArrayList<URIInfo> currentUnFlushedURIList;
    /**
     * Batches that have been handed to a flush, each mapped to the notifier of that flush. The
     * batch list itself is the key, and currentUnFlushedURIList is set to null after each put, so
     * a key list is not changed while it sits in the map.
     */
    private HashMap<ArrayList<URIInfo>,FlushDocumentNotifier> beforeFlushedURIList;
    private URIStore currentUriStore;
    /**
     * True from the start of run until a document queue insert fails or the folder loop is
     * interrupted; it gates the final flush in run and the unbounded wait after a completed
     * folder.
     */
    private boolean isQueueAvailable = false;

    // *****************************************************
    // Constructor
    // *****************************************************

    public CrawlViewTypeTask (
            CollectionControl collectionControl,
            SpaceConfiguration config,
            CrawlSpaceMonitor monitor,
            SessionInfo session,
            CrawlMode mode,
            StoreContextBroker broaker,
            ClassLoader loader)
    {
        // All configuration, monitor, session, mode and loader values go to the superclass, which
        // this class reads back as inherited fields.
        super(
                collectionControl,
                config,
                monitor,
                session,
                mode,
                broaker,
                loader);
        // Clears the inherited broaker field right after the superclass constructor has received
        // it.
        this.broaker = null;
        currentContentSet = null;
        // Created once per task and never replaced, so its null checks in fetchContextIterator
        // always pass.
        beforeFlushedURIList = new HashMap<ArrayList<URIInfo>,FlushDocumentNotifier>();
        currentUnFlushedURIList = null;
        flushCountLock = new Object();
    }
    
    // *****************************************************
    // Override methods
    // *****************************************************

    /**
     * Crawls Documents and update CDS.
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run()
    {
        tracer.entering(className, "run", new Object[]{crawlspaceId, mode});

        AdapterHelper.setCollectionId(collectionControl.getColId());
        // Marks the queue available up front so the finally block's flushDocument call runs unless
        // a queue insert failure later clears this flag.
        setQueueAvailable(true);
        thread = Thread.currentThread();
        String oldThreadName = thread.getName();
        // The thread name carries the collection, crawler and crawl-space names and ids for the
        // duration of the run; the outer finally restores the old name.
        thread.setName(oldThreadName
                +" - crawler [col:" + collectionControl.getColId()
                + "][crw:" + crawlerName + "(" + crawlerId
                + ")][csp:" + crawlspaceName + "(" + crawlspaceId
                + ")]");

        // Starts from the previous run's value; run later lowers it by the monitor's total time
        // before it is saved.
        maxLastModified = prevMaxLastModified;

        if (mode.equals(CrawlMode.FORCE)) {
            lastForceCrawled = System.currentTimeMillis();
        }
        // The monitor gets true only when the previous run left every document up to date and the
        // configuration hash is unchanged, or no previous hash was recorded (0).
        if (wasAllDocumentUpToDate && (prevConfigHash == 0L || prevConfigHash==configHash)) {
            monitor.start(mode, true);
        } else {
            monitor.start(mode, false);
        }

        ClassLoader oldClassLoader = thread.getContextClassLoader();
        Adapter adapter = null;
        Space space = null;

        try {
            // Sets environment information
            session.setStatus(monitor.getStatus().toString());
            session.setConfigHash(configHash);
            session.setOptionalData(new byte[0]);
            session.setLastForceCrawled(lastForceCrawled);
            session.start(mode.toString());          
            fieldMap = new FieldMap(config);
            common = buildCommon(config);
            // Switches to the adapter class loader for adapter and plugin calls; the inner finally
            // restores the saved loader even if setup fails.
            thread.setContextClassLoader(loader);

            // Crawls
            // Gets adapter
            CrawlerConfiguration crawlerConfiguration = config.getCrawler();
            CrawlerType crawlerType = crawlerConfiguration.getType();
            adapter = collectionControl.getAdapterService().newAdapter(crawlerType.getName(), loader);
            normalizer = adapter.createURINormalizer();
            // A null normalizer from the adapter is replaced by the shared empty normalizer, so
            // the inherited normalizer field is never left null here.
            normalizer = normalizer == null ? CollectionControl.EMPTY_NORMALIZER : normalizer;
            space = collectionControl.getResourceMgr().openResource(config, adapter.getRootSpace());
            initializeCrawlerPlugin(crawlerConfiguration);

            // Gets content query
            ContentQuery contentQuery = space.createContentQuery();
            for (String name :fieldMap.getNames()) {
                contentQuery.addField(fieldMap.getFieldDefinition(name));
            }
            // A QUICK crawl asks the query only for content changed relative to the previous run's
            // stored maximum last-modified value.
            if (mode == CrawlMode.QUICK) {
                contentQuery.setMaxLastModified(prevMaxLastModified);
            }
            ContentViewSet contentSet = contentQuery.executeViewSet(DEFAULT_MAX_TASKS);

            // Gets meta data store
            store = collectionControl.getViewMetadataManager().getMetadataStore(config.getID());

            // If the thread is already interrupted, fetching is skipped and completed becomes
            // false, so no post-processing or session totals are written.
            if (Thread.currentThread().isInterrupted() == false) {
                // Fetches contexts
                fetchContext(contentSet);
            }
            boolean completed = !thread.isInterrupted();

            // Post-process
            if (completed) {
                monitor.comp();
                // Example: maxLastModified 1,000,000 and total time 60,000 give 940,000; if the
                // previous value was 950,000, the session keeps 950,000, because the larger of the
                // two is stored.
                maxLastModified = maxLastModified - monitor.getTotalTime();
                session.setNumOfTotalDoc(monitor.getNumberOfTotalRecords());
                session.setMaxLastModified(prevMaxLastModified > maxLastModified ? prevMaxLastModified : maxLastModified);
                CrawlerMigrationUtil.dropR1CrawlSpace(config, crawlspaceId, collectionControl.getWriter());
            }

            if (tracer.isLoggable(Level.FINER)) {
                tracer.finer("Exiting " + (completed ? "Completed" : "Interrupted"));
            }
            if (tracer.isLoggable(Level.INFO)) {
                // Outputs C3015I message only if the task was not interrupted.
                if (!Thread.interrupted()) {
                    Message m = new Message("C3015I.CRWL_GEN_COMPLETE_SPACE_INFO", config.getCrawler().getName(), config.getName());
                    tracer.log(Level.INFO, m);
                }
            }
        } catch (InterruptedException e) {
            // Every handler below follows one rule: if the cause is an InterruptedException, the
            // failure is only traced; otherwise it is reported to the monitor as fatal and logged.
            tracer.log(Level.FINE, "Configuration error.", e);
        } catch (CrawlerConfigurationException e) {
            Throwable f = e.getCause();
            if (f != null && f instanceof InterruptedException) {
                tracer.log(Level.FINE, "Configuration error.", e);
            } else {
                monitor.fatal(e);
                logger.log(e);
                tracer.log(Level.FINE, "Configuration error.", e);
            }
        } catch (AdapterException e) {
            Throwable f = e.getCause();
            if (f != null && f instanceof InterruptedException) {
                tracer.log(Level.FINE, "An unexpected crawler-adapter exception was thrown.", e);
            } else {
                monitor.fatal(e);
                logger.log(e);
                tracer.log(Level.FINE, "An unexpected crawler-adapter exception was thrown.", e);
            }
        } catch (UserPluginException e) {
            Throwable f = e.getCause();
            if (f != null && f instanceof InterruptedException) {
                tracer.log(Level.FINE, "Configuration error.", e);
            } else {
                monitor.fatal(e);
                logger.log(e);
                tracer.log(Level.FINE, "Configuration error.", e);
            }
        } catch (MetadataStoreException e) {
            Throwable f = e.getCause();
            if (f != null && f instanceof InterruptedException) {
                tracer.log(Level.FINE, "An unexpected internal error was thrown.", e);
            } else {
                monitor.fatal(e);
                Message m = new Message(e);
                logger.log(Level.SEVERE, m);
                tracer.log(Level.FINE, "An unexpected internal error was thrown.", e);
            }
        } catch (DocumentQueueInsertException e) {
            // Cleared first so the finally block skips collectionControl.flushDocument after a
            // queue insert failure.
            setQueueAvailable(false);
            Throwable f = e.getCause();
            if (f != null && f instanceof InterruptedException) {
                tracer.log(Level.FINE, "Document queue may have an error.", e);
            }else {
                monitor.fatal(e);
                logger.log(e);
                tracer.log(Level.FINE, "Document queue may have an error.", e);
            }
        }
        catch (Throwable e) {
            // Any other failure is wrapped in an ExtendedException with the C3524E message before
            // it is logged and reported as fatal.
            Throwable f = e.getCause();
            if (f != null && f instanceof InterruptedException) {
                tracer.log(Level.FINE, "An unexpected exception was thrown.", e);
            } else {
                Message m = new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION");
                ExtendedException e0 = new ExtendedException(m, e);
                logger.log(Level.SEVERE, e0);
                monitor.fatal(e0);
                tracer.log(Level.FINE, "An unexpected exception was thrown.", e);
            }
        } finally {
            // Termination order is: final flush, close the space, close the adapter, then
            // terminalize the plugin. Any throwable escaping these steps is reported as fatal by
            // the outer catch, and the nested finally still runs.
            try {
                try{
                    if( isQueueAvailable() ) 
                        collectionControl.flushDocument();
                }catch (DocumentQueueInsertException e) {
                    Throwable f = e.getCause();
                    if (f != null && f instanceof InterruptedException) {
                        tracer.log(Level.FINE, "Document queue may have an error.", e);
                    }else {
                        Message m = new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION" );
                        ExtendedException e1 = new ExtendedException(m, e);
                        logger.log(Level.SEVERE, e1);
                        monitor.fatal(e1);
                        tracer.log(Level.FINE, "Document queue may have an error.", e1);
                    }
                }
                catch (Throwable e) {
                    Throwable f = e.getCause();
                    if (f != null && f instanceof InterruptedException) {
                        tracer.log(Level.FINE, "An unexpected exception was thrown.", e);
                    } else {
                        Message m = new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION" );
                        ExtendedException e1 = new ExtendedException(m, e);
                        logger.log(Level.SEVERE, e1);
                        monitor.fatal(e1);
                        tracer.log(Level.FINE, "An unexpected exception was thrown.", e);
                    }
                }	        

                if (space != null) collectionControl.getResourceMgr().closeResource(space);
                if (adapter != null) {
                    try {
                        adapter.close();
                    } catch (AdapterException e) {
                        Message m = new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION" );
                        ExtendedException e2 = new ExtendedException(m, e);
                        logger.log(Level.FINE, e2);
                        monitor.fatal(e2);
                        tracer.log(Level.FINE, "An unexpected exception was thrown in crawler-adapter termination.", e);
                    }
                }
                terminalizeCrawlerPlugin();
            } catch (Throwable t) {
                Message m = new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION");
                ExtendedException e1 = new ExtendedException(m, t);
                logger.log(Level.FINE, e1);
                monitor.fatal(e1);
                tracer.log(Level.FINE, "An unexpected exception was thrown in termination.", t);
            }
            finally {
                // The thread is released and the monitor ended before the session is filled, so
                // the status and counters written below are the final ones.
                collectionControl.releaseThread(this);
                thread.setContextClassLoader(oldClassLoader);
                monitor.end();

                try {
                    session.setStatus(monitor.getStatus().toString());
                    session.setNumOfCrawledDoc(monitor.getNumberOfCrawledRecords());
                    session.setNumOfUpdatedDoc(monitor.getNumberOfUpdatedRecords());
                    session.setNumOfInsertedDoc(monitor.getNumberOfInsertedRecords());
                    session.setNumOfDeletedDoc(monitor.getNumberOfDeletedRecords());
                    session.setNumOfErrorDoc(monitor.getNumberOfErrorRecords());
                    session.allDocumentsIsUpToDate(monitor.isAllDocumentsUpToDate());
                    // The session is closed only after all monitor totals are copied into it; a
                    // store failure here is reported as fatal but does not stop the metadata store
                    // from being closed.
                    session.close();
                } catch (MetadataStoreException e) {
                    monitor.fatal(e);
                    tracer.log(Level.FINE, "An unexpected internal error was thrown.", e);
                }
                if (store != null) {
                    try {
                        store.close();
                    } catch (MetadataStoreException e) {
                        Message m = new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION");
                        ExtendedException e2 = new ExtendedException(m, e);
                        logger.log(Level.FINE, e2);
                        e.printStackTrace();
                    }
                    // Set to null after closing whether or not close threw.
                    store = null;
                }
            }
            thread.setName(oldThreadName);
        }

        tracer.exiting(className, "run");
    }
    // *****************************************************
    // Methods
    // *****************************************************

    /**
     * Executes work each content set.
     * @param contentSet
     * @throws InterruptedException
     * @throws CorruptIndexException
     * @throws IOException
     * @throws ExtendedException
     */
    private void fetchContext(ContentViewSet contentSet)
    throws InterruptedException, CorruptIndexException, IOException, ExtendedException
    {
        // terminalize runs even when initialize or the iteration throws, so the content set is
        // always closed after initialize is attempted.
        try {
            contentSet.initialize();
            fetchContextIterator(contentSet);
        } finally {
            contentSet.terminalize();
        }
    }

    /**
     * Executes work each content set item.
     * @param contentSet
     * @throws InterruptedException
     * @throws CorruptIndexException
     * @throws IOException
     * @throws ExtendedException
     */
    private void fetchContextIterator(ContentViewSet contentSet)
    throws InterruptedException, CorruptIndexException, IOException, ExtendedException
    {
        tracer.entering(className, "fetchContext");

        // Set only when an InterruptedException is caught inside the folder loop; it blocks both
        // deletion passes.
        boolean isLoopBreakByAnyReason = false;
        wasCalledFinalFlushByMainThread = false;

        ViewMetadataStore vstore = (ViewMetadataStore)store;
        FolderStore folderStore = vstore.getFolderStore();
        currentUriStore = vstore.getURIStore();
        // Loads saved folder states, then tags each folder reported by the content set with this
        // crawl space and merges it into the folder store; getWaitingFolderList then yields the
        // folders that still need work.
        folderStore.loadFolders(); //Statuses of folders is in buffer.
        List<FolderInfo> list = contentSet.getAllFolders(); //Get all folders
        for(int i =0;i < list.size();i++){ // Check and update folders
            FolderInfo execFolder = list.get(i);
            execFolder.setCrawlSpaceId(this.crawlspaceId);
            folderStore.checkAndUpdateWithNewFolderInfo(execFolder);
        }
        FolderInfo[] folders = folderStore.getWaitingFolderList();
        if(tracer.isLoggable(Level.FINER) && folders != null){ // Output log messages
            StringBuilder sb = new StringBuilder();
            sb.append("Case:").append(AdapterHelper.getCollectionId());
            for(int i = 0;i < folders.length;i++){
                sb.append(" Folder:").append(folders[i].getName());
            }
            tracer.log(Level.FINE, sb.toString());
        }
        ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS status = ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.RUNNING;
        // With no waiting folders, status starts as COMPLETED, so the removed-folder pass at the
        // end can still run.
        if(folders.length==0) status = ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.COMPLETED;
        int i = 0;
        // The loop stops on interruption or, through the break below, after the first folder that
        // does not end COMPLETED.
        for (; thread.isInterrupted() == false && i < folders.length; i++) {
            ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS newStatus = ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.RUNNING;
            FolderInfo targetFolder = folders[i];
            // Committed folder hashes are read before the folder is opened and passed to the
            // content set along with the URI store; the store's delete list is then rebuilt for
            // this folder's hash.
            Long[] committedFolderHash = folderStore.getCommitedFolderHash();
            currentUriStore.createListForDelete(targetFolder.getFolderHash());
            try {
                contentSet.setDocumentSender(this);
                contentSet.setCrawlSpaceId(crawlspaceId);
                contentSet.setURIStore(
                        currentUriStore,
                        committedFolderHash);
                contentSet.openURIList(targetFolder);

                currentContentSet = contentSet;
                while(true){
                    // Polls the content set every 10 seconds; on each wakeup that is not ERROR,
                    // STOPPED or COMPLETED, the URI repository is flushed and committed so that
                    // partial progress is kept.
                    newStatus = contentSet.waitStatus(10*1000);                    
                    if(newStatus == ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.ERROR
                            || newStatus == ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.STOPPED
                            || newStatus == ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.COMPLETED){
                        break;
                    }
                    currentUriStore.flushRepository();
                    currentUriStore.commitRepository();
                }
                if(tracer.isLoggable(Level.FINER)){
                    StringBuilder sb = new StringBuilder();
                    sb.append("Case:").append(AdapterHelper.getCollectionId());
                    sb.append(" Folder:").append(targetFolder.getName());
                    sb.append(" status:").append(newStatus);
                    tracer.log(Level.FINE, sb.toString());
                }
                // Stale URIs are removed only for a completed, uninterrupted folder. Each URI left
                // on the delete list is removed from this folder's records, but a delete is queued
                // only if no other committed folder holds it; for example, a URI also in committed
                // folder B stays indexed.
                if(newStatus == ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.COMPLETED
                        && !Thread.currentThread().isInterrupted() && !isLoopBreakByAnyReason){
                    long removeFolderId = targetFolder.getFolderHash();
                    Long[] committedAndToBeSetFolderHash = folderStore.getCommitedFolderHash();
                    ArrayList<Long> checkedFolder = new ArrayList<Long>();
                    for(int j = 0; j < committedAndToBeSetFolderHash.length;j++){
                        if(removeFolderId != committedAndToBeSetFolderHash[j]){
                            checkedFolder.add(committedAndToBeSetFolderHash[j]);
                        }
                    }                  
                    Long[] checkedFolderIds = new Long[checkedFolder.size()];
                    checkedFolderIds = checkedFolder.toArray(checkedFolderIds);
                    Iterator<Long> iterator = currentUriStore.getIteratorForDeletedDocumentList();
                    while(iterator.hasNext()){
                        Long uriHash = iterator.next();
                        String uri = currentUriStore.deleteURIfromCDSR(removeFolderId,uriHash);
                        if(!currentUriStore.isExistInCommittedFolders(uriHash,checkedFolderIds)){
                            addNegativeDocument(uri);                          
                        }
                    }
                }
            } catch (InterruptedException e) {
                if (tracer.isLoggable(Level.FINER)) {
                    tracer.log(Level.FINE, "caught InterruptedException", e);
                }
                setQueueAvailable( false );
                isLoopBreakByAnyReason = true;
            } finally {
                // Keeps the last folder's outcome for the removed-folder check after the loop.
                status = newStatus;

                synchronized (flushCountLock ) {
                    // The lock is held for the whole wait, so a sendDocument call that reaches its
                    // synchronized block blocks until this section ends. The condition is true for
                    // COMPLETED unless the thread is interrupted and the loop was also broken.
                    if( newStatus == ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.COMPLETED
                            && ( ! Thread.currentThread().isInterrupted() || ! isLoopBreakByAnyReason ) ) {
                        if( currentUnFlushedURIList != null && currentUnFlushedURIList.size() > 0 ) {
                            final FlushDocumentNotifier notifier = new FlushDocumentNotifier();
                            beforeFlushedURIList.put( currentUnFlushedURIList, notifier );

                            flushDocumentWithNotification( notifier );
                            currentUnFlushedURIList = null;                        
                        }
                        if( beforeFlushedURIList != null ) {
                            // After a completed folder, the wait has no time limit: it continues
                            // while the queue is available until every batch's notifier has fired
                            // and its URIs are committed, checking every 3 seconds.
                            while( isQueueAvailable() && beforeFlushedURIList.size() > 0 ) {
                                tryFlushDocument();
                                Thread.sleep( SLEEPTIME_CHECK_FLUSH_INTERVAL );
                            }
                        }
                    }
                    else {
                        if( currentUnFlushedURIList != null && currentUnFlushedURIList.size() > 0 ) {
                            final FlushDocumentNotifier notifier = new FlushDocumentNotifier();
                            beforeFlushedURIList.put( currentUnFlushedURIList, notifier );

                            flushDocumentWithNotification( notifier );
                            currentUnFlushedURIList = null;
                        }
                        if( beforeFlushedURIList != null ) {
                            long sTime = System.currentTimeMillis();
                            // When a folder did not complete, the wait gives up after 180,000 ms.
                            // Batches still pending then stay in the map uncommitted, and the
                            // final-flush flag makes sendDocument drop any later documents.
                            while( beforeFlushedURIList.size() > 0 ) {
                                tryFlushDocument();
                                if( System.currentTimeMillis() - sTime > MAX_FLUSH_WAIT_LTIME )
                                    break;
                                Thread.sleep( SLEEPTIME_CHECK_FLUSH_INTERVAL );
                            }
                        }
                        wasCalledFinalFlushByMainThread = true;
                    }
                }
                //Flush CDSR
                currentUriStore.commitRepository();
                if( ! contentSet.isQueueAvailabe() ) {
                    setQueueAvailable(false); 
                }
                contentSet.closeURIList();
                currentContentSet = null;
            }
            // Only a COMPLETED folder is committed with the current time; any other outcome stops
            // the loop, so later waiting folders are not processed in this run.
            if(newStatus==ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.COMPLETED){
                if(tracer.isLoggable(Level.FINER)){
                    tracer.log(Level.FINE, "Commit Folders:" + targetFolder.getName());
                }
                folderStore.commitFolder(targetFolder.getName(),System.currentTimeMillis());
            }else{
                if(tracer.isLoggable(Level.FINER)){
                    tracer.log(Level.FINE, "Not commit Folders:" + targetFolder.getName());
                }
                break;
            }
        }
        // Removed folders are purged only when every waiting folder completed and nothing
        // interrupted the loop. For each such folder, its URIs are deleted, a delete is queued for
        // URIs held by no committed folder, and then the folder record is dropped.
        if(
                status == ContentViewSet.ASYNCHRONOUS_INTERNAL_STATUS.COMPLETED
                && i == folders.length 
                && thread.isInterrupted() == false
                && !isLoopBreakByAnyReason){
            Long[] committedAndToBeSetFolderHash = folderStore.getCommitedFolderHash();
            FolderInfo[] folderList = folderStore.getRemoveFolderList();
            for(i = 0;i < folderList.length;i++){
                long removeFolderId = folderList[i].getFolderHash();
                currentUriStore.createListForDelete(removeFolderId);
                Iterator<Long> iterator = currentUriStore.getIteratorForDeletedDocumentList();
                while(iterator.hasNext()){
                    Long uriHash = iterator.next();
                    String uri = currentUriStore.deleteURIfromCDSR(removeFolderId,uriHash);
                    if(!currentUriStore.isExistInCommittedFolders(uriHash,committedAndToBeSetFolderHash)){
                        addNegativeDocument(uri);                       
                    }
                }
                folderStore.deleteFolderfromCDSR(removeFolderId);
            }
        }
    }
    /**
     * Hands a flush to the collection with a notifier. Failures are logged and reported as fatal
     * but not rethrown, so the batch stays in beforeFlushedURIList until its notifier reports it
     * was called.
     */
    public void flushDocumentWithNotification( FlushDocumentNotifier notifier  )
    {
        try {
            collectionControl.flushDocumentWithNotification(notifier);
        }catch (DocumentQueueInsertException e) {
            Throwable f = e.getCause();
            if (f != null && f instanceof InterruptedException) {
                tracer.log(Level.FINE, "Document queue may have an error.", e);
            }else {
                Message m = new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION" );
                ExtendedException e1 = new ExtendedException(m, e);
                logger.log(Level.SEVERE, e1);
                monitor.fatal(e1);
                tracer.log(Level.FINE, "Document queue may have an error.", e1);
            }
        }
        catch (Throwable e) {
            Throwable f = e.getCause();
            if (f != null && f instanceof InterruptedException) {
                tracer.log(Level.FINE, "An unexpected exception was thrown.", e);
            } else {
                Message m = new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION" );
                ExtendedException e1 = new ExtendedException(m, e);
                logger.log(Level.SEVERE, e1);
                monitor.fatal(e1);
                tracer.log(Level.FINE, "An unexpected exception was thrown.", e);
            }
        }
    }

    /**
     * Returns the running content set's status lines, or a single line when no folder is open; an
     * AdapterException becomes one entry holding its stack trace.
     */
    @Override
    public List<String> getIntenrnalStatus() {
        List<String> list;
        if(currentContentSet==null){
            list = new ArrayList<String>();
            if(collectionControl!=null){
                list.add("Case:" + collectionControl.getColId() + " There is no running Ral crawler.");
            } else {
                list.add("There is no running Ral crawler.");
            }
        } else {
            try {
                list = currentContentSet.getInternalStatus();
            } catch (AdapterException e) {
                StringWriter sw =new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                StringBuffer sb = sw.getBuffer();
                list = new ArrayList<String>();
                list.add(sb.toString());
            }
        }
        return list;
    }

    /**
     * Sends a fetched document to the queue, or records the URI when it was not fetched successfully.
     */
    public void sendDocument(
            URIInfo uriInfo,
            Content content) throws ExtendedException {


        try {
            // Documents arriving after the final bounded flush are dropped, but the finally block
            // still closes their content.
            if( wasCalledFinalFlushByMainThread ) {
                return;
            }
            // A code-200 URI with content is sent, counted as inserted or updated, and queued in
            // the current batch for a later commit. A code-200 URI without content records
            // nothing. Any other code is committed to the URI store at once.
            if(uriInfo.getCode() == 200){
                if(content!=null){
                    collectionControl.sendDocument(crawlspaceId, uriInfo.getUri(), this.common, this.fieldMap, content, maxPageLength);
                    if(uriInfo.isNew()){
                        monitor.inserted();
                    } else {
                        monitor.updated();
                    }
                    synchronized( flushCountLock ) {
                        if( currentUnFlushedURIList == null )
                            currentUnFlushedURIList = new ArrayList<URIInfo>();
                        currentUnFlushedURIList.add( uriInfo );
                        // Every 100th URI in the batch commits any earlier batches whose flush has
                        // since completed.
                        if( currentUnFlushedURIList.size() % CHECK_FLUSH_INTERVAL == 0 ) { 
                            tryFlushDocument();
                        }
                        // Once the batch exceeds 20,000 URIs, it is handed to a flush and a new
                        // batch starts with the next document.
                        if( currentUnFlushedURIList.size() > MAX_NUM_OF_DOCUMENT_FOR_FLUSH ) { 
                            final FlushDocumentNotifier notifier = new FlushDocumentNotifier();  
                            beforeFlushedURIList.put( currentUnFlushedURIList, notifier );

                            flushDocumentWithNotification( notifier );
                            currentUnFlushedURIList = null;
                        }
                    }
                }
            }else{
                commitURIInfo(uriInfo);
            }
        } finally {
            if(content!=null){
                content.close();
            }
        }
    }

    /**
     * Commits every URI of each batch whose notifier has been called, then removes those batches
     * after iterating, because removing entries during the iteration would break the iterator. If
     * commitURIInfo throws, the exception leaves the method before the removals are applied.
     */
    private void tryFlushDocument() throws ExtendedException {
        Iterator<Map.Entry<ArrayList<URIInfo>,FlushDocumentNotifier>> it = beforeFlushedURIList.entrySet().iterator();
        ArrayList<ArrayList<URIInfo>> tbl = new ArrayList<ArrayList<URIInfo>>();
        while( it.hasNext() ) {
            Map.Entry<ArrayList<URIInfo>,FlushDocumentNotifier> e = it.next();
            if( e.getValue().isCalled() ) {
                ArrayList<URIInfo> l = e.getKey();
                int cnt = 0;
                for( URIInfo uriInfo : l ) {
                    cnt++;
                    commitURIInfo( uriInfo );
                }
                tbl.add( l );   
                if( tracer.isLoggable(Level.FINER)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Flsushed:").append( cnt );
                    tracer.log(Level.FINE, sb.toString());
                }
            }
        }
        for( ArrayList<URIInfo> l : tbl )
            beforeFlushedURIList.remove( l );
    }

    private void commitURIInfo(URIInfo registerURIInfo) throws ExtendedException 
    {
    	 // The URI is always stored first; only then is the error count updated, so the URI that
    	 // triggers the exception is already recorded.
    	 currentUriStore.addURI(registerURIInfo);
        if(registerURIInfo.isError()) {
            errorNumber++;
            if(errorNumber > MAX_ERROR_NUMBER){
                Message e = new Message("C5302E.RAL_FAILED_TO_GET_CONTENT_WITH_MAILID");
                e.addArgument(AdapterHelper.getCollectionId());
                e.addArgument(registerURIInfo.getSystemId());
                throw new AdapterException(e);
            }
        }else{
            errorNumber = 0;
        }
    }

    public boolean isQueueAvailable() {
        return isQueueAvailable;
    }
    public void setQueueAvailable( boolean isQueueAvailable ) {
        this.isQueueAvailable = isQueueAvailable;
    }
    /**
     * Queues removal of the document for this crawl space and counts one deletion on the monitor.
     */
    private void addNegativeDocument(String uri) throws DocumentQueueInsertException
    {
        collectionControl.removeDocByURI(crawlspaceId, uri);
        monitor.deleted();
    }

    /**
     * Applies counts reported by the content set. INSERT, UPDATE and DELETE call the monitor once
     * per unit, so a count of 0 or less changes nothing, while UNCHANGED passes the count in one
     * call. A null monitor is ignored.
     */
    public void monitor(
            DocumentSender.Monitor_Operation operation,
            int count){
        if (monitor != null) {
            if(operation == DocumentSender.Monitor_Operation.INSERT){
                for(int i = 0;i< count;i++){
                    monitor.inserted();
                }               
            }else
            if(operation == DocumentSender.Monitor_Operation.UPDATE){
                for(int i = 0;i< count;i++){
                    monitor.updated();
                }                
            }else if(operation == DocumentSender.Monitor_Operation.DELETE){
                for(int i = 0;i< count;i++){
                    monitor.deleted();
                }                
            }else if(operation == DocumentSender.Monitor_Operation.UNCHANGED){
                monitor.unchanged(count);
            }      
        }
    }
}
