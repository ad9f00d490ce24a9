/*
 * Indexed collection of byte strings: fetch by id, entry length, count and memory usage.
 */
package com.ibm.es.takmi.trie.compress;

public interface ByteStringArray {
    int length(int id);
    byte[] get(int id);
    int size();
    int getMemoryUsage();
}
