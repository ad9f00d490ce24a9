package com.ibm.es.nuvo.search.query;

/**
 * Constants shared by the classes of this package.
 */
public final class Symbols {
	/** The copyright text the classes of this package carry. */
	public static final String copyright =
		"Example Vendor Confidential OCO Source Materials 5724-R21 " +
		"\u00a9 Copyright Example Vendor Ltd.  2006, 2007.   All Rights Reserved. " +
		"The source code for this program is not published or otherwise divested " +
		"of its trade secrets, irrespective of what has been deposited with the " +
		"U.S. Copyright Office.";

	private Symbols() {
	}
}
