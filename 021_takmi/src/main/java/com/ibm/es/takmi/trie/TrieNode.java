package com.ibm.es.takmi.trie;

import java.util.List;

/**
 * An interface for trie to showing structure.
 */
public interface TrieNode {
	/**
	 * Same navigation the iterators use by int id, as object links.
	 */
	public int getAlphabet();

	public TrieNode getFirstChild();

	public TrieNode getSibling();

	public int getValue();

	public List<TrieNode> getChildNodes();

	public int countChild();
}
