/*
 * Turns the token annotations of a UIMA CAS into TToken objects for a TokenHandler. First, a
 * FieldHandler can receive the document language as a field. Then it walks the tokens while a
 * second iterator follows stopword annotations, moving the stopword iterator forward so that it
 * stays level with the current token. N-gram tokens are passed on as they are. Regular tokens are
 * expanded into the shared tokens list, given stopword, uppercase and wildcard flags, and passed
 * on with the span of the original token.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.handlers.TokenHandler;
import com.ibm.ilel.tokenizer.TokenizerHandler;
import com.ibm.ilel.tokenizer.handlers.FieldHandler;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.uima.cas.CAS;

public class CASRuntimeTokenizer extends AbstractCASTokenizer {
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft 5724-V36 (c) Copyright Examplesoft Inc. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private List<TToken> tokens = new ArrayList<TToken>();
	private final String languageFieldName;

	public CASRuntimeTokenizer() {
		this(null);
	}

	public CASRuntimeTokenizer(String languageFieldName) {
		super();
		this.languageFieldName = languageFieldName;
	}

	protected void extractAnnotations(CAS tcas, TokenizerHandler orgHandler) {
		// The language is added only when a field name was given and the CAS reports a language
		// other than "x-unspecified".
		if (orgHandler instanceof FieldHandler && languageFieldName != null) {
			String language = tcas.getDocumentLanguage();
			if (language != null && !language.equals("x-unspecified")) {
				((FieldHandler) orgHandler).addField(languageFieldName, tcas.getDocumentLanguage());
			}
		}
		// Even when it returns here, the language field may already have been added above.
		if (!(orgHandler instanceof TokenHandler)) {
			return;
		}
		final TokenHandler handler = (TokenHandler) orgHandler;
		final TokenIterator it = getTokenIterator(tcas, true);
		CASIterator itStw = new AbstractCASIterator(tcas,
				"uima.tt.StopwordAnnotation") {
		};
		// If there are no stopword annotations, itStw becomes null and no token counts as a
		// stopword.
		if (!itStw.next()) {
			itStw = null;
		}
		int tokBegin = 0;
		int tokEnd = Integer.MAX_VALUE;
		while (it.next()) {
			tokBegin = it.getBegin();
			tokEnd = it.getEnd();
			// Skips stopword annotations that end before this token begins, so itStw is the first
			// one that can still cover it.
			while (itStw != null && itStw.getEnd() < tokBegin) {
				if (!itStw.next()) {
					itStw = null;
				}
			}
			EnumSet<TokenIterator.TokenProperty> tProps;
			switch (it.getTokenType()) {
			case NGRAM:
				tProps = it.getTokenProperties();
				TToken token = TToken.newToken(it.getOriginal(), TToken.Type.NGRAM);
				if (tProps.contains(TokenIterator.TokenProperty.HAS_WILDCARD)) {
					token.addProperty(TToken.Property.HAS_WILDCARD);
				}
				handler.addToken(token, tokBegin, tokEnd, 0);
				break;
			case REGULAR:
				tProps = it.getTokenProperties();
				// The token is a stopword only if the current stopword span fully covers it:
				// stopword 10..13 covers token 10..13 but not token 12..15.
				boolean isStopword = itStw != null && itStw.getBegin() <= tokBegin
						&& itStw.getEnd() >= tokEnd;
				boolean isAllUpper = tProps.contains(TokenIterator.TokenProperty.ALL_UPPER);
				boolean hasWildcard = tProps.contains(TokenIterator.TokenProperty.HAS_WILDCARD);
				generateRegularTokens(tokens, it);
				// Goes through the list from last to first; every generated token gets the same
				// flags and the original token's begin and end.
				for (int i = tokens.size() - 1; i >= 0; --i) {
					TToken token1 = tokens.get(i);
					if (isStopword) {
						token1.addProperty(TToken.Property.STOPWORD);
					}
					if (isAllUpper) {
						token1.addProperty(TToken.Property.ALL_UPPER);
					}
					if (hasWildcard) {
						token1.addProperty(TToken.Property.HAS_WILDCARD);
					}
					handler.addToken(token1, tokBegin, tokEnd, 0);
				}
				break;
			// Token types other than NGRAM and REGULAR produce no output.
			default:
				break;
			}
		}
	}

}
