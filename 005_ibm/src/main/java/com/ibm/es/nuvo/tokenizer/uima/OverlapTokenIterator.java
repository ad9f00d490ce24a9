package com.ibm.es.nuvo.tokenizer.uima;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

/**
 * OverlapTokenIterator merges overlapping tokens into a single token.
 * The originals of the overlapping tokens are kept as lemmas, and the
 * original of the merged token is the covered span of the text.
 */
public class OverlapTokenIterator implements TokenIterator
{
    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp 5724-V36 (c) Copyright Example Corp. 2008, 2010 "+ 
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private TokenIterator it;
    private String text;
    private int begin;
    private int end;
    private EnumSet<TokenProperty> prop;
    private boolean runtimeMode;
    private LinkedList<CharSequence> lemmas;
    private TokenType type;
    private CharSequence original;
    
    public OverlapTokenIterator(TokenIterator it, boolean runtimeMode, String text){
    	this.it = it;
    	// Advancing once here lets next() read the first token straight away; a null it marks the
    	// input as exhausted.
    	if (!this.it.next()){
    	    this.it = null; // The wrapped iterator has no tokens
    	}
    	this.text = text;
        lemmas = new LinkedList<CharSequence>();
        this.runtimeMode = runtimeMode;
    }

    public void addLemmas(List<CharSequence> list) {
        list.addAll(lemmas);
    }

    public CharSequence getOriginal() {
        return original;
    }
    
    public EnumSet<TokenProperty> getTokenProperties() {
        return prop;
    }
    
    public TokenType getTokenType() {
        return type;
    }
    
    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }

    public boolean next() {
    	if (it == null){    
    	    return false;
    	}
    	begin = it.getBegin();
    	end = it.getEnd();

        CharSequence orig = it.getOriginal();
        if (runtimeMode){
            // Outside runtime mode prop is never assigned, so getTokenProperties() returns null.
            prop = EnumSet.copyOf(it.getTokenProperties());
        }
        lemmas.clear();
        it.addLemmas(lemmas);
        type = it.getTokenType();

        for(;;){
            if (!it.next()){
                it = null;
                break;
            }
            // Only tokens starting before the merged end overlap; the first that does not stays
            // current in it and starts the next call.
            if (end <= it.getBegin()){
                break;
            }
            if (orig != null){
                // The first token's original goes to the front of the lemmas, and only once, when
                // the first overlap is found.
                lemmas.addFirst(orig);
                orig = null; // mean we have already used orig
            }
            lemmas.add(it.getOriginal());
            it.addLemmas(lemmas);
            if (it.getEnd() > end){
                end = it.getEnd();
            }
            if (runtimeMode){
                // These properties are added to this iterator's copy of the first token's set,
                // so the wrapped iterator's set is left unchanged.
                prop.addAll(it.getTokenProperties());
            }
        }

        // Expand original in case of overlapped elements
        if (orig != null){ // We did not find any overlap
            original = orig;
        } else { // Use the merged span of the text
            // Example: tokens [0,3) and [2,5) give begin 0, end 5 and the original text 0..5.
            original = text.subSequence(begin, end);
        }

        return true;
    }
}
