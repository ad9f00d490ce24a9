/*
 * Stores ints in blocks of 65,536 shorts, created only when first set, with a -32768 bias so that
 * 0..65534 fit. Short.MAX_VALUE is the escape marker, and the value for that index sits in the
 * IntIntMap. get reads only indices whose block some earlier set created. close prints usage
 * figures and releases nothing.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;
import com.ibm.es.takmi.trie.util.IntIntMap;

public class ShortIntBuffer implements IntBuffer {

    public static final int DEFAULT_CAPACITY = 1024;

    private static final int BLOCK_SIZE = 64 * 1024;

    private short[][] data;

    private IntIntMap hash;

    private int size;

    public ShortIntBuffer() {
        this(DEFAULT_CAPACITY);
    }

    public ShortIntBuffer(int capacity) {
        this.data = new short[capacity][];
        this.hash = new IntIntMap(10);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        int max = Math.min(100, size);
        for (int i = 0; i < max; i++) {
            builder.append(get(i));
            builder.append(", ");
        }
        builder.append(']');
        return builder.toString();
    }

    @Override
    public void close() {
        // Rounds size up to whole blocks. For example, size 70,000 gives 2 blocks, 131,072 slots.
        // Size 0 also yields 1, because integer division truncates -1/65536 to 0.
        int blockCount = (size - 1) / BLOCK_SIZE + 1;
        System.out.printf("%,d(%,d) - hash (%,d)\n",
                size, blockCount * BLOCK_SIZE, hash.size());
    }

    @Override
    public int get(int index) {
        int id = index / BLOCK_SIZE;
        int off = index - id * BLOCK_SIZE;
        int v = data[id][off];
        if (v == Short.MAX_VALUE) {
            return hash.get(index);
        } else {
            // Removes the bias, so a stored -32768 reads back as 0.
            return v + 32768;
        }
    }

    @Override
    public void set(int index, int value) {

        int id = index / BLOCK_SIZE;
        int off = index - id * BLOCK_SIZE;

        // Grows the block table to 1.5 times its length plus one until id fits. Blocks themselves
        // are not copied.
        while (id >= data.length) {
            short[][] newData = new short[data.length * 3 / 2 + 1][];
            for (int i = 0; i < data.length; i++) {
                newData[i] = data[i];
            }
            data = newData;
        }
        if (data[id] == null) {
            data[id] = new short[BLOCK_SIZE];
        }

        // values are stored shifted by 32768; Short.MAX_VALUE marks an entry kept in the hash
        if (0 <= value && value < 65535) {
            // For example, 100 is stored as -32668, and 65534 as 32766, one below the marker.
            data[id][off] = (short) (value - 32768);
        } else {
            hash.put(index, value);
            data[id][off] = Short.MAX_VALUE;
        }
        size = Math.max(size, index + 1);
    }

    @Override
    public int size() {
        return size;
    }

}
