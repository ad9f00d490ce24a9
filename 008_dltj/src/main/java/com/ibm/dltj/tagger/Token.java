package com.ibm.dltj.tagger;

/**
 * A token is the atom of a Sentence.  Note that this token
 * interface assumes a token has both a token-specific tag
 * and a gloss.
 */
public interface Token<G,T> {

    /** The standard copyright notice */
    public static final String COPYRIGHT =
	"\n\n(C) Copyright Example Corp. 2003, 2009.\n\n";

    /**
     * Returns the text represented by this token.
     * 
     * @return the text represented by this token
     */
    public String getText();
    
    /**
     * Returns the gloss of this token.  The gloss is the text of what the tag
     * represents.
     * 
     * @return the gloss of this token
     */
    public G getGloss();
    
    /**
     * Returns the tag represented by this token.
     * 
     * @return the tag represented by this token
     */
    public T getTag();

}
