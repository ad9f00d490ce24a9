package com.ibm.es.nuvo.crawler.cdsr;

import com.ibm.es.nuvo.crawler.adapter.ContentSet;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;

import java.util.Iterator;

/**
 * Context for MetadataStore interoperation.
 * Contexts are related parent-sub; subContext creates a nested context and
 * exit returns the parent context.
 */
public interface StoreContext {

  /** 
   * returns subcontext of which parent is this object 
   */
  public StoreContext subContext(long hash, long second, String value) throws MetadataStoreException; 
  
  /** Enter method to be used with next() when the context is handed out.*/
  public void enter() throws MetadataStoreException;
  
  /** returns parent.  This object returns null in case of root */
  public StoreContext exit() throws MetadataStoreException;

  /** returns hash values for the specified hash type */
  public Long getHash(long hashType);
  
  /** gets removed reference iterator. */
  public Iterator<String> getRemovedDocumentNameIterator() throws MetadataStoreException;

  /** returns parent for this store context. */
  public StoreContext getParent() throws MetadataStoreException;;
  
  /** Returns identifier of this store context. */
  public Long getId();

  /**
   * Set a content set to this object
   *  
   * @param obj content set
   * @throws MetadataStoreException
   */
  public void set(ContentSet obj) throws MetadataStoreException;

  /** returns the content set already set. returns null if not set */
  public ContentSet get();

  /**
   * sets crawl mode. This is used to hint the StoreContext that the code is running a crawl mode or not.
   * 
   * @param cm CrawlMode
   */
  public void setMode(CrawlMode cm);

  /**
   * Returns a number of the children of the specified root.
   */
  public int countChildren(long rootHash);

  /**
   * insert hash1 and hash2 set if the nameValue does not exist.
   * update hash1 and hash2 set if the nameValue exists.
   */
  public void upsert(long hash1, long hash2, String nameValue) throws MetadataStoreException;
  
  /**
   * insert hash first, status, and hash2 set if the nameValue does not exist.
   * update hash first, status, and hash2 set if the nameValue exists.
   */
  public void upsert(long hash1, int flag, long hash2, String nameValue) throws MetadataStoreException;

  /**
   * inserts a piece of error document.
   * 
   * @param id an ID of the errored document.
   * @param errorcode errorcode of this error.
   * @param isTransient an indicator of whether retry is meaningful, or not.
   * @param nameValue delimited value of this error like implicitDocumentName.
   * @throws MetadataStoreException
   */
  public void upsertError(long id, int errorcode, boolean isTransient, String nameValue) throws MetadataStoreException;
}
