/*
 * Sets up the inherited matcher with fixed per-operation increments, each shifted left by
 * scaleFactor, and with a tolerance of 2 when n is above 5, else 1. When rDict is set, subInc and
 * whtInc get larger values and substitution is marked skipped.
 */
package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBufferPool;

/**
 * QueryExpander extends ApproximateMatcher and is meant to be used for
 * query expansion.
 */
class QueryExpander extends ApproximateMatcher {
    static String getCopyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }
    
    public QueryExpander(CharacterBufferPool characterBufferPool,
            Pool wordSetPool, Pool optionsPool) {
            super(characterBufferPool, wordSetPool, optionsPool);
	}

    /**
     * For example, n = 6 gives 2, while n = 5 gives 1.
     */
    public int getTolerance(int n) {
	if (n > 5)
	    return 2;
	else
	    return 1;
    }

    public void assignIncrements() {

	// Shifting by scaleFactor (7) multiplies by 128, so 35 becomes 4480 and 10 becomes 1280.
	rulInc = 35 << scaleFactor;
	ext1Inc = 10 << scaleFactor;
	ext2Inc = 10 << scaleFactor;
	deltaCost = 0;
	// scale is static, so this assignment applies to every walker instance.
	scale = 1 << scaleFactor;

	// With rDict set, subInc rises to 65 and whtInc to 75 units, which is 8320 and 9600 after the
	// shift.
	if (rDict != null) {
	    remInc = 35 << scaleFactor;
	    subInc = 65 << scaleFactor;
	    trnInc = 35 << scaleFactor;
	    insInc = 35 << scaleFactor;
	    whtInc = 75 << scaleFactor;
	} else {
	    whtInc = 35 << scaleFactor;
	    insInc = 35 << scaleFactor;
	    trnInc = 35 << scaleFactor;
	    subInc = 35 << scaleFactor;
	    remInc = 35 << scaleFactor;
	}
    }

    /**
     * This method sets the allowable operations; substitution is skipped
     * when a rule dictionary is present.
     */
     
    public void assignOperations(AppmWalkerOptions cOptions) {
	if (rDict != null) {
	    cOptions.skipInsertion = 0;
	    cOptions.skipSubstitution = 1;
	} else {

	    cOptions.skipInsertion = 0;
	    cOptions.skipSubstitution = 0;
	}
    }

}
