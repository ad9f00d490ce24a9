/*
 * Reads the UIMA result specification and caches, as boolean flags, which annotation types and
 * features were requested. readResultSpec lets the base class process the spec first, then sets
 * each flag from a type or feature check against the spec. Some flags instead depend on whether
 * the type system defines a feature at all. Other classes in the package read these flags directly
 * to decide what to build; the result handler, for example, reads the token, lemma and MWU flags.
 * Every flag stays false until readResultSpec runs.
 */
package com.ibm.dltj.uima_annotator.lex_analysis;

import com.ibm.dltj.uima_annotator.implBase.ResultSpecMgr_ImplBase;

public class ResultSpecMgr extends ResultSpecMgr_ImplBase {

	protected boolean mIsParagraphReq;
	protected boolean mIsParagraphNbrReq;
	protected boolean mIsSentenceReq;
	protected boolean mIsSentenceNbrReq;

	public boolean mIsTokenReq;	
	protected boolean mIsMWURequired;
	public boolean mIsLemmaReq;
	protected boolean mIsLemmaAtTokenReq;
	protected boolean mIsLemmaEntriesAtTokenReq;
	public boolean mIsPosTagReq;
	protected boolean mIsDictionaryMatchReq;
	
	protected boolean mIsTokenNbrReq;
	protected boolean mIsTokenPropsReq;
	protected boolean mIsFrostTokentypeReq;

  protected boolean mIsSynonymsReq;
	
	protected boolean mIsLemmaStopwordReq; 
	protected boolean mIsFrostConstraintsReq; 
	protected boolean mIsFrostMorphbitmaksReq; 
	protected boolean mIsFrostExtendedPosReq; 
	protected boolean mIsFrostJPStartReq; 
	protected boolean mIsFrostJKomReq; 

  public boolean mIsCompPartReq;
	public boolean mIsDecompostionReq; // Decomp_Analysis or CompPart annotations requested

  protected boolean mIsPosAtLemmaReq;

  protected boolean mIsDecompositionFeatReq;

	
	public static String getCopyright() {
		return "\n\n"
				+ "(C) Copyright IBM Corp. 2003, 2009.\n"
				+ "\n";

	}
	
	/**
	 * read the resultSpecification; analyze it for which fields are
	 * requested or not
	 */
	@Override
	public void readResultSpec() {
		super.readResultSpec();
		
		// the base implementation takes care of established cases;
		// we need to differentiate with subcases of requesting these entities or
		// subsets of their features...
	
		mIsParagraphReq = rsltSpec_containsType("uima.tt.ParagraphAnnotation");
		mIsParagraphNbrReq = isFeatureRequired("uima.tt.ParagraphAnnotation:paragraphNumber");

		mIsSentenceReq = rsltSpec_containsType("uima.tt.SentenceAnnotation");
		mIsSentenceNbrReq = isFeatureRequired("uima.tt.SentenceAnnotation:sentenceNumber");
		
		// When this is false, the result handler adds no tokens outside compounds, and createStd
		// returns before any gloss is processed.
		mIsTokenReq = rsltSpec_containsType("uima.tt.TokenAnnotation");
		mIsMWURequired = isTypeRequired("com.ibm.dlt.uimatypes.MWU");

		// lemmas are requested either as the token's lemma feature or as lemma entries,
		// the latter only if the type system defines the lemmaEntries feature
		mIsLemmaAtTokenReq = rsltSpec_containsFeature("uima.tt.TokenAnnotation:lemma");
		// For example, a spec that lists uima.tt.Lemma still yields false here if the type system
		// has no lemmaEntries feature, because its code is then not above zero.
		mIsLemmaEntriesAtTokenReq = ( ll_typeSystem.ll_getCodeForFeatureName("uima.tt.TokenAnnotation:lemmaEntries") > 0)
				&& (rsltSpec_containsFeature("uima.tt.TokenAnnotation:lemmaEntries")
						|| rsltSpec_containsType("uima.tt.Lemma")); 
				
				// Either form of lemma request is enough; the result handler checks this combined
				// flag before running variant and normalization lookups for unknown tokens.
				mIsLemmaReq = (mIsLemmaAtTokenReq || mIsLemmaEntriesAtTokenReq);
		
		mIsPosTagReq = isFeatureRequired("uima.tt.TokenAnnotation:posTag"); 

		// This local only feeds the combined flag, so a spec naming just CompPartAnnotation still
		// sets mIsDecompostionReq to true.
		boolean mDecompAnalysisReq = rsltSpec_containsType("com.ibm.dlt.uimatypes.Decomp_Analysis");
		mIsCompPartReq = rsltSpec_containsType("uima.tt.CompPartAnnotation"); 
		mIsDecompostionReq = mDecompAnalysisReq || mIsCompPartReq;
				 
		mIsDictionaryMatchReq = isFeatureRequired("uima.tt.TokenAnnotation:dictionaryMatch"); 
		mIsTokenNbrReq = isFeatureRequired("uima.tt.TokenAnnotation:tokenNumber");
		mIsTokenPropsReq = isFeatureRequired("uima.tt.TokenAnnotation:tokenProperties");
		mIsFrostTokentypeReq = isFeatureRequired("uima.tt.TokenAnnotation:frost_TokenType"); 

    mIsSynonymsReq = isTypeRequired("uima.tt.Synonym");
		
		mIsLemmaStopwordReq = isFeatureRequired("uima.tt.Lemma:isStopword"); 
		mIsFrostConstraintsReq = isFeatureRequired("uima.tt.Lemma:frost_Constraints"); 
		mIsFrostMorphbitmaksReq = isFeatureRequired("uima.tt.Lemma:frost_MorphBitMasks"); 
		mIsFrostExtendedPosReq = isFeatureRequired("uima.tt.Lemma:frost_ExtendedPOS"); 
		mIsFrostJPStartReq = isFeatureRequired("uima.tt.Lemma:frost_JPStart"); 
		mIsFrostJKomReq = isFeatureRequired("uima.tt.Lemma:frost_JKom"); 
		
		// This ignores the result spec: it is true whenever the type system defines the feature,
		// and the same holds for the decomposition flag below.
		mIsPosAtLemmaReq = ( ll_typeSystem.ll_getCodeForFeatureName("uima.tt.Lemma:partOfSpeech") > 0);

    mIsDecompositionFeatReq = ( ll_typeSystem.ll_getCodeForFeatureName("uima.tt.TokenAnnotation:decomposition") > 0);

	}

}
