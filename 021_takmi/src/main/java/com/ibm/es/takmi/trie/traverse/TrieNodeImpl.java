/*
 * Exposes one node of a Trie as a TrieNode, holding only the trie and a node id and creating a new
 * object for each step. Integer.MIN_VALUE from the trie means no child or no sibling and maps to
 * null.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.trie.Trie;
import com.ibm.es.takmi.trie.TrieNode;

public class TrieNodeImpl extends AbstractTrieNode {
    private final Trie trie;
    private final int id;

    public TrieNodeImpl(Trie trie) {
        this.trie = trie;
        this.id = trie.getRoot();
    }

    public TrieNodeImpl(Trie trie, int id) {
        this.trie = trie;
        this.id = id;
    }

    @Override
    public int countChild() {
        return trie.countChild(id);
    }

    @Override
    public TrieNode getFirstChild() {
        // Leaves are checked first, so getFirstChild is never asked for them.
        if (trie.isLeaf(id)) {
            return null;
        }

        int child = trie.getFirstChild(id);
        if (child == Integer.MIN_VALUE) {
            return null;
        }
        return new TrieNodeImpl(trie, child);
    }

    @Override
    public TrieNode getSibling() {
        int sibling = trie.getSibling(id);
        if (sibling == Integer.MIN_VALUE) {
            return null;
        }

        return new TrieNodeImpl(trie, sibling);
    }

    @Override
    public int getAlphabet() {
        // The root reports alphabet 0 whatever the trie stores for it.
        if (id == trie.getRoot()) {
            return 0;
        }

        return trie.getAlphabet(id);
    }

    @Override
    public int getValue() {
        return trie.getValue(id);
    }
}
