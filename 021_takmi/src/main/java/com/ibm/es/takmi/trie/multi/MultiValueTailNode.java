/*
 * Shows a key remainder read from the tail as a chain of single-child nodes, so a walk can go
 * below a trie leaf. Each node is a view at position into a byte array; a zero byte at that
 * position ends the chain and is the only place the value is returned. `getFirstChild` makes a new
 * view one byte further on, and `getSibling` returns null.
 */
package com.ibm.es.takmi.trie.multi;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MultiValueTailNode implements MultiValueTrieNode {
	/**
	 * Every view made by `getFirstChild` shares this array and the value array.
	 */
	protected final byte[] tail;
	protected final int position;
	protected final int[] value;

	public MultiValueTailNode(byte[] tail, int[] value) {
		this.tail = tail;
		this.position = 0;
		this.value = value;
	}

	protected MultiValueTailNode(byte[] tail, int position, int[] value) {
		this.tail = tail;
		this.position = position;
		this.value = value;
	}

	protected MultiValueTailNode(MultiValueTailNode node) {
		this.tail = node.tail;
		this.position = node.position;
		this.value = node.value;
	}

	@Override
	public List<MultiValueTrieNode> getChildNodes() {
		ArrayList<MultiValueTrieNode> children = new ArrayList<MultiValueTrieNode>();
		for (MultiValueTrieNode child = getFirstChild(); child != null; child = child.getSibling()) {
			children.add(child);
		}
		return children;
	}

	@Override
	public int countChild() {
		// Each node has at most one child: none at the terminator.
		if (tail[this.position] == 0)
			return 0;
		return 1;
	}

	@Override
	public int getAlphabet() {
		if (tail[this.position] == 0)
			return 0; /* does not exists */
		// Masking gives 0–255, so UTF-8 bytes above 127 are not negative.
		return tail[this.position] & 0xff;
	}

	@Override
	public MultiValueTrieNode getFirstChild() {
		if (tail[this.position] == 0)
			return null;
		return new MultiValueTailNode(this.tail, this.position + 1, this.value);
	}

	@Override
	public MultiValueTrieNode getSibling() {
		return null;
	}

	@Override
	public int[] getValue() {
		if (tail[this.position] == 0)
			return value;
		return null;
	}

	/**
	 * Counts from position to the end of the array, terminator included.
	 */
	public int length() {
		return tail.length - this.position;
	}

	public int charAt(int pos) {
		return this.tail[this.position + pos] & 0xff;
	}

	public int[] value() {
		return value;
	}

	@Override
	public String toString() {
		try {
			return "[" + new String(this.tail, this.position, this.length(), "UTF-8") + "]";
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}
}
