package com.ibm.es.nuvo.anchortext;

import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.util.FileUtils;
import com.ibm.es.nuvo.util.stream.DocumentFieldInputStream;
import com.ibm.es.nuvo.util.stream.DocumentFieldOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.NoSuchElementException;

import org.apache.lucene.analysis.SimpleAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.store.FSDirectory;

/**
 * AnchorText index database to store Anchor Text with following fields:  
 * 
 * referrer  indexed, not stored, referrer URL, type = string
 * target    indexed, stored, target URL, type = string
 * at        stored, anchor text
 * cs        indexed, not stored, optional, referring crawl space
 * 
 */

public class AnchorTextIndexStore implements AnchorTextStore2
{
    private static final String copyright = "Example Confidential OCO Source Materials Program "
                                          + "Number: 5724-V36 (c) Copyright Example Corp. "
                                          + "2006, 2008. All Rights Reserved."
                                          + "The source code for this program is not published or "
                                          + "otherwise divested of its trade secrets, irrespective of "
                                          + "what has been deposited with the U.S. Copyright Office.";

    private boolean async ;
   
    private AnchorTextConfiguration anchorTextConfiguration;       // Configuration data for this store.

    private FSDirectory directory ;                    // Disk directory where the Lucene index files live.
    private boolean exists ;                           // true if the Lucene index already exists on the disk.
    private IndexReader reader ;                       // Lucene IndexReader attached to an open reader.
    private IndexWriter writer ;                       // Lucene IndexWriter attached to an open writer.
    private int unflushedWriteCount ;                  // Number of queued (unflushed) writes to the store (Lucene documents).
    private int openTermDocsCount ;                    // Number of open referrer iterators.

    private State storeState = State.OFF;  // need both local state and lock state for shutdown ...
    private Object storeStateLock = new Object();
    
    private AnchorTextRebuildFIFO rebuildFIFO;
 
    public final static String REFERRER_FIELD                = "referrer";
    public final static String TARGET_FIELD                  = "target";
    public final static String ANCHORTEXT_FIELD              = "at";
    public final static String CRAWLSPACE_FIELD              = "cs";

    public AnchorTextIndexStore(File indexDirectory) throws AnchorTextException
    {
        if (indexDirectory == null) {
            throw new AnchorTextException.InvalidArgumentValueException("index directory", null);
        }
        // Make sure the directory exists and is writable.
        if (!indexDirectory.exists()) {
            if (!indexDirectory.mkdirs()) {
                throw new AnchorTextException.NoDirectoryException(indexDirectory);
            }
        }
        if (!indexDirectory.isDirectory()) {
            throw new AnchorTextException.NotADirectoryException(indexDirectory);
        }
        if (!indexDirectory.canWrite()) {
            throw new AnchorTextException.NoWritePermissionException(indexDirectory);
        }
        try {
            // remember that the Lucene index already exists
            exists = IndexReader.indexExists(indexDirectory);
            directory = FSDirectory.getDirectory(indexDirectory);
        } catch (IOException ex) {
            throw new AnchorTextException.StoreOperationException(ex, "construct", indexDirectory);           
        }
     }

    /**
     * setConfiguration must be called before this, because both openWriter and the rebuild FIFO
     * read the configuration.
     */
    public void init() throws AnchorTextException {
        try {
            // Creating an empty index here lets the later IndexReader.open succeed on a new
            // directory.
            if(!this.exists) {
                // Create an empty anchor text database.
                this.openWriter();
                this.closeWriter();
            }
            rebuildFIFO = new AnchorTextRebuildFIFO(this.getDirectory(), this.anchorTextConfiguration.getRebuildBufferCapacity());
        } catch (IOException ex) {
            throw new AnchorTextException.StoreOperationException(ex, "init", this.getDirectory());     
        }
    }
    
