package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.util.XMLTagger;

/**
 * What the status router and the document-count task read from the indexer monitor.
 */
public interface IndexerMonitoringInterface {

	/** Appends the indexer's status to the tagged status output. */
	void getStatus(XMLTagger xmlTaggedString);

	/** The number of documents in the collection's index. */
	long getNumberOfDocuments(String collectionName);
}
