/*
 * Resolves UIMA type and feature codes by their fully qualified names through the inherited
 * initTypeCode and initFeatureCode. Each lookup is flagged MANDATORY, OPTIONAL or with a computed
 * boolean, and the results are cached in fields that other annotator code reads directly.
 * initTypeSystem also builds a table from each TokenType regex code to a type code, falling back
 * to a parent's code when a subtype is absent. getTokenSubtype uses that table to map a character
 * span to an annotation type, so it can only run after initTypeSystem. isSubtype checks type
 * inheritance on the low-level type system.
 */
package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.token.TokenType;
import com.ibm.dltj.uima_annotator.implBase.TypeSystemMgr_ImplBase;

import java.util.Arrays;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;

/**
 * Type System Manager - looks up and caches the type and feature codes
 * of the type system at initialize time, so other annotation engines can
 * reference them directly.
 */
public class TypeSystemMgr extends TypeSystemMgr_ImplBase {
    public static String getCopyright() { return "\n\n(C) Copyright Sample Vendor 2003, 2009.\n\n"; }

    public int mStartFeatCode;                  //UIMA Annotation "begin" 
    public int mEndFeatCode;                    //UIMA Annotation "end" 

    protected int mParagraphTypeCode;
    protected int mParagraphNumFeatCode;
    protected int mSentenceTypeCode;
    protected int mSentenceNumFeatCode;
    public int mTokenTypeCode;
    protected int mMWUTypeCode;
    protected int mLemmaAtTokenFeatCode;
    protected int mLemmaEntriesListFeatCode;
    /**
     * Holds a feature code like its neighbours, even though it lacks the FeatCode suffix.
     */
    protected int mDictionaryMatch;
    protected int mTokenNumFeatCode;
    protected int mTokenPropsFeatCode;
    protected int mFrostTokenTypeFeatCode;
    protected int mSynonymEntriesListFeatCode;
    public int mPosTagFeatCode;

    protected int mSynonymTypeCode;
    protected int mLemmaTypeCode;

    protected int mKeyFeatCode;
    protected int mPosFeatCode;
    protected int mIsLemmaStopwordFeatCode;
    protected int mFrostConstraintsFeatCode;
    protected int mFrostMorphBitMasksFeatCode;
    protected int mFrostExtPosFeatCode;
    protected int mFrostJPStartFeatCode;
    protected int mFrostJKomFeatCode;

    protected int mCompoundPartTypeCode;
    protected int mDecompFeatCode;
    protected int mDecompAnalysisTypeCode;
    protected int mDecompAnHeadIdxFeatCode;
    protected int mDecompAnRouteFeatCode;

    /**
     * Indexed by TokenType regex code; each slot holds the type code used to annotate tokens of
     * that kind, and it is filled once in initTypeSystem.
     */
    private int[] mTokenSubtypeCodes;
    protected int mFilePathTypeCode;
    protected int mEmailTypeCode;
    protected int mNumberTypeCode;
    protected int mURLTypeCode;
    protected int mDateTypeCode;
    protected int mTimeTypeCode;
    protected int mTelTypeCode;
    protected int mCurrencyTypeCode;
    protected int mAcronymTypeCode;
    protected int mHeadFeatCode;
    protected int mTailFeatCode;
    protected int mNeFsListTypeCode;
    protected int mEFsListTypeCode;
    protected int mFsArrayTypeCode;
    protected int mIntArrayTypeCode;
    public int mStringArrayTypeCode;

