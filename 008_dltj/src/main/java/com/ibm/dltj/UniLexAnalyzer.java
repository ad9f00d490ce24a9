package com.ibm.dltj;

import java.text.CharacterIterator;

/**
 * The state of the lexical analysis of one text, handed to the parsing stream on reset: the
 * text, the decomposition flags and the case handling of the session.
 */
public class UniLexAnalyzer {

	/** the text being analyzed */
	public CharacterIterator characterIterator;
	/** decomposition flags of the session (see {@link Session#open(int, int, int)}) */
	public int decompFlags;
	/** the break rules of the session, null when it has none */
	public UniMorphoSyntax morphoSyntax;
	/** how the first word of a sentence is case expanded */
	public int caseExpandFirstWord;

	private int caseHandlingMethod;
	private int casePromotion;

	UniLexAnalyzer(CharacterIterator text, int decompFlags, int caseHandlingMethod, int casePromotion) {
		this.characterIterator = text;
		this.decompFlags = decompFlags;
		this.caseHandlingMethod = caseHandlingMethod;
		this.casePromotion = casePromotion;
	}

	public CharacterIterator getSourceText() {
		return characterIterator;
	}

	/** 1 for strict case matching, 0 for case insensitive matching of words. */
	public int getCaseHandlingMethod() {
		return caseHandlingMethod;
	}

	public int getCasePromotion() {
		return casePromotion;
	}

	/** Appends the characters [start, limit) of source to b. */
	public static void memcpy(StringBuffer b, CharacterIterator source, int start, int limit) {
		for (int i = start; i < limit; i++)
			b.append(source.setIndex(i));
	}
}
