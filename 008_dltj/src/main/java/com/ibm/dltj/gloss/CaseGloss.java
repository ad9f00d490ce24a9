package com.ibm.dltj.gloss;

/**
 * The spelling of a word as it must be written (its letter case), for example of a word added
 * by a user.
 */
public class CaseGloss extends AbstractCharVectorGloss {

	public CaseGloss() {
	}

	public CaseGloss(String word) {
		super(word);
	}

	public int getType() {
		return 28;
	}

	public void read(java.io.DataInputStream in, int gloss_len) throws java.io.IOException {
		read_(in, gloss_len);
	}

	public void write(java.io.DataOutputStream out, GlossMapper gmapper) throws java.io.IOException, com.ibm.dltj.DLTException {
		write_(out, gmapper);
	}
}
