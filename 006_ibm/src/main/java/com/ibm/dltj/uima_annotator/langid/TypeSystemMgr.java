package com.ibm.dltj.uima_annotator.langid;

import com.ibm.dltj.uima_annotator.implBase.TypeSystemMgr_ImplBase;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;

/**
 * This class provides LangID specific type system handling.
 */
public final class TypeSystemMgr extends TypeSystemMgr_ImplBase {
    /* LITERALS */
    public static String getCopyright() {
        return "\n\n" + "(C) Copyright Sample Corp. 2003, 2009.\n\n";
    }

    /* DATA MEMBERS */
    protected int mDocLanguageCandidatesFeatCode;
    /**
     * Each code is a low-level CAS handle used by createLanguageConfidenceList.
     */
    protected int mLanguageConfidencePairTypeCode;
    protected int mLanguageConfidencePairConfidenceFeatCode;
    protected int mLanguageConfidencePairLanguageFeatCode;

    protected int mHeadFeatCode;
    protected int mTailFeatCode;
    protected int mNeFsListTypeCode;
    protected int mEFsListTypeCode;

    /* EXTERNAL METHODS */
    /**
     * For the language ID engine we look up several related type system
     * items. First uima.tcas.DocumentAnnotation:languageCandidates and
     * uima.tt.LanguageConfidencePair define the "primary" items and second
     * uima.cas.NonEmptyFSList:head, uima.cas.NonEmptyFSList:tail,
     * uima.cas.NonEmptyFSList and uima.cas.EmptyFSList are the supporting types.
     */
    public void initTypeSystem() throws AnalysisEngineProcessException {
        // The candidates feature is optional, and a code above zero means it was found. The pair
        // type and its features are required only then, so a type system without
        // languageCandidates still initializes.
        mDocLanguageCandidatesFeatCode = initFeatureCode("uima.tcas.DocumentAnnotation:languageCandidates", OPTIONAL);
        mLanguageConfidencePairTypeCode = initTypeCode("uima.tt.LanguageConfidencePair", (mDocLanguageCandidatesFeatCode > 0));
        mLanguageConfidencePairConfidenceFeatCode = initFeatureCode("uima.tt.LanguageConfidencePair:languageConfidence", (mLanguageConfidencePairTypeCode > 0));
        mLanguageConfidencePairLanguageFeatCode = initFeatureCode("uima.tt.LanguageConfidencePair:language", (mLanguageConfidencePairTypeCode > 0));

        // The list types are always required because createLanguageConfidenceList builds the
        // candidate list from them.
        mHeadFeatCode = initFeatureCode("uima.cas.NonEmptyFSList:head", MANDATORY);
        mTailFeatCode = initFeatureCode("uima.cas.NonEmptyFSList:tail", MANDATORY);
        mNeFsListTypeCode = initTypeCode("uima.cas.NonEmptyFSList", MANDATORY);
        mEFsListTypeCode = initTypeCode("uima.cas.EmptyFSList", MANDATORY);
    }
}
