package com.ibm.es.nuvo.util.transform;

/**
 * Class to hold NIE transformation error code and cause
 *
 */

public class TransformIOException extends java.io.IOException {

	// This exception class is used to return NIE specific exceptions and codes
	private static final long serialVersionUID = 1L;
	private static final String COPYRIGHT = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor 2006, 2008. All Rights Reserved." + "The source code for this program is not published or otherwise divested of its trade secrets, " + "irrespective of what has been deposited with the U.S. Copyright Office.";


	/**
	 * Code used when the transformation yields no stream. The code stays 0 when only a cause is
	 * given.
	 */
	public static final long ERRER_EMPTY = 10;
	private long code;
			
	/**
	 * No message is set. initCause may be called only once per instance.
	 */
	public TransformIOException(Throwable cause){
			super.initCause(cause);		
	}
	
	public TransformIOException(long code, Throwable cause){
		super.initCause(cause);
		this.code = code;
	}
	
	public TransformIOException(long code){
		this.code = code;
	}
	
	public long getCode(){
		return this.code;
	}

}
