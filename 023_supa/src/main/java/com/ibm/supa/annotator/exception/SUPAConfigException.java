/*
 * Gives the annotators' configuration errors their own type under the framework's annotator
 * configuration exception. Each constructor passes its arguments straight to the matching
 * superclass constructor: a message key with its arguments, optionally a resource bundle name and
 * a cause.
 */
package com.ibm.supa.annotator.exception;

import org.apache.uima.analysis_engine.annotator.AnnotatorConfigurationException;

/**
 * An exception indicating problems with the configuration of the SUPA annotators.
 * 
 */
public class SUPAConfigException extends AnnotatorConfigurationException {

	private static final long serialVersionUID = 1L;

	public SUPAConfigException() {
		super();
	}

	public SUPAConfigException(String messageKey, Object[] args, Throwable cause) {
		super(messageKey, args, cause);
	}

	public SUPAConfigException(String messageKey, Object[] args) {
		super(messageKey, args);
	}

	public SUPAConfigException(String messageKey, String resourceName, Object[] args, Throwable cause) {
		super(messageKey, resourceName, args, cause);
	}

	public SUPAConfigException(String messageKey, String resourceName, Object[] args) {
		super(messageKey, resourceName, args);
	}

	public SUPAConfigException(Throwable cause) {
		super(cause);
	}

}
