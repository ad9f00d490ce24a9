/*
 * Writes small DLT dictionaries and a one-rule tagger archive into a class-wide temporary folder,
 * then runs the language-identification and lexical analysis engines over one CAS. Both engines
 * are produced from the annotator's XML descriptors, with a data path that covers that folder and
 * the install folder. The lexical engine is pointed at pos_en.zip and reconfigured before the CAS
 * is made from it. Each document goes through language identification first and lexical analysis
 * second, and covered() turns the annotations into strings to compare; the CAS is reset between
 * documents.
 */
package com.ibm.uima.jFrostAnnotator;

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
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.XMLInputSource;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags;
import com.ibm.dltj.gloss.LemmaGloss;

/** Language identification, lexical analysis and part-of-speech tagging on documents in two languages. */
public class jFrostAnnotatorTest {

	/**
	 * One folder for the whole class; the engines find the dictionaries and pos_en.zip in it by
	 * name.
	 */
	@ClassRule
	public static TemporaryFolder data = new TemporaryFolder();

	/**
	 * wordLemmaPos holds triples of word, lemma and POS, where POS is a decimal feature tag or
	 * several tags joined by commas. Each reading becomes one morph gloss made of a feature set
	 * and the lemma; for example "bark", "", "n,v" adds "bark" twice, once for each tag.
	 */
	private static void lexical(String file, String lang, String... wordLemmaPos) throws Exception {
		Dictionary d = new Dictionary(new File(data.getRoot(), file), lang, 117506308, 1);
		d.registerType(15, lang);
		d.registerType(1, lang);
		for (int i = 0; i < wordLemmaPos.length; i += 3) {
			// indexOf greater than 0 means a comma after the first character; a single tag such as
			// "9" goes to the one-reading path below.
			if (wordLemmaPos[i + 2].indexOf(',') > 0) { // several readings
				for (String pos : wordLemmaPos[i + 2].split(","))
					d.addWord(wordLemmaPos[i], d.addMorphGloss(new Gloss[] {
							d.addFeatureSetGloss(Integer.parseInt(pos), 1, false, false, true, true),
							new LemmaGloss(wordLemmaPos[i + 1]) }));
				continue;
			}
			Gloss fs = d.addFeatureSetGloss(Integer.parseInt(wordLemmaPos[i + 2]), 1, false, false, true, true);
			d.addWord(wordLemmaPos[i], d.addMorphGloss(new Gloss[] { fs, new LemmaGloss(wordLemmaPos[i + 1]) }));
		}
		d.save();
	}

