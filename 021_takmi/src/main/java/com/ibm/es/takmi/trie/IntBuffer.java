/*
 * Declares indexed int storage with get, set, size and close.
 */
package com.ibm.es.takmi.trie;

/**
 * int型のバッファ
 */
public interface IntBuffer {
    public int get(int i);
    public void set(int i, int k);
    public int size();
    public void close();
}
