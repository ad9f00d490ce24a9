/*
 * Converts a StatusStructure.StatusCode into the client's own Status enum and can carry a
 * GeneralClientException. The error message is derived from that exception, so it stays null until
 * setError supplies one.
 */
package com.ibm.ecmts.client.api;

import com.ibm.es.nuvo.inyo.util.StatusStructure;

public class StatusResponse {
	
	private final static String copyright = "Example Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Example Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private Status statusCode;
	private GeneralClientException ex;
	
	public enum Status {
		DONE,WORKING,FAILED
	}
	
	public StatusResponse(StatusStructure.StatusCode code){
		// Switching on a null code throws NullPointerException.
		switch (code){
		case DONE:
			statusCode = Status.DONE;
			break;
		case FAILED:
			statusCode = Status.FAILED;
			break;
		case WORKING:
			statusCode = Status.WORKING;
			break;
		// Any other StatusCode value is reported as DONE.
		default:
			statusCode = Status.DONE;
		}
	}
	
	
	
	/**
	 * Return the Status code
	 * 
	 * @return status
	 */
	public Status getStatusCode() {
		return statusCode;
	}


	/**
	 * Return the error message (if any) of the request
	 * 
	 * @return error message, or null if there is no error
	 */
	public String getErrorMessage() {
		String errorMessage = null;
		if(this.ex!=null){
			errorMessage = ex.getLocalizedMessage();
		}
		return errorMessage;
	}



	public void setError(GeneralClientException ex) {
		this.ex = ex;
	}
	
	public GeneralClientException getError(){
		return ex;
	}

}
