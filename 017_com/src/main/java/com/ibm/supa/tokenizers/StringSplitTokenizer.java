/*
 * Splits each token's text at the earliest occurrence of any configured delimiter string, keeping
 * the original token type on every piece. After each split it can also emit the delimiter itself
 * and a sentence-break token.
 */
package com.ibm.supa.tokenizers;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TToken.Type;

import java.util.List;
import java.util.Set;

public class StringSplitTokenizer extends ChainedDelegateTokenizer {

    private Set<String> delims;
    private boolean returnsDelims = false;
    private boolean insertSentenceBreaks = false;
    
    public void setDelims(Set<String> delims) {
        this.delims = delims;
    }
 
    public void setReturnsDelims(boolean returnsDelims) {
        this.returnsDelims = returnsDelims;
    }
    
    public void setInsertSentenceBreaks(boolean insertSentenceBreaks) {
        this.insertSentenceBreaks = insertSentenceBreaks;
    }
    
    @Override
    protected void tokenize(TokenizationParams params, TToken token,
            List<TToken> accumulator) {
        Type type = token.getType();
        String tokenText = token.toString();
        int begin = 0;
        // Each step finds the nearest delimiter at or after begin and emits the text before it.
        while (begin < tokenText.length()) {
            String firstDelim = null;
            int firstIndex = tokenText.length();
            for (String delim : delims) {
                int index = tokenText.indexOf(delim, begin);
                if (index >= 0) {
                    //on a tie, the delimiter that came first in iteration order is kept
                    if (index < firstIndex) {
                        firstIndex = index;
                        firstDelim = delim;
                    }
                }         
            }
            // Pieces can be empty: "a,,b" with delimiter "," gives "a", "", "b", while "a," gives
            // only "a" because begin then equals the length and the loop ends.
            accumulator.add(TToken.newToken(token.subSequence(begin, firstIndex), type));
            begin = firstIndex;
            if (firstDelim != null) {
                if (returnsDelims) {
                    accumulator.add(TToken.newToken(firstDelim, type));
                }
                if (insertSentenceBreaks) {
                    accumulator.add(TToken.newSentenceBreak());
                }
                // Skips past the delimiter; when none was found begin is already at the end of the
                // text, which ends the loop.
                begin += firstDelim.length(); 
            }
        }
    }
    
    
}
