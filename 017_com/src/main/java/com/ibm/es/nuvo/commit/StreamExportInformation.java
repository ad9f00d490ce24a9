package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;

/**
 * Export information that helps orchestrate collecting the data using callbacks
 */
public class StreamExportInformation implements ExportInformation {

	/*
	 * Default number of documents returned
	 */
	private static final int DEF_BATCH_SIZE = 2000;
	/*
	 * Number of documents returned in each batch
	 */
	private int batchSize = DEF_BATCH_SIZE;

	/*
	 * Lucene DocID associated with the first document in the collection that needs to be exported. 
	 * If whole collection has to be exported, then <code>skipToLuceneDocID</code> is
	 * initialized to <code>0</code>
	 */
	private int skipToLuceneDocID;
	/*
	 * Lucene DocID associated with the document that has been currently commited 
	 */
	private int commitLuceneDocId = -1;

	/*
	 * Indicates if this export obect is no more required by the client
	 */
	private boolean isDone = false;

	/*
	 * Indicates if client has consumed all of the data.
	 */
	private boolean isDataConsumed = false;

	/*
	 * Folder in which the documents have to be placed
	 */
	private String folderName;
	/*
	 * Query String associated with documents that needs to be exported
	 */
	private String queryString;
	/*
	 * Maximum number of documents in the whole index
	 */
	private int documentsInIndex = 1;
	/*
	 * Reference to local state
	 */
	StreamState referenceToLocalState = null;
	/*
	 * Marker object for end of stream for internal data collection 
	 */
	private static final int DEF_END_OF_STREAM = -10;
	/**
	 * Sentinel the collector thread queues after the search ends. Its id of -10 cannot match a
	 * Lucene doc id, since those are never negative, so the consumer reads it as end of stream.
	 */
	private final DocData END_OF_STREAM_REC = new DocData(DEF_END_OF_STREAM, null);

	/*
	 * Error raised by the collector thread, if any, reported to the consumer at end of stream
	 */
	private volatile ExtendedException collectorError = null;

	/*
	 *  Queue to collect data in flight 
	 */
	ArrayBlockingQueue<DocData> dataInFlight = null;

	/*
	 * Collection of lucene docids and corresponding document ids that are being passed to 
	 * user
	 */
	ArrayList<DocData> currentBatch = null;

	/*
	 * Thread object responsible for for collecting data and storing it in the internal queue
	 */
	Thread dataCollector = null;

	/*
	 * Class that holds the lucene doc id and the mapping to document based doc. Internal 
	 * class used by this class
	 */
	class DocData {
		int luceneDoc;
		String ralDoc;

		DocData(int luceneDId, String ralDId) {
			luceneDoc = luceneDId;
			ralDoc = ralDId;
		}
	}

	/**
	 * Constructs an export object
	 * @param localState references to writers local state
	 * @param folderName the folder in which the exported file will be written
	 * @param QueryString the query that needs to be executed to collect all 
	 *  the documents that need to be returned as result of this export operation
	 * @param skipToLuceneId Lucene ID associated with the first document that needs to be extracted
	 * by this export operation
	 */
	public StreamExportInformation(StreamState localState, String folderName, String QueryString, 
			int skipToLuceneId) {

		referenceToLocalState = localState;

		this.folderName = folderName;
		this.queryString = QueryString;
		this.skipToLuceneDocID = skipToLuceneId;

		/*
		 * If 0 is passed, then by default treat it as the first document in the index.
		 */
		if (skipToLuceneId != 0) {
			// A non-zero skip id is also the resume point, so a commit made before any new
			// document is fetched writes the same id again. With 0 the marker stays at -1 until
			// the first document arrives.
			commitLuceneDocId = skipToLuceneDocID;
		} 
	}

	/**
	 * Indicates that the previous batch was successfully read and that state 
	 * should that should be maintained with the assumption that the previously
	 * returned batch has been successfully processed.
	 * @throws IOException
	 * @throws ExtendedException error
	 */
	public void commitBatch() throws IOException, ExtendedException {

		// isDone is set only by the commit that follows the batch in which the end marker was
		// seen. So isEmpty turns true when the final batch is committed, not when it is fetched.
		if (isDataConsumed) {
			isDone = true;
		}

		/*
		 * Update the state so that in case client expects us to restart, he will get the remaining
		 * subset of documents
		 */
		referenceToLocalState.configUpdateBatchState(folderName, Integer.toString(commitLuceneDocId));

		/*
		 * Clear reference to older batch
		 */
		currentBatch = null;
	}

