package com.ibm.es.security.jaas.validate;

import com.ibm.es.security.AbstractValidationResult;

/**
 * This represents a result of connectivity validation
 */
public class ServerValidationResult extends AbstractValidationResult {
	/** True: Success, False: Fail */
	boolean valid;
	
	/**
	 * checks if the result of validation is success, or not.
	 * @return True if it's successful, False if it has failed.
	 */
	public boolean isValid() {
		// Starts false, so a result never set reads as a failure.
		return valid;
	}
	
	/**
	 * sets the result of validation is success, or not.
	 * @param valid	True if it's successful, False if it has failed.
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
