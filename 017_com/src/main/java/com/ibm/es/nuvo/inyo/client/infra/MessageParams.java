/*
 * Accepts key and value pairs but keeps nothing: addParams discards its arguments, and both
 * getters return null on every call.
 */
package com.ibm.es.nuvo.inyo.client.infra;

/**
 * Placeholder for message parameters; it currently stores nothing.
 */
public final class MessageParams {
	
	private final static String copyright =
		"Acme Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";

	public void addParams(String key, String value) {
	}

	/**
	 * Because null comes back at once, a loop that reads keys until null ends without a single
	 * iteration.
	 */
	public String getNextKey() {
		return null;
	}


	public String getNextValue() {
		return null;
	}
}
