/*
 * Maps each string key to an int by storing the keys in a CharLouds trie and the ints in an array
 * ordered by leaf. A lookup finds the key's terminating leaf, ranks it among all leaves, and uses
 * that rank as the array index. The leaf directory must be built from the same CharLouds as the
 * search.
 */
package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BitStaticRankDirectory;
import com.ibm.es.takmi.succinct.dic.BreadthFirstTraverse;
import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.util.IdentityList;
import com.ibm.es.takmi.succinct.util.IntBuffer;

import java.util.List;

public class LoudsIntegerMap {

    public static final int NOT_FOUND = CharLouds.NODE_ID_NOT_FOUND;
    
    
    private CharLouds louds;
    private BitStaticRankDirectory leafDirectory;
    private int []values;
    
    public LoudsIntegerMap(List<? extends CharSequence> keys) {
        this(keys, new IdentityList(keys.size()), null, CharLouds.DEFAULT_NULL_CHAR);
    }
    
    public LoudsIntegerMap(List<? extends CharSequence> keys, List<Integer> values, CharArrayBuilder builder, char nullChar) {
        this(new StringListTraverse(keys, values, nullChar), builder, nullChar);
        assert (keys.size() == this.values.length);
    }
    
    /**
     * The collector wraps the traverse so values are gathered during the same pass that builds the
     * trie; the leaf directory is derived afterwards from the finished bits.
     */
    public LoudsIntegerMap(BreadthFirstTraverse traverse, CharArrayBuilder builder, char nullChar) {
        ValueCollectTraverse collector = new ValueCollectTraverse(traverse);
        louds = new CharLouds(collector, builder, nullChar);
        leafDirectory = louds.makeLeafDirectory();
        IntBuffer sorted = collector.getValues();
        values = sorted.values();
    }
    

    public boolean containsKey(CharSequence key) {
        int nodeId = louds.search(key);
        return nodeId != NOT_FOUND;
    }

    /**
     * leafDirectory.rank1(nodeId) counts the leaves with smaller ids. In the ab example, leaf 4
     * gives 1, so it reads values[1]. A stored value of -1 looks the same as a miss, and only
     * containsKey can tell them apart.
     */
    public int get(CharSequence key) {
        int nodeId = louds.search(key);
        if (nodeId != NOT_FOUND) {
            int id = leafDirectory.rank1(nodeId);
            return values[id];
        } else {
            return NOT_FOUND;
        }
    }
    
    public int size() {
        return louds.getNumOfStrings();
    }

}
