/*
 * Turns a UIMA result specification into boolean flags that name which annotation types and
 * features to produce for the current document language. Until readSpec runs, each flag holds its
 * field default: mostly true, with the MWU, compound, stopword, boost-term, synonym-annotation and
 * spell-correction flags false. readSpec stores the specification and two language names, then
 * reassigns every flag. Each check accepts a match for either the full normalized ISO language or
 * the language without its territory. Most flags also need a nonzero code from the type system
 * manager, so a request for something the type system lacks reads as not requested.
 */
package com.ibm.uima.jFrostAnnotator;

import org.apache.uima.analysis_engine.ResultSpecification;

/** Flags telling which annotation types and features
 * are requested by the result specification.
 */
public class ResultSpec
{
	static String getCopyright()
	{
		return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n"; //$NON-NLS-1$
	}

	/** Indicates whether annotation of tokens is requested. */
	protected boolean mIsTokenReq = true;
	/**
	 * These true defaults hold only until readSpec runs, since readSpec reassigns every flag in
	 * this class.
	 */
	protected boolean mIsSentenceReq = true;
	protected boolean mIsParagraphReq = true;
	protected boolean mIsLemmaReq = true;
	protected boolean mIsLemmaAtTokenReq = true;
	protected boolean mIsLemmaEntriesAtTokenReq = true;
	protected boolean mIsDecompostionReq = true;
	protected boolean mIsSynonymsReq = true;

	protected boolean mIsParagraphNbrReq = true;
	protected boolean mIsSentenceNbrReq = true;
	protected boolean mIsTokenNbrReq = true;
	protected boolean mIsTokenPropsReq = true;
	protected boolean mIsFrostTokentypeReq = true;
	protected boolean mIsLemmaStopwordReq = true;
	protected boolean mIsDeterminerReq = true;
	protected boolean mIsFrostConstraintsReq = true;
	protected boolean mIsFrostMorphbitmaksReq = true;
	protected boolean mIsFrostExtendedPosReq = true;
	protected boolean mIsFrostJPStartReq = true;
	protected boolean mIsFrostJKomReq = true;
	/**
	 * The query-related flags default to false, so before readSpec no MWU, compound, stopword,
	 * boost-term, synonym or spell-correction output is requested.
	 */
	protected boolean mIsMWURequired = false;
	protected boolean mIsCompoundAnnoReq = false;
	protected boolean mIsStopwordAnnoReq = false;
	protected boolean mIsBoostTermAnnoReq = false;
	protected boolean mIsSynonymAnnoReq = false;
	protected boolean mIsSpellCorrectAnnoReq = false;
	protected boolean mIsFilePathTypeReq = true;
	protected boolean mIsEmailTypeReq = true;
	protected boolean mIsNumberTypeReq = true;
	protected boolean mIsURLTypeReq = true;
	protected boolean mIsDateTypeReq = true;
	protected boolean mIsTimeTypeReq = true;
	protected boolean mIsTelTypeReq = true;
	protected boolean mIsCurrencyTypeReq = true;
	protected boolean mIsAcronymTypeReq = true;

	/**
	 * readSpec sets these two from the type system alone and never consults the result
	 * specification for them.
	 */
	protected boolean mIsPosAtLemmaReq = true;
	protected boolean mIsDecompositionFeatReq = true;

	/** Convenience member variables */
	private String mISOLangName;
	/**
	 * Both language forms are kept so that each lookup can be tried twice, first with the full
	 * language and then with the territory-free form.
	 */
	private String mISOLangNameNoTerritory;

	/**
	 * The helpers below dereference this field, so they depend on readSpec having run first.
	 */
	private ResultSpecification _rsltSpec;

