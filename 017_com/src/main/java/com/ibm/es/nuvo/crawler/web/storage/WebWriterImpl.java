/*
 * Decides, for each crawled record, whether to send a new or changed document, a delete, or
 * nothing to the document queue. write converts successful, untruncated fetches through
 * CrawlRecConverter and queues them when the fingerprint changed or the page was not previously
 * successful. Failed or truncated fetches produce a delete when the page was previously successful
 * or, with no prior status, was recently sent by this writer. A ring of the last 3000 sent URL
 * hashes, fronted by a Bloom filter, records those recent sends, and positive and negative count
 * queued adds and deletes for takeSnapshot.
 */
package com.ibm.es.nuvo.crawler.web.storage;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.util.hash.HashableDataBufferOutputStream;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.util.BloomFilter;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.documentqueue.DeleteDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.logging.Level;

public class WebWriterImpl implements WebWriter {
  
  private static final String copyright = "IBM Confidential " + //$NON-NLS-1$
      "OCO Source Materials " + //$NON-NLS-1$
      "Program Number: 5724-V36 " + //$NON-NLS-1$
      "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
      "The source code for this program is not published or " + //$NON-NLS-1$
      "otherwise divested of its trade secrets, irrespective " + //$NON-NLS-1$
      "of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$
  private static final ExtendedLogger tracer = ExtendedLogger
      .getLogger("NuvoTracer." + WebWriterImpl.class.getName()); //$NON-NLS-1$

  DocumentQueueInterface queue;

  /**
   * Incremented before the insert, so failed attempts are counted too.
   */
  private int positive;
  private int negative;
  
  private CrawlRecConverter converter;
  
  /**
   * Ring of recently queued URL hashes, overwritten oldest first once 3000 are stored; access is
   * synchronized on this array.
   */
  private long [] history = new long[3000];
  private int historyCount;
  
  private BloomFilter wroteDocs = new BloomFilter(128 * 1024, 10);  

  public WebWriterImpl(DocumentQueueInterface queue) {
    this.converter = new CrawlRecConverter();
    this.queue = queue;
  }

  public void open() {
  }

  public void close() {
  }

  /**
   * Returns false only when a queue insert fails; every other path, including an unchanged page,
   * returns true. The content buffer is disposed on every path except a successful add, where the
   * queued document keeps it.
   */
  public boolean write(CrawlRec crawlRec) {
    long urlHash = crawlRec.getURL().getURLHash().longValue();

    short oldHttpStatus
      = crawlRec.getOldHTTPStatus();
    HashableDataBufferOutputStream content = crawlRec.getContent();
    
    if (!HTTPCategory.successful(crawlRec.getNewHTTPStatus())
        || crawlRec.isTruncated()) {
      if (content != null) {
        content.dispose();
      }
      // Reads as successful(old) || (old == 0 && isLogged), since && binds tighter, so isLogged
      // runs only for records with no prior status.
      if (HTTPCategory.successful(oldHttpStatus)
          || oldHttpStatus == 0 && isLogged(urlHash)) {
        try {
          negative++;
          queue.addDocumentStream(crawlRec.getConfig().getCollectionId(), new DeleteDocument(crawlRec.getURL()
              .downstreamString()));
        } catch (DocumentQueueInsertException e) {
          handleException(crawlRec, e);
          return false;
        }
      }
      return true;
    }

    crawlRec.recordCrawled();
    StreamedDocument streamedDocument = converter.convert(crawlRec);
    if (streamedDocument != null) {
      // An unchanged fingerprint with a previously successful status means nothing is queued, and
      // the content is released below.
      if (crawlRec.getNewFingerprint() != crawlRec.getOldFingerprint() || !HTTPCategory.successful(oldHttpStatus)) {
        try {
          positive++;
          // Logged before the insert, so a failed insert still leaves the hash in the history.
          logHash(urlHash);
          queue.addDocumentStream(crawlRec.getConfig().getCollectionId(), streamedDocument);
          return true;
        }
        catch (DocumentQueueInsertException e) {
          handleException(crawlRec, e);
          if (content != null) {
            content.dispose();
          }
          return false;
        }
      }
    } 
    if (content != null) {
      content.dispose();
    }
    // Reached when conversion gave null or the page was unchanged; the stream of the unqueued
    // document is closed.
    if (streamedDocument != null
        && streamedDocument.getInputStream() != null) {
      StreamUtils.safeClose(streamedDocument.getInputStream());
    }
    return true;
  }

  private boolean isLogged(long urlHash) {
    synchronized(history) {
      // The Bloom filter turns away hashes never added without a scan; a positive answer is
      // confirmed by the linear scan below.
      if (!wroteDocs.contains(urlHash)) {
        return false;
      }
      for (int i = 0; i < history.length; i++) {
        if (history[i] == urlHash) {
          // Clearing the slot means one logged send answers true only once; a second failing fetch
          // of the same URL finds no entry.
          history[i] = 0;
          return true;
        }
      }
    }
    return false;
  }

  private void logHash(long urlHash) {
    synchronized (history) {
      // E.g. the 3001st hash (historyCount 3000) lands in slot 0, replacing the oldest.
      history[historyCount++ % history.length] = urlHash;
      wroteDocs.add(urlHash);
    }
  }
  
  /**
   * Only logs, at FINE; the caller reports the failure through its return value.
   */
  private void handleException(CrawlRec crawlRec,
      DocumentQueueInsertException e) {
    Message message = new Message(
        "C4814E.SAVE_DOCUMENT_FAILED", //$NON-NLS-1$
        crawlRec.getURL().toString());

    ExtendedException ee = new ExtendedException(message, e);

    if (tracer.isLoggable(Level.FINE)) {
      tracer.log(Level.FINE, ee);
    }
  }

  /**
   * Appends e.g. "Writer Status. 12/3" for 12 adds and 3 deletes queued.
   */
  public void takeSnapshot(StringBuilder buf) {
    buf.append("Writer Status. ");
    buf.append(positive);
    buf.append("/");
    buf.append(negative);
    buf.append("\n");
  }

}
