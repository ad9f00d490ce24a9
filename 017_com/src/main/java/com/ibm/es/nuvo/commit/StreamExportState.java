package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;

/**
 * Persistent record of the progress of all currently active export operations.
 * This provides mechanisms to add, read and update each operations progress
 */
public class StreamExportState extends ExportDiskState {

	/**
	 * Shared by all export objects of this state. Guards commitLuceneDocId, which the consumer
	 * thread writes while progress may be read from another thread, and serializes their writes to
	 * the batch state file.
	 */
	Object lock = new Object();

	/**
	 * Constructor that initializes a state object given a Collection Reference name
	 * @param collectionReference Reference to collection under progress
	 * @throws ExtendedException Error
	 */
	StreamExportState(String collectionReference) throws ExtendedException {
		collectionName = collectionReference;
		initializeState();
	}

	@Override
	boolean isXMLFormat() {
		return true;
	}

	/**
	 * Add a new export request to our state
	 */
	@Override
	void configCreateState(String folderName, String QueryString)
	throws IOException, ExtendedException {

		/*
		 * Update the events file to note that we have received a new request
		 */
		// TODO// Should be have a seperate file just to track state of export requests
		//TODO// Note we will get multiple associations when comptb is run. Does it make sense to 
		// have multiple states associated.
		addMetaDataState(folderName, QueryString);
		/*
		 * Add an entry for the query into the state file with the skipToDocId set to 0
		 */
		addQueryState(folderName, "0");
	}

	/**
	 * Retrieve the Export Info from the disk. Note if the last major change to the index was a merge operation
	 * (and the export criteria are not compatible with the current state) then we ask the client to start from
	 * scratch.
	 * @return returns an EXport Info based on the current state.
	 */
	/*
	 * TODO// If the changes to the index contain a merge operation or a forDeletion operation of the documents the
	 * list of documents that have been read is invalidated (or even reordered). This 
	 */
	@Override
	List<ExportInformation> getExportStateFromDisk() 
	throws ExtendedException, IOException {
		// Returns an empty list unless both state files exist. configRemoveStateInfo deletes each
		// file once it has no entries left.
		List<ExportInformation> exportInfoList = new ArrayList<ExportInformation>();

		/*
		 * Read the files
		 */
		File localFile = new File(basePath + File.separator + "localStateFile");
		File queryFile = new File(basePath + File.separator + "queryStateFile");
		// Both files are needed: the query file supplies the folder names and resume ids, the
		// local file the query string for each folder.
		if (localFile.exists() && queryFile.exists()) {
			Properties localStateProperties = new Properties();

			//TODO// Do we need to use a reliable file system
			ReliableFileInputStream localFileIn = new ReliableFileInputStream(basePath + File.separator + "localStateFile");
			// These files use the XML properties format, while StreamState uses the plain format,
			// so neither can read the other's files.
			localStateProperties.loadFromXML(localFileIn);
			localFileIn.close();

			Properties queryStateProperties = new Properties();
			ReliableFileInputStream queryFileIn = new ReliableFileInputStream(basePath + File.separator + "queryStateFile");
			queryStateProperties.loadFromXML(queryFileIn);
			queryFileIn.close();

			/*
			 * Construct an export state from the properites read
			 */
			Enumeration folderNames = queryStateProperties.propertyNames();

			// Each folder listed in the query file becomes one export object. A folder missing
			// from the local file gets a null query string.
			while (folderNames.hasMoreElements()) {
				String folderName = (String) folderNames.nextElement();
				String queryString = localStateProperties.getProperty(folderName);
				try {
					// The stored id is the last committed Lucene doc id, or 0 for an export that
					// never committed a batch.
					exportInfoList.add((ExportInformation) new StreamExportInformation(
							folderName, queryString, Integer.parseInt(queryStateProperties.getProperty(folderName))));
				} catch (NumberFormatException nfe) {
					System.err.println("Error: " + nfe.getLocalizedMessage());
					// One unparsable id aborts the whole restore, and no export objects are
					// returned for the other folders.
					throw new ExtendedException(nfe.getCause());
				}
			}			
		}

		return exportInfoList;
	}

