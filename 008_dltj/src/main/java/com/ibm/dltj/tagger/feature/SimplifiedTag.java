package com.ibm.dltj.tagger.feature;

import com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags;

/**
 * The simplified tag set of the European languages, with BOS and EOS for the start and end of a text. Each tag knows the dictionary part of speech (FeatureTags POS_* value) it stands for,
 * 0 for none.
 */
public enum SimplifiedTag implements POSTag {
	UKW(0),
	NN(3),
	NNP(3),
	PRP(1),
	VB(2),
	JJ(4),
	RB(5),
	IN(6),
	UH(7),
	CC(8),
	DT(0),
	QT(0),
	PUNCT(0),
	BOS(0),
	EOS(0);

	private final int pos;

	SimplifiedTag(int pos) {
		this.pos = pos;
	}

	public boolean matches(int posCode) {
		return pos != FeatureTags.POS_UNKNOWN && pos == posCode;
	}
}
