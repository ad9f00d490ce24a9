package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.tokenizer.TypeSystemConstants;
import com.ibm.es.nuvo.tokenizer.annotators.QuickLanguageIDAnnotator;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.uima.UIMAFramework;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.AnalysisEngineDescription;
import org.apache.uima.analysis_engine.metadata.impl.FixedFlow_impl;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.resource.ResourceSpecifier;
import org.apache.uima.util.XMLInputSource;
import org.junit.Test;

/**
 * Language identification, then the n-gram annotator of the installation's indexing pipeline
 * (resource/uima/NgramAnnotator.xml, indexer mode), in one UIMA pipeline over documents in two languages. The lexical
 * wrapper's descriptor types do not merge with the installation's type system (see the report).
 */
public class NgramAnnotatorTest {

    private static ResourceSpecifier spec(XMLInputSource in) throws Exception {
        return UIMAFramework.getXMLParser().parseResourceSpecifier(in);
    }

    private static List<String> covered(CAS cas, String type) {
        Type t = cas.getTypeSystem().getType(type);
        List<String> l = new ArrayList<String>();
        for (AnnotationFS a : cas.getAnnotationIndex(t)) {
            l.add(a.getCoveredText());
        }
        return l;
    }

    private static CAS process(AnalysisEngine ae, String text, int useNgramForCJK, String fallback) throws Exception {
        CAS cas = ae.newCAS();
        cas.setDocumentText(text);
        if (fallback != null) {
            cas.getDocumentAnnotation().setStringValue(cas.getTypeSystem().getFeatureByFullName(
                TypeSystemConstants.FEATURE_FULL_NAME_FALLBACK_LANGUAGE), fallback);
        }
        // as the CAS tokenizer sets it: 2 when n-grams are forced for CJK documents, else 1
        LowLevelCAS ll = cas.getLowLevelCAS();
        ll.ll_setIntValue(ll.ll_getFSRef(cas.getDocumentAnnotation()),
            ll.ll_getTypeSystem().ll_getCodeForFeatureName(TypeSystemConstants.FEATURE_FULL_NAME_USENGRAMFORCJK), useNgramForCJK);
        ae.process(cas);
        return cas;
    }

    @Test
    public void ngramsAfterLanguageIdentification() throws Exception {
        AnalysisEngineDescription pipeline = UIMAFramework.getResourceSpecifierFactory().createAnalysisEngineDescription();
        pipeline.setPrimitive(false);
        pipeline.getDelegateAnalysisEngineSpecifiersWithImports().put("Language",
            spec(new XMLInputSource(QuickLanguageIDAnnotator.class.getResource("QuickLanguageIDAnnotator.xml"))));
        pipeline.getDelegateAnalysisEngineSpecifiersWithImports().put("Ngram", spec(new XMLInputSource(
            new File(System.getProperty("basedir", "."), "017_com/src/main/install/resource/uima/NgramAnnotator.xml"))));
        FixedFlow_impl flow = new FixedFlow_impl();
        flow.setFixedFlow(new String[] {"Language", "Ngram"});
        pipeline.getAnalysisEngineMetaData().setFlowConstraints(flow);
        AnalysisEngine ae = UIMAFramework.produceAnalysisEngine(pipeline);

        CAS ja = process(ae, "\u6F22\u5B57 \u4EEE\u540D 2024", 2, null);
        assertEquals("ja", ja.getDocumentLanguage());
        List<String> grams = covered(ja, "uima.tt.NgramTokenAnnotation");
        assertTrue(grams.toString(), grams.containsAll(List.of("\u6F22\u5B57", "\u5B57 \u4EEE", "\u4EEE\u540D", "20", "02", "24")));
        assertEquals(List.of(), covered(ja, "uima.tt.TokenAnnotation"));

        CAS en = process(ae, "the cats and 2024", 1, "en");
        assertEquals("en", en.getDocumentLanguage());
        assertEquals(List.of("the", "cats", "and"), covered(en, "uima.tt.TokenAnnotation"));
        grams = covered(en, "uima.tt.NgramTokenAnnotation");
        assertTrue(grams.toString(), grams.containsAll(List.of("20", "02", "24")) && !grams.contains("th"));

        // a CJK document that the lexical analysis has taken (it resets the flag to 0) gets no n-grams
        CAS lexical = process(ae, "\u6F22\u5B57 \u4EEE\u540D", 0, null);
        assertEquals(List.of(), covered(lexical, "uima.tt.NgramTokenAnnotation"));
        assertEquals(List.of(), covered(lexical, "uima.tt.TokenAnnotation"));
        ae.destroy();
    }

    /** A word of the dictionary is found when the text goes on like a longer word of it but then differs. */
    @Test
    public void dictionaryFallsBackToTheShorterWord() throws Exception {
        Dictionary dict = DictionaryImpl.load(new StringReader("A|ab\nA|abcd\n"));
        EnumSet<Dictionary.Flag> flags = EnumSet.noneOf(Dictionary.Flag.class);
        assertEquals(2, dict.lookup("abx".toCharArray(), 0, flags));
        assertEquals(EnumSet.of(Dictionary.Flag.ALPHA), flags);
    }

    /** A dictionary word that starts right where the one before it ends is looked up too. */
    @Test
    public void adjacentDictionaryWordsAreBothFound() throws Exception {
        Dictionary dict = DictionaryImpl.load(new StringReader("N|ab\nN|cd\n"));
        CharArrayIterator it = new CharArrayIterator(new CharClassifier(EnumSet.noneOf(CharClassifier.Option.class)));
        char[] text = "abcd".toCharArray();
        it.setArray(text, 0, text.length, dict);
        List<Boolean> ngram = new ArrayList<Boolean>();
        while (it.next()) {
            ngram.add(it.getAttr().isNgram());
        }
        assertEquals(List.of(true, true, true, true), ngram);
    }
}
