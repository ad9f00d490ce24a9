package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.IndexDescriptorProperties;
import com.ibm.es.nuvo.tokenizer.IndexableDocument;
import com.ibm.es.nuvo.tokenizer.PostTokenizeAnalyzer;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.search.Similarity;

/**
 * An instance of <code>AnchorTextIndexer</code> manages the anchor text store
 * of a collection and, asynchronously, writes the rebuilt anchor text of
 * targets back into the documents of a Lucene
 * {@link org.apache.lucene.index.IndexWriter IndexWriter}.
 *
 * Updates and deletions of anchor text only change the anchor text store;
 * the affected targets are then brought up to date in the document index by
 * {@link #doAsyncProcessing(IndexWriter, long, TimeUnit) doAsyncProcessing},
 * which processes them in batches until its time window expires.
 *
 * The anchor text index is kept separate from the document index (i.e. the
 * one that holds the documents with the fields). The document index remains
 * because the anchor text has to be inserted into the document at some point.
 *
 */
public class AnchorTextIndexer
    implements AnchorTextStore {

    /**
     * Copyright Statement.
     */
    private static final String copyright =
        "Example Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

    /**
     * When false, any call to
     * {@link #doAsyncProcessing(IndexWriter, long, TimeUnit) doAsyncProcessing}
     * returns without processing any targets.
     *
     * Set by default.
     */
    private static boolean asynchronousProcessingEnabled = true;

    /**
     * Null until init runs. Every store call below depends on init having completed in the
     * constructor.
     */
    private AnchorTextStore2 store; // the anchor text store
    private final String collectionID; // the collection for information elements
    private PostTokenizeAnalyzer analyzer;

    /**
     * Counts the documents rewritten during the current doAsyncProcessing call. It is reset at the
     * start of each call and logged in its finally block.
     */
    private int asyncCumulativeCount;

    private AnchorTextConfiguration anchorTextConfiguration =
        new AnchorTextConfiguration();

    /**
     * Serialises the store-changing operations (referrer update, URL delete, crawl space removal)
     * against each other. Neither sync nor the asynchronous rebuild takes this lock.
     */
    private Object putDeleteMutex = new Object();

    /**
     * Maximum number of targets to prepare for rebuilding anchor text
     * for each call of <code>getTargetsNeedingRebuild</code> on the store.
     */
    private static final int ASYNC_BATCH_SIZE = 10;

    /**
     * Indicates if the shutdown method has been called (and thus the store
     * closed).
     */
    private boolean shutdownCalled;



    /**
     * Constructor: initialises an indexer to build an index within
     * a given path.
     *
     * @param id              a string identifying the collection that
     *                          the indexer will manage
     * @param path            the directory of the anchor text store
     */
    public AnchorTextIndexer(String id, String path)
                      throws AnchorTextException
    {
        // Assigned before init so that an InitException can name the collection.
        collectionID = id;
        try
        {
            // This constructor keeps the default configuration from the field initialiser and
            // leaves analyzer null.
            this.init(new File(path), StoreType.Index, ProcessModel.Integrated);
        }
        catch(Exception exception)
        {
            throw new AnchorTextException.InitException(exception, collectionID);
        }
    }

    public AnchorTextIndexer(String id, PostTokenizeAnalyzer analyzer)
                      throws AnchorTextException
    {

        collectionID = id;
        this.analyzer = analyzer;
        try
        {
            CollectionConfiguration collectionConfig =
                 ConfigurationManager.getConfigurationManager().getCollection(collectionID);

            IndexDescriptor indexDescriptor =
                collectionConfig.getIndexDescriptorFor(IndexDescriptor.IndexType.Anchor);
            IndexDescriptorProperties iprop = indexDescriptor.getProperties();

            // configure anchor text

            AnchorTextConfiguration ATC = new AnchorTextConfiguration();
            // Each tuning value is taken from the anchor index descriptor's properties and handed
            // over as returned.
            ATC.setLuceneMaxBufferSizeInMB(iprop.get("BufferSize"));
            ATC.setLuceneMaxFieldLength(iprop.get("MaxFieldLength"));
            ATC.setLuceneMaxNumberOfBufferedDocuments(iprop.get("MaxBufferedDocs"));
            String maxMergeDocs = "MaxMergeDocs";
            if (maxMergeDocs != null)
                ATC.setLuceneMaxMergeDocs(iprop.get(maxMergeDocs));
            ATC.setMaxNumberOfInLinksPerURL(iprop.get("MaxNumberOfInLinksPerURL"));
            ATC.setMaxNumberOfOutLinksPerURL(iprop.get("MaxNumberOfOutLinksPerURL"));
            ATC.setMaxNumberOfUnflushedWrites(iprop.get("MaxNumberOfUnflushedWrites"));
            ATC.setLuceneMergeFactor(iprop.get("MergeFactor"));
            ATC.setLuceneUseCompoundFile(iprop.get("UseCompoundFile"));
            ATC.setRebuildBufferCapacity(iprop.get("RebuildBufferCapacity"));
            // Must run before init. The store is still null here, so only the field and the
            // ReferrerAnchorText limit change, and init then passes this configuration to the new
            // store. The outlink limit is static, so it applies to every indexer.
            setAnchorTextConfiguration(ATC);

            String path = collectionConfig.getIndexPath(IndexDescriptor.IndexType.Anchor);

            this.init(new File(path), StoreType.Index, ProcessModel.Integrated);

        }
        catch(Exception exception)
        {
            throw new AnchorTextException.InitException(exception, collectionID);
        }
    }

    // Housekeeping activities:

    /**
     * Method to clear a store ready for reuse.
     *
     * @throws AnchorTextException error clearing the component
     */
    public void clear()
           throws AnchorTextException
    {
        // A missing store is reported like any store failure, wrapped in OperationException.
        try {
            if (store == null)
                throw new IllegalStateException("no store");
            store.clear();
        }
        catch (Exception e) {
            throw new AnchorTextException.OperationException(e, "clear", collectionID);
        }
    }


    /**
     * Method to destroy a store and all its data.
     *
     * @throws AnchorTextException error destroying the component
     */
    public void destroy()
           throws AnchorTextException
    {
        try {
            if (store == null)
                throw new IllegalStateException("no store");
            store.destroy();
        }
        catch (Exception e) {
            throw new AnchorTextException.OperationException(e, "destroy", collectionID);
        }
    }


    /**
     * Obtains the directory being used by the store.
     *
     * @return  the directory of the store.
     */
    public File getDirectory()
           throws AnchorTextException
    {
        try {
            if (store == null)
                throw new IllegalStateException("no store");
            return store.getDirectory();
        }
        catch (Exception e) {
            throw new AnchorTextException.OperationException(e, "getDirectory", collectionID);
        }
    }


    /**
     * Shuts down the store and stops any asynchronous processing in progress.
     *
     * @throws AnchorTextException
     *          error shutting down the component.
     */
    public void shutdown()
           throws AnchorTextException
    {
        try {
            if (store == null)
                throw new IllegalStateException("no store");
            // Set before store.shutdown so that running asynchronous loops stop at their next
            // check, even if shutdown then throws.
            shutdownCalled = true;
            store.shutdown();
        }
        catch (Exception e) {
            throw new AnchorTextException.OperationException(e, "shutdown", collectionID);
        }
    }


    /**
     * Obtains the ID of the collection that this indexer is managing.
     *
     * @return the string identifying the collection.
     */
    public String getCollectionID()
    {
        return collectionID;
    }



    // =========================================================================
    // Methods dealing with searching:



    /**
     * Obtains the anchor text for a given target (URL) in a particular
     * collection.
     *
     * @param target   the target to lookup
     * @return     the anchor text for the target
     *
     * @throws AnchorTextException the operation could not complete
     */
    public TargetAnchorText getTargetAnchorText( String target)
        throws AnchorTextException
    {
        TargetAnchorText targetAnchorText = null;

        // Validate the target

        String encodedTarget = AnchorTextException.checkString(
                                      "ReferrerAnchorText.collectionID",
                                      target);

        try {
            // Uses the string returned by checkString, not the raw argument.
            targetAnchorText = store.lookupTarget(encodedTarget);
        }
        catch (AnchorTextException exception) {
            throw new AnchorTextException.TargetLookupException(
                           exception,
                           encodedTarget,
                           collectionID);
        }
        return targetAnchorText;
    }


    // =========================================================================
    // Methods dealing with indexing anchor text:



    /**
     * Updates the anchor text associated with a document. Referrer anchor text
     * from a document's outlinks is added to targets having their own anchor
     * text (see {@link ReferrerAnchorText ReferrerAnchorText}).
     *
     * Only the anchor text store is changed here; the indexing of the anchor
     * text is done later asynchronously.
     *
     * @param referrerAnchorText       the anchor text to be added
     *
     * @throws AnchorTextException the update could not complete.
     */
    public void updateReferrerAnchorText(ReferrerAnchorText referrerAnchorText)
           throws AnchorTextException
    {
        ReferrerIterator referrerIterator = null;
        synchronized(putDeleteMutex) {
            try {
                // Deleting the referrer's old outlinks first makes this a replacement, so targets
                // no longer linked lose this referrer's anchor text. The delete and re-add run
                // under the lock so updates cannot interleave.
                store.deleteOutlinksForReferrer(referrerAnchorText.getReferringURL());
                referrerIterator =
                  store.lookupReferrer(referrerAnchorText.getReferringURL());
                referrerIterator.setReferringCrawlSpace(referrerAnchorText.getReferringCrawlSpace());
                TargetAnchorText [] targets = referrerAnchorText.extractAnchorText();
                // A null result counts as no targets. The old outlinks are still removed.
                int noTargets = (targets == null) ? 0 : targets.length;
                for (int si = 0 ; si < noTargets ; si++) {
                    referrerIterator.add(targets[si]);
                }
            }
            catch (AnchorTextException exception) {
                throw new AnchorTextException.UpdateReferrerException(
                                exception,
                                referrerAnchorText.getReferringURL(),
                                collectionID);
            }
            catch (RuntimeException exception) {
                // Runtime failures are printed and rethrown unchanged. The iterator is still
                // closed by the finally block.
                exception.printStackTrace();
                throw exception;
            }
            finally {
                // Null when the delete or the lookup threw before an iterator was obtained.
                if (referrerIterator != null) {
                    referrerIterator.close();
                }
            }
        }
    }


    /**
     * Deletes any anchor text references to the object identified by the
     * given URL.
     *
     * @param referringURL  the URL whose anchor text is to be deleted (not null)
     *
     * @throws AnchorTextException error removing information.
     */
    public void deleteURL(String referringURL)
           throws AnchorTextException
    {
        referringURL = AnchorTextException.checkString("URL to delete", referringURL);
        synchronized(putDeleteMutex) {
            try {
                store.deleteReferencesToURL(referringURL);
            }
            catch (AnchorTextException exception) {
                throw new AnchorTextException.DeleteInCollectionException(
                                exception,
                                referringURL,
                                collectionID);
            }
        }
    }


    /**
     * Deletes any anchor text contributed by objects identified as part of a
     * particular crawl space.
     *
     * @param crawlSpace  the crawl space to be purged of anchor text (not null)
     *
     * @throws AnchorTextException error removing information.
     */
    public void removeCrawlSpace(String crawlSpace)
           throws AnchorTextException
    {
        crawlSpace = AnchorTextException.checkString("crawl space to delete", crawlSpace);

        synchronized(putDeleteMutex) {
            try {
                store.handleCrawlSpaceRemoval(crawlSpace);
            }
            catch (AnchorTextException exception) {
                 throw new AnchorTextException.DeleteInCollectionException(
                                 exception,
                                 crawlSpace,
                                 collectionID);
            }
        }
    }


    public void sync() throws AnchorTextException {
      store.sync();
    }

    // =========================================================================
    // Asynchronous processing of anchor text:

    /**
     * Performs background processing of more targets whose anchor text needs
     * to be brought to its correct state. Processing is window-limited:
     * the caller specifies an amount of time and the method automatically
     * terminates when the window expires.
     * 
     * @param indexWriter  IndexWriter into which rebuilt documents are written;
     *                     nothing is done if <code>null</code>
     * @param time         the maximum time in which anchor text operations can be performed.
     * @param unit         unit of time measure.
     */
    public void doAsyncProcessing(final IndexWriter indexWriter, long time, TimeUnit unit)
    {

        // A null writer or the global disable flag ends the call before the counter is reset or
        // the store is synced.
        if (indexWriter == null) {
            return;
        }

        if (!asynchronousProcessingEnabled) {
            return;
        }
 
        // Absolute deadline, compared against System.currentTimeMillis() below.
        long endTime = TimeUtils.timeoutTime(time, unit);
        IndexReader indexReader = null;
        Exception savedException = null;
        asyncCumulativeCount = 0;
        try {
            // Syncs the store before targets are taken from it and before the reader is opened.
            sync();
            // The reader is opened once for the whole call. Documents this call writes through
            // indexWriter are looked up through this one view.
            indexReader = IndexReader.open(indexWriter.getDirectory());
            for(;;) {
                if (shutdownCalled)
                    break;

                // The deadline is checked only after a whole batch. At least one batch always
                // runs, even for a zero window, and a call can overrun by up to ASYNC_BATCH_SIZE
                // documents. An empty batch ends the loop.
                if (doAsyncBatch(indexWriter, indexReader)) {
                    if (System.currentTimeMillis() >= endTime)
                        break;
                }
                else
                    break;
            }
        }
        catch (IOException exception) {
            // Checked failures are saved and logged in the finally block, never thrown to the
            // caller. Runtime failures are rethrown after cleanup.
            savedException = exception;
        }
        catch (AnchorTextException exception) {
            savedException = exception;
        }
        catch (RuntimeException exception) {
            exception.printStackTrace();
            throw exception;
        }
        finally {
            // Cleanup order: report the count, sync the store, log any saved failure, then close
            // the reader. Each step runs even if the one before it failed.
            if (asyncCumulativeCount > 0) {
                (new AnchorTextMessage.BatchDoneMessage(
                   asyncCumulativeCount, collectionID)).log();
            }
            // Sync failures here are only logged, so they cannot hide the original exception.
            try{
                 sync();
            } catch(AnchorTextException ate) {
                (new AnchorTextException.AsyncProcessingException(
                                    ate,
                                    collectionID)).log();
            }
            if (savedException != null) {
                (new AnchorTextException.AsyncProcessingException(
                                    savedException,
                                    collectionID)).log();
            }
            if (indexReader != null) {
                try {
                    indexReader.close();
                }
                catch (Exception exception) {
                    (new AnchorTextException.AsyncProcessingException(
                                        exception,
                                        collectionID)).log();
                }
            }
        }
    }

    /**
     * Static, so this stops asynchronous processing for every indexer in the process.
     */
    static void disableAsynchronousProcessing()
    {
        asynchronousProcessingEnabled = false;
    }

    static void enableAsynchronousProcessing()
    {
        asynchronousProcessingEnabled = true;
    }

    /**
     * Replaces the configuration and pushes it to the store when one exists. It also resets the
     * process-wide outlink limit in ReferrerAnchorText.
     */
    void setAnchorTextConfiguration(
                                 AnchorTextConfiguration anchorTextConfiguration)
    {
        this.anchorTextConfiguration = anchorTextConfiguration;
        if (this.store!=null) {
            store.setConfiguration(this.anchorTextConfiguration);
        }
        // Use the configured max number of out links per URL in ReferrerAnchorText.
        ReferrerAnchorText.setMaximumNumberOfOutLinksPerURL(anchorTextConfiguration.getMaxNumberOfOutLinksPerURL());
    }


// =============================================================================
// Privates:


    private    boolean doAsyncBatch(IndexWriter indexWriter, IndexReader indexReader)
        throws AnchorTextException
    {
        // At most ASYNC_BATCH_SIZE targets per call.
        String targets [] = store.getTargetsNeedingRebuild(ASYNC_BATCH_SIZE);
        for (int si = 0 ; si < targets.length ; si++) {
            Exception savedException = null;
            String target = targets[si];
            try {
                // Checked before each document so shutdown takes effect mid-batch.
                if (shutdownCalled)
                    break;
                doAsyncDocument(indexWriter, indexReader, target);
            }
            catch (IOException exception) {
                // A failing document is logged and skipped, and the rest of the batch continues.
                savedException = exception;
            }
            catch (AnchorTextException exception) {
                savedException = exception;
            }
            finally {
                if (savedException != null) {
                    (new AnchorTextException.AsyncDocumentException(
                                        savedException,
                                        target,
                                        collectionID)).log();
                }
            }
        }
        // True whenever targets were returned, even if every one failed, so the caller keeps
        // looping until the store returns none or time runs out.
        return (targets.length > 0);
    }

    private void doAsyncDocument(IndexWriter indexWriter,
                                 IndexReader indexReader,
                                 String target)
            throws AnchorTextException, IOException
    {
        TermDocs termDocs = null;
        try {
            // Documents are located by the exact, untokenised "uri" term.
            termDocs = indexReader.termDocs(
                    new Term("uri", target));

            // Obtain an up-to-date version of the document:

            Document document = null;
            while (termDocs.next()) {
                if (!indexReader.isDeleted(termDocs.doc())) {
                    document = indexReader.document(termDocs.doc());
                    // A stored document loaded from the reader carries no field boosts. Copying
                    // the decoded norms back keeps these ranking fields from falling to the
                    // default when the document is rewritten. The decoded values are the one-byte
                    // approximations Lucene keeps.
                    restoreNorm("_urldepth",
                                termDocs.doc(),
                                document,
                                indexReader);
                    restoreNorm("_datedays",
                                termDocs.doc(),
                                document,
                                indexReader);
                    // Only the first live document for the URI is rewritten. termDocs stays on it,
                    // which the norm lookup below relies on.
                    break; // from while loop
                }
            }
            // Targets not present in the document index are skipped and not counted.
            if (document == null) {
                // Nothing to do.
                return;
            }

            // Switch the anchor text store into asynchronous mode:

            store.setAsync(true);

            // Obtain the current anchor text for the target:

            TargetAnchorText targetAnchorText = this.getTargetAnchorText(target);

            // Remove existing anchor text and add the new to the
            // document and load the fields (using the fresh version):

            IndexableDocument indexableDocument = null;
            try {
                // A document that cannot be loaded is skipped without logging and is not counted.
                indexableDocument = IndexableDocument.loadFromDocument(document);
            }
            catch (TokenizerException exception) {
                return;
            }
            indexableDocument.setAnchorText(targetAnchorText);
            // The decoded "_plain" norm of the same document is passed as its weight for the
            // rewrite.
            indexableDocument.writeDocument(document,
                                                   Similarity.decodeNorm(
                                                     indexReader.norms(
                                                       "_plain")[termDocs.doc()]));

            // To cope with documents being indexed before the uri has been
            // added to the document, we add the uri to the document if it is
            // not set.

                        if (document.getField("uri") == null) {
                            // Stored untokenised so the whole URI is one term, matching the Term
                            // used for lookup and for updateDocument.
                            document.add(new Field ("uri",
                                                   target,
                                                   Field.Store.YES,
                                                   Field.Index.UN_TOKENIZED));
            }

            // Add the document back into the index:

            indexWriter.updateDocument(new Term("uri", target), document, analyzer);

            // Counted only after updateDocument has returned.
            asyncCumulativeCount++;
        } finally {
            // Always reset, including on the early returns before async mode was switched on.
            store.setAsync(false);

            // A close failure is logged rather than thrown, so it cannot mask an earlier
            // exception.
            if (termDocs != null)
                try { termDocs.close(); }
             catch(Exception e) {
               (new AnchorTextException.AsyncDocumentException(
                                            e,
                                            target,
                                            collectionID)).log();
              }
        }
    }

    /**
     * Sets the boost only when the field is stored in the document. docNo must be a valid index
     * into the reader's norms for that field.
     */
    void restoreNorm(String field, int docNo, Document document, IndexReader indexReader)
      throws IOException
    {
        Field f = document.getField(field);
        if (f != null) {
            f.setBoost(
              Similarity.decodeNorm(
                indexReader.norms(field)[docNo]));
        }
    }

    // INTERNAL INITIALISATION:


    private void init(File directory, StoreType storeType, ProcessModel processModel)
           throws AnchorTextException
    {
        // Check arguments:

        if (directory == null)
            throw new AnchorTextException.InvalidArgumentValueException(
                                          "store directory",
                                          null);
        // Only the Integrated model is accepted. Standalone is rejected.
        if (processModel != ProcessModel.Integrated)
            throw new AnchorTextException.InvalidArgumentValueException(
                                          "store model",
                                          processModel);

        // Construct the store:

        if (storeType == StoreType.Database) {
            // Both constructors pass StoreType.Index, so they always build an
            // AnchorTextIndexStore.
            store = new AnchorTextDatabaseStore(directory);
        }
        else {
            store = new AnchorTextIndexStore(directory);
        }
        // The configuration must be set before store.init.
        store.setConfiguration(anchorTextConfiguration);
        store.init();
    }


// =============================================================================
// Ancilliary information, interfaces and classes:


    /**
     * Indicates how the anchor text manager is to be initialised.
     */
    public enum ProcessModel
    {
        Integrated,
        Standalone
    }


    /**
     * Indicates the underlying format of the anchor text store: as either
     * a database or using Lucene.
     */
    public enum StoreType
    {
        Index,
        Database
    }

}
