/*
 * A separate IndexerException subtype that callers can catch on its own; each of the five
 * constructors passes its Message or String text and optional cause unchanged to the matching
 * IndexerException constructor and adds no state.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.Message;

public class RemoteIndexerException extends IndexerException {
	
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Fixed so serialized instances stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 2888101193566312294L;

	public RemoteIndexerException(Message msg, Throwable ex) {
		super(msg, ex);
	}

	public RemoteIndexerException(Throwable ex) {
		super(ex);
	}

	public RemoteIndexerException(Message msg) {
		super(msg);
	}

	public RemoteIndexerException(String msg, Throwable ex) {
		super(msg, ex);
	}

	public RemoteIndexerException(String msg) {
		super(msg);
	}
}
