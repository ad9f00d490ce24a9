package com.ibm.es.nuvo.parser.transform;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

/**
 * This class represents a transformation exception.
 * <p>
 * The reason of the exception can be analyzed via the embedded
 * <code>Message</code> object.
 * </p>
 */
public class TransformationException extends ExtendedException {

	/*--------------------------------------------------------------------------
	 * CONSTANTS
	 *--------------------------------------------------------------------------
	 */
	private static final String COPYRIGHT =
		"Examplesoft Confidential " +
          	"OCO Source Materials " +
          	"Program Number: 5724-V36 " +
          	"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
          	"The source code for this program is not published or " +
          	"otherwise divested of its trade secrets, irrespective " +
          	"of what has been deposited with the U.S. Copyright Office.";

	// serial version for this class
	private static final long serialVersionUID = 1L;

	/*--------------------------------------------------------------------------
	 * CONSTRUCTOR AND PUBLIC METHODS
	 *--------------------------------------------------------------------------
	 */

	/**
	 * Constructs a new exception with the specified cause.
	 * @param causeException the cause
	 */
	public TransformationException(Throwable causeException) {
		// Wraps a cause without a message key, as getManager does when the fenced manager cannot
		// be obtained.
		super(causeException);
	}

	/**
	 * Constructs a new exception with exception message and the given cause.
	 * @param exceptionDesc the exception message
	 * @param causeException the cause
	 */
	public TransformationException(Message exceptionDesc, Throwable causeException) {
		// Pairs a message key with its underlying cause, as for start and stop failures of the
		// service.
		super(exceptionDesc,causeException);
	}

	/**
	 * Constructs a new exception with exception message.
	 * @param exceptionDesc the exception message
	 */
	public TransformationException(Message exceptionDesc) {
		// Message only, for failures with no underlying exception, such as the service being
		// disabled.
		super(exceptionDesc);
	}

}
