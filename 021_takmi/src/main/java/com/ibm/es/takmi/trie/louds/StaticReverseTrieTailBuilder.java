package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.impl.AllocationBuffer;
import com.ibm.es.takmi.trie.impl.BlockByteBuffer;
import com.ibm.es.takmi.trie.impl.DoubleArrayTrie;
import com.ibm.es.takmi.trie.impl.HashTail;
import com.ibm.es.takmi.trie.impl.ReverseTrieTail;

/**
 * static reverse trie tail.
 */
public class StaticReverseTrieTailBuilder extends ReverseTrieTail implements StaticTailBuilder {

    /**
     * Constructor with default minimum reverse trie map.
     */
    public StaticReverseTrieTailBuilder() {
        this(new BlockByteBuffer());
    }

    /**
     * Constructor with default minimum reverse trie map.
     * 
     * @param data data
     */
    public StaticReverseTrieTailBuilder(ByteBuffer data) {
        this(new AllocationBuffer(data));
    }

    /**
     * Constructor with default minimum reverse trie map.
     * 
     * @param data data
     */
    public StaticReverseTrieTailBuilder(AllocationBuffer data) {
        this(data, new MinimalPrefixTrie(new DoubleArrayTrie(), new HashTail()));
    }

    /**
     * Constructor.
     * 
     * @param data data
     * @param map map
     */
    public StaticReverseTrieTailBuilder(AllocationBuffer data, MinimalPrefixTrie map) {
        super(data, map);
    }

    @Override
    public StaticTail build(LoudsTrie louds) {
        int[] values = louds.getValues();
        SparseIntBuffer tails = new SparseIntBuffer(size(), values.length);
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 0) {
                // Negative values encode a reference as -(id + 1). For example, -1 is id 0.
                int id = -values[i] - 1;
                int[] posval = getPosValue(id);
                // A position of 0 means the key has no tail, and it then reads back as 0.
                if (posval[0] > 0) {
                    int tid = getTID(posval[0]);
                    tails.add(i, tid);
                    // Each tid is stored as its own value, so map.get in equalToKey returns the
                    // tid when the tail matches.
                    map.setValue(tid, tid);
                }
                // The encoded reference is replaced by the real value whether or not a tail
                // exists.
                values[i] = posval[1];
            }
        }
        tails.buildIndex();
        return new StaticReverseTrieTail(map, tails);
    }

    @Override
    public void close() {
        System.out.println("[StaticReverseTrieTailBuilder]");
        System.out.println("<data>");
        data.close();
        data = null;
        System.out.println("<tidref>");
        tidref.close();
        tidref = null;
        System.out.println("hash: " + hash.size());
        hash = null;
        // map is not closed here because the built StaticReverseTrieTail holds the same map.
        map = null;
    }

    /**
     * Gets ref and pos & value.
     * 
     * @param id id
     * @return ref and pos & value
     */
    private int[] getPosValue(int id) {
        // This reads two values at id: [0] is the tail position, which is 0 when there is none,
        // and [1] is the key value.
        int[] posval = new int[2];
        data.getVarInt(id, posval);
        return posval;
    }

}
