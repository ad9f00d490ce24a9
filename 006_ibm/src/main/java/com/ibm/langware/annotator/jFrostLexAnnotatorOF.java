/*
 * Follows the same life cycle as the other annotators, but initialize builds a LexicalAnalyzerOF,
 * and every later life-cycle call goes to that analyzer.
 */
package com.ibm.langware.annotator;

import com.ibm.dltj.uima_annotator.Analyzer;
import com.ibm.dltj.uima_annotator.implBase.jFrostAnnotator_ImplBase;
import com.ibm.dltj.uima_annotator.lex_analysis.es.LexicalAnalyzerOF;

import org.apache.uima.UimaContext;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Annotator implementation for lexical analysis of queries.
 */
public class jFrostLexAnnotatorOF extends jFrostAnnotator_ImplBase {

	protected Analyzer createAnalyzer(UimaContext aContext) throws ResourceInitializationException {
		return new LexicalAnalyzerOF(aContext);
	}
}
