package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.search.CustomHitCollector;

import java.io.IOException;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.FieldSelector;
import org.apache.lucene.document.MapFieldSelector;

/**
 * Hands every hit of an export query, from the skip-to doc on, to its export operation: the Lucene
 * doc number and the document ID stored in the hit's "uri" field.
 */
public class ExportStreamHitCollector extends CustomHitCollector {

	static final String DOCUMENT_ID_FIELD = "uri";

	private static final FieldSelector DOCUMENT_ID_ONLY = new MapFieldSelector(new String[] {DOCUMENT_ID_FIELD});

	private ExportInformation exportInformation;

	private int skipToDoc = 0;

	public ExportStreamHitCollector(ExportInformation exportInformation) {
		this.exportInformation = exportInformation;
	}

	/**
	 * Hits with a lower doc number are not handed on, so a resumed export starts at doc.
	 */
	public void setSkipToDoc(int doc) {
		skipToDoc = doc;
	}

	@Override
	public void collect(int doc, float score) {
		if (doc < skipToDoc) {
			return;
		}
		totalHits++;
		try {
			exportInformation.collectCallBack(doc, documentId(doc));
		} catch (ExtendedException e) {
			throw new RuntimeException("Abnormal end from runtime", e);
		}
	}

	/**
	 * The document ID of a hit, read from its stored "uri" field.
	 */
	String documentId(int doc) {
		try {
			Document document = searcher.doc(doc, DOCUMENT_ID_ONLY);
			return document.get(DOCUMENT_ID_FIELD);
		} catch (IOException e) {
			throw new RuntimeException("Abnormal end from runtime", e);
		}
	}
}
