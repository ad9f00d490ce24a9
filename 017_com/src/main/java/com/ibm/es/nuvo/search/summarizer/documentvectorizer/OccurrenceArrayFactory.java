package com.ibm.es.nuvo.search.summarizer.documentvectorizer;

/**
 * Hands out arrays of (filled) occurrence objects to a {@link DocumentVector} and takes them
 * back when the vector is done.
 */
public interface OccurrenceArrayFactory {

	Occurrence[] getOccurrenceArray();

	void releaseOccurrenceArray(Occurrence[] occurrences);
}
