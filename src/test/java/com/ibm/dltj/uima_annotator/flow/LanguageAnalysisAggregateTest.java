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

/** The chunker (with the shipped break rules), lexical analysis of each chunk and merger flow in one aggregate. */
public class LanguageAnalysisAggregateTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private static final String TEXT = "Die Katzen schlafen. Die Hunde schlafen auch. Die Katzen und die Hunde.";

	@Test(timeout = 20000)
	public void chunksAnalyzesAndMerges() throws Exception {
		AnalysisEngine ae = engine(true);
		assertEquals(List.of("Die", "Katzen/Katze", "schlafen", ".", "Die", "Hunde/Hund", "schlafen", "auch", ".",
				"Die", "Katzen/Katze", "und", "die", "Hunde/Hund", "."), analyze(ae, TEXT));
		// no break rule matches at the start: the chunks end at the segment size
		assertEquals("/ Katzen/Katze / Hunde/Hund ".repeat(4).trim(),
				String.join(" ", analyze(ae, "/Katzen/Hunde".repeat(4))));
		// a last chunk that ends exactly at the segment size still ends the document
		assertEquals("Die Katzen/Katze schlafen ".repeat(4).trim(),
				String.join(" ", analyze(ae, "Die Katzen schlafen ".repeat(4))));
	}

	/** With a break rule dictionary that does not load, the chunks end at the segment size. */
	@Test(timeout = 20000)
	public void chunksWithoutBreakRules() throws Exception {
		data.newFile("breakrules.dic");
		assertEquals("Die Katzen/Katze schlafen ".repeat(3).trim(),
				String.join(" ", analyze(engine(false), "Die Katzen schlafen ".repeat(3))));
	}

	/** The aggregate over a German lexical dictionary, with the shipped break rules or those of the data folder. */
	private AnalysisEngine engine(boolean breakRules) throws Exception {
		Dictionary lex = new Dictionary(new File(data.getRoot(), "de.dic"), "de", 117506308, 1);
		lex.registerType(15, "de");
		Gloss noun = lex.addFeatureSetGloss(FeatureTags.POS_NOUN, 1, false, false, true, true);
		lex.addWord("Katzen", lex.addMorphGloss(new Gloss[] { noun, new LemmaGloss("Katze") }));
		lex.addWord("Hunde", lex.addMorphGloss(new Gloss[] { noun, new LemmaGloss("Hund") }));
		lex.save();

		ResourceManager rm = UIMAFramework.newDefaultResourceManager();
		rm.setDataPath(data.getRoot().getPath() + (breakRules ? File.pathSeparator
				+ new File(System.getProperty("basedir", "."), "006_ibm/src/main/install").getPath() : ""));
		return UIMAFramework.produceAnalysisEngine(UIMAFramework.getXMLParser().parseResourceSpecifier(
				new XMLInputSource(getClass().getResource("LanguageAnalysisAggregate.xml"))), rm, null);
	}

	/** The tokens (with their lemmas) of the merged document, which keeps the document's language. */
	private static List<String> analyze(AnalysisEngine ae, String text) throws Exception {
		CAS cas = ae.newCAS();
		cas.setDocumentText(text);
		cas.setDocumentLanguage("de");
		List<String> merged = new ArrayList<String>();
		int paragraphs = -1;
		CasIterator it = ae.processAndOutputNewCASes(cas);
		while (it.hasNext()) {
			CAS out = it.next();
			assertEquals(text, out.getDocumentText());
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
		cas.release();
		assertEquals(0, paragraphs); // removed by the cleanup
		return merged;
	}
}
