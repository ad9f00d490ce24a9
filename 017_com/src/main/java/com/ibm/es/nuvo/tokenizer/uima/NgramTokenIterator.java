/*
 * Iterates n-gram token annotations in a CAS, reporting their normalized text when present and
 * classifying each as punctuation or n-gram; these tokens add no lemmas.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.List;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.impl.LowLevelCAS;

class NgramTokenIterator extends AbstractTokenIterator implements TokenIterator {
	private static final String copyright = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";
	private LowLevelCAS llCas;
	private int normalizedCoveredTextFeatureCode;
	private int tokenTypeFeatureCode;

	/**
	 * Both feature codes are resolved once here by full name and reused for every token.
	 */
	NgramTokenIterator(CAS cas, boolean runtime) {
		super(cas, "uima.tt.NgramTokenAnnotation", runtime);

		llCas = cas.getLowLevelCAS();
		normalizedCoveredTextFeatureCode = llCas	.ll_getTypeSystem()
													.ll_getCodeForFeatureName("uima.tt.NgramTokenAnnotation:normalizedCoveredText");

		tokenTypeFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tt.NgramTokenAnnotation:ngram_TokenType");
	}

	
	public void addLemmas(List<CharSequence> lemmas) {
		// n-gram tokens provide no lemmas
	}

	
	public CharSequence getOriginal() {
		CharSequence normalized = llCas.ll_getStringValue(getAddress(), normalizedCoveredTextFeatureCode);
		// A null normalized value falls back to the annotation's covered text.
		if (normalized == null)
			normalized = super.subSequence();

		return normalized;
	}

	
	public TokenType getTokenType() {
		int type = llCas.ll_getIntValue(getAddress(), tokenTypeFeatureCode);
		
		// Type code 1 maps to punctuation and every other code to NGRAM.
		if (1==type)
			return TokenType.PUNCTUATION;
		
		return TokenType.NGRAM;
	}

}
