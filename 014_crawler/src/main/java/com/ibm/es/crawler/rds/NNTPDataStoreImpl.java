package com.ibm.es.crawler.rds;

import com.ibm.es.crawler.ps.PSException;
import com.ibm.es.crawler.ps.PSFactory;

/**
 * This class represents the raw data store of news articles and children for news articles.
 * 
 */
public class NNTPDataStoreImpl extends RawDataStoreImpl implements NNTPDataStore {
  
  /**
   * Constructor for NNTPDataStoreImpl.
   *
   * @param psFactory Persistent store factory.
   * @param connectorName Connector name.
   * @param compression Compression capability.
   * @throws PSException Persistent store operation failed.
   */
  NNTPDataStoreImpl(PSFactory psFactory, String connectorName, int compression) throws PSException {
    // Adds no behaviour of its own. An NNTP store is a RawDataStoreImpl whose table is named after
    // the connector.
    super(psFactory, connectorName, compression);
  }
}
