package com.ibm.es.takmi.trie.multi;

import java.util.List;

/**
 * Interface of a trie node of data structure to realize the string-to-int-array trie. 
 * 
 *
 */
public interface MultiValueTrieNode {
	
	/**
	 * Returns byte value of this node. Value 0 means NUL for string termination.
	 * @return alphabet of the node or zero if not exists
	 */
	int getAlphabet();

	/**
	 * Returns the first child, or null if there is none.
	 */
	MultiValueTrieNode getFirstChild();
	
	/**
	 * Returns next sibling node or null if not exists
	 * @return a sibling node, or null
	 */
	MultiValueTrieNode getSibling();
	
	/**
	 * Returns a value that is assigned to this node
	 * @return a value or null if not exists
	 */
	int[] getValue();

	/**
	 * All children, from getFirstChild and then along getSibling.
	 */
	List<MultiValueTrieNode> getChildNodes();

	/**
	 * Number of child nodes; 0 at the end of a key.
	 */
	int countChild();
	
}
