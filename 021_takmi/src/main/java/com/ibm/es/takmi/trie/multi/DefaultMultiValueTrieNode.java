/*
 * Node with no byte, no children, no sibling and no value; `MultiValueTrie` returns it as the root
 * of a trie with no keys, so a traversal stops at once.
 */
package com.ibm.es.takmi.trie.multi;

import java.util.List;

public class DefaultMultiValueTrieNode implements MultiValueTrieNode {

	@Override
	public int getAlphabet() {
		return 0;
	}

	@Override
	public MultiValueTrieNode getFirstChild() {
		return null;
	}

	@Override
	public MultiValueTrieNode getSibling() {
		return null;
	}

	@Override
	public int[] getValue() {
		return null;
	}

	@Override
	public List<MultiValueTrieNode> getChildNodes() {
		return null;
	}

	@Override
	public int countChild() {
		return 0;
	}
}