	@BeforeClass
	public static void dictionaries() throws Exception {
		String n = Integer.toString(FeatureTags.POS_NOUN), v = Integer.toString(FeatureTags.POS_VERB);
		// Only "bark" is given two readings, noun and verb; the tagger rule below decides between
		// them.
		lexical("en.dic", "en", "the", "", "9", "cats", "cat", n, "sleep", "", v, "dogs", "dog", n, "bark", "", n + "," + v);
		// the English tagger: "bark" after a plural noun is a verb
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(
				new java.io.FileOutputStream(new File(data.getRoot(), "pos_en.zip")))) {
			// A single entry, rule-book.xml, with one rule: a token whose candidate tags are NN_VB
			// and whose previous token is tagged NNS is assigned VB.
			zip.putNextEntry(new java.util.zip.ZipEntry("rule-book.xml"));
			zip.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ "<rule-book tag-set=\"com.ibm.dltj.tagger.feature.PennTag\">"
					+ "<rule context-location=\"prev\" context-tag=\"NNS\" tag-candidate=\"NN_VB\" tag-assignment=\"VB\" priority=\"1\"/>"
					+ "</rule-book>\n").getBytes("UTF-8"));
			zip.closeEntry();
		}
		// "und", "auch" and "im" are left out of this dictionary, so the German test expects them
		// without a lemma.
		lexical("de.dic", "de", "die", "", "0", "Katzen", "Katze", n, "schlafen", "", v, "Hunde", "Hund", n, "Haus", "", n);
		// A separate multi-word dictionary whose only entry is "hot dogs", with lemma "hot dog";
		// it is registered under a different type number from the two single-word dictionaries.
		Dictionary mw = new Dictionary(new File(data.getRoot(), "en_mw.dic"), "en", 117506308, 1);
		mw.registerType(56, "en");
		mw.addWord("hot dogs", mw.addMorphGloss(new Gloss[] {
				mw.addFeatureSetGloss(FeatureTags.POS_NOUN, 1, false, false, true, true), new LemmaGloss("hot dog") }));
		mw.save();
	}

	private static AnalysisEngine engine(String descriptor) throws Exception {
		ResourceSpecifier spec = UIMAFramework.getXMLParser().parseResourceSpecifier(
				new XMLInputSource(jFrostAnnotator.class.getResource(descriptor)));
		ResourceManager rm = UIMAFramework.newDefaultResourceManager();
		// the shipped language identification dictionary, langid.dic
		rm.setDataPath(data.getRoot().getPath() + File.pathSeparator
				+ new File(System.getProperty("basedir", "."), "006_ibm/src/main/install").getPath());
		return UIMAFramework.produceAnalysisEngine(spec, rm, null);
	}

	/**
	 * Walks the annotation index of the type in index order. With no feature it adds the covered
	 * text. With a primitive feature it adds text/value. Otherwise it reads the "key" string of
	 * the referenced structure and adds text/key, or the text alone when there is no reference, as
	 * for "end", which no dictionary contains.
	 */
	private static List<String> covered(CAS cas, String type, String feature) {
		Type t = cas.getTypeSystem().getType(type);
		Feature f = feature == null ? null : t.getFeatureByBaseName(feature);
		List<String> l = new ArrayList<String>();
		for (AnnotationFS a : cas.getAnnotationIndex(t)) {
			if (f == null) {
				l.add(a.getCoveredText());
				continue;
			}
			if (f.getRange().isPrimitive()) {
				l.add(a.getCoveredText() + "/" + a.getFeatureValueAsString(f));
				continue;
			}
			FeatureStructure lemma = a.getFeatureValue(f);
			l.add(a.getCoveredText() + (lemma == null ? ""
					: "/" + lemma.getStringValue(lemma.getType().getFeatureByBaseName("key"))));
		}
		return l;
	}

	@Test
	public void identifiesLanguageThenAnalyzes() throws Exception {
		AnalysisEngine langId = engine("jFrostLangIDAnnotator.xml");
		AnalysisEngine lex = engine("jFrostLexAnnotator.xml");
		// Sets PartOfSpeechDict in the "en" parameter group; the new value only takes effect after
		// reconfigure().
		lex.setConfigParameterValue("en", "PartOfSpeechDict", "pos_en.zip");
		lex.reconfigure();
		// The CAS comes from the lexical engine, so it carries that engine's types, and the
		// language engine fills in the same CAS.
		CAS cas = lex.newCAS();

		cas.setDocumentText("The cats sleep. The dogs bark!\n\nThe end.");
		langId.process(cas);
		assertEquals("en", cas.getDocumentLanguage());
		lex.process(cas);
		List<String> sentences = new ArrayList<String>();
		for (String t : covered(cas, "uima.tt.SentenceAnnotation", null))
			sentences.add(t.trim());
		assertEquals(List.of("The cats sleep.", "The dogs bark!", "The end."), sentences);
		// The blank line ("\n\n") splits the text into two paragraphs.
		assertEquals(2, covered(cas, "uima.tt.ParagraphAnnotation", null).size());
		List<String> tokens = covered(cas, "uima.tt.TokenAnnotation", "lemma");
		assertEquals(List.of("The/The", "cats/cat", "sleep/sleep", ".", "The/The", "dogs/dog", "bark/bark", "!",
				"The/The", "end", "."), tokens);
		// "bark" is a noun or a verb; the tagger's rule picks the verb after a plural noun
		assertEquals(List.of("The/DT", "cats/NNS", "sleep/VB", "./EOS", "The/DT", "dogs/NNS", "bark/VB", "!/EOS",
				"The/DT", "end/NN", "./EOS"), covered(cas, "uima.tt.TokenAnnotation", "posTag"));

		// reset() clears the text, the annotations and the language, so language identification
		// has to run again for each document.
		cas.reset();
		cas.setDocumentText("The hot dogs sleep.");
		langId.process(cas);
		lex.process(cas);
		// One multi-word annotation, covering "hot dogs" and carrying the lemma "hot dog".
		assertEquals(List.of("hot dogs/hot dog"), covered(cas, "com.ibm.dlt.uimatypes.MWU", "lemma"));

		cas.reset();
		// Language identification has to give "de" here, so that the German dictionary is used.
		cas.setDocumentText("Die Katzen schlafen und die Hunde auch im Katzenhaus.");
		langId.process(cas);
		assertEquals("de", cas.getDocumentLanguage());
		lex.process(cas);
		// the unknown compound "Katzenhaus" is given as its known parts
		assertEquals(List.of("Die/Die", "Katzen/Katze", "schlafen/schlafen", "und", "die/die", "Hunde/Hund", "auch", "im",
				"Katzen/Katze", "haus/haus", "."), covered(cas, "uima.tt.TokenAnnotation", "lemma"));
	}
}
