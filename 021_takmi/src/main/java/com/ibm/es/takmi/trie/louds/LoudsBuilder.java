/*
 * Turns the keys collected by its MinimalPrefixTrie base, or the root nodes of other tries, into
 * an immutable MinimalPrefixLouds. Every build and merge overload forwards to a MinimalPrefixLouds
 * constructor. Arguments the caller leaves out are filled with a Bloom filter multiplicity of 8,
 * no compression and a StaticLoudsTailBuilder. The merge methods gather the root nodes of several
 * tries into one list, which MergedTrieNode.make combines into a single root. Their key counts are
 * added together, and that sum sizes the Bloom filter.
 */
package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.Tail;
import com.ibm.es.takmi.trie.Trie;
import com.ibm.es.takmi.trie.TrieNode;
import com.ibm.es.takmi.trie.traverse.MergedTrieNode;

import java.util.ArrayList;
import java.util.List;

public class LoudsBuilder extends MinimalPrefixTrie {

    /**
     * Default Bloom filter multiplicity. MinimalPrefixLouds builds a filter only when this value
     * is positive; zero or less leaves the filter null.
     */
    private static final int BF_MULTIPLICITY = 8;
    /**
     * Default compression. When false, edge labels go into a ByteCharArrayBuilder and the default
     * tail builder is made uncompressed.
     */
    private static final boolean COMPRESS = false;

    public LoudsBuilder(Trie trie, Tail tail, int size) {
        super(trie, tail, size);
    }

    public LoudsBuilder(Trie trie, Tail tail) {
        super(trie, tail);
    }

    public MinimalPrefixLouds build() {
        return new MinimalPrefixLouds(this, defaultTailBuilder(COMPRESS), BF_MULTIPLICITY, COMPRESS);
    }

    public MinimalPrefixLouds build(StaticTailBuilder tf) {
        return new MinimalPrefixLouds(this, tf, BF_MULTIPLICITY, COMPRESS);
    }

    /**
     * The default tail builder is still made with the class default; the compress argument only
     * reaches MinimalPrefixLouds, where it chooses the label array builder.
     */
    public MinimalPrefixLouds build(int bf, boolean compress) {
        return new MinimalPrefixLouds(this, defaultTailBuilder(COMPRESS), bf, compress);
    }

    public MinimalPrefixLouds build(int bf) {
        return new MinimalPrefixLouds(this, defaultTailBuilder(COMPRESS), bf, COMPRESS);
    }

    public MinimalPrefixLouds build(StaticTailBuilder tf, int bf, boolean compress) {
        return new MinimalPrefixLouds(this, tf, bf, compress);
    }

    public MinimalPrefixLouds build(StaticTailBuilder tf, int bf) {
        return new MinimalPrefixLouds(this, tf, bf, COMPRESS);
    }

    public static MinimalPrefixLouds build(MinimalPrefixTrie trie) {
        return new MinimalPrefixLouds(trie, defaultTailBuilder(COMPRESS), BF_MULTIPLICITY, COMPRESS);
    }

    public static MinimalPrefixLouds build(MinimalPrefixTrie trie, StaticTailBuilder tf) {
        return new MinimalPrefixLouds(trie, tf, BF_MULTIPLICITY, COMPRESS);
    }

    public static MinimalPrefixLouds build(MinimalPrefixTrie trie, StaticTailBuilder tf, int bf, boolean compress) {
        return new MinimalPrefixLouds(trie, tf, bf, compress);
    }

    /**
     * The nodes are combined into one root by MergedTrieNode.make. The constructor uses size only
     * to size the Bloom filter; the built trie reports its own count.
     */
    public static MinimalPrefixLouds build(List<TrieNode> nodes, int size) {
        return new MinimalPrefixLouds(MergedTrieNode.make(nodes), size, defaultTailBuilder(COMPRESS), BF_MULTIPLICITY,
                COMPRESS);
    }

    public static MinimalPrefixLouds build(List<TrieNode> nodes, int size, StaticTailBuilder tf) {
        return new MinimalPrefixLouds(MergedTrieNode.make(nodes), size, tf, BF_MULTIPLICITY, COMPRESS);
    }

    public static MinimalPrefixLouds build(List<TrieNode> nodes, int size, StaticTailBuilder tf, int bf,
            boolean compress) {
        return new MinimalPrefixLouds(MergedTrieNode.make(nodes), size, tf, bf, compress);
    }

    public static MinimalPrefixLouds build(TrieNode node, int size, StaticTailBuilder tf) {
        return new MinimalPrefixLouds(node, size, tf, BF_MULTIPLICITY, COMPRESS);
    }

    public static MinimalPrefixLouds build(TrieNode node, int size, StaticTailBuilder tf, int bf, boolean compress) {
        return new MinimalPrefixLouds(node, size, tf, bf, compress);
    }

    public static MinimalPrefixLouds merge(List<MinimalPrefixLouds> tries) {
        return merge(tries, defaultTailBuilder(COMPRESS), BF_MULTIPLICITY, COMPRESS);
    }

    public static MinimalPrefixLouds merge(List<MinimalPrefixLouds> tries, StaticTailBuilder tf, int bf,
            boolean compress) {
        List<TrieNode> nodes = new ArrayList<TrieNode>();
        int size = 0;
        // Walks the list from last to first, so the root of the last trie enters the list first.
        // Sizes are summed, so tries of 3 and 5 keys give 8; a key present in both is counted
        // twice.
        for (int i = tries.size() - 1; i >= 0; i--) {
            MinimalPrefixLouds trie = tries.get(i);
            nodes.add(trie.getRootNode());
            size += trie.size();
        }
        return build(nodes, size, tf, bf, compress);
    }

    public static MinimalPrefixLouds merge(List<MinimalPrefixLouds> loudses, MinimalPrefixTrie trie,
            StaticTailBuilder tf, int bf, boolean compress) {
        List<TrieNode> nodes = new ArrayList<TrieNode>();
        int size = 0;
        // The MinimalPrefixTrie root goes first. The LOUDS roots follow in reverse list order, and
        // all sizes are summed for the filter.
        nodes.add(trie.getRootNode());
        size += trie.size();
        for (int i = loudses.size() - 1; i >= 0; i--) {
            MinimalPrefixLouds louds = loudses.get(i);
            nodes.add(louds.getRootNode());
            size += louds.size();
        }
        return build(nodes, size, tf, bf, compress);
    }

    /**
     * Used by every overload that takes no tail builder.
     */
    public static StaticTailBuilder defaultTailBuilder(boolean compress) {
        return new StaticLoudsTailBuilder(compress);
    }
}
