package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.impl.AllocationBuffer;
import com.ibm.es.takmi.trie.impl.BlockByteBuffer;
import com.ibm.es.takmi.trie.impl.DoubleArrayTrie;
import com.ibm.es.takmi.trie.impl.HashTail;
import com.ibm.es.takmi.trie.impl.TrieTail;

/**
 * static trie tail.
 */
public class StaticTrieTailBuilder extends TrieTail implements StaticTailBuilder {

    /**
     * Constructor with default minimum trie map.
     */
    public StaticTrieTailBuilder() {
        this(new BlockByteBuffer());
    }

    /**
     * Constructor with default minimum trie map.
     * 
     * @param data data
     */
    public StaticTrieTailBuilder(ByteBuffer data) {
        this(new AllocationBuffer(data));
    }

    /**
     * Constructor with default minimum trie map.
     * 
     * @param data data
     */
    public StaticTrieTailBuilder(AllocationBuffer data) {
        this(data, new MinimalPrefixTrie(new DoubleArrayTrie(), new HashTail()));
    }

    /**
     * Constructir.
     * 
     * @param data data
     * @param map map
     */
    public StaticTrieTailBuilder(AllocationBuffer data, MinimalPrefixTrie map) {
        super(data, map);
    }

    @Override
    public StaticTail build(LoudsTrie louds) {
        int[] values = louds.getValues();
        SparseIntBuffer tails = new SparseIntBuffer(size(), values.length);
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 0) {
                // Negative values encode a reference as -(id + 1). For example, -4 is id 3.
                int id = -values[i] - 1;
                int[] posval = getPosValue(id);
                // A position of 0 means the key has no tail, and it then reads back as 0.
                if (posval[0] > 0) {
                    int tid = getTID(posval[0]);
                    tails.add(i, tid);
                    // Each tid is stored as its own value, so map.get in StaticTrieTail returns
                    // the tid on a match.
                    map.setValue(tid, tid);
                }
                // The encoded reference is replaced by the real value whether or not a tail
                // exists.
                values[i] = posval[1];
            }
        }
        tails.buildIndex();
        return new StaticTrieTail(map, tails);
    }

    @Override
    public void close() {
        System.out.println("[StaticTrieTailBuilder]");
        System.out.println("<data>");
        data.close();
        data = null;
        System.out.println("<tidref>");
        tidref.close();
        tidref = null;
        System.out.println("hash: " + hash.size());
        hash = null;
        // map is not closed here because the built StaticTrieTail holds the same map.
        map = null;
    }

    /**
     * Gets ref and pos & value.
     * 
     * @param id id
     * @return ref and pos & value
     */
    private int[] getPosValue(int id) {
        // Two values are read into posval[0..1], the tail position and the key value. posval[2]
        // keeps what getVarInt returns, and build does not use it.
        int[] posval = new int[3];
        posval[2] = data.getVarInt(id, posval, 0, 2);
        return posval;
    }

}
