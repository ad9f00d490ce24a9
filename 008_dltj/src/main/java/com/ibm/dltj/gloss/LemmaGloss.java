package com.ibm.dltj.gloss;

/**
 * A lemma given as a whole string; an empty string means the word is its own lemma.
 */
public class LemmaGloss extends BasicLemmaGloss implements LemmaGenerator.ForLemma {

	public LemmaGloss() {
		super();
	}

	public LemmaGloss(String lemma) {
		super(lemma);
	}

	public int getType() {
		return 31;
	}
}
