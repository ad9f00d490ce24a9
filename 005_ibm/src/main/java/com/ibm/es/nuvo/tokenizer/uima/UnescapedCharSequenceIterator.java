/*
 * Wraps a token stream and splits certain HAS_WILDCARD tokens into one-character tokens, namely
 * those whose characters are partly escaped according to the UnescapedCharSequence. Each resulting
 * character's wildcard flag then shows whether that character was escaped. A flagged token whose
 * characters are all escaped loses the flag and is passed on whole, and every other token passes
 * through unchanged. start is -1 while the wrapped token is exposed and holds the current
 * character's offset while splitting. Token offsets are used directly as indexes into the
 * unescaped sequence.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;
import java.util.List;

import org.apache.lucene.queryParser.core.util.UnescapedCharSequence;

public class UnescapedCharSequenceIterator implements TokenIterator
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp 5724-V36 (c) Copyright Example Corp. 2008, 2010 "+ 
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private TokenIterator it;
    private UnescapedCharSequence unescaped;
    private int start;
    private int end;
    private EnumSet<TokenProperty> tokenProperties;

    UnescapedCharSequenceIterator(TokenIterator it, UnescapedCharSequence unescaped) {
        this.it = it;
        this.unescaped = unescaped;
        start = -1;
    }
    
    public void addLemmas(List<CharSequence> list) {
        it.addLemmas(list);
    }

    public CharSequence getOriginal() {
        return (start < 0) ?
            it.getOriginal() : 
            unescaped.subSequence(start, start+1);
    }

    public EnumSet<TokenProperty> getTokenProperties() {
        if (start < 0){
            return tokenProperties;
        }
        
        // The flag is recomputed for each character by changing, in place, the set stored from the
        // wrapped token's getTokenProperties().
        if (unescaped.wasEscaped(start)){
            tokenProperties.remove(TokenProperty.HAS_WILDCARD);
        } else {
            tokenProperties.add(TokenProperty.HAS_WILDCARD);
        }
        return tokenProperties;
    }

    public TokenType getTokenType() {
        return it.getTokenType();
    }
    
    public int getBegin() {
        return (start < 0) ? 
            it.getBegin() : start;
    }

    public int getEnd() {
        return (start < 0) ?
            it.getEnd() : (start+1);
    }

    public boolean next() {
        // Example: a split token over [3,6) yields characters 3, 4 and 5. When start reaches 6 it
        // is reset to -1 and the wrapped iterator is advanced.
        if (start >= 0){
            start++;
            if (start < end){
                return true;
            }
            start = -1;
        }
        boolean ret = it.next();
        if (ret){
            // If there is a wildcard token, then we split it into many finer-grain tokens
            tokenProperties = it.getTokenProperties();
            if (it.getTokenProperties().contains(TokenProperty.HAS_WILDCARD)){
                boolean allUnescaped = true;
                boolean allEscaped = true;
                for(int i = it.getBegin(); i < it.getEnd(); i++){
                    if (unescaped.wasEscaped(i)){
                        allUnescaped = false;
                    } else {
                        allEscaped = false;
                    }
                }
                if (allEscaped){
                    tokenProperties.remove(TokenProperty.HAS_WILDCARD);
                } else if (!allUnescaped) {
                    // start is set only for mixed tokens, so this call already exposes the first
                    // character, while tokens that are passed through keep start at -1.
                    start = it.getBegin();
                    end = it.getEnd();
                }
            }
        }
        return ret;
    }
}
