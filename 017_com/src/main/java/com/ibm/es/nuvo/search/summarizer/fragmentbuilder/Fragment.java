package com.ibm.es.nuvo.search.summarizer.fragmentbuilder;

/**
 * A fragment of a document chosen for a summary: its first and last token.
 */
public interface Fragment {

	int getStartToken();

	int getEndToken();
}
