package com.ibm.es.control.casprocessor.server;

import org.apache.uima.analysis_component.CasAnnotator_ImplBase;
import org.apache.uima.cas.CAS;

/** Test helper: marks each word of the document text with a uima.tcas.Annotation. */
public class WordAnnotator extends CasAnnotator_ImplBase {
	public void process(CAS cas) {
		String text = cas.getDocumentText();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\S+").matcher(text);
		while (m.find()) {
			cas.addFsToIndexes(cas.createAnnotation(cas.getAnnotationType(), m.start(), m.end()));
		}
	}
}
