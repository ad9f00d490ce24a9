package com.ibm.langware.annotator;

import org.apache.uima.resource.ResourceConfigurationException;

/**
 * UIMA exception for a configuration error of the language analysis annotators; the message is looked up by key in a
 * resource bundle.
 */
public class jFrostResourceConfigException extends ResourceConfigurationException {

	private static final long serialVersionUID = 1L;

	public jFrostResourceConfigException(Throwable cause) {
		super(cause);
	}

	public jFrostResourceConfigException(String bundle, String key, Object[] args) {
		super(bundle, key, args);
	}

	public jFrostResourceConfigException(String bundle, String key, Object[] args, Throwable cause) {
		super(bundle, key, args, cause);
	}
}
