/*
 * Rebuilds a collection's text index from its document cache in time-limited slices.
 * initiateRebuild checks that the cache exists and that its first live entry carries metadata,
 * writes a marker document into the index, sets the collection's rebuild state to InProgress and
 * resets its pipeline extension. Each doRebuild call opens the index and cache readers on first
 * use, locates the marker, then sends the cached copy of each live document numbered below the
 * marker back through the indexer until the deadline passes. The readers and the position persist
 * between calls, so later calls resume where the last one stopped. endRebuild closes the readers,
 * records Complete or FinishedWithErrors and deletes the marker; getRebuildProgress opens its own
 * reader and reports a percentage.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.api.DocumentPipelineExtension;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.DocumentPipelineExtensionManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.cache.CacheSearcher;
import com.ibm.es.nuvo.search.cache.CachedDocument;

import java.io.IOException;
import java.util.logging.Level;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;

public class IndexRebuilder {
	
	private final static String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "+
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."+
	"The source code for this program is not published or otherwise divested "+
	"of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Opened together by open and cleared together by close; doRebuild reopens both and starts
	 * again from document 0 whenever either one is null.
	 */
	private IndexReader indexReader = null;
	private CacheSearcher cacheReader = null;
	/**
	 * Internal document number of the live marker, or -1 when none was found.
	 */
	private int markerDocId = -1;
	private int nextDocToProcess = -1;
	
	/**
	 * Uses the same "uri" field as indexed documents, so one term both replaces any earlier marker
	 * on insert and finds or deletes it later.
	 */
	private static final String MARKER_URI = "_mark:rebuild";
	private static final Term MARKER_TERM = new Term("uri",MARKER_URI);
	
	private String collectionId = null;
	
	/**
	 * Closes both readers and only logs failures instead of throwing. Calling it again does
	 * nothing, because each reader is set to null after its close attempt.
	 */
	public void close() {
		if (indexReader != null) {
			try {
				indexReader.close();
			} catch(IOException ioe) {
				Message message = new Message("I0013E.CANNOT_CLOSE_INDEX");
				message.addArgument(collectionId);
				IndexerException ie = new IndexerException(message);
				ie.initCause(ioe);
				
				Loggers.logger.log(Level.SEVERE, ie);
			}
			// Cleared even when closing failed, so a broken reader is never reused and the next
			// doRebuild opens a fresh one.
			indexReader = null;
		}
		
		if (cacheReader != null) {
			try {
				cacheReader.close();
			}
			catch (IOException e) {
				Message message = new Message("I0013E.CANNOT_CLOSE_INDEX");
				message.addArgument(collectionId);
				IndexerException ie = new IndexerException(message);
				ie.initCause(e);
				
				Loggers.logger.log(Level.SEVERE, ie);
			}
			
			cacheReader = null;
		}
	}
	
	/**
	 * Releases any open readers if the object is garbage-collected without close having been
	 * called; this runs only when the collector decides.
	 */
	@Override
	protected void finalize() {
		close();
	}
	
	/**
	 * collectionId is set first so that every error message names the collection. If the cache
	 * cannot be opened after the index was, close releases the index reader before the exception
	 * is rethrown.
	 */
	private void open(CollectionConfiguration config) throws IndexerException {
		collectionId = config.getId();
		
		try {
			final String indexPath = config.getIndexPath(IndexDescriptor.IndexType.Text);
			final String cachePath  = config.getIndexPath(IndexDescriptor.IndexType.Cache);
			
			try {
				indexReader = IndexReader.open(indexPath);
			} catch(IOException ioe) {
				Message message = new Message("I0045E.REBUILD_INDEX_OPEN");
				message.addArgument(collectionId);
				IndexerException ie = new IndexerException(message);
				ie.initCause(ioe);
				throw ie;
			}
			
			try {
				cacheReader = new CacheSearcher(cachePath);
			}
			catch (Exception e) {
				Message message = new Message("I0036E.REBUILD_CACHE_OPEN");
				message.addArgument(collectionId);
				IndexerException ie = new IndexerException(message);
				ie.initCause(e);
				throw ie;
			}
		} catch(IndexerException ie) {
			close();
			throw ie;
		}
	}

	/**
	 * Walks every posting of the marker term and keeps the last one that is not deleted. For
	 * example, postings at 3 (deleted) and 17 return 17, and no live posting returns -1.
	 */
	static int findMarker(IndexReader indexReader) throws IOException {
		int markerId = -1;
		TermDocs termDocs = indexReader.termDocs(MARKER_TERM);
		while (termDocs.next()) {
			if (!indexReader.isDeleted(termDocs.doc()))
				markerId = termDocs.doc();
		}
		
		return markerId;
	}
	
	/**
	 * Preconditions: the collection must have a cache path, and the first live cached document
	 * must have metadata. An empty cache passes, because cachedDoc stays null and the metadata
	 * check is skipped.
	 */
	void initiateRebuild(CollectionConfiguration config, IndexWriter indexWriter, Analyzer analyzer) throws IndexerException {
		// Ensure we have a cache - otherwise we cannot rebuild the index.
		String cachePath  = config.getIndexPath(IndexDescriptor.IndexType.Cache);
		
		if (cachePath == null) {
			Message message = new Message("I0035E.REBUILD_WITHOUT_CACHE");
			message.addArgument(config.getId());
			
			throw new IndexerException(message);
		}
		
		/*
		 * Now open the cache and retrieve the first document in order to determine
		 * whether the metadata is there
		 */
		CacheSearcher cacheSearcher;
		
		try {
			cacheSearcher = new CacheSearcher(cachePath);
		} catch (IOException e) {
			Message message = new Message("I0036E.REBUILD_CACHE_OPEN");
			message.addArgument(config.getId());
			
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);

			message = new Message("I0034E.REBUILD_NOT_INITIATED");
			message.addArgument(config.getId());
			
			IndexerException ie2 = new IndexerException(message);
			ie2.initCause(ie);
			
			throw ie2;			
		}
		
		boolean hasMetadata = false;
		CachedDocument cachedDoc = null;
		
		try {
			// Stops at the first non-deleted cache entry, so only that one entry is checked for
			// metadata.
			for (int id=0; id < cacheSearcher.maxDoc(); id++) {
				if (!cacheSearcher.getIndexReader().isDeleted(id)) {
					cachedDoc = new CachedDocument(cacheSearcher.doc(id));
					hasMetadata = cachedDoc.getMetadata() != null; 
					break;
				}
			}
		} catch (IOException e) {
			Message message = new Message("I0037E.REBUILD_CACHE_READ");
			message.addArgument(config.getId());
			
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);
			
			message = new Message("I0034E.REBUILD_NOT_INITIATED");
			message.addArgument(config.getId());
			
			IndexerException ie2 = new IndexerException(message);
			ie2.initCause(ie);
			
			throw ie2;			
		} finally {
			// The temporary searcher is closed whether or not the check succeeded; a failure to
			// close is logged and does not stop the rebuild from starting.
			try {
				cacheSearcher.close();
			} catch (IOException e) {
				Message message = new Message("I0013E.CANNOT_CLOSE_INDEX");
				message.addArgument(config.getId());
				IndexerException ie = new IndexerException(message);
				ie.initCause(e);
				
				Loggers.logger.log(Level.SEVERE, ie);
			}
		}
		
		if (!hasMetadata && cachedDoc != null) {	
			Message message = new Message("I0038E.REBUILD_WITHOUT_METADATA");
			message.addArgument(cachedDoc.getUri());
			
			IndexerException ie = new IndexerException(message);

			message = new Message("I0034E.REBUILD_NOT_INITIATED");
			message.addArgument(config.getId());

			IndexerException ie2 = new IndexerException(message);
			ie2.initCause(ie);
			
			throw ie2;			
		}
		
		// Insert marker document to distinguish old and new ones
		Document docMarker = new Document();
		
		// UN_TOKENIZED keeps the whole uri value as a single term, so it matches MARKER_TERM
		// exactly.
		Field markerUri = new Field("uri", MARKER_URI, Field.Store.YES, Field.Index.UN_TOKENIZED);

		markerUri.setOmitNorms(true);
		docMarker.add(markerUri);
		docMarker.add(DocumentStatus.newStatusField(110));

		try {
			// updateDocument deletes any document already holding the marker term before adding
			// this one, so repeating initiation leaves a single marker.
			indexWriter.updateDocument(MARKER_TERM, docMarker, analyzer);
		} catch(IOException e) {
			Message message = new Message("I0039E.REBUILD_INSERT_MARKER");
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);

			message = new Message("I0034E.REBUILD_NOT_INITIATED");
			message.addArgument(config.getId());
			IndexerException ie2 = new IndexerException(message);
			ie2.initCause(ie);
			
			throw ie2;			
		}

		// Change rebuild state
		try {
			
			// TODO: Rollback marker if necessary
			ConfigurationManager configManager = ConfigurationManager.getConfigurationManager();
			// The configuration is reloaded for update so the state change is saved on the current
			// copy rather than on the one the caller passed in.
			config = configManager.getCollectionForUpdate(config.getId());
			config.setRebuildState(CollectionConfiguration.RebuildState.InProgress);
			configManager.updateCollection(config);
			
		} catch (ExtendedException e) {
			Message message = new Message("I0034E.REBUILD_NOT_INITIATED");
			message.addArgument(config.getId());
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);
			
			throw ie;
		}
		
		// Reset the pipeline extension of this collection
		DocumentPipelineExtension extension = 
			DocumentPipelineExtensionManager.getInstance().getExtension(config.getId());

		if (extension != null)
			extension.reset();
	}
	
	/**
	 * Readers are closed first, so a later doRebuild reopens them and finds no marker. The new
	 * state is saved before the marker is deleted. Because IndexerException is an
	 * ExtendedException, a failed marker delete is caught by the outer handler and rewrapped as
	 * I0041E.
	 */
	public void endRebuild(CollectionConfiguration config, IndexWriter indexWriter, boolean success) throws IndexerException {
		close();
		// Update state
		try {
			CollectionConfiguration.RebuildState newState = 
				success ? CollectionConfiguration.RebuildState.Complete : CollectionConfiguration.RebuildState.FinishedWithErrors;

			// TODO: Rollback marker if necessary
			ConfigurationManager configManager = ConfigurationManager.getConfigurationManager();
			config = configManager.getCollectionForUpdate(config.getId());
			config.setRebuildState(newState);
			configManager.updateCollection(config);
			
			// Delete marker
			try {
				// Deleting by term removes every document carrying the marker uri, not only the
				// one that findMarker returned.
				indexWriter.deleteDocuments(MARKER_TERM);
			}
			catch(IOException e) {
				Message message = new Message("I0040E.REBUILD_REMOVE_MARKER");
				IndexerException ie = new IndexerException(message);
				ie.initCause(e);
				
				throw ie;
			}
		} catch (ExtendedException e) {
			Message message = new Message("I0041E.REBUILD_NOT_FINISHED");
			message.addArgument(config.getId());
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);
			
			throw ie;
		}
	}	
	
	/**
	 * Rebuilds the documents that precede the marker until the deadline has passed
	 * or all of them are done; ends the rebuild when finished.
	 * @param deadlineNanos System.nanoTime() value after which processing stops
	 * @param config the collection being rebuilt
	 * @param indexer the indexer that processes the cached documents
	 * @param indexWriter the writer of the collection's index
	 * @throws IndexerException
	 */
	public void doRebuild(long deadlineNanos, CollectionConfiguration config, Indexer indexer, IndexWriter indexWriter) throws IndexerException {
		Message message;
		
		try {
			// On the first call, or after a close, it reopens the readers, finds the marker again
			// and restarts at document 0.
			if (indexReader == null || cacheReader == null) {
				close();
				
				open(config);
				markerDocId = findMarker(indexReader);
				nextDocToProcess = 0;
			}
			
			// A missing marker ends the rebuild as successful without logging the success message.
			if (markerDocId == -1) { // No marker => rebuild completed
				endRebuild(config, indexWriter, true);
				return;
			}
			
			// Deleted documents are skipped without a deadline check; only processed documents
			// count toward the time limit.
			while (nextDocToProcess < markerDocId) {
				// Skip deleted ones
				if (indexReader.isDeleted(nextDocToProcess)) {
					nextDocToProcess++;
					continue;
				}
				
				try {
					// The position advances only after a document has been processed, so a failure
					// ends the rebuild at that document.
					doOneDocument(nextDocToProcess, indexer);
					nextDocToProcess++;
				}
				catch (IndexerException e) {
					throw e;
				}
				
				// Checked after each document, so every call processes at least one live document
				// if any remain, even when the deadline has already passed on entry.
				if (System.nanoTime() > deadlineNanos) {
					break;
				}
			}
			
			// True only when the loop reached the marker rather than breaking on the deadline.
			if (nextDocToProcess >= markerDocId) {
				endRebuild(config, indexWriter, true);
				message = new Message("I0047I.REBUILD_SUCCESS");
				message.addArgument(config.getId());
				if (Loggers.logger.isLoggable(Level.INFO))
					Loggers.logger.log(Level.INFO, message);
			}
		}
		catch (Exception e) {
			// Any failure, including one thrown by the successful endRebuild above, ends the
			// rebuild with errors. A failure there is only logged, so the original cause is the
			// one wrapped in I0046E.
			try {
				endRebuild(config, indexWriter, false);
			}
			catch (IndexerException ie2) {
				Loggers.logger.log(ie2);
			}
			
			message = new Message("I0046E.REBUILD_FAILED");
			message.addArgument(config.getId());
			
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);
			throw ie;
		}
	}

	/**
	 * Reads the stored fields of the indexed document, looks up its cached copy by uri and hands
	 * that copy to the indexer. A document without a uri is skipped silently and still counts as
	 * processed. A missing cache entry or missing metadata throws, which aborts the whole rebuild
	 * in doRebuild.
	 */
	private void doOneDocument(int docId, Indexer indexer) throws IndexerException {
		Document doc;
		
		try {
			doc = indexReader.document(docId);
		}
		catch(IOException e) {
			Message message = new Message("I0042E.REBUILD_INDEX_READ");
			message.addArgument(docId);
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);
			throw ie;
		}
		
		String uri = doc.get("uri");
		
		if (uri == null) // ignore document if it has no URI
			return;
		
		CachedDocument cachedDoc;
		
		try {
			cachedDoc = cacheReader.getCachedDocument(uri);
		} catch (IOException e) {
			Message message = new Message("I0043E.REBUILD_CACHE_LOAD");
			message.addArgument(uri);
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);
			throw ie;
		}
		
		if (cachedDoc == null) {
			Message message = new Message("I0044E.REBUILD_NOT_IN_CACHE");
			message.addArgument(uri);
			IndexerException ie = new IndexerException(message);
			throw ie;
		}
		else if (cachedDoc.getMetadata() == null) {
			Message message = new Message("I0038E.REBUILD_WITHOUT_METADATA");
			message.addArgument(uri);
			
			IndexerException ie = new IndexerException(message);
			throw ie;			
		}
		
		// Send the cached copy into the indexing pipeline
		indexer.processDocument(cachedDoc);
	}
	
	/**
	 * Returns -1 when the collection is not rebuilding or has no marker; otherwise it returns the
	 * share of documents already past the marker. It uses its own reader and does not touch
	 * instance state.
	 */
	static int getRebuildProgress(CollectionConfiguration config) throws IndexerException {
		if (!config.isRebuilding()) return -1;
		
		String indexPath = config.getIndexPath(IndexDescriptor.IndexType.Text);
		IndexReader reader = null;
		
		try {
			reader = IndexReader.open(indexPath);

			int markerId = IndexRebuilder.findMarker(reader);
			if (markerId == -1) return -1;
				
			// Despite its name, this counts the live documents still below the marker, which are
			// the ones not yet rebuilt.
			int done = 0;
			
			for (int docId=0; docId < markerId; ++docId)
				if (!reader.isDeleted(docId))
					++done;
			
			// For example, with numDocs 101 and 25 live documents below the marker, total is 100
			// and the result is (100 - 25) * 100 / 100 = 75.
			int total = reader.numDocs() - 1; // minus marker doc
			// Avoids dividing by zero when the marker is the only live document.
			if (total <= 0) return 100;
			
			// The long cast keeps the multiplication by 100 from overflowing an int for large
			// document counts.
			return (int)((long)(total - done) * 100 / total);
		}
		catch(IOException e) {
			Message message = new Message("I0045E.REBUILD_INDEX_OPEN");
			message.addArgument(config.getId());
			IndexerException ie = new IndexerException(message);
			ie.initCause(e);
			throw ie;
		}
		finally {
			// The reader is always closed; a failure to close is logged so it does not hide the
			// result or the original exception.
			if (reader != null) {
				try {
					reader.close();
				} catch(Exception e) {
					Message message = new Message("I0013E.CANNOT_CLOSE_INDEX");
					IndexerException ie = new IndexerException(message);
					ie.initCause(e);
	
					Loggers.logger.log(Level.SEVERE, ie);
				}
			}
		}
	}
}
