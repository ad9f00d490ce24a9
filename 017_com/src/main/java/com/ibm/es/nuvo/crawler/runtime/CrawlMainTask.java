/*
 * Runs one crawl of a single crawl space on the calling thread. run() prepares the session,
 * adapter, resource, metadata store and optional crawler plugin, then drains a broker of store
 * contexts, each wrapping a set of repository items. fetchContext walks one set and compares each
 * item's hash with the stored one. New or changed documents go to the collection, and sub
 * containers and archives become further contexts. exitContexts deletes removed documents and
 * exits finished contexts. A fair lock is shared by the crawl thread's store writes and by
 * cancelTask's interrupt, and run's finally blocks close what was opened and save the monitor's
 * counters in the session.
 */
package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentBody;
import com.ibm.es.nuvo.crawler.adapter.ContentQuery;
import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.adapter.ItemNotFoundException;
import com.ibm.es.nuvo.crawler.adapter.SimpleBuilder;
import com.ibm.es.nuvo.crawler.adapter.SimpleContent;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.adapter.URINormalizer;
import com.ibm.es.nuvo.crawler.adapter.helper.AdapterHelper;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.SessionInfo;
import com.ibm.es.nuvo.crawler.cdsr.SimpleStoreContextBroker;
import com.ibm.es.nuvo.crawler.cdsr.StoreContext;
import com.ibm.es.nuvo.crawler.cdsr.StoreContextBroker;
import com.ibm.es.nuvo.crawler.common.CrawlerConstants;
import com.ibm.es.nuvo.crawler.plugin.CrawledData;
import com.ibm.es.nuvo.crawler.plugin.CrawledDataFactory;
import com.ibm.es.nuvo.crawler.plugin.CrawlerPlugin;
import com.ibm.es.nuvo.crawler.plugin.CrawlerPluginException;
import com.ibm.es.nuvo.crawler.plugin.Metadata;
import com.ibm.es.nuvo.crawler.util.hash.HashUtil;
import com.ibm.es.nuvo.crawler.util.migration.CrawlerMigrationUtil;
import com.ibm.es.nuvo.dataio.ingest.IngestException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentStreamCreateException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

class CrawlMainTask implements CrawlTask {
    private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final String className = CrawlMainTask.class.getName();

