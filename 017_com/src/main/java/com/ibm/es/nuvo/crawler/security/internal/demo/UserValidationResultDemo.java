/*
 * Carries a single valid-or-invalid flag for a user validation result.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.model.UserValidationResult;

/**
 * importsecurity 機能拡張開発用のサンプルコード
 *
 */
public class UserValidationResultDemo implements UserValidationResult {
	private static final String COPYRIGHT =
			"Example Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. " +
			"Copyright Office.";

	/**
	 * Starts false, so a result is invalid unless setValid(true) is called.
	 * validateUserInformation sets it explicitly on every path.
	 */
	private boolean validity = false;
	
	public UserValidationResultDemo() {
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.model.UserValidationResult#isValid()
	 */
	public boolean isValid() {
		return validity;
	}
	
	public void setValid(boolean validity){
		this.validity = validity;
	}
}
