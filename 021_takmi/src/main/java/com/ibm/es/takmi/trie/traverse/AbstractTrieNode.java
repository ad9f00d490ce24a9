/*
 * Gives subclasses a shared getChildNodes that collects children by calling getFirstChild and then
 * getSibling until null, keeping sibling order.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.trie.TrieNode;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTrieNode implements TrieNode {
	/*
	 * (non-Javadoc)
	 *
	 * @see com.ibm.es.takmi.trie.TrieNode#getChildNodes()
	 */
	public List<TrieNode> getChildNodes() {
		ArrayList<TrieNode> children = new ArrayList<TrieNode>();
		for (TrieNode child = getFirstChild(); child != null; child = child.getSibling()) {
			children.add(child);
		}

		return children;
	}
}
