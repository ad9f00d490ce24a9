package com.ibm.es.nuvo.crawler.cdsr;

import java.util.Iterator;
import java.util.List;

/**
 * Hands out store contexts to be processed and tells the caller which
 * contexts can be closed once processing of a context has ended.
 *  
 */
public interface StoreContextBroker {

  /** returns the next store context to be processed, or null if none is left. */
  public StoreContext next() throws MetadataStoreException;
  
  /**
   * adds a store context that is to be processed.
   */
  public void add(StoreContext next) throws MetadataStoreException;

  /** 
   * Indicates exit from the processing of a store context.
   * Returns an iterator over the store contexts that can be closed, or null if none. */
  public Iterator<StoreContext> exit (StoreContext sc) throws MetadataStoreException;

  /**
   * Provides a list to get parent StoreContext.
   * @return list of parent contexts in List&lt;Long&gt;
   */
  @Deprecated
  public List<Long> getAncestor();
}
