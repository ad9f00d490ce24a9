package com.ibm.dltj.parser;

import com.ibm.dltj.Gloss;

/**
 * A parsing stream that also receives multi-word units.
 */
public interface MWUParsingStream extends ParsingStream {

	/** A multi-word unit [begin, end) with its gloss. */
	void createMWU(int priority, int begin, int end, Gloss gloss);
}
