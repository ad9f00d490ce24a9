package com.ibm.dltj.nondeterm;

/**
 * distance counts matched q-grams, so a higher value means a closer word; finalise turns it into a
 * cost.
 */
class QGramOptions extends WalkerOptions {

    /**
     * the number of query q-grams matched along the search trail so far
     */
    int distance;

    static String getCopyright() {
	return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }
    
}
