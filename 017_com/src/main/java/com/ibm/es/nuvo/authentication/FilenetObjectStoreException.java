/*
 * An ExtendedException subtype for object store errors, adding no state of its own. Each
 * constructor forwards its Message, its Message and cause, or its cause alone to the matching
 * parent constructor.
 */
package com.ibm.es.nuvo.authentication;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class FilenetObjectStoreException extends ExtendedException {

	private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Serialization id kept fixed so serialized instances stay compatible across builds.
	 */
	private static final long serialVersionUID = -210446532090952625L;

	public FilenetObjectStoreException(Message msg) {
		super(msg);
	}


	public FilenetObjectStoreException(Message msg, Throwable cause) {
		super(msg, cause);
	}


	public FilenetObjectStoreException(Throwable err) {
		super(err);
	}


}
