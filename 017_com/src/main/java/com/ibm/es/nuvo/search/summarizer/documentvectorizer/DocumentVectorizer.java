package com.ibm.es.nuvo.search.summarizer.documentvectorizer;

/**
 * Finds the occurrences of the query terms in a document, in the order of their positions.
 */
public interface DocumentVectorizer {

	boolean hasNextOccurrence();

	/** fills the given occurrence with the next one found */
	void nextOccurrence(Occurrence occurrence);
}
