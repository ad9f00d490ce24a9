/*
 * Pulls a batch of queued documents for one collection, passes them to the document indexer, and
 * then removes the batch from the queue or, after a remote indexer failure, rewinds it and returns
 * it to the queue. Each run call clears the reused list, fills it from the queue up to
 * maxDocumentsInTask, and counts an idle pass when nothing arrives. Other failures are rethrown,
 * but first each streamed document not listed as processed is logged as skipped or written to the
 * audit log. A system property can name a directory where buffered documents are saved before
 * indexing. documentCounter and idleCount build up across calls and are read through the getters.
 */
package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionBadStateException;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.DocumentStreamUtils;
import com.ibm.es.nuvo.documentqueue.QueuedDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.indexer.DocumentIndexer;
import com.ibm.es.nuvo.indexer.IndexerException;
import com.ibm.es.nuvo.indexer.RemoteIndexerException;
import com.ibm.es.nuvo.indexer.ShutdownPendingException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.logging.audit.AuditLogManager;
import com.ibm.es.nuvo.util.StreamUtils;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.url.URLEncoderDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

public class DocumentIndexerTask extends IndexerTask {

        private static final String COPYRIGHT =
            "Example Confidential OCO Source Materials Program Number: 5724-V36 "+    
            "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."+
            "The source code for this program is not published or otherwise "+
            "divested of its trade secrets, irrespective of what has been "+
            "deposited with the U.S. Copyright Office.";
    
    private DocumentQueueInterface documentQueue;
    /**
     * Reused by every run; it holds the batch fetched from the queue and is exactly what gets
     * removed or returned afterwards.
     */
    private LinkedList<QueuedDocument> list;
    private long documentCounter;
    /**
     * Number of consecutive runs that fetched nothing; reset to zero as soon as a batch arrives.
     */
    private long idleCount;
    
    /**
     * Upper bound passed to getDocuments for the size of one batch.
     */
    private int maxDocumentsInTask = 0;

    public DocumentIndexerTask(String name, DocumentIndexer indexer, DocumentQueueInterface documentQueue,
            int maxDocumentsInTask) {
        super(name, indexer);
        this.documentQueue = documentQueue;
        list = new LinkedList<QueuedDocument>();
        idleCount = 0;
        this.maxDocumentsInTask = maxDocumentsInTask;
    }

