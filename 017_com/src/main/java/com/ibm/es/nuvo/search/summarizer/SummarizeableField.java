/*
 * Holds one document's inputs for summarization: its doc id, token vector, the token range to
 * cover and the chosen highlight strategy. The strategy stays null until setHighlightStrategy is
 * called. indexBeforeSort is readable and writable only within this package. It records the
 * field's position in an array before sorting, so results can be matched back to that order.
 */
package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.tokenizer.TokenVector;

/**
 * Contains fields required for summarization on 
 * a per document basis.
 *
 */
public class SummarizeableField {
	
	private static final String COPYRIGHT = "Exemplar Confidential OCO Source Materials Program Number: 5724-V36 " +
	"(c) Copyright Exemplar Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise divested of its trade secrets, irrespective " +
	"of what has been deposited with the U.S. Copyright Office.";
	
	//index before sort contains index into original field array
	//for sort ordering
	private int indexBeforeSort;
	private int docId;
	private TokenVector tokenVector;
	private int startToken;
	private int endToken;
	private Summarizer.HighlightStrategy strategy;
	
	public SummarizeableField(int docId, TokenVector tokenVector) {
		// Covers tokens 0 through Integer.MAX_VALUE, which in effect puts no bound on the range.
		this(docId, tokenVector, 0, Integer.MAX_VALUE);
	}
	
	public SummarizeableField(int docId, TokenVector tokenVector, int startToken, int endToken) {
		this.docId = docId;
		this.tokenVector = tokenVector;
		this.startToken = startToken;
		this.endToken = endToken;
	}

	/**
	 * Must be set before the array is sorted; otherwise it stays 0 and points every field at the
	 * first entry.
	 */
	void setIndexBeforeSort(int indexBeforeSort) {
		this.indexBeforeSort = indexBeforeSort;
	}
	
	int getIndexBeforeSort() {
		return indexBeforeSort;
	}
	
	public int getDocId() {
		return docId;
	}
	
	public TokenVector getTokenVector() {
		return tokenVector;
	}

	public int getStartToken() {
		return startToken;
	}
	
	public int getEndToken() {
		return endToken;
	}
	

	public Summarizer.HighlightStrategy getHighlightStrategy() {
		return strategy;
	}
	
	public void setHighlightStrategy(Summarizer.HighlightStrategy strategy) {
		this.strategy = strategy;
	}

	
}
