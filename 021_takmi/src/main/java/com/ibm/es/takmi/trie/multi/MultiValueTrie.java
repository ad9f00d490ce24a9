package com.ibm.es.takmi.trie.multi;

import com.ibm.es.takmi.trie.Trie;
import com.ibm.es.takmi.trie.TrieKeyIterator;
import com.ibm.es.takmi.trie.util.IntArray;
import com.ibm.es.takmi.trie.util.ReverseBytes;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

/**
 * Trie that maps zero-terminated byte keys to int array values. The
 * remainder of a key below a leaf node is stored in the tail.
 */
public class MultiValueTrie {
	protected Trie trie;
	protected MultiValueTail tail;

	protected int size;

	public MultiValueTrie(Trie trie, MultiValueTail tail) {
		this.trie = trie;
		this.tail = tail;
		this.size = 0;
	}

	public int size() {
		return size;
	}

	/**
	 * 
	 * @param key A key that stored in the byte expression of the UTF-8 or ASCII
	 *        encoding. NUL need to be put for at the end of the string.
	 *        Especially, zero terminated string is needed in this trie.
	 * @return the values of the key, or null if not found
	 */
	public int[] get(byte[] key) {
		return get(key, 0);
	}

	public void put(byte[] key, int[] value) {
		put(key, 0, value);
	}

	public int[] remove(byte[] key) {
		return remove(key, 0);
	}

	/**
	 * Walks the trie byte by byte. At a leaf, the rest of the key is compared with the tail.
	 * Returns null if a byte has no child or the suffix differs.
	 */
	public int[] get(byte[] key, int offset) {
		int id;
		id = trie.getRoot();

		int len = key.length;
		for (int i = offset; i < len; i++) {
			/* leaf check */
			if (trie.isLeaf(id)) { /* using bit flag */
				return tail.get(trie.getValue(id), key, i);
			}
			/* existence check */
			int next = trie.getChild(id, key[i] & 0xff);
			if (next == Integer.MIN_VALUE) {
				return null;
			}
			/* goto next step */
			id = next;
		}
		/* special case for the last that ends side by side */
		if (trie.isLeaf(id)) { /* using bit flag */
			// The key ran out exactly at a leaf, so the match is made on its last byte, the
			// terminating zero.
			return tail.get(trie.getValue(id), key, key.length - 1); // last 0
		}

		return null;
	}

	/**
	 * A string and value should finish with 0 terminator.
	 */
	public void put(byte[] key, int offset, int[] value) {

		// Checks the end of the array, whatever the offset is.
		if (key[key.length - 1] != 0) {
			throw new RuntimeException("non zero terminated string: key=" + toString(key, offset) + ", value=" + value);
		}

		// With no entries yet, the first key's first byte becomes a child of node 0. The rest goes
		// to the tail.
		if (size == 0) {
			putFirst(key, offset , value);
			return;
		}

		putImpl(key, offset, value);
	}

	private int putFirst(byte[] key, int offset, int[] value) {
		int t = tail.append(key, offset + 1, value);
		int id = trie.makeChild(0, key[offset] & 0xff, t);
		size++;
		return id; 
	}

	private void putImpl(byte[] key, int offset, int[] value) {
		int id = trie.getRoot();

		int len = key.length;
		for (int i = offset; i < len; i++) {
			/* leaf check */
			if (trie.isLeaf(id)) {
				int t = trie.getValue(id);

				// The key already exists, so only its value is replaced. The record may move, so
				// the new id is stored.
				if (tail.get(t, key, i) != null) {
					trie.setValue(id, tail.setValue(t, value));
					return; // duplication exists
				}

				// Otherwise, one chain node is made per shared byte, then two children for the old
				// and new suffix. Example: leaf "ab\0" with key "ac\0" makes node 'a', then
				// children 'b' and 'c'.
				MultiValueTail.Branch branch = tail.put(t, key, i, value);

				trie.setValue(id, branch.renewId);

				int pre = id;
				for (int j = 0; j < branch.length; j++) {
					int child = trie.makeChild(pre, key[i + j] & 0xff, 0);
					pre = child;
				}

				trie.makeChild(pre, branch.originalAlphabet & 0xff, branch.renewId, key[i + branch.length] & 0xff, branch.newId);

				size++;
				return;
			}

			/* existence check */
			int next = trie.getChild(id, key[i] & 0xff);

			if (next == Integer.MIN_VALUE) {
				// No child for this byte, so a leaf is added holding the rest of the key after it.
				int t = tail.append(key, i + 1, value);

				trie.addChild(id, key[i] & 0xff, t, null);

				size++;
				return;
			}

			/* goto next step */
			id = next;
		}

		/* special case for the last that ends side by side */
		if (trie.isLeaf(id)) { /* using bit flag */
			trie.setValue(id, tail.setValue(trie.getValue(id), value));
		}

	}

	public int[] remove(byte[] key, int offset) {
		int id = getId(key, offset);

		if (id == Integer.MIN_VALUE) {
			return null;
		}
		return remove(id);
	}

	/**
	 * Returns the leaf node id for the key, or Integer.MIN_VALUE if it is not stored.
	 */
	public int getId(byte[] key, int offset) {
		int id = trie.getRoot();

		int len = key.length;
		for (int i = offset; i < len; i++) {
			/* leaf check */
			if (trie.isLeaf(id)) {
					/* using bit flag */
				if (tail.get(trie.getValue(id), key, i) == null) {
					return Integer.MIN_VALUE;
				}
				return id;
			}

			/* existence check */
			int next = trie.getChild(id, key[i] & 0xff);

			if (next == Integer.MIN_VALUE) {
				return Integer.MIN_VALUE;
			}

			/* goto next step */
			id = next;
		}

		/* special case for the last that ends side by side */
		if (trie.isLeaf(id)) { /* using bit flag */
				return id;
		}

		return Integer.MIN_VALUE;
	}

