package com.ibm.es.nuvo.search.summarizer;

/**
 * A span of tokens to highlight (or a fragment to show): its first and last token, the kind of
 * highlight, and the id of the query part that matched (-1 for none).
 */
public class HighlightedSpan {

	private final int startToken;
	private final int endToken;
	private final HighlightType type;
	private final int id;

	public HighlightedSpan(int startToken, int endToken, HighlightType type, int id) {
		this.startToken = startToken;
		this.endToken = endToken;
		this.type = type;
		this.id = id;
	}

	public int getStartToken() {
		return startToken;
	}

	public int getEndToken() {
		return endToken;
	}

	public HighlightType getType() {
		return type;
	}

	public int getId() {
		return id;
	}
}
