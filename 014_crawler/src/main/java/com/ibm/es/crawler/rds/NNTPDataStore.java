package com.ibm.es.crawler.rds;

/**
 * This interface represents the raw data store for NNTP documents.
 * 
 */
public interface NNTPDataStore extends RawDataStore {
}
