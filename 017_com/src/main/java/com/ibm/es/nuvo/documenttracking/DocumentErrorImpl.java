package com.ibm.es.nuvo.documenttracking;

import com.ibm.es.nuvo.api.DocumentError;

import java.util.Date;

/**
 * The DocumentError is a simple summary of a document error.  It 
 * indicates when the error occurred and what exception caused it.
 * 
 *
 */
public class DocumentErrorImpl implements DocumentError {

	private static final String COPYRIGHT =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source "
			+ "code for this program is not published or otherwise divested of its "
			+ "trade secrets, irrespective of what has been deposited with the U.S. "
			+ "Copyright Office.";

	/**
	 * @return the errorDate
	 */
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "EI", justification = "its ok")
	public Date getErrorDate() {
		// Returns the stored Date itself, so a caller that changes it also changes this error's
		// date.
		return errorDate;
	}

	
	/**
	 * @return the exception
	 */
	public Throwable getError() {
		return exception;
	}

	
	/**
	 * @param errorDate the errorDate to set
	 */
	protected void setErrorDate(Date errorDate) {
		this.errorDate = errorDate;
	}

	/**
	 * Setters are protected, so only subclasses and this package fill in an error. The tracker
	 * sets both values from an audit record.
	 */
	protected void setException(Throwable exception) {
		this.exception = exception;
	}
	
	/**
	 * Both stay null until set, as in a summary for a collection with no errors.
	 */
	private Date errorDate = null;
	private Throwable exception = null;
	
	

}
