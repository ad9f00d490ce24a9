package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.tagger.feature.CompoundTagFactory;
import com.ibm.dltj.tagger.feature.SimplifiedTag;
import com.ibm.dltj.tagger.feature.Tag;
import com.ibm.dltj.token.TokenType;

/**
 * Base of the interpreters of the European languages that use the simplified tag set: a token
 * with no dictionary information is tagged by its characters.
 */
abstract class TokenInterpreterEu extends AbstractTokenInterpreter<Tag> {

	protected final CompoundTagFactory<SimplifiedTag> cFactory = CompoundTagFactory.newInstance(SimplifiedTag.class);

	/** Capitalized words are proper nouns, other words nouns, numbers quantities, the rest unknown. */
	public Tag toTag(CharSequence buffer, int start, int end) {
		TokenType tt = TokenType.valueOf(buffer, start, end);
		if (tt.isSubType(TokenType.Alphabetic))
			return (tt == TokenType.TitlecaseAlphabetic || tt == TokenType.UppercaseAlphabetic) ? SimplifiedTag.NNP
					: SimplifiedTag.NN;
		if (tt == TokenType.Numeric)
			return SimplifiedTag.QT;
		if (tt == TokenType.Punctuation)
			return SimplifiedTag.PUNCT;
		return SimplifiedTag.UKW;
	}
}
