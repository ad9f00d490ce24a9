package com.ibm.es.nuvo.parser.transform.oi;

/**
 * Specifies the handled error codes send by the worker
 *
 */
public enum HandledStellentErrorCodes {

	
	
	 /**
	 * Stellent returns this code when it could transform the document correctly.
	 */
	SCCERR_OK(0L),
	
	/**
	 * Stellent returns this code for empty files.
	 */
	SCCERR_EMPTYFILE(10L);
	
	
    private static final String COPYRIGHT = "IBM Confidential OCO Source " +
    "Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested " +
    "of its trade secrets, irrespective of what has been deposited with the " +
    "U.S. Copyright Office.";
     
	/**
	 * Status value as sent by the worker. It is a long to match
	 * OutsideInClientException.getCode(), e.g. 10 for an empty file.
	 */
	private final long code;
	
    public long getCode(){
    	return code;
    }

    
    HandledStellentErrorCodes(long code){
    	this.code = code;
    } 
	
}
