/*
 * Exception type for a method the server version does not support; like its siblings it only
 * forwards a Message with a locale string or a cause Throwable to GeneralClientException.
 */
package com.ibm.ecmts.client.exceptions;

import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.es.nuvo.common.Message;

public class MethodUnsupportedServerVersionException extends GeneralClientException {
	private static final long serialVersionUID = 1487891088240484434L;
	private static final String copyright  		= "Confidential Source Materials. Copyright Example Corp. All Rights Reserved.";
	
	public MethodUnsupportedServerVersionException (Message msg, String locale)
	{
		super(msg, locale);
	}
	public MethodUnsupportedServerVersionException (Message msg, Throwable cause)
	{
		super(msg,cause);
	}
}