	/**
	 * Attempts to purge all information associated with this exporter since it is 
	 * no more needed. Note: If client does not call this (because of error
	 * or otherwise) then export information will still remain on disk. The state management 
	 * mechanism should cleanup older versions of export information
	 * @throws IOException
	 * @throws ExtendedException
	 */
	public void done()  throws IOException, ExtendedException {
		/*
		 * Remove all traces of this operation from the local state 
		 */
		referenceToLocalState.removeBatch(folderName);
		/**
		 * Wait for the data collection thread to finish
		 */
		if (dataCollector == null) {
			return;
		}
		try {
			// Remaining entries are drained up to the end marker so the collector is never left
			// waiting on a full queue. An interrupt is ignored.
			while (!isDataConsumed && dataInFlight.take().luceneDoc != DEF_END_OF_STREAM) {
			}
			dataCollector.join();
		} catch (InterruptedException e) {
		}

	}

	/**
	 * Get a list of the document IDs that have been already assigned to
	 * a document beginning from initialLucenDocId (or 1 in no initial document id 
	 * is specified) and ending at the max no of docs in index
	 * @return List of document IDs represented as Strings
	 * 
	 * @throws IOException
	 */
	public List<String> getBatchOfDocumentIDs() throws IOException {

		/**
		 * Initialize data collector the first time this api is passed
		 */
		if (dataCollector == null) {
			initDataCollector();
		}

		// Stays 0 when currentBatch is still set, so calling again before commitBatch returns an
		// empty list instead of fetching more.
		int docsFetched = 0;

		List<String> docIDList = new ArrayList<String>(batchSize);

		/**
		 * Get a batch worth of data from the Internal collector
		 */
		if (currentBatch == null) {			
			currentBatch = new ArrayList<DocData>(batchSize);
			for (int i=0; i < batchSize; i++) {
				try {
					// Blocks until the collector thread supplies a document or the end marker.
					DocData docData = dataInFlight.take();

					// Is end of stream reached
					if (docData.luceneDoc == DEF_END_OF_STREAM) {
						isDataConsumed = true;
						if (collectorError != null) {
							currentBatch = null;
							throw new IOException(collectorError);
						}
						break;
					}

					docsFetched++;
					// Last document handed out; commitBatch persists this value as the restart
					// point.
					commitLuceneDocId = docData.luceneDoc;
					currentBatch.add(docData);					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}				
			}
		}

		/**
		 * Collect document ids for client from the current batch
		 */
		for (int j = 0; j < docsFetched; j++) {
			docIDList.add(currentBatch.get(j).ralDoc);
		}

		return docIDList;
	}

	/**
	 * Runs once, on the first batch request. The queue holds two batches, e.g. 4000 entries for
	 * the default 2000, so the collector can run one batch ahead before put blocks.
	 */
	private void initDataCollector() {

		/**
		 * Create the drop zone
		 */
		dataInFlight = new ArrayBlockingQueue<DocData>(batchSize * 2);

		/*
		 * Set up the trigger and the slave
		 */		
		DataGenerator dataGenerator = new DataGenerator();
		dataCollector = new Thread(dataGenerator, "DataCollectorForExport");

		/*
		 * Wake up slave
		 */
		dataCollector.start();
	}

	/**
	 * Get unique id for the set of documents represented by this class
	 * @return the unique id
	 */
	public String getFolderName() {
		return folderName;
	}

	/**
	 * Checks if the iterator is empty
	 * @return true if no more documents are to be fetched
	 */
	public boolean isEmpty() {
		return this.isDone;
	}

