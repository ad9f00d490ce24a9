/*
 * Declares a search over a BlankArray from a start position for given labels, plus statistics
 * printing.
 */
package com.ibm.es.takmi.trie;

import com.ibm.es.takmi.trie.impl.BlankArray;

public interface FindEmpty {
    public int findEmpty(BlankArray blankArray, int from, int[] labels, int offset);
    public void printStatistics();
}
