/*
 * Walks a trie depth-first and yields each leaf as a key/value entry. The path from a child of the
 * root down to the current leaf is kept as a stack of node ids (nodes), with each node's alphabet
 * byte alongside it (bytes). The constructor descends to the first leaf. Each next() reads the top
 * leaf and then moves the stack on to the following leaf before returning, so hasNext() only
 * checks for a non-empty stack. remove() acts on the leaf last returned (curr), not on the stack.
 */
package com.ibm.es.takmi.trie;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Iterator for Trie.
 */
public class TrieIterator implements Iterator<Map.Entry<byte[], Integer>> {
	private static final int INIT_STACK_SIZE = 256;
	private final Trie trie;
	private final Tail tail;
	private int curr;
	private int[] nodes;
	private byte[] bytes;
	private int size;

	/**
	 * Empty iterator: with size 0, hasNext() is false and next() throws.
	 */
	public TrieIterator() {
		this.trie = null;
		this.tail = null;
		this.curr = Integer.MIN_VALUE;
		this.bytes = null;
		this.nodes = null;
		this.size = 0;
	}

	public TrieIterator(Trie trie, Tail tail) {
		this.trie = trie;
		this.tail = tail;
		this.nodes = new int[INIT_STACK_SIZE];
		this.bytes = new byte[INIT_STACK_SIZE];
		this.size = 0;
		this.curr = Integer.MIN_VALUE;
		pushToLeaf(trie.getFirstChild(trie.getRoot()));
	}

	/**
	 * Pushes next, then its first child, and so on until a leaf is pushed; Integer.MIN_VALUE means
	 * no node, so an empty trie leaves the stack empty.
	 */
	private void pushToLeaf(int next) {
		if (next == Integer.MIN_VALUE) {
			return;
		}
		while (!trie.isLeaf(next)) {
			push(next);
			next = trie.getFirstChild(next);
		}
		push(next);
	}

	/**
	 * Pops nodes until one has a sibling, then descends from that sibling to its leftmost leaf; if
	 * none has one, the stack empties and iteration ends.
	 */
	private void fetch() {
		while (size > 0) {
			final int next = trie.getSibling(nodes[--size]);
			if (next != Integer.MIN_VALUE) {
				pushToLeaf(next);
				break;
			}
		}
	}

	public boolean hasNext() {
		return size > 0;
	}

	public Map.Entry<byte[], Integer> next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		final int id = curr = nodes[size - 1];
		byte[] key;
		int value;
		// A 0 alphabet on the leaf ends the key, so the copied path keeps that trailing 0 and the
		// trie holds the value; otherwise the trie value is a tail id, whose bytes are appended
		// and whose value comes from the tail.
		if (bytes[size - 1] == 0) {
			key = Arrays.copyOf(bytes, size);
			value = trie.getValue(id);
		} else {
			final int tid = trie.getValue(id);
			final byte[] ts = tail.get(tid);
			key = new byte[size + ts.length];
			System.arraycopy(bytes, 0, key, 0, size);
			System.arraycopy(ts, 0, key, size, ts.length);
			value = tail.getValue(tid);
		}
		fetch();
		return new TrieEntry(key, value, id);
	}

	public void remove() {
		if (curr == Integer.MIN_VALUE) {
			throw new NoSuchElementException();
		}
		if (trie.getAlphabet(curr) != 0) {
			tail.remove(trie.getValue(curr));
		}
		int id = curr;
		curr = Integer.MIN_VALUE;
		// Deletes the leaf and keeps deleting the ids that delete returns while they are leaves,
		// stopping once one still has children; reaching the root sets its value to -1.
		while (id != trie.getRoot()) {
			id = trie.delete(id);
			if (!trie.isLeaf(id)) {
				return;
			}
		}
		trie.setValue(id, -1);
	}

	/**
	 * Grows both arrays together so nodes[k] and bytes[k] stay aligned.
	 */
	private void push(int node) {
		if (nodes.length <= size) {
			nodes = Arrays.copyOf(nodes, nodes.length * 2);
			bytes = Arrays.copyOf(bytes, bytes.length * 2);
		}
		bytes[size] = (byte) trie.getAlphabet(node);
		nodes[size++] = node;
	}

	private class TrieEntry implements Map.Entry<byte[], Integer> {
		private final byte[] key;
		private int value;
		private int id;

		public TrieEntry(byte[] key, int value, int id) {
			this.key = key;
			this.value = value;
			this.id = id;
		}

		/**
		 * For a tail-stored value, tail.setValue returns an id that is written back into the trie,
		 * so the node keeps pointing at the current tail entry.
		 */
		public Integer setValue(Integer value) {
			int prev = this.value;
			this.value = value;
			if (trie.getAlphabet(id) == 0) {
				trie.setValue(id, value);
			} else {
				int t = trie.getValue(id);
				t = tail.setValue(t, value);
				trie.setValue(id, t);
			}
			return prev;
		}

		public Integer getValue() {
			return value;
		}

		public byte[] getKey() {
			return key;
		}
	}
}
