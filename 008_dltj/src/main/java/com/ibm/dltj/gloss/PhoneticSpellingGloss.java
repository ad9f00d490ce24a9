/*
 * Stores a word's reading through the shared character-vector read_ and write_ of
 * AbstractCharVectorGloss; it differs from CaseGloss only in its type number, 23.
 */
package com.ibm.dltj.gloss;

/**
 * The phonetic spelling (reading) of a word.
 */
public class PhoneticSpellingGloss extends AbstractCharVectorGloss {

	public PhoneticSpellingGloss() {
	}

	public PhoneticSpellingGloss(String reading) {
		super(reading);
	}

	public int getType() {
		return 23;
	}

	public void read(java.io.DataInputStream in, int gloss_len) throws java.io.IOException {
		read_(in, gloss_len);
	}

	public void write(java.io.DataOutputStream out, GlossMapper gmapper) throws java.io.IOException, com.ibm.dltj.DLTException {
		write_(out, gmapper);
	}
}
