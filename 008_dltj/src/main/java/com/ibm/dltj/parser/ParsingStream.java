package com.ibm.dltj.parser;

import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.UniLexAnalyzer;

/**
 * Receives the results of the lexical analysis of a text, in text order. Offsets are indices of
 * the text's character iterator.
 */
public interface ParsingStream {

	/** Analysis of a new text starts. */
	void reset(UniLexAnalyzer analyzer);

	/** A dictionary word [begin, end) with its glosses. */
	void createStd(int priority, int begin, int end, GlossCollection gc);

	/** A word not in the dictionaries; wclass is its word break category ({@link RBBICategory}). */
	void createUnknown(int priority, int begin, int end, int wclass);

	/** Punctuation [begin, end). */
	void createPunctuation(int priority, int begin, int end, int flags);

	/** A break before pos: type 1 ends a paragraph (and its sentence), type 2 a sentence. */
	void createBreakpoint(int priority, int pos, int bType);

	/** A compound [begin, end) starts; its parts follow until closeGroup. */
	int startGroup(int begin, int end, int type);

	void closeGroup(int number);

	/** Alternative decompositions of the group follow. */
	void fork();

	/** A further level of decomposition of the part just given. */
	void addToFork();

	void mergeRoutes(int number);

	/** The analysis of the text is complete. */
	void close();
}
