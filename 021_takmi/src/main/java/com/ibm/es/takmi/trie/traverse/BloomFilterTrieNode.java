/*
 * Wraps a trie walk so that each complete key reached is put into a BloomFilter. Each node carries
 * one running hash per filter function. Moving to a child folds the parent's alphabet into every
 * hash, and a tail child folds in all its bytes. A key is put when the protected constructor gets
 * a node with alphabet 0, or when getFirstChild reaches a tail child.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.trie.TrieNode;
import com.ibm.es.takmi.trie.impl.BloomFilter;

public class BloomFilterTrieNode extends DelegateTrieNode {
    private final BloomFilter bf;
    private final int[] hash;

    public BloomFilterTrieNode(TrieNode node, BloomFilter bf) {
        super(node);

        this.bf = bf;
        // The root starts with zeroed hashes, one per filter function.
        hash = new int[bf.multiplicity()];
    }

    protected BloomFilterTrieNode(TrieNode node, BloomFilter bf, int[] h) {
        super(node);

        this.bf = bf;
        hash = h;

        if (node.getAlphabet() == 0) {
            bf.put(hash(h, 0));
        }
    }

    public TrieNode getFirstChild() {
        TrieNode child = node.getFirstChild();
        if (child == null) {
            return null;
        }

        int[] h = hash(hash, node.getAlphabet());

        if (child instanceof TailNode) {
            bf.put(hash(h, (TailNode)child));
            return child;
        } else {
            return new BloomFilterTrieNode(child, bf, h);
        }
    }

    @Override
    public TrieNode createNode(TrieNode node) {
        return new BloomFilterTrieNode(node, bf, hash);
    }

    private static int[] hash(int[] h, int alphabet) {
        int[] hash = new int[h.length];
        int k = alphabet & 0xff;
        for (int i = 0; i < h.length; i++) {
            // Hash i becomes h[i]*P[i]+byte, a rolling hash with its own multiplier for each
            // function.
            hash[i] = h[i] * BloomFilter.P[i] + k;
        }
        return hash;
    }

    private static int[] hash(int[] h, TailNode t) {
        int[] hash = new int[h.length];

        for (int i = 0; i < t.length(); i++) {
            int k = t.charAt(i) & 0xff;
            for (int j = 0; j < h.length; j++) {
                hash[j] = h[j] * BloomFilter.P[j] + k;
            }
            // Each later byte continues from the hash just computed, so the tail bytes are folded
            // in order.
            h = hash;
        }

        return hash;
    }
}
