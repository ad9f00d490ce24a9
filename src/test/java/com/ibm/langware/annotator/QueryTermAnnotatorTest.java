/*
 * Builds a stop word, a lexical, a synonym and a boost dictionary in a temporary folder and points
 * both UIMA engines' data paths at that folder. It then runs the lexical annotator and the query
 * term annotator one after the other on the same CAS. The query engine's synonym and boost
 * dictionary lists are set for the en group and applied by reconfigure before any processing. The
 * assertions then read the stopword, synonym and boost annotations that were left.
 */
package com.ibm.langware.annotator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.util.XMLInputSource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags;
import com.ibm.dltj.gloss.IntegerGloss;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.gloss.TCRGloss;
import com.ibm.uima.jFrostAnnotator.jFrostAnnotator;

/** Query terms marked after lexical analysis, with a stop word dictionary made by SingleWordDictionary. */
public class QueryTermAnnotatorTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	/**
	 * Resources named by a relative name are looked up on the data path, so the dictionary file
	 * names used below resolve inside the temporary folder.
	 */
	private AnalysisEngine engine(java.net.URL descriptor) throws Exception {
		ResourceManager rm = UIMAFramework.newDefaultResourceManager();
		rm.setDataPath(data.getRoot().getPath());
		return UIMAFramework.produceAnalysisEngine(
				UIMAFramework.getXMLParser().parseResourceSpecifier(new XMLInputSource(descriptor)), rm, null);
	}

	/**
	 * Collects the covered text of each annotation of the named type, in the annotation index's
	 * order of start offset.
	 */
	private static List<String> covered(CAS cas, String type) {
		List<String> l = new ArrayList<String>();
		Type t = cas.getTypeSystem().getType(type);
		for (AnnotationFS a : cas.getAnnotationIndex(t))
			l.add(a.getCoveredText());
		return l;
	}

	@Test
	public void marksStopwordsSynonymsAndBoosts() throws Exception {
		SingleWordDictionary.frostDictCreateAndSave(new File(data.getRoot(), "en_stw.dic").getPath(), "en",
				new ArrayList<String>(Arrays.asList("the", "of")));
		Dictionary lex = new Dictionary(new File(data.getRoot(), "en.dic"), "en", 117506308, 1);
		lex.registerType(15, "en");
		Gloss noun = lex.addMorphGloss(new Gloss[] {
				lex.addFeatureSetGloss(FeatureTags.POS_NOUN, 1, false, false, true, true), new LemmaGloss("") });
		// All four words share the one noun gloss, so the lexical pass knows every word of the
		// text.
		for (String w : new String[] { "the", "cat", "of", "house" })
			lex.addWord(w, noun);
		lex.save();
		Dictionary syn = new Dictionary(new File(data.getRoot(), "en_syn.dic"), "en", 117506308, 1);
		syn.addWord("cat", new TCRGloss("kitty", 0));
		syn.save();
		Dictionary boost = new Dictionary(new File(data.getRoot(), "en_boost.dic"), "en", 117506308, 1);
		boost.addWord("house", new IntegerGloss(3));
		boost.save();

		AnalysisEngine lexAe = engine(jFrostAnnotator.class.getResource("jFrostLexAnnotator.xml"));
		AnalysisEngine query = engine(QueryTermAnnotator.class.getResource("QueryTermAnnotator.xml"));
		query.setConfigParameterValue("en", "QuerySynDicts", new String[] { "en_syn.dic" });
		query.setConfigParameterValue("en", "BoostTermDicts", new String[] { "en_boost.dic" });
		// Values set with setConfigParameterValue take effect only once reconfigure is called.
		query.reconfigure();

		CAS cas = lexAe.newCAS();
		cas.setDocumentLanguage("en");
		cas.setDocumentText("the cat of the house");
		lexAe.process(cas);
		query.process(cas);
		// "the" appears twice in the text, so three stopwords come back in text order; cat and
		// house are not stop words.
		assertEquals(List.of("the", "of", "the"), covered(cas, "uima.tt.StopwordAnnotation"));
		AnnotationFS synonym = (AnnotationFS) cas.getAnnotationIndex(
				cas.getTypeSystem().getType("uima.tt.SynonymAnnotation")).iterator().next();
		assertEquals("cat", synonym.getCoveredText());
		assertEquals("[kitty]", Arrays.toString(((org.apache.uima.cas.StringArrayFS) synonym.getFeatureValue(
				synonym.getType().getFeatureByBaseName("synonyms"))).toArray()));
		// Only house has an entry in the boost dictionary.
		assertEquals(List.of("house"), covered(cas, "com.ibm.es.tt.BoostTermAnnotation"));
	}
}
