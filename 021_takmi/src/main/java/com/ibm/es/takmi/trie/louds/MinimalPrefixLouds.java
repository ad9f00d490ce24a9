/*
 * A static map from byte keys to int values. A LoudsTrie holds key prefixes down to the leaves,
 * and a StaticTail holds the remaining bytes of each leaf, indexed by leaf rank. An optional Bloom
 * filter rejects keys before the trie is walked. Construction wraps the source TrieNode in a
 * BloomFilterTrieNode and a TailAppenderTrieNode, which receive the filter and tail builder while
 * the LoudsTrie is built; the tail is built afterwards from the finished trie. A lookup descends
 * byte by byte to a leaf, then compares the rest of the key with that leaf's tail. getRootNode
 * exposes the result as a TrieNode, so LoudsBuilder can merge it with other tries.
 */
package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.prim.impl.ByteCharArrayBuilder;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.TrieNode;
import com.ibm.es.takmi.trie.compress.CompressedCharArrayBuilder;
import com.ibm.es.takmi.trie.impl.BloomFilter;
import com.ibm.es.takmi.trie.traverse.AbstractTrieNode;
import com.ibm.es.takmi.trie.traverse.BloomFilterTrieNode;
import com.ibm.es.takmi.trie.traverse.DefaultTrieNode;
import com.ibm.es.takmi.trie.traverse.TailAppenderTrieNode;
import com.ibm.es.takmi.trie.traverse.TailNode;
import com.ibm.es.takmi.trie.traverse.TrieNodeTraverse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class MinimalPrefixLouds {

    protected final LoudsTrie trie;
    protected final StaticTail tail;
    protected BloomFilter bf;
    /**
     * The number of checkBF calls, and in the next field the number of those the filter rejected.
     */
    private int m_totalCount = 0;
    private int m_bloomFilter = 0;

    public MinimalPrefixLouds(TrieNode node, int size, int bf, boolean compress) {
        this(node, size, new StaticLoudsTailBuilder(compress), bf, compress);
    }

    public MinimalPrefixLouds(TrieNode node, int size, StaticTailBuilder tf, int bf, boolean compress) {
        // The filter must exist before buildLoudsTrie, which wraps the node with this.bf.
        this.bf = (bf > 0) ? createBF(size, bf) : null;

        this.trie = buildLoudsTrie(node, tf, compress);
        // The tail is built after the trie, from the finished trie.
        this.tail = (tf == null) ? null : tf.build(trie);
    }

    public MinimalPrefixLouds(MinimalPrefixTrie src, StaticTailBuilder tf, int bf, boolean compress) {
        this.bf = (bf > 0) ? createBF(src.size(), bf) : null;

        this.trie = buildLoudsTrie(src.getRootNode(), tf, compress);
        this.tail = (tf == null) ? null : tf.build(trie);
    }

    /**
     * Assembles an instance from parts that are already built; nothing is traversed.
     */
    public MinimalPrefixLouds(LoudsTrie trie, StaticTail tail, BloomFilter bf) {
        this.bf = bf;
        this.trie = trie;
        this.tail = tail;
    }

    protected BloomFilter createBF(int expectedSize, int multiplicity) {
        // The first argument is keys × multiplicity × 1.44, truncated to an int; 1000 keys at 8
        // give 11520.
        return BloomFilter.create((int) (expectedSize * multiplicity * 1.44), multiplicity);
    }

    /**
     * Replaces any filter with a new one sized from the trie's count and fills it with every key
     * the key iterator yields.
     */
    public void buildBF(int multiplicity) {
        this.bf = createBF(trie.size(), multiplicity);
        Iterator<byte[]> it = keyIterator();
        while (it.hasNext()) {
            bf.put(it.next());
        }
    }

    public void setBF(BloomFilter bf) {
        this.bf = bf;
    }

    public BloomFilter getBF() {
        return bf;
    }

    /**
     * The Bloom wrapper is applied innermost and the tail appender outermost. Labels use 0 as the
     * terminator.
     */
    protected LoudsTrie buildLoudsTrie(TrieNode node, StaticTailBuilder tf, boolean compress) {
        if (bf != null) {
            node = new BloomFilterTrieNode(node, bf);
        }
        if (tf != null) {
            node = new TailAppenderTrieNode(node, tf);
        }
        CharArrayBuilder cb = getCharArrayBuilder(compress);
        return new LoudsTrie(new TrieNodeTraverse(node), cb, (char) 0);
    }

    protected CharArrayBuilder getCharArrayBuilder(boolean compress) {
        if (compress) {
            return new CompressedCharArrayBuilder();
        } else {
            return new ByteCharArrayBuilder();
        }
    }

    public void close() {
        trie.close();
        if (tail != null) {
            tail.close();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(trie.toString());
        sb.append("\n");
        if (tail != null) {
            sb.append(tail.toString());
            sb.append("\n");
        }
        return sb.toString();
    }

    public int size() {
        return trie.size();
    }

    public int get(byte[] key) {
        return get(key, 0);
    }

    /**
     * offset is where reading of key starts, and MIN_VALUE means absent. For "abc" stored as path
     * a, b with tail "c", the walk reaches leaf b at i = 2 and compares "c" with that tail.
     */
    public int get(byte[] key, int offset) {
        if (!checkBF(key, offset)) {
            return Integer.MIN_VALUE;
        }

        int id = trie.getRoot();
        int len = key.length;
        for (int i = offset; i < len; i++) {
            if (trie.isLeaf(id)) {
                return checkTail(id, key, i);
            }
            // Masking gives 0..255, matching the unsigned labels.
            int next = trie.getChild(id, key[i] & 0xff);
            if (next == Integer.MIN_VALUE) {
                return Integer.MIN_VALUE;
            } else {
                id = next;
            }
        }

        // The key is used up, so it matches only if it ends on a leaf whose tail equals the empty
        // remainder.
        if (trie.isLeaf(id)) {
            return checkTail(id, key, key.length);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public boolean checkBF(byte[] key) {
        return checkBF(key, 0);
    }

    public boolean checkBF(byte[] key, int offset) {
        // Every call is counted, so getBloomFilterPercent gives the share of lookups the filter
        // rejected.
        m_totalCount++;
        if (bf == null || bf.get(key, offset)) {
            return true;
        } else {
            m_bloomFilter++;
            return false;
        }
    }

    private int checkTail(int id, byte[] key, int offset) {
        // A leaf labelled 0 is accepted without comparing any remaining bytes. A non-zero label
        // with no tail is rejected.
        if (trie.getAlphabet(id) == 0
                || (tail != null && tail.test(trie.getLeafRank(id), key, offset))) {
            return trie.getValue(id);
        } else {
            return Integer.MIN_VALUE;
        }
    }

    /**
     * Follows the same walk as get but returns the leaf id, for use with getKey, getValue and
     * setValue.
     */
    public int getId(byte[] key, int offset) {
        if (!checkBF(key, offset)) {
            return Integer.MIN_VALUE;
        }

        int id = trie.getRoot();
        int len = key.length;
        for (int i = offset; i < len; i++) {
            if (trie.isLeaf(id)) {
                if (checkTail(id, key, i) == Integer.MIN_VALUE) {
                    return Integer.MIN_VALUE;
                } else {
                    return id;
                }
            }
            int next = trie.getChild(id, key[i] & 0xff);
            if (next == Integer.MIN_VALUE) {
                return Integer.MIN_VALUE;
            } else {
                id = next;
            }
        }

        if (trie.isLeaf(id) && checkTail(id, key, len) != Integer.MIN_VALUE) {
            return id;
        } else {
            return Integer.MIN_VALUE;
        }
    }

    public byte[] getKey(int id) {
        // Bytes are gathered backwards: first the tail reversed, then each label from the leaf up
        // to the root, then reversed once into the array. Leaf b under a with tail "c" collects c,
        // b, a and returns "abc". A leaf labelled 0 contributes a trailing 0 byte.
        ArrayList<Byte> chars = new ArrayList<Byte>();
        if (trie.getAlphabet(id) != 0) {
            // tail part, collected in reverse order
            int tailId = trie.getLeafRank(id);
            byte[] cs = tail.get(tailId);
            for (int i = cs.length - 1; i >= 0; i--) {
                chars.add(cs[i]);
            }
        }
        while (id != 0) {
            byte c = (byte) trie.getAlphabet(id);
            chars.add(c);
            id = trie.getParent(id);
        }

        byte[] ret = new byte[chars.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = chars.get(chars.size() - 1 - i);
        }
        return ret;
    }

    public void setValue(int id, int value) {
        trie.setValue(id, value);
    }

    public int getValue(int id) {
        return trie.getValue(id);
    }

    public Iterator<Map.Entry<byte[], Integer>> iterator() {
        // An empty trie gets an empty iterator instead of a traversal.
        if (trie.size() == 0) {
            return new LoudsTrieIterator();
        }
        return new LoudsTrieIterator(trie, tail);
    }

    public Iterator<byte[]> keyIterator() {
        if (trie.size() == 0) {
            return new LoudsTrieKeyIterator();
        }
        return new LoudsTrieKeyIterator(trie, tail);
    }

    public TrieNode getRootNode() {
        // An empty trie gives a plain DefaultTrieNode as its root.
        if (trie.size() == 0) {
            return new DefaultTrieNode();
        } else {
            return new MinimalPrefixLoudsNode();
        }
    }

    public LoudsTrie getTrie() {
        return trie;
    }

    public StaticTail getTail() {
        return tail;
    }

    /**
     * A TrieNode view of one LoudsTrie node. A leaf with a tail gets a single TailNode child
     * carrying the tail bytes and the value. A leaf labelled 0 has no child and carries the value
     * itself.
     */
    private class MinimalPrefixLoudsNode extends AbstractTrieNode {

        private final int id;

        public MinimalPrefixLoudsNode() {
            id = trie.getRoot();
        }

        private MinimalPrefixLoudsNode(int id) {
            this.id = id;
        }

        @Override
        public int countChild() {
            if (trie.isLeaf(id)) {
                // A tailed leaf counts its TailNode as one child.
                return (trie.getAlphabet(id) == 0) ? 0 : 1;
            }
            return trie.countChild(id);
        }

        @Override
        public int getAlphabet() {
            return trie.getAlphabet(id);
        }

        @Override
        public TrieNode getFirstChild() {
            if (trie.isLeaf(id)) {
                if (tail == null || trie.getAlphabet(id) == 0) {
                    return null;
                }
                int tid = trie.getLeafRank(id);
                return new TailNode(tail.get(tid), trie.getValue(id));
            } else {
                int child = trie.getFirstChild(id);
                if (child == Integer.MIN_VALUE) {
                    return null;
                } else {
                    return new MinimalPrefixLoudsNode(child);
                }
            }
        }

        @Override
        public TrieNode getSibling() {
            int sibling = trie.getSibling(id);
            if (sibling == Integer.MIN_VALUE) {
                return null;
            }
            return new MinimalPrefixLoudsNode(sibling);
        }

        @Override
        public int getValue() {
            // Only zero-labelled leaves report a value here; a tailed leaf's value sits on its
            // TailNode, and inner nodes give 0.
            if (!trie.isLeaf(id) || trie.getAlphabet(id) != 0) {
                return 0;
            } else {
                return trie.getValue(id);
            }
        }

        @Override
        public String toString() {
            return "" + id + " [" + (char) trie.getAlphabet(id) + "]";
        }
    }

    public int getBloomFilterPercent() {
        // Integer percent: 3 rejections out of 8 calls give 37.
        return (m_totalCount == 0) ? 0 : m_bloomFilter * 100 / m_totalCount;
    }

    public int getBloomFilterCount() {
        return m_bloomFilter;
    }

    public int getTotalCount() {
        return m_totalCount;
    }
}
