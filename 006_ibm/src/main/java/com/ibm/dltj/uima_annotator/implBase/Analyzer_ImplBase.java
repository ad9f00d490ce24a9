package com.ibm.dltj.uima_annotator.implBase;

import com.ibm.dltj.uima_annotator.Analyzer;
import com.ibm.dltj.uima_annotator.AnalyzerContext;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Base of the analyzers: makes the analyzer's context (subclass factory) from the UIMA context.
 */
public abstract class Analyzer_ImplBase implements Analyzer {

	protected final AnalyzerContext mContext;

	protected Analyzer_ImplBase(UimaContext context) throws ResourceInitializationException {
		mContext = getNewAnalyzerContextInstance(context);
	}

	protected abstract AnalyzerContext getNewAnalyzerContextInstance(UimaContext uimaContext)
			throws ResourceInitializationException;

	public AnalyzerContext getContext() {
		return mContext;
	}

	/** Reads the configuration again (after a reconfiguration). */
	public void reset() throws ResourceInitializationException, ResourceConfigurationException {
		mContext.getConfigurationManager().readConfigValues();
	}
}
