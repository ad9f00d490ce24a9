package com.ibm.es.takmi.succinct.dic;

/**
 * Marker for a value stored in a trie.
 */
public interface TrieValue {
}
