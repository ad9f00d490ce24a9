/*
 * Holds a user id and password pair that is fixed at construction. It reports itself through
 * getType as the user-password kind, so callers can tell it apart from other Credentials before
 * casting.
 */
package com.ibm.es.nuvo.crawler.adapter;

public final class UserPasswordCredentials implements Credentials {

	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private final String userid;
	private final String password;

	/**
	 * Both values are stored as given, with no check for null or empty.
	 */
	public UserPasswordCredentials(String userid, String password) {
		this.userid = userid;
		this.password = password;
	}

	public String getUser() {
		return userid;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.adapter.Credentials#getType()
	 */
	public CredentialType getType() {
		return CredentialType.USER_PASSWORD;
	}

}
