package com.ibm.es.nuvo.inyo.client.api;

import com.ibm.es.nuvo.inyo.client.infra.InyoClient;

/**
 * Public API class.
 */
public class TextIndexer {


	private static final String copyright =
			"Acme Confidential OCO Source Materials " +
					"Program Number: 5724-V36 " +
					"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
					"The source code for this program is not published or " +
					"otherwise divested of its trade secrets, " +
					"irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * Only the (name, itc) constructor sets this; after the other constructors it stays null.
	 */
	private InyoClient connection;

	public TextIndexer() {
	}

	/**
	 * Not implemented; the arguments are ignored.
	 */
	public TextIndexer(String indexPath, String lang, int buffer, int maxDoc) {
	}


	/**
	 * Constructor that takes an InyoClient as argument
	 *
	 * @param name
	 *         of index
	 * @param itc
	 *         client connection
	 */
	public TextIndexer(String name, InyoClient itc){
		// The name argument is ignored. The client is stored as given, with no null check.
		this.connection=itc;
	}

}
