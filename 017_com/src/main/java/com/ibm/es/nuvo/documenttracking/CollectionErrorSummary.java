package com.ibm.es.nuvo.documenttracking;

import com.ibm.es.nuvo.api.CaseErrorSummary;

/**
 * The CollectionErrorSummary provides a simple summary of errors for 
 * a collection, and allows inspection of the last error.
 * 
 *
 */
public class CollectionErrorSummary extends DocumentErrorImpl implements CaseErrorSummary {

	private static final String COPYRIGHT =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source "
			+ "code for this program is not published or otherwise divested of its "
			+ "trade secrets, irrespective of what has been deposited with the U.S. "
			+ "Copyright Office.";

	/**
	 * @return the numErrors
	 */
	public int getNumErrors() {
		return numErrors;
	}

	/**
	 * @param numErrors the numErrors to set
	 */
	protected void setNumErrors(int numErrors) {
		// Protected, so only subclasses and this package set it. The tracker fills it from the
		// audit log's count for the collection.
		this.numErrors = numErrors;
	}
	
	/**
	 * This is the inherited exception, and it stays null when the collection has no recorded
	 * errors.
	 */
	public Throwable getLastError(){
		return getError();
	}
	
	private int numErrors = 0;
	
	

}
