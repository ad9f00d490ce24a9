/*
 * Base for the Lucene metadata stores. The constructor takes the shared writer from the manager,
 * caps its buffered documents at QUEUE_MAX and builds a root DocumentInfo for the store id.
 * Subclasses are left to set rootContext and searcher. close closes the searcher if one is set,
 * then drops the writer reference without closing the writer, and isClosed reports true from then
 * on.
 */
package com.ibm.es.nuvo.crawler.cdsr.lucene;

import com.ibm.es.nuvo.crawler.cdsr.MetadataStore;
import com.ibm.es.nuvo.crawler.cdsr.MetadataStoreException;
import com.ibm.es.nuvo.crawler.cdsr.StoreContext;

import java.io.IOException;

import org.apache.lucene.search.IndexSearcher;

public abstract class AbstractLuceneStore implements MetadataStore {

  private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private String id;
  public static final String KEY_CRAWLSPACE_ID = "crawl_space_id";
  
  protected static final int QUEUE_MAX = 1000;
  
  protected LuceneWriterWrapper writer;
  protected IndexSearcher searcher;

  protected LuceneMetadataStoreManager manager;

  private DocumentInfo rootDocument;
  protected LuceneContext rootContext;
  
  protected static final boolean STORE_URI = true;
  protected static final boolean LOAD_URI_INTO_MEMORY = STORE_URI;

  public AbstractLuceneStore(LuceneMetadataStoreManager manager, String id) throws MetadataStoreException {
    this.id = id;
    this.writer = manager.getWriter();
    writer.setMaxBufferedDocs(QUEUE_MAX);
    this.manager = manager;
    // A null key makes the root docid just the store id. getId() reads the id assigned above, so
    // this line must stay after that assignment.
    rootDocument = new DocumentInfo(id, null, false, getId());
  }

  protected static enum DOCUMENT_TYPE {
    NODE, LEAF
  }

  protected static enum FIELD_TYPE {
    /**
     * Constant names are used verbatim through toString() as Lucene field names, so renaming one
     * changes the index schema.
     */
    urlhash, hash, parent, children, code, uri, crawled_date, normalized_uri, docid, doctype
  }

  public void close() throws MetadataStoreException {
    if (searcher != null) {
      try {
        searcher.close();
        searcher = null;
      } catch (IOException e) {
      }
    }
    writer = null;
  }

  public boolean isClosed() {
    return writer == null;
  }

  public StoreContext getDefaultContext() {
    return rootContext;
  }

  public String getId() {
    return id;
  }
  
  public DocumentInfo getRootDocument() {
    return rootDocument;
  }
}
