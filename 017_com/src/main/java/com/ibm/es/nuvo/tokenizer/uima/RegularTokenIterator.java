/*
 * A linguistic token iterator fixed to the uima.tt.TokenAnnotation type, which passes every other
 * setting to its parent unchanged.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;

class RegularTokenIterator extends LinguisticTokenIterator implements TokenIterator {
	private static final String COPYRIGHT = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";

	RegularTokenIterator(CAS cas, boolean runtime, boolean usePuncInsteadOfMath, boolean usePuncInsteadOfCurrency, boolean allLemmas) {
		super(cas, "uima.tt.TokenAnnotation", runtime, usePuncInsteadOfMath, usePuncInsteadOfCurrency, allLemmas);
	}
}
