/*
 * Keeps per-crawl-space document metadata in a Lucene index shared through the manager's writer.
 * Updates are first put in an in-memory queue keyed by URL hash under a fair lock, and flush swaps
 * that queue out and rewrites each entry as a delete-by-docid followed by an add, then commits.
 * Reads go through the searcher taken from the manager at construction: collectChildren finds a
 * node's children by parent field, and collectSubTree uses it to spread each branch's touched flag
 * down to its descendants. removeEntries then deletes every untouched entry, and close queues the
 * root document and forces a final flush.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucene;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.TermQuery;

public class LuceneMetadataStore extends AbstractLuceneStore {

  private static final String COPYRIGHT = "Sample Vendor Confidential " //$NON-NLS-1$
      + "OCO Source Materials " //$NON-NLS-1$
      + "Program Number: 5724-V36 " //$NON-NLS-1$
      + "(c) Copyright Sample Vendor 2006, 2008. " //$NON-NLS-1$
      + "All Rights Reserved." //$NON-NLS-1$
      + "The source code for this program is not published or " //$NON-NLS-1$
      + "otherwise divested of its trade secrets, irrespective of what has " //$NON-NLS-1$
      + "been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

  private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer."+ LuceneMetadataStore.class.getName());
  /**
   * Pending writes keyed by URL hash, where a later enqueue for the same hash replaces the earlier
   * one; the root document is queued under the null key, which HashMap allows.
   */
  private HashMap<Long,DocumentInfo> writeQueue = new HashMap<Long, DocumentInfo>();
  /**
   * Fair lock guarding the queue reference and its contents; the index writer is guarded
   * separately by its own monitor.
   */
  protected Lock lock = new ReentrantLock(true);

  private String location;

  protected LuceneMetadataStore(LuceneMetadataStoreManager lucMDStoreMgr, String id)
  throws MetadataStoreException {
    super(lucMDStoreMgr, id);
    rootContext = new LuceneContext (null, null, this);
    searcher = lucMDStoreMgr.getSearcher ();
    location = lucMDStoreMgr.getLocation();
  }




  /**
   * Deletes every entry whose touched flag is false, but counts only leaves that neither have nor
   * ever had children. Example: one touched entry, one untouched leaf and one untouched former
   * branch gives two deletions and a return of 1. An empty map returns 0 without touching the
   * writer.
   */
  int removeEntries (Map<Long,DocumentInfo> items) throws MetadataStoreException
  {
    int deleted = 0;

    if (items.size () > 0) {
      try {
        // Locks the writer's monitor, as flush and the manager's drop also do, so deletes here do
        // not interleave with a batch rewrite.
        synchronized (writer) {
          for (DocumentInfo di : items.values ()) {
            if (!di.touched) {
              writer.deleteDocuments (new Term (FIELD_TYPE.docid.toString (), di.docid));
              if (tracer.isLoggable(Level.FINEST)) {
                tracer.finest ("Removed " + di);
              }
              if (di.numChildren == 0 && di.hadChildren == false) {
                deleted++;
              }
            }
          }
        }
      }
      catch (IOException e) {
        Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR"); //$NON-NLS-1$
        msg.addArgument(location);
        throw new MetadataStoreException(msg,
            e);
      }
    }

    // Clearing is skipped when an IOException is thrown, so the caller's map keeps its entries in
    // that case.
    items.clear ();
    return deleted;
  }

  void enqueueDoc (Long urlHash, DocumentInfo d) throws MetadataStoreException {
    lock.lock ();

    try {
      // The crawl date records when the entry was queued, not when it reaches the index.
      d.crawledDate = System.currentTimeMillis ();
      writeQueue.put (urlHash, d);
    }
    finally {
      lock.unlock ();
    }
    tryFlush ();
  }


  /**
   * Depth-first walk driven by an explicit stack, seeded with every entry that had children. Each
   * popped branch loads its children from the index, gives them its own touched flag and pushes
   * any that had children in turn. Example: touched A with child B, which has child C, marks B and
   * then C touched and adds both to items.
   */
  void collectSubTree (Map<Long,DocumentInfo> items) throws MetadataStoreException
  {
    Stack<Long> pending = new Stack<Long> ();
    for (Map.Entry<Long, DocumentInfo> e : items.entrySet ()) {
      if (e.getValue ().hadChildren) {
        pending.push (e.getKey ());
      }
    }

    while (pending.size () > 0) {
      Long k = pending.pop ();
      boolean status = items.get (k).touched;

      for (Map.Entry<Long, DocumentInfo> e : collectChildren (k).entrySet ()) {
        DocumentInfo d = e.getValue ();
        d.touched = status;
        if (d.hadChildren) {
          pending.push (e.getKey ());
        }
        // Overwrites any entry already in items for that hash with the freshly loaded one.
        items.put (e.getKey (), d);
      }
    }
  }

  /**
   * Matches documents of this crawl space whose parent field is the branch hash in decimal, or the
   * literal root marker when branch is null.
   */
  Map<Long, DocumentInfo> collectChildren (Long branch)  throws MetadataStoreException {
    Map<Long, DocumentInfo> children = new HashMap<Long, DocumentInfo> ();
    try {
      BooleanQuery bq = new BooleanQuery ();
  bq.add (new TermQuery (new Term("crawl_space_id", getId())), //$NON-NLS-1$
      BooleanClause.Occur.MUST);
  bq.add (new TermQuery (new Term(FIELD_TYPE.parent.toString (),
            branch!=null ? String.valueOf (branch.longValue ()) : "root")), //$NON-NLS-1$
            BooleanClause.Occur.MUST);
      Hits doc = searcher.search (bq);

      for (int i=0; i < doc.length (); i++) {
        Document d = doc.doc (i);
  Field f = d.getField (FIELD_TYPE.urlhash.toString ());
  // A urlhash of the root marker stands for the root document, and any other value must parse as a
  // long.
  Long urlHash = "root".equals (f.stringValue ()) ? null : Long.parseLong (f.stringValue ()); //$NON-NLS-1$

        DocumentInfo di = urlHash==null ? getRootDocument() :
    new DocumentInfo (getId(), urlHash, false, getId());
        // The root document is reloaded from the index as well, but only non-root hits go into the
        // returned map.
        di.load (di.docid, d);
        if (urlHash!=null)
          children.put (urlHash, di);
      }

      if (tracer.isLoggable (Level.FINEST))
      tracer.finest ("Children for " + branch + " " + children);//NOI18N

      return children;
    }
    catch ( IOException e) {
      Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR"); //$NON-NLS-1$
      msg.addArgument(location);
      throw new MetadataStoreException(msg,
          e);
    }
  }

  /**
   * Looks up by docid alone and returns the uri field of the first hit, or null when there is no
   * hit or that hit has no uri field.
   */
  String queryURI (String docid) throws MetadataStoreException {
    String result = null;
    try {
      BooleanQuery bq = new BooleanQuery ();
      bq.add (new TermQuery (new Term(FIELD_TYPE.docid.toString (), docid)),
          BooleanClause.Occur.MUST);
      Hits doc = searcher.search (bq);
      if (doc.length () > 0) {
        Field f = doc.doc (0).getField (FIELD_TYPE.uri.toString ());
        if (f!=null)
          result = f.stringValue ();
      }
    }
    catch ( IOException e) {
      Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR"); //$NON-NLS-1$
      msg.addArgument(location);
      throw new MetadataStoreException(msg,
          e);
    }
    return result;
  }
  @Override
  public synchronized void close() throws MetadataStoreException
  {
    if (isClosed())
      return;

    // Queuing the root document under the null key before flushing makes sure it is written even
    // when the queue is below the flush threshold.
    DocumentInfo di = getRootDocument ();
    enqueueDoc (null, di);
    flush ();
    super.close ();

    if (tracer.isLoggable(Level.FINE))
    tracer.fine ("Closed " + this.getId ());//NOI18N
  }

  /**
   * Flushes only once the queue exceeds 1000 entries, that is, on the 1001st distinct key.
   */
  private void tryFlush () throws MetadataStoreException {
    if (writeQueue.size () > 1000) {
      flush ();
    }
  }

  /**
   * Sync queued updates to disk.
   */
  private void flush () throws MetadataStoreException {
    HashMap<Long,DocumentInfo> updated;
    // The queue is swapped for a fresh map while the lock is held, so the index writes below run
    // without the lock and enqueueDoc can keep adding to the new map.
    lock.lock ();
    List<Document> batch = null;

    try {
      // An empty queue returns early, so close with nothing pending does no commit.
      if (writeQueue.size () == 0) {
        return;
      }
      updated = writeQueue;
      writeQueue= new HashMap<Long,DocumentInfo> ();
    }
    finally {
      lock.unlock ();
    }

    if (writer!=null) {
      synchronized (writer) {
        try {
          batch = new ArrayList<Document> ();
          for (Map.Entry<Long, DocumentInfo> e : updated.entrySet ()) {
            Long urlHash = e.getKey ();
            DocumentInfo di = e.getValue ();
            // Deleting by docid first makes the add below a replacement instead of a second copy
            // of the same document.
            writer.deleteDocuments (new Term (FIELD_TYPE.docid.toString (),
                di.docid));
            Document d = di.toDocument(urlHash);
            if (tracer.isLoggable (Level.FINEST)) {
              // compact form of the document being written to lucene
              tracer.finest( d.toString ().replaceAll (
    " stored/uncompressed|indexed|omitNorms|Document| ,","").replaceAll (
    "[<>]+", " "));
            }
            batch.add (d);
          }

          // All deletes are issued before any add, and the commit after the adds makes the whole
          // batch durable in one step.
          for (Document doc : batch) {
            writer.addDocument (doc);
          }
          writer.flush ();
          writer.commit();
        }
        catch (IOException e) {
          Message msg = new Message("C3536E.CRWL_CDSR_IO_ERROR"); //$NON-NLS-1$
          msg.addArgument(location);
          throw new MetadataStoreException(msg,
              e);
        }
      }
    }
  }



}
