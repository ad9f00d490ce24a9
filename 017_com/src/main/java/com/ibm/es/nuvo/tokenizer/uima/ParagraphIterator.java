/*
 * Steps through the paragraph annotations of a CAS and keeps the bounds of the current paragraph.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import org.apache.uima.cas.CAS;

class ParagraphIterator extends AbstractCASIterator implements CASIterator {
	private static final String copyright = "Confidential source materials (c) Copyright Example Corp. All Rights Reserved.";
	private int paragraphBegin;
	private int paragraphEnd;

	ParagraphIterator(CAS cas) {
		super(cas, "uima.tt.ParagraphAnnotation");
	}

	@Override
	public int getBegin() {
		return paragraphBegin;
	}

	@Override
	public int getEnd() {
		return paragraphEnd;
	}

	@Override
	public boolean next() {
		// Bounds are copied only on success, so after the last paragraph they still hold that
		// paragraph's values.
		boolean result = super.next();
		if (result) {
			paragraphBegin = super.getBegin();
			paragraphEnd = super.getEnd();
		}

		return result;
	}
}
