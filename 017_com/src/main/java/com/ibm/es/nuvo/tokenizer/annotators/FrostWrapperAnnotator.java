package com.ibm.es.nuvo.tokenizer.annotators;

import com.ibm.es.nuvo.tokenizer.TypeSystemConstants;
import com.ibm.langware.annotator.jFrostLexAnnotatorOF;

import org.apache.uima.UimaContext;
import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.ResultSpecification;
import org.apache.uima.analysis_engine.TypeOrFeature;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.resource.ResourceConfigurationException;
import org.apache.uima.resource.ResourceInitializationException;

/**
 * Wrapper Annotator for the FROST Lexical Analysis Annotator.
 */
public class FrostWrapperAnnotator extends AbstractTextAnnotator {
    
    /** Copyright notice */
    private static final String copyright =
        "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code "
        + "for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. "
        + "Copyright Office.";
    
    /** type code */
    private int documentTypeCode;
    
    /** feature code */
    private int languageFeatureCode;
    
    /** feature code */
    private int useNgramForCJKFeatureCode;
    
    /** feature code */
    private int indexAllLemmasFeatureCode;
    
    /** wrapped component */
    private jFrostLexAnnotatorOF wrappedAnnot = null;
    
    /**
     * Processes a CAS.
     * @param aCas CAS to process.
     * @throws AnalysisEngineProcessException if an error occurs.
     */
    public void process(CAS aCas) throws AnalysisEngineProcessException {
        LowLevelCAS defaultCas = aCas.getLowLevelCAS();
        
        // get the document annotation
        int document_anno = defaultCas.ll_getIndexRepository().ll_getIndex("AnnotationIndex", documentTypeCode)
                .ll_iterator().ll_get();
        // The first DocumentAnnotation is used. Its language is cut to two lowercase letters, for
        // example "ZH-tw" gives "zh". A language shorter than two characters makes substring
        // throw.
        String lang = defaultCas.ll_getStringValue(document_anno, languageFeatureCode).substring(0, 2).toLowerCase();
        
        // check the language
        // if it is a japanese, chinese or korean document, ensure that we
        // should use FROST
        if (lang.equals("ja") || lang.equals("zh") || lang.equals("ko")) {
            // A value of 2 skips FROST for this document. Any other value is reset to 0 before
            // FROST runs.
            if (defaultCas.ll_getIntValue(document_anno, useNgramForCJKFeatureCode) == TypeSystemConstants.CJK_FORCE_NGRAM) {
                // no FROST for this document
                return;
            }
            
            // reset useNgramForCJK to 0
            defaultCas.ll_setIntValue(document_anno, useNgramForCJKFeatureCode, TypeSystemConstants.CJK_PROCESSED);
        } else if (lang.equals("he") || lang.equals("th")) {
            // no FROST analysis for these languages
            return;
        }
        
        ResultSpecification resSpec = (ResultSpecification) getResultSpecification().clone();
        // drop lemmaEntries from the result specification unless indexAllLemmas is set
        if (defaultCas.ll_getIntValue(document_anno, indexAllLemmasFeatureCode) != TypeSystemConstants.INDEX_ALL_LEMMAS) {
            // This only looks at entries registered for this document's two-letter language. The
            // lemmaEntries feature is kept only when indexAllLemmas is exactly 1.
            for (TypeOrFeature tof : resSpec.getResultTypesAndFeatures(lang)) {
                if (tof.getName().equals("uima.tt.TokenAnnotation:lemmaEntries")) {
                    // remove lemmaEntries from result types/features
                    resSpec.removeTypeOrFeature(tof);
                }
            }
        }
        
        // The wrapped annotator sees the result specification after any lemmaEntries removal.
        wrappedAnnot.setResultSpecification(resSpec);
        wrappedAnnot.process(aCas);
    }
    
    /**
     * Initializes the wrapped annotator.
     * @param context Context information about the application.
     * @throws ResourceInitializationException if an error occurs.
     */
    public void initialize(UimaContext context) throws ResourceInitializationException {
        wrappedAnnot = new jFrostLexAnnotatorOF();
        wrappedAnnot.initialize(context);
    }
    
    /**
     * Initializes the type system.
     * @param ts type system.
     * @throws AnalysisEngineProcessException if an error occurs.
     */
    public void typeSystemInit(TypeSystem ts) throws AnalysisEngineProcessException {
        // Codes are resolved once per type system so that process can use low-level CAS access.
        documentTypeCode = getTypeCodeForName("uima.tcas.DocumentAnnotation", ts.getLowLevelTypeSystem());
        languageFeatureCode = getFeatureCodeForName("uima.tcas.DocumentAnnotation:language", ts
                .getLowLevelTypeSystem());
        useNgramForCJKFeatureCode = getFeatureCodeForName("uima.tcas.DocumentAnnotation:useNgramForCJK", ts
                .getLowLevelTypeSystem());
        indexAllLemmasFeatureCode = getFeatureCodeForName("uima.tcas.DocumentAnnotation:indexAllLemmas", ts
                .getLowLevelTypeSystem());
        // This needs wrappedAnnot from initialize, so initialize must run before typeSystemInit.
        wrappedAnnot.typeSystemInit(ts);
    }
    
    /**
     * Reconfigures the wrapped annotator.
     * @throws ResourceConfigurationException if an exception is thrown reconfiguring the wrapped annotator.
     * @throws ResourceInitializationException if an exception is thrown reconfiguring the wrapped annotator.
     */
    public void reconfigure() throws ResourceConfigurationException, ResourceInitializationException {
        wrappedAnnot.reconfigure();
    }
    
    /** destroy wrapped annotator. **/
    public void destroy() {
        wrappedAnnot.destroy();
    }
}
