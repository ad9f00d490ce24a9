/*
 * Builds a language-ID dictionary and two lexical dictionaries in a class-wide temporary folder.
 * It then runs the LanguageAnalysis.xml aggregate over one reused CAS, using that folder as the
 * UIMA data path. Each document is checked for the language the pipeline sets and, through lemmas,
 * for the lemma each token got from the lexical dictionary of that language. The dictionaries are
 * written before the engine is produced, and the CAS is reset between documents so each one starts
 * fresh.
 */
package com.ibm.es.nuvo.tokenizer.annotators;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.util.XMLInputSource;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags;
import com.ibm.dltj.gloss.LemmaGloss;

/**
 * The 005 language pipeline (LanguageIDAnnotator, then FrostWrapperAnnotator) over documents in two languages,
 * with dictionaries made here by the program's Dictionary.
 */
public class LanguageIDAnnotatorTest {

	@ClassRule
	public static TemporaryFolder data = new TemporaryFolder();

	/**
	 * Writes one lexical dictionary. wordLemma alternates word and lemma, so its length must be
	 * even or wordLemma[i + 1] runs past the end. Each word gets a noun feature set and a
	 * LemmaGloss, which lemmas later reads back through the key feature.
	 */
	private static void lexical(String file, String lang, String... wordLemma) throws Exception {
		Dictionary d = new Dictionary(new File(data.getRoot(), file), lang, 117506308, 1);
		d.registerType(15, lang);
		d.registerType(1, lang);
		for (int i = 0; i < wordLemma.length; i += 2)
			d.addWord(wordLemma[i], d.addMorphGloss(new Gloss[] {
					d.addFeatureSetGloss(FeatureTags.POS_NOUN, 1, false, false, true, true), new LemmaGloss(wordLemma[i + 1]) }));
		d.save();
	}

	@BeforeClass
	public static void dictionaries() throws Exception {
		// The language-ID dictionary gives three function words of each language a language gloss.
		// The test texts use these words, so they decide which language is found.
		Dictionary id = new Dictionary(new File(data.getRoot(), "langid.dic"), "en", 117506308, 1);
		id.registerType(16, "de");
		for (String w : new String[] { "the", "and", "is" })
			id.addWord(w, id.addLanguageGloss("en", 0));
		for (String w : new String[] { "die", "und", "ist" })
			id.addWord(w, id.addLanguageGloss("de", 0));
		id.save();
		lexical("en.dic", "en", "cats", "cat", "dogs", "dog");
		lexical("de.dic", "de", "Katzen", "Katze", "Hunde", "Hund");
	}

	/**
	 * Lists each token annotation in index order as its covered text, plus a slash and the key of
	 * its lemma when one is set. So "The", with no lemma, shows bare and "cats" shows as cats/cat.
	 */
	private static List<String> lemmas(CAS cas) {
		Type t = cas.getTypeSystem().getType("uima.tt.TokenAnnotation");
		Feature f = t.getFeatureByBaseName("lemma");
		List<String> l = new ArrayList<String>();
		for (AnnotationFS a : cas.getAnnotationIndex(t)) {
			FeatureStructure lemma = a.getFeatureValue(f);
			l.add(a.getCoveredText() + (lemma == null ? "" : "/" + lemma.getStringValue(lemma.getType().getFeatureByBaseName("key"))));
		}
		return l;
	}

	@Test
	public void identifiesTheLanguageThenAnalyzesInIt() throws Exception {
		// The data path lets the descriptor's resources resolve to the files written into the
		// temporary folder.
		ResourceManager rm = UIMAFramework.newDefaultResourceManager();
		rm.setDataPath(data.getRoot().getPath());
		AnalysisEngine ae = UIMAFramework.produceAnalysisEngine(UIMAFramework.getXMLParser().parseResourceSpecifier(
				new XMLInputSource(LanguageIDAnnotator.class.getResource("LanguageAnalysis.xml"))), rm, null);
		CAS cas = ae.newCAS();
		cas.setDocumentText("The cats and the dogs");
		ae.process(cas);
		assertEquals("en", cas.getDocumentLanguage());
		assertEquals(List.of("The", "cats/cat", "and", "the", "dogs/dog"), lemmas(cas));

		cas.reset();
		cas.setDocumentText("Die Katzen und die Hunde");
		ae.process(cas);
		assertEquals("de", cas.getDocumentLanguage());
		assertEquals(List.of("Die", "Katzen/Katze", "und", "die", "Hunde/Hund"), lemmas(cas));

		// a language that is already set stays
		cas.reset();
		cas.setDocumentText("Die Katzen");
		cas.setDocumentLanguage("en");
		ae.process(cas);
		assertEquals("en", cas.getDocumentLanguage());

		// accept-language narrows the result: German text, only English accepted
		cas.reset();
		cas.setDocumentText("Die Katzen und die Hunde");
		Feature accept = cas.getTypeSystem().getFeatureByFullName("uima.tcas.DocumentAnnotation:acceptLanguage");
		cas.getDocumentAnnotation().setStringValue(accept, "en");
		ae.process(cas);
		assertEquals("en", cas.getDocumentLanguage());

		// an empty accept-language accepts no language and keeps the identified one
		cas.reset();
		cas.setDocumentText("Die Katzen und die Hunde");
		cas.getDocumentAnnotation().setStringValue(accept, "");
		ae.process(cas);
		assertEquals("de", cas.getDocumentLanguage());
		ae.destroy();
	}
}
