/*
 * Walks a LoudsTrie in the same depth-first leaf order as LoudsTrieIterator, but yields only keys.
 * A stack of node ids with their labels holds the current path. A leaf labelled 0 gives the path
 * labels including that 0 byte; any other leaf gets its StaticTail bytes, looked up by leaf rank,
 * appended. The no-argument constructor yields nothing.
 */
package com.ibm.es.takmi.trie.louds;

import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class LoudsTrieKeyIterator implements Iterator<byte[]> {

    private static final int INIT_STACK_SIZE = 256;

    private final LoudsTrie trie;
    private final StaticTail tail;
    private int[] nodes;
    private byte[] bytes;
    private int size;

    public LoudsTrieKeyIterator() {
        this.trie = null;
        this.tail = null;
        this.bytes = null;
        this.nodes = null;
        this.size = 0;
    }

    public LoudsTrieKeyIterator(LoudsTrie trie, StaticTail tail) {
        this.trie = trie;
        this.tail = tail;
        this.nodes = new int[INIT_STACK_SIZE];
        this.bytes = new byte[INIT_STACK_SIZE];
        this.size = 0;

        // push root;
        pushToLeaf(trie.getFirstChild(trie.getRoot()));
    }

    /**
     * Pushes the first-child chain down to a leaf; MIN_VALUE pushes nothing, so an empty trie ends
     * at once.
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
     * Backtracks to the deepest popped node with a sibling and descends that sibling; an empty
     * stack ends iteration.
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
    public byte[] next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        byte[] key;
        int id = nodes[size - 1];
        // Keeps the 0 label in the key; a non-zero label means the rest of the key is in the tail.
        if (bytes[size - 1] == 0) {
            key = Arrays.copyOf(bytes, size);
        } else {
            byte[] ts = tail.get(trie.getLeafRank(id));
            key = new byte[size + ts.length];
            System.arraycopy(bytes, 0, key, 0, size);
            System.arraycopy(ts, 0, key, size, ts.length);
        }
        // Must run after the key is copied, since it rewrites the stack.
        fetch();
        return key;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    private void push(int node) {
        // Both arrays grow together by doubling, so indexes stay aligned.
        if (nodes.length <= size) {
            nodes = Arrays.copyOf(nodes, nodes.length * 2);
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[size] = (byte) trie.getAlphabet(node);
        nodes[size++] = node;
    }
}
