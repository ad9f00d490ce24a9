/*
 * Wraps a Throwable as an ExtendedException by passing the fixed text DynamicFileHandlerException
 * and the throwable to its constructor; setLimitsSync throws it for any failure while rebuilding
 * the inner file handler.
 */
package com.ibm.es.nuvo.logging;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Class DynamicFileHandlerException
 */
public class DynamicFileHandlerException extends ExtendedException {
	private final static String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Company 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	//J-
	private static final long serialVersionUID =
		-7447009608591412617L;
	//J+

	/**
	 * Constructor DynamicFileHandlerException
	 *
	 * @param t
	 */
	public DynamicFileHandlerException(Throwable t) {
		super("DynamicFileHandlerException", t);
	}

	public static void main(String[] args) {
	}
}
