/*
 * Merges two token streams into one stream ordered by begin offset and can insert synthetic
 * WHITESPACE tokens over uncovered gaps. The constructor primes both sources with next(). After
 * that, next() advances only the source that supplied the previous token and picks whichever
 * source's token begins first. When a gap comes before the chosen token, a shared
 * WhitespaceIterator covering the gap is returned first, and the real token is parked in stack for
 * the following call. All getters delegate to current and are valid only after next() returned
 * true.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;
import java.util.List;

/**
 * TokenIteratorAggregator is a stream processor that
 * processes token streams from two iterators - just like MergeSort
 * works on two sorted arrays.
 */
class TokenIteratorAggregator implements TokenIterator
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp 5724-V36 (c) Copyright Example Corp. 2008, 2010 "+ 
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Index 0 and 1 hold the sources that still have a current token. A slot is set to null once
     * its source is exhausted.
     */
    private TokenIterator iterators[];
    private TokenIterator current;
    
    /**
     * Real token held back while the whitespace token in front of it is returned. The next call
     * returns it without advancing any source.
     */
    private TokenIterator stack;
    private WhitespaceIterator whitespace;
    /**
     * End offset of the last token handed out, starting at 0. Text whose first token begins at
     * offset 5 therefore first yields a whitespace token over [0,5).
     */
    private int previousEnd;
    
    /**
     * WhitespaceIterator creates artificial "space" token 
     * 
     */
    private static class WhitespaceIterator implements TokenIterator{
        private int begin;
        private int end;
        
        /**
         * Only type, begin and end are meaningful here. The other accessors throw, so callers must
         * check getTokenType() for WHITESPACE before asking for original, lemmas or properties.
         */
        public void addLemmas(List<CharSequence> list) {
            throw new UnsupportedOperationException("Not implemented.");
        }
        public CharSequence getOriginal() {
            throw new UnsupportedOperationException("Not implemented.");
        }
        public EnumSet<TokenProperty> getTokenProperties() {
            throw new UnsupportedOperationException("Not implemented.");
        }
        public TokenType getTokenType() {
            return TokenType.WHITESPACE;
        }
        public int getBegin() {
            return begin;
        }
        public int getEnd() {
            return end;
        }
        public boolean next() {
            throw new UnsupportedOperationException("Not implemented.");
        }
        /**
         * One instance is reused for every gap, and its location is set just before it is
         * returned, so the location holds only until the following next().
         */
        public void setLocation(int begin, int end) {
            this.begin = begin;
            this.end = end;
        }
    }

    TokenIteratorAggregator(TokenIterator it1, TokenIterator it2) {
        this(true, it1, it2);
    }
    
    /**
     * A source whose first next() is false is left out, so an empty source makes the aggregator
     * simply pass through the other one.
     */
    TokenIteratorAggregator(boolean needWhitespace, TokenIterator it1, TokenIterator it2) {
        iterators = new TokenIterator[2];
        if(it1.next()){
            iterators[0] = it1;
        }
        if (it2.next()){
            iterators[1] = it2;
        }
        whitespace = needWhitespace ? new WhitespaceIterator() : null;
    }
    
    public boolean next() {
        // previousEnd already equals this token's end, since it was set when the token was parked.
        if (stack != null){
            current = stack;
            stack = null;
            previousEnd = current.getEnd();
            return true;
        }

        
        // Only the source that produced the previous real token is advanced. current cannot be the
        // whitespace token here, because the branch above swapped the parked real token back in.
        if (current != null && !current.next()){
            if(iterators[0] == current){
                iterators[0] = null;
            } else {
                iterators[1] = null;
            }           
        }
        
        if (iterators[0] != null && iterators[1] != null){
            // The lower begin wins. On equal begins the shorter token comes first, and a full tie
            // goes to source 0. Example: [4,6) from source 0 and [4,5) from source 1 give diff -1,
            // so source 1 is taken.
            int diff = iterators[1].getBegin() - iterators[0].getBegin();
            if (diff == 0){
                diff = iterators[1].getEnd() - iterators[0].getEnd();
            }
            current = iterators[(diff >= 0) ? 0 : 1];
        } else if (iterators[0] != null){
            current = iterators[0];
        } else if (iterators[1] != null){
            current = iterators[1];
        } else {
            current = null;
        }
        
        /*
         * Push "space" token if require
         */
        if (current != null){
            // Example: previous end 3 and next token [5,9) return whitespace [3,5) now and [5,9)
            // on the next call, with previousEnd already set to 9. Touching or overlapping tokens
            // get no whitespace token.
            if (whitespace != null && previousEnd < current.getBegin()){
                whitespace.setLocation(previousEnd, current.getBegin());
                previousEnd = current.getEnd();
                stack = current;
                current = whitespace;
            } else {
                previousEnd = current.getEnd();
            }
        }
        
        return (current != null);
    }

    public int getBegin() {
        return current.getBegin();
    }

    public int getEnd() {
        return current.getEnd();
    }

    public TokenType getTokenType() {
        return current.getTokenType();
    }

    public CharSequence getOriginal() {
        return current.getOriginal();
    }

    public void addLemmas(List<CharSequence> list) {
        current.addLemmas(list);
    }

    public EnumSet<TokenProperty> getTokenProperties() {
        return current.getTokenProperties();
    }
}
