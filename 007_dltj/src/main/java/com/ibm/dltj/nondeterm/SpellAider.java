/*
 * Sets per-operation increments that are not shifted by scaleFactor, with rulInc at 0 and
 * deltaCost at 45. It also sets a tolerance of 2 for n above 5, else 1.
 */
package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBufferPool;

/**
 * SpellAider extends ApproximateMatcher with costs tuned for spelling
 * suggestions.
 */

class SpellAider extends ApproximateMatcher {
    static String getCopyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }
    
    public SpellAider(CharacterBufferPool characterBufferPool,
          Pool wordSetPool, Pool optionsPool) {
	  super(characterBufferPool, wordSetPool, optionsPool);
    }

    public void assignIncrements() {

	// With rDict set, remInc, subInc and whtInc rise above the common value of 35.
	if (rDict != null) {
	    remInc = 40;
	    subInc = 65;
	    trnInc = 35;
	    insInc = 35;
	    whtInc = 75;
	} else {
	    whtInc = 35;
	    insInc = 35;
	    trnInc = 35;
	    subInc = 35;
	    remInc = 35;
	}
	rulInc = 0;
	ext1Inc = 10;
	ext2Inc = 10;
	deltaCost = 45;
    }

    public int getTolerance(int n) {
	if (n > 5)
	    return 2;
	else
	    return 1;
    }


    /**
     * With rDict set, insertion and substitution are both flagged 1; without it, both are cleared
     * to 0.
     */
    public void assignOperations(AppmWalkerOptions cOptions) {
	if (rDict != null) {
	    cOptions.skipInsertion = 1;
	    cOptions.skipSubstitution = 1;
	} else {
	    cOptions.skipInsertion = 0;
	    cOptions.skipSubstitution = 0;
	}
    }
}
