package com.ibm.dltj.gloss;

import com.ibm.dltj.Gloss;

/**
 * The JKOM data of a word: a collection of glosses (such as its phonetic spelling).
 */
public class JkomCollectionGloss extends MidGloss {

	public JkomCollectionGloss() {
	}

	public JkomCollectionGloss(Gloss[] elements) {
		super(elements);
	}

	public int getType() {
		return 4;
	}
}
