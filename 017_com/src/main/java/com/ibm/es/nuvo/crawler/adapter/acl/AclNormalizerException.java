/*
 * Adapter exception raised when ACL normalization fails. Each constructor wraps the given text in
 * a Message under one fixed code, and one of them also keeps the underlying cause.
 */
package com.ibm.es.nuvo.crawler.adapter.acl;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;

public class AclNormalizerException extends AdapterException {

	private static final String COPYRIGHT =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private static final long serialVersionUID = -8699897493459539113L;
	/**
	 * Both constructors use this code, so every instance carries the same warning code and differs
	 * only in its text and cause.
	 */
	private static final String MSG_CODE = "C3515W.CFW_ACL_NORMALIZE_FAILED_WARN";

	public AclNormalizerException(String message) {
		super(new Message(MSG_CODE, message));
	}

	public AclNormalizerException(String message, Throwable cause) {
		super(new Message(MSG_CODE, message), cause);
	}
}
