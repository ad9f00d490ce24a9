/*
 * Builds a Huffman code for byte values from sampled frequencies and turns it into tables for an
 * encoder and a decoder. samplingFrom counts frequencies and merges leaves from a frequency-sorted
 * queue into a tree. It then fills encoder tables (code, len) from the leaf paths, and decoder
 * tables (trans, gen) by running every input byte from every internal node. getEncoder and
 * getDecoder pass these tables on; they stay null until samplingFrom has run.
 */
package com.ibm.es.takmi.trie.compress;

import com.ibm.es.takmi.trie.ByteBuffer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Factory of Huffman Code.
 */
public class ByteBufferCoderFactory {
	private static final int NUM_BITS = 8;
	private static final int CODE_VAR = 1 << NUM_BITS;
	private static final int CHAR_VAR = 1 << NUM_BITS;
	private byte[][] code; // index: (8*char + dig_num)
	private byte[] len;
	/**
	 * Decoder next state, indexed by state * 256 + input byte, where a state is an internal node's
	 * id and the root is 0.
	 */
	private byte[] trans;
	private byte[][] gen;

	// for performance evaluation
	long startTime;
	/**
	 * Each timing field is the time elapsed since startTime at the end of a phase, so later fields
	 * include the earlier ones.
	 */
	long freqTime;
	long sortTime;
	long buildTime;
	long codeTime;
	long collectTime;
	long fillTime;

	public ByteBufferCoderFactory() {
	}

	public ByteBufferEncoder getEncoder() {
		return new ByteBufferEncoder(code, len);
	}

	public ByteBufferDecoder getDecoder() {
		return new ByteBufferDecoder(trans, gen);
	}

	/**
	 * Create Huffman Code from bytes.
	 */
	public void samplingFrom(byte[] bytes) {
		startTime = System.nanoTime();

		final int[] freq = new int[CHAR_VAR];
		for (byte c : bytes) {
			freq[c & 0xff]++;
		}

		freqTime = System.nanoTime() - startTime;

		createCoder(freq);
	}

	/**
	 * Create Huffman Code from ByteBuffer.
	 */
	public void samplingFrom(ByteBuffer bytes) {
		startTime = System.nanoTime();

		final int[] freq = new int[CHAR_VAR];
		for (int i = 0; i < bytes.size(); i++) {
			freq[bytes.get(i) & 0xff]++;
		}

		freqTime = System.nanoTime() - startTime;

		createCoder(freq);
	}

	/**
	 * Example: input of only 'a' bytes yields one leaf, so padding adds byte 0 with frequency 0,
	 * giving a root with two leaves and a one-bit code each.
	 */
	private void createCoder(int[] freq) {
		SortedQueue<Node> q = getSortedQueue(freq);
		// The tree needs at least two leaves, so unused bytes are added with frequency 0.
		for (int i = 0; q.size() < 2; i++) {
			if (freq[i] == 0) {
				q.put(new Node(i, 0));
			}
		}
		sortTime = System.nanoTime() - startTime;

		// Number of leaves (at least 2); the tree has size - 1 internal nodes, and each of them is a
		// decoder state with 256 entries.
		int size = q.size();
		Node root = buildTrie(q);
		buildTime = System.nanoTime() - startTime;

		code = new byte[CHAR_VAR * NUM_BITS][];
		len = new byte[CHAR_VAR];
		generateCode(root, 0L, 0);
		codeTime = System.nanoTime() - startTime;

		final List<Node> nodelist = new ArrayList<Node>();
		collectNodes(root, nodelist);
		collectTime = System.nanoTime() - startTime;

		trans = new byte[(size - 1) * CODE_VAR];
		gen = new byte[(size - 1) * CODE_VAR][];
		fillTable(nodelist);
		fillTime = System.nanoTime() - startTime;
	}

	private void fillTable(List<Node> nodelist) {
		byte[] prev = null;
		// For each state and input byte c, walks from that state's node along c's bits, high bit
		// first. Each time a leaf is reached, its byte is appended to gen and the walk restarts at
		// the root; the node where the walk stops becomes trans.
		for (int state = 0; state < nodelist.size(); state++) {
			for (int c = 0; c < CODE_VAR; c++) {
				Node node = nodelist.get(state);
				if (state != node.getId()) {
					System.out.println("ERROR: i(" + state + ") != id("
							+ node.getId() + ")");
				}
				byte[] gen = null;
				for (int mask = 1 << (NUM_BITS - 1); mask > 0; mask >>= 1) {
					node = ((c & mask) == 0) ? node.getLeft() : node.getRight();
					if (node.isLeaf()) {
						gen = append(gen, node.getId());
						node = nodelist.get(0);
					}
				}
				int index = state * CODE_VAR + c;
				trans[index] = (byte) node.getId();

				// An output equal to the immediately preceding entry's reuses that array, so runs
				// of identical outputs share one array.
				if (gen != null) {
					if (prev != null && Arrays.equals(prev, gen)) {
						gen = prev;
					}
					this.gen[index] = gen;
					prev = gen;
				}
			}
		}
	}

