package com.ibm.es.nuvo.crawler.framework.configuration.validator;

import java.util.Properties;

/**
 * Base of the data source validators: holds the configuration properties to validate; the
 * subclass checks them in doValidate.
 */
public abstract class DSValidator {

	protected final Properties configProp;

	public DSValidator(Properties configProp) {
		this.configProp = configProp;
	}

	public abstract void doValidate();
}
