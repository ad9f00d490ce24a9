/*
 * Loads stored Lucene documents through one static cache shared by every instance, configured with
 * a cache.size of 50 and keyed by reader, document number and field selector. The cache's loader
 * answers each miss with a single shared empty placeholder document. doLoadStoredDocument
 * recognizes that placeholder by reference, reads the real document from the index reader and puts
 * it into the cache entry, so later lookups for the same key return the stored document without
 * reading the index.
 */
package com.ibm.es.nuvo.search.util;

import com.ibm.es.nuvo.cache.CacheException;
import com.ibm.es.nuvo.cache.CacheLoader;
import com.ibm.es.nuvo.cache.ObjectCache;

import java.util.Properties;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.index.IndexReader;

/**
 * Stored document loader that keeps recently loaded documents in a cache.
 */
public class CachingStoredDocumentLoader extends StoredDocumentLoader {

  private static final String copyright = "Example Confidential OCO Source Materials Program Number: 5724-V36 " +
  "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
  "The source code for this program is not published or otherwise divested of " +
  "its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
  public static final int CACHE_SIZE = 50;
  
  /**
   * Compared by reference, not by content, so a real stored document that happens to be empty is
   * never mistaken for the placeholder.
   */
  private static final Document DUMMY_CACHE_VALUE = new Document();
      
  private static Properties cacheProperties = new Properties();
  private static ObjectCache<CacheKey, Document> cache;
  
  static
  {
    cacheProperties.put("cache.size", Integer.toString(CACHE_SIZE));
    cacheProperties.put("cache.name", "<Document Loader Cache>");
    cache = new ObjectCache<CacheKey, Document>(cacheProperties);
    // placeholder value marks entries whose document still has to be read
    cache.setCacheLoader(new CacheLoader<CacheKey, Document>() {
      public Document load(CacheKey key) throws CacheException {
        return DUMMY_CACHE_VALUE;
      }
    });
  }

  @Override
  protected Document doLoadStoredDocument(IndexReader indexReader, int docNo, FieldSelector fieldSelector) throws Exception {
    // Locking on the reader makes the lookup, the index read and the replace one step for all
    // callers sharing that reader, so two threads asking for the same key cannot both see the
    // placeholder and both read the document.
    synchronized(indexReader)
    {
      CacheKey cacheKey = new CacheKey(indexReader, docNo, fieldSelector);
      Document document = cache.get(cacheKey);
      if (document == DUMMY_CACHE_VALUE)
      {
        document = indexReader.document(docNo, fieldSelector);
        cache.replace(cacheKey, document, true);
      }
      return document;
    }
  }
  
  /**
   * Two keys match only when the document numbers are equal and both the readers and the field
   * selectors are equal by their own equals methods.
   */
  private static class CacheKey {
    private IndexReader reader;
    private int docId;
    private FieldSelector fieldSelector;

    CacheKey(IndexReader reader, int docId, FieldSelector fieldSelector) {
      this.reader = reader;
      this.docId = docId;
      this.fieldSelector = fieldSelector;
    }

    public boolean equals(Object other) {
      if (!(other instanceof CacheKey)) return false;
      return equals((CacheKey)other);
    }

    public boolean equals(CacheKey k) {
      return (this.docId == k.docId
          && this.reader.equals(k.reader)
          && this.fieldSelector.equals(k.fieldSelector));
    }

    public int hashCode() {
      // Starting at 17 and multiplying by 37 before each addition mixes the three parts in order;
      // for docId 5 the first step gives 37*17+5 = 634.
      int hashCode = 17;
      hashCode = 37*hashCode + docId;
      hashCode = 37*hashCode + reader.hashCode();
      hashCode = 37*hashCode + fieldSelector.hashCode();
      return hashCode;
    }
  }
}

/* end of CachingStoredDocumentLoader.java */
