package com.ibm.es.nuvo.parser.binary;

import java.util.ArrayList;
import java.util.List;

/**
 * The signatures by start position, each position holding a byte trie of the signatures that
 * start there, so that a buffer is matched in one walk per position.
 */
public class Trie {

	/** a node of the byte trie; the signature that ends here, if any */
	static final class Node {
		private final Node[] next = new Node[256];
		MagicNumber word;

		Node child(int b) {
			return next[b & 0xff];
		}

		Node childOrNew(int b) {
			Node n = next[b & 0xff];
			if (n == null) {
				n = new Node();
				next[b & 0xff] = n;
			}
			return n;
		}
	}

	/** start position and the root of the trie of the signatures that start there */
	static final class Root {
		final int start;
		final Node node = new Node();

		Root(int start) {
			this.start = start;
		}
	}

	private final List<Root> roots = new ArrayList<Root>();

	/**
	 * Adds a signature; one without bytes is not added.
	 */
	public void addWord(MagicNumber word) {
		byte[] sig = word.getSignature();
		if (sig == null || sig.length == 0) {
			return;
		}
		Root root = null;
		for (Root r : roots) {
			if (r.start == word.getStart()) {
				root = r;
				break;
			}
		}
		if (root == null) {
			root = new Root(word.getStart());
			roots.add(root);
		}
		Node n = root.node;
		for (byte b : sig) {
			n = n.childOrNew(b);
		}
		if (n.word == null) {
			n.word = word;
		}
	}

	List<Root> getRoots() {
		return roots;
	}
}
