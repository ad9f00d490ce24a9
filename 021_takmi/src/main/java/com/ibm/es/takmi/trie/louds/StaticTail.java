package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.IntBuffer;

/**
 * Static tail.
 */
public abstract class StaticTail {

    /**
     * Compares given data to key.
     * 
     * @param pos position
     * @param s search target
     * @param offset offset
     * @return if exact match or not
     */
    protected abstract boolean equalToKey(int pos, byte[] s, int offset);

    /**
     * Gets key bytes for the position.
     * 
     * @param pos position
     * @return key bytes
     */
    protected abstract byte[] getKey(int pos);

    /** Tail data. <p> Zero means invalid, otherwise valid. Invalid means that the
     * louds trie does not have prefix key, so that the label data in the louds
     * trie can be used as it is. </p> */
    protected IntBuffer tails;


    /**
     * Constructor.
     * 
     * @param tails tails
     */
    public StaticTail(IntBuffer tails) {
        this.tails = tails;
    }

    /**
     * Closes static tail.
     */
    public void close() {
    }

    /**
     * Tests if given data is prefix of id.
     * 
     * @param id id
     * @param s search data
     * @param offset offset
     * @return result
     */
    public boolean test(int id, byte[] s, int offset) {
        // A key without a tail reads as 0. It matches only when the search has reached its
        // terminating 0 byte.
        int pos = tails.get(id);
        if (pos == 0)
            return s[offset] == 0;
        return equalToKey(pos, s, offset);
    }

    /**
     * Gets key for id. <p> Not found or invalid id returns \0. </p>
     * 
     * @param id id
     * @return bytes in tail data
     */
    public byte[] get(int id) {
        int pos = tails.get(id);
        // A key without a tail returns a single 0 byte, which has the same shape as a tail's
        // terminator.
        if (pos == 0)
            return new byte[] { 0 };
        return getKey(pos);
    }

    /**
     * Gets unsafe tails which use invalid id if leaf node that represents
     * prefix is false. <p> It is for performance, faster than using this class
     * directly. The data of 0 represents invalid. </p>
     * 
     * @return unsafe tails
     */
    public int[] getUnsafeTails() {
        // This works only when tails is a SparseIntBuffer, and any other type throws
        // ClassCastException. The array is indexed by slot, not by id.
        return ((SparseIntBuffer)tails).getUnsafeData();
    }

}