    public void deleteReferencesToURL(String url) throws AnchorTextException
    {
        // The rows are read through the reader before the writer deletes them. Writer deletes are
        // not visible to the already open reader, so reversing the order would not help, but the
        // targets must be flagged while the rows can still be found.
        TermDocs deleteDocs = null;
        try {
            setState(State.UPSERT);
            
            //Need to get rid of all rows with url as target *and* as referrer
        
            //Find all rows in which this URL is a referer and schedule a rebuild of their
            //targets
            deleteDocs = this.reader.termDocs(new Term(AnchorTextIndexStore.REFERRER_FIELD, url));
            while(deleteDocs.next()){
                if(!this.reader.isDeleted(deleteDocs.doc())) {
                    Document doc = this.reader.document(deleteDocs.doc());
                    this.flagTargetForRebuild(doc.get(AnchorTextIndexStore.TARGET_FIELD));
                }
            }//end while:docs
        
            deleteDocs.close();
            // Set to null so the finally block does not close the iterator a second time.
            deleteDocs = null;
        
            //now delete the rows using this target
            this.writer.deleteDocuments(new Term(AnchorTextIndexStore.TARGET_FIELD, url));
            //and the rows using it as a referrer
            this.writer.deleteDocuments(new Term(AnchorTextIndexStore.REFERRER_FIELD, url));

        } catch (IOException ioe) {
            throw new AnchorTextException.DeleteURLException(ioe, url);
        } finally {
            try {
            	if(deleteDocs != null) deleteDocs.close();
            } catch (IOException ioe) {
            	throw new AnchorTextException.DeleteURLException(ioe, url);
            }
        }
    }//end deleteReferencesToURL()
    
    public String[] getTargetsNeedingRebuild(int limit)
        throws AnchorTextException
    {
        if (limit < 0) {
            throw new AnchorTextException.InvalidArgumentValueException("limit", limit);
        }
        LinkedList targets = new LinkedList();

        try {
            String url;
            // A limit of 0 returns an empty array. The loop also stops when the FIFO returns null,
            // meaning it has nothing left.
            while (targets.size() < limit && (url = rebuildFIFO.get()) != null) {
                targets.add(url);
            }
        } catch (IllegalStateException ise) {
            throw new AnchorTextException.CallAfterShutdownException();
        } catch (AnchorTextException e) {
            throw new AnchorTextException.StoreOperationException(e, "get targets", this.getDirectory());
        }
        return (String[])targets.toArray(new String[targets.size()]);
    }//end getTargetsNeedingRebuild()

    public void deleteOutlinksForReferrer(String url)
        throws AnchorTextException
    {
        String refURL = AnchorTextException.checkString("referring URL", url);
        try {
            setState(State.UPSERT);
            // Unlike deleteReferencesToURL, the targets of the removed rows are not flagged for
            // rebuild here.
            this.writer.deleteDocuments(new Term(AnchorTextIndexStore.REFERRER_FIELD, refURL));
        } catch (IOException ex) {
            throw new AnchorTextException.ReferrerIterationStartException(ex, refURL);
        }
    }//end deleteOutlinksForReferrer()

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.anchortext.AnchorTextStore#handleCrawlSpaceRemoval(java.lang.String)
     */
    public void handleCrawlSpaceRemoval(String crawlSpace)
        throws AnchorTextException
    {
        TermDocs deleteDocs = null;
        try {
            setState(State.UPSERT);
            
            //Remove all targets within this CS. Need to rebuild all links in.
            deleteDocs = this.reader.termDocs(new Term(AnchorTextIndexStore.CRAWLSPACE_FIELD, crawlSpace));
            while(deleteDocs.next()){
                if(!this.reader.isDeleted(deleteDocs.doc())) {
                    Document doc = this.reader.document(deleteDocs.doc());
                    this.flagTargetForRebuild(doc.get(AnchorTextIndexStore.TARGET_FIELD));
                }
            }//end while:docs
        
            deleteDocs.close();
            deleteDocs = null;
        
            //now delete all the rows using this CS
            this.writer.deleteDocuments(new Term(AnchorTextIndexStore.CRAWLSPACE_FIELD, crawlSpace));

        } catch (IOException ioe) {
          throw new AnchorTextException.DeleteCrawlSpaceException(ioe, crawlSpace);
        } finally {
            try {
            	if(deleteDocs != null) deleteDocs.close();
            } catch (IOException ioe) {
            	throw new AnchorTextException.DeleteCrawlSpaceException(ioe, crawlSpace);
            }
        } 
    }//end handleCrawlSpaceRemoval()

    
    public ReferrerIterator lookupReferrer(String url)
        throws AnchorTextException
    {
        String refURL = AnchorTextException.checkString("referring URL", url);
        try {
            setState(State.READING);
        } catch(IOException ex) {
            throw new AnchorTextException.ReferrerIterationStartException(ex, refURL);
        }
        // Now, construct an iterator on all anchor text entries for this referring url.
        return new ReferrerIteratorImpl(refURL);
    }//end lookupReferrer()

