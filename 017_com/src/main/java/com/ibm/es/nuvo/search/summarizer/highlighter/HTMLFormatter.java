package com.ibm.es.nuvo.search.summarizer.highlighter;

import com.ibm.es.nuvo.search.summarizer.Constants;

/**
 * Highlights in HTML: a group is a SPAN of the highlight class, each term in it a SPAN of the
 * term class followed by its display id (hlTerm0, hlTerm1, ...), as the summarizer's style
 * sheet names them.
 */
public class HTMLFormatter implements SummaryFormatter {

	public void appendHighlightGroupPrefix(final StringBuilder buffer) {
		buffer.append("<SPAN class=\"");
		buffer.append(Constants.HIGHLIGHT_GROUP_SPAN_CLASS_NAME);
		buffer.append("\">");
	}

	public void appendHighlightPrefix(final StringBuilder buffer, final int displayId) {
		buffer.append("<SPAN class=\"");
		buffer.append(Constants.HIGHLIGHT_TERM_SPAN_CLASS_NAME);
		buffer.append(displayId);
		buffer.append("\">");
	}

	public void appendHighlightPostfix(final StringBuilder buffer, final int displayId) {
		buffer.append("</SPAN>");
	}

	public void appendHighlightGroupPostfix(final StringBuilder buffer) {
		buffer.append("</SPAN>");
	}
}
