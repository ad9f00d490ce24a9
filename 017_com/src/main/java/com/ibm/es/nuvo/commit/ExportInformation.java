package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.common.ExtendedException;

import java.io.IOException;
import java.util.List;

/**
 * One export operation of a collection: the document IDs that a query selects, handed out in
 * batches to the folder they are exported into. The state of the operation is kept on disk by the
 * ExportDiskState that created it, so an export can resume after a restart.
 */
public interface ExportInformation {

	/**
	 * Records that the batch last returned by getBatchOfDocumentIDs has been processed.
	 */
	void commitBatch() throws IOException, ExtendedException;

	/**
	 * Removes every trace of this operation from the export state.
	 */
	void done() throws IOException, ExtendedException;

	List<String> getBatchOfDocumentIDs() throws IOException;

	String getFolderName();

	/**
	 * True once no more document IDs are to be fetched.
	 */
	boolean isEmpty();

	void setBatchSize(int batchSize);

	String getQuery();

	/**
	 * The flags that the query of this operation names.
	 */
	List<String> getFlagsForTheQuery() throws ExtendedException;

	/**
	 * Receives one document selected by the query: its Lucene doc number and its document ID.
	 */
	void collectCallBack(int luceneDoc, String documentId) throws ExtendedException;

	float getPercentageProgress();
}
