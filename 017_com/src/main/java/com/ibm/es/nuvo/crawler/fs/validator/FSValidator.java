/*
 * Hooks a validator into DSValidator: the constructor hands the configuration Properties unchanged
 * to the superclass, and the nested Type enum lists the violation kinds it can report.
 */
package com.ibm.es.nuvo.crawler.fs.validator;

import com.ibm.es.nuvo.crawler.framework.configuration.validator.DSValidator;

import java.util.Properties;

public class FSValidator extends DSValidator {
	private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	public FSValidator(Properties configProp) {
		super(configProp);
	}

	/*
	 * Type of violation that the FSValidator is maintaining.
	 */
	public enum Type {
		/**
		 * Four kinds: an invalid path, a path that is not a directory, a missing file and a file
		 * without read permission.
		 */
		INVALID_PATH, NOT_DIRECTORY, FILE_NOT_FOUND, NO_READ_PERMISSION
	};

	/*
	 * (non-Javadoc)
	 * @see
	 * com.ibm.es.nuvo.crawler.framework.configuration.validator.DSValidator
	 * #doValidate()
	 */
	@Override
	public void doValidate() {
	}
}