    public TargetAnchorText lookupTarget(String url) throws AnchorTextException
    {
    	TermDocs tdocs = null;
    	try
        {
    		setState(State.READING);
            TargetAnchorText targetText = new TargetAnchorText(url);
            
            // Get a list of the document numbers of interest first, then read the documents.
            LinkedList documents = new LinkedList();
           
            tdocs = this.reader.termDocs(new Term(AnchorTextIndexStore.TARGET_FIELD, url));
            
            /* Collect up to the configured maximum number of in-link documents. */
            while (tdocs.next())
            {
                // When a doc is deleted, it is still listed (ie tdocs.doc() will return id) in 
                // the TermDoc returned from reader until the document is purged by an optimize.
                // But if we don't test with isDeleted, the deleted doc is still returned from
                // doc() calls, instead of null.
                if (!reader.isDeleted(tdocs.doc())) {
                    documents.add(tdocs.doc());
                }
                
                // limit the size in doc.list
                if (documents.size() >= anchorTextConfiguration.getMaxNumberOfInLinksPerURL())
                {
                    break;
                }
            }

            // Now I have all the document numbers to pull down
            while (!documents.isEmpty()) // only non-deleted documents are in the list
            {
                // Only live document numbers were collected above, so document() is never asked
                // for a deleted one here.
                Document doc = reader.document(((Integer)documents.removeFirst()).intValue());
                // Pull the field values out of the document and convert them into a token vector.
                TokenVector tv = this.anchorTextFromDocument(doc);
                targetText.appendAnchorText(tv);
            }
            return targetText;
        } catch (IOException ex) {
            throw new AnchorTextException.StoreTargetLookupException(ex, url);
        } catch (RuntimeException rte) {
            // The stack trace is printed, and the exception is rethrown unchanged.
            rte.printStackTrace();
            throw rte;
        } finally {
        	try {
            	if(tdocs != null) tdocs.close();
        	} catch (IOException ioe) {
            	throw new AnchorTextException.StoreTargetLookupException(ioe, url);                
        	}
        }
    }//end lookupTarget()

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.anchortext.AnchorTextStore#isAsync()
     */
    public boolean isAsync() {
        return this.async;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.anchortext.AnchorTextStore#setAsync(boolean)
     */
    public void setAsync(boolean async) {
        this.async = async;
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.anchortext.AnchorTextStore#clear()
     */
    synchronized public void clear() throws AnchorTextException {
        try {
            if (this.directory == null) {
                throw new IllegalStateException("no directory");
            }
            File path = this.directory.getFile();
            setState(State.OFF);
            this.directory.close();
            // If getDirectory fails next, the field stays null. Later calls to clear then fail
            // with "no directory", and getDirectory() returns null.
            this.directory = null; // in case we throw next
            this.directory = FSDirectory.getDirectory(path);
            // Recreate the index with no documents in it.
            new IndexWriter(path, new SimpleAnalyzer(), true).close();
            this.exists = true;
        } catch (Exception ex) {
            throw new AnchorTextException.StoreOperationException(ex, "clear", this.getDirectory());     
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.anchortext.AnchorTextStore#destroy()
     */
    synchronized public void destroy() throws AnchorTextException {
        try {
            // A second destroy, or a destroy after a failed clear, returns without doing anything.
            if (this.directory == null) {
                return;
            }
            File path = this.directory.getFile();
            this.directory.close();
            this.directory = null; // in case we throw next
            FileUtils.removeDirectory(path);
        } catch (Exception ex) {
            throw new AnchorTextException.StoreOperationException(ex, "destroy", this.getDirectory());     
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.anchortext.AnchorTextStore#getDirectory()
     */
    synchronized public File getDirectory() {
        return this.directory == null ? null : this.directory.getFile();
    }

    synchronized public void shutdown() throws AnchorTextException {
        try {
            setState(State.SHUTDOWN);
        } catch (IOException ex) { }
    }

    public void sync() throws AnchorTextException {
        try {
            // OFF closes the writer and then the reader, which commits the queued writes. The next
            // read opens a fresh reader.
            setState(State.OFF);
        } catch (IOException ex) {
            throw new AnchorTextException.StoreOperationException(ex, "sync", this.directory.getFile());     
        }
    }

    public void setConfiguration(AnchorTextConfiguration config)
    {
        anchorTextConfiguration = config;
    }
    //
    // Other methods, not declared in the interface, that are internally used
    //
    
    /** 
     *  Create a TokenVector from the field on a given Lucene document.
     *  
     */
    private TokenVector anchorTextFromDocument(Document doc) throws IOException
    {
        DocumentFieldInputStream dstream = new DocumentFieldInputStream(doc, AnchorTextIndexStore.ANCHORTEXT_FIELD);
        TokenVector tv = new TokenVector();
        tv.deserialize(dstream);
        dstream.close();
        return tv;
    }
    
    /** Add the target to the FIFO of targets that still need to be rebuilt.
     */
    private void flagTargetForRebuild(String targetURL) throws AnchorTextException
    {
        try {
            rebuildFIFO.put(targetURL);
        } catch (IllegalStateException ex) {
            throw new AnchorTextException.CallAfterShutdownException();
        }
    }

    private void closeReader() throws IOException
    {
        if (this.reader != null) {
            // should not get here
            if (this.openTermDocsCount > 0) {
                // The reader is closed anyway, so any iterator still open keeps TermDocs on a
                // closed reader.
                System.err.println("Should not happen: closeReader");
                Thread.dumpStack();
            }          
            this.reader.close();
            this.reader = null;
        }
    }

    private IndexReader openReader() throws IOException
    {
        if (this.reader == null) {
            this.reader = IndexReader.open(this.directory);
        }
        return this.reader;
    }

    private void addDocument(Document doc) throws IOException
    {
        this.writer.addDocument(doc);
        this.unflushedWriteCount++;
    }

    private void closeWriter() throws IOException
    {
        if (this.writer != null) {
            this.writer.close();
            this.writer = null;
            // Once a writer has been closed, the index exists on disk, so the next openWriter
            // appends instead of creating.
            this.exists = true;
            this.unflushedWriteCount = 0;
        }
    }

    private IndexWriter openWriter() throws IOException
    {
        if (this.writer == null) {
            // The create flag is true only when no index exists, so an existing index is never
            // overwritten.
            this.exists = IndexReader.indexExists(this.directory);
            // The following statement also creates the index if needed.
            this.writer = new IndexWriter(
                this.directory.getFile(), new SimpleAnalyzer(), !this.exists);
            this.writer.setUseCompoundFile(this.anchorTextConfiguration.getLuceneUseCompoundFile());
            this.writer.setMaxBufferedDocs(this.anchorTextConfiguration.getLuceneMaxNumberOfBufferedDocuments());
            // The buffered delete term limit reuses the buffered document setting.
            this.writer.setMaxBufferedDeleteTerms(this.anchorTextConfiguration.getLuceneMaxNumberOfBufferedDocuments());
            this.writer.setMergeFactor(this.anchorTextConfiguration.getLuceneMergeFactor());
            this.writer.setMaxMergeDocs(this.anchorTextConfiguration.getLuceneMaxMergeDocs());
            this.writer.setRAMBufferSizeMB(this.anchorTextConfiguration.getLuceneMaxBufferSizeInMB());
            this.writer.setMaxFieldLength(this.anchorTextConfiguration.getLuceneMaxFieldLength());
        }
        return this.writer;
    }

    private void incrementOpenTermDocsCount() 
    {
        this.openTermDocsCount++;
    }
    private void decrementOpenTermDocsCount() 
    {
        // The count never goes below zero, so extra decrements are harmless.
        if (this.openTermDocsCount > 0) {
            this.openTermDocsCount--;
        }
    }

    /**
     * Moves the store between its modes and opens or closes the Lucene reader and writer to match.
     * Asking for the current state does nothing, and once SHUTDOWN is reached every other state
     * throws CallAfterShutdownException. All changes happen under storeStateLock.
     */
    private void setState(State newState) throws IOException, AnchorTextException {
        synchronized(this.storeStateLock) {
            if (this.storeState == newState) {
                return;
            }
            if (this.storeState == State.SHUTDOWN) {
                throw new AnchorTextException.CallAfterShutdownException();
            }
            if (newState == State.READING) {
                // An already open reader is kept, so it does not see documents added since it was
                // opened. Only when more than the configured number of writes are unflushed are
                // the writer and reader closed, so the reopened reader sees them. For example,
                // with a limit of 100, the 101st unflushed write forces this.
                if (this.unflushedWriteCount > this.anchorTextConfiguration.getMaxNumberOfUnflushedWrites()) {
                    closeWriter();
                    closeReader();
                }
                openReader();
            } else
            if (newState == State.ADDING) {
                openWriter();
            } else
            if (newState == State.UPSERT) {
              // Deletes go through the writer while the rows to delete are found through the
              // reader, so both must be open.
              openReader();
              openWriter();
          } else
            if (newState == State.OFF) {
                closeWriter();
                closeReader();
            } else 
            if (newState == State.SHUTDOWN) {
                AnchorTextException.StoreOperationException aex = null;
                File path = this.directory == null ? null : this.directory.getFile();
                // attempt every close step; the last failure is reported
                try {
                    closeWriter();
                } catch (Exception ex) {
                    aex = new AnchorTextException.StoreOperationException(ex, "shutdown1", path);
                }
                try {
                    closeReader();
                } catch (Exception ex) {
                    aex = new AnchorTextException.StoreOperationException(ex, "shutdown2", path);
                }
                try {
                	rebuildFIFO.close();
                } catch (Exception ex) {
                    aex = new AnchorTextException.StoreOperationException(ex, "shutdown3", path);
                }
                try {
                    if (this.directory != null) {
                        this.directory.close();
                    }
                } catch (Exception ex) {
                    aex = new AnchorTextException.StoreOperationException(ex, "shutdown4", path);
                }
                this.storeState = newState;
                if (aex != null) {
                    this.storeState = newState;
                    throw aex;
                }
            }
            this.storeState = newState;
        }
    }

    private enum State { OFF, READING, ADDING, UPSERT, SHUTDOWN }
    
    /** iterator over the outgoing anchor text of one referring URL */
    private class ReferrerIteratorImpl implements ReferrerIterator
    {

        // the referring URL we are iterating the outgoing links of
        private String referringURL;

        // the referring crawl space
        private String referringCrawlSpace;

        private TermDocs termDocs;
        
        // true if there is a next item
        private boolean hasMore;
        private Document document;
        // The current target URL for which we are iterating.
        private String currentTargetURL ;
        // The Lucene document number for the next document to output.
        private int documentNumber;
        
        private LinkedList<DocWrapper> addList;
        
        public ReferrerIteratorImpl(String url) throws AnchorTextException
        {
            
            try {
              AnchorTextIndexStore.this.incrementOpenTermDocsCount();
              referringURL = url;
              // Fill in the iterator with all the meaningful IDs [not deleted docs] from the store.
              this.termDocs = reader.termDocs(new Term(AnchorTextIndexStore.REFERRER_FIELD, url));
              // Now, pull the first outgoing anchor text so as to make the initial iterator meaningful.
              this.advance();
            } catch (Exception ex) {
              // Drops any queued additions and releases the TermDocs before wrapping the failure.
              errorClose();
              throw new AnchorTextException.ReferrerIterationStartException(ex, url);
            } 
        }

        /** {@inheritDoc} */
        public void add(TargetAnchorText textlink) throws AnchorTextException
        {
            try {
                //create Lucene Document
                Document doc = new Document();
                doc.add(new Field(AnchorTextIndexStore.REFERRER_FIELD, this.referringURL, Field.Store.NO, Field.Index.UN_TOKENIZED));
                doc.add(new Field(AnchorTextIndexStore.TARGET_FIELD, 
                        textlink.getTargetURL(), Field.Store.YES, Field.Index.UN_TOKENIZED));
                // The crawl space is written only if setReferringCrawlSpace was called before this
                // add.
                if(this.referringCrawlSpace != null){
                    doc.add(new Field(AnchorTextIndexStore.CRAWLSPACE_FIELD, this.referringCrawlSpace, Field.Store.NO, Field.Index.UN_TOKENIZED));
                }
                OutputStream dstream = new DocumentFieldOutputStream(doc, AnchorTextIndexStore.ANCHORTEXT_FIELD);
                textlink.getAnchorText().serialize(dstream);
                dstream.close();
                
                //queue it; queued documents are written to the index on close()
                DocWrapper addDoc = new DocWrapper(this.referringURL, doc);
                this.getAddList().add(addDoc);
                
                // The target is flagged for rebuild at once, although its document is not written
                // until close().
                AnchorTextIndexStore.this.flagTargetForRebuild(textlink.getTargetURL());
                
            } catch (Exception ex) {
                // A failure discards every document queued so far on this iterator.
                errorClose();
                throw new AnchorTextException.StoreInsertException(ex, this.referringURL, textlink.getTargetURL());
            }            
            
        }//end add()

        /**
         * Leaves documentNumber on the next document that is not deleted and sets hasMore. After
         * errorClose, termDocs is null, so this always reports no more items.
         */
        private void advance() throws IOException
        {
            this.hasMore = false;
            if (this.termDocs != null) {
                while (this.termDocs.next()) {
                    documentNumber = this.termDocs.doc();
                    // When a doc is deleted, it is still listed (ie tdocs.doc() will return id) in 
                    // the TermDoc returned from reader until the document is purged by an optimize.
                    // But if we don't test with isDeleted, the deleted doc is still returned from
                    // doc() calls, instead of null.
                    if (!reader.isDeleted(documentNumber)) {
                        this.hasMore = true;
                        break;
                    }
                }
            }
        }// advance()

        private void errorClose() // and don't throw another exception
        {
            // Decrements unconditionally. close() decrements only while termDocs is non-null, and
            // errorClose nulls it, so the count is not lowered twice for the same iterator.
            AnchorTextIndexStore.this.decrementOpenTermDocsCount();
            this.addList = null;
            if (this.termDocs != null) {
                try {
                  this.termDocs.close();
                } catch (Exception error) { 
                  // should not happen
                  System.err.println("Should not happen: errorClose");
                  error.printStackTrace(); 
                } finally {
                  this.termDocs = null;  
                }
            }            
        }
        
        public void close() throws AnchorTextException
        {
            // The list is detached first, so a second close() does not write the same documents
            // again.
            LinkedList list = this.addList;
            this.addList = null;
            if (this.termDocs != null) {
                try {
                    this.termDocs.close();
                  } catch (Exception error) { 
                    throw new AnchorTextException.StoreOperationException(error, "close", AnchorTextIndexStore.this.directory.getFile());
                  } finally {
                    this.termDocs = null;
                    AnchorTextIndexStore.this.decrementOpenTermDocsCount();
                  }
            }
            try {
                if (list != null && list.size() > 0) {
                    // The writer is opened only when there is something to add. Each add counts
                    // toward unflushedWriteCount, which a later READING uses to decide on a flush.
                    AnchorTextIndexStore.this.setState(State.ADDING);
                }
            } catch (Exception error) {
                throw new AnchorTextException.StoreOperationException(error, "enter add state", AnchorTextIndexStore.this.directory.getFile());
            }
            while (list != null && list.size() > 0) {
                DocWrapper docWrapper = (DocWrapper)list.removeFirst();
                // Null entries are skipped.
                if (docWrapper == null) {
                    continue;
                }
                try {
                    AnchorTextIndexStore.this.addDocument(docWrapper.wrappedDocument);
                } catch (Exception error) {
                    throw new AnchorTextException.StoreInsertException(error, docWrapper.wrappedReferrer, docWrapper.wrappedDocument.get(AnchorTextIndexStore.TARGET_FIELD));
                }
             }
        }
        
        /* (non-Javadoc)
         * @see java.util.Iterator#hasNext()
         */
        public boolean hasNext()
        {
            return this.hasMore;
        }

        /* (non-Javadoc)
         * @see java.util.Iterator#next()
         */
        public TargetAnchorText next()
        {
            this.currentTargetURL = null;
            
            if (! this.hasMore) {
                throw new NoSuchElementException();
            }
            try {
                // The document must be read before advance(), because advance() overwrites
                // documentNumber with the following match.
                document = AnchorTextIndexStore.this.reader.document(documentNumber);
                advance(); // swap documentNumber to hasMore
                currentTargetURL = document.get(AnchorTextIndexStore.TARGET_FIELD);
                return new TargetAnchorText(currentTargetURL,
                        AnchorTextIndexStore.this.anchorTextFromDocument(document));
            } catch (Exception error) {
                this.errorClose();
                // as next() does not allow this exception!
                throw new RuntimeException("Wrapped exception", new AnchorTextException.ReferrerIterationAdvanceException(error, this.referringURL));
            }
        }
        
        /* (non-Javadoc)
         * @see java.util.Iterator#remove()
         */
        public void remove()
        {
            throw new UnsupportedOperationException();
        }

        public void setReferringCrawlSpace(String crawlSpace)
        {
            this.referringCrawlSpace = crawlSpace;
        }

        public void update(TokenVector anchorText) throws AnchorTextException
        {
        // In-place replacement of anchor text is not supported.
        throw new UnsupportedOperationException();
        }

        private LinkedList<DocWrapper> getAddList()
        {
            if (addList == null) {
                addList = new LinkedList<DocWrapper>();
            }
            return addList;
        }
        
        private class DocWrapper
        {
            Document wrappedDocument;
            String wrappedReferrer;
            public DocWrapper(String referrerURL, Document doc)
            {
                this.wrappedReferrer = referrerURL;
                this.wrappedDocument = doc;
            }
        }
    }

}//end AnchorTextIndexStore
