package com.ibm.es.api.search;

/** One type-ahead suggestion: a text from the query log or from the index terms, with its frequency and result count. */
public class RemoteTypeAheadSuggestion implements java.io.Serializable {
	private static final long serialVersionUID = 1L;

	public enum Type { QueryLog, Text }

	private final String text;
	private final int freq;
	private final int results;
	private final Type type;

	public RemoteTypeAheadSuggestion(String text, int freq, int results, Type type) {
		this.text = text;
		this.freq = freq;
		this.results = results;
		this.type = type;
	}

	public String getText() { return text; }
	public int getFreq() { return freq; }
	public int getResults() { return results; }
	public Type getType() { return type; }
}
