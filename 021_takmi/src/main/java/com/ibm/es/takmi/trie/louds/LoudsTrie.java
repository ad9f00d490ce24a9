/*
 * A read-only Trie over a CharLouds, built by running a breadth-first traversal through a
 * ValueCollectTraverse. Node ids are LOUDS positions with the root at 0. The children of a node
 * have consecutive ids, so the next sibling is always id + 1. Values are stored one per leaf in
 * leaf order. A node id is turned into its slot by its rank in a leaf bit directory, and getValue,
 * setValue and getLeafRank all use that same index. Labels equal to nullChar are reported as 0,
 * and every structural mutator throws UnsupportedOperationException.
 */
package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.succinct.dic.BitStaticDirectory;
import com.ibm.es.takmi.succinct.dic.BreadthFirstTraverse;
import com.ibm.es.takmi.succinct.dic.impl.CharLouds;
import com.ibm.es.takmi.succinct.dic.impl.StringListTraverse;
import com.ibm.es.takmi.succinct.dic.impl.ValueCollectTraverse;
import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.util.IntBuffer;
import com.ibm.es.takmi.trie.Trie;

import java.util.List;

/**
 * Implementation of Louds trie.
 *
 */
public class LoudsTrie implements Trie {

    private CharLouds louds;
    /**
     * One bit per node marking leaves. rank1 maps a leaf id to its index in values and in an
     * external tail, and select1 maps back.
     */
    private BitStaticDirectory leafDirectory;
    /**
     * Holds one value per leaf in leaf order. It is null in the copy made by
     * getValuelessLoudsTrie, where getValue returns the node id instead.
     */
    private int[] values;
    /**
     * The label CharLouds stores for the key terminator; getAlphabet reports it as 0.
     */
    private final char nullChar;

    public LoudsTrie(BreadthFirstTraverse traverse) {
        this(traverse, null, (char) 0);
    }

    public int size() {
        // A valueless copy has no array, so the string count kept by CharLouds is used instead.
        if (values == null) {
            return louds.getNumOfStrings();
        }
        return values.length;
    }

    public LoudsTrie(BreadthFirstTraverse traverse, CharArrayBuilder builder, char nullChar) {
        this.nullChar = nullChar;
        // The collector wraps the traversal, and CharLouds consumes it. Values are read from the
        // collector only after CharLouds has walked the whole traversal through it.
        ValueCollectTraverse collector = new ValueCollectTraverse(traverse);
        louds = new CharLouds(collector, builder, nullChar);
        leafDirectory = louds.makeLeafDirectory();
        IntBuffer sorted = collector.getValues();
        values = sorted.values();
    }

    public LoudsTrie(List<? extends CharSequence> keys, List<Integer> values) {
        this(keys, values, null, (char) 0);
    }

    public LoudsTrie(List<? extends CharSequence> keys, List<Integer> values, CharArrayBuilder builder, char nullChar) {
        this(new StringListTraverse(keys, values, nullChar), builder, nullChar);
    }

    public LoudsTrie(List<? extends CharSequence> keys, List<Integer> values, CharArrayBuilder builder, char nullChar,
            boolean sorted) {
        this(new StringListTraverse(keys, values, nullChar, sorted), builder, nullChar);
    }

    @Override
    public void close() {
    }

    @Override
    public int countChild(int id) {
        // getChildNodeIds returns a pair: the first child id, then the number of children.
        return louds.getChildNodeIds(id)[1];
    }

    public int getAlphabet(int id) {
        char ch = louds.getEdgeLabel(id);
        // With nullChar 0 this mapping changes nothing. With any other terminator, callers still
        // see 0 for it.
        if (ch == nullChar) {
            return 0;
        }
        return ch;
    }

    @Override
    public int getChild(int id, int c) {
        // Children sit at consecutive ids, so they are scanned linearly comparing labels.
        // Integer.MIN_VALUE means no child. A count of 0 also ends here, because the loop never
        // runs.
        int[] ids = louds.getChildNodeIds(id);
        // boundary
        int count = ids[1];
        if (ids[1] == -1) {
            return Integer.MIN_VALUE;
        }
        for (int i = 0; i < count; i++) {
            int child = ids[0] + i;
            if (getAlphabet(child) == c) {
                return child;
            }
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public int getFirstChild(int id) {
        assert id != Integer.MIN_VALUE;
        int[] child = louds.getChildNodeIds(id);
        if (child[1] == 0) {
            return Integer.MIN_VALUE;
        } else {
            return child[0];
        }
    }

    @Override
    public int getParent(int id) {
        return louds.getParentNodeId(id);
    }

    @Override
    public int getSibling(int id) {
        // The root has no siblings. Other nodes ask CharLouds whether the next LOUDS position
        // shares their parent: children at 5, 6 and 7 give getSibling(5) = 6 and getSibling(7) =
        // MIN_VALUE.
        if (id == 0) {
            return Integer.MIN_VALUE;
        }

        if (louds.hasSibling(id)) {
            return id + 1;
        } else {
            return Integer.MIN_VALUE;
        }
    }

    @Override
    public int getValue(int id) {
        if (values == null) {
            return id;
        }
        // The rank of id among the leaves is its index in values. getLeafId reverses this.
        int p = leafDirectory.rank1(id);
        return values[p];
    }

    @Override
    public boolean isLeaf(int id) {
        return !louds.hasChild(id);
    }

    // Unsupported methods

    @Override
    public int delete(int node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int[] makeChild(int id, int c1, int value1, int c2, int vlaue2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int makeChild(int id, int c, int value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int addChild(int id, int c, int value, List<Integer> moved) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setValue(int id, int value) {
        // A valueless copy has nowhere to store a value.
        if (values == null) {
            throw new UnsupportedOperationException();
        }
        int p = leafDirectory.rank1(id);
        values[p] = value;
    }

    public int getRoot() {
        return 0;
    }

    public boolean hasSibling(int id) {
        return louds.hasSibling(id);
    }

    public int getLeafRank(int id) {
        return leafDirectory.rank1(id);
    }

    public int getLeafId(int index) {
        // select1 counts leaves from 1, so index 0 asks for the first leaf.
        return leafDirectory.select1(index + 1);
    }

    public int[] getValues() {
        // Returns the array itself, so writes to it change the values this trie returns.
        return values;
    }

    public LoudsTrie getValuelessLoudsTrie() {
        // Shares the same CharLouds and leaf directory but has no values, so its getValue returns
        // node ids.
        return new LoudsTrie(louds, leafDirectory, nullChar);
    }

    private LoudsTrie(CharLouds louds, BitStaticDirectory leaf, char nullChar) {
        this.louds = louds;
        leafDirectory = leaf;
        values = null;
        this.nullChar = nullChar;
    }
}
