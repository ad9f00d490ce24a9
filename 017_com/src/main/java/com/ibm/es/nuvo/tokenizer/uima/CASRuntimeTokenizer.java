/*
 * Walks the tokens of a UIMA CAS and passes each one, with its begin and end offsets, to a
 * RuntimeResultHandler. A stopword iterator advances alongside the tokens. Regular tokens are
 * expanded by generateRegularTokens into the reused tokens list, and each result gets the
 * stopword, all-upper and wildcard properties of its source. N-gram tokens become a single NGRAM
 * token built from the original text. Token types other than these two produce nothing.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.es.nuvo.tokenizer.RuntimeResultHandler;
import com.ibm.es.nuvo.tokenizer.RuntimeTokenizer;
import com.ibm.es.nuvo.tokenizer.TToken;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.apache.uima.cas.CAS;

/**
 * Tokenize a UIMA CAS for use at runtime.
 *
 */
public class CASRuntimeTokenizer
	extends AbstractCASTokenizer<RuntimeResultHandler> implements RuntimeTokenizer
{
    private static final String copyright =
        "Example Vendor Confidential OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Example Vendor 2006, 2008. " +
        "All Rights Reserved." +
        "The source code for this program is not published or otherwise divested of its trade " +
        "secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * A list kept across tokens and calls, filled by generateRegularTokens; the local variable
     * named tokens hides it, so it is reached through this.tokens.
     */
    private List<TToken> tokens = new ArrayList<TToken>();

    protected void extractAnnotations(CAS cas, RuntimeResultHandler handler) {

        TokenIterator tokens = getTokenIterator(cas, true);

        StopwordIterator stopwords = new StopwordIterator(cas);
        // A null iterator stands for "no more stopwords", which lets later checks skip stopword
        // matching altogether.
        if (!stopwords.next()) {
            stopwords = null;
        }

        while (tokens.next()) {
            int tbegin = tokens.getBegin();
            int tend = tokens.getEnd();

            // Moves the stopword iterator at most one step per token, once the current stopword
            // ends before this token begins; this relies on tokens and stopwords both arriving in
            // ascending offset order.
            if (stopwords != null && stopwords.getEnd() < tbegin) {
                if (!stopwords.next()) {
                    stopwords = null;
                }
            }

            switch (tokens.getTokenType()) {
                case REGULAR: {
                	EnumSet<TokenIterator.TokenProperty> props = tokens.getTokenProperties();
                    // A token counts as a stopword only if the current stopword span covers it
                    // fully, from its begin to its end.
                    boolean stopword =
                        stopwords != null &&
                        stopwords.getBegin() <= tbegin &&
                        stopwords.getEnd() >= tend;
                    boolean all_upper = props.contains(TokenIterator.TokenProperty.ALL_UPPER);
                    boolean wildcard = props.contains(TokenIterator.TokenProperty.HAS_WILDCARD);

		    generateRegularTokens(this.tokens, tokens);
                    // The generated tokens are walked from last to first; every one is reported
                    // with the same source span from tbegin to tend.
                    for (int i = this.tokens.size() - 1; i >= 0; --i) {
                    	TToken token = this.tokens.get(i);
                        if (stopword) {
                            token.addProperty(TToken.Property.STOPWORD);
                        }
                        if (all_upper) {
                            token.addProperty(TToken.Property.ALL_UPPER);
                        }
                        if (wildcard) {
                            token.addProperty(TToken.Property.HAS_WILDCARD);
                        }
                        handler.addToken(token, tbegin, tend);
                    }

                    break;
                }

                case NGRAM: {
                EnumSet<TokenIterator.TokenProperty> props = tokens.getTokenProperties();
                    // Only the wildcard property is carried over; n-gram tokens are never checked
                    // against stopwords or tagged as all-upper.
                    TToken token = TToken.newToken(tokens.getOriginal(), TToken.Type.NGRAM);
                    if (props.contains(TokenIterator.TokenProperty.HAS_WILDCARD)) {
                        token.addProperty(TToken.Property.HAS_WILDCARD);
                    }
                    handler.addToken(token, tbegin, tend);
                    break;
                }
            }
        }
    }
}
