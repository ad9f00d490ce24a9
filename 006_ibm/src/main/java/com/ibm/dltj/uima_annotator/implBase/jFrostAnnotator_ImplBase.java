/*
 * Forwards each UIMA life-cycle call to one analyzer that the subclass builds. initialize creates
 * the analyzer and calls its init, and every later call goes either to that analyzer or to its
 * context. initialize must therefore run first, because every other method dereferences mAnalyzer.
 */
package com.ibm.dltj.uima_annotator.implBase;

import com.ibm.dltj.uima_annotator.Analyzer;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * The UIMA life cycle of an annotator that hands the work to an {@link Analyzer} made by the
 * subclass.
 */
public abstract class jFrostAnnotator_ImplBase {

	protected Analyzer mAnalyzer;

	protected abstract Analyzer createAnalyzer(UimaContext aContext) throws ResourceInitializationException;

	public void initialize(UimaContext aContext) throws ResourceInitializationException {
		// The factory result is used at once, so a null return fails with a NullPointerException
		// on init.
		mAnalyzer = createAnalyzer(aContext);
		mAnalyzer.init();
	}

	public void typeSystemInit(TypeSystem aTypeSystem) throws AnalysisEngineProcessException {
		mAnalyzer.getContext().setTypeSystem(aTypeSystem);
	}

	public void reconfigure() throws ResourceConfigurationException, ResourceInitializationException {
		// Reconfiguration resets the existing analyzer instead of creating a new one through the
		// factory.
		mAnalyzer.reset();
	}

	public void setResultSpecification(ResultSpecification aResultSpec) {
		mAnalyzer.getContext().setResultSpec(aResultSpec);
	}

	public void process(CAS aCAS) throws AnalysisEngineProcessException {
		mAnalyzer.process(aCAS);
	}

	public void destroy() {
		mAnalyzer.destroy();
	}
}
