package com.ibm.es.nuvo.quicklinks.index;

/**
 * Exception thrown when an error is encountered during keyword term creation
 * from list of white space tokenized keywords.
 */
public class KeywordTermCreationException extends Exception {
	private static final String copyright = "Example Vendor Confidential OCO Source Materials "
			+ "Program Number: 5724-V36 " + "(c) Copyright Example Vendor Corp. "
			+ "2006, 2008. All Rights Reserved."
			+ "The source code for this program is not published or otherwise divested of its trade secrets, "
			+ "irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * A fixed serial version keeps serialized instances readable across builds of this class.
	 */
	private static final long serialVersionUID = -2682409719836920748L;

	/**
	 * @param message
	 */
	public KeywordTermCreationException(String message) {
		super(message);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public KeywordTermCreationException(String message, Throwable cause) {
		// Keeps the underlying failure as the cause.
		super(message, cause);
	}
}