	/**
	 * Sets number of documents that should be fetched in each call to {@link #getBatchOfDocumentIDs()}
	 * @param bSize No of documents to be returned per batch
	 */
	public void setBatchSize(int bSize) {
		// Sets the queue capacity only if called before the first getBatchOfDocumentIDs; later
		// calls change just the length of each batch.
		batchSize = bSize;		
	}
	/**
	 * 
	 * @return the query associated with the documents that are provided by this operation
	 */
	public String getQuery() {		
		return queryString;
	}

	/**
	 * @returns the flags associated with this query
	 */
	public List<String> getFlagsForTheQuery() throws ExtendedException {
		com.ibm.es.nuvo.search.query.tree.QueryNode queryTree = 
			QueryNodeUtil.toQueryTree(null, queryString);

		QueryImpl query = new QueryImpl();
		query.setQueryTree(queryTree);

		ParseFlagQueryTerm flagParser = new ParseFlagQueryTerm();
		flagParser.process(queryTree);

		return flagParser.getFlags();
	}

	public void collectCallBack(int luceneDoc, String ralDoc) 
	throws ExtendedException {

		try {
			// Runs on the collector thread for each hit and blocks while the queue is full, which
			// holds the search to the consumer's pace.
			dataInFlight.put(new DocData(luceneDoc, ralDoc));
		} catch (InterruptedException ie) {
			ie.printStackTrace();
		}
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.es.nuvo.commit.ExportInformation#getPercentageProgress()
	 */
	public float getPercentageProgress() {

		// Example: last handed-out doc 500 in an index of 2000 gives 25.0. documentsInIndex stays
		// 1 until the collector thread has read the index size.
		return (float) ((commitLuceneDocId *100.0)/ documentsInIndex);
	}

	/**
	 * The collector owned by the exporter. This is responsible for orchestrating collection of 
	 * the public callbacks. This is executed on a separate thread from the export api
	 */
	class DataGenerator implements Runnable {

		ExportStreamHitCollector streamHC = null;

		/**
		* Constructor for Data Generator
		*/
		DataGenerator()
		{
			streamHC = new ExportStreamHitCollector(StreamExportInformation.this);
			// Passes the resume point to the hit collector, so a restored export starts from the
			// stored id rather than the first document.
			streamHC.setSkipToDoc(skipToLuceneDocID);
		}
		

		public void run() {

			SearchServiceImpl searchService = SearchServiceImpl.getInstance();
			SearchableImpl searchable = null;

			/*
			 * TODO// We need to synchronize the checkpoint thread since that will remove the searchable. for now
			 * using searchable only inside search. And we only remove the end of stream marker after we complete
			 * exporting to ensure that the searchable is not improperly removed
			 */

			try {
				
				// Held only for the search and handed back in the finally block.
				searchable = (SearchableImpl) searchService.getSearchable(null, referenceToLocalState.collectionName);
				/* Get the total no of docs that we could export 
				 * TODO// The search service is not doing a refresh of the file info. Hence this has to be
				 * done every time we write. Else the index will not show the latest content.
				 */
				int maxDocs = (int) searchable.numberOfDocuments();
				documentsInIndex  = maxDocs > 0 ? maxDocs: 1; // Ensure that documentsInIndex > 0 for the progress calculation
				/*
				 *  Constraint the following search to the docs we have not yet exported
				 */
				searchable.search(ExportState.getQueryFromString(queryString), streamHC);

			} catch (ExtendedException e) {
				collectorError = e;
				if (Loggers.logger.isLoggable(Level.WARNING)) {
					Loggers.logger.log(e);
				}
			} finally {
				/*
				 * Signal End of stream. If we do not do that then any pending export operations will be hung.
				 */
				try {
					// In finally so the consumer's take() is released even when getSearchable or
					// the search fails. The put itself waits for free queue space.
					dataInFlight.put(END_OF_STREAM_REC);
				} catch (InterruptedException ie) {

				}
				/*
				 * Put back the searchable to ensure that it does not hang around. TODO// Should we put it back into the pool
				 * or destroy it since this code will get executed only when a export is initiated
				 */
				try {
					if (null != searchable) {
						searchService.putSearchable(searchable);
					}
				} catch (ExtendedException ee) {
					if (Loggers.logger.isLoggable(Level.WARNING)) {
						Loggers.logger.log(ee);
					}
				}
			}
		}		
	}
}
