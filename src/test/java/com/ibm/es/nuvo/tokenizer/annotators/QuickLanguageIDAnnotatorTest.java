/*
 * Produces one engine from QuickLanguageIDAnnotator.xml for the whole class. It asks that engine
 * for the document language of short texts, each in a new CAS, with the fallback and
 * accept-language features set only when given. The assertions cover three cases: text decided
 * without help, a fallback that completes or replaces the result, and the default when nothing
 * decides. A last case shows an accept list overriding the found language.
 */
package com.ibm.es.nuvo.tokenizer.annotators;

import static org.junit.Assert.assertEquals;

import com.ibm.es.nuvo.tokenizer.TypeSystemConstants;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.XMLInputSource;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The language-ID annotator over a CAS, built from its shipped descriptor.
 */
public class QuickLanguageIDAnnotatorTest {

	/**
	 * Set by create before any test runs. language makes a new CAS from it on every call, so calls
	 * share no document state.
	 */
	static AnalysisEngine engine;

	@BeforeClass
	public static void create() throws Exception {
		XMLInputSource in = new XMLInputSource(
				QuickLanguageIDAnnotator.class.getResource("QuickLanguageIDAnnotator.xml"));
		ResourceSpecifier spec = UIMAFramework.getXMLParser().parseResourceSpecifier(in);
		engine = UIMAFramework.produceAnalysisEngine(spec);
	}

	/**
	 * A null fallback or accept leaves that feature unset on the document annotation.
	 */
	static String language(String text, String fallback, String accept) throws Exception {
		CAS cas = engine.newCAS();
		cas.setDocumentText(text);
		AnnotationFS doc = cas.getDocumentAnnotation();
		if (fallback != null) {
			Feature f = cas.getTypeSystem().getFeatureByFullName(TypeSystemConstants.FEATURE_FULL_NAME_FALLBACK_LANGUAGE);
			doc.setStringValue(f, fallback);
		}
		if (accept != null) {
			Feature f = cas.getTypeSystem().getFeatureByFullName(TypeSystemConstants.FEATURE_FULL_NAME_ACCEPT_LANGUAGE);
			doc.setStringValue(f, accept);
		}
		engine.process(cas);
		return cas.getDocumentLanguage();
	}

	@Test
	public void languageFromScriptFallbackAndAcceptList() throws Exception {
		assertEquals("ko", language("\uD55C\uAD6D\uC5B4 text", null, null));
		assertEquals("ja", language("\u6F22\u5B57", null, null));
		// Only the first two characters are compared, since with a zh-CN fallback the result may
		// carry more than the bare code.
		assertEquals("zh", language("\u6F22\u5B57", "zh-CN", null).substring(0, 2));
		// Here the en fallback does not replace the language found in the text, while for the
		// plain Latin text below the fallback is what comes back.
		assertEquals("th", language("\u0E20\u0E32\u0E29\u0E32\u0E44\u0E17\u0E22", "en", null));
		assertEquals("de", language("plain latin text", "de", null));
		assertEquals("x-unspecified", language("plain latin text", null, null));
		// an accept list that does not hold the found language gives its first entry
		assertEquals("fr", language("\uD55C\uAD6D\uC5B4", null, "fr,en"));
	}
}
