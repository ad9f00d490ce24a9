/*
 * Empty node whose queries all return zero or null: no alphabet, no children, no sibling and value
 * 0. getChildNodes gives null rather than an empty list.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.trie.TrieNode;

import java.util.List;

public class DefaultTrieNode implements TrieNode {
    @Override
    public int getAlphabet() {
        return 0;
    }

    @Override
    public TrieNode getFirstChild() {
        return null;
    }

    @Override
    public TrieNode getSibling() {
        return null;
    }

    @Override
    public int getValue() {
        return 0;
    }

    @Override
    public List<TrieNode> getChildNodes() {
        return null;
    }

    @Override
    public int countChild() {
        return 0;
    }
}
