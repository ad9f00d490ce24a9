/*
 * Walks the trie's keys depth-first and returns each with its int values. Two parallel stacks hold
 * the node ids from below the root down to the current leaf and each node's byte. The constructor
 * and `fetch` leave either a leaf on top or an empty stack. `next` builds the key from the stacked
 * bytes, adding tail bytes when the leaf's byte is not the terminator, then advances. `remove`
 * deletes the leaf from the last `next` and prunes parents that become leaves.
 */
package com.ibm.es.takmi.trie.multi;

import com.ibm.es.takmi.trie.Trie;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class MultiValueTrieIterator implements Iterator<Map.Entry<byte[], int[]>> {

	private static final int INIT_STACK_SIZE = 256;

	private final Trie trie;
	private final MultiValueTail tail;

	/**
	 * Leaf returned by the last `next`; `Integer.MIN_VALUE` when there is none, so a second
	 * `remove` throws.
	 */
	private int curr;
	private int nodes[];
	private byte bytes[];
	private int size;

	/**
	 * An empty stack makes `hasNext` false at once.
	 */
	public MultiValueTrieIterator() {
		trie = null;
		tail = null;
		curr = Integer.MIN_VALUE;
		nodes = null;
		bytes = null;
		size = 0;
	}

	/**
	 * Constructs the new iterator.
	 * 
	 * @param trie
	 * @param tail
	 */
	public MultiValueTrieIterator(Trie trie, MultiValueTail tail) {
		this.trie = trie;
		this.tail = tail;

		this.nodes = new int[INIT_STACK_SIZE];
		this.bytes = new byte[INIT_STACK_SIZE];
		size = 0;
		curr = Integer.MIN_VALUE;
		pushToLeaf(trie.getFirstChild(trie.getRoot()));
	}

	/** Pushes the path from the given node down to its first leaf. */
	private void pushToLeaf(int next) {
		if (next == Integer.MIN_VALUE)
			return;
		while (!trie.isLeaf(next)) {
			push(next);
			next = trie.getFirstChild(next);
		}
		push(next);
	}

	/** Moves to next entry. */
	private void fetch() {
		while (size > 0) {
			// Pops the current node and descends into its sibling. With no sibling it keeps
			// popping toward the root; an emptied stack ends iteration.
			int next = trie.getSibling(nodes[--size]);
			if (next != Integer.MIN_VALUE) {
				pushToLeaf(next);
				break;
			}
		}
	}

	@Override
	public boolean hasNext() {
		return (size > 0);
	}

	public Map.Entry<byte[], int[]> next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}

		int id = curr = nodes[size - 1];
		int tid = trie.getValue(id);

		int[] value = tail.getValue(tid);

		byte[] key;
		// A zero leaf byte means the whole key, terminator included, is on the stack. Otherwise
		// the tail holds the rest: path {a,b} with tail {c,0} gives {a,b,c,0}.
		if (bytes[size - 1] == 0) {
			key = Arrays.copyOf(bytes, size);
		} else {
			byte[] ts = tail.get(tid);
			key = new byte[size + ts.length];
			System.arraycopy(bytes, 0, key, 0, size);
			System.arraycopy(ts, 0, key, size, ts.length);
		}

		// Runs after the key and value are read, because it pops the current leaf.
		fetch();
		return (new TrieEntry(key, value, id));
	}

	/**
	 * Removes the last entry that is returned by next.
	 * 
	 * @throws NoSuchElementException if there is no entry to remove
	 */
	public void remove() {
		if (curr == Integer.MIN_VALUE) {
			throw new NoSuchElementException();
		}

		if (trie.getAlphabet(curr) != 0) {
			tail.remove(trie.getValue(curr));
		}

		int id = curr;
		curr = Integer.MIN_VALUE;
		// `delete` returns the parent. The loop stops at a parent that still has children; if it
		// reaches the root, the root's value is set to -1.
		while (id != trie.getRoot()) {
			id = trie.delete(id);
			if (!trie.isLeaf(id))
				return;
		}
		trie.setValue(id, -1);
	}

	/** Push to the stack (increments the logical size in it). */
	private void push(int node) {
		// Both stacks grow together so their indices stay aligned.
		if (nodes.length <= size) {
			nodes = Arrays.copyOf(nodes, nodes.length * 2);
			bytes = Arrays.copyOf(bytes, bytes.length * 2);
		}
		bytes[size] = (byte) trie.getAlphabet(node);
		nodes[size++] = node;
	}

	private class TrieEntry implements Map.Entry<byte[], int[]> {
		private final byte[] key;
		private int[] value;
		private int id;

		public TrieEntry(byte[] key, int[] value, int id) {
			this.key = key;
			this.value = value;
			this.id = id;
		}

		/**
		 * Writes through to the tail and stores the returned tail id back, because the record may
		 * move.
		 */
		@Override
		public int[] setValue(int[] value) {
			int[] prev;
			prev = this.value;
			this.value = value;
			int t = trie.getValue(id);
			t = tail.setValue(t, value);
			trie.setValue(id, t);
			return prev;
		}

		@Override
		public int[] getValue() {
			return value;
		}

		@Override
		public byte[] getKey() {
			return key;
		}

	}

}
