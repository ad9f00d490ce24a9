package com.ibm.dltj.uima_annotator.flow;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.ResourceManager;
import org.apache.uima.analysis_engine.CasIterator;
import org.apache.uima.util.XMLInputSource;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.dltj.Dictionary;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags;
import com.ibm.dltj.gloss.LemmaGloss;
import com.ibm.dltj.gloss.TokenClassGloss;

/** Job 3: the chunker, lexical analysis of each chunk and merger flow in one aggregate. */
public class LanguageAnalysisAggregateTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private static final String TEXT = "Die Katzen schlafen. Die Hunde schlafen auch. Die Katzen und die Hunde.";

	@Test
	public void chunksAnalyzesAndMerges() throws Exception {
		Dictionary lex = new Dictionary(new File(data.getRoot(), "de.dic"), "de", 117506308, 1);
		lex.registerType(15, "de");
		Gloss noun = lex.addFeatureSetGloss(FeatureTags.POS_NOUN, 1, false, false, true, true);
		lex.addWord("Katzen", lex.addMorphGloss(new Gloss[] { noun, new LemmaGloss("Katze") }));
		lex.addWord("Hunde", lex.addMorphGloss(new Gloss[] { noun, new LemmaGloss("Hund") }));
		lex.save();
		// break rules: every character is a token, a full stop and blank a definite break before the blank
		Dictionary rules = new Dictionary(new File(data.getRoot(), "breakrules.dic"), "de", 117506308, 1);
		for (char c : TEXT.toCharArray())
			rules.addWord(String.valueOf(c), new TokenClassGloss(200, 0, 0));
		rules.addWord(". ", new TokenClassGloss(0, 32, 1));
		rules.save();

		ResourceManager rm = UIMAFramework.newDefaultResourceManager();
		rm.setDataPath(data.getRoot().getPath());
		AnalysisEngine ae = UIMAFramework.produceAnalysisEngine(UIMAFramework.getXMLParser().parseResourceSpecifier(
				new XMLInputSource(getClass().getResource("LanguageAnalysisAggregate.xml"))), rm, null);
		CAS cas = ae.newCAS();
		cas.setDocumentText(TEXT);
		List<String> merged = new ArrayList<String>();
		int paragraphs = -1;
		CasIterator it = ae.processAndOutputNewCASes(cas);
		while (it.hasNext()) {
			CAS out = it.next();
			assertEquals(TEXT, out.getDocumentText());
			assertEquals("de", out.getDocumentLanguage());
			Type token = out.getTypeSystem().getType("uima.tt.TokenAnnotation");
			for (AnnotationFS a : out.getAnnotationIndex(token)) {
				FeatureStructure lemma = a.getFeatureValue(token.getFeatureByBaseName("lemma"));
				merged.add(a.getCoveredText() + (lemma == null ? "" : "/" + lemma.getStringValue(
						lemma.getType().getFeatureByBaseName("key"))));
			}
			paragraphs = out.getAnnotationIndex(out.getTypeSystem().getType("uima.tt.ParagraphAnnotation")).size();
			out.release();
		}
		assertEquals(List.of("Die", "Katzen/Katze", "schlafen", ".", "Die", "Hunde/Hund", "schlafen", "auch", ".",
				"Die", "Katzen/Katze", "und", "die", "Hunde/Hund", "."), merged);
		assertEquals(0, paragraphs); // removed by the cleanup
	}
}
