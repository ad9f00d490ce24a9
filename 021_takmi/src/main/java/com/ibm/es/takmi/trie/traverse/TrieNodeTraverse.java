/*
 * Walks a TrieNode tree level by level and reports each node to a BreadthFirstVisitor. The first
 * node gets root with its child count. Each later node gets node with its child count, its
 * alphabet as a char and its value. All children of a level are collected in order before the next
 * level starts.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.succinct.dic.BreadthFirstTraverse;
import com.ibm.es.takmi.succinct.dic.BreadthFirstVisitor;
import com.ibm.es.takmi.trie.TrieNode;

import java.util.ArrayList;
import java.util.List;

public class TrieNodeTraverse implements BreadthFirstTraverse {
    private final TrieNode root;

    public TrieNodeTraverse(TrieNode root) {
        if (root == null) {
            // A null root is rejected here rather than later in accept.
            throw new NullPointerException();
        }
        this.root = root;
    }

    @Override
    public void accept(BreadthFirstVisitor visitor) {
        List<TrieNode> nodes = new ArrayList<TrieNode>();
        nodes.add(this.root);

        boolean root = true;

        while (!nodes.isEmpty()) {
            List<TrieNode> children = new ArrayList<TrieNode>();

            for (TrieNode node : nodes) {
                int count = 0;
                for (TrieNode child = node.getFirstChild(); child != null; child = child.getSibling()) {
                    children.add(child);
                    count++;
                }

                if (root) {
                    visitor.root(count);
                    root = false;
                } else {
                    int ch = node.getAlphabet();
                    int value = node.getValue();
                    // The char cast keeps only the low 16 bits of the alphabet.
                    visitor.node(count, (char)ch, value);
                }
            }

            nodes = children;
        }
    }


}