	private static byte[] append(byte[] bytes, int c) {
		if (bytes == null) {
			return new byte[] { (byte) c };
		}
		bytes = Arrays.copyOf(bytes, bytes.length + 1);
		bytes[bytes.length - 1] = (byte) c;
		return bytes;
	}

	/**
	 * Numbers internal nodes in preorder, so the root is state 0 and each id matches its list
	 * position; leaves keep their byte value as id.
	 */
	private static void collectNodes(Node node, List<Node> nodelist) {
		if (!node.isLeaf()) {
			node.setId(nodelist.size());
			nodelist.add(node);

			collectNodes(node.getLeft(), nodelist);
			collectNodes(node.getRight(), nodelist);
		}
	}

	/**
	 * The path bits are held left-aligned in a long: a left step adds a 0 bit and a right step
	 * sets bit 64 - len. The root always has two children, because createCoder ensures at least
	 * two leaves.
	 */
	private void generateCode(Node node, long code, int len) {
		len++;
		if (node.getLeft().isLeaf()) {
			setCode(node.getLeft().getId(), code, len);
		} else {
			generateCode(node.getLeft(), code, len);
		}
		code += 1L << (64 - len);
		if (node.getRight().isLeaf()) {
			setCode(node.getRight().getId(), code, len);
		} else {
			generateCode(node.getRight(), code, len);
		}
	}

	private void setCode(int c, long code, int len) {
		for (int i = 0; i < NUM_BITS; i++) {
			this.code[c * NUM_BITS + i] = getBytes(code >>> i, len + i);
		}
		this.len[c] = (byte) len;
	}

	/**
	 * Takes the top (len / 8) + 1 bytes of the left-aligned code. For example, a 3-bit code 101
	 * gives one byte, 10100000; shifted right by 5, it has length 8 and gives two bytes.
	 */
	private static byte[] getBytes(long code, int len) {
		final byte[] bytes = new byte[(len / 8) + 1];
		int shift = 64 - 8;
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (code >>> shift);
			shift -= 8;
		}
		return bytes;
	}

	private static SortedQueue<Node> getSortedQueue(int[] freq) {
		SortedQueue<Node> queue = new SortedQueue<Node>(freq.length);
		for (int i = 0; i < freq.length; i++) {
			if (freq[i] > 0) {
				queue.put(new Node(i, freq[i]));
			}
		}
		return queue;
	}

	/**
	 * Each merge removes the two lowest frequencies and inserts their combined node, so n leaves
	 * take n - 1 merges and the last item left is the root.
	 */
	private static Node buildTrie(SortedQueue<Node> queue) {
		int n = queue.size();
		for (int i = 1; i < n; i++) {
			// Arguments evaluate left to right, so the lowest-frequency node becomes the right
			// child.
			queue.put(new Node(queue.pop(), queue.pop()));
		}
		return queue.pop();
	}

	private static class Node implements Comparable<Node> {
		private Node left;
		private Node right;
		private int freq;
		private int id;

		public Node(int id, int freq) {
			this.id = id;
			this.freq = freq;
			left = null;
			right = null;
		}

		/**
		 * A sum that overflows to a negative value is clamped to Integer.MAX_VALUE, keeping
		 * frequencies non-negative so that compareTo's subtraction cannot overflow.
		 */
		public Node(Node right, Node left) {
			this.left = left;
			this.right = right;
			this.freq = left.freq + right.freq;
			if (freq < 0) {
				freq = Integer.MAX_VALUE;
			}
			this.id = 0;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getId() {
			return id;
		}

		public int compareTo(Node node) {
			return freq - node.freq;
		}

		public boolean isLeaf() {
			return left == null && right == null;
		}

		public Node getLeft() {
			return left;
		}

		public Node getRight() {
			return right;
		}
	}

	private static class SortedQueue<E extends Comparable<E>> extends
			ArrayList<E> {
		private static final long serialVersionUID = 1L;

		public SortedQueue(int capacity) {
			super(capacity);
		}

		/**
		 * Inserts at the binary-search position, so the list stays in ascending frequency order
		 * and pop() returns the smallest.
		 */
		public void put(E entry) {
			int i = Collections.binarySearch(this, entry);
			i = ((i < 0) ? (-i - 1) : i);
			add(i, entry);
		}

		public E pop() {
			if (size() <= 0) {
				return null;
			}
			return remove(0);
		}
	}

	byte[][] getCode() {
		return code;
	}

	byte[] getLen() {
		return len;
	}

	byte[] getTrans() {
		return trans;
	}

	byte[][] getGen() {
		return gen;
	}
}
