/*
 * Maintains the search index of one collection. Static helpers create empty stores; an instance
 * opens writers for the text, anchor text, cache, facet and tag stores and routes each queued
 * document through parsing into them. processDocument is the main entry: it picks delete,
 * crawlspace delete, upsert, flush or optimize from the document's type, and tells registered
 * listeners how it went. A ReadWriteGate lets per-document writes share a lock, while the
 * close-and-reopen cycles in updateIndex and shutdown take it exclusively. The text writer is
 * opened without auto-commit, so only those cycles make buffered changes durable. Flush points
 * come from a per-collection interval that doubles after each flush and is kept in a static map
 * shared by all instances.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.analytics.db.FolderTagsTable;
import com.ibm.es.nuvo.anchortext.AnchorTextException;
import com.ibm.es.nuvo.anchortext.AnchorTextIndexer;
import com.ibm.es.nuvo.anchortext.ReferrerAnchorText;
import com.ibm.es.nuvo.anchortext.TargetAnchorText;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.common.ActionContext;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.CollectionBadStateException;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.ExcludedTextsImpl;
import com.ibm.es.nuvo.configuration.ExcludedTextsManager;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.configuration.IndexDescriptorProperties;
import com.ibm.es.nuvo.consistency.CollectionConsistenceMgr;
import com.ibm.es.nuvo.dictionary.DictionaryIndex;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DeleteCrawlerDocument;
import com.ibm.es.nuvo.documentqueue.DeleteDocument;
import com.ibm.es.nuvo.documentqueue.DocumentStreamCreateException;
import com.ibm.es.nuvo.documentqueue.OptimizeIndexDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.documentqueue.UpdateIndexDocument;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexWriter;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;
import com.ibm.es.nuvo.folder.FolderManagerImpl;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.logging.audit.AuditLogger;
import com.ibm.es.nuvo.logging.audit.InvalidSequenceToUriMapException;
import com.ibm.es.nuvo.logging.audit.RecordIgnoreTextApply;
import com.ibm.es.nuvo.logging.audit.SequenceToUriMapWriter;
import com.ibm.es.nuvo.manager.ConsistencyManager;
import com.ibm.es.nuvo.manager.IndexerThread;
import com.ibm.es.nuvo.manager.TagStructureManager;
import com.ibm.es.nuvo.overlayindex.OverlayIndexWriter;
import com.ibm.es.nuvo.parser.MalformedEncodingException;
import com.ibm.es.nuvo.parser.MalformedFormatException;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserIOException;
import com.ibm.es.nuvo.parser.ParserManager;
import com.ibm.es.nuvo.parser.TextTruncatedException;
import com.ibm.es.nuvo.parser.UnsupportedFormatException;
import com.ibm.es.nuvo.search.cache.CacheWriter;
import com.ibm.es.nuvo.search.cache.CacheWriterInstantiationException;
import com.ibm.es.nuvo.search.cache.CachedDocument;
import com.ibm.es.nuvo.tokenizer.DocumentWriter;
import com.ibm.es.nuvo.tokenizer.IndexableDocument;
import com.ibm.es.nuvo.tokenizer.IndexingTokenizerPool;
import com.ibm.es.nuvo.tokenizer.PostTokenizeAnalyzer;
import com.ibm.es.nuvo.util.DocumentUtils;
import com.ibm.es.nuvo.util.ReadWriteGate;
import com.ibm.es.nuvo.util.TimeUtils;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.url.URLEncoderDecoder;
import com.ibm.ilel.facet.taxonomy.TaxonomyWriter;
import com.ibm.ilel.facet.taxonomy.lucene.LuceneTaxonomyWriter;
import com.ibm.ilel.facet.taxonomy.lucene.TaxonomyConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.Field.Index;
import org.apache.lucene.document.Field.Store;
import org.apache.lucene.index.ConcurrentMergeScheduler;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.KeepOnlyLastCommitDeletionPolicy;
import org.apache.lucene.index.SnapshotDeletionPolicy;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.FSDirectory;

/**
 * Each instance holds open writers from construction until close or shutdown, and updateIndex
 * replaces them in place. Fields such as indexWriter, cacheWriter, anchorTextIndexer and
 * indexRebuilder can therefore change or become null between calls made by different threads.
 */
@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "IS", justification = "Complex synchronization...see comment")
public class Indexer implements WriteSynchronisedIndexerOperation {

  private static final String COPYRIGHT = "Example Corp Confidential Source Materials. All Rights Reserved.";

  /**
   * Current flush interval for each collection id. It is static, so a doubled interval survives
   * the close and reopen in updateIndex and is shared by every Indexer of that collection. A
   * missing entry means the next read loads the configured minimum again.
   */
  private static Hashtable<String, Integer> CurrentFlushValues = new Hashtable<String, Integer>();

  /**
   * Returned by getOverlayIndexBuildStatus whenever overlayIndexWriter is null.
   */
  public static final float NoOverlayBuildInProgress = -1.0F;

  public static final String LogRecordFieldKey = "_logrecord";

  /**
   * Buffer size given to CacheWriter.open when the cache is created or opened; 1048576 is 1024 *
   * 1024.
   */
  private static final int DefaultCacheBufferSize = 1048576;

  /**
   * Drops the stored interval, so the collection's next flush check starts again from the
   * configured minimum. For example, after the intervals have grown 100, 200, 400, the next
   * interval is 100.
   */
  public static void resetFlushRateFor(String collectionId)
  {
      CurrentFlushValues.remove(collectionId);
  }
  
  /**
   * Text index writer. It is rebuilt on every openIndex and nulled once closeIndex has closed or
   * aborted it.
   */
  private IndexWriter indexWriter = null;

  private CacheWriter cacheWriter = null;

  /**
   * Set only while buildOverlayIndex runs. getOverlayIndexBuildStatus reads it for progress and
   * closeIndex aborts it.
   */
  private OverlayIndexWriter overlayIndexWriter = null;
  
  /**
   * Built in openIndex around KeepOnlyLastCommitDeletionPolicy and handed to the text writer.
   * Holders of the policy can snapshot the last commit so its files are not deleted while they
   * copy them.
   */
  private SnapshotDeletionPolicy snapshotDeletionPolicy;
  
  // not all collections have a tag structure
  private FolderTagsTable tagStructure = null;

  // this will be null if no audit log will be maintained
  private SequenceToUriMapWriter auditLogIdMapWriter = null;
    
  private IndexRebuilder indexRebuilder = null;
  private ParserManager parserManager;

  private CollectionConfiguration collectionConfiguration;

  /**
   * Registered listeners. Removals wait in pendingRemovalListeners and are applied only in
   * closeIndex, so a removed listener keeps getting events until the next close or reopen.
   */
  private Vector<DocumentIndexerListenerInterface> listeners;

  private Vector<DocumentIndexerListenerInterface> pendingRemovalListeners;
  
  /**
   * Lets the notify methods skip their loop cheaply. addListener sets it, and closeIndex
   * recomputes it after pending removals are applied.
   */
  private volatile boolean listenersExist = false;

  private PostTokenizeAnalyzer analyzer;

  /**
   * Reference count kept by callers through incUseCount and decUseCount; this class only stores
   * it.
   */
  private AtomicInteger useCount = new AtomicInteger(0);
  /**
   * Number of writes sent to indexWriter since it was opened. It is zeroed in openIndex and again
   * in closeIndex.
   */
  private AtomicInteger documentsWritten = new AtomicInteger(0);

  private AnchorTextIndexer anchorTextIndexer = null;

  /**
   * The document each worker thread is handling, keyed by thread name. processDocument fills and
   * clears it, and getStatus reads it.
   */
  private Hashtable<String, BaseDocument> currentDocuments = null;

  private boolean quiesceOnClose = false;

  /**
   * True once a document not taken from the cache has passed through processDocument since the
   * last close. doAnchorTextUpdates and doIndexRebuild use it to decide whether to commit pending
   * writes first.
   */
  private boolean indexWriterUsed = false;

  /**
   * Raised by incrementSweepCount and set back to zero whenever a document is processed or anchor
   * text updates run.
   */
  private volatile int sweepCount = 0;
  
  /**
   * Built from the text index properties in openIndex. It is set on the writer and also passed to
   * every DocumentWriter created for parsing.
   */
  private SpecialSimilarity similarity;

  /**
   * Both fields are set only when the text index property PutRandomSeed is "true". A non-null
   * seedDef is what makes the upsert paths add a _seed field.
   */
  private FieldDefinition seedDef;

  private Random randGen = null;

  /**
   * Folder from which newly tagged documents draw sequence ids. It stays -1 unless the tag index
   * is enabled.
   */
  private int newDocumentFolderId = -1;

  /**
   * Set once, under the exclusive lock, in shutdown. Each write path that takes the gate checks it
   * after locking, so such writes fail instead of touching closed writers.
   */
  private volatile boolean shutdownPending = false;
  
  /**
   * Facet taxonomy writer; null when the facet index is absent or disabled.
   */
  private TaxonomyWriter taxiWriter;

  private IndexerStateFSM stateFSM;

  // Use read/write gate for open and close operations.
  // Update operations obtain shared read lock while exclusive write lock
  // is needed by open and close operations.
  private ReadWriteGate gate = new ReadWriteGate();

  /**
   * Count of documents seen since the last openIndex, guarded by indexCounterLock. needToFlush
   * compares it with the hard maximum below and with the doubling interval.
   */
  private volatile int indexedDocumentCount = 0;
  private int maxIndexedDocumentCountLimit = 0;
  private Object indexCounterLock = new Object();
  private Map<String, FieldDefinition> fdMap;
  /**
   * Whether failed documents are written into the index as error documents. It comes from release
   * info Indexer/StoreErrorInIndex and defaults to true.
   */
  private boolean shouldInsertErrorDocument = true;
  /**
   * Store.YES unless the system field definition exists and is marked not returnable; the same
   * rule gives storeDate.
   */
  private Store storeURI;
  private Store storeDate;
  /**
   * True when indexWriter is a WriteSynchronisedIndexWriter. The upsert paths then skip their own
   * _seqno tagging and leave it to modifyDocument.
   */
  private boolean indexWriterWillCallbackForTagEntry = false;
  
  /**
   * Facet dump settings read from the facet descriptor. writeFacets turns on a UTF-16 dump file
   * under docFacetsDir that facetsDataOut writes to. A positive maxFacetsToInjest caps facet
   * ingestion.
   */
  private boolean writeFacets;
  private File docFacetsDir;
  private OutputStream facetsDataOut;
  private int maxFacetsToInjest;
    
