/*
 * Reads tokens of one annotation type from a CAS through low-level feature codes. It reports each
 * token's covered text, maps its integer type feature to punctuation or regular, and collects
 * lemma strings. Feature codes are resolved once in the constructor. Lemma reading goes to one of
 * two nested extractors, chosen by the allLemmas flag; both read the enclosing iterator's current
 * token address and key feature code. addLemmas then filters the collected lemmas against the
 * token's own text.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.TypeSystemConstants;

import java.util.List;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.impl.LowLevelCAS;

class LinguisticTokenIterator extends AbstractTokenIterator implements
		TokenIterator {

	interface LemmaExtractor {
		void addLemmas(List<CharSequence> lemmas);
	}

	/**
	 * Reads the single lemma that the token's lemma feature references and appends that lemma's
	 * key string.
	 */
	class SingleLemmaExtractor implements LemmaExtractor {
		protected LowLevelCAS llc;
		private int lemmaAtTokenFeatureCode;

		SingleLemmaExtractor(CAS cas) {
			llc = cas.getLowLevelCAS();

			Feature lemmaAtTokenFeature = cas.getTypeSystem().getFeatureByFullName("uima.tt.TokenAnnotation:lemma");
			lemmaAtTokenFeatureCode = llc.ll_getTypeSystem().ll_getCodeForFeature(lemmaAtTokenFeature);
		}

		public void addLemmas(List<CharSequence> lemmas) {
			int lemmaRef = llc.ll_getRefValue(getAddress(), lemmaAtTokenFeatureCode);
			// A zero reference means the token has no lemma, so nothing is added.
			if (lemmaRef==0)
				return;
			
			lemmas.add(llc.ll_getStringValue(lemmaRef,lemmaKeyFeatureCode));
		}
	}

	/**
	 * Walks the token's lemmaEntries list and appends each entry key not already present; a token
	 * without that list falls back to the single-lemma path.
	 */
	class AllLemmasExtractor extends SingleLemmaExtractor implements LemmaExtractor {
		private int nonEmptyListTypeCode;
		private int lemmaListHeadFeatureCode;
		private int lemmaListTailFeatureCode;

		AllLemmasExtractor(CAS cas) {
			super(cas);
			Feature lemmaListHeadFeature = cas.getTypeSystem().getFeatureByFullName("uima.cas.NonEmptyFSList:head");
			Feature lemmaListTailFeature = cas.getTypeSystem().getFeatureByFullName("uima.cas.NonEmptyFSList:tail");
			Type nonEmptyListType = cas.getTypeSystem().getType("uima.cas.NonEmptyFSList");

			lemmaListHeadFeatureCode = llc.ll_getTypeSystem().ll_getCodeForFeature(lemmaListHeadFeature);
			lemmaListTailFeatureCode = llc.ll_getTypeSystem().ll_getCodeForFeature(lemmaListTailFeature);
			nonEmptyListTypeCode = llc.ll_getTypeSystem().ll_getCodeForType(nonEmptyListType);
		}

		@Override
		public void addLemmas(List<CharSequence> lemmas) {
			// lemmaEntries is a linked FS list with the lemma entries of the
			// current token.
			int arrayList = llc.ll_getRefValue(getAddress(), lemmaListAtTokenFeatureCode);
			if (arrayList==0) {
				super.addLemmas(lemmas);
				return;
			}
			// The walk ends at the first node whose type is not NonEmptyFSList, which is the end
			// of the list.
			while (llc.ll_getFSRefType(arrayList) == nonEmptyListTypeCode) {
				int head = llc.ll_getRefValue(arrayList, lemmaListHeadFeatureCode);
				if (head != 0) {
					String lemma = llc.ll_getStringValue(head, lemmaKeyFeatureCode);
					boolean addIt = true;
					// The duplicate check also sees lemmas that the caller had already put in the
					// list.
					for (int i = 0; i < lemmas.size(); i++) {
						if (lemmas.get(i).equals(lemma)) {
							addIt = false;
						}
					}
					if (addIt) {
						lemmas.add(lemma);
					}
				}
				arrayList = llc.ll_getRefValue(arrayList, lemmaListTailFeatureCode);
			}
		}
	}

	private static final String COPYRIGHT = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";

	private LowLevelCAS llCas;
	private int lemmaListAtTokenFeatureCode;
	private int lemmaKeyFeatureCode;
	private int tokenTypeFeatureCode;
	private boolean usePuncInsteadOfMath;
	private boolean usePuncInsteadOfCurrency;
	private LemmaExtractor lemmas;

	LinguisticTokenIterator(CAS cas, String typeName, boolean runtime, boolean usePuncInsteadOfMath, boolean usePuncInsteadOfCurrency, boolean allLemmas) {
		super(cas, typeName, runtime);

		this.usePuncInsteadOfMath = usePuncInsteadOfMath;
		this.usePuncInsteadOfCurrency = usePuncInsteadOfCurrency;
		// The extractors read lemmaKeyFeatureCode and lemmaListAtTokenFeatureCode from this object
		// only when addLemmas runs, so assigning those codes after this line is enough.
		lemmas = allLemmas ? new AllLemmasExtractor(cas) : new SingleLemmaExtractor(cas);
		llCas = cas.getLowLevelCAS();
		Feature lemmaListAtTokenFeature = cas.getTypeSystem().getFeatureByFullName("uima.tt.TokenAnnotation:lemmaEntries");
		Feature lemmaKeyFeature = cas.getTypeSystem().getFeatureByFullName("uima.tt.KeyStringEntry:key");

		lemmaListAtTokenFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeature(lemmaListAtTokenFeature);
		lemmaKeyFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeature(lemmaKeyFeature);

		tokenTypeFeatureCode = llCas.ll_getTypeSystem().ll_getCodeForFeatureName("uima.tt.TokenLikeAnnotation:frost_TokenType");
	}

	public CharSequence getOriginal() {
		return super.subSequence();
	}

	public TokenType getTokenType() {
		int typeCode = llCas.ll_getIntValue(getAddress(), tokenTypeFeatureCode);
		// Type code 1 always maps to punctuation. The math and currency symbol codes map to
		// punctuation only when their flags are set; for example, a currency code with
		// usePuncInsteadOfCurrency false stays REGULAR.
		if (1 == typeCode ||
			(usePuncInsteadOfMath && typeCode==TypeSystemConstants.FROST_TOKEN_TYPE_MATH_SYMBOL) ||
			(usePuncInsteadOfCurrency && typeCode==TypeSystemConstants.FROST_TOKEN_TYPE_CURRENCY_SYMBOL)) {
			return TokenType.PUNCTUATION;
		}

		return TokenType.REGULAR;
	}

	/**
	 * Add the lemmas to the lemma List
	 * 
	 * @param lemmaList
	 */
	public void addLemmas(List<CharSequence> lemmaList) {
		int id = llCas.ll_getIntValue(getAddress(), tokenTypeFeatureCode);
		// Tokens with type code 103 get no lemmas at all, not even from the extractor.
		if (id==103)
			return;
		
		lemmas.addLemmas(lemmaList);

		// Type code 0 keeps the extracted lemmas as they are. Any other code filters them, walking
		// backwards so that a removal does not shift indexes still to be visited.
		if (id!=0) {
			// drop lemmas that only differ from the original by case
			for (int i = lemmaList.size()-1; i >= 0; i--) {
				CharSequence lemma = lemmaList.get(i);
				if (lemmaEqualsOriginal(getOriginal(), lemma))
					lemmaList.remove(i);
			}
		}
	}

	/**
	 * Compares by lowercasing each character pair. The lengths must match, then index 0, then
	 * indexes from the last down to 1. For example, "Apple" and "apple" match, while "Apple" and
	 * "apples" fail on length.
	 */
	private static boolean lemmaEqualsOriginal(CharSequence seq, CharSequence lemma) {
		int len = seq.length();
		int llen = lemma.length();	
		if (len != llen)
			return false;
		
		if (Character.toLowerCase(seq.charAt(0)) != Character.toLowerCase(lemma.charAt(0)))
			return false;
			
		for (int i = llen - 1; i > 0; i--)
			if (Character.toLowerCase(seq.charAt(i)) != Character.toLowerCase(lemma.charAt(i)))
				return false;
			
		return true;
	}
}
