/*
 * Tracks one folder during a crawl pass and reconciles the store's recorded children with what the
 * crawler reports. subContext creates a child context, and enter loads the recorded children into
 * records and counts them. Each upsert either enqueues a new leaf or takes the matched entry out
 * of records, enqueuing it only if it changed. Whatever remains in records was not seen again:
 * exit deletes it unless the mode is QUICK, writes this folder's entry with its new child count
 * and adds the change to the parent's count.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucene;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.StoreContext;
import com.ibm.es.nuvo.crawler.cdsr.lucene.AbstractLuceneStore.DOCUMENT_TYPE;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * The store context for LuceneMetadataStore.
 */

public class LuceneContext implements StoreContext {

  private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private static final ExtendedLogger cxTracer = ExtendedLogger.getLogger(
      "NuvoTracer." + LuceneContext.class.getName());

  private ContentSet data;

  private Long contextId; // folder id
  private Map<Long, DocumentInfo> records = new HashMap<Long, DocumentInfo>(); // current folder children records
  private int initialRecords; // already recorded children count

  private int numChildren; // added or updated records
  private LuceneContext parent;
  private DocumentInfo documentInfo; // entry object of this folder
  private CrawlMode mode;
  private LuceneMetadataStore store;

  public LuceneContext(Long id, LuceneContext p, LuceneMetadataStore store) {
    this.contextId = id;
    this.parent = p;
    this.store = store;
  }

  /**
   * Search the document info for supplied url hash.
   */
  public Long getHash(long url) {
    synchronized (records) {
      DocumentInfo rec = records.get(url);
      return rec == null ? null: rec.hash;
    }
  }
  
  /**
   * Collects the documents recorded in the sub tree that were not visited again.
   * 
   * @return null if crawl mode equals <code> QUICK </code>
   * @throws MetadataStoreException
   */
  public Iterator<String> getRemovedDocumentNameIterator() throws MetadataStoreException {
    if (CrawlMode.QUICK == mode)
      return null;

    // The map is handed to store.collectSubTree first, so the scan below sees it as that call
    // leaves it.
    store.collectSubTree(records);
    List<String> removed = new ArrayList<String>();
    int numremoved = 0;
    for (Map.Entry<Long, DocumentInfo> entry : records.entrySet()) {
      DocumentInfo doc = entry.getValue();
      // An entry counts as removed when it has no children, never had a children field, and either
      // has a hash or was touched. Example: an entry with hash 5 and no children qualifies, while
      // an entry whose hash and touched flag were both cleared does not.
      if (doc.numChildren == 0 // leaf
          && !doc.hadChildren // detail information doesn't come from an old sibling context
          && (doc.hash != null || doc.touched)) { // recorded or url is found in the past enter context
        removed.add(doc.uri);
        numremoved++;
      }
    }
    numChildren -= numremoved;
    if (cxTracer.isLoggable(Level.FINEST)) {
      cxTracer.finest("Removed " + this.contextId + " " + removed);
    }
    return removed.iterator();
  }

  public StoreContext getParent() {
    return this.parent;
  }

  public Long getId() {
    return contextId;
  }

  public ContentSet get() {
    return data;
  }

  public void set(ContentSet data) {
    this.data = data;
  }
  
  public void setMode(CrawlMode mode) {
    this.mode = mode;
  }

  public int countChildren(long urlHash) {
    DocumentInfo rec = records.get(urlHash);
    return (rec == null) ? 0 : rec.numChildren;
  }

  public StoreContext subContext(long urlHash, long hashCode, String uri) throws MetadataStoreException {

    // The child has empty records until its enter is called. Its NODE entry (docid of store id
    // plus urlHash, code 200) is enqueued only by that child's exit.
    LuceneContext v = new LuceneContext(urlHash, this, store);
    DocumentInfo vInfo = new DocumentInfo(store.getId(), urlHash, false, store.getId());
    vInfo.parent = contextId; // record recent parent as a field
    vInfo.hash = hashCode;
    vInfo.code = 200;
    vInfo.uri = uri;
    v.documentInfo = vInfo;

    return v;
  }

  public void enter() throws MetadataStoreException {
    // Replaces records with the folder's stored children. Before this call records is an empty
    // map, so every upsert would take the new-record path.
    records = store.collectChildren(contextId);
    if (cxTracer.isLoggable(Level.FINER)) {
      cxTracer.finer("Enter " + this.contextId);
    }
    // The root context, which has a null id, takes the store's root document as its entry.
    if (contextId == null) {
      this.documentInfo = store.getRootDocument();
    }

    int count = 0;
    for (DocumentInfo docInfo : records.values()) {
      // Folder entries add their own child count, and other entries add 1 when they have a hash.
      // Example: a folder with 3 children, a leaf with hash 9 and a leaf without a hash give 4.
      count = docInfo.hadChildren ? count + docInfo.numChildren : (docInfo.hash == null ? count : count + 1);
    }
    this.initialRecords = count;
    this.numChildren = initialRecords;
  }

