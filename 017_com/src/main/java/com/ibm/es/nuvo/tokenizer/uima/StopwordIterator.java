/*
 * Iterates the stopword annotations in a CAS and remembers the span of the last one reached.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;

public class StopwordIterator extends AbstractCASIterator {
	private static final String copyright = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";
	private int stopwordBegin;
	private int stopwordEnd;

	StopwordIterator(CAS cas) {
		super(cas, "uima.tt.StopwordAnnotation");
	}

	@Override
	public int getBegin() {
		return stopwordBegin;
	}

	@Override
	public int getEnd() {
		return stopwordEnd;
	}

	@Override
	public boolean next() {
		// A failed advance leaves the stored span unchanged, so callers must check the return
		// value.
		boolean result = super.next();
		if (result) {
			stopwordBegin = super.getBegin();
			stopwordEnd = super.getEnd();
		}

		return result;
	}
}
