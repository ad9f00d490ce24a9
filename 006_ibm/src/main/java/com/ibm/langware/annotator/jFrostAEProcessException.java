package com.ibm.langware.annotator;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;

/**
 * UIMA exception for a process failure of the language analysis annotators; the message is looked up by key in a
 * resource bundle.
 */
public class jFrostAEProcessException extends AnalysisEngineProcessException {

	private static final long serialVersionUID = 1L;

	public jFrostAEProcessException(Throwable cause) {
		super(cause);
	}

	public jFrostAEProcessException(String bundle, String key, Object[] args) {
		super(bundle, key, args);
	}

	public jFrostAEProcessException(String bundle, String key, Object[] args, Throwable cause) {
		super(bundle, key, args, cause);
	}
}
