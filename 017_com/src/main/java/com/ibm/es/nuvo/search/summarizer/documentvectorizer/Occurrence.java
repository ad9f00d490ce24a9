package com.ibm.es.nuvo.search.summarizer.documentvectorizer;

/**
 * One occurrence of a query term in a document: the token position and the index of the term
 * among the query terms.
 */
public class Occurrence {

	private int position;
	private int termIndex;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getTermIndex() {
		return termIndex;
	}

	public void setTermIndex(int termIndex) {
		this.termIndex = termIndex;
	}
}
