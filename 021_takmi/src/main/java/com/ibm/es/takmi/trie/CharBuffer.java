/*
 * Declares indexed char storage with get, set, size, close and a comparison against a key from a
 * start index.
 */
package com.ibm.es.takmi.trie;

public interface CharBuffer {
    public char get(int index);
    public void set(int index, char value);
    public int size();
    public void close();
    public boolean equalToBytes(int index, char[] key, int start);
}
