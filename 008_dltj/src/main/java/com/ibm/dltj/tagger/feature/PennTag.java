package com.ibm.dltj.tagger.feature;

import com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags;

/**
 * The Penn treebank tag set (English), with BOS and EOS for the start and end of a text. Each tag knows the dictionary part of speech (FeatureTags POS_* value) it stands for,
 * 0 for none.
 */
public enum PennTag implements POSTag {
	UNKNOWN(0),
	CC(8),
	CD(0),
	DT(0),
	EX(0),
	FW(0),
	IN(6),
	JJ(4),
	JJR(4),
	JJS(4),
	LS(0),
	MD(2),
	NN(3),
	NNS(3),
	NNP(3),
	NNPS(3),
	PDT(0),
	POS(0),
	PRP(1),
	PRP$(1),
	QT(0),
	RB(5),
	RBR(5),
	RBS(5),
	RP(0),
	SYM(0),
	TO(6),
	UH(7),
	VB(2),
	VBD(2),
	VBG(2),
	VBN(2),
	VBP(2),
	VBZ(2),
	WDT(0),
	WP(1),
	WP$(1),
	WRB(5),
	DOLLAR(0),
	PUNCT(0),
	COMMA(0),
	LPAREN(0),
	RPAREN(0),
	QUOTE(0),
	EOS(0),
	BOS(0);

	private final int pos;

	PennTag(int pos) {
		this.pos = pos;
	}

	public boolean matches(int posCode) {
		return pos != FeatureTags.POS_UNKNOWN && pos == posCode;
	}
}
