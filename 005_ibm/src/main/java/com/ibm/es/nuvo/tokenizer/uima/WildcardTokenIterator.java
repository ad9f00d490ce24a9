/*
 * Groups consecutive tokens of a wrapped stream that touch with no gap. A group ends at a gap or
 * at punctuation without HAS_WILDCARD. When any token in a group has HAS_WILDCARD, the group is
 * replaced by one REGULAR token whose original joins the members' originals. Groups are collected
 * in a TokenGroup buffer, which next() drains one entry at a time before refilling. The token that
 * reveals a boundary has already been read, so it is kept in the last* fields and becomes the
 * first entry of the following group.
 */
package com.ibm.es.nuvo.tokenizer.uima;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Token iterator which merges adjacent tokens, up to a gap or a punctuation
 * token, into a single token when any of them contains a wildcard.
 */
public class WildcardTokenIterator implements TokenIterator
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp 5724-V36 (c) Copyright Example Corp. 2008, 2010 "+ 
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private TokenIterator iterator;
    /**
     * Holds the group being returned. It is refilled only after all of its entries have been read.
     */
    private TokenGroup buffer;
    /**
     * Non-null while a token read past a boundary waits to start the next group.
     */
    private CharSequence lastOriginal;
    private int previousEnd;
    /**
     * Set once the wrapped iterator runs out without hitting a boundary, so later calls only drain
     * the buffer.
     */
    private boolean eoi;
    
    private List<CharSequence> lastLemmas;
    private TokenType lastType;
    private EnumSet<TokenProperty> lastProps;
    private int lastBegin;
    private int lastEnd;
    
    /**
     * Parallel arrays of token attributes, written at wPos and read at rPos. rPos is -1 before the
     * first read, so size() counts the entries not yet read.
     */
    private static class TokenGroup implements TokenIterator{
        private int rPos;
        private int wPos;
    
        private CharSequence[] originalList;
        private List<CharSequence>[] lemmaList;
        private TokenType[] typeList;
        private EnumSet<TokenProperty>[] propList;
        private int[] beginList;
        private int[] endList;

        private void reset(){
            rPos = -1;
            wPos = 0;
        }
        
        private TokenGroup(int capacity)
        {
            super();
            originalList = new CharSequence[capacity];
            lemmaList = new List[capacity];
            typeList = new TokenType[capacity];
            propList = new EnumSet[capacity];
            beginList = new int[capacity];
            endList = new int[capacity];
            reset();
        }
        
        private void ensureCapacity(int min){
            // Grows to twice the current length, or to min if that is larger. With the default
            // capacity 4, the fifth append grows the arrays to 8. Only the first wPos entries are
            // copied.
            if (min > originalList.length){
                int twice = originalList.length * 2;
                twice = (min > twice) ? min : twice;
            
                CharSequence[] tempO = new CharSequence[twice];
                List<CharSequence>[] tempL = new List[twice];
                TokenType[] tempT = new TokenType[twice];
                EnumSet<TokenProperty>[] tempP = new EnumSet[twice];
                int[] tempB = new int[twice];
                int[] tempE = new int[twice];
                
                System.arraycopy(originalList, 0, tempO, 0, wPos);
                System.arraycopy(lemmaList, 0, tempL, 0, wPos);
                System.arraycopy(typeList, 0, tempT, 0, wPos);
                System.arraycopy(propList, 0, tempP, 0, wPos);
                System.arraycopy(beginList, 0, tempB, 0, wPos);
                System.arraycopy(endList, 0, tempE, 0, wPos);
            
                originalList = tempO;
                lemmaList = tempL;
                typeList = tempT;
                propList = tempP;
                beginList = tempB;
                endList = tempE;
            }
        }
        
        private void append(CharSequence o, List<CharSequence> l, TokenType t, EnumSet<TokenProperty> p, int b, int e){
            ensureCapacity(wPos+1);
            originalList[wPos] = o;
            lemmaList[wPos] = l;
            typeList[wPos] = t;
            propList[wPos] = p;
            beginList[wPos] = b;
            endList[wPos] = e;
            wPos++;
        }
        
        private int size(){
            return wPos-rPos-1;
        }

        public void addLemmas(List<CharSequence> list) {
            // Merged wildcard entries are stored with null lemmas, so nothing is added for them.
            if (lemmaList[rPos] != null){
                list.addAll(lemmaList[rPos]);        
            }
        }

        public CharSequence getOriginal() {
            return originalList[rPos];
        }

        public TokenType getTokenType() {
            return typeList[rPos];
        }

        public EnumSet<TokenProperty> getTokenProperties() {
            return propList[rPos];
        }

        public boolean next() {
            if (rPos+1 < wPos){
                rPos++;
                return true;
            }
            return false;
        }
        
        public int getBegin() {
            return beginList[rPos];
        }

        public int getEnd() {
            return endList[rPos];
        }
    }
    
    // Default capacity is 4
    WildcardTokenIterator(TokenIterator it){
        this(it, 4);
    }
    
    WildcardTokenIterator(TokenIterator it, int capacity){
        this.iterator = it;
        // capacity is only the starting size, since the buffer grows as large as a group needs.
        this.buffer = new TokenGroup(capacity);
        lastOriginal = null;
        previousEnd = 0;
        eoi = false;
    }

    public void addLemmas(List<CharSequence> list) {
        buffer.addLemmas(list);
    }

    public CharSequence getOriginal() {
        return buffer.getOriginal();
    }

    public TokenType getTokenType() {
        return buffer.getTokenType();
    }

    public EnumSet<TokenProperty> getTokenProperties() {
        return buffer.getTokenProperties();
    }

    public boolean next() {

        if (buffer.next()){
            return true;
        }
        
        // buffer used up
        buffer.reset();
        
        // no more input
        if (eoi){
            return false;
        }
        
        // Read tokens with wildcard
        boolean hasWildcard = false;
        if (lastOriginal != null){ // Check buffered last element
            hasWildcard |= lastProps.contains(TokenProperty.HAS_WILDCARD);
            buffer.append(lastOriginal, lastLemmas, lastType, lastProps, lastBegin, lastEnd);
            // A carried punctuation token without a wildcard forms a group by itself and is
            // returned at once.
            if (!hasWildcard && lastType == TokenType.PUNCTUATION){ // Stop if it is punctuation
                lastOriginal = null;
                return buffer.next();
            }
        }
        
        // Continue to build current buffer
        boolean hasgap = false;
        while(iterator.next()){
            
            // Read new token attributes
            lastLemmas = new ArrayList<CharSequence>();
            iterator.addLemmas(lastLemmas);
            lastType = iterator.getTokenType();
            lastProps = iterator.getTokenProperties();
            lastBegin = iterator.getBegin();
            lastEnd = iterator.getEnd();

            // has gap judgement
            if (lastOriginal == null){
                // With no carried token, previousEnd starts at this token's begin, so the first
                // token never counts as a gap.
                previousEnd = lastBegin;
            }
            lastOriginal = iterator.getOriginal();
            // Example: tokens [0,2) then [3,5) give gap 1 and end the group, while [0,2) then
            // [2,3) give gap 0 and stay together.
            int gap = lastBegin - previousEnd;
            boolean separate = (lastType == TokenType.PUNCTUATION  
                      && !lastProps.contains(TokenProperty.HAS_WILDCARD));
            
            previousEnd = lastEnd;
            
            // Stop at a boundary; the last token is kept for the next call
            if ((gap > 0 || separate) && buffer.size() > 0){
                // The boundary token stays in the last* fields and lastOriginal stays set, so the
                // next call starts its group with it. A boundary is never taken while the buffer
                // is empty, so each group holds at least one token.
                hasgap = true;
                break;
            }
            
            // Push new token into buffer 
            hasWildcard |= lastProps.contains(TokenProperty.HAS_WILDCARD);
            buffer.append(lastOriginal, lastLemmas, lastType, lastProps, lastBegin, lastEnd);

            // Plain punctuation closes the group after being added. Clearing lastOriginal keeps it
            // from also being carried into the next group.
            if (lastType == TokenType.PUNCTUATION && !lastProps.contains(TokenProperty.HAS_WILDCARD)){
                lastOriginal = null;
                hasgap = true;
                break;
            }
        }
        
        // add wildcard
        if (hasWildcard){
            // Merge elements in buffer into a single string
            StringBuilder orig = new StringBuilder();
            // Example: touching tokens "ab" [0,2), "*" [2,3) with HAS_WILDCARD and "cd" [3,5)
            // become one token "ab*cd" over [0,5).
            int begin = -1;
            int end = -1;
            while(buffer.next()){
                if (begin < 0){
                    begin = buffer.getBegin();
                }
                end = buffer.getEnd();
                orig.append(buffer.getOriginal());
            }
            buffer.reset();
            // The merged entry replaces the whole group. Its properties are a new set holding only
            // HAS_WILDCARD, whatever flags the members had.
            buffer.append(orig, null, TokenType.REGULAR, EnumSet.of(TokenProperty.HAS_WILDCARD), begin, end);
        }
        
        // record eoi flag and return token
        eoi = !hasgap;
        // After a group closed by trailing punctuation, hasgap keeps eoi false. The next call then
        // finds the wrapped iterator empty, sets eoi and returns false.
        return buffer.next();
    }

    public int getBegin() {
        return buffer.getBegin();
    }

    public int getEnd() {
        return buffer.getEnd();
    }
}
