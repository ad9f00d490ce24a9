/*
 * Writes a doc_queue XML section for the document queue: one doc element per queued entry, the
 * queue counter, the lifetime processed total and a throughput rate. The rate is a delta against
 * the previous call. That previous sample is held in static fields shared by all callers, so each
 * call both reports a rate and starts the next measuring window.
 */
package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.Vector;

public class DocQueueStatus {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	private static final String DocQueueElement = "doc_queue";
	private static final String NumDocsElement = "num_docs_on_queue";
	private static final String QueueContentsElement = "contents";
	private static final String DocumentElement = "doc";
	private static final String CollectionIdElement = "collection";
	private static final String InBatchElement = "in_batch";
	private static final String DocTypeElement = "type";
	private static final String DocURIElement = "uri";
	private static final String TotalDocsElement = "total_docs_processed";
	private static final String DocRateElement = "docs_per_sec";
	
	/**
	 * Guards the throughput fields below so that concurrent calls read and reset them as one step.
	 */
	private static final Object lockObject = new Object();
	/**
	 * Before the first call these are zero and class-load time, so the first rate averages over
	 * everything since then.
	 */
	private static long lastDocThroughputCount = 0;
	private static long lastDocThroughputTime = System.currentTimeMillis();

	/**
	 * Get the status of the Document Queue
	 */
	public static void getStatus(XMLTagger tagger, boolean started) {
		GlobalSystem gs = GlobalSystem.getSingleInstance();
		DocumentQueueInterface dqi = gs.getDocumentQueue();
		Vector collectionIDs = new Vector();
		Vector inBatches = new Vector();
		Vector docURIs = new Vector();
		Vector docTypes = new Vector();
		
		// get a snapshot of the queue
		int numDocsOnQueue = dqi.getCounter();
		// Fills the four vectors in parallel; index i in each vector describes the same queued
		// document.
		dqi.getStatus(collectionIDs, inBatches, docURIs, docTypes, null);
		
		tagger.startElement(DocQueueElement);

		// contents of the doc queue
		if (collectionIDs.size() > 0) {
			tagger.startElement(QueueContentsElement);
			
			for (int i = 0; i < collectionIDs.size(); i++) {
				tagger.startElement(DocumentElement);

				tagger.startElement(CollectionIdElement);
				tagger.writeText((String)collectionIDs.elementAt(i));
				tagger.endElement(CollectionIdElement);
			
				tagger.startElement(DocTypeElement);
				String javaTypeName = (String) docTypes.elementAt(i);
				String xmlTypeName;
				
				// if package name then remove it since it is long and we assume that the user knows which doc type objects we are passing around
				int idx = javaTypeName.lastIndexOf('.');
				// Keeps only the text after the last dot, e.g. "a.b.TextDoc" gives "TextDoc"; a
				// name with no dot, or whose only dot is its first character, is written
				// unchanged.
				if (idx > 0 && idx - 1 < javaTypeName.length())
					xmlTypeName = javaTypeName.substring(idx+1);
				else
					xmlTypeName = javaTypeName;				
				
				tagger.writeText(xmlTypeName);
				tagger.endElement(DocTypeElement);
			
				tagger.startElement(InBatchElement);
				tagger.writeText(((Boolean)inBatches.elementAt(i)).toString());
				tagger.endElement(InBatchElement);
				
				tagger.startElement(DocURIElement);
				String docURI = (String) docURIs.elementAt(i);
				tagger.writeText(docURI);
				tagger.endElement(DocURIElement);

				tagger.endElement(DocumentElement);
			}
			
			tagger.endElement(QueueContentsElement);
		}
		
		// number of docs on queue
		tagger.startElement(NumDocsElement);
		tagger.writeText(Integer.toString(numDocsOnQueue));
		tagger.endElement(NumDocsElement);
		
		// total docs processed
		long totalDocsProcessed = dqi.getTotalDocsProcessed();
		long currentTime = System.currentTimeMillis();
		
		tagger.startElement(TotalDocsElement);
		tagger.writeText(Long.toString(totalDocsProcessed));
		tagger.endElement(TotalDocsElement);
		
		// display the avg # of docs processed in queue per second based on deltas
		synchronized(lockObject) {
			tagger.startElement(DocRateElement);
			double docRate = 0;
			// Example: the previous sample was 100 docs and now there are 400 docs 1500 ms later,
			// so elapsedSec is 1.5 and the rate is 300/1.5 = 200.0.
			double elapsedSec = (currentTime - lastDocThroughputTime)/1000.0;
			
			// Two calls within the same millisecond report a rate of 0 rather than dividing by
			// zero.
			if (elapsedSec > 0)
				docRate = (totalDocsProcessed - lastDocThroughputCount)/elapsedSec;
			
			tagger.writeText(Double.toString(docRate));
			tagger.endElement(DocRateElement);
			
			lastDocThroughputCount = totalDocsProcessed;
			lastDocThroughputTime = currentTime;
		
			tagger.endElement(DocQueueElement);
		}
	}
}
