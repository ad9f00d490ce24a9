/*
 * Walks a trie depth-first and returns the node id of each leaf instead of its key. A stack holds
 * the node ids on the path from a child of the root to the current leaf. next() takes the top id
 * and advances to the following leaf before returning, and remove() deletes the leaf last
 * returned.
 */
package com.ibm.es.takmi.trie;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Positions Iterator for Trie.
 */
public class TriePosIterator implements Iterator<Integer> {
	private static final int INIT_STACK_SIZE = 256;
	private final Trie trie;
	private final Tail tail;
	private int curr;
	private int[] nodes;
	private int size;

	public TriePosIterator() {
		this.trie = null;
		this.tail = null;
		this.curr = Integer.MIN_VALUE;
		this.nodes = null;
		this.size = 0;
	}

	public TriePosIterator(Trie trie, Tail tail) {
		this.trie = trie;
		this.tail = tail;
		this.nodes = new int[INIT_STACK_SIZE];
		this.size = 0;
		this.curr = Integer.MIN_VALUE;
		pushToLeaf(trie.getFirstChild(trie.getRoot()));
	}

	/**
	 * Pushes the first-child chain down to a leaf; Integer.MIN_VALUE marks an absent node.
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
	 * Pops until a node with a sibling turns up, then descends from that sibling.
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

	public Integer next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		final int id = curr = nodes[size - 1];
		fetch();
		return id;
	}

	public void remove() {
		if (curr == Integer.MIN_VALUE) {
			throw new NoSuchElementException();
		}
		// A non-zero leaf alphabet means the trie value is a tail id, so that tail entry is
		// removed first.
		if (trie.getAlphabet(curr) != 0) {
			tail.remove(trie.getValue(curr));
		}
		int id = curr;
		curr = Integer.MIN_VALUE;
		// Deletes upward until a node still has children, or sets the root's value to -1 if the
		// walk reaches it.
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
		}
		nodes[size++] = node;
	}
}
