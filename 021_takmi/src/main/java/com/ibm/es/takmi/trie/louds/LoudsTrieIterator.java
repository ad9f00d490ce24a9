/*
 * Enumerates every leaf of a LoudsTrie depth-first, taking the first child before its siblings,
 * and yields each key with its value. nodes and bytes form a parallel stack holding the path from
 * the first level below the root to the current leaf, with each node's label. next() builds the
 * key from that stack and advances by popping to the nearest ancestor that has a sibling, then
 * descending again. When the leaf's label isn't 0, the key is extended with the StaticTail bytes
 * stored under the leaf's rank. The no-argument constructor yields nothing.
 */
package com.ibm.es.takmi.trie.louds;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class LoudsTrieIterator implements Iterator<Map.Entry<byte[], Integer>> {

    /**
     * Initial path depth. push doubles both arrays together, so a 257-deep path grows them from
     * 256 to 512.
     */
    private static final int INIT_STACK_SIZE = 256;

    private final LoudsTrie trie;
    private final StaticTail tail;
    private int[] nodes;
    private byte[] bytes;
    private int size;

    public LoudsTrieIterator() {
        this.trie = null;
        this.tail = null;
        this.bytes = null;
        this.nodes = null;
        this.size = 0;
    }

    public LoudsTrieIterator(LoudsTrie trie, StaticTail tail) {
        this.trie = trie;
        this.tail = tail;
        this.nodes = new int[INIT_STACK_SIZE];
        this.bytes = new byte[INIT_STACK_SIZE];
        this.size = 0;

        // push root;
        pushToLeaf(trie.getFirstChild(trie.getRoot()));
    }

    /**
     * Descends from next through first children down to a leaf, pushing each node on the way. When
     * the root has no child, next is MIN_VALUE and the stack stays empty, so hasNext is false.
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
     * Pops until a popped node has a sibling, then descends that sibling to its first leaf. For
     * example, with stack [a, b] where b has no sibling and a has sibling c, both are popped and
     * c's path is pushed. An emptied stack ends the iteration.
     */
    private void fetch() {
        while (size > 0) {
            int next = trie.getSibling(nodes[--size]);
            if (next != Integer.MIN_VALUE) {
                pushToLeaf(next);
                break;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return size > 0;
    }

    @Override
    public Map.Entry<byte[], Integer> next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        byte[] key;
        // Between calls the top of the stack is always a leaf.
        int id = nodes[size - 1];
        int value = trie.getValue(id);
        // A label of 0 means the key stops at this leaf; the copied key then ends with that 0
        // byte, so path a, b, 0 yields {a, b, 0}. Otherwise the tail is appended after the leaf's
        // own label.
        if (bytes[size - 1] == 0) {
            key = Arrays.copyOf(bytes, size);
        } else {
            byte[] ts = tail.get(trie.getLeafRank(id));
            key = new byte[size + ts.length];
            System.arraycopy(bytes, 0, key, 0, size);
            System.arraycopy(ts, 0, key, size, ts.length);
        }
        // Advances only after the key is copied, because fetch overwrites the stack.
        fetch();
        return new TrieEntry(key, value, id);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    private void push(int node) {
        if (nodes.length <= size) {
            nodes = Arrays.copyOf(nodes, nodes.length * 2);
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        // getAlphabet returns an int, and the cast keeps its low 8 bits.
        bytes[size] = (byte) trie.getAlphabet(node);
        nodes[size++] = node;
    }

    private class TrieEntry implements Map.Entry<byte[], Integer> {

        private final byte[] key;
        private final int id;
        private int value;

        public TrieEntry(byte[] key, int value, int id) {
            this.key = key;
            this.value = value;
            this.id = id;
        }

        @Override
        public Integer setValue(Integer value) {
            // Updates both the entry and the trie. The trie throws UnsupportedOperationException
            // when it has no values array.
            int prev = this.value;
            this.value = value;
            trie.setValue(id, value);
            return prev;
        }

        @Override
        public Integer getValue() {
            return this.value;
        }

        @Override
        public byte[] getKey() {
            return key;
        }
    }
}
