package com.ibm.dltj;

import com.ibm.dltj.data.BreakIteratorManager;
import com.ibm.dltj.gloss.TokenClassGloss;

import java.text.CharacterIterator;
import java.util.ArrayList;

/**
 * A SimpleWordTokenizer finds "simple words" in a CharacterIterator text.
 */
public class SimpleWordTokenizer {
    /**
     * @return the copyright information for this class.
     */
    static String getCopyright()
    {
        return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n";
    }

    /**
     * An iterator over a word-boundary dictionary for this simple word tokenizer.
     */
    private final Dictionary rbbiDict;


	/**
	 * A buffer matching FST states to the characters scanned.
	 */
    private final com.ibm.dltj.fst.MatchBuffer break_matches = new com.ibm.dltj.fst.MatchBuffer();

    /**
     *
     * @throws DLTException if the break iterator cannot be constructed.
     */
	public SimpleWordTokenizer() throws DLTException {
		super();
		// Passes null where the other constructor passes a locale string.
		rbbiDict = BreakIteratorManager.constructBreakIterator(null);
	}

	/**
	 *
	 * @param locale the desired language
	 * @throws DLTException if the break iterator cannot be constructed.
	 */
	public SimpleWordTokenizer(String locale) throws DLTException {
		super();
		rbbiDict = BreakIteratorManager.constructBreakIterator(locale);
	}

	/**
	 * begin and end are CharacterIterator indices; end is where the break evaluation left the
	 * iterator.
	 */
	public static class Token {
		final private int begin;
		final public int getBegin() { return begin; }
		final private int end;
		final public int getEnd() { return end; }

		public Token(int begin, int end) {
			this.begin = begin;
			this.end = end;
		}
	}

	/**
	 * A Token with an extra parameter, "typeGloss", which is
	 * perhaps best thought of as a "code", since it indicates what kind
	 * of token was found.
	 */
	public static class TokenWithType extends Token {
		final private TokenClassGloss typeGloss;
		final public TokenClassGloss getTypeGloss() { return typeGloss; }
		public TokenWithType(int begin, int end, TokenClassGloss typeGloss) {
			super(begin, end);
			this.typeGloss = typeGloss;
		}
	}

	/**
	 * Find the "words" in a text.
	 * @param text a text as a CharacterIterator
	 * @return a list of Tokens.
	 * @throws DLTException from the underlying word-break evaluation.
	 */
	public ArrayList<Token> tokenize(CharacterIterator text) throws DLTException
	{
		ArrayList<Token> out = new ArrayList<Token>();
        // The loop ends only because each evaluateBreakRules call moves the iterator forward; a
        // call that leaves the index unchanged would repeat forever.
        while (text.getIndex() < text.getEndIndex()) {
        	int start = text.getIndex();
        	TokenClassGloss pr =
        		UniMorphoSyntax.evaluateBreakRules(text, break_matches, rbbiDict);
            // Only segments whose gloss passes is(452) become tokens; all other segments are
            // skipped but still consumed.
            if (pr.is(452)) {
            	out.add(new Token(start, text.getIndex()));
            }
    	}
		return out;
	}

	/**
	 * Find the "words" in a text.
	 * @param text a text as a CharacterIterator
	 * @return a list of TokenWithType
	 * @throws DLTException from the underlying word-break evaluation.
	 */
	public ArrayList<TokenWithType> tokenizeWithType(CharacterIterator text) throws DLTException
	{
		ArrayList<TokenWithType> out = new ArrayList<TokenWithType>();
        while (text.getIndex() < text.getEndIndex()) {
        	int start = text.getIndex();
        	TokenClassGloss pr =
        		UniMorphoSyntax.evaluateBreakRules(text, break_matches, rbbiDict);
            // Same scan as tokenize, but the gloss that classified the segment is kept with the
            // token.
            if (pr.is(452))
            	out.add(new TokenWithType(start, text.getIndex(), pr));
    	}
		return out;
	}
}
