package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;

/** Implements a duplicate elimination filter that will only check
    the first <em>maxResultsToFilter</em> results after which the
    filter will be disabled. It does this by looking at the title
    and the summary from the result and computes a hash code. If that
    hash code has been seen before, then the result is regarded
    a near-duplicate of the previous one and will be eliminated.
 */
public class NearDupEliminatingResultFilter extends DupEliminatingResultFilter {

    /** Copyright statement. */
    private static final String copyright =
      "Acme Confidential OCO Source Materials 5724-R21 \u00A9 Copyright Acme Inc.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    StringBuilder builder = new StringBuilder();
	
	/** Constructor. */
	public NearDupEliminatingResultFilter(int maxResultsToFilter) {
	    super(maxResultsToFilter);
	}
	
	/** @see com.ibm.es.nuvo.search.DupEliminatingResultFilter#computeHash(com.ibm.es.nuvo.search.ResultImpl) */
	protected byte[] computeHash(ResultImpl result) {
	    String title = result.getTitle();
	    
	    // A blank or whitespace-only title falls back to the document URI, so untitled results
	    // still hash differently by location.
	    if (title == null || title.trim().length() == 0) {
	        title = result.getDocumentURI();
	    }
	    
	    String summary = result.getDescription();
	    // Null parts become empty strings, so the text "null" never enters the hash.
	    Hash64 hash = new Hash64((title == null ? "" : title) + (summary == null ? "" : summary));
	    long value = hash.longValue();
	      
	    byte [] ba = new byte[8];
	    for (int i = 0; i < 8; i ++) {
	      // The bytes are written least significant first: ba[0] holds the lowest 8 bits of the
	      // hash.
	      ba[i] = (byte)((value >> (i * 8)) & 0xFF);
	    }
	    
	    return ba;
	}
}
