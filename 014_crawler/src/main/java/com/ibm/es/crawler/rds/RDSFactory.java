package com.ibm.es.crawler.rds;

import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.ps.PSFactory;

/**
 * The factory class for raw data stores.
 * 
 */
public final class RDSFactory {
  
  /**
   * Opens a new Raw Data Store for NNTP documents.
   *
   * @param psFactory Persistent store factory.
   * @param connectorName Connector name.
   * @param compression Compression capability.
   * @return NNTPDataStore NNTP raw data store.
   * @throws PSException Persistent store operation failed.
   */
  public static NNTPDataStore openNNTPDataStore(PSFactory psFactory, String connectorName, int compression) throws PSException {
    // The constructor is package-private, so code outside this package can get an NNTP store only
    // through this method.
    return new NNTPDataStoreImpl(psFactory, connectorName, compression);
  }
  
  /**
   * Opens a new Raw Data Store.
   *
   * @param psFactory Persistent store factory.
   * @param connectorName Connector name.
   * @return RawDataStore Raw data store.
   * @throws PSException Persistent store operation failed.
   */
  public static RawDataStore openRawDataStore(PSFactory psFactory, String connectorName) throws PSException {
    // Uncompressed store. Same as calling the three-argument overload with COMPRESS_NONE.
    return new RawDataStoreImpl(psFactory, connectorName, RawDataStore.COMPRESS_NONE);
  }
  
  /**
   * Opens a new Raw Data Store.
   *
   * @param psFactory Persistent store factory.
   * @param connectorName Connector name.
   * @param compression Compression capability.
   * @return RawDataStore Raw data store.
   * @throws PSException Persistent store operation failed.
   */
  public static RawDataStore openRawDataStore(PSFactory psFactory, String connectorName, int compression) throws PSException {
    return new RawDataStoreImpl(psFactory, connectorName, compression);
  }
  
  /**
   * Holds only static methods, so no instance is ever created.
   */
  private RDSFactory() {
  }
}