    public void run() throws ConfigurationManagerException, IndexerException, ShutdownPendingException {
        List<BaseDocument> successfullyProcessedDocs = new ArrayList<BaseDocument>();
        boolean remoteException = false;
        Throwable cause = null;
        // When this property is a non-blank path, the directory is created if missing; if creation
        // fails, dataFolder goes back to null and documents are not saved in this run.
        String folder = System.getProperty("SaveDocumentsToDirectory");
        File dataFolder = null;
        if (folder != null && folder.trim().length() > 0) {
               dataFolder = new File(folder);
               if (!dataFolder.exists() && !dataFolder.mkdirs()) {
                   System.out.println("Could not create directory "+folder);
               dataFolder = null;
           }
           
        }

        // Clearing is required because the list is a field kept between runs; stale entries would
        // otherwise be removed or returned a second time.
        list.clear();
        documentQueue.getDocuments(getCollectionId(), list, maxDocumentsInTask);
        // Empty batch: record an idle pass and return before indexing, so nothing is removed from
        // the queue.
        if (list.size() == 0) {
            idleCount++;
            return;
        }
        idleCount = 0;
        LinkedList<BaseDocument> documentsToIndex = new LinkedList<BaseDocument>();
        Iterator<QueuedDocument> it = list.listIterator();
        while (it.hasNext() ) {
            QueuedDocument queuedDoc = it.next();
            BaseDocument doc = queuedDoc.getDocument();
            // for debugging, to review documents being sent
            if (dataFolder != null) {
                // The copy is made before indexing, and writeDocToDirectory rewinds the stream
                // afterwards so the indexer can still read the whole document.
                writeDocToDirectory(dataFolder, doc);
                
            }
            documentsToIndex.add(doc);               
        }
        
        try {
            // successfullyProcessedDocs is checked in the finally block, where documents found in
            // it are not reported as failed.
            getDocumentIndexer().processDocuments(getCollectionId(), documentsToIndex, successfullyProcessedDocs);
        } catch (RemoteIndexerException re) {
            if (Loggers.logger.isLoggable(Level.SEVERE)) {
                Loggers.logger.log(Level.SEVERE, re);
            }
            // The flag sends the finally block to the return-to-queue branch, and the early return
            // swallows the exception, so the caller sees a normal completion.
            remoteException = true;
            return;
        } catch (ConfigurationManagerException cmex) {
            // cause tells the finally block to report unprocessed documents; the exception itself
            // is still rethrown.
            cause = cmex;
            throw cmex;
        } catch (IndexerException iex) {
            cause = iex;
            throw iex;
        } catch (RuntimeException rnex) {
            cause = rnex;
            throw rnex;
        } catch (Error er) {
            cause = er;
            throw er;
        } finally {
            // On success cause stays null, so this branch only removes the batch.
            if (!remoteException) {
                try {
                    if (cause != null) {
                        Iterator<BaseDocument> docIt = documentsToIndex.iterator();
                        while (docIt.hasNext() ) {
                            BaseDocument doc = docIt.next();
                            // Documents already listed as processed are passed over, and only
                            // StreamedDocument instances are reported.
                            if (!successfullyProcessedDocs.contains(doc)) {
                                if (doc instanceof StreamedDocument) {
                                    String uri = null;
                                    uri = URLEncoderDecoder.decode(doc.getUri());
                                    if (cause instanceof ExtendedException) {
                                        // A configuration failure, given directly or nested as a
                                        // cause along with a bad collection state, is logged as
                                        // DOCUMENT_SKIPPED and kept out of the audit log; continue
                                        // moves on to the next document.
                                        if (cause instanceof ConfigurationManagerException
                                                || ((ExtendedException) cause)
                                                        .isACause(CollectionBadStateException.class)
                                                || ((ExtendedException) cause)
                                                        .isACause(ConfigurationManagerException.class)) {
                                            if (Loggers.logger.isLoggable(Level.SEVERE)) {
                                                Message msg = new Message("I0059E.DOCUMENT_SKIPPED", uri, getCollectionId());
                                                ExtendedException ex = new ExtendedException(msg,
                                                        cause);
                                                Loggers.logger.log(Level.SEVERE, ex);
                                            }
                                            continue;
                                        }
                                    }
                                    // Every other failure is written to the audit log per
                                    // document; if the audit log call throws, that is only logged,
                                    // so the remaining documents are still handled.
                                    try {
                                        Message msg = new Message("I0005E.CANNOT_INDEX_DOCUMENT", uri);
                                        ExtendedException ex = 
                                            new ExtendedException(msg, cause);
                                        AuditLogManager.logDocumentError(uri, getCollectionId(), ex);
                                    } catch (ExtendedException be) {
                                        if (Loggers.logger.isLoggable(Level.SEVERE)) {
                                            Loggers.logger.log(Level.SEVERE, be);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    // This inner finally runs even if reporting throws. Unless a forced stop is
                    // under way, the whole batch leaves the queue, failed documents included, and
                    // documentCounter grows by the batch size. For example, with 10 fetched, 7
                    // processed and an IndexerException, all 10 are removed, the counter rises by
                    // 10, and 3 are reported.
                    if (!isForceStop()) {
                        documentQueue.removeDocuments(getCollectionId(), list);
                        documentCounter += list.size();
                    }
                }
            } else {
                // Remote failure: each buffered stream is rewound so it can be read again when the
                // document is picked up later. returnedToQueue counts only successful rewinds,
                // while the whole list is returned.
                int returnedToQueue = 0;
                Iterator<QueuedDocument> iter = list.iterator();  // reset read of list to return docs to queue
                while (iter.hasNext()) {
                    QueuedDocument queuedDocument = iter.next();
                    BaseDocument doc = queuedDocument.getDocument();
                    // Entries with no document are skipped; they are still part of the list
                    // returned below.
                    if (doc == null) {
                        continue;
                    }
                    if (doc instanceof DataBufferStreamDocument) {
                        try {
                            ((DataBufferStreamDocument) doc).resetInputStream();
                            returnedToQueue++;
                        } catch (DataBufferException e) {
                            if (Loggers.logger.isLoggable(Level.SEVERE)) {
                                Loggers.logger.log(Level.SEVERE, e);
                            }
                        } catch (Exception e) {
                            if (Loggers.logger.isLoggable(Level.SEVERE)) {
                                Loggers.logger.log(Level.SEVERE, new ExtendedException(e));
                            }
                        }
                    }                        
                }                    
                // The full list goes back, including documents that are not buffer-backed or whose
                // rewind failed.
                documentQueue.returnDocuments(getCollectionId(), list);
                // collect any remote request statistics for returned documents
                Thread t = Thread.currentThread();
                // The statistics need the remote node's name and port, which only an IndexerThread
                // supplies; the 75 ms pause also happens only there, and an interrupt simply ends
                // it.
                if (t instanceof IndexerThread) {
                    IndexerThread idxThread = (IndexerThread)t;
                    GlobalSystem.getSingleInstance().getRemoteRequestStatistics().
                        incrementDocsReturnedToQueue(idxThread.getNodeName(), idxThread.getNodePort(), returnedToQueue);
                    try {
                        Thread.sleep(75);
                    } catch (InterruptedException e) { }
                }
            }
        }
    }

    /**
     * Running total of documents removed from the queue by this task, counted by batch size rather
     * than by successful indexing.
     */
    public long getDocumentsProcessed() {
        return documentCounter;
    }

    public long getIdleCount() {
        return idleCount;
    }


    /* (non-Javadoc)
     * DocumentIndexerTask may have it's run method called for multiple instances of itself
     * @see com.ibm.es.nuvo.manager.IndexerTask#isMultiInstances()
     */
    public boolean isMultiInstances() {
        return true;
    }


    /**
     * Only DataBufferStreamDocument instances are saved, each to a new temp file named dbdoc*.dat,
     * serialized as a one-element list through DocumentStreamUtils. Errors only print a stack
     * trace, so saving a copy never stops indexing.
     */
    private void writeDocToDirectory(File dataFolder, BaseDocument doc) {
        if (doc != null) {
            if (doc instanceof DataBufferStreamDocument) {
                DataBufferStreamDocument strDoc = (DataBufferStreamDocument)doc;
                FileOutputStream ostr = null;
                InputStream istr = null;
                
                try {
                    File tempFile = File.createTempFile("dbdoc", ".dat", dataFolder);
                    List<DataBufferStreamDocument> docs = new ArrayList<DataBufferStreamDocument>();
                    docs.add(strDoc);
                    istr = DocumentStreamUtils.toDataStream(docs);
                    ostr = new FileOutputStream(tempFile);
                    StreamUtils.copyStream(istr, ostr);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (istr != null) {
                        try {
                            istr.close();                            
                            istr = null;
                        } catch (IOException e) {
                         // Noop here
                        }                        
                    }
                    if (ostr != null) {
                        try {
                            ostr.close();
                            ostr = null;
                        } catch (IOException e1) {
                           // Noop here
                        }                        
                    }                
                    try {
                        // The copy consumed the document's stream, so it is rewound here; because
                        // this sits in finally, it runs even when the write fails.
                        strDoc.resetInputStream();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }       
            }
        }
    }
}
