package com.ibm.langware.annotator;

import org.apache.uima.resource.ResourceInitializationException;

/**
 * UIMA exception for a failure to initialize the language analysis annotators; the message is looked up by key in a
 * resource bundle.
 */
public class jFrostResourceInitException extends ResourceInitializationException {

	private static final long serialVersionUID = 1L;

	public jFrostResourceInitException(Throwable cause) {
		super(cause);
	}

	public jFrostResourceInitException(String bundle, String key, Object[] args) {
		super(bundle, key, args);
	}

	public jFrostResourceInitException(String bundle, String key, Object[] args, Throwable cause) {
		super(bundle, key, args, cause);
	}
}
