package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.index.Document;
import com.ibm.es.nuvo.api.index.Index;
import com.ibm.es.nuvo.api.index.IndexStats;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.documentqueue.DeleteDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.documentqueue.UpdateIndexDocument;

/**
 * IndexImpl implements the Index API interface
 */
public class IndexImpl implements Index {
	private final static String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "+
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."+
	"The source code for this program is not published or otherwise divested "+
	"of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private DocumentIndexer documentIndexer; //Reference to document indexer passed in from indexer
	private String collectionId; //Collection ID of the collection that this index is on

	/**
	 * IndexImpl constructor
	 * @param documentIndexer the internal document indexer object
	 * @param collectionId Collection ID of the collection that this index is on
	 */
	public IndexImpl(DocumentIndexer documentIndexer, String collectionId) {
		this.documentIndexer = documentIndexer;
		this.collectionId = collectionId;
	}

	/**
	 * Queue a document for indexing in this collection.  If an Exception is thrown, this document is not queued for indexing.
	 * @param doc the Document to be queued for indexing in this collection
	 * @throws ExtendedException if there is a problem queueing this document for indexing
	 */
	public void addOrReplaceDocument(Document doc) throws ExtendedException {
		// Only a StreamedDocument is queued; any other Document type, and null, is ignored without
		// an exception, so the caller cannot tell it was dropped.
		if (doc instanceof StreamedDocument) {
			// The cast makes this call the private StreamedDocument overload; without it the call
			// would resolve back to this method and recurse.
			this.addOrReplaceDocument((StreamedDocument)doc);
		}
	}	

	/**
	 * Queue a document for removal from the index by docId.  If an Exception is thrown, 
	 * this document is not queued for removal.
	 * @param docId the docId for the document to be queued for removal
	 * @throws ExtendedException if there is a problem queueing this document for removal
	 */
	public void removeDocument(String docId) throws ExtendedException {
		DeleteDocument doc = new DeleteDocument(docId);
		// Removal is queued as a DeleteDocument through the same processDocument path that
		// additions use.
		this.documentIndexer.processDocument(this.collectionId, doc);
	}

 	/**
	 * Request an update of the index.
	 * @throws ExtendedException
	 */
	public void build() throws ExtendedException {
		UpdateIndexDocument doc = new UpdateIndexDocument();
		// A build request is an UpdateIndexDocument with no content, queued like any other
		// document for this collection.
		this.documentIndexer.processDocument(this.collectionId, doc);
	}

 	/**
	 * Get the IndexStats object
	 * @returns the IndexStats object
	 */
	public IndexStats getStatistics() {
		// Statistics are not held here; they are looked up by collection id in the global indexer
		// monitor on every call.
		return GlobalSystem.getSingleInstance().getIndexerMonitor().getIndexStatistics(this.collectionId);
	}

	/**
	 * Add a StreamedDocument to the DocumentIndexer
	 * @param doc the StreamedDocument to index
	 * @throws ExtendedException
	 */
	private void addOrReplaceDocument(StreamedDocument doc) throws ExtendedException {
		this.documentIndexer.processDocument(this.collectionId, doc);
	}

	/**
	 * Preprocess a StreamedDocument for the DocumentIndexer
	 * @param doc the StreamedDocument to index
	 * @throws ExtendedException
	 */
	public org.apache.lucene.document.Document analyzeDocument(StreamedDocument doc, boolean forceReprocess) throws ExtendedException {
		return this.documentIndexer.analyzeDocument(this.collectionId, doc);
	}

	public org.apache.lucene.document.Document analyzeDocument(Document doc, boolean forceReprocess) throws ExtendedException {
		// Only a StreamedDocument can be analyzed; any other type, and null, gets a message on
		// standard error and a null result, so callers must check for null.
		if (doc instanceof StreamedDocument) {
			return this.analyzeDocument((StreamedDocument)doc, forceReprocess);
		}
		else {
			System.err.println("There is some problem with this request...");
			return null;
		}
	}
	
}
