package com.ibm.dltj.tagger.interpreter;

/**
 * Token interpreter.
 * 
 * @param <T>
 *            the type parameter.
 */
public interface TokenInterpreter<T> {

    /**
     * Copyright string constant.
     */
    final static String COPYRIGHT =  "\n\n(C) Copyright Sample Vendor " +
        "2003, 2009.\n\n";
    
    /**
     * Returns a tag based on part of speech.
     * 
     * @param buffer
     *            the buffer.
     * @param start
     *            token start position.
     * @param end
     *            token end position.
     * @return the tag.
     */
    T toTag(CharSequence buffer, int start, int end);
    
    /**
     * Returns a tag based on part of speech.
     * 
     * @param buffer
     *            the buffer.
     * @param start
     *            token start position.
     * @param end
     *            token end position.
     * @param pos
     *            the part of speech.
     * @param feature
     *            the feature.
     * @param grammar
     *            the grammar.
     * @param grammarSize
     *            the grammar size.
     * @param compound
     *            true if compound.
     * @return the tag.
     */
    T toTag(CharSequence buffer, int start, int end,
                int pos, int feature, int[] grammar, int grammarSize,
                boolean compound);
}