	/**
	 * Reads the result specification. A type code or feature code
	 * of 0 means the type system does not provide it.
	 * 
	 * @param inRSpec result specification
	 * @param inTSMgr type system manager object
	 * @param inConfig config object
	 */
	public void readSpec(ResultSpecification inRSpec, TypeSystemMgr inTSMgr, Config inConfig)
	{
		// The language names and the specification must be stored before the first rsltSpec_ call
		// below, because every lookup reads them.
		mISOLangName = inConfig.mNormalizedISOLang;
		mISOLangNameNoTerritory = inConfig.mISOLangNoTerritory;
		_rsltSpec = inRSpec;

		mIsParagraphReq = rsltSpec_containsType("uima.tt.ParagraphAnnotation"); //$NON-NLS-1$
		mIsSentenceReq = rsltSpec_containsType("uima.tt.SentenceAnnotation");  //$NON-NLS-1$
		// These three come from the specification alone, with no type-code check, unlike most of
		// the flags that follow.
		mIsTokenReq = rsltSpec_containsType("uima.tt.TokenAnnotation"); //$NON-NLS-1$

		/* Lemmas are needed if requested at the token
		 * level, either as the lemma feature or as the
		 * list of lemma entries.
		 */
		mIsLemmaAtTokenReq =
			rsltSpec_containsFeature("uima.tt.TokenAnnotation:lemma"); //$NON-NLS-1$
		// If user wants to get a list of lemmas, 
		// obtain it now.
		mIsLemmaEntriesAtTokenReq =
			(inTSMgr.mLemmaListFeatCode != 0)
				&& (rsltSpec_containsType("uima.tt.Lemma") ||  //$NON-NLS-1$
					rsltSpec_containsFeature("uima.tt.TokenAnnotation:lemmaEntries")); //$NON-NLS-1$
		// Lemmas are needed if either form is requested. For example, if only lemmaEntries is
		// requested and mLemmaListFeatCode is nonzero, mIsLemmaAtTokenReq is false,
		// mIsLemmaEntriesAtTokenReq is true, and so mIsLemmaReq is true.
		mIsLemmaReq = mIsLemmaAtTokenReq || mIsLemmaEntriesAtTokenReq;

		boolean isDecompAnalysisReq = rsltSpec_containsType("uima.tt.Decomp_Analysis");  //$NON-NLS-1$
		boolean isCompPartpReq = rsltSpec_containsType("uima.tt.CompPartAnnotation");  //$NON-NLS-1$
		// Requesting either the decomposition analysis type or the compound part type turns
		// decomposition on. For Japanese, LexicalAnalyzer.process later replaces this value with
		// the configuration's setting.
		mIsDecompostionReq = (isDecompAnalysisReq || isCompPartpReq);
		
		// A zero type code means the type system does not provide the type, so the flag stays
		// false even when the specification asks for it. Because && short-circuits, the
		// specification is then not queried at all.
		mIsMWURequired = (inTSMgr.mMWUTypeCode != 0 
					&& rsltSpec_containsType("com.ibm.dlt.uimatypes.MWU")); //$NON-NLS-1$
		mIsSynonymsReq = (inTSMgr.mSynonymListFeatCode != 0 
						&& rsltSpec_containsType("uima.tt.Synonym")); //$NON-NLS-1$

		// paragraph/sentence number features
		mIsParagraphNbrReq = (inTSMgr.mParaNumFeatCode != 0
						&& rsltSpec_containsFeature("uima.tt.ParagraphAnnotation:paragraphNumber")); //$NON-NLS-1$
		mIsSentenceNbrReq = (inTSMgr.mSentenceNumFeatCode != 0
						&& rsltSpec_containsFeature("uima.tt.SentenceAnnotation:sentenceNumber")); //$NON-NLS-1$
		mIsTokenNbrReq = (inTSMgr.mTokenNumFeatCode != 0
						&& rsltSpec_containsFeature("uima.tt.TokenAnnotation:tokenNumber")); //$NON-NLS-1$

		mIsTokenPropsReq = (inTSMgr.mTokenPropsFeatCode != 0
						&& rsltSpec_containsFeature("uima.tt.TokenAnnotation:tokenProperties")); //$NON-NLS-1$
		mIsFrostTokentypeReq = (inTSMgr.mFrostTokenTypeFeatCode != 0
						&& rsltSpec_containsFeature("uima.tt.TokenAnnotation:frost_TokenType")); //$NON-NLS-1$
		mIsDeterminerReq = (inTSMgr.mIsDeterminerCode != 0
						&& rsltSpec_containsFeature("uima.tt.Lemma:isDeterminer")); //$NON-NLS-1$
		mIsLemmaStopwordReq = (inTSMgr.mIsLemmaStopwordCode != 0
						&& rsltSpec_containsFeature("uima.tt.Lemma:isStopword")); //$NON-NLS-1$
		mIsFrostConstraintsReq = (inTSMgr.mFrostConstraintsCode != 0
						&& rsltSpec_containsFeature("uima.tt.Lemma:frost_Constraints")); //$NON-NLS-1$
		mIsFrostMorphbitmaksReq = (inTSMgr.mFrostMorphBitMasksCode != 0
						&& rsltSpec_containsFeature("uima.tt.Lemma:frost_MorphBitMasks")); //$NON-NLS-1$
		mIsFrostJPStartReq = (inTSMgr.mFrostJPStartCode != 0
						&& rsltSpec_containsFeature("uima.tt.Lemma:frost_JPStart")); //$NON-NLS-1$
		mIsFrostJKomReq = (inTSMgr.mFrostJKomCode != 0
						&& rsltSpec_containsFeature("uima.tt.Lemma:frost_JKom")); //$NON-NLS-1$
		mIsFrostExtendedPosReq = (inTSMgr.mFrostExtPosCode != 0
						&& rsltSpec_containsFeature("uima.tt.Lemma:frost_ExtendedPOS")); //$NON-NLS-1$
		// compound/stopword/etc. annotations
		mIsCompoundAnnoReq = (inTSMgr.mCompoundTypeCode != 0
						&& rsltSpec_containsType("uima.tt.CompoundAnnotation")); //$NON-NLS-1$
		mIsStopwordAnnoReq = (inTSMgr.mStopwordTypeCode != 0
						&& rsltSpec_containsType("uima.tt.StopwordAnnotation")); //$NON-NLS-1$
		mIsBoostTermAnnoReq = (inTSMgr.mBoostTypeCode != 0
						&& rsltSpec_containsType("com.ibm.es.tt.BoostTermAnnotation")); //$NON-NLS-1$
		mIsSpellCorrectAnnoReq = (inTSMgr.mSpellCorrectionTypeCode != 0
						&& rsltSpec_containsType("uima.tt.SpellCorrectionAnnotation")); //$NON-NLS-1$
		mIsSynonymAnnoReq = (inTSMgr.mQuerySynTypeCode != 0
						&& rsltSpec_containsType("uima.tt.SynonymAnnotation")); //$NON-NLS-1$
		// simple types
		mIsFilePathTypeReq = (inTSMgr.mFilePathTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.FilePath")); //$NON-NLS-1$
		mIsEmailTypeReq = (inTSMgr.mEmailTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.Email")); //$NON-NLS-1$
		mIsNumberTypeReq = (inTSMgr.mNumberTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.Number")); //$NON-NLS-1$
		mIsURLTypeReq = (inTSMgr.mURLTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.URL")); //$NON-NLS-1$
		mIsDateTypeReq = (inTSMgr.mDateTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.Date")); //$NON-NLS-1$
		mIsTimeTypeReq = (inTSMgr.mTimeTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.Time")); //$NON-NLS-1$
		mIsTelTypeReq = (inTSMgr.mTelTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.Tel")); //$NON-NLS-1$
		mIsCurrencyTypeReq = (inTSMgr.mCurrencyTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.Currency")); //$NON-NLS-1$
		mIsAcronymTypeReq = (inTSMgr.mAcronymTypeCode != 0
						&& rsltSpec_containsType("com.ibm.dlt.uimatypes.Acronym")); //$NON-NLS-1$

		// These two are true whenever the type system defines the feature, whatever the
		// specification contains.
		mIsPosAtLemmaReq = (inTSMgr.mPosFeatCode != 0);
		mIsDecompositionFeatReq =  (inTSMgr.mDecompFeatCode != 0);
	} // end readSpec

	// Process includeType/includeFeature rules for us.

	protected final boolean rsltSpec_containsType(String inAnnotationType)
	{
		// A type listed in the specification only for the bare language still matches a document
		// whose language carries a territory, because the second lookup uses the territory-free
		// name.
		return _rsltSpec.containsType(inAnnotationType, mISOLangName)
			|| _rsltSpec.containsType(inAnnotationType, mISOLangNameNoTerritory);
	}

	protected final boolean rsltSpec_containsFeature(String inTypeFeaturePair)
	{
		// Applies the same two-language rule to a feature, which is named as "Type:feature".
		return _rsltSpec.containsFeature(inTypeFeaturePair, mISOLangName) 
			|| _rsltSpec.containsFeature(inTypeFeaturePair, mISOLangNameNoTerritory);
	}


} // end ResultSpec
