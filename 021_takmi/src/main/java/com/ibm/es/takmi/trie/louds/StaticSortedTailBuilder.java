/*
 * Collects tail strings in a hash map while a trie is built. build then copies them into a fresh
 * byte buffer, highest getRef value first, and marks the start of each tail in a bit directory.
 * Trie values that encode a record reference are restored in place. Each leaf that has a tail
 * receives that tail's rank in the directory, which StaticSortedTail turns back into a position
 * with select1.
 */
package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.succinct.dic.impl.ByteAlignedBitStaticDirectory;
import com.ibm.es.takmi.trie.impl.AllocationBuffer;
import com.ibm.es.takmi.trie.impl.BlockByteBuffer;
import com.ibm.es.takmi.trie.impl.BytesHashMap;
import com.ibm.es.takmi.trie.impl.HashTail;
import com.ibm.es.takmi.trie.util.IntIntMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Static sorted tail.
 */
public class StaticSortedTailBuilder extends HashTail implements StaticTailBuilder {

    /** Data. */
    private BlockByteBuffer taildata = new BlockByteBuffer();


    /**
     * Constructor.
     */
    public StaticSortedTailBuilder() {
        map = new BytesHashMap(1024, new AllocationBuffer(taildata), 1, true);
    }

    /**
     * Ref order position.
     */
    private class RefOrderPos implements Comparable<RefOrderPos> {
        /** Position. */
        int pos;


        /**
         * Constructor.
         * 
         * @param pos position
         */
        public RefOrderPos(int pos) {
            this.pos = pos;
        }

        @Override
        public int compareTo(RefOrderPos e) {
            // Sorts in descending getRef order. With refs 5 and 2, comparing the ref-2 entry with
            // the ref-5 entry gives 5 - 2 = 3, so the ref-2 entry sorts later.
            return getRef(e.pos) - getRef(pos);
        }
    }

    public StaticTail build(LoudsTrie louds) {
        List<RefOrderPos> roplist = new ArrayList<RefOrderPos>();
        Iterator<Integer> it = map.posIterator();
        while (it.hasNext())
            roplist.add(new RefOrderPos(it.next()));
        Collections.sort(roplist);
        int size = taildata.size() - map.size();
        ByteAlignedBitStaticDirectory tailPos = new ByteAlignedBitStaticDirectory(size);
        BlockByteBuffer data = new BlockByteBuffer();
        // Maps each tail's old position in taildata to its new start in data. The records read in
        // the second loop still hold the old positions.
        IntIntMap posmap = new IntIntMap(roplist.size());
        // Position 0 is never used, so 0 can still mean that a key has no tail. Its start bit makes
        // the stored ranks begin at 1, so the first tail is not read as none.
        tailPos.set(0, true);
        int pos = 1;
        for (RefOrderPos rop : roplist) {
            posmap.put(rop.pos, pos);
            tailPos.set(pos, true);
            for (byte b : getKey(rop.pos))
                data.set(pos++, b);
        }
        // Indexing must happen here, before the rank1 calls below.
        tailPos.buildIndex();
        int[] values = louds.getValues();
        SparseIntBuffer tailId = new SparseIntBuffer(size(), values.length);
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 0) {
                int id = -values[i] - 1;
                int[] posval = getPosValue(id);
                values[i] = posval[1];
                if (posval[0] > 0) {
                    // The old position is translated to its new start, and that start's rank
                    // becomes the stored tail id.
                    int p = posmap.get(posval[0]);
                    int r = tailPos.rank1(p);
                    tailId.add(i, r);
                }
            }
        }
        tailId.buildIndex();
        return new StaticSortedTail(data, tailId, tailPos);
    }

    @Override
    public void close() {
        System.out.println("[StaticHashTailBuilder]");
        System.out.println("<data>");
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
