package com.ibm.dltj.nondeterm;

/**
 * An interface that would allow calls to map word characters to positions
 * and map positions to sentence boundaries.
 * <p>Interface to a class that knows about a tokenized sentence that
 * maps word characters to positions and positions to sentence boundaries
 */
interface PosAnalyzer {
    /**
     * Interface fields are implicitly public, static and final, so this is a constant seen by
     * every implementer.
     */
    static String COPYRIGHT="\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    
    /**
     * A method to determine if it is OK to get and end of word
     * at the current position inside the current word
     * @param currentPos current position
     * @param currentLength current 0... offset in the word
     * @return returns true if it is OK to get the end of word here
     */
    boolean canContinueWithPos(int currentPos, int currentLength, int wordLen);

}
