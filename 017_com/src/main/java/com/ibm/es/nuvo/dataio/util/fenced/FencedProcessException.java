/*
 * Exception for fenced-process failures that carries a Message, a cause, or both, with each
 * constructor passing its arguments unchanged to ExtendedException.
 */
package com.ibm.es.nuvo.dataio.util.fenced;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * Exception raised by fenced-process operations.
 */
public class FencedProcessException extends ExtendedException {
	private static final String COPYRIGHT = "Examplesoft Confidential " +   
							 "OCO Source Materials " +
							 "Program Number: 5724-V36 " +
							 "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
							 "The source code for this program is not published or otherwise divested " +
							 "of its trade secrets, irrespective of what has been deposited with the " +
							 "U.S. Copyright Office.";

	/**
	 * Fixed serial version for Java serialization; changing it stops previously serialized
	 * instances from deserializing.
	 */
	private static final long serialVersionUID = 1L;

	public FencedProcessException(Message msg)
	{
		super(msg);
	}

	public FencedProcessException(Throwable t)
	{
		super(t);
	}

	public FencedProcessException(Message msg, Throwable t)
	{
		super(msg, t);
	}
}
