/*
 * Plugs the language identification analyzer into the shared annotator life cycle. The base class
 * calls createAnalyzer once during initialize and routes all later calls to it.
 */
package com.ibm.langware.annotator;

import com.ibm.dltj.uima_annotator.Analyzer;
import com.ibm.dltj.uima_annotator.implBase.jFrostAnnotator_ImplBase;
import com.ibm.dltj.uima_annotator.langid.LangIDAnalyzer;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Annotator implementation for language identification.
 */
public class jFrostLangIDAnnotator extends jFrostAnnotator_ImplBase {

	protected Analyzer createAnalyzer(UimaContext aContext) throws ResourceInitializationException {
		return new LangIDAnalyzer(aContext);
	}
}
