package com.ibm.dltj.nondeterm;

/**
 * Options of one step of the approximate walk: which edit operations are skipped (non-zero means
 * skipped) and the costs of aligning the word walked so far with each prefix of the target.
 */
class AppmWalkerOptions extends WalkerOptions {
    public int skipInsertion;
    public int skipSubstitution;
    public int skipRemoval;
    public int skipTransposition;
    public int skipRules;

    /** row[j]: cheapest cost of turning the first j target characters into the walked word */
    int[] row = new int[0];
    /** the options of the step before (for transpositions and extra suffixes), or null */
    AppmWalkerOptions prev;
    /** the word character of this step */
    char ch;
}
