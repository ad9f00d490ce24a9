package com.ibm.es.takmi.succinct.dic;

/**
 * Trie of TAKMI.
 */
public interface CharTrie {

  /**
   * Build index of this trie.
   */
  void buildIndex();

  /**
   * Close this trie.
   */
  void close();
}
