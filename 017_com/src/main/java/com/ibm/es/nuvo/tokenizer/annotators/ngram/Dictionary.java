package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import java.util.EnumSet;

/**
 * A dictionary of terms that the n-gram tokenizer keeps whole: it finds the term that starts at
 * a position of a text.
 */
public interface Dictionary {

	/** what the dictionary says of a term it found */
	enum Flag {
		/** the term is alphabetic: it is kept as one token */
		ALPHA,
		/** the term is split into n-grams */
		NGRAM
	}

	/**
	 * @param in the text
	 * @param pos the position in the text
	 * @param flags cleared, then given the flags of the term found
	 * @return the length of the longest term that starts at the position, or -1 if none does
	 */
	int lookup(char[] in, int pos, EnumSet<Flag> flags);
}