	/**
	 * Debug use only. Not implemented for stream export.
	 * @throws IOException
	 * @throws ExtendedException
	 */
	@Override
	public void debugPrint(String parseString)
	throws IOException, ExtendedException {

		throw new UnsupportedOperationException("Not implemented.1");

	}

	/**
	 * Prints content of a local file. For debugging only; not implemented for stream export.
	 * @param fileName full name of the file with path
	 */
	public void printFile(String fileName) throws IOException {

		// A null file name returns quietly; any other name throws.
		if (null == fileName) {
			return;
		}
		throw new UnsupportedOperationException("Not implemented.1");
	}

	/**
	 * Removes state information relevant to the batch identified by the folderName
	 * @param folderName
	 */
	@Override
	void configRemoveStateInfo(String folderName) throws IOException {

		/*
		 * Read the localStateFile 
		 */
		Properties localStateProperties = new Properties();
		// Expects both state files to exist. Each is read, stripped of folderName and rewritten,
		// or deleted once it is empty. An absent folder leaves the entries unchanged, but the file
		// is still rewritten.
		ReliableFileInputStream in = new ReliableFileInputStream(basePath + File.separator + "localStateFile");
		localStateProperties.loadFromXML(in);
		in.close();
		
		//TODO// do we need to put a check to the existence of batch again here

		/*
		 * Remove the association between the folderName and the query sring
		 */
		localStateProperties.remove(folderName);

		/*
		 * Write back the info
		 */		
		if (localStateProperties.size() == 0) {
			/*
			 * If no elements are left, then delete the file
			 */
			ExportState.deleteWithRetry(new File(basePath + File.separator + "localStateFile"));
		} else {
			ReliableFileOutputStream out = new ReliableFileOutputStream(basePath + File.separator + "localStateFile");
			localStateProperties.storeToXML(out, null);
			out.close();
		}

		/*
		 * Read in the queryStateFile
		 */
		Properties queryStateProperties = new Properties();
		in = new ReliableFileInputStream(basePath + File.separator + "queryStateFile");
		queryStateProperties.loadFromXML(in);
		in.close();

		/*
		 * Remove the association between the folderName and the last document that was read
		 */
		queryStateProperties.remove(folderName);

		/*
		 * Write back the info
		 */	
		if (queryStateProperties.size() == 0) {
			/*
			 * If no elements are left, then delete the file
			 */
			ExportState.deleteWithRetry(new File(basePath + File.separator + "queryStateFile"));			
		} else {
			ReliableFileOutputStream out = new ReliableFileOutputStream(basePath + File.separator + "queryStateFile");
			queryStateProperties.storeToXML(out, null);
			out.close();
		}
	}

	/**
	 * The id is stored as a decimal string and parsed back by getExportStateFromDisk on restart.
	 */
	@Override
	void configUpdateBatchState(String folderName, String luceneDocId) throws IOException,
	ExtendedException {
		addQueryState(folderName, luceneDocId);
	}

	/**
	 * Class used to store additional state information that is associated with each
	 * export request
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
		 * Indicates if all the data has been consumed and committed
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
		 * Maximum no of documents in the index
		 */
		private int documentsInIndex = 1;

		/*
		 * Marker object for end of stream for internal data collection 
		 */
		private static final int DEF_END_OF_STREAM = -10;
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



