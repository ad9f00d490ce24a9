/*
 * Builds DocumentDateTagInfo hits and decides by document date whether a hit may enter a full
 * queue; Ascending and Descending differ only in that test and in the comparator they supply. Each
 * hit is first built as a TagInfo by an ascending TagInfoFactory and then wrapped with its date.
 * The date of the last document read is cached, so the admission test and createObject for the
 * same doc read the date reader once. maintainOrderedScore records the date of the queue top as
 * the threshold that the next test compares against.
 */
package com.ibm.es.nuvo.search.hitcollector;

import com.ibm.es.nuvo.search.DocumentDateReader;
import com.ibm.es.nuvo.tag.TagAccessor;

import java.io.IOException;
import java.util.Comparator;

import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.ScoreDoc;

public abstract class DocumentDateTagInfoFactory implements
		HitObjectFactory<DocumentDateTagInfo> {
	private static final String COPYRIGHT =  "Acme Confidential OCO Source Materials " +
       "Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. " +
       "All Rights Reserved." + 
       "The source code for this program is not published or otherwise " +
       "divested of its trade secrets, irrespective of what has been " +
       "deposited with the U.S. Copyright Office."; 
	/**
	 * -1 marks an empty cache; resetFactoryState sets it back so the next lookup goes to the
	 * reader.
	 */
	private int currentDocID = -1;
	private int currentDocDate;
	/**
	 * Stays 0 until maintainOrderedScore first runs with a queue top.
	 */
	protected int minDate = 0;
	TagInfoFactory tagInfoFact = null;
	DocumentDateReader documentDateReader = null;

	public DocumentDateTagInfoFactory(IndexSearcher searcher,
			TagAccessor tagInterface, DocumentDateReader documentDateReader)
			throws IOException {
		// The ascending tag factory is used for both the Ascending and Descending subclasses.
		tagInfoFact = new TagInfoFactory.Ascending(searcher, tagInterface);
		this.documentDateReader = documentDateReader;
	}

	public DocumentDateTagInfo createObject(int docId, float score) {
		TagInfo tagInfo = tagInfoFact.createObject(docId, score);
		return new DocumentDateTagInfo(tagInfo, readCurrentDocDate(docId));
	}

	public void resetFactoryState() {
		if (tagInfoFact != null)
			tagInfoFact.resetFactoryState();

		if (documentDateReader != null)
			documentDateReader.resetReaderState();

		this.currentDocDate = -1;
		this.currentDocID = -1;
	}

	public void maintainOrderedScore(DocumentDateTagInfo docDateTagInfo) {
		this.minDate = docDateTagInfo.docDate;
	}

	public ScoreDoc mapToScoreDoc(DocumentDateTagInfo docDateTagInfo) {
		// No conversion is needed because DocumentDateTagInfo already is a ScoreDoc.
		return docDateTagInfo;
	}

	protected int readCurrentDocDate(int docId) {
		if (docId == currentDocID)
			return currentDocDate;
		currentDocID = docId;
		currentDocDate = documentDateReader.getDocDate(docId);
		return currentDocDate;

	}

	public static class Ascending extends DocumentDateTagInfoFactory {

		public Ascending(IndexSearcher searcher, TagAccessor tagInterface,
				DocumentDateReader documentDateReader) throws IOException {
			super(searcher, tagInterface, documentDateReader);

		}

		public boolean compareWithOrderedExtreme(int docId, float score) {
			// Admits a hit whose date is on or before the recorded threshold; for example,
			// threshold 20 admits dates 20 and 15 but not 21.
			return readCurrentDocDate(docId) <= minDate;

		}

		public static Comparator<DocumentDateTagInfo> getComparator() {

			return new Comparator<DocumentDateTagInfo>() {

				public int compare(final DocumentDateTagInfo o1,
						final DocumentDateTagInfo o2) {
					// Earlier dates compare as smaller.
					if (o1.docDate == o2.docDate)
						return 0;
					else if ((o1.docDate - o2.docDate) < 0)
						return -1;
					else
						return 1;

				}

			};
		}

	}

	public static class Descending extends DocumentDateTagInfoFactory {

		public Descending(IndexSearcher searcher, TagAccessor tagInterface,
				DocumentDateReader documentDateReader) throws IOException {
			super(searcher, tagInterface, documentDateReader);
		}

		public boolean compareWithOrderedExtreme(int docId, float score) {
			// Mirror of Ascending: dates on or after the threshold are admitted.
			return readCurrentDocDate(docId) >= minDate;

		}

		public static Comparator<DocumentDateTagInfo> getComparator() {
			return new Comparator<DocumentDateTagInfo>() {

				public int compare(final DocumentDateTagInfo o1,
						final DocumentDateTagInfo o2) {
					// Reversed ordering: later dates compare as smaller.
					if (o1.docDate == o2.docDate)
						return 0;
					else if ((o1.docDate - o2.docDate) < 0)
						return 1;
					else
						return -1;

				}

			};

		}
	}
}
