/*
 * Declares indexed boolean storage with get, set, size and getPopulation.
 */
package com.ibm.es.takmi.trie;

public interface BooleanBuffer {
    public boolean get(int i);
    public void set(int i , boolean b);
    public int size();
    public int getPopulation();
}
