/*
 * Extends the base summary formatter with secondary highlighting, preformatted regions, line
 * labels and text output, all written into a caller-supplied StringBuilder.
 */
package com.ibm.supa.search.summarizer.highlighter;

import com.ibm.es.nuvo.search.summarizer.highlighter.SummaryFormatter;

public interface ExtendedSummaryFormatter extends SummaryFormatter {
	
	/**
	 * Each prefix opens a region that the matching postfix must close. The display id tells the
	 * terms apart within one highlight level.
	 */
	public abstract void appendSecondaryHighlightPrefix(StringBuilder buffer,
			int displayId);

	public abstract void appendSecondaryHighlightPostfix(StringBuilder buffer,
			int displayId);

	public abstract void appendSecondaryHighlightGroupPrefix(
			StringBuilder buffer);

	public abstract void appendSecondaryHighlightGroupPostfix(
			StringBuilder buffer);
	
	public abstract void appendPreStylePrefix(StringBuilder buffer);
	
	public abstract void appendPreStylePostfix(StringBuilder buffer);
	
	/**
	 * Called around each line of a summary; an implementation may write nothing, as the HTML one
	 * does for the line end.
	 */
	public abstract void appendLineStart(StringBuilder buffer, int lineNumber);
	
	public abstract void appendLineEnd(StringBuilder buffer, int lineNumber);
	
	public abstract void appendText(StringBuilder buffer, CharSequence charSequence);
}
