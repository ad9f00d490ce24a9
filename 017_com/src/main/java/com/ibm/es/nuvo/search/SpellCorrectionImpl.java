package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.api.search.SpellCorrection;

/**
 * <p>This class represents the Spell Correction implementation.</p>
 */
public class SpellCorrectionImpl implements SpellCorrection {

	/**
	 * the copyright
	 */
	private static final String copyright = "Confidential source materials. (c) Copyright Example Vendor. All Rights Reserved.";
	
	/**
	 * the serialVersionUID
	 */
	private static final long serialVersionUID = -7609081039431422394L;
	
	/**
	 * the query substring.
	 */
	private String querySubString = null;
	
	/**
	 * the spelling suggestions.
	 */
	private String[] suggestions = null;

	/**
	 * <p>Creates a new Spell Correction implementation.</p>
	 * 
	 * @param querySubString the query substring.
	 * @param suggestions the spelling suggestions.
	 * @throws NullPointerException if the suggestions are null.
	 */
	public SpellCorrectionImpl(String querySubString, String[] suggestions) {
		this.querySubString = querySubString;

		// The array is copied so later changes by the caller don't reach this object; a null array
		// throws NullPointerException.
		this.suggestions = new String[suggestions.length];
		System.arraycopy(suggestions, 0, this.suggestions, 0, suggestions.length);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.search.SpellCorrection#getQuerySubstring()
	 */
	public String getQuerySubstring() {
		return querySubString;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.es.nuvo.api.search.SpellCorrection#getSuggestions()
	 */
	public String[] getSuggestions() {
		// A copy is returned so callers cannot change the stored suggestions.
		String[] rc = new String[suggestions.length];
		System.arraycopy(suggestions, 0, rc, 0, suggestions.length);
		return rc;
	}
}
