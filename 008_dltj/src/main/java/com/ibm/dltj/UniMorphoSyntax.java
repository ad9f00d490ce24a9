package com.ibm.dltj;

import com.ibm.dltj.fst.MatchBuffer;
import com.ibm.dltj.gloss.TokenClassGloss;

import java.text.CharacterIterator;

/**
 * Classifies text by the break rules of a break rule dictionary (patterns with a
 * {@link TokenClassGloss}).
 */
public class UniMorphoSyntax {

	/** class of text that no break rule matches */
	private static final TokenClassGloss NO_RULE = new TokenClassGloss(0, 0, 0);

	private final Dictionary rules;
	private final MatchBuffer matches = new MatchBuffer();

	public UniMorphoSyntax(Dictionary rules) {
		this.rules = rules;
	}

	/** The class of the rule that makes [begin, end) one token, or null; the text index is kept. */
	public TokenClassGloss evaluateBreakRules(CharacterIterator text, int begin, int end) {
		if (rules == null)
			return null;
		int index = text.getIndex();
		try {
			text.setIndex(begin);
			matches.clear();
			rules.traverse(text, matches);
			for (int i = matches.mpos - 1; i >= 0; i--)
				for (Gloss g : matches.gloss[i])
					if (g instanceof TokenClassGloss && ((TokenClassGloss) g).getMatchEnd(begin, matches.index[i]) == end)
						return (TokenClassGloss) g;
			return null;
		} finally {
			text.setIndex(index);
		}
	}

	/**
	 * Classifies the token at the text's index by the longest rule that matches there and moves
	 * the index to the token's end; text no rule matches is one character of class 0.
	 */
	public static TokenClassGloss evaluateBreakRules(CharacterIterator text, MatchBuffer matches, Dictionary rules)
			throws DLTException {
		int begin = text.getIndex();
		matches.clear();
		if (rules.lookupLongest(text, matches))
			for (Gloss g : matches.gloss[0])
				if (g instanceof TokenClassGloss) {
					TokenClassGloss tc = (TokenClassGloss) g;
					text.setIndex(Math.max(begin + 1, tc.getMatchEnd(begin, matches.index[0])));
					return tc;
				}
		text.setIndex(begin + 1);
		return NO_RULE;
	}
}
