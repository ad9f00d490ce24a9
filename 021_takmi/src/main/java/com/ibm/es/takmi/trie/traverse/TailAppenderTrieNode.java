/*
 * Walks a trie and, when a node's child is a TailNode, copies that tail's bytes and value into a
 * Tail store, then hides the tail so the node looks like a leaf. The append result is kept in tid,
 * which starts as Integer.MIN_VALUE. Once it is set, getFirstChild returns null, countChild
 * returns 0 and getValue reports the tail index.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.trie.Tail;
import com.ibm.es.takmi.trie.TrieNode;
import com.ibm.es.takmi.trie.louds.StaticTailBuilder;

public class TailAppenderTrieNode extends DelegateTrieNode {
    protected final Tail tail;
    protected int tid;

    public TailAppenderTrieNode(TrieNode node, Tail tail) {
        super(node);

        this.tail = tail;
        tid = Integer.MIN_VALUE;
    }

    public TrieNode getFirstChild() {
        if (tid != Integer.MIN_VALUE) {
            return null;
        }

        TrieNode child = node.getFirstChild();
        if (child == null) {
            return null;
        }

        if (child instanceof TailNode) {
            tid = appendTail((TailNode)child);
            return null;
        } else {
            return createNode(child);
        }
    }

    public int getValue() {
        if (tid != Integer.MIN_VALUE) {
            if (tail instanceof StaticTailBuilder) {
                // For a StaticTailBuilder the index is stored as -tid-1, so it is negative; tid 0
                // becomes -1.
                return -tid - 1;
            } else {
                return tid;
            }
        }

        return node.getValue();
    }

    public int countChild() {
        if (tid != Integer.MIN_VALUE) {
            return 0;
        }

        int count = node.countChild();
        // countChild can run before getFirstChild, so it also appends the tail, keeping both
        // methods consistent.
        if (count == 1) {
            TrieNode child = node.getFirstChild();
            if (child instanceof TailNode) {
                tid = appendTail((TailNode)child);
                return 0;
            }
        }

        return count;
    }

    @Override
    protected TrieNode createNode(TrieNode node) {
        return new TailAppenderTrieNode(node, tail);
    }

    private int appendTail(TailNode node) {
        byte[] s = new byte[node.length()];

        for (int i = 0; i < s.length; i++) {
            // charAt gives 0..255, and the byte cast keeps the same bits, so values above 127 are
            // stored as they were.
            s[i] = (byte)node.charAt(i);
        }

        return tail.append(s, 0, node.value());
    }
}
