/*
 * An exception holding the numeric status returned by the transformation worker; its message is a
 * fixed message code with that status as the only argument, and getCode gives the raw number back.
 */
package com.ibm.es.nuvo.parser.transform.oi;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;

/**
 * Thrown when Stellent returns a
 * non-zero status
 *
 *
 */
public class OutsideInClientException extends RemoteProcessException {

    private static final String COPYRIGHT = "IBM Confidential OCO Source " +
    "Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested " +
    "of its trade secrets, irrespective of what has been deposited with the " +
    "U.S. Copyright Office.";


    private static final long serialVersionUID = 1L;
    
    private final static String MESSAGE_CODE = "P2603W.TRANSFORMATION_SERVICE_TEXTEXTRACTION_FAILED";
    
    private final long code;
    
    /**
	 * @return error code 
	 */
    public long getCode(){
    	return code;
    }
    
    /**
     * Constuctor 
     * @param code the error code
     */
    public OutsideInClientException(long code){
    	// The code is boxed as a Long for the message and also kept as a primitive, so callers can
    	// compare it without parsing the message.
    	super(new Message(MESSAGE_CODE, Long.valueOf(code)));
    	this.code = code;
    }
}
