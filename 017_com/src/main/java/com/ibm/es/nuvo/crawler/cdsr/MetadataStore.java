package com.ibm.es.nuvo.crawler.cdsr;

/**
 * Metadata Store
 * 
 */
public interface MetadataStore {
  /**
   * Closes this metadata store.
   */
  public void close() throws MetadataStoreException;

  /**
   * Determines whether the store has been closed to read/write.
   * 
   * @return true if closed, otherwise (still opened) false.
   */
  public boolean isClosed();

  /**
   * returns default StoreContext.
   * @return StoreContext
   */
  public StoreContext getDefaultContext();
}
