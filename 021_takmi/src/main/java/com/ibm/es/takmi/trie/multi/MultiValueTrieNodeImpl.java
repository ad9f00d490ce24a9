/*
 * Wraps one node id of the trie held by a MultiValueTrie as a node that callers walk through
 * children and siblings. Each instance holds only the shared trie and one id, and every step
 * builds a new object. When an id has no trie children but a nonzero alphabet, its trie value is
 * used as a tail index, and the single child is a MultiValueTailNode built from that tail's bytes
 * and values.
 */
package com.ibm.es.takmi.trie.multi;

import java.util.ArrayList;
import java.util.List;

public class MultiValueTrieNodeImpl implements MultiValueTrieNode {
	private final MultiValueTrie trie;
	private final int id;

	public MultiValueTrieNodeImpl(MultiValueTrie trie) {
		this.trie = trie;
		this.id = trie.getTrie().getRoot();
	}

	private MultiValueTrieNodeImpl(MultiValueTrie trie, int id) {
		this.trie = trie;
		this.id = id;
	}

	public List<MultiValueTrieNode> getChildNodes() {
		ArrayList<MultiValueTrieNode> children = new ArrayList<MultiValueTrieNode>();
		// Follows the first-child then sibling chain, so the list keeps the trie's sibling order.
		for (MultiValueTrieNode child = getFirstChild(); child != null; child = child.getSibling()) {
			children.add(child);
		}

		return children;
	}

	/*
	 * A node without trie children still has one tail child unless it is a terminal.
	 */
	public int countChild() {
		int count = trie.getTrie().countChild(id);
		if (count == 0) {
			return trie.getTrie().getAlphabet(id) == 0 ? 0 : 1;
		}

		return count;
	}

	public int getAlphabet() {
		// The root reports alphabet 0 whatever the trie stores for its id.
		if (id == trie.getTrie().getRoot()) {
			return 0;
		}

		return trie.getTrie().getAlphabet(id);
	}

	public MultiValueTrieNode getFirstChild() {
		if (trie.getTrie().countChild(id) == 0) {
			if (trie.getTrie().getAlphabet(id) == 0) {
				return null;
			}

			int tid = trie.getTrie().getValue(id);

			return new MultiValueTailNode(trie.getTail().get(tid), trie.getTail().getValue(tid));
		}

		return new MultiValueTrieNodeImpl(trie, trie.getTrie().getFirstChild(id));
	}

	public MultiValueTrieNode getSibling() {
		int sibling = trie.getTrie().getSibling(id);
		// Integer.MIN_VALUE is the trie's marker for no further sibling.
		if (sibling == Integer.MIN_VALUE) {
			return null;
		}

		return new MultiValueTrieNodeImpl(trie, sibling);
	}

	public int[] getValue() {
		return null;
	}

	public String toString() {
		return "" + id + " [" + ((char)trie.getTrie().getAlphabet(id)) + "]";
	}

}
