package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.succinct.dic.impl.ByteAlignedBitStaticRankDirectory;
import com.ibm.es.takmi.trie.IntBuffer;

/**
 * <p> A sparse int buffer that is built by adding key/value pairs and build
 * bitvector for ranking. It is unsafe to modify after building. </p>
 */
public class SparseIntBuffer implements IntBuffer {

    /** ByteAlignedBitStaticRankDirectory. */
    private ByteAlignedBitStaticRankDirectory rank;
    /** Data for valid keys. */
    private int[] data;

    /** Size. <p> The size is -1 if the builder is already built. It is index
     * size. On the other hand, a positive size is a written size. </p> */
    private int size;


    /**
     * Constructor.
     * 
     * @param size maximum write size
     * @param range range of key
     */
    public SparseIntBuffer(int size, int range) {
        // data keeps only the nonzero values, in the order they were added, and the bits in rank
        // mark which keys have one.
        data = new int[size];
        // A range of zero or less still gets a one-bit directory.
        rank = new ByteAlignedBitStaticRankDirectory(range > 0 ? range : 1);
        this.size = 0;
    }


    @Override
    public int get(int index) {
        // A non-negative size means the buffer is still being filled, so reads are refused until
        // buildIndex has run.
        if (size >= 0)
            throw new UnsupportedOperationException(
                    "Index must be built before getting");
        if (!rank.get(index))
            return 0;
        // rank1 maps the key to its slot in data, so keys must be added in ascending index order
        // for the slots to line up.
        int p = rank.rank1(index);
        return data[p];
    }

    @Override
    public void set(int index, int value) {
        if (size >= 0)
            throw new UnsupportedOperationException(
                    "Index must be built before modifying");
        if (!rank.get(index))
            throw new UnsupportedOperationException(
                    "Empty value cannot be modified");
        int p = rank.rank1(index);
        data[p] = value;
    }

    public void add(int index, int value) {
        if (size < 0)
            throw new UnsupportedOperationException(
                    "Cannot append after building index");
        // Zero is never stored, because a key with no bit already reads back as 0.
        if (value == 0)
            return;
        rank.set(index, true);
        data[size++] = value;
    }

    public void buildIndex() {
        rank.buildIndex();
        // A size of -1 marks the built state: get and set work only after this, and add works only
        // before it.
        this.size = -1;
    }

    @Override
    public int size() {
        // After building, this reports the capacity, not the number of values added.
        return size < 0 ? data.length : size;
    }

    @Override
    public void close() {
    }

    /**
     * Gets unsafe data.
     * 
     * @return unsafe data
     */
    public int[] getUnsafeData() {
        return data;
    }

}