		/**
		 * Constructs an export object
		 * @param folderName the folder in which the exported file will be written
		 * @param QueryString the query that needs to be executed to collect all 
		 *  the documents that need to be returned as result of this export operation
		 * @param skipToLuceneId Lucene ID associated with the first document that needs to be extracted
		 * by this export operation
		 */
		public StreamExportInformation(String folderName, String QueryString, 
				int skipToLuceneId) {

			this.folderName = folderName;
			this.queryString = QueryString;
			this.skipToLuceneDocID = skipToLuceneId;

			/*
			 * If 0 is passed, then by default treat it as the first document in the index.
			 */
			if (skipToLuceneId != 0) {
				// Written under the shared lock because getPercentageProgress reads this field
				// under the same lock.
				synchronized (lock) {
					commitLuceneDocId = skipToLuceneDocID;
				}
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

			// isDone is set only by the commit that follows the batch holding the end marker, so
			// isEmpty turns true once that last batch is committed.
			if (isDataConsumed) {
				isDone = true;
			}
			/*
			 * Update the state so that in case client expects us to restart, he will get the remaining
			 * subset of documents
			 */
			synchronized (lock) {
				// Holding the lock keeps the persisted id consistent with concurrent progress
				// reads and orders state file writes among export objects sharing this state.
				configUpdateBatchState(folderName, Integer.toString(commitLuceneDocId));
			}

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
			removeBatch(folderName);

			/**
			 * Wait for the data collection thread to finish
			 */
			if (dataCollector != null) {
				try {
					// Drains any unread entries so the collector can put the end marker, then
					// waits for it; an interrupt is ignored. Afterwards progress is pinned to 100,
					// e.g. 2000 of 2000.
					if (!isDataConsumed) {
						while (dataInFlight.take().luceneDoc != DEF_END_OF_STREAM) {
						}
						isDataConsumed = true;
					}
					dataCollector.join();
				} catch (InterruptedException e) {
				}
			}

			/*
			 * Set the marker for total docs. sync not required since only this thread is updating the state
			 */
			commitLuceneDocId = documentsInIndex;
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

			// Stays 0 when currentBatch is still set, so a second call before commitBatch returns
			// an empty list instead of fetching more.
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
						// Last document handed out. commitBatch persists it as the restart point,
						// and progress readers see it through the lock.
						synchronized (lock) {
							commitLuceneDocId = docData.luceneDoc;
						}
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
		 * Runs once, on the first batch request. The queue holds two batches, e.g. 4000 entries
		 * for the default 2000, so the collector can run one batch ahead before put blocks.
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
			return isDone;
		}

		/**
		 * Sets number of documents that should be fetched in each call to {@link #getBatchOfDocumentIDs()}
		 * @param bSize No of documents to be returned per batch
		 */
		public void setBatchSize(int bSize) {
			// Sets the queue capacity only if called before the first getBatchOfDocumentIDs; later
			// calls change just the batch length.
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
		@SuppressWarnings("static-access")
		public List<String> getFlagsForTheQuery() throws ExtendedException {
			QueryNode queryTree = QueryNodeUtil.toQueryTree(null, queryString);

			QueryImpl query = new QueryImpl();
			query.setQueryTree(queryTree);

			ParseFlagQueryTerm flagParser = new ParseFlagQueryTerm();
			flagParser.process(queryTree);

			return flagParser.getFlags();
		}

		public void collectCallBack(int luceneDoc, String ralDoc) 
		throws ExtendedException {

			try {
				// Runs on the collector thread for each hit. It blocks while the queue is full,
				// which holds the search to the consumer's pace.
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

			float percentAge;
			synchronized (lock) {
				// Example: doc 500 in an index of 2000 gives 25.0. documentsInIndex stays 1 until
				// the collector thread has read the index size.
				percentAge = (float) ((commitLuceneDocId *100.0)/documentsInIndex);			
			}
			return  percentAge;
		}

		/**
		 * Class that holds the lucene doc id and the mapping to document based doc. Internal 
		 * class used by this class
		 */
		class DocData {
			int luceneDoc;
			String ralDoc;

			public DocData(int luceneDId, String ralDId) {
				luceneDoc = luceneDId;
				ralDoc = ralDId;
			}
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
			DataGenerator() {

				streamHC = new ExportStreamHitCollector(StreamExportInformation.this);
				// Passes the resume point to the hit collector, so a restored export starts from
				// the stored id.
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
					
					// Uses the collection name of the enclosing state object. The searchable is
					// held only for this search and handed back in finally.
					searchable = (SearchableImpl) searchService.getSearchable(null, collectionName);
					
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
						// In finally so the consumer's take() is released even when getSearchable
						// or the search fails. This put also waits for free queue space.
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
}
