package com.ibm.es.nuvo.markup.search;

import java.io.IOException;
import java.util.ArrayList;

public interface MarkupNode {

	/**
	 * Method checkCandidateDocument reports through queryOnDocStatus the status YES
	 * if the document referred by the input docid matches this twig tree node,
	 * NO if it cannot match, or POSSIBLY if it still may match. In the POSSIBLY
	 * case it also stores in leafToMove the leaf that should move so that the
	 * candidate document can be a result document.
	 * @param  docId the candidate document
	 * @throws ReporterException
	 */
	public abstract void checkCandidateDocument(int docId,
			MarkupDocumentReporter queryOnDocStatus) throws ReporterException;

	/** spanOccurrence is a modifiable record to be tested against this node. */
	public abstract void testNextSpanOccurrence(
			MarkupSpanOccurrence spanOccurrence, MarkupTwigReporter reporter) throws IOException;
	
	/** testEndingOpenSpanOccurrence is only called when there is no pending span in this leaf. This means that newOcc is a complete
	 * spanOccurrence, excluding the filling of the diet. */
	
	public abstract void testEndingOpenSpanOccurrence(MarkupSpanOccurrence newOcc, MarkupTwigReporter reporter);

	public abstract boolean advanceSpansToDoc(int docid) throws IOException;
	
	public abstract int countNumofSubBooleans();
	
	public abstract void preProcessTree(MarkupContainsNode father, ArrayList allcontains);
	
	public abstract String toString(int p);
	
}
