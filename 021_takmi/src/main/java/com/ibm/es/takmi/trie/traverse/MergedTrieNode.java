/*
 * Presents several tries as one by merging their nodes at the same level in ascending alphabet
 * order, a k-way merge over sibling chains. A merged node holds one node per source and reports
 * the smallest alphabet among them. Only sources whose alphabet equals that minimum form the
 * current node and supply its children and value. getSibling advances only those sources and keeps
 * the others, so the next merged node again takes the smallest remaining alphabet.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.trie.TrieNode;
import com.ibm.es.takmi.trie.util.IntArray;

import java.util.ArrayList;
import java.util.List;

public class MergedTrieNode extends AbstractTrieNode {
    private final TrieNode[] nodes;
    private final int alphabet;
    private final int[] alphabets;

    public static MergedTrieNode make(TrieNode... nodes) {
        return new MergedTrieNode(nodes);
    }

    public static MergedTrieNode make(List<TrieNode> nodes) {
        return make(nodes.toArray(new TrieNode[nodes.size()]));
    }

    public MergedTrieNode(TrieNode[] nodes) {
        this.nodes = nodes;

        int[] alphabets = new int[nodes.length];
        // Example: sources with alphabets 'b', 'a', 'a' give alphabet 'a', and the two 'a' sources
        // form the current node.
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < alphabets.length; i++) {
            alphabets[i] = nodes[i].getAlphabet();
            if (alphabets[i] < min) {
                min = alphabets[i];
            }
        }

        this.alphabets = alphabets;
        alphabet = min;
    }

    public TrieNode getFirstChild() {
        List<TrieNode> nodes = new ArrayList<TrieNode>();
        for (int i = 0; i < this.nodes.length; i++) {
            if (alphabets[i] != alphabet) {
                continue;
            }

            TrieNode child = this.nodes[i].getFirstChild();
            if (child != null) {
                nodes.add(child);
            }
        }

        // When all children are equal tails, one copy is kept, so an equal key from different
        // sources is not repeated.
        consolidateTailNodes(nodes);

        switch (nodes.size()) {
        case 0:
            return null;

        case 1:
            // A single node is returned unwrapped, not merged.
            return nodes.get(0);

        default:
            return make(nodes);
        }
    }

    public void consolidateTailNodes(List<TrieNode> nodes) {
        if (nodes.size() <= 1) {
            return;
        }

        // Tails are merged only if every node is a TailNode and all have one length; any mismatch
        // leaves the list as it is.
        int len = -1;
        for (TrieNode node : nodes) {
            if (!(node instanceof TailNode)) {
                return;
            }

            if (len == -1) {
                len = ((TailNode)node).length();
            } else if (len != ((TailNode)node).length()) {
                return;
            }
        }

        TailNode firstTail = (TailNode)nodes.get(0);
        for (int i = 1; i < nodes.size(); i++) {
            TailNode tail = (TailNode)nodes.get(i);
            for (int j = 0; j < len; j++) {
                if (firstTail.charAt(j) != tail.charAt(j)) {
                    return;
                }
            }
        }

        // The list is changed in place, so the caller sees a single tail.
        nodes.clear();
        nodes.add(firstTail);
    }

    public TrieNode getSibling() {
        ArrayList<TrieNode> nodes = new ArrayList<TrieNode>();
        IntArray alphabets = new IntArray();
        for (int i = 0; i < this.nodes.length; i++) {
            // Example: sources at 'a' and 'c' with 'a' current; the 'a' source moves to its
            // sibling, say 'b', and 'c' is kept, so the next node has alphabet 'b'.
            if (this.alphabets[i] == alphabet) {
                TrieNode sibling = this.nodes[i].getSibling();
                if (sibling != null) {
                    nodes.add(sibling);
                    alphabets.add(sibling.getAlphabet());
                }
            } else {
                nodes.add(this.nodes[i]);
                alphabets.add(this.alphabets[i]);
            }
        }

        switch (nodes.size()) {
        case 0:
            return null;

        case 1:
            return nodes.get(0);

        default:
            return make(nodes);
        }
    }

    public int getAlphabet() {
        return alphabet;
    }

    public int getValue() {
        // Returns the value of the first source matching the current alphabet; other matching
        // sources are not read.
        for (int i = 0; i < nodes.length; i++) {
            if (alphabets[i] == alphabet) {
                return nodes[i].getValue();
            }
        }

        return 0;
    }

    public int countChild() {
        int count = 0;
        for (int i = 0; i < nodes.length; i++) {
            if (alphabets[i] == alphabet) {
                // Adds the child counts of every current source, so a letter present in two
                // sources is counted twice.
                count += nodes[i].countChild();
            }
        }

        return count;
    }
}
