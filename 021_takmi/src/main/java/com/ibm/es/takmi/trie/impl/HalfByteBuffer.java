/*
 * Stores non-negative ints as 4-bit nibbles, packed eight to an int, in blocks that are allocated
 * only when first written. A nibble of 15 is an escape: the real value is kept in the IntIntMap
 * under the same index. set grows the block table and creates the block before it writes, so get
 * reads only indices whose block some earlier set has created.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;
import com.ibm.es.takmi.trie.util.IntIntMap;

public class HalfByteBuffer implements IntBuffer {

    private static final int BLOCK_SIZE = 32 * 1024;

    int[][] data = new int[1024][];

    IntIntMap hash = new IntIntMap(1024);

    int size;

    @Override
    public void close() {
    }

    @Override
    public int get(int index) {
        assert index >= 0;
        // Each block holds BLOCK_SIZE ints of eight nibbles, which is 262,144 indices per block.
        // For example, index 262,150 gives id 1, off 0 and pos 6.
        int id = index / (BLOCK_SIZE * 8);
        int off = (index - id * (BLOCK_SIZE * 8)) / 8;
        int pos = index % 8;

        int v = (data[id][off] >> (pos * 4)) & 0x0f;
        if (v == 15) {
            return hash.get(index);
        } else {

            return v;
        }
    }

    @Override
    public void set(int index, int value) {
        assert index >= 0;
        int id = index / (BLOCK_SIZE * 8);
        int off = (index - id * (BLOCK_SIZE * 8)) / 8;
        int pos = index % 8;

        // Grows the table to 1.5 times its length plus one until id fits. Existing block
        // references are moved across; their contents are not copied.
        while (id >= data.length) {
            int[][] newData = new int[data.length * 3 / 2 + 1][];
            for (int i = 0; i < data.length; i++) {
                newData[i] = data[i];
            }
            data = newData;
        }
        if (data[id] == null) {
            data[id] = new int[BLOCK_SIZE];
        }

        // Only 0..14 fit in a nibble. 15, larger values and negatives go to the hash, and the
        // nibble is set to all ones to mark that.
        if (0 <= value && value < 15) {
            int v = data[id][off];
            v = (v & ~(15 << (pos * 4)))| (value << (pos * 4));
            data[id][off] = v;
        } else {
            hash.put(index, value);
            int v = data[id][off];
            v |= (15 << (pos * 4));
            data[id][off] = v;
        }
        // size is one past the highest index ever set, so gaps below it count toward size.
        size = Math.max(size, index + 1);
    }

    @Override
    public int size() {
        return size;
    }

}