  public SnapshotDeletionPolicy getSnapshotDeletionPolicy() {
    return snapshotDeletionPolicy;
  }

  /**
   * Synchronized, so concurrent state changes reach the state machine one at a time. The result is
   * whatever the machine reports for the requested transition.
   */
  public synchronized boolean setState(IndexerStateFSM.IndexerState state) {
    return stateFSM.setState(state);
  }

  public AnchorTextIndexer getAnchorTextIndexer() {
    return anchorTextIndexer;
  }

  /**
   * Static class so classes can get Indexer object if they only have collection name or collection configuration.
   * 
   * @param collectionId The collection who's indexer is required.
   * @return The <code>Indexer</code> object that represents <code>collectionId</code> collection.
   * @throws ConfigurationManagerException Problem in getting configuration for collection <code>collectionId</code>.
   * @throws IndexerException Problem creating <code>Indexer</code> instance.
   */
  public static Indexer getIndexer(String collectionId)
    throws ConfigurationManagerException, IndexerException {

    // Each call builds a new instance, and its constructor opens every writer of the collection,
    // so each caller gets independent writers that must be closed.
    return new Indexer(ConfigurationManager.getConfigurationManager().getCollection(collectionId));
  }

  /**
   * Create empty text, anchor text, cache, crawl and dictionary indexes as configured.
   * If it exists, the index is overwritten, so this method should only be called when <b>creating</b> a collection.
   * 
   * @param configuration the <code>CollectionConfiguration</code> for the collection for which the index is to be created.
   * @throws IndexerException Problem creating the index.
   */
  public static void createIndex(CollectionConfiguration configuration) throws IndexerException {

    // Each writer is opened with create=true and closed at once. This leaves an empty index and
    // replaces any existing one.
    try {
      FSDirectory textIndex = FSDirectory.getDirectory(configuration.getIndexPath(IndexDescriptor.IndexType.Text));
      new IndexWriter(textIndex, null, true).close();

      // The anchor index is created only when its descriptor exists and is enabled. The crawl and
      // dictionary indexes are created only when a path is configured for them.
      IndexDescriptor descriptor = configuration.getIndexDescriptorFor(IndexDescriptor.IndexType.Anchor);
      if (descriptor != null && descriptor.isEnabled()) {
        FSDirectory anchorTextIndex = FSDirectory.getDirectory(configuration.getIndexPath(IndexDescriptor.IndexType.Anchor));
        new IndexWriter(anchorTextIndex, null, true).close();
      }

      createCacheIndex(configuration);

      String crawlPath = configuration.getIndexPath(IndexDescriptor.IndexType.Crawl);

      if (crawlPath != null) {
        FSDirectory crawlIndex = FSDirectory.getDirectory(crawlPath);
        new IndexWriter(crawlIndex, null, true).close();
      }

      String dictionaryPath = configuration.getIndexPath(IndexDescriptor.IndexType.Dictionary);

      if (dictionaryPath != null) {
        DictionaryIndex.createIndex(dictionaryPath);
      }
    } catch (IOException e) {
      // Every I/O failure is reported under the same message key with the collection id, whichever
      // index failed.
      Message message = new Message("I0004E.CANNOT_CREATE_INDEX");
      message.addArgument(configuration.getId());
      throw new IndexerException(message, e);
    }
  }

  /**
   * Create an empty cache index.
   * If the index exists, it is overwritten, so this method should only be called when <b>creating</b> a collection.
   * 
   * @param configuration the <code>CollectionConfiguration</code> for the collection for which the index is to be created.
   * @throws IndexerException Problem creating the index.
   */
  public static void createCacheIndex(CollectionConfiguration configuration) throws IndexerException {

    IndexDescriptor descriptor = configuration.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache);

    // Nothing is created for a missing or disabled cache descriptor, nor when no cache path is
    // configured.
    if (descriptor == null || !descriptor.isEnabled()) {
      return;
    }