    @Override
    public void initTypeSystem()
    throws AnalysisEngineProcessException {
        mStartFeatCode = initFeatureCode("uima.tcas.Annotation:begin", MANDATORY);
        mEndFeatCode = initFeatureCode("uima.tcas.Annotation:end", MANDATORY);
        mParagraphTypeCode = initTypeCode("uima.tt.ParagraphAnnotation", MANDATORY);
        mParagraphNumFeatCode = initFeatureCode("uima.tt.ParagraphAnnotation:paragraphNumber", OPTIONAL);
        mSentenceTypeCode = initTypeCode("uima.tt.SentenceAnnotation", MANDATORY);
        mSentenceNumFeatCode = initFeatureCode("uima.tt.SentenceAnnotation:sentenceNumber", OPTIONAL);
        mTokenTypeCode = initTypeCode("uima.tt.TokenAnnotation", MANDATORY);
        mMWUTypeCode = initTypeCode("com.ibm.dlt.uimatypes.MWU", OPTIONAL);
        mLemmaAtTokenFeatCode = initFeatureCode("uima.tt.TokenAnnotation:lemma", OPTIONAL);
        mLemmaEntriesListFeatCode = initFeatureCode("uima.tt.TokenAnnotation:lemmaEntries", OPTIONAL);
        mDictionaryMatch = initFeatureCode("uima.tt.TokenAnnotation:dictionaryMatch", OPTIONAL);
        mTokenNumFeatCode = initFeatureCode("uima.tt.TokenAnnotation:tokenNumber", OPTIONAL);
        mTokenPropsFeatCode = initFeatureCode("uima.tt.TokenAnnotation:tokenProperties", OPTIONAL);
        mFrostTokenTypeFeatCode = initFeatureCode("uima.tt.TokenAnnotation:frost_TokenType", OPTIONAL);
        mSynonymEntriesListFeatCode = initFeatureCode("uima.tt.TokenAnnotation:synonymEntries", OPTIONAL);
        mPosTagFeatCode = initFeatureCode("uima.tt.TokenAnnotation:posTag", OPTIONAL);

        // The computed flag makes the Synonym type required only when the synonymEntries feature
        // resolved to a positive code. Every check in this method treats a code of 0 or below as
        // not found.
        mSynonymTypeCode = initTypeCode("uima.tt.Synonym", (mSynonymEntriesListFeatCode > 0));    //if feature enabled on analyisis, then the type must exist
        mLemmaTypeCode = initTypeCode("uima.tt.Lemma", MANDATORY);

        mKeyFeatCode = initFeatureCode("uima.tt.KeyStringEntry:key", MANDATORY);
        mPosFeatCode = initFeatureCode("uima.tt.Lemma:partOfSpeech", OPTIONAL);
        mIsLemmaStopwordFeatCode = initFeatureCode("uima.tt.Lemma:isStopword", OPTIONAL);
        mFrostConstraintsFeatCode = initFeatureCode("uima.tt.Lemma:frost_Constraints", OPTIONAL);
        mFrostMorphBitMasksFeatCode = initFeatureCode("uima.tt.Lemma:frost_MorphBitMasks", OPTIONAL);
        mFrostExtPosFeatCode = initFeatureCode("uima.tt.Lemma:frost_ExtendedPOS", OPTIONAL);
        mFrostJPStartFeatCode = initFeatureCode("uima.tt.Lemma:frost_JPStart", OPTIONAL);
        mFrostJKomFeatCode = initFeatureCode("uima.tt.Lemma:frost_JKom", OPTIONAL);

        mCompoundPartTypeCode = initTypeCode("uima.tt.CompPartAnnotation", MANDATORY);
        mDecompFeatCode = initFeatureCode("uima.tt.TokenAnnotation:decomposition", OPTIONAL);
        // The same chaining applies here: the Decomp_Analysis type is required only if the
        // decomposition feature exists, and its route feature only if that type exists. A missing
        // decomposition feature therefore lets both be absent.
        mDecompAnalysisTypeCode = initTypeCode("com.ibm.dlt.uimatypes.Decomp_Analysis", (mDecompFeatCode > 0));
        mDecompAnRouteFeatCode = initFeatureCode("com.ibm.dlt.uimatypes.Decomp_Analysis:route", (mDecompAnalysisTypeCode > 0));

        //Now work with the token subtypes.  These are maintained in a trivial array based on 
        //the regexCode in the TokenType enum, with the subtype codes pulled from the type system.
        int max = 0;
        for(TokenType type : TokenType.values()) {
            max = Math.max(max, type.getRegexCode());
        }
        // Sized one past the largest regex code so that code is a valid index; if the largest is
        // 12, the array has 13 slots. Codes that no TokenType uses keep the default.
        mTokenSubtypeCodes = new int[max + 1];  //indexed by regexCode so must be the max of all those codes

        //first set all codes to the default 
        Arrays.fill(mTokenSubtypeCodes, mTokenTypeCode);

        //then, overwrite with actual type codes
        for(TokenType type : TokenType.values()) {
            // A subtype missing from the type system takes whatever its parent's slot holds at
            // this moment. That is the parent's resolved code if the parent came earlier in
            // values() order, and otherwise the generic token code from the fill.
            int v = initTypeCode(type.getTokenTypeName(), OPTIONAL);
            if(v <= 0) {
                v = mTokenSubtypeCodes[type.getParentRegexCode()];
            }
            mTokenSubtypeCodes[type.getRegexCode()] = v;
        }

        // Each of these is resolved as OPTIONAL, so a type system without them still initializes.
        // Code reading these fields should apply the same positive-code test used above.
        mFilePathTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWFilePath", OPTIONAL);
        mEmailTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWEmail", OPTIONAL);
        mURLTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWURL", OPTIONAL);
        mNumberTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWNumber", OPTIONAL);
        mDateTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWDate", OPTIONAL);
        mTimeTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWTime", OPTIONAL);
        mTelTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWTel", OPTIONAL);
        mCurrencyTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWCurrency", OPTIONAL);
        mAcronymTypeCode = initTypeCode("com.ibm.dlt.uimatypes.LWAcronym", OPTIONAL);

        //instantiate references to built-in types
        mHeadFeatCode = initFeatureCode("uima.cas.NonEmptyFSList:head", MANDATORY);
        // Built-in list and array types are MANDATORY; UIMA defines them in every type system, so
        // these lookups are expected to succeed.
        mTailFeatCode = initFeatureCode("uima.cas.NonEmptyFSList:tail", MANDATORY);
        mNeFsListTypeCode = initTypeCode("uima.cas.NonEmptyFSList", MANDATORY);
        mEFsListTypeCode = initTypeCode("uima.cas.EmptyFSList", MANDATORY);
        mFsArrayTypeCode = initTypeCode("uima.cas.FSArray", MANDATORY);
        mIntArrayTypeCode = initTypeCode("uima.cas.IntegerArray", MANDATORY);
        mStringArrayTypeCode = initTypeCode("uima.cas.StringArray", MANDATORY);
    }

    /**
     * Classifies the span from begin to end in chars with TokenType.valueOf and returns the cached
     * type code for that classification. When the specific subtype is undefined, this is the
     * parent's code or the generic token code. The assert is only checked when assertions are
     * enabled.
     */
    public int getTokenSubtype(char[] chars, int begin, int end) {
        TokenType type = TokenType.valueOf(chars, begin, end);
        assert type != null;
        return mTokenSubtypeCodes[type.getRegexCode()];
    }

    /**
     * Delegates to the low-level type system, and argument order matters: the supertype goes
     * first.
     */
    public boolean isSubtype(int supertype, int subtype) {
        return ll_TypeSystem.ll_subsumes(supertype, subtype);       //NOTE: here, (first arg) subsumes (2nd arg)
    }
}
