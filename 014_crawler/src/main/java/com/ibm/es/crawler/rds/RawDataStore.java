package com.ibm.es.crawler.rds;

import com.ibm.es.crawler.ps.NormalizedDocument;
import com.ibm.es.crawler.ps.NormalizedDocumentIterator;
import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.utilities.net.TreviURI;

/**
 * A RawDataStore holds the latest version of a normalized document whose action is 
 * "ADD" including raw data and metadata.
 * 
 */
public interface RawDataStore {

  /**
   * Compression capability - Both can't be compressed.
   */
  static final public int COMPRESS_NONE = 0;
  /**
   * Compression capability - Only metadata can be compressed.
   */
  static final public int COMPRESS_METADATA = 2;
  /**
   * Compression capability - Only data can be compressed.
   */
  static final public int COMPRESS_DATA = 1;
  /**
   * Compression capability - Both can be compressed.
   */
  static final public int COMPRESS_BOTH = COMPRESS_DATA | COMPRESS_METADATA;

  /**
   * Clear all raw documents stored in this raw data store.
   * 
   * @throws PSException Persistent store operation failed.
   */
  void clearRawDocs() throws PSException;

  /**
   * Insert a normalized document into this raw data store.
   * 
   * @param normalizedDocument The normalized document to be inserted.
   * @throws PSException Persistent store operation failed.
   */
  void insertDoc(NormalizedDocument normalizedDocument) throws PSException;

  /**
   * Gets all normalized documents stored into this raw data store.
   * 
   * @param deleteAfterRead true if you want contents to be deleted while reading, else false.
   * @return Iterates normalized documents.
   * @throws PSException Persistent store operation failed.
   */
  NormalizedDocumentIterator getDocs(boolean deleteAfterRead) throws PSException;
  
  /**
   * Gets the normalized document from the raw data store.
   * 
   * @param uri uri of document to be found.
   * @return the normalized document looked up.
   * @throws PSException if an error occurs during looking up.
   */
  public NormalizedDocument getDoc(TreviURI uri) throws PSException;

  /**
   * Close raw data store
   * @throws PSException PSException if an error occurs during closing raw data store.
   */
  void close() throws PSException;
}
