/*
 * Collects tail byte strings in a hash map backed by taildata while a trie is built. Then build
 * turns the trie's encoded values into a StaticHashTail over that same byte store. Each negative
 * trie value points to a varint record holding the tail position and the real value.
 */
package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.impl.AllocationBuffer;
import com.ibm.es.takmi.trie.impl.BlockByteBuffer;
import com.ibm.es.takmi.trie.impl.BytesHashMap;
import com.ibm.es.takmi.trie.impl.HashTail;

/**
 * <p> Static hashmap tail. The data of 0 represents invalid. </p>
 */
public class StaticHashTailBuilder extends HashTail implements StaticTailBuilder {

    /** Data. */
    private BlockByteBuffer taildata = new BlockByteBuffer();


    /**
     * Constructor.
     */
    public StaticHashTailBuilder() {
        // The map writes its keys into taildata, so the positions it records index the byte store
        // that build later hands to StaticHashTail.
        map = new BytesHashMap(1024, new AllocationBuffer(taildata), 1, true);
    }

    public StaticTail build(LoudsTrie louds) {
        int[] values = louds.getValues();
        SparseIntBuffer tailId = new SparseIntBuffer(size(), values.length);
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 0) {
                // Decodes the reference: -1 selects record 0 and -5 selects record 4.
                int id = -values[i] - 1;
                int[] posval = getPosValue(id);
                values[i] = posval[1];
                // A position of 0 is dropped by SparseIntBuffer.add, so that leaf later reads back
                // as having no tail.
                tailId.add(i, posval[0]);
            }
        }
        tailId.buildIndex();
        return new StaticHashTail(taildata, tailId);
    }

    @Override
    public void close() {
        System.out.println("[StaticHashTailBuilder]");
        System.out.println("<data>");
        // This clears every buffer, so build has to run before close.
        data.close();
        data = null;
        taildata = null;
        map = null;
    }

    /**
     * Gets ref and pos & value.
     * 
     * @param id id
     * @return ref and pos & value
     */
    private int[] getPosValue(int id) {
        int[] posval = new int[2];
        data.getVarInt(id, posval);
        return posval;
    }

}
