package com.ibm.dltj;

import java.text.CharacterIterator;

/**
 * The analyzer state of a text in a language written with blanks between words (the European
 * languages), where compounds may be decomposed.
 */
public class UniLexAnalyzerEu extends UniLexAnalyzer {

	UniLexAnalyzerEu(CharacterIterator text, int decompFlags, int caseHandlingMethod, int casePromotion) {
		super(text, decompFlags, caseHandlingMethod, casePromotion);
	}
}
