package com.ibm.dltj;

/**
 * One link of the singly linked list that a {@link GlossCollection} is made of.
 */
public class GlossListElement {
	public Gloss gloss;
	public GlossListElement next;

	public GlossListElement(Gloss gloss, GlossListElement next) {
		this.gloss = gloss;
		this.next = next;
	}

	public Gloss getGloss() {
		return gloss;
	}
}