	/**
	 * Remove an element with the node that includes a valid value. You
	 * have to call getId before calling this. getValue and setValue are 
	 * also supported.
	 * To compactly memorize a key that is the sequence of children, 
	 * one with the only child is merged to the parent and the sequence is 
	 * sotored in the tail buffer omitting the identifies for the merged 
	 * nodes. So if we can find node ids of them, we can remove and delete the
	 * node from the trie as a leaf node.
	 */
	public int[] remove(int id) {

		// Frees the tail record, then deletes the leaf and every ancestor left as a leaf. The root
		// is kept, with value -1.
		int tailId = trie.getValue(id);
		int[] value = tail.remove(tailId);

		/* prune the leaf before branch */
		while (true) {
			if (id != trie.getRoot()) {
				int parent = trie.delete(id);
				if (trie.isLeaf(parent)) { 
					/* the parent became a leaf, so prune it too */ 
					id = parent;
					continue;
				} 
				break;
			}
			trie.setValue(id, -1);
			break;
		}

		size--;

		return value;
	}

	/**
	 * For debuging
	 */
	public byte[] getKey(int id) {
		ReverseBytes chars = new ReverseBytes(32);
		// Alphabet 0 means the leaf already ends the key and has no tail suffix.
		if (trie.getAlphabet(id) != 0) {
			int tailId = trie.getValue(id);
			byte [] cs = tail.get(tailId);

			// Bytes are added from the end of the key toward its start: tail first, then alphabets
			// up to node 0.
			for (int i = cs.length - 1; i >= 0; i--) {
				chars.add(cs[i]);
			}

		}

		while (id != 0) {
			byte c = (byte)trie.getAlphabet(id);
			chars.add(c);
			id = trie.getParent(id);
		}

		return chars.get();
	}

	/**
	 * Returns the node id corresponding to the key.
	 * The node id can be used to set or reference value associated with the key.
	 * 
	 * moved is a array of destination ids of nodes that move to faster region to the requested keys 
	 * @return the node id of the key
	 */
	public int putKey(byte[] key, int offset, IntArray moved) {
		// Like put but with no values. Returns the node id for the key. A one-byte key is only the
		// terminator and gets tail id 0.
		if (size == 0) {
			size++;
			int t = 0;
			if (key.length > 1)
				t = tail.append(key, offset + 1, null);
			return trie.makeChild(0, key[offset] & 0xff, t);
		}

		int id = trie.getRoot();

		int i = offset;
		for (int len = key.length; i < len; i++) {
			/* leaf check */
			if (trie.isLeaf(id)) { /* using bit flag */
				// A leaf with alphabet 0 already ends a key and is returned as is.
				if (trie.getAlphabet(id) != 0) {
					int t = trie.getValue(id);
					if (tail.get(t, key, i) == null) {
						MultiValueTail.Branch branch = tail.put(t, key, i, null);

						trie.setValue(id, branch.renewId);

						int pre = id;
						for (int j = 0; j < branch.length; j++) {
							int child = trie.makeChild(pre, key[i + j] & 0xff,
									0);
							pre = child;
						}

						int[] pair = trie.makeChild(pre, branch.originalAlphabet & 0xff, branch.renewId, key[i + branch.length] & 0xff,
								branch.newId);

						size++;
						// pair[0] is recorded in moved; pair[1] is returned as the key's node.
						if (moved != null) moved.add(pair[0]);
						return pair[1];
					}
				}
				return id;
				
			}

			/* existence check */
			int next = trie.getChild(id, key[i] & 0xff);

			if (next == Integer.MIN_VALUE) {
				size++;

				int t = tail.append(key, i +1, null);
				
				return trie.addChild(id, key[i] & 0xff, t, moved);
			}
			
			/* goto next step */
			id = next;
		}

		// The key was consumed without reaching a leaf; the node reached is returned.
		return id;
	}


	public void setValue(int id, int[] value) {
		// The tail record may move, so the returned id is stored back.
		trie.setValue(id, tail.setValue(trie.getValue(id), value));		
	}

	public int[] getValue(int id) {
		return tail.getValue(trie.getValue(id));
	}

	// Methods for iterator
	public Iterator<Map.Entry<byte[], int[]>> iterator() {
		// An empty trie gives an iterator whose hasNext is false.
		if (size == 0) {
			return new MultiValueTrieIterator();
		}
		return new MultiValueTrieIterator(trie, tail) {
			@Override
			public void remove() {
				// Removal through the iterator bypasses this class, so size is adjusted here.
				super.remove();
				MultiValueTrie.this.size--;
			}
		};
	}

	public Iterator<byte[]> keyIterator() {
		if (size == 0) {
			return new TrieKeyIterator();
		}
		return new MultiValueTrieKeyIterator(trie, tail) {
			@Override
			public void remove() {
				super.remove();
				MultiValueTrie.this.size--;
			}
		};
	}

	/**
	 * Returns root node interface of this trie, to traverse.
	 * 
	 * @return the root node
	 */
	public MultiValueTrieNode getRootNode() {
		if (this.size == 0) {
			return new DefaultMultiValueTrieNode();
		}
		return new MultiValueTrieNodeImpl(this);
	}

	private String toString(byte[] key, int offset) {
		try {
			return new String(key, offset, key.length - offset, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * This is for debug
	 * @return the underlying trie
	 */
	public Trie getTrie() {
		return trie;
	}

	public MultiValueTail getTail() {
		return tail;
	}

}
