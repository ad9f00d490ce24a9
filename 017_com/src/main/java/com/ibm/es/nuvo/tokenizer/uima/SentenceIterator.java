/*
 * Iterates the sentence annotations of a CAS and caches the begin and end of the current sentence.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;

class SentenceIterator extends AbstractCASIterator implements CASIterator {
	private static final String copyright = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";
	private int sentenceBegin;
	private int sentenceEnd;

	SentenceIterator(CAS cas) {
		super(cas, "uima.tt.SentenceAnnotation");
	}

	@Override
	public int getBegin() {
		return sentenceBegin;
	}

	@Override
	public int getEnd() {
		return sentenceEnd;
	}

	@Override
	public boolean next() {
		// When the parent reports no further sentence, the cached bounds are left as they were.
		boolean result = super.next();
		if (result) {
			sentenceBegin = super.getBegin();
			sentenceEnd = super.getEnd();
		}

		return result;
	}
}
