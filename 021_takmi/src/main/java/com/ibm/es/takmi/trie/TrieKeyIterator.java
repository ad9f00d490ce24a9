/*
 * Walks a trie depth-first and returns the full byte key of each leaf. It uses a stack of node
 * ids, with their alphabet bytes, for the path from a child of the root to the current leaf.
 * next() builds the key from the top of the stack and advances to the following leaf before
 * returning; remove() deletes the leaf last returned.
 */
package com.ibm.es.takmi.trie;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Key Iterator for Trie.
 */
public class TrieKeyIterator implements Iterator<byte[]> {
	private static final int INIT_STACK_SIZE = 256;
	private final Trie trie;
	private final Tail tail;
	private int curr;
	private int[] nodes;
	private byte[] bytes;
	private int size;

	public TrieKeyIterator() {
		this.trie = null;
		this.tail = null;
		this.curr = Integer.MIN_VALUE;
		this.bytes = null;
		this.nodes = null;
		this.size = 0;
	}

	public TrieKeyIterator(Trie trie, Tail tail) {
		this.trie = trie;
		this.tail = tail;
		this.nodes = new int[INIT_STACK_SIZE];
		this.bytes = new byte[INIT_STACK_SIZE];
		this.size = 0;
		this.curr = Integer.MIN_VALUE;
		pushToLeaf(trie.getFirstChild(trie.getRoot()));
	}

	/**
	 * Descends through first children, pushing each, until a leaf is on top; Integer.MIN_VALUE
	 * means no node and pushes nothing.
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
	 * Pops until a node with a sibling is found and descends from it; an empty stack means
	 * iteration is done.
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

	public byte[] next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		final int id = curr = nodes[size - 1];
		byte[] key;
		// A leaf alphabet of 0 ends the key, and the key keeps that 0 byte; any other leaf gets
		// the tail bytes named by its trie value appended after the path bytes.
		if (bytes[size - 1] == 0) {
			key = Arrays.copyOf(bytes, size);
		} else {
			final byte[] ts = tail.get(trie.getValue(id));
			key = new byte[size + ts.length];
			System.arraycopy(bytes, 0, key, 0, size);
			System.arraycopy(ts, 0, key, size, ts.length);
		}
		fetch();
		return key;
	}

	public void remove() {
		if (curr == Integer.MIN_VALUE) {
			throw new NoSuchElementException();
		}
		if (trie.getAlphabet(curr) != 0) {
			tail.remove(trie.getValue(curr));
		}
		int id = curr;
		// Clearing curr makes a second remove() without a new next() throw.
		curr = Integer.MIN_VALUE;
		// Deletion climbs through the ids returned by delete until one is not a leaf; if the root
		// is reached, its value is set to -1.
		while (id != trie.getRoot()) {
			id = trie.delete(id);
			if (!trie.isLeaf(id)) {
				return;
			}
		}
		trie.setValue(id, -1);
	}

	private void push(int node) {
		if (nodes.length <= size) {
			nodes = Arrays.copyOf(nodes, nodes.length * 2);
			bytes = Arrays.copyOf(bytes, bytes.length * 2);
		}
		bytes[size] = (byte) trie.getAlphabet(node);
		nodes[size++] = node;
	}
}
