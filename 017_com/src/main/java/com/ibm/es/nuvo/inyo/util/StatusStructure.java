package com.ibm.es.nuvo.inyo.util;

/**
 * Holds a job status with an optional message and error. Both stay null unless they are supplied.
 */
public class StatusStructure {

	private final static String copyright =  
			"Example Corp Confidential " +
	        "OCO Source Materials " +
	        "Program Number: 5724-V36 " +
	        "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	        "The source code for this program is not published or otherwise " + 
	        "divested of its trade secrets, " +
	        "irrespective of what has been deposited with the U.S. Copyright " +
	        "Office."; 

	public enum StatusCode {
	 	DONE, WORKING, FAILED, DONEWITHMESSAGE, TRACEON, TRACEOFF  
	}
	private static final String sourceClass = StatusStructure.class.getName();	
	
	private StatusCode status;
	private InyoException error;
	private String message;

	/**
	* Creates a status structure
	* @param s The status of the current process
	*/
	public StatusStructure (StatusCode s) {
		InyoTracer.entering(sourceClass, "StatusStructure");
		status = s;
		InyoTracer.exiting(sourceClass, "StatusStructure");
	}
	
	/**
	* Creates a status structure with a message
	* @param s The status of the current process
	* @param o The message returned as a result
	*/
	public StatusStructure (StatusCode s, String o) {
		InyoTracer.entering(sourceClass, "StatusStructure");
		status = s;
		message = o;
		InyoTracer.exiting(sourceClass, "StatusStructure");
	}
	
	/** 
	* Returns the status of the current job being run
	* @return An integer value associated with the status code
	*/
	public int getStatus() {
		// The numbers are fixed per code and do not depend on enum order, so reordering StatusCode
		// does not change them. FAILED and a null status both give 6, and 4 is never returned.
		InyoTracer.entering(sourceClass, "getStatus");
		if (status == StatusCode.DONE)
			return 1;
		else if (status == StatusCode.WORKING)
			return 5;
		else if (status == StatusCode.DONEWITHMESSAGE)
			return 7;
		else if (status == StatusCode.TRACEON)
			return 2;
		else if (status == StatusCode.TRACEOFF)
			return 3;
		else
			return 6;
	}
	
	/**
	* The status code of a number as getStatus gives it; null for a number it never gives
	* @param status the number read from a response
	* @return the status code
	*/
	public static StatusCode intToStatus(int status) {
		switch (status) {
			case 1: return StatusCode.DONE;
			case 2: return StatusCode.TRACEON;
			case 3: return StatusCode.TRACEOFF;
			case 5: return StatusCode.WORKING;
			case 6: return StatusCode.FAILED;
			case 7: return StatusCode.DONEWITHMESSAGE;
			default: return null;
		}
	}

	/**
	* Returns the message, if any, to be displayed with the completion of the current job
	* @return The message to be displayed
	*/
	public String getStatusMessage() {
		InyoTracer.entering(sourceClass, "getStatusMessage");
		return message;
	}
	
	/** 
	 * Sets the InyoException of the current job
	 *
	 * @param e The InyoException object to be set 
	 */
	public void setError (InyoException e) {
		// Setting an error does not change the status code.
		InyoTracer.entering(sourceClass, "setError");
		error = e;
	}
	
	/** 
	 * Gets the InyoException set for the current job
	 * @return The InyoException object associated with the current job
	 */
	public InyoException getError () {
		InyoTracer.entering(sourceClass, "getError");
		return error;
	}
}
