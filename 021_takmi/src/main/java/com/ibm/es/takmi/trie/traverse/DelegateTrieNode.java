/*
 * Base for wrappers that pass every query on to a wrapped node. Children and siblings from the
 * wrapped node go through createNode, so the wrapper stays in place as the walk descends. Null
 * results are returned unwrapped.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.trie.TrieNode;

public abstract class DelegateTrieNode extends AbstractTrieNode {
    protected final TrieNode node;

    public DelegateTrieNode(TrieNode node) {
        this.node = node;
    }

    public int getAlphabet() {
        return node.getAlphabet();
    }

    public TrieNode getFirstChild() {
        TrieNode child = node.getFirstChild();
        if (child == null) {
            return null;
        }

        return createNode(child);
    }

    public TrieNode getSibling() {
        TrieNode sibling = node.getSibling();
        if (sibling == null) {
            return null;
        }

        return createNode(sibling);
    }

    public int getValue() {
        return node.getValue();
    }

    public int countChild() {
        return node.countChild();
    }

    /**
     * Subclasses return a wrapper of their own type around the given node.
     */
    abstract TrieNode createNode(TrieNode node);
}
