package com.ibm.es.nuvo.search.summarizer.highlighter;

/**
 * Writes the marks that open and close a highlighted group of a summary, and each highlighted
 * term in it, into the summary being built. The display id tells the terms of a group apart.
 */
public interface SummaryFormatter {

	public void appendHighlightGroupPrefix(StringBuilder buffer);

	public void appendHighlightPrefix(StringBuilder buffer, int displayId);

	public void appendHighlightPostfix(StringBuilder buffer, int displayId);

	public void appendHighlightGroupPostfix(StringBuilder buffer);
}