  public StoreContext exit() throws MetadataStoreException {
    if (CrawlMode.QUICK != mode)
      store.removeEntries(records);
    
    documentInfo.numChildren = this.numChildren;
    store.enqueueDoc(this.contextId, this.documentInfo);

    if (parent != null) {
      // Example: 4 children at enter and 6 at exit add 2 to the parent's count.
      parent.numChildren += (numChildren - initialRecords);
    }
    if (cxTracer.isLoggable(Level.FINER)) {
      cxTracer.finer("Exit " + this.contextId + " " + (numChildren - initialRecords));
    }
    return parent;
  }

  public void upsert(long urlHash, long hashCode, String uri) throws MetadataStoreException {
    upsertRecord(urlHash, null, hashCode, uri);
  }

  public void upsertError(long urlHash, int code, boolean removeChildren, String uri) throws MetadataStoreException {

    // For a known URL, the code is applied to the entry and to every record loaded through a
    // temporary sub context and the store's subtree collection. With removeChildren, hashes and
    // counts are cleared, touched ends false and the entry stays in records for exit to delete.
    // Otherwise each record is marked touched and enqueued, and the entry leaves records so exit
    // keeps it.
    DocumentInfo entry = records.get(urlHash);
    if (entry != null) {// the url is already found in the enter folder
      entry.touched = true; // flag true not to be deleted
      Map<Long, DocumentInfo> children = new HashMap<Long, DocumentInfo>();
      LuceneContext subContext = new LuceneContext(urlHash, this, store);
      subContext.enter();
      store.collectSubTree(subContext.records);
      children.putAll(subContext.records);
      children.put(urlHash, entry);
      for (Map.Entry<Long, DocumentInfo> child : children.entrySet()) {
        DocumentInfo doc = child.getValue();
        doc.code = code;
        if (removeChildren) {
          doc.hash = null;
          doc.numChildren = 0;
          doc.touched = false; // flag false to be deleted
        } else {
          doc.touched = true;
          store.enqueueDoc(child.getKey(), doc);
        }
      }
      if (!removeChildren) {
        records.remove(urlHash);// remove from queue
      }
    } else {
      // For an unknown URL, a new leaf is recorded with the error code and a null hash, which does
      // not raise numChildren.
      upsertRecord(urlHash, code, null, uri);
    }
  }

  /**
   * A new URL is enqueued at once as a LEAF record under this folder, and it counts as a child
   * only if it has a hash. A known URL is taken out of records so exit keeps it, and it is
   * enqueued only if its code or hash changed.
   */
  private void upsertRecord(long urlHash, Integer code, Long hashCode, String uri) throws MetadataStoreException {

    DocumentInfo entry = records.get(urlHash);
    boolean isNew = (entry == null);
    boolean hashNull = (hashCode == null);
    if (isNew) {
      DocumentInfo rec = new DocumentInfo(store.getId(), urlHash, true, store.getId());
      rec.hash = hashCode;
      rec.parent = contextId; // record recent parent as a field
      if (code == null)
        rec.code = 200;
      else
        rec.code = code.intValue();
      rec.docType = DOCUMENT_TYPE.LEAF;
      rec.uri = uri;
      store.enqueueDoc(urlHash, rec);
      if (cxTracer.isLoggable(Level.FINEST)) {
        cxTracer.finest("Add " + this.contextId + " " + urlHash + " " + code + " " + hashCode + " " + uri);
      }
      if (!hashNull) {
        numChildren++;
      }
    } else {
      if (hashNull) {
        throw new MetadataStoreException(new Message("Lucenemetadatastore: " + uri + " is erroed document"));
      }
      if (code == null)
        code = Integer.valueOf(entry.code);
      boolean codeChanged = (code.intValue() != entry.code);
      boolean hashChanged = (!hashCode.equals(entry.hash));
      boolean hadHashNull = (entry.hash == null);
      synchronized (records) {
        records.remove(urlHash); // remove from record list
      }
      if (codeChanged) {
        entry.code = code.intValue();
      }
      if (hashChanged) {
        // Example: an entry stored with code 404 and no hash, upserted with hash 77 and no code,
        // becomes a counted child and is enqueued with code 404 unchanged.
        if (hadHashNull) {
          numChildren++;
        }
        entry.hash = hashCode;
      }
      if (codeChanged || hashChanged) {
        store.enqueueDoc(urlHash, entry);
      }
      if (cxTracer.isLoggable(Level.FINEST)) {
        cxTracer.finest("Update " + this.contextId + " " + urlHash + " " + code + " " + hashCode);
      }
    }
  }

  public void upsert(long elementUrlHash, int code, long hashCode, String uri) throws MetadataStoreException {
    upsertRecord(elementUrlHash, code, hashCode, uri);
  }
}
