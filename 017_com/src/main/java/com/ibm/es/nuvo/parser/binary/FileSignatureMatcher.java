package com.ibm.es.nuvo.parser.binary;

/**
 * Finds the signature of the trie that the start of a buffer holds.
 */
public class FileSignatureMatcher {

	private FileSignatureMatcher() {
	}

	/**
	 * @return the longest signature found in the buffer at its start position, or null
	 */
	public static MagicNumber match(byte[] buf, Trie trie) {
		MagicNumber best = null;
		int bestLength = 0;
		for (Trie.Root root : trie.getRoots()) {
			Trie.Node n = root.node;
			for (int i = root.start; i < buf.length && n != null; i++) {
				n = n.child(buf[i]);
				if (n != null && n.word != null && i - root.start + 1 > bestLength) {
					best = n.word;
					bestLength = i - root.start + 1;
				}
			}
		}
		return best;
	}
}