    try {
      String path = configuration.getIndexPath(IndexDescriptor.IndexType.Cache);

      if (path != null) {
        // Opening with create=true and closing with close(false) leaves an empty cache store in
        // place.
        CacheWriter.open(configuration.getId(), path, DefaultCacheBufferSize, true,
            configuration.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache).getProperties())
            .close(false);
      }
    } catch (IOException e) {
      Message message = new Message("I0004E.CANNOT_CREATE_INDEX");
      message.addArgument(configuration.getId());
      throw new IndexerException(message, e);
    } catch (CacheWriterInstantiationException e) {
      Message message = new Message("I0004E.CANNOT_CREATE_INDEX");
      message.addArgument(configuration.getId());
      throw new IndexerException(message, e);
    }
  }

  /**
   * Builds an indexer with all of the collection's writers already open.
   */
  private Indexer(CollectionConfiguration collectionConfiguration) throws IndexerException {
    currentDocuments = new Hashtable<String, BaseDocument>();
    this.collectionConfiguration = collectionConfiguration;
    
    listeners = new Vector<DocumentIndexerListenerInterface>();  
    pendingRemovalListeners = new Vector<DocumentIndexerListenerInterface>();    
 
    // openIndex must run first, because it builds indexWriter and createSpecialSimilarity reads
    // it. If openIndex fails it releases what it opened and the constructor throws.
    openIndex();
    indexRebuilder = new IndexRebuilder();
    parserManager = new ParserManager(collectionConfiguration);
    
    // Random seeds are added only when this property is exactly "true". The generator is seeded
    // from the current time, so seeds differ from run to run.
    String putSeed = collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Text).getProperty("PutRandomSeed");
    if (putSeed != null && putSeed.equals("true")) {
      seedDef = FieldDefinitions.getSystemFieldDefinition("_seed");
      randGen = new Random(System.currentTimeMillis());
    }
    stateFSM = new IndexerStateFSM();
    fdMap = collectionConfiguration.getFieldDefinitions().getFieldDefinitions(FieldDefinitions.ALL);
    try {
      ReleaseInfo ri = ReleaseInfo.getReleaseInfo();
      // Missing or unreadable release info falls back to storing error documents.
      shouldInsertErrorDocument = ri.getValueAsBoolean("Indexer", "StoreErrorInIndex", true);
    }
    catch(ExtendedException ee) {
      shouldInsertErrorDocument = true;
    }
    FieldDefinition systemDef = FieldDefinitions.getSystemFieldDefinition("uri");
    storeURI = (systemDef==null || systemDef.isReturnable()) ? Store.YES : Store.NO;
    
    systemDef = FieldDefinitions.getSystemFieldDefinition("docdate");
    storeDate = (systemDef==null || systemDef.isReturnable()) ? Store.YES : Store.NO;
  }

  public CollectionConfiguration getCollectionConfiguration() {
    return collectionConfiguration;
  }
  
  public void incUseCount() {
    useCount.incrementAndGet();
  }

  public void decUseCount() {
    useCount.decrementAndGet();
  }

  public int getUseCount() {
    return useCount.get();
  }

  /**
   * Returns the new value. processDocument and doAnchorTextUpdates set the count back to zero in
   * their finally blocks.
   */
  public int incrementSweepCount() {
    sweepCount++;
    return sweepCount;
  }

  /**
   * Also raises listenersExist, so the notify methods begin delivering to the listener.
   */
  public void addListener(DocumentIndexerListenerInterface dili) {
    listeners.add(dili);
    listenersExist = true;
  }

  /**
   * Removal is deferred: the listener keeps receiving events until the next closeIndex, which also
   * happens on every updateIndex.
   */
  public synchronized void removeListener(DocumentIndexerListenerInterface dili) {
    pendingRemovalListeners.add(dili);
  }

  /*
   * Parses a streamed document and writes it to the index; returns the parse error, if any.
   */
  public Throwable processUpsert(StreamedDocument doc, Metadata metadata, boolean fromCache) throws IndexerException, IOException {

    // Each call gets its own DocumentWriter, which the outer finally resets and disposes on every
    // return path.
    DocumentWriter dw = null;

    try {
      String uri = doc.getUri();
      InputStream stream = doc.getInputStream();
      int code = 200;
      IndexingTokenizerPool indexingTokenizerPool = GlobalSystem.getSingleInstance().getTokenizerPool();
      // A fresh analyzer for this document, used only for this upsert's updateDocument call.
      PostTokenizeAnalyzer analyzer = new PostTokenizeAnalyzer();
      dw = new DocumentWriter(collectionConfiguration, indexingTokenizerPool, (anchorTextIndexer != null), similarity);
      dw.resetDocument();

      DocumentStatusMessages messages = null;
      ArrayList<ExtendedException> attachmentErrors = null;

      // A parse failure becomes an error document whose _code records the kind of failure:
      // unsupported format 415, malformed encoding 421, malformed format 422, and parser I/O,
      // other parser or any other failure 404. The exception is returned, not thrown, so
      // processDocument can report it to listeners.
      try {
        messages = parserManager.parse(doc, metadata, dw);
        attachmentErrors = getAttachmentErrors(uri, messages);
      } catch (TextTruncatedException tte) {
        // Truncated text is not treated as a failure. The partial parse is kept and the status
        // becomes 206. messages stays null, so no status messages or attachment errors are
        // written.
        code = 206;
      } catch (UnsupportedFormatException e) {
        upsertErrorDocument(uri, metadata, 415, e);
        return e;
      } catch (MalformedEncodingException e) {
        upsertErrorDocument(uri, metadata, 421, e);
        return e;
      } catch (MalformedFormatException e) {
        upsertErrorDocument(uri, metadata, 422, e);
        return e;
      } catch (ParserIOException e) {
        upsertErrorDocument(uri, metadata, 404, e);
        return e;
      } catch (ParserException e) {
        upsertErrorDocument(uri, metadata, 404, e);
        return e;
      } catch (Throwable t) {
        upsertErrorDocument(uri, metadata, 404, t);
        return t;
      } finally {
        // The input stream is closed on every path, including the early returns above.
        if (stream != null) {
          stream.close();
        }
      }

      // The cache stream is opened separately and fed to the writer. A failure here also yields a
      // 404 error document and returns the cause.
      stream = null;
      try {
        stream = doc.getCacheStream();
        dw.setDocumentInputStream(stream);
      } catch (Throwable t) {
        upsertErrorDocument(uri, metadata, 404, t);
        return t;
      } finally {
        if (stream != null) {
          stream.close();
        }
      }

      // Anchor text that other documents hold for this uri is attached before finalizing. A lookup
      // failure is printed unless shutdown is pending, and the upsert goes on without it.
      if (anchorTextIndexer != null) {
        try {
          TargetAnchorText anchor = anchorTextIndexer.getTargetAnchorText(uri);
          if (anchor != null) {
            dw.setAnchorText(anchor);
          }
        } catch (AnchorTextException ate) {
          if (!shutdownPending) {
            ate.printStackTrace();
          }
        }
      }
      // A null result means nothing is written and no error is reported.
      IndexableDocument idoc = dw.finalizeDocument();
      if (idoc == null) {
        return null;
      }
      Document newDocument = idoc.getDocument();
      if(newDocument != null) {
        // Each optional system field is added only when the collection makes that field available.
        if (FieldDefinitions.isAvailableSystemFields("_code")) {
          newDocument.add(DocumentStatus.newStatusField(code));
       }
        if (messages != null && FieldDefinitions.isAvailableSystemFields("_messages")) {
          DocumentStatus.writeStatusMessages(newDocument, messages);
        }
        // store _xmlext contents (if any) in the index
        if (FieldDefinitions.isAvailableSystemFields("_xmlext")) {
          String xmlExt = metadata != null ? metadata.get("_xmlext") : null;
          if (xmlExt != null) {
            newDocument.add(new Field("_xmlext", xmlExt, Store.YES, Index.NO));
          }
        }
        if (seedDef != null) {
          Field field = new Field("_seed", getSeed(), (seedDef.isReturnable() ? Store.YES : Store.NO), Index.UN_TOKENIZED);
          field.setOmitNorms(true);
          newDocument.add(field);
        }
        // Attachment errors travel inside the document as a serialized list. upsertDocument logs
        // them and removes the field before writing.
        if(attachmentErrors != null && attachmentErrors.size() > 0) {
          DocumentUtils.addObjectToDocument(newDocument, "_attachmentErrors",  attachmentErrors);
         }
        upsertDocument(uri, newDocument, analyzer);
      }
      // Documents retrieved from the cache leave the anchor text index untouched.
      if (!fromCache) {
        // For fresh documents only, the links this document makes to others are recorded. They are
        // tagged with the crawlspace from metadata CrawlSpaceID when present, and a failure is
        // printed but not raised.
        if (anchorTextIndexer != null) {
          ReferrerAnchorText referrerAnchorText = idoc.getReferrerAnchorText();
          if (referrerAnchorText != null) {
            if (metadata != null && !metadata.isEmpty()) {
              String crawlspaceId = metadata.get("CrawlSpaceID");
              if (crawlspaceId != null) {
                referrerAnchorText.setReferringCrawlSpace(crawlspaceId);
              }
            }
            try {
              anchorTextIndexer.updateReferrerAnchorText(referrerAnchorText);
            } catch (AnchorTextException ate) {
              if (!shutdownPending) {
                ate.printStackTrace();
              }
            }
          }
        }
      }
      return null;
    } finally {
      if (dw != null) {
      	dw.resetDocument();
      	dw.dispose(); 
      }
    }
  }

  /**
   * Convenience overload that uses a fresh analyzer for each call.
   */
  public void upsertDocument(String uri, Document document) throws IndexerException {
    upsertDocument(uri, document, new PostTokenizeAnalyzer());
  }

  public void upsertDocument(String uri, Document document, PostTokenizeAnalyzer analyzer) throws IndexerException {
    try {

      // The uri field is the update key. updateDocument below deletes any document with the same
      // uri term before adding this one, so re-crawls replace rather than duplicate.
      if (document.getField("uri") == null) {
        document.add(new Field("uri", uri, storeURI, Field.Index.UN_TOKENIZED));
      }

      // _documentSource is stored as a single binary byte: 1 when the document has no _crwsp field
      // or an empty one, 0 when a crawlspace id is present.
      if (FieldDefinitions.isAvailableSystemFields("_documentSource")) {
        Field f = document.getField("_crwsp");
        byte[] value = new byte[1];
        if (f == null || f.stringValue().length() == 0) {
          value[0] = (byte) 1;
        }
        else {
          value[0] = (byte) 0;
        }
        document.add(new Field("_documentSource", value, Store.YES));
      }

      // Error details carried by the document go to the audit log before writing. _cause, set on
      // error documents, stays in the stored document. _attachmentErrors is removed, so it is
      // never stored.
      Field causeField = document.getField("_cause");
      if (causeField != null) {
        logErrorsFromDocument(uri, "_cause", document);
      }

      Field attachmentErrors = document.getField("_attachmentErrors");
      if(attachmentErrors != null) {
        logErrorsFromDocument(uri, "_attachmentErrors", document);
        document.removeField("_attachmentErrors");
      }
			// The shared lock lets many upserts run together while keeping updateIndex and
			// shutdown out. The shutdown check has to follow the lock, since shutdown sets the
			// flag while it holds the exclusive lock.
			ReadWriteGate.Handle handle = getSharedLock(); 
			try {
			  if (shutdownPending) {
			    throw new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"), null);
			  }
			  if (taxiWriter != null)
			  {
			    boolean injest = true;
			    // A positive cap applies only to the built-in TaxonomyIndexWriter. With a cap of
			    // 1000, at 1100 facets a message is printed and this document's facets are
			    // skipped; at 1300 they are skipped without output, since the message appears only
			    // below cap + 250.
			    if (taxiWriter instanceof TaxonomyIndexWriter && maxFacetsToInjest > 0) {
			      int nrFacets = ((TaxonomyIndexWriter) taxiWriter).getSize();
            if (nrFacets > maxFacetsToInjest && nrFacets < maxFacetsToInjest + 250)
			        System.out.println("Stopped injesting at " + nrFacets);
			      if (nrFacets > maxFacetsToInjest)
			        injest = false;
			    }
			    if (injest)
			        new FacetInjestor(this, taxiWriter).injestFacets(document, uri, facetsDataOut);
			  }

			  // Tagging happens here only when the writer will not call back through
			  // modifyDocument; otherwise a document would draw two sequence ids.
			  if(tagStructure != null && !indexWriterWillCallbackForTagEntry) {
			    createTagEntryForDocument(uri, document, newDocumentFolderId);
			  }
			      
			  indexWriter.updateDocument(new Term("uri", uri), document, analyzer);
			  documentsWritten.incrementAndGet();
		  } finally {
		    returnLockHandle(handle);
		  }

    } catch (Exception e) {
      // Every failure, a pending shutdown included, reaches the caller as IndexerException I0005E
      // naming the uri.
      Message message = new Message("I0005E.CANNOT_INDEX_DOCUMENT");
      message.addArgument(uri);
      throw new IndexerException(message, e);
    }
  }

  /**
   * Turns each parser status entry that is not informational into an ExtendedException. Its top
   * message is I0055E and names the attachment file and the uri. Returns null, not an empty list,
   * when there are no such entries.
   */
  private ArrayList<ExtendedException> getAttachmentErrors(String uri, DocumentStatusMessages messages)   {
    ArrayList<ExtendedException> excList = null;
    if (messages != null && messages.size() > 0) {
      for (DocumentStatusMessages.Entry dsm : messages) {

        if (dsm.getLevel() != DocumentStatusMessages.Level.INFORMATIONAL) {
          Message message = new Message("I0055E.ERROR_WITH_ATTACHMENT", dsm.getFileName(), uri);
          ExtendedException ee = new ExtendedException(message, dsm.getException());
          if(excList == null) {
            excList = new ArrayList<ExtendedException>();
          }
          excList.add(ee);
        }

      }
    }
    return excList;
  }
  
  /**
   * Deserializes the error stored in the field, which is either a single Throwable (from _cause)
   * or a list (from _attachmentErrors), and writes it to the audit log.
   */
  private void logErrorsFromDocument(String uri, String errorField, Document doc) throws ExtendedException {

    Throwable throwable = null;
    List<ExtendedException> list = null;
    try {
        Object obj = DocumentUtils.getObjectFromDocument(doc, errorField);
        if(obj != null) {
            if(obj instanceof Throwable) {
                throwable = (Throwable)obj;
            } else if(obj instanceof List<?>) {
                list = (List<ExtendedException>)obj;
            }
         }
    } catch (Exception e1) {
      // Unreadable error data is replaced by a generic analysis error. It names the remote node
      // and port only when the current thread is an IndexerThread with a non-empty node name.
      String nodeName = null;
      int nodePort = 0;
      if (Thread.currentThread() instanceof IndexerThread) {
        nodeName = ((IndexerThread) Thread.currentThread()).getNodeName();
        nodePort = ((IndexerThread) Thread.currentThread()).getNodePort();
      }
      Message message=null;
      if (nodeName != null && nodeName.length() > 0) {
        message = new Message("I0056E.UNKNOWN_ERROR_FROM_REMOTE_NODE_ANALYSIS", nodeName, String.valueOf(nodePort));
      } else {
        message = new Message("I0058E.UNKNOWN_ERROR_FROM_ANALYSIS");
      }
      throwable = new ExtendedException(message);
    }

    // Errors are logged against the decoded uri. Each is wrapped in I0005E unless its first
    // chained message is already I0055E, so attachment errors built by getAttachmentErrors are not
    // wrapped twice.
    String decodedUri = URLEncoderDecoder.decode(uri);
    
    if (throwable != null) {
      if (!execptionContainsTopLevelMessage("I0055E.ERROR_WITH_ATTACHMENT", throwable)) {
        Message message = new Message("I0005E.CANNOT_INDEX_DOCUMENT", decodedUri);
        throwable = new ExtendedException(message, throwable);
      }
      AuditLogManager.logDocumentError(decodedUri, collectionConfiguration.getId(), throwable);
    } else if(list != null) {
      for(ExtendedException elem : list) {
        if (!execptionContainsTopLevelMessage("I0055E.ERROR_WITH_ATTACHMENT", elem)) {
          Message message = new Message("I0005E.CANNOT_INDEX_DOCUMENT", decodedUri);
          elem = new ExtendedException(message, elem);
        }
        AuditLogManager.logDocumentError(decodedUri, collectionConfiguration.getId(), elem);
      }
    }
  }
  
  /**
   * True only for an ExtendedException whose first chained message has exactly this key. It is
   * false for null, for other throwables and for an empty chain.
   */
  private boolean execptionContainsTopLevelMessage(String key, Throwable e) {
    boolean isTopLevelMessage = false;
    
    if(e != null && e instanceof ExtendedException) {
      ExtendedException ee  = (ExtendedException)e;
      List msgList = ee.getChainedMessages();
      if(msgList != null && msgList.size() > 0) {
        Message msg = (Message)msgList.get(0);
        isTopLevelMessage = key.equals(msg.getKey());
      }
    }
    return isTopLevelMessage;
  }
  
 
  /**
   * Builds a document holding only the uri, the serialized throwable under _cause, _code when that
   * field is available, and the crawlspace id from metadata CrawlSpaceID when present.
   */
  private Document buildErrorDocument(String uri, Metadata metadata, int statusCode, Throwable throwable)throws IOException, IndexerException {
    Document document = new Document();
    document.add(new Field("uri", uri, storeURI, Field.Index.UN_TOKENIZED));
    DocumentUtils.addObjectToDocument(document, "_cause", throwable);
    if (FieldDefinitions.isAvailableSystemFields("_code")) {
      document.add(DocumentStatus.newStatusField(statusCode));
    }
    if (metadata != null && !metadata.isEmpty()) {
      String crawlspaceId = metadata.get("CrawlSpaceID");
      if (crawlspaceId != null) {
        document.add(new Field("_crwsp", crawlspaceId, Store.YES, Field.Index.NO_NORMS));
      }
    }
    return document;
  }
  
  public void upsertErrorDocument(String uri, Metadata metadata, int statusCode, Throwable throwable) throws IndexerException {

    try {
      // The failure is always written to the audit log. The document itself is indexed only when
      // shouldInsertErrorDocument is set.
      String decodedUri = URLEncoderDecoder.decode(uri);
      
      Message message = new Message("I0005E.CANNOT_INDEX_DOCUMENT", decodedUri);
      ExtendedException e2 = new ExtendedException(message, throwable);
      AuditLogManager.logDocumentError(decodedUri, collectionConfiguration.getId(), e2);

      if(!shouldInsertErrorDocument) {
        return;
      }
      
      Document document = buildErrorDocument(uri, metadata, statusCode, throwable);
      
			ReadWriteGate.Handle handle = getSharedLock();
			try {
			  if (shutdownPending) {
			    throw new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"), null);
			  }
			  if(tagStructure != null && !indexWriterWillCallbackForTagEntry) {
			    createTagEntryForDocument(uri, document, newDocumentFolderId);
			  }
			  
			  // docdate becomes the current time in milliseconds, written as a decimal string,
			  // since the failed document supplies no date of its own.
			  String longFormDate = String.valueOf(System.currentTimeMillis());
			  document.add(new Field("docdate", longFormDate, storeDate, Field.Index.UN_TOKENIZED));
			  
			  // Replaces any earlier version stored under the same uri, so a failed re-crawl
			  // leaves an error entry in place of the old content. The writer's analyzer field is
			  // used here.
			  indexWriter.updateDocument(new Term("uri", uri), document, analyzer);
			  documentsWritten.incrementAndGet();
			}
			finally {
			  returnLockHandle(handle);
			}

    } catch (Exception e) {
      Message message = new Message("I0005E.CANNOT_INDEX_DOCUMENT");
      message.addArgument(uri);
      throw new IndexerException(message, e);
    }
  }
  
  /**
   * Tag a document with sequence ID and write mapping to audit log (if maintained)
   */
  private void createTagEntryForDocument(String uri, Document document, int folderRealId) throws ExtendedException {
    if (tagStructure != null) {
      // Each call draws a new sequence id from the given folder. The id is stored as text with
      // norms omitted. The uri mapping goes to the audit log only when audit logging was enabled
      // at open.
      int newSeqno = tagStructure.newSequenceId(folderRealId);
      Field field = new Field("_seqno", Integer.toString(newSeqno), Store.YES, Index.TOKENIZED);
      field.setOmitNorms(true);
      document.add(field);
      if (auditLogIdMapWriter != null) {
        auditLogIdMapWriter.addNewMapping(newSeqno, uri);
      }
    }
  }
  
  /*
   * Deletes the document with the given URI from the index, the anchor text index and the cache.
   */
  private void removeDocument(String uri) throws IndexerException, ShutdownPendingException {
    
		// Deletes from the text index, then anchor text, then the cache. Anchor text failures are
		// logged as warnings and not rethrown, while I/O failures become I0007E with the uri.
		ReadWriteGate.Handle handle = getSharedLock();
		try {
		  if (shutdownPending) {
		    throw new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"), null);
		  }

		  indexWriter.deleteDocuments(new Term("uri", uri));
		  if (anchorTextIndexer != null) {
		    anchorTextIndexer.deleteURL(uri);
		  }
		  if (cacheWriter != null) {
		    cacheWriter.deleteDocument(uri);
		  }
		} 
		catch (IOException e) {
		      Message message = new Message("I0007E.CANNOT_REMOVE_DOCUMENT");
		      message.addArgument(uri);
		      throw new IndexerException(message, e);
		} catch (AnchorTextException ate) {
		  if (Loggers.logger.isLoggable(Level.WARNING)) {
		    Loggers.logger.log(Level.WARNING, ate);
		  }
		}
		finally {
		  returnLockHandle(handle);
		}
	}

  /*
   * Deletes all documents of the given crawlspace from the index.
   */
  private void removeDocumentForCrawlspace(String crawlspace) throws IndexerException, ShutdownPendingException {
    
		// Removes every document whose _crwsp term matches, from the text index, the cache and the
		// anchor text store. Both kinds of failure become I0017W with the collection id, without
		// the underlying cause.
		ReadWriteGate.Handle handle = getSharedLock();
		try {
		  if (shutdownPending) {
		    throw new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"), null);
		  }

		  indexWriter.deleteDocuments(new Term("_crwsp", crawlspace));
		  if(cacheWriter != null) {
		    cacheWriter.removeDocumentForCrawlspace(crawlspace);
		  }
		  if(anchorTextIndexer != null) {
		    anchorTextIndexer.removeCrawlSpace(crawlspace);
		  }
		} catch (IOException e) {
		  throw new IndexerException(new Message("I0017W.CANNOT_REMOVE_DOCUMENTS_CRAWLED", this.collectionConfiguration.getId()));
		} catch (AnchorTextException ate) {
		  throw new IndexerException(new Message("I0017W.CANNOT_REMOVE_DOCUMENTS_CRAWLED", this.collectionConfiguration.getId()));
		} finally {
		  returnLockHandle(handle);
		}
	}

	/**
	 * Writes the indexer state, the gate's lock state, each busy thread with its document and, for
	 * a queued writer, that writer's queue state.
	 */
	public void getStatus(XMLTagger xml) {
    xml.startElement(StateElement);
    xml.writeText(stateFSM.getState().toString());
    xml.endElement(StateElement); 
    gate.getStatus(xml);
    Set<Map.Entry<String, BaseDocument>> indexedDocuments;
    // The loop runs over a clone, so worker threads adding and removing entries in processDocument
    // do not disturb it.
    indexedDocuments = ((Hashtable<String, BaseDocument>) currentDocuments.clone()).entrySet();

    for (final Map.Entry<String, BaseDocument> entry : indexedDocuments) {
      xml.startElement(ThreadElement);
      xml.startElement(ThreadNameElement);
      xml.writeText(entry.getKey());
      xml.endElement(ThreadNameElement);
      xml.startElement(DocumentElement);

      BaseDocument doc = entry.getValue();
      String url = doc.getUri();
      // A document without a uri is shown as a placeholder and a DeleteDocument as deleting.
      // Anything else with a uri, crawlspace deletes and flush requests included, is shown as
      // upserting.
      if (url == null) {
        xml.writeText("<no url info>");
      } else if (doc instanceof DeleteDocument) {
        xml.writeText("deleting <" + doc.getUri() + ">");
      } else {
        xml.writeText("upserting <" + doc.getUri() + ">");
      }

      xml.endElement(DocumentElement);
      xml.endElement(ThreadElement);
    }
    // The field is read once into a local, since updateIndex on another thread can replace or null
    // it.
    IndexWriter iw = indexWriter;
    if(iw != null && iw instanceof WriteSynchronisedIndexWriter) {
      xml.startElement(IndexWriterQueue);
      ((WriteSynchronisedIndexWriter)iw).getStatus(xml);
      xml.endElement(IndexWriterQueue);
    }
  }
	
	/**
	 * Element names used by getStatus.
	 */
	final private static String IndexWriterQueue = "indexWriterQueue";
    final private static String StateElement = "state";
    final private static String ThreadElement = "thd";
    final private static String ThreadNameElement = "name";
    final private static String DocumentElement = "doc";

  /**
   * Runs the pending asynchronous anchor text processing against the index.
   * @param timeout Time-out interval.
   * @param units Unit of <code>timeout</code>.
   * @throws IndexerException Problem parsing document and/or writing to index.  
   */
  public void doAnchorTextUpdates(long timeout, TimeUnit units) throws IndexerException 
  {

    // Nothing to do when anchor text is disabled or failed to open.
    if (anchorTextIndexer == null) {
      return;
    }

    notifyAnchorText();
    
    try {
      // Writes made since the last open are committed first, through a close and reopen, so the
      // anchor pass sees them. The reopen leaves anchorTextIndexer null if the anchor store fails
      // to open again, which is why it is checked a second time.
      if (indexWriterUsed) {
        updateIndex();
        if (anchorTextIndexer == null) {
          return;
        }
      }
      // Runs the queued anchor text work against the current writer, bounded by the timeout.
      anchorTextIndexer.doAsyncProcessing(indexWriter, timeout, units);
	    
    } finally {
     sweepCount = 0;
    }
  }
  
  /**
   * Converts the timeout to an absolute nanoTime deadline. For example, 2 SECONDS is 2000 ms, so
   * the deadline is now + 2,000,000,000 ns. As in doAnchorTextUpdates, pending writes are
   * committed before the rebuild.
   */
  public void doIndexRebuild(long timeout, TimeUnit units) throws IndexerException {
    notifyIndexRebuild();
    long timeInMillis = TimeUtils.timeInMillis(timeout, units);
    long deadlineNanos = System.nanoTime() + timeInMillis * 1000000L;
    if (indexWriterUsed) {
      updateIndex();
    }
    
    indexRebuilder.doRebuild(deadlineNanos, collectionConfiguration, this, indexWriter);
  }
  
  /**
   * Uses the writer and analyzer current at the time of the call. A later updateIndex closes this
   * rebuilder and replaces both.
   */
  public void initiateIndexRebuild() throws IndexerException {
    indexRebuilder.initiateRebuild(collectionConfiguration, indexWriter, analyzer);
  }
  
  /**
   * Applies one queued document and reports the result to listeners, either as a success or as a
   * failure carrying the exception.
   */
  public void processDocument(BaseDocument document) throws IndexerException {
    DocumentIndexerListenerInterface.OperationType op = null;
    // Registered under the thread name for getStatus, and removed in the finally block.
    currentDocuments.put(Thread.currentThread().getName(), document);
    long start = System.currentTimeMillis();
    // Documents replayed from the cache do not mark the writer as used, are not written back to
    // the cache and do not update referrer anchor text.
    boolean fromCache = document instanceof CachedDocument;
    if (!fromCache) {
      indexWriterUsed = true;
    }

    // Before we add the document to the index, let's check to see
    // if it's time to flush.

    if (needToFlush()) {
      // needToFlush counts every document, deletes and flush requests included. The flush happens
      // before this document is applied, and the reopen sets the count back to zero.
      this.updateIndex();
    }

    try {
      ExtendedException listenerException = null;
      // Dispatch is by concrete type. An unmatched type leaves op null, so no listener is
      // notified.
      if (document instanceof DeleteDocument) {
        removeDocument(document.getUri());
        op = DocumentIndexerListenerInterface.OperationType.Delete;
      } else if (document instanceof DeleteCrawlerDocument) {
        removeDocumentForCrawlspace(((DeleteCrawlerDocument) document).getCrawlspace());
        op = DocumentIndexerListenerInterface.OperationType.Delete;
        // Crawlspace deletes are committed at once through a close and reopen.
        updateIndex();
 
      } else if (document instanceof StreamedDocument) {
        op = DocumentIndexerListenerInterface.OperationType.Upsert;
        InputStream cacheStream = null;
        StreamedDocument streamedDoc = (StreamedDocument) document;
        try {
          Metadata metadata = streamedDoc.getMetadata();
          if(metadata != null) {
            // Metadata is mapped through the parser manager before parsing. The unmapped metadata
            // is still what goes to the cache writer and to the error document below.
            metadata = parserManager.map(metadata);
          }
   
          // A returned throwable means an error document was already written, so here it only
          // becomes a listener failure.
          Throwable t = processUpsert(streamedDoc, metadata, fromCache);
          if (t != null) {
            listenerException = new IndexerException(new Message("I0005E.CANNOT_INDEX_DOCUMENT", document.getUri()), t);
          }
          if (!fromCache) {
            cacheStream = streamedDoc.getCacheStream();
            // Fresh documents are cached when they have a cache stream or crawler field metadata,
            // and only if a cache writer is open.
            if (cacheStream != null || (metadata != null && metadata.getMetadataPart(Metadata.Type.CrawlerFields) != null)) {
              if (cacheWriter != null) {
                cacheWriter.addDocument(document.getUri(), metadata, cacheStream, streamedDoc.getMetadata());
              }
            }
          } 
        } catch(DocumentStreamCreateException e) {
          // not recorded in the audit log
        }
          catch (IndexerException e) {
            // Indexer failures during an upsert get a 404 error document and are reported to
            // listeners as failures rather than thrown.
            upsertErrorDocument(document.getUri(), streamedDoc.getMetadata(), 404, e);
            listenerException = e;
        } finally {
          if (cacheStream != null) {
            cacheStream.close();
          }
        }
      } else if (document instanceof UpdateIndexDocument) {
        op = DocumentIndexerListenerInterface.OperationType.Update;
        // An explicit flush request. updateIndex returns, rather than throws, the first error from
        // closing, and that error is passed to listeners.
        Exception e = updateIndex();
        if(e != null) {
          if(e instanceof ExtendedException) {
            listenerException = (ExtendedException)e;
          } else {
            listenerException = new IndexerException(new Message("I0005E.CANNOT_INDEX_DOCUMENT", document.getUri()), e);
          }
        }
      } else if (document instanceof OptimizeIndexDocument) {
        op = DocumentIndexerListenerInterface.OperationType.Optimize;
        optimizeIndex();
      }
      // The listener is notified even when processing above recorded a failure without throwing.
      if (op != null) {
        notifyListener(document, op, listenerException);
      }
    } catch (IndexerException ie) {
      if (op != null) {
        notifyListener(document, op, ie);
      }
      // Listeners hear about a thrown IndexerException before it is rethrown. Any other throwable
      // is first wrapped in I0005E.
      throw ie;
    } catch (Throwable t) {
      IndexerException ie;
      ie = new IndexerException(new Message("I0005E.CANNOT_INDEX_DOCUMENT", document.getUri()), t);
      if (op != null) {
        notifyListener(document, op, ie);
      }
      throw ie;
    } finally {
      currentDocuments.remove(Thread.currentThread().getName());
      sweepCount = 0;
      long end = System.currentTimeMillis();
      // Setting the system property debugIndexTime, to any value, prints the time each document
      // took.
      if (System.getProperty("debugIndexTime") != null) {
        System.out.println("Document " + document.getUri() + " took " + (end - start) + " millis");
      }
    }
  }

  /**
   * Runs the same parse pipeline as processUpsert but returns the document instead of writing it.
   * The index, the cache, the audit log and referrer anchor text are left untouched. Parse or
   * cache stream failures return an error document with the same status codes, and an IOException
   * anywhere in the pipeline returns null.
   */
  public Document analyzeDocument(StreamedDocument doc) throws IndexerException {
    
    Metadata metadata = doc.getMetadata();
    if(metadata != null) {
      metadata = parserManager.map(metadata);
    }
    
    DocumentWriter dw = null;

    try {
      String uri = doc.getUri();
      InputStream stream = doc.getInputStream();
      int code = 200;
      IndexingTokenizerPool indexingTokenizerPool = GlobalSystem.getSingleInstance().getTokenizerPool();      
      dw = new DocumentWriter(collectionConfiguration, indexingTokenizerPool, (anchorTextIndexer != null), similarity);
      dw.resetDocument();

      DocumentStatusMessages messages = null;
      ArrayList<ExtendedException> list = null;

      try {
        messages = parserManager.parse(doc, metadata, dw);
        list = getAttachmentErrors(uri, messages);
      } catch (TextTruncatedException tte) {
        code = 206;
      } catch (UnsupportedFormatException e) {
        return buildErrorDocument(uri, metadata, 415, e);  
      } catch (MalformedEncodingException e) {
        return buildErrorDocument(uri, metadata, 421, e);  
      } catch (MalformedFormatException e) {
        return buildErrorDocument(uri, metadata, 422, e);  
      } catch (ParserIOException e) {
        return buildErrorDocument(uri, metadata, 404, e);    
      } catch (ParserException e) {
        return buildErrorDocument(uri, metadata, 404, e);  
      } catch (Throwable t) {
        return buildErrorDocument(uri, metadata, 404, t);  
      } finally {
        if (stream != null) {
          stream.close();
        }
      }

      stream = null;
      try {
        stream = doc.getCacheStream();
        dw.setDocumentInputStream(stream);
      } catch (Throwable t) {
        return buildErrorDocument(uri, metadata, 404, t);  
      } finally {
        if (stream != null) {
          stream.close();
        }
      }

      if (anchorTextIndexer != null) {
        try {
          TargetAnchorText anchor = anchorTextIndexer.getTargetAnchorText(uri);
          if (anchor != null) {
            dw.setAnchorText(anchor);
          }
        } catch (AnchorTextException ate) {
          if (!shutdownPending) {
            ate.printStackTrace();
          }
        }
      }
      IndexableDocument idoc = dw.finalizeDocument();
      if (idoc == null) {
        return null;
      }
      Document document = idoc.getDocument();
      if(document != null) {
          // Unlike processUpsert, _code and _xmlext are added here without checking whether those
          // system fields are available.
          document.add(DocumentStatus.newStatusField(code));
          // store _xmlext contents (if any) in the index
          String xmlExt = metadata != null ? metadata.get("_xmlext") : null;
          if (xmlExt != null) {
              document.add(new Field("_xmlext", xmlExt, Store.YES, Index.NO));
          }
          if (seedDef != null) {
              Field field = new Field("_seed", getSeed(), (seedDef.isReturnable() ? Store.YES : Store.NO), Index.UN_TOKENIZED);
              field.setOmitNorms(true);
              document.add(field);
          }
          if(list != null && list.size() > 0) {
              DocumentUtils.addObjectToDocument(document, "_attachmentErrors", list);
          }
      }
      
      return document;
    } 
    catch(IOException e) {
      return null;
    } finally {
        if (dw != null) {
            dw.resetDocument();
            dw.dispose();
        }
      }
    }

  public void close(boolean immediate) throws IndexerException {
    // Parsers are closed first, then the stores. With immediate=true the text writer does not wait
    // for running merges.
    parserManager.close();
    closeIndex(immediate);
  }

  public void shutdown() throws IOException, InterruptedException {
	  // The exclusive lock waits for every in-flight shared operation. Once the flag is set, any
	  // operation that later acquires the shared lock fails with ShutdownPendingException. Stores
	  // are closed without waiting for merges.
	  ReadWriteGate.Handle handle = gate.getExclusive();
	  try {
		shutdownPending = true;
		closeIndex(true);
	  } finally {
	      try {
			gate.returnLock(handle);
	      } catch (ReadWriteGate.InvalidHandleException e) {
			e.printStackTrace();
		  }	      
	  }
  }

  /**
   * Only stored here, and reported back by getQuiesceOnClose.
   */
  public void setQuiesceOnClose() {
    quiesceOnClose = true;
  }

  public boolean getQuiesceOnClose() {
    return quiesceOnClose;
  }

  /**
   * Counts this document and decides whether to flush, but only when a positive hard maximum is
   * configured. Example with minimum 100 and maximum 1000: the 101st document gives 101 > 100, so
   * it flushes and stores 200. Each reopen zeroes the count, so later flushes come after 200 and
   * then 400 and 800 documents. Once the interval reaches 1600, the hard maximum triggers at 1001
   * and the interval stops doubling.
   */
  private boolean needToFlush() 
  {
    boolean shouldFlush = false;
    synchronized(indexCounterLock) {
      indexedDocumentCount++;
      
      if (maxIndexedDocumentCountLimit > 0) {
          if(indexedDocumentCount > maxIndexedDocumentCountLimit ) {
            shouldFlush = true;
            
          } else {
              int currentFlushValue = getCurrentVariableFlushInterval();
              if(currentFlushValue > 0 && indexedDocumentCount > currentFlushValue) {
                shouldFlush = true;

                // double the interval for the next flush
                CurrentFlushValues.put(this.collectionConfiguration.getId(),
                                     currentFlushValue * 2);
              }
              
          }
      }
    }
    return shouldFlush;
  }

  /**
   * Returns the stored interval for the collection. On the first request it loads the configured
   * minimum and stores it. A value of zero or less disables the variable interval, leaving only
   * the hard maximum.
   */
  private int getCurrentVariableFlushInterval()
  {
      int flush = -1;
      String key = collectionConfiguration.getId();
      Integer value = CurrentFlushValues.get(key);
      
      if(value == null) {
          // first request for this collection: take the flush value
          // from the collection configuration
          flush = collectionConfiguration.getMinNumberOfDocumentsTilFlush();
          CurrentFlushValues.put(key, flush);
      }
      else {
          flush = value.intValue();
      }
      
      return flush;
  }
  
  /**
   * The listener count is read once before the loop. The notify methods below all follow the same
   * pattern.
   */
  private void notifyAnchorText() {
    if (listenersExist) {
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        (listeners.get(i)).asyncAnchorTextStarted();
      }
    }
  }

  private void notifyIndexUpdated() {
    if (listenersExist) {
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        (listeners.get(i)).indexUpdated(this.collectionConfiguration.getId());
      }
    }
  }

  private void notifyIndexRebuild() {
    if (listenersExist) {
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        (listeners.get(i)).indexRebuild();
      }
    }
  }
    
    private void notifyOverlayIndexRebuilt()
    {
    if (listenersExist) {
      String collectionId = this.collectionConfiguration.getId();
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        (listeners.get(i)).overlayIndexRebuilt(collectionId);
      }
    }    
    }

  /**
   * A null ee means success; otherwise each listener receives the failure with its exception.
   */
  private void notifyListener(BaseDocument doc, DocumentIndexerListenerInterface.OperationType op, ExtendedException ee) {
    if (listenersExist) {
      int count = listeners.size();
      for (int i = 0; i < count; i++) {
        DocumentIndexerListenerInterface dili = listeners.get(i);
        if (ee == null) {
          dili.documentOperationSuccessful(this.collectionConfiguration.getId(), doc, op);
        } else {
          dili.documentOperationFailed(this.collectionConfiguration.getId(), doc, op, ee);
        }
      }
    }
  }

  /**
   * Each property is applied on its own. A missing or unparsable value makes Integer.parseInt
   * throw NumberFormatException, which is logged and leaves the writer's default. MaxMergeDocs is
   * simply skipped when missing. BufferSize falls back to 10 MB when missing.
   */
  private void setTextIndexProperties(IndexWriter d) {

    IndexDescriptor descriptor = collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Text);
    IndexDescriptorProperties properties = descriptor.getProperties();

    // MaxBufferedDocs also sets the limit on buffered delete terms.
    try {
      String maxBufferedDocs = "MaxBufferedDocs";
      int n = Integer.parseInt(properties.get(maxBufferedDocs));
      d.setMaxBufferedDocs(n);
      d.setMaxBufferedDeleteTerms(n);
    } catch (NumberFormatException e) {
      Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("MaxBufferedDocs"),
              CollectionConfiguration.getDefaultCollectionFileName(), collectionConfiguration.getId()));
    }

    try {
      String delim = "MaxMergeDocs";
      String parameter = properties.get(delim);
      int maxMergeDocs;
      if (parameter != null) {
        // The literal text Integer.MAX_VALUE is accepted as well as a number.
        if (parameter.equals("Integer.MAX_VALUE")) {
          maxMergeDocs = Integer.MAX_VALUE;
        } else {
          maxMergeDocs = Integer.parseInt(parameter);
        }
        d.setMaxMergeDocs(maxMergeDocs);
      }
    } catch (NumberFormatException e) {
      Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("MaxMergeDocs"),
          CollectionConfiguration.getDefaultCollectionFileName(), collectionConfiguration.getId()));
    }

    try {
      String delim = "BufferSize";
      String parameter = properties.get(delim);
      long mb = 10;
      if (parameter != null) {
        mb = Integer.parseInt(parameter);
      }
      d.setRAMBufferSizeMB(mb);
    } catch (NumberFormatException e) {
      Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("BufferSize"),
              CollectionConfiguration.getDefaultCollectionFileName(), collectionConfiguration.getId()));
    }

    try {
      d.setMaxFieldLength(Integer.parseInt(properties.get("MaxFieldLength")));
    } catch (NumberFormatException e) {
      Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("MaxFieldLength"),
              CollectionConfiguration.getDefaultCollectionFileName(), collectionConfiguration.getId()));
    }

    try {
      d.setMergeFactor(Integer.parseInt(properties.get("MergeFactor")));
    } catch (NumberFormatException e) {
      Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("MergeFactor"),
          CollectionConfiguration.getDefaultCollectionFileName(), collectionConfiguration.getId()));
    }

    // Compound files are used only for the exact value "true"; anything else, absence included,
    // turns them off.
    d.setUseCompoundFile("true".equals(properties.get("UseCompoundFile")));
  }

  /**
   * The defaults 50, 0.02 and 0.5 apply to any property that is missing or does not parse. The
   * result wraps the writer's current similarity, so indexWriter must already exist.
   */
  private SpecialSimilarity createSpecialSimilarity()
  {
      // Give a default value if missing from the configuration.

      int sweetSpotLength = 50;
      float sweetSpotMinValue = 0.02f;
      float sweetSpotMaxValue = 0.5f;

      IndexDescriptor descriptor = 
          this.collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Text);

      IndexDescriptorProperties properties = descriptor.getProperties();

      try {
          String parameter = properties.get("SweetSpotLength");
          if(parameter != null) {
              sweetSpotLength = Integer.parseInt(parameter);
          }
      } catch (NumberFormatException e) {
          Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("SweetSpotLength"),
                  CollectionConfiguration.getDefaultCollectionFileName(), collectionConfiguration.getId()));
      }

      try {
          String parameter = properties.get("SweetSpotMinValue");
          if(parameter != null) {
              sweetSpotMinValue = Float.parseFloat(parameter);
          }
      } catch (NumberFormatException e) {
          Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("SweetSpotMinValue"),
                  CollectionConfiguration.getDefaultCollectionFileName(), collectionConfiguration.getId()));
      }
      
      try {
          String parameter = properties.get("SweetSpotMaxValue");
          if(parameter != null) {
              sweetSpotMaxValue = Float.parseFloat(parameter);
          }
      } catch (NumberFormatException e) {
          Loggers.logger.log(Level.WARNING, new Message("I0016W.CANNOT_SET_INDEX_DEFAULT_VALUE", properties.get("SweetSpotMaxValue"),
                  CollectionConfiguration.getDefaultCollectionFileName(), collectionConfiguration.getId()));
      }

      return new SpecialSimilarity(indexWriter.getSimilarity(),
                                   sweetSpotLength, sweetSpotMinValue, sweetSpotMaxValue);
  }
  
  
  /** 
   * Open the index.
   * @throws IndexerException
   */
  synchronized private void openIndex() throws IndexerException {
    // Opens every store in turn. Any failure closes what was already opened before rethrowing, so
    // a failed open leaves nothing half open.
    try {
      String collectionId = collectionConfiguration.getId();
      
      // The audit map writer is opened only when release info System/AuditLoggerEnabled is true. A
      // corrupt map is rebuilt and opened once more, and a second failure ends the open.
      try {
          ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();
          boolean auditEnabled = releaseInfo.getValueAsBoolean("System", "AuditLoggerEnabled", false);
          if (auditEnabled) {
            try {
                auditLogIdMapWriter = AuditLogManager.getMapWriter(collectionId);
            }
            catch(InvalidSequenceToUriMapException e) {
              // The sequence id to uri mapping table is corrupt. Rebuild it.
              AuditLogManager.rebuildSeqIdMapping(collectionId);
            
              // Try again.
              auditLogIdMapWriter = AuditLogManager.getMapWriter(collectionId);        
            }
          }
      }
      catch(ExtendedException e) {
          Message message = new Message("I0003E.CANNOT_CREATE_INDEXER", collectionId);
          throw new IndexerException(message, e);
      }
      // The Lucene taxonomy writer is used only when UseLuceneTaxonomy parses as true; otherwise
      // the built-in TaxonomyIndexWriter is used, and only that one is subject to the cap in
      // upsertDocument.
      IndexDescriptor facetDescriptor = collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Facet);
      if (facetDescriptor != null && facetDescriptor.isEnabled()) {
        String taxiWriterClass = facetDescriptor.getProperty("UseLuceneTaxonomy");
        if (taxiWriterClass != null && Boolean.parseBoolean(taxiWriterClass)) {
          FSDirectory d = FSDirectory.getDirectory(collectionConfiguration.getIndexPath(IndexDescriptor.IndexType.Facet));
          TaxonomyConfig config = new TaxonomyConfig();
          taxiWriter = new LuceneTaxonomyWriter(d, "notneeded", config);
        } else
          taxiWriter = new TaxonomyIndexWriter(collectionConfiguration);
        
        String writeFacetsAttr = facetDescriptor.getProperty("WriteFacetsToFile");
        if (writeFacetsAttr != null)
          writeFacets = Boolean.valueOf(Boolean.parseBoolean(writeFacetsAttr));
        // Failing to create the dump directory or to open the dump stream turns the facet dump
        // off; it does not stop the open.
        if (writeFacets) {
          docFacetsDir = new File(facetDescriptor.getAbsolutePath(), "docFacets");
          if (!(docFacetsDir.exists() || docFacetsDir.mkdir()))
            writeFacets = false;
          try {
            openFacetFileDumpStream();
          } catch (IOException e) {
              docFacetsDir = null;
              writeFacets = false;
          }
        }
        String maxString = facetDescriptor.getProperty("MaxFacetsInjest");
        if (maxString != null)
          maxFacetsToInjest = Integer.parseInt(maxString);
      }

      analyzer = new PostTokenizeAnalyzer();
      try {
        // Opened with autoCommit false and create false: the writer uses the existing index, and
        // nothing it writes is visible to readers until close. This is why updateIndex closes and
        // reopens.
        FSDirectory d = FSDirectory.getDirectory(collectionConfiguration.getIndexPath(IndexDescriptor.IndexType.Text));
     
        // only the last commit is kept
        snapshotDeletionPolicy = new SnapshotDeletionPolicy(new KeepOnlyLastCommitDeletionPolicy());   
        // A positive global queue size selects WriteSynchronisedIndexWriter, built with this
        // indexer. The flag records that tagging then happens through modifyDocument rather than
        // in the upsert paths.
        int queueSize = GlobalConfiguration.getConfiguration().getIndexWriterQueueSize();
        if(queueSize > 0) {
          indexWriter = new WriteSynchronisedIndexWriter(this, queueSize, d, false, analyzer, false, snapshotDeletionPolicy);
          indexWriterWillCallbackForTagEntry = true;
        } else {
          indexWriter = new IndexWriter(d, false, analyzer, false, snapshotDeletionPolicy);
          indexWriterWillCallbackForTagEntry = false;
        }
        
        // Merges run in background threads at minimum priority, so indexing threads keep
        // precedence.
        ConcurrentMergeScheduler mergeScheduler = new ConcurrentMergeScheduler();
        mergeScheduler.setMergeThreadPriority(Thread.MIN_PRIORITY);
        indexWriter.setMergeScheduler(mergeScheduler);
        documentsWritten.set(0);
        IndexerMonitor monitor = GlobalSystem.getSingleInstance().getIndexerMonitor();
        if(monitor != null) {
          monitor.addIndexerTraceMsg(collectionId, "Opened indexWriter " + indexWriter.hashCode());
        }
        // Debug set to true or on, in any case, appends writer diagnostics to a file named after
        // the collection id in the log path. closeIndex closes that stream together with the
        // writer.
        String debug = collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Text).getProperty("Debug");
        if (debug != null && (debug.equalsIgnoreCase("true") || debug.equalsIgnoreCase("on"))) {
          GlobalConfiguration gc = GlobalConfiguration.getConfiguration();
          String filePath = gc.getLogPath();
          filePath += File.separator + collectionId +".txt";  
          FileOutputStream debugOut = new FileOutputStream(filePath, true);
          PrintStream out = new PrintStream(debugOut);
          indexWriter.setInfoStream(out);
        }
        // Must come after the writer exists, because the similarity wraps the writer's default
        // one.
        similarity = createSpecialSimilarity();
        indexWriter.setSimilarity(similarity);
        setTextIndexProperties(indexWriter);
      } catch (IOException ioe) {
        Message message = new Message("I0003E.CANNOT_CREATE_INDEXER");
        message.addArgument(collectionConfiguration.getId());
        throw new IndexerException(message, ioe);
      } 

      // An anchor text open failure is not fatal: the indexer runs without anchor text. The
      // warning is skipped when the cause is a collection in a bad state.
      IndexDescriptor descriptor = collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Anchor);
      if (descriptor != null && descriptor.isEnabled()) {
        try {
          anchorTextIndexer = new AnchorTextIndexer(collectionConfiguration.getId(), analyzer);
        } catch (AnchorTextException ate) {
          anchorTextIndexer = null;
          if (Loggers.logger.isLoggable(Level.WARNING)) {
            if (!ate.isACause(CollectionBadStateException.class)) {
              Loggers.logger.log(Level.WARNING, ate);
            }
          }
        }
      }
      
      // Open the cache.

      descriptor = this.collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache);

      // Unlike anchor text, a cache that cannot be opened stops the whole open.
      if (descriptor != null && descriptor.isEnabled()) {
        try {
          String path = collectionConfiguration.getIndexPath(IndexDescriptor.IndexType.Cache);
          if (path != null) {
            cacheWriter =
                CacheWriter.open(this.collectionConfiguration.getId(), path, DefaultCacheBufferSize, false, collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Cache)
                    .getProperties());
          } else {
            cacheWriter = null;
          }
        } catch (CacheWriterInstantiationException e) {
          Message message = new Message("I0003E.CANNOT_CREATE_INDEXER");
          message.addArgument(collectionConfiguration.getId());
          throw new IndexerException(message, e);
        }
      }
      
      newDocumentFolderId = -1;
      descriptor = this.collectionConfiguration.getIndexDescriptorFor(IndexDescriptor.IndexType.Tag);
      // A tag index needs both the unassigned folder, whose id new documents are tagged under, and
      // the shared tag structure. Failing to get either stops the open.
      if (descriptor != null && descriptor.isEnabled()) {
       try {
      	newDocumentFolderId = FolderManagerImpl.getFolderManagerFor(collectionId).getUnassignedFolder().getId();
      	tagStructure = TagStructureManager.getInstance().getStructureFor(collectionId); 
       }  
       catch(ExtendedException e) {
          Message message = new Message("I0003E.CANNOT_CREATE_INDEXER");
          message.addArgument(collectionConfiguration.getId());
          throw new IndexerException(message, e);      
       }
      }

      // The hard maximum is read again and the counter zeroed on every open, so each flush or
      // updateIndex starts a new count.
      maxIndexedDocumentCountLimit = collectionConfiguration.getMaxNumberOfDocumentsTilFlush();
      synchronized(indexCounterLock) {
          indexedDocumentCount = 0;
      }
    } catch(IndexerException e) {
      closeIndex(false);
      throw e;
    } catch(RuntimeException e) {
      closeIndex(false);
      throw e;
    }
    catch (IOException e) {
      // IOExceptions reaching this point are reported as a taxonomy open failure naming the facet
      // index path.
      closeIndex(false);
      Message message = new Message("I0028E.TAXONOMY_FILE_OPEN");
      message.addArgument(collectionConfiguration.getIndexPath(IndexDescriptor.IndexType.Facet));
      throw new TaxonomyIndexerException(message, e);
    } 
  }

    /**
     * Replaces any open dump stream with a new temp file, docFacets*.txt, in docFacetsDir, written
     * as UTF-16 through a buffer. A failure to create or open the file is printed and leaves
     * facetsDataOut null, so no dump is written.
     */
    synchronized private void openFacetFileDumpStream() throws IOException 
    {
        if (facetsDataOut != null) {
            facetsDataOut.close();
            facetsDataOut = null;
        }

        File file;
        try {
            file = File.createTempFile("docFacets", ".txt", docFacetsDir);
        } catch (IOException e) {
            System.out.println("Failed to create temp file " + e.toString());
            e.printStackTrace();
            return;
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            System.out.println("Failed to create FileOutputStream "
                    + e.toString());
            e.printStackTrace();
            return;
        }
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        facetsDataOut = new PrintStream(bos, false, "UTF-16");
    }

    /**
     * Does nothing when no stream is open. The field is nulled even if flushing or closing fails.
     */
    synchronized private void closeFacetFileDumpStream() {
        if (facetsDataOut == null)
            return;
        try {
            facetsDataOut.flush();
            facetsDataOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            facetsDataOut = null;
        }
    }

  /**
   * Releases every store in a fixed order and carries on past failures, returning the first
   * exception instead of throwing it. The tag structure is flushed before the text writer closes,
   * after a queued writer has drained, since queued documents still draw sequence ids. The flush
   * runs in a consistency transaction that is rolled back if it does not commit.
   */
  private synchronized Exception closeIndex(boolean immediate) {
    Exception firstException = null;
    String collectionId = collectionConfiguration.getId();
    IndexerMonitor monitor = GlobalSystem.getSingleInstance().getIndexerMonitor();
    
    // drop all listeners waiting for removal
    listeners.removeAll(pendingRemovalListeners);
    // Deferred listener removals take effect here, and listenersExist is recomputed.
    pendingRemovalListeners.clear();
    listenersExist = (listeners.size() > 0);
    
    if(tagStructure != null) {
      TagStructureManager tsm = TagStructureManager.getInstance();
      try { 
        if (indexWriterWillCallbackForTagEntry && indexWriter instanceof WriteSynchronisedIndexWriter) {
          ((WriteSynchronisedIndexWriter) indexWriter).waitForQueueToEmpty();
        }

        CollectionConsistenceMgr consistencyMgr = null;
        boolean committed = false;
        try {
          consistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(collectionId);
          if (consistencyMgr != null) {
            consistencyMgr.startTransaction();
          }
          tsm.flushStructureToDisk(collectionId);
          if (consistencyMgr != null) {
            consistencyMgr.commitTransaction();
          }
          committed = true;
        }
        finally {
          if (consistencyMgr != null && !committed) {
            consistencyMgr.rollbackTransaction();
          }
        }
      } catch(Exception e) {
        Message message = new Message("I0006E.CANNOT_CLOSE_INDEX", collectionId);
        Loggers.logger.log(Level.SEVERE, new IndexerException(message, e));
        if (firstException == null) {
          firstException = e;
        }
      } finally {
        // The structure is handed back and the field nulled even when flushing failed.
        tsm.returnStructure(tagStructure);
        tagStructure = null;
      }
    }
    // The map writer field is cleared only after a successful close.
    if (auditLogIdMapWriter != null) {
    try { 
      	AuditLogManager.closeMapWriter(collectionId);
        auditLogIdMapWriter = null;
      } catch(Exception e) {
        Message message = new Message("I0006E.CANNOT_CLOSE_INDEX", collectionId);
        Loggers.logger.log(Level.SEVERE, new IndexerException(message, e));
        if (firstException == null) {
          firstException = e;
        }
      } 
    }
    
    // The taxonomy writer field is nulled before close, so a failing close does not leave it set.
    try {
      if (writeFacets && facetsDataOut != null)
        closeFacetFileDumpStream();
      if (taxiWriter != null) {
        TaxonomyWriter w = taxiWriter;
        taxiWriter = null;
        w.close();
      }
    } catch (Exception e) {
      TaxonomyIndexerException tie = new TaxonomyIndexerException(e.toString());
      if (Loggers.logger.isLoggable(Level.WARNING)) {
        Loggers.logger.log(Level.WARNING, tie);
      }
      if (firstException == null) {
        firstException = e;
      }
    } 
    PrintStream iwInfoStream = null;
    if (indexWriter != null) {
      iwInfoStream = indexWriter.getInfoStream();
      try {
        // If an earlier step failed, or if the close itself fails, the writer is aborted instead,
        // which drops uncommitted changes. close(!immediate) waits for running merges unless
        // immediate is set.
        if (firstException == null) {
          try {
            monitor.addIndexerTraceMsg(collectionId, "Attempting to close indexWriter " + indexWriter.hashCode());
            indexWriter.close(!immediate);
            monitor.addIndexerTraceMsg(collectionId, "Closed indexWriter " + indexWriter.hashCode());
            indexWriter = null;
          } catch (Exception e) {
            Message message = new Message("I0006E.CANNOT_CLOSE_INDEX", collectionId);
            Loggers.logger.log(Level.SEVERE, new IndexerException(message, e));
            if (firstException == null) {
              firstException = e;
            }
          }
        }
        if (firstException != null) {
          try {
            monitor.addIndexerTraceMsg(collectionId, "Attempting to aborted indexWriter " + indexWriter.hashCode());
            indexWriter.abort();
            monitor.addIndexerTraceMsg(collectionId, "Aborted indexWriter " + indexWriter.hashCode());
            indexWriter = null;
          } catch (IOException e2) {
            Message message = new Message("I0006E.CANNOT_CLOSE_INDEX", collectionId);
            Loggers.logger.log(Level.SEVERE, new IndexerException(message, e2));
          if (firstException == null) {
              firstException = e2;
            }
          }
        }
      } finally {
        // The diagnostic stream from the Debug property is closed here, however the writer ended.
        documentsWritten.set(0);
        if (iwInfoStream != null) {
          iwInfoStream.close();
        }
      }
    }
    // closeIndex nulls the rebuilder; updateIndex creates a new one after reopening.
    if (indexRebuilder != null) {
      indexRebuilder.close();
      indexRebuilder = null;
    }
    // The next open period starts with the writer marked as unused.
    indexWriterUsed = false;
    try {
      if (cacheWriter != null) {
        cacheWriter.close(immediate);
        cacheWriter = null;
      }
    } catch (Exception e) {
      Message message = new Message("I0006E.CANNOT_CLOSE_INDEX", collectionId);
      Loggers.logger.log(Level.SEVERE, new IndexerException(message, e));
      if (firstException == null) {
        firstException = e;
      }
    }

    // Shut down the anchor text indexer after the main index.

    try {
      if (anchorTextIndexer != null) {
        AnchorTextIndexer ati = anchorTextIndexer;
        anchorTextIndexer = null;
        ati.shutdown();
      }
    } catch (AnchorTextException ate) {
      if (Loggers.logger.isLoggable(Level.WARNING)) {
        Loggers.logger.log(Level.WARNING, ate);
      }
      if (firstException == null) {
        firstException = ate;
      }
    }

    // Abort any overlay index build which may be in progress.
    OverlayIndexWriter oiwriter = overlayIndexWriter;
    // The field is cleared before abort, so getOverlayIndexBuildStatus stops reporting progress at
    // once.
    if(oiwriter != null) {
      overlayIndexWriter = null;
      oiwriter.abort();
    }

    monitor.flushStatisticsFor(collectionId);

    return firstException;
  }

  /**
   * Failures are logged at SEVERE and not thrown, so processDocument reports an Optimize to
   * listeners as successful either way.
   */
  synchronized private void optimizeIndex() {

    try {
      indexWriter.optimize();
    } catch (IOException e) {
      Message message = new Message("I0048E.CANNOT_OPTIMIZE_INDEX");
      message.addArgument(collectionConfiguration.getId());
      Loggers.logger.log(Level.SEVERE, new IndexerException(message, e));
    }

    try {
      if (cacheWriter != null) {
        cacheWriter.optimize();
      }
    } catch (IOException e) {
      Message message = new Message("I0048E.CANNOT_OPTIMIZE_INDEX");
      message.addArgument(collectionConfiguration.getId());
      Loggers.logger.log(Level.SEVERE, new IndexerException(message, e));
    }
  }

  /**
   * Commits pending writes by closing and reopening every store under the exclusive lock, which
   * waits for in-flight upserts and deletes. Errors from closing are returned, while errors from
   * opening are thrown. Listeners hear indexUpdated only after the lock is released, and only if
   * the reopen succeeded.
   */
  protected Exception updateIndex() throws IndexerException {
    ReadWriteGate.Handle handle=null;
    Exception firstException = null;
    try {
      handle = gate.getExclusive();
    } catch (InterruptedException e1) {
      throw new IndexerException(new Message("I0050E.CANNOT_OBTAIN_LOCK", collectionConfiguration.getId()), e1);
    }
    try {
      if (shutdownPending) {
        throw new IndexerException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"), null);
      }
      firstException = closeIndex(false);
      openIndex();
      // openIndex does not create a rebuilder and closeIndex nulls it, so a fresh one is made
      // here.
      indexRebuilder = new IndexRebuilder();
    }
    finally {
      returnLockHandle(handle);
    }
    notifyIndexUpdated();
    return firstException;
  }

  protected boolean isIndexWriterUsed() {
    return indexWriterUsed;
  }

  /**
   * Takes the absolute value of a random int and keeps its remainder by 10000. For example,
   * nextInt -123456 becomes 123456, and 123456 % 10000 gives 3456, stored as "3456".
   */
  private String getSeed() {

    int rand = randGen.nextInt();
    if (rand < 0) {
      rand = -rand;
    }
    int seed = rand % 10000;
    return String.valueOf(seed);
  }

  public Map<String, FieldDefinition> getFieldDefinitionMap() {
    return fdMap;
  }
    
    /**
     * Builds an overlay index that applies the collection's excluded texts, then switches the
     * collection to it. With clearIgnoreList set, pending writes are first committed through
     * updateIndex, so the overlay reads them.
     */
    public void buildOverlayIndex(boolean clearIgnoreList, ActionContext actionContext)
        throws IndexerException
    {
        // Restart the indexer first when the ignore list is to be cleared.

        if(clearIgnoreList) {
          updateIndex();
        }

        // The shared lock covers only the setup: reading the excluded texts, preparing a temp
        // subdirectory and creating the overlay writer. It is released before the long read of the
        // text index, so upserts and flushes can go on while the overlay builds.
        IndexReader reader = null;
        String collectionId = collectionConfiguration.getId();
        ReadWriteGate.Handle handle = getSharedLock();
        try {
          if (shutdownPending) {
            throw new ShutdownPendingException(new Message("I0011E.CANNOT_PROCESS_DOCUMENT_SHUTDOWN_PENDING"), null);
          }

          ExcludedTextsImpl ignoreTerms = (ExcludedTextsImpl)ManagerFactory.getCaseManager().getExcludedTexts(collectionId);
          IndexerMonitor monitor = GlobalSystem.getSingleInstance().getIndexerMonitor();
          if(monitor != null) {
            // The user number comes from the monitor's document count for the collection, when a
            // monitor exists.
            ignoreTerms.setUserNumber(monitor.getNumberOfDocuments(collectionId));
          }
          ExcludedTextsManager etm = ExcludedTextsManager.getInstance();
          File temporaryIndexDirectory = etm.createExcludeTextSubdirectory(collectionId);
          etm.setExcludeTextsToOverlayIndex(temporaryIndexDirectory, ignoreTerms);
    
          overlayIndexWriter = new OverlayIndexWriter(collectionConfiguration,
                                                      ignoreTerms,
                                                      temporaryIndexDirectory.getAbsolutePath());
          // release the shared lock - don't need it anymore.
          gate.returnLock(handle);
          // Nulling the handle keeps the finally block from returning it a second time.
          handle = null;
    
          // The reader sees the text index as last committed. Writes still buffered in indexWriter
          // are not in the overlay.
          reader = IndexReader.open(collectionConfiguration.getIndexPath(IndexDescriptor.IndexType.Text));
          overlayIndexWriter.writeIndex(reader);
    
          // Indicate the case management component that the overlay index is available.
              CollectionConsistenceMgr consistencyMgr = null;
              boolean committed = false;
              // The switch to the new excluded-texts subdirectory, the audit record and the
              // listener notice all run in one consistency transaction, rolled back if any step
              // throws.
              try {
                consistencyMgr = ConsistencyManager.getInstance().getConsistencyManagerForCollection(collectionId);
                if (consistencyMgr != null) {
                  consistencyMgr.startTransaction();
                }
                etm.setExcludeTextsSubdirectory(collectionId, temporaryIndexDirectory);
                AuditLogger l = null;
              
                // The audit logger may not exist. If it doesn't just ignore it.
                l = AuditLogManager.getAuditLogger(collectionId);
              
                // An audit record is written only when both an action context and an audit logger
                // exist. Its start and end are logged together as a success.
                if(actionContext != null && l != null) {
                  RecordIgnoreTextApply r = new RecordIgnoreTextApply(actionContext.mOriginator, ignoreTerms.getAsHashMap());
                  l.auditEnd(l.auditStart(r), true);
                }
                
                // Tell any listeners that the overlay index has rebuilt.
                notifyOverlayIndexRebuilt();
          
        
                if (consistencyMgr != null) {
                  consistencyMgr.commitTransaction();
                }
                committed = true;
              }
              finally {
                if (consistencyMgr != null && !committed) {
                  consistencyMgr.rollbackTransaction();
                }
              }
            }
        catch (Exception e) {
          Message m = new Message("I0054E.OVERLAY_INDEX_BUILD_FAILED", collectionId);
          throw new IndexerException(m, e);
        }        
        finally {
            // Clearing the writer makes getOverlayIndexBuildStatus report no build, whether the
            // build succeeded or failed.
            overlayIndexWriter = null;
            if(reader != null) {
                try {
                    reader.close();
                }
                catch(IOException e){                }
            }
            if(handle != null) {
              returnLockHandle(handle);
            }
        }        
    }
    
    /**
     * Progress of the running overlay build, or NoOverlayBuildInProgress (-1) when none is
     * running.
     */
    public float getOverlayIndexBuildStatus()
    {
        float status = NoOverlayBuildInProgress;
        if(overlayIndexWriter != null) {
            status = overlayIndexWriter.getProgress();
        }
        return status;
    }

  public int getNumberOfDocsWritten() {
      return (documentsWritten.intValue());
  }

  /**
   * Get shared read lock for indexer operations.
   */
  private ReadWriteGate.Handle getSharedLock() throws IndexerException {
      // Interruption while waiting for the shared lock becomes I0050E with the collection id.
      ReadWriteGate.Handle handle=null;
	  try {
		handle = gate.getShared();
      } catch (InterruptedException e1) {
        throw new IndexerException(new Message("I0050E.CANNOT_OBTAIN_LOCK", collectionConfiguration.getId()), e1);
      }
      return(handle);
  }

  /**
   * Return read/write lock handle obtained earlier.
   */
  private void returnLockHandle(ReadWriteGate.Handle handle) throws IndexerException {
      // A null handle is ignored, which lets callers that already returned their handle pass null.
      // A rejected handle becomes I0049E.
      if (handle != null) {
          try {
              gate.returnLock(handle);
          } catch(ReadWriteGate.InvalidHandleException ihe) {
              throw new IndexerException(new Message("I0049E.CANNOT_RELEASE_LOCK", collectionConfiguration.getId()), ihe);
          }
      }
  }

  /**
   * Adds a _seqno tag from the new-document folder to a document that has a uri field; documents
   * without one are left unchanged. When indexWriterWillCallbackForTagEntry is set, the upsert
   * paths skip their own tagging and rely on this method.
   */
  public void modifyDocument(Document document) throws ExtendedException {
    Field uriField = document.getField("uri");
    if(uriField != null) {
      createTagEntryForDocument(uriField.stringValue(), document, newDocumentFolderId); 
    }
  }

  /**
   * Errors reported for queued writer commands are logged at SEVERE, if that level is enabled.
   * Anything other than an ExtendedException is wrapped in one first, and nothing is rethrown.
   */
  public void handleError(Exception e, WriteSynchronisedIndexWriter.Command command, Object implValue) {
    if (Loggers.logger.isLoggable(Level.SEVERE)) {
      if (e instanceof ExtendedException) {
        Loggers.logger.log((ExtendedException) e);
      } else {
        Loggers.logger.log(new ExtendedException(e));
      }
    }
  }
}
