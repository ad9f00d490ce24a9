package com.ibm.dltj.tagger.interpreter;

import com.ibm.dltj.gloss.MidGloss;
import com.ibm.dltj.tagger.feature.Tag;

/**
 * Interface toTag.
 * 
 * @deprecated
 */
@Deprecated
public interface GlossInterpreter {

    
    /**
     * Copyright string constant.
     */
    final static String COPYRIGHT =  "\n\n(C) Copyright Sample Vendor " +
        "2003, 2009.\n\n";
    
    /**
     * toTag a tag.
     * 
     * @param token
     *            the token.
     * @param gloss
     *            the gloss.
     * @return
     *        the tag.
     */
    Tag toTag(String token, MidGloss gloss, boolean compound);

    /**
     * toTag a tag.
     * 
     * @param token
     *            the token.
     * 
     * @param pos
     *            the part of speech.      
     *            
     * @param grammar
     *            the grammar.            
     * @return
     *        the tag.
     */
    Tag toTag(String token, int pos, int[] grammar, boolean compound);

    /**
     * toTag a tag.
     * 
     * @param token
     *            the token.
     * 
     * @param pos
     *            the part of speech.      
     *            
     * @param capitalized
     *            true if the token is capitalized.           
     *            
     * @param grammar
     *            the grammar.            
     * @return
     *        the tag.
     */
    Tag toTag(String token, int pos, boolean capitalized, int[] grammar, int grammarSize, boolean compound);
}