    /**
     * logger carries user-facing messages and tracer carries entry and exit tracing; the messages
     * differ only by prefix plus class name.
     */
    private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + className);
    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);

    /**
     * taskAudit is the same object as logger, and taskTracer is requested under the same name as
     * tracer, so the task-level messages go to the same places.
     */
    private static final ExtendedLogger taskAudit = logger;
    private static final ExtendedLogger taskTracer = ExtendedLogger.getLogger("NuvoTracer." + className);

    protected final CollectionControl collectionControl;

    /**
     * Opened in run and closed and cleared in run's finally block; fetchContext and exitContexts
     * reach it only through the contexts it hands out.
     */
    protected MetadataStore store;
    /**
     * Assigned at the start of run. cancelTask reads it, and a null value there means run never
     * began.
     */
    protected Thread thread;
    /**
     * Fair lock held around every context upsert, upsertError and exit, and around the interrupt
     * in cancelTask. Because both sides hold it, the interrupt is delivered only between these
     * store writes, never during one.
     */
    protected final Lock interruptionLock = new ReentrantLock(true);
    protected final CrawlMode mode;
    protected final SpaceConfiguration config;
    protected final String crawlerId;
    protected final String crawlerName;
    protected final String crawlspaceId;
    protected final String crawlspaceName;
    /**
     * Queue of pending contexts. run seeds it with the root context and fetchContext adds one for
     * each item with sub contents; run keeps pulling until next returns null.
     */
    protected StoreContextBroker broaker;
    protected final CrawlSpaceMonitor monitor;
    /**
     * Built from the crawl space settings at the start of run and sent with every document,
     * unchanged by the plugin path.
     */
    protected CommonMetadata common;
    protected FieldMap fieldMap;

    // Configuration properties
    protected final long interval;
    /**
     * Bodies longer than this turn an OK return code into partial content in overwriteReturnCode.
     */
    protected final long maxPageLength;

    // Session
    protected final SessionInfo session;
    protected final ClassLoader loader;

    /**
     * Value saved by the previous session. QUICK mode passes it to the query, and run never stores
     * a smaller value.
     */
    protected final long prevMaxLastModified;
    /**
     * Newest item timestamp seen in this crawl, raised in fetchContext after each processed item.
     */
    protected long maxLastModified;

    protected URINormalizer normalizer;

    /**
     * Stays null unless both plugin settings are present and non-empty; documents are then sent
     * without passing through a plugin.
     */
    protected CrawlerPlugin crawlerPlugin;

    // For Calculation of Hash with Checksum of each Configurations.
    protected final long configHash;
    /**
     * Configuration hash saved by the previous session, compared with configHash in run to decide
     * how the monitor starts.
     */
    protected final long prevConfigHash;

    /**
     * Added into every item hash, so when a FORCE run sets it to the current time, no stored hash
     * matches and every item is fetched again.
     */
    protected long lastForceCrawled;

    /**
     * Captured from the session before run overwrites the session's state.
     */
    protected final boolean wasAllDocumentUpToDate;

    /**
     * Only reads settings and session values; nothing is opened until run, so construction has no
     * cleanup to do.
     */
    public CrawlMainTask(CollectionControl collectionControl, SpaceConfiguration config, CrawlSpaceMonitor monitor,
            SessionInfo session, CrawlMode mode, StoreContextBroker broker, ClassLoader loader) {
        tracer.entering(className, "<init>", new Object[] { config.getID(), mode });

        this.collectionControl = collectionControl;

        this.mode = mode;
        this.monitor = monitor;
        this.config = config;
        this.crawlerId = config.getCrawler().getID();
        this.crawlerName = config.getCrawler().getName();
        this.crawlspaceId = config.getID();
        this.crawlspaceName = config.getName();
        this.session = session;
        // These session values come from the previous crawl and must be read here, before run's
        // session.start call replaces them.
        this.wasAllDocumentUpToDate = session.isAllDocumentsUpToDate();

        // A null broker is replaced by a SimpleStoreContextBroker, so run can always add and pull
        // contexts.
        this.broaker = (broker == null) ? new SimpleStoreContextBroker() : broker;
        this.loader = loader;

        Map configurations = config.getCrawler().getConfigurations();
        this.interval = getInterval((Configuration) configurations.get("es:fetch_interval"));
        this.maxPageLength = getMaxPageLength((Configuration) configurations.get("es:max_page_length"));

        this.prevMaxLastModified = session.getMaxLastModified();

        this.prevConfigHash = this.session.getConfigHash();
        // Sum of the crawler and crawl space checksums. A change in either changes every item hash
        // computed in fetchContext, which forces all documents to be fetched again.
        this.configHash = this.config.getCrawler().getChecksum(true) + this.config.getChecksum(true);
        this.lastForceCrawled = this.session.getLastForceCrawled();

        crawlerPlugin = null;

        tracer.exiting(className, "<init>");
    }

    /**
     * Falls back to the default when the setting is missing, is not of LONG type, or is negative.
     * For example, -5 gives the default, while 0 is kept and turns off the sleep in fetchContext,
     * which only sleeps when the interval is above 0.
     */
    protected long getInterval(Configuration conf) {
        long defaultValue = CrawlerConstants.DEFAULT_ITNERVAL;
        return (conf == null || conf.getType() != Configuration.Type.LONG) ? defaultValue :
            conf.getLong() < 0 ? defaultValue : conf.getLong();
    }

    /**
     * Same fallback rules as getInterval. A value of 0 is kept, so any OK document with a
     * non-empty body is marked partial.
     */
    protected long getMaxPageLength(Configuration conf) {
        long defaultValue = CrawlerConstants.DEFAULT_MAX_PAGE_LENGTH;
        return (conf == null || conf.getType() != Configuration.Type.LONG) ? defaultValue :
            conf.getLong() < 0 ? defaultValue : conf.getLong();
    }

    /**
     * A known_ setting takes precedence over the plain one and is passed with true. The plain
     * setting is read only when the known_ one is missing or has a null string. With no crawl
     * space configurations at all, an empty CommonMetadata is returned.
     */
    protected CommonMetadata buildCommon(SpaceConfiguration config) throws CrawlerConfigurationException {
        CommonMetadata common = new CommonMetadata();
        Map cfgms = config.getCrawlSpaceConfigurations();
        if (cfgms != null) {
            Configuration cfgm = (Configuration) cfgms.get("es:known_charset");
            if (cfgm != null && cfgm.getString() != null) {
                common.setCharset(cfgm.getString(), true);
            }
            else {
                cfgm = (Configuration) cfgms.get("es:charset");
                if (cfgm != null && cfgm.getString() != null) {
                    common.setCharset(cfgm.getString(), false);
                }
            }
            cfgm = (Configuration) cfgms.get("es:known_language");
            if (cfgm != null && cfgm.getString() != null) {
                common.setLanguage(cfgm.getString(), true);
            }
            else {
                cfgm = (Configuration) cfgms.get("es:language");
                if (cfgm != null && cfgm.getString() != null) {
                    common.setLanguage(cfgm.getString(), false);
                }
            }
        }
        return common;
    }

    public void run() {

        tracer.entering(className, "run", new Object[] { crawlspaceId, mode });

        // Cleared only when a DocumentQueueInsertException escapes the crawl, so the finally block
        // does not flush a queue whose insert just failed.
        boolean isFlushable = true;

        // Collection ID setup
        AdapterHelper.setCollectionId(collectionControl.getColId());

        // Acquire the thread.
        thread = Thread.currentThread();
        // The thread name is extended with collection, crawler and space ids for the length of the
        // crawl, and restored at the very end of run.
        String oldThreadName = thread.getName();
        thread.setName(oldThreadName + " - " +
            "crawler [" +
            "col:" + collectionControl.getColId() +
            "][crw:" + crawlerName + "(" + crawlerId + ")" +
            "][csp:" + crawlspaceName + "(" + crawlspaceId + ")" +
            "]");

        // Initializes the max last-modified timestamp.
        maxLastModified = prevMaxLastModified;

        // Update the force crawled time
        if (this.mode.equals(CrawlMode.FORCE)) {
            // Recorded before the crawl starts, so the new value goes into every item hash of this
            // run and is saved in the session.
            this.lastForceCrawled = System.currentTimeMillis();
        }

        // The monitor starts with true only when the previous session found all documents up to
        // date and the configuration is unchanged; a stored hash of 0 is treated like a match. For
        // example, with prevConfigHash 7 and configHash 9 it starts with false.
        if (wasAllDocumentUpToDate && (prevConfigHash == 0 || prevConfigHash == configHash)) {
            monitor.start(mode, true);
        }
        else {
            monitor.start(mode, false);
        }

        // Save old context classloader.
        ClassLoader oldCtxLoader = thread.getContextClassLoader();

        // Initialize variables which are released at the end.
        Adapter adapter = null;
        // adapter and space stay null until they are created, so the finally block closes only
        // what was actually opened.
        Space space = null;

        // Session fields are set before session.start, so the started session already holds this
        // run's status, hash and force-crawl time.
        try {
            // Initialize.
            session.setStatus(monitor.getStatus().toString());
            session.setConfigHash(configHash);
            session.setOptionalData(new byte[] {});
            session.setLastForceCrawled(lastForceCrawled);
            session.start(mode.toString());

            // fieldMap and common must exist before any document is sent. A configuration error
            // here goes to the CrawlerConfigurationException handler.
            fieldMap = new FieldMap(config);
            common = buildCommon(config);

            // Set new context classloader.
            thread.setContextClassLoader(loader);

            // Create adapter.
            CrawlerConfiguration crawlerConfig = config.getCrawler();
            CrawlerType ct = crawlerConfig.getType();
            // The adapter is created through the crawler type's name and the crawler's class
            // loader, which was also set as context class loader just above.
            adapter = collectionControl.getAdapterService().newAdapter(ct.getName(), loader);
            normalizer = adapter.createURINormalizer();
            // The normalizer is never left null; an adapter without one gets
            // CollectionControl.EMPTY_NORMALIZER.
            normalizer = normalizer == null ? CollectionControl.EMPTY_NORMALIZER : normalizer;

            // Open resource.
            space = collectionControl.getResourceMgr().openResource(config, adapter.getRootSpace());

            // Initialize the CrawlerPlugin.
            initializeCrawlerPlugin(crawlerConfig);

            // Create a query.
            ContentQuery query = space.createContentQuery();
            // Every field named in the field map is requested from the repository, so sent
            // documents can carry those fields.
            for (String value : fieldMap.getNames()) {
                query.addField(fieldMap.getFieldDefinition(value));
            }

            // If this is a quick crawling, set max last modified timestamp.
            if (mode == CrawlMode.QUICK) {
                // Only QUICK mode passes the previous session's newest timestamp to the query;
                // other modes query without it.
                query.setMaxLastModified(prevMaxLastModified);
            }

            // Execute
            ContentSet set = query.execute();

            // Open MetadataStore.
            store = collectionControl.getMetadataManager().getMetadataStore(config.getID());

            // Add a context of the root container.
            StoreContext context = store.getDefaultContext();
            // The root context wraps the top-level result set and is the first one the broker
            // hands back.
            context.set(set);
            broaker.add(context);

            // Get a context from the broker.
            // Process it.
            // Destroys it.
            while (!Thread.currentThread().isInterrupted() && ((context = broaker.next()) != null)) {
                set = context.get();
                context.setMode(mode);
                try {
                    fetchContext(context, set);
                }
                finally {
                    // The set is closed even when fetchContext throws, before the exception
                    // reaches run's handlers.
                    set.close();
                }
                // broker.exit may return several finished contexts or null; exitContexts handles
                // both cases.
                exitContexts(broaker.exit(context));
            }

            // Totals are saved only when no interrupt is pending, so a cancelled crawl leaves the
            // previous document count and timestamp in place.
            boolean convRst = !thread.isInterrupted();

            if (convRst) {
                // Completed without interruption: record the totals of this session.
                monitor.comp();
                // The monitor's total time is subtracted from the newest timestamp, and the larger
                // of the result and the previous value is stored. Example: previous 5000, newest
                // 9000, total 1000 gives 8000; with newest 5500 the result is 4500, so 5000 is
                // kept.
                maxLastModified -= monitor.getTotalTime();
                session.setNumOfTotalDoc(monitor.getNumberOfTotalRecords());
                session.setMaxLastModified(prevMaxLastModified > maxLastModified ?
                    prevMaxLastModified : maxLastModified);

                CrawlerMigrationUtil.dropR1CrawlSpace(config, crawlspaceId, collectionControl.getWriter());
            }

            if (taskTracer.isLoggable(Level.FINER)) {
                taskTracer.finer("Exiting " + (convRst ? "Completed" : "Interrupted"));
            }
            // Thread.interrupted() also clears the thread's interrupt status, and the completion
            // message is logged only when no interrupt was pending.
            if (taskAudit.isLoggable(Level.INFO) && !Thread.interrupted()) {
                Message msg = new Message("C3015I.CRWL_GEN_COMPLETE_SPACE_INFO", config.getCrawler().getName(),
                        config.getName());
                taskAudit.log(Level.INFO, msg);
            }
        }
        catch (InterruptedException e) {
            taskTracer.log(Level.FINE, "Configuration error.", e);
        }
        catch (CrawlerConfigurationException e) {
            // We should ignore an interrupt exception for dropping
            // the error.
            Throwable t = e.getCause();
            // A cause of InterruptedException, such as one from the interrupt sent by cancelTask,
            // is only traced. Any other cause marks the monitor fatal and is logged. The handlers
            // below follow the same rule.
            if (t != null && t instanceof InterruptedException) {
                taskTracer.log(Level.FINE, "Configuration error.", e);
            }
            else {
                monitor.fatal(e);
                logger.log(e);
                taskTracer.log(Level.FINE, "Configuration error.", e);
            }
        }
        catch (AdapterException e) {
            // We should ignore an interrupt exception for dropping
            // the error.
            Throwable t = e.getCause();
            if (t != null && t instanceof InterruptedException) {
                taskTracer.log(Level.FINE, "An unexpected crawler-adapter exception was thrown.", e);
            }
            else {
                monitor.fatal(e);
                logger.log(e);
                taskTracer.log(Level.FINE, "An unexpected crawler-adapter exception was thrown.", e);
            }
        }
        catch (UserPluginException e) {
            // We should ignore an interrupt exception for dropping
            // the error.
            Throwable t = e.getCause();
            if (t != null && t instanceof InterruptedException) {
                taskTracer.log(Level.FINE, "Configuration error.", e);
            }
            else {
                monitor.fatal(e);
                logger.log(e);
                taskTracer.log(Level.FINE, "Configuration error.", e);
            }
        }
        catch (MetadataStoreException e) {
            // We should ignore an interrupt exception for dropping
            // the error.
            Throwable t = e.getCause();
            if (t != null && t instanceof InterruptedException) {
                taskTracer.log(Level.FINE, "An unexpected internal error was thrown.", e);
            }
            else {
                monitor.fatal(e);
                logger.log(Level.SEVERE, new Message(e));
                taskTracer.log(Level.FINE, "An unexpected internal error was thrown.", e);
            }
        }
        catch (DocumentQueueInsertException e) {
            // Recorded before the cause check, so an insert failure skips the flush even when it
            // came from an interrupt.
            isFlushable = false;

            // We should ignore an interrupt exception for dropping
            // the error.
            Throwable t = e.getCause();
            if (t != null && t instanceof InterruptedException) {
                taskTracer.log(Level.FINE, "Document queue may have an error.", e);
            }
            else {
                monitor.fatal(e);
                logger.log(e);
                taskTracer.log(Level.FINE, "Document queue may have an error.", e);
            }
        }
        catch (Throwable e) {
            // We should ignore an interrupt exception for dropping
            // the error.
            Throwable t = e.getCause();
            if (t != null && t instanceof InterruptedException) {
                taskTracer.log(Level.FINE, "An unexpected exception was thrown.", e);
            }
            else {
                ExtendedException wrapped = new ExtendedException(
                        new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION"), e);
                logger.log(Level.SEVERE, wrapped);
                monitor.fatal(wrapped);
                taskTracer.log(Level.FINE, "An unexpected exception was thrown.", e);
            }
        }
        finally {
            // Cleanup order: flush the document queue, close the resource, the adapter and the
            // metadata store, then terminate the plugin. An exception in any of these steps skips
            // the remaining ones and reaches the outer catch below.
            try {
                try {
                    // If inserting into the document queue failed,
                    // the document queue is not flushed.
                    if (isFlushable) {
                        // Flush the document queue.
                        collectionControl.flushDocument();
                    }
                }
                catch (DocumentQueueInsertException e) {
                    // We should ignore an interrupt exception for dropping
                    // the error.
                    Throwable t = e.getCause();
                    if (t != null && t instanceof InterruptedException) {
                        taskTracer.log(Level.FINE, "Document queue may have an error.", e);
                    }
                    else {
                        ExtendedException wrapped = new ExtendedException(
                                new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION"), e);
                        logger.log(Level.SEVERE, wrapped);
                        monitor.fatal(wrapped);
                        taskTracer.log(Level.FINE, "Document queue may have an error.", wrapped);
                    }
                }
                catch (Throwable e) {
                    // We should ignore an interrupt exception for dropping
                    // the error.
                    Throwable t = e.getCause();
                    if (t != null && t instanceof InterruptedException) {
                        taskTracer.log(Level.FINE, "An unexpected exception was thrown.", e);
                    }
                    else {
                        ExtendedException wrapped = new ExtendedException(
                                new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION"), e);
                        logger.log(Level.SEVERE, wrapped);
                        monitor.fatal(wrapped);
                        taskTracer.log(Level.FINE, "An unexpected exception was thrown.", e);
                    }
                }
                // space was opened through the resource manager, so it is returned through the
                // same manager rather than closed directly.
                if (space != null) {
                    collectionControl.getResourceMgr().closeResource(space);
                }
                // An adapter close failure is wrapped, logged at FINE and marked fatal on the
                // monitor, and the remaining cleanup still runs.
                if (adapter != null) {
                    try {
                        adapter.close();
                    }
                    catch (AdapterException e) {
                        ExtendedException wrapped = new ExtendedException(
                                new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION"), e);
                        logger.log(Level.FINE, wrapped);
                        monitor.fatal(wrapped);
                        taskTracer.log(Level.FINE, "An unexpected exception was thrown in crawler-adapter termination.",
                                e);
                    }
                }
                // Close the metadata store.
                if (store != null) {
                    // store is cleared after closing, so the field never refers to a closed store.
                    store.close();
                    store = null;
                }
                // Terminalize the CrawlerPlugin.
                terminalizeCrawlerPlugin();
            }
            catch (Throwable e) {
                // Reached when a close step or plugin termination throws; the crawl is marked
                // fatal, and the inner finally still restores the class loader and saves the
                // session.
                ExtendedException wrapped = new ExtendedException(
                        new Message("C3524E.CRWL_ADP_UNKNOWN_EXTERNAL_EXCEPTION"), e);
                logger.log(Level.FINE, wrapped);
                monitor.fatal(wrapped);
                taskTracer.log(Level.FINE, "An unexpected exception was thrown in termination.", e);
            }
            finally {
                // restores context classloader.
                thread.setContextClassLoader(oldCtxLoader);
                // Set the finished mode
                monitor.end();

                // monitor.end runs first, so the status written here is the final one. The
                // counters are saved and the session closed even when the crawl failed or was
                // cancelled.
                try {
                    session.setStatus(monitor.getStatus().toString());
                    session.setNumOfCrawledDoc(monitor.getNumberOfCrawledRecords());
                    session.setNumOfUpdatedDoc(monitor.getNumberOfUpdatedRecords());
                    session.setNumOfInsertedDoc(monitor.getNumberOfInsertedRecords());
                    session.setNumOfDeletedDoc(monitor.getNumberOfDeletedRecords());
                    session.setNumOfErrorDoc(monitor.getNumberOfErrorRecords());
                    // The up-to-date flag saved here is read by the next task's constructor to
                    // decide how its monitor starts.
                    session.allDocumentsIsUpToDate(monitor.isAllDocumentsUpToDate());
                    session.close();
                }
                catch (MetadataStoreException e) {
                    monitor.fatal(e);
                    taskTracer.log(Level.FINE, "An unexpected internal error was thrown.", e);
                }
            }
            // restore thread name.
            thread.setName(oldThreadName);
        }

        tracer.exiting(className, "run");
    }

    /**
     * Exits every contexts and removes documents of the collector.
     * 
     * @param iter StoreContext iterator to exit and remove documents.
     * @throws DocumentQueueInsertException
     * @throws MetadataStoreException
     */
    protected void exitContexts(Iterator<StoreContext> iter) throws DocumentQueueInsertException, MetadataStoreException {

        taskTracer.entering(className, "exitContexts");

        // A null iterator means broker.exit returned nothing to exit. It is traced as -1 to tell
        // it apart from an exit with zero removals.
        if (iter == null) {
            taskTracer.exiting(className, "exitContexts", -1);
            return;
        }
        StoreContext context;

        int removed = 0;
        while (iter.hasNext()) {
            context = iter.next();

            // In QUICK mode documents reported as removed are not deleted from the collection; the
            // contexts are still exited.
            if (CrawlMode.QUICK != this.mode) {
                // Removes documents
                Iterator<String> itr = context.getRemovedDocumentNameIterator();
                if (itr != null) {
                    while (itr.hasNext()) {
                        // Each removed name is deleted from the collection by URI within this
                        // crawl space and counted as a deletion on the monitor.
                        collectionControl.removeDocByURI(crawlspaceId, itr.next());
                        removed++;
                        monitor.deleted();
                    }
                }
            }

            // exit runs under the lock, so cancelTask cannot interrupt while the context is being
            // written back.
            interruptionLock.lock();
            try {
                context.exit();
            }
            finally {
                interruptionLock.unlock();
            }
        }

        taskTracer.exiting(className, "exitContexts", removed);
    }

    /**
     * Process one Container by one.
     * Generate Containers or actual Contents, etc. from a Container, which was
     * fed to this method.
     * 
     * @param context StoreContext to fetch
     * @param container Container Elements of the Container which was fetched by a
     *            connector
     * @throws AdapterException
     * @throws MetadataStoreException
     * @throws DocumentQueueInsertException
     * @throws InterruptedException
     */
    protected void fetchContext(StoreContext context, ContentSet container) throws AdapterException,
            MetadataStoreException, DocumentQueueInsertException, InterruptedException {

        taskTracer.entering(className, "fetchContext");

        if (taskTracer.isLoggable(Level.FINEST)) {
            taskTracer.finest("Process the context. id=" + context.getId());
        }

        // Each context entered here is exited later: broker contexts through exitContexts, and
        // archive contexts in handleArchive's finally block.
        context.enter();

        ContentSet subContainer;
        Content content;
        StoreContext subContext;
        String uri;
        boolean noReturnCode;
        long mtime;
        long hash;
        long urihash;
        Long exHash;
        int count;
        // exResult keeps its value across items but is read only when noReturnCode is false, which
        // means it was just set for the current item.
        Integer exResult = null;
        boolean subContainerProcessed = false;

        // The interrupt check comes before container.next(), so a cancelled crawl stops without
        // advancing to the next item.
        while (!Thread.currentThread().isInterrupted() && container.next()) {

            if (interval > 0) {
                // An interrupt during the sleep throws InterruptedException, which leaves this
                // method and ends the crawl through run's handler.
                Thread.sleep(interval);
            }

            uri = container.getURI();
            mtime = container.getLastModified();
            // The hash includes the configuration checksum, so a configuration
            // change causes all the documents to be re-fetched.
            hash = container.getHash() + mtime + configHash + lastForceCrawled;

            // Stored hashes are keyed by a 64-bit hash of the URI. Example of the content hash:
            // item hash 100, mtime 2000, configHash 5 and lastForceCrawled 0 give 2105. If any
            // part changes, the sum usually changes, and the item is processed again.
            urihash = HashUtil.hashCode64(uri);
            exHash = context.getHash(urihash);
            noReturnCode = true;
            subContainerProcessed = false;

            // No stored hash means the item is new and is counted as inserted. A different stored
            // hash means it changed and is counted as updated. An equal hash skips fetching and
            // counts the item and its descendants as unchanged.
            if (exHash == null || hash != exHash.longValue()) {
                // Document was updated, so we must process it.

                try {
                    content = container.getContent();
                    try {
                        // An archive is crawled at once through handleArchive instead of being
                        // queued on the broker, and it is closed even if that crawl fails.
                        ArchiveContentSet archiveSet = ArchiveContentSet.getArchiveContentSet(uri, content);
                        if (archiveSet != null) {
                            try {
                                handleArchive(archiveSet, context, hash, urihash, uri);
                            }
                            finally {
                                archiveSet.close();
                            }
                            subContainerProcessed = true;
                        }
                        else {
                            // Sub contents are not crawled here. They become a new context on the
                            // broker, which run picks up in a later pass.
                            if (content.hasSubContents()) {
                                // Create a sub container from the content.
                                subContainer = content.getSubContents();
                                // Add the sub container to sub context.
                                subContext = context.subContext(urihash, hash, uri);
                                // The sub context is stored under this item's URI hash and content
                                // hash, tying its children to this item.
                                subContext.set(subContainer);
                                broaker.add(subContext);

                                if (taskTracer.isLoggable(Level.FINEST)) {
                                    taskTracer.finest("Added sub context. id=" + subContext.getId() + " uri=" + uri +
                                        " urihash" + urihash);
                                }

                                subContainerProcessed = true;
                            }

                            // In some case, the connector generates the containers
                            // only.
                            // We must ignore the content in this case.
                            if (content.isActualContent()) {

                                // If we can handle it, send the document.
                                try {
                                    // Without a plugin the adapter's content is sent as it is;
                                    // with one, the plugin's rebuilt content is sent instead.
                                    if (crawlerPlugin == null) {
                                        collectionControl.sendDocument(crawlspaceId, uri, common, fieldMap, content,
                                                maxPageLength);
                                    }
                                    else {
                                        Content newContent = processDocumentInCrawlerPlugin(uri, content, fieldMap,
                                                common);
                                        // The plugin path currently sends the same common metadata
                                        // as the direct path; overriding
                                        // getNewCommonMetadataAfterPlugin can change it.
                                        CommonMetadata newCommon = getNewCommonMetadataAfterPlugin(newContent);
                                        collectionControl.sendDocument(crawlspaceId, uri, newCommon, fieldMap,
                                                newContent, maxPageLength);
                                    }
                                    // Increment the counter for monitoring.
                                    boolean isInserted = (exHash == null);
                                    // Whether this counts as an insert or an update depends only
                                    // on whether a stored hash existed for the URI.
                                    if (isInserted) {
                                        monitor.inserted();
                                    }
                                    else {
                                        monitor.updated();
                                    }
                                    if (taskTracer.isLoggable(Level.FINEST)) {
                                        taskTracer.finest((isInserted ? "Inserted: " : "Updated: ") + uri);
                                    }
                                }
                                catch (DocumentQueueInsertException dqiExp) {
                                    // set RC 601 unconditionally.
                                    content.setReturnCode(Content.RETURNCODE_INGEST_ERROR);

                                    // Only an ingest failure is absorbed as a per-document error.
                                    // A failure from any other cause, or an ingest failure caused
                                    // by an interrupt, is rethrown and ends the crawl, which then
                                    // skips the final flush.
                                    Throwable t = dqiExp.getCause();
                                    if (t == null || !(t instanceof IngestException)) {
                                        throw dqiExp;
                                    }

                                    // If the interruption raises during ingesting.
                                    t = t.getCause();
                                    if (t != null && t instanceof InterruptedException) {
                                        throw dqiExp;
                                    }

                                    // The document is counted as an error, and its error code is
                                    // stored under the lock so the crawl goes on to the next item.
                                    monitor.error();

                                    interruptionLock.lock();
                                    try {
                                        context.upsertError(urihash, CrawlerConstants.ERROR_DOC_INGEST_FAILURE, false, uri);
                                    }
                                    finally {
                                        interruptionLock.unlock();
                                    }
                                    logger.log(dqiExp);
                                    taskTracer.log(Level.FINE, "Document queue may have an error.", dqiExp);
                                }
                                catch (DocumentStreamCreateException dsoExp) {
                                    // just warning
                                    monitor.error();

                                    interruptionLock.lock();
                                    try {
                                        // A stream creation failure is recorded with error code
                                        // 500 and only traced, so the crawl continues.
                                        context.upsertError(urihash, 500, false, uri);
                                    }
                                    finally {
                                        interruptionLock.unlock();
                                    }

                                    taskTracer.log(Level.FINE,
                                            "Cannot create streamed document for the document id " + uri, dsoExp);
                                }
                            }
                        }
                        // Update mtime
                        maxLastModified = (maxLastModified > mtime) ? maxLastModified : mtime;
                    }
                    finally {
                        // If the resp code is 200 and the length is greater than
                        // specified maxPageLength,
                        // should overwrite 206 to the resp code.
                        overwriteReturnCode(content);
                        // The code stored for the item is read after overwriteReturnCode, so a
                        // document over the length limit is recorded as partial content. The
                        // content is closed on every path, including exceptions.
                        exResult = content.getReturnCode();
                        noReturnCode = (exResult == null);
                        content.close();
                    }
                }
                catch (ItemNotFoundException infExp) {
                    // A missing item is counted and stored as an error. With no return code
                    // captured, the upsert below also stores its hash.
                    monitor.error();
                    interruptionLock.lock();
                    try {
                        context.upsertError(urihash, CrawlerConstants.ERROR_DOC_NOT_FOUND, false, uri);
                    }
                    finally {
                        interruptionLock.unlock();
                    }

                    taskTracer.log(Level.FINE, "The document " + uri + " was not found.", infExp);
                }
            }
            else {
                // Document is unchanged; count it with its descendants.
                count = context.countChildren(urihash);
                // The unchanged count covers the item and its stored descendants, and is at least
                // 1. For example, a folder with 3 stored descendants adds 3, and a leaf with none
                // adds 1.
                monitor.unchanged(count > 0 ? count : 1);
                if (taskTracer.isLoggable(Level.FINEST)) {
                    taskTracer.finest("Unchanged: " + uri + " # of descendant: " + count);
                }
            }

            // The hash is stored for every already known item, and for a new item only when no sub
            // context or archive was made for it, since subContext already registers that URI.
            // When a return code was captured, it is stored with the hash.
            interruptionLock.lock();
            try {
                // Store the document's hash code.
                if (exHash != null || !subContainerProcessed) {
                    if (noReturnCode) {
                        context.upsert(urihash, hash, uri);
                    }
                    else {
                        context.upsert(urihash, exResult.intValue(), hash, uri);
                    }
                }
            }
            finally {
                interruptionLock.unlock();
            }
        }

        // true here means the loop stopped because of an interrupt rather than because the set ran
        // out.
        boolean convRst = Thread.currentThread().isInterrupted();

        taskTracer.exiting(className, "fetchContext", convRst);
    }

    /**
     * Crawls an archive's entries at once as a sub context of the archive item, using the same
     * fetchContext logic as any other set.
     */
    private void handleArchive(ArchiveContentSet subSet, StoreContext context, long hash, long urihash, String uri)
            throws MetadataStoreException, DocumentQueueInsertException, InterruptedException {

        if (taskTracer.isLoggable(Level.FINER)) {
            taskTracer.entering(className, "handleArchive", uri);
        }
        StoreContext sub;
        if (subSet != null) {
            sub = context.subContext(urihash, hash, uri);
            try {
                // Entries of nested archives are not processed.
                if (!uri.contains("ArchiveEntry=")) {
                    // Interrupts, store failures and queue failures from the nested crawl
                    // propagate to the caller. Only AdapterException is absorbed below.
                    fetchContext(sub, subSet);
                }
            }
            catch (AdapterException aExp) {
                // An exception while processing the archive entries is traced
                // and the crawl keeps going on.
                taskTracer.log(Level.FINE,
                        "An exception was thrown while processing the archive entries for the document " + uri, aExp);
            }
            finally {
                // The sub context is always exited here, so exitContexts never sees archive
                // contexts.
                sub.exit();
            }
        }
        if (taskTracer.isLoggable(Level.FINER)) {
            taskTracer.exiting(className, "handleArchive");
        }
    }

    /**
     * Looks up the plugin class name and class path among the crawler configurations. With both
     * present and non-empty, it loads the plugin through the plugin manager and calls init.
     * Otherwise crawlerPlugin stays null and documents are sent without it.
     */
    protected void initializeCrawlerPlugin(CrawlerConfiguration crawlerConfig) throws UserPluginException {

        Map<String, Configuration> configurations;
        configurations = crawlerConfig.getConfigurations();
        Iterator<Map.Entry<String, Configuration>> iterator;
        iterator = configurations.entrySet().iterator();

        String pluginClassName = null;
        String pluginClasspath = null;
        while (iterator.hasNext()) {
            Map.Entry<String, Configuration> entry;
            entry = iterator.next();
            String key = entry.getKey();
            // Keys are compared exactly; when a key appears more than once, the entry seen last
            // wins.
            if (key.equals("es:crawler_plugin")) {
                pluginClassName = entry.getValue().getString();
            }
            else if (key.equals("es:crawler_plugin_classpath")) {
                pluginClasspath = entry.getValue().getString();
            }
        }

        // Check the values.
        if (pluginClassName == null || pluginClasspath == null || pluginClassName.length() == 0 ||
            pluginClasspath.length() == 0) {
            return;
        }

        // The plugin manager returns the instance used for every document in this crawl; it is
        // released in terminalizeCrawlerPlugin.
        crawlerPlugin = (CrawlerPlugin) collectionControl.getPluginManager().setClassInfo(pluginClassName,
                pluginClasspath);

        // Initialize the user plug-in.
        try {
            // An init failure is wrapped in UserPluginException with the class name. run marks
            // that fatal, and its finally block still tries to terminate the plugin.
            crawlerPlugin.init();
        }
        catch (CrawlerPluginException e) {
            Message m = new Message("C3533E.CRWL_PLUGIN_FAILED_INIT_CALL");
            m.addArgument(pluginClassName);
            throw new UserPluginException(m, e);
        }
    }

    /**
     * The plugin is cleared only after term succeeds. If term throws, the wrapped
     * UserPluginException reaches run's cleanup handler with crawlerPlugin still set.
     */
    protected void terminalizeCrawlerPlugin() throws UserPluginException {

        if (crawlerPlugin != null) {
            try {
                crawlerPlugin.term();
            }
            catch (CrawlerPluginException e) {
                Message m = new Message("C3535E.CRWL_PLUGIN_FAILED_TERM_CALL");
                m.addArgument(crawlerPlugin.getClass().getName());
                throw new UserPluginException(m, e);
            }
            crawlerPlugin = null;
        }
    }

    /**
     * Turns the adapter content and field map into CrawledData, lets the plugin update it, updates
     * the shared field map from the result, and builds new content. The new content gets the
     * plugin's fields plus the original ACL and date.
     */
    protected Content processDocumentInCrawlerPlugin(String uri, Content content, FieldMap fieldMap,
            CommonMetadata commonInfo) throws AdapterException {

        try {
            // Adds the original field information of content
            CrawledData oldData = CrawledDataFactory.toCrawledData(uri, content, fieldMap, commonInfo);

            // Calls Plug-in DocumentUpdate
            CrawledData data = crawlerPlugin.updateDocument(oldData);

            // Received REVISED Crawled data.
            fieldMap.update(data);
            // Build the content.
            SimpleContent newContent = SimpleBuilder.newContent();
            // Each metadata entry becomes a typed field under its native name. Types not listed in
            // the switch are left out.
            for (Metadata next : data.getMetadataList()) {
                Metadata.MetadataType type = next.getMetadataType();
                switch (type) {
                case BOOLEAN:
                    newContent.addField(next.getNativeName(), next.getBoolean());
                    break;
                case LONG:
                    newContent.addField(next.getNativeName(), next.getLong());
                    break;
                case DOUBLE:
                    newContent.addField(next.getNativeName(), next.getDouble());
                    break;
                case DATE:
                    newContent.addField(next.getNativeName(), next.getDate());
                    break;
                case STRING:
                case READER:
                    // READER values are added through getString, the same as STRING values.
                    newContent.addField(next.getNativeName(), next.getString());
                    break;
                }
            }

            newContent.setAcl(content.getAcl());
            newContent.setDate(content.getDate());

            return newContent;
        }
        catch (CrawlerPluginException e1) {

            // A plugin failure is wrapped as AdapterException, so it ends the crawl and goes
            // through run's AdapterException handler.
            Message m = new Message("C3534E.CRWL_PLUGIN_FAILED_UPDATEDOC_CALL");
            m.addArgument(crawlerPlugin.getClass().getName());

            // Wrapping with adapter exception, the exception being thrown from the plug-in
            throw new AdapterException(m, e1);
        }
    }

    /**
     * Hook for the plugin path; this implementation ignores the content and returns the task's
     * common metadata.
     */
    protected CommonMetadata getNewCommonMetadataAfterPlugin(Content content) throws AdapterException {
        // The common metadata is kept as it is.
        return this.common;
    }

    /**
     * Only an OK code can change. Example: with maxPageLength 1000, an OK body of 1500 becomes
     * partial content, while 900 stays OK. A missing body counts as length 0 and never triggers
     * it.
     */
    protected void overwriteReturnCode(Content content) throws AdapterException {
        if (content.getReturnCode() == Content.RETURNCODE_OK) {
            long contentLength = 0;

            ContentBody body = content.getBody();
            if (body != null) {
                contentLength = body.getLength();
            }

            if (maxPageLength < contentLength) {
                content.setReturnCode(Content.RETURNCODE_PARTIAL_CONTENT);
            }
        }
    }

    /**
     * Interrupts the running thread if the task is running.
     */
    public void cancelTask() {
        // Interrupts only a live thread, under the same fair lock as the crawl thread's store
        // writes, so the interrupt waits for any write in progress. A thread that started and has
        // already finished gets nothing.
        if (thread != null && thread.isAlive()) {
            interruptionLock.lock();
            try {
                // Interrupt the thread if the thread is not yet
                // finished.
                if (thread.isAlive()) {
                    thread.interrupt();
                }
            }
            finally {
                // Stop the monitor.
                try {
                    // monitor.stop failures are ignored so that the lock is always released.
                    monitor.stop();
                }
                catch (Throwable exp) {
                    // Ignore the exception here
                }
                interruptionLock.unlock();
            }
        }
        else if (thread == null) {
            // did not start
            monitor.cancel();
        }
    }

    //////////////////////////////////////////////////////////////////////////
    // Following methods are not permitted to the MainTask.
    //////////////////////////////////////////////////////////////////////////

    /**
     * Because MainTask can't have subTasks.
     */
    public void addSubTask(CrawlTask task) {
    }

    /**
     * @see com.ibm.es.nuvo.crawler.runtime.CrawlTask#getIntenrnalStatus()
     */
    public List<String> getIntenrnalStatus() {
        // Always returns a single "Not supported" entry.
        List<String> l = new ArrayList<String>();
        l.add("Not supported");
        return l;
    }
}
