/*
 * Adapts a Lucene StandardAnalyzer to the Tokenizer interface. Text goes to a TokenHandler as
 * terms and fields go to a FieldHandler. A handler implementing both interfaces receives both.
 * Closing drops the analyzer, and the null analyzer also serves as the closed flag.
 */
package com.ibm.ilel.tokenizer.standard;

import com.ibm.ilel.tokenizer.TToken;
import com.ibm.ilel.tokenizer.Tokenizer;
import com.ibm.ilel.tokenizer.TokenizerException;
import com.ibm.ilel.tokenizer.TokenizerHandler;
import com.ibm.ilel.tokenizer.TokenizerProcessInput;
import com.ibm.ilel.tokenizer.handlers.FieldHandler;
import com.ibm.ilel.tokenizer.handlers.TokenHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.Properties;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.standard.StandardAnalyzer;

public class StandardTokenizer implements Tokenizer {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software " +
            "5724-V36 (c) Copyright Exemplar Software 2008, 2010 " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Exemplar Software.";

    private StandardAnalyzer analyzer = new StandardAnalyzer();
    
    public void close() throws TokenizerException {
        analyzer = null;
    }

    /**
     * Parameters are ignored, and the analyzer needs no setup.
     */
    public void configure(Properties params) throws TokenizerException {
    }

    public boolean isClosed() {
        return this.analyzer == null;
    }

    public void process(TokenizerHandler handler, TokenizerProcessInput input) throws TokenizerException {
        if (handler instanceof TokenHandler) {
            TokenHandler th = (TokenHandler)handler;
            // The field name passed to the analyzer is null.
            TokenStream ts = analyzer.tokenStream(null, new StringReader(input.getText().toString()));
            try {
                int len = 0;
                // The old Lucene next(Token) API reuses the passed token, so each term is copied
                // into a TToken before the next call.
                for (Token termAtt = ts.next(new Token()); termAtt != null; termAtt = ts.next(termAtt)) {
                    TToken token = TToken.newToken(termAtt.termBuffer(), 0, termAtt.termLength(), TToken.TYPE_ORIGINAL);
                    token.setPositionIncrement(1);
                    // Offsets assume terms separated by single spaces, not their real positions;
                    // for example, terms "quick" then "fox" get 0–5 and 6–9.
                    th.addToken(token, len, len + termAtt.termLength(), 0);
                    len += termAtt.termLength() + 1; // +1 for the space.
                }
            } catch (IOException e) {
                throw new TokenizerException("Could not produce tokens.",e);
            }
        }
        if (handler instanceof FieldHandler) {
            FieldHandler fh = (FieldHandler)handler;
            // A null field list means there are no fields to forward.
            if (input.getFields() != null) {
                for (TokenizerProcessInput.Field f : input.getFields()) {
                    fh.addField(f.getName(), f.getValue(), f.getDecimalValue());
                }
            }
        }
    }
}
