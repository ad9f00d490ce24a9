package com.ibm.dltj.uima_annotator;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * This interface provides APIs for background resource management which
 * should be implemented in each analyzer class.
 * 
 */
public interface Analyzer {

	static final String COPYRIGHT = "\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	"(C) Copyright Example Software Ltd. 2003, 2009.\n" + //$NON-NLS-1$
	"\n" + //$NON-NLS-1$
	""; //$NON-NLS-1$
	
	void init() throws ResourceInitializationException;

	/**
	 * Analyzes one CAS; failures are reported as AnalysisEngineProcessException.
	 */
	void process(CAS aCAS) throws AnalysisEngineProcessException;

	AnalyzerContext getContext();

	/**
	 * May fail with either an initialization or a configuration error.
	 */
	void reset() throws ResourceInitializationException, ResourceConfigurationException;

	void destroy();
}
