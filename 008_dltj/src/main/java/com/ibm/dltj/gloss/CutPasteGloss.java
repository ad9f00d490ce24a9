package com.ibm.dltj.gloss;

/**
 * The lemma of a word made by cutting characters off its end, pasting a string and converting
 * the case ({@link BasicCutPasteGloss}).
 */
public class CutPasteGloss extends BasicCutPasteGloss {

	public CutPasteGloss() {
	}

	public CutPasteGloss(String paste, int cut, byte conversion, byte options) {
		super(paste, cut, conversion, options);
	}

	public int getType() {
		return 12;
	}
}
