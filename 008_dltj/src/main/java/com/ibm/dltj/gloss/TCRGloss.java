package com.ibm.dltj.gloss;

/**
 * A term that a word converts to (a synonym or replacement) and the cost of the conversion.
 */
public class TCRGloss extends AbstractCharVectorGloss {

	/** the term's characters */
	public char[] charValue = new char[0];

	public TCRGloss() {
	}

	public TCRGloss(String term, int cost) {
		super(term);
		charValue = term.toCharArray();
		rtData = cost;
	}

	public int getCost() {
		return rtData;
	}

	public int getType() {
		return 22;
	}

	public void read(java.io.DataInputStream in, int gloss_len) throws java.io.IOException {
		read_(in, gloss_len);
		charValue = value.toCharArray();
	}

	public void write(java.io.DataOutputStream out, GlossMapper gmapper) throws java.io.IOException, com.ibm.dltj.DLTException {
		write_(out, gmapper);
	}
}
