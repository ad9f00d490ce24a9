/*
 * Contract for rewriting a piece of text into another string.
 */
package com.ibm.supa.search.queries;

public interface TextProcessor {
	public String process(String text);
}
