/*
 * Exception type for indexing and rebuild failures. Each constructor passes its arguments
 * unchanged to the matching ExtendedException constructor, taking either a Message or plain text,
 * with or without a cause; the rebuild code attaches causes afterward through initCause.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class IndexerException extends ExtendedException {
	private final static String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 "+
	"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved."+
	"The source code for this program is not published or otherwise divested "+
	"of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -8818296593578409427L;

	public IndexerException(Message message, Throwable exception) {
		super(message, exception);
	}
	
	public IndexerException(Throwable exception) {
		super(exception);
	}
	
	public IndexerException(Message message) {
		super(message);
	}
	
	public IndexerException(String message, Throwable exception) {
		super(message, exception);
	}
	
	public IndexerException(String message) {
		super(message);
	}
}
