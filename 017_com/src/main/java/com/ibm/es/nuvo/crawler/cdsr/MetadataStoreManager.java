package com.ibm.es.nuvo.crawler.cdsr;

import com.ibm.es.nuvo.crawler.cdsr.lucene.LuceneMetadataStoreManager;

import java.util.ArrayList;

/**
 * MetadataStore Manager.
 * 
 */
public abstract class MetadataStoreManager {
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Ten revisions are kept per document until setNumRevision changes it. Subclasses read the field
   * directly.
   */
  protected int numRevision = 10;

  private String location;
  private ArrayList<MetadataStore> stores = new ArrayList<MetadataStore>();

  /**
   * A static function that creates a MetadataStoreManager.
   *
   * @param location location directory to use for storage of the metadata store.
   * 
   * @return a MetadataStoreManager.
   */
  public static MetadataStoreManager createMetadataStoreManager(String location) {
    // The factory always returns a Lucene-backed manager, and location is passed to it unchanged.
    return new LuceneMetadataStoreManager(location);
  }
  
  /**
   * Constructor
   */
  public MetadataStoreManager(String location) {
    setLocation(location);
  }

  /**
   * Creates and returns a metadata store for the crawl space name.
   * 
   * @param location storage location
   * @param crawlSpaceName the crawl space name.
   * 
   * @return MetadataStore
   * @throws MetadataStoreException an exception occurred when opening.
   */
  protected abstract MetadataStore createMetadataStore(String location, String crawlSpaceName) throws MetadataStoreException;
  
  /**
   * drops MetadataStore for the crawl space name.
   * It deletes all the files and information related.
   * 
   * @param crawlSpaceName the crawl space name.
   * @throws MetadataStoreException an exception occurred when dropping.
   */
  public abstract void drop(String crawlSpaceName) throws MetadataStoreException;

  /**
   * SessionInfoManager holder.
   * @return SessionInfoManager
   */
  public abstract SessionInfoManager getSessionInfoManager() throws MetadataStoreException;

  
  /**
   * DocumentStatusManager holder.
   * 
   * @return DocumentStatusManager
   */
  public abstract DocumentStatusManager getDocumentStatusManager() throws MetadataStoreException;
  
  /**
   * Returns MetadataStore for the specified crawl space and keeps track of it.
   * 
   * @param crawlSpaceName name of the crawl space
   * @return MetadataStore
   * @throws MetadataStoreException
   */
  public MetadataStore getMetadataStore(String crawlSpaceName) throws MetadataStoreException {
    // createMetadataStore runs on every call. Every non-null store is tracked here and must be
    // closed through releaseMetadataStore or close().
    MetadataStore ms = createMetadataStore(location, crawlSpaceName);
    if (ms!=null) {
      // stores is the lock for the list; releaseMetadataStore and close() lock it too.
      synchronized(stores) { 
        stores.add(ms);
      }
    }
    return ms;
  }
  
  /**
   * Closes and releases a MetadataStore instance obtained by getMetadataStore.
   * 
   * @param ms metadata store instance
   */
  public void releaseMetadataStore(MetadataStore ms) throws MetadataStoreException {
    if (ms != null) {
      // The store is closed before it is removed. If close throws, the store stays in the list and
      // close() will try it again.
      ms.close();
      synchronized(stores) {
        stores.remove(ms);
      }
    }
  }

  /**
   * sets number of revisions.
   * This value indicates how many revisions to keep for a document.
   * 
   * @param numRevision revision number.
   */
  public void setNumRevision(int numRevision) {
    this.numRevision = numRevision;
  }

  /**
   * returns number of revisions.
   * 
   * @return number of revisions.
   */
  public int getNumRevision() {
    return numRevision;
  }

  /**
   * Close this MetadataStoreManager. Loop over the list of stores and attempt to close them.
   *
   * @throws MetadataStoreException if this MetadataStoreManager fails to close for any reason.
   */
  public void close() throws MetadataStoreException {
    synchronized(stores) {
      for (MetadataStore ms: stores) {
        // If one store fails to close, the loop stops there: later stores stay open and the list
        // is not cleared.
        if (ms!=null) ms.close();
      }
      stores.clear();
    }
  }

  /**
   * Returns the system location for the recording of the metadata.
   * 
   * @return metadata storage information
   */
  public String getLocation() {
    return location;
  }

  /**
   * sets the location
   * 
   * @param location sets the storage information of the metadata of the system
   */
  protected void setLocation(String location) {
    this.location = location;
  }
}
