package com.ibm.ecmts.client.api;

import com.ibm.es.nuvo.inyo.util.InyoTracer;

/**
 * Holds one document matched by a search: its ID, its score and its summary text.
 */
public class SearchResult {

    private final static String copyright = "Example Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Example Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    private final static String sourceClass = SearchResult.class.getName();
    private byte[] 	 docId;
    private int		 	 score;
    private String  	 summary;
    
    public SearchResult(byte[] docId, int score, String summary){
		InyoTracer.entering(sourceClass,"SearchResult");
		// The array is stored as passed, not copied, so later changes by the caller show through
		// getDocId.
		this.docId = docId;
		this.score = score;
		this.summary = summary;
		InyoTracer.exiting(sourceClass,"SearchResult");
    }

    /** 
     * The unique identifier of the matching document within
     * the collection.
     * 
     * @return matching doc ID
     */
	public byte[] getDocId() {
		InyoTracer.entering(sourceClass,"getDocId");
		// The same array instance is returned on every call.
		return docId;
	}
	/** 
	 * The score associated with matching document.
	 * 
	 * @return relevance score of match
	 */
	public int getScore() {
		InyoTracer.entering(sourceClass,"getScore");
		return score;
	}
	/**
	 * The text summary of the matching document.
	 * 
	 * @return summary of the matching document
	 */
	public String getSummary() {
		return summary;
	}
}
