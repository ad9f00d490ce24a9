package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.Query;

import org.apache.lucene.document.Document;

/**
 * The result that stands for a group of documents when a query groups its results by a key:
 * the group's top document, with the number of documents in the group.
 */
public class GroupedResultImpl extends ResultImpl {

	private int numGroupedResults;

	public GroupedResultImpl(Document doc, int docId, double rawScore, Query query, String collectionId) {
		super(doc, docId, rawScore, query, collectionId);
	}

	public void setNumGroupedResults(int numGroupedResults) {
		this.numGroupedResults = numGroupedResults;
	}
}
