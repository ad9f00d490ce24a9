package com.ibm.es.nuvo.parser.transform.oi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.parser.ParserException;

/*
 * This exception is thrown if the configured Stellent version
 * is not compatible with the actual one.
 * 
 */
public class OutsideInVersionException extends ParserException {
	private static final String copyright =
		"Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Corp. 2006, 2007.   All Rights Reserved. The source code for this program is "
			+ "not published or otherwise divested of its trade secrets, irrespective "
			+ "of what has been deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = 1L;

	/**
	 * This is the same key that TransformationService logs at SEVERE when the configured version
	 * is higher than the actual one.
	 */
	private static final String MESSAGE_CODE = "P9021E.TRANSFORMATION_SERVICE_NEWER_VERSION_ERROR";

	/**
	 * Create a new OutsideInVersionException
	 * (P9021E.TRANSFORMATION_SERVICE_NEWER_VERSION_ERROR).
	 * 
	 * @param serviceVersion
	 *            The configured service version.
	 * @param libraryVersion
	 *            The actual service version.
	 */
	public OutsideInVersionException(String serviceVersion, String libraryVersion) {
		// Arguments go into the message in order, configured version then actual. doParse passes
		// the unknown marker when a value is missing.
		super(new Message(MESSAGE_CODE, serviceVersion, libraryVersion));
	}

}
