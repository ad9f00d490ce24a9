package com.ibm.es.takmi.trie.multi;

import com.ibm.es.takmi.trie.Trie;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Same walk as MultiValueTrieIterator, but yields keys only. nodes is the path stack and bytes
 * holds the alphabets, index by index.
 */
public class MultiValueTrieKeyIterator implements Iterator<byte[]> {

	private static final int INIT_STACK_SIZE = 256;

	private final Trie trie;
	private final MultiValueTail tail;

	private int curr;
	private int nodes[];
	private byte bytes[];
	private int size;

	/**
	 * Empty iterator. hasNext is false, and next and remove throw.
	 */
	public MultiValueTrieKeyIterator() {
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
	public MultiValueTrieKeyIterator(Trie trie, MultiValueTail tail) {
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
			// Pops until a node has a sibling, then descends from it to its first leaf.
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

	public byte [] next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}

		int id = curr = nodes[size - 1];
		byte[] key;
		// Alphabet 0 means the path already holds the full key. Otherwise the tail suffix follows
		// the path bytes.
		if (bytes[size - 1] == 0) {
			key = Arrays.copyOf(bytes, size);
		} else {
			byte[] ts = tail.get(trie.getValue(id));
			key = new byte[size + ts.length];
			System.arraycopy(bytes, 0, key, 0, size);
			System.arraycopy(ts, 0, key, size, ts.length);
		}

		// Advances now, so curr still names the returned leaf.
		fetch();
		return (key);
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

		// Only leaves with a nonzero alphabet have a tail record.
		if (trie.getAlphabet(curr) != 0) {
			tail.remove(trie.getValue(curr));
		}

		int id = curr;
		curr = Integer.MIN_VALUE;
		// Deletes upward while nodes become leaves. The root stays, with value -1.
		while (id != trie.getRoot()) {
			id = trie.delete(id);
			if (!trie.isLeaf(id))
				return;
		}
		trie.setValue(id, -1);
	}

	/** Push to the stack (increments the logical size in it). */
	private void push(int node) {
		// Grows both arrays together to keep them aligned.
		if (nodes.length <= size) {
			nodes = Arrays.copyOf(nodes, nodes.length * 2);
			bytes = Arrays.copyOf(bytes, bytes.length * 2);
		}
		bytes[size] = (byte) trie.getAlphabet(node);
		nodes[size++] = node;
	}

}
