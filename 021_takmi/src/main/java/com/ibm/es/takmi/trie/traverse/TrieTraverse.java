/*
 * Visits a Trie by node ids in breadth-first order and reports each node to a BreadthFirstVisitor.
 * When an ids array is given, it is filled as a map from trie id to visit order, so ids[id] holds
 * that node's breadth-first index. Values are reported only for leaves; other nodes report 0.
 */
package com.ibm.es.takmi.trie.traverse;

import com.ibm.es.takmi.succinct.dic.BreadthFirstTraverse;
import com.ibm.es.takmi.succinct.dic.BreadthFirstVisitor;
import com.ibm.es.takmi.trie.Trie;
import com.ibm.es.takmi.trie.util.IntArray;

public class TrieTraverse implements BreadthFirstTraverse {
    private Trie trie;
    private IntArray ids;
    /**
     * Counter of visit order; it is never reset, so a second accept goes on numbering from where
     * the first stopped.
     */
    private int nextId;

    public TrieTraverse(Trie trie) {
        this.trie = trie;
    }

    public TrieTraverse(Trie trie, IntArray ids) {
        this.trie = trie;
        this.ids = ids;
    }

    private void visitNode(int id) {
        if (ids != null) {
            // Pads with zeros until the array is long enough to index by id.
            while (ids.size() <= id) {
                ids.add(0);
            }
            ids.set(id, nextId);
            nextId++;
        }
    }

    @Override
    public void accept(BreadthFirstVisitor visitor) {
        IntArray ids = new IntArray();

        int root = trie.getRoot();
        ids.add(root);

        while (true) {
            IntArray children = new IntArray();

            for (int i = 0; i < ids.size(); i++) {
                int id = ids.getInt(i);
                visitNode(id);

                int count = trie.countChild(id);

                if (id == root) {
                    visitor.root(count);
                } else {
                    int ch = trie.getAlphabet(id);
                    int value = trie.isLeaf(id) ? trie.getValue(id) : 0;

                    visitor.node(count, (char)ch, value);
                }

                int child = trie.getFirstChild(id);
                // Reads count siblings from the first child, so countChild must match the length
                // of the sibling chain.
                for (int j = 0; j < count; j++) {
                    children.add(child);
                    child = trie.getSibling(child);
                }
            }

            if (children.isEmpty()) {
                break;
            }

            ids = children;
        }
    }
}
