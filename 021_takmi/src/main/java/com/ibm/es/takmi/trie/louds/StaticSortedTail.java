package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.succinct.dic.BitStaticDirectory;
import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.IntBuffer;

/**
 * Static sorted tail.
 */
public class StaticSortedTail extends StaticTail {

    /** Data. */
    private ByteBuffer data;
    /** Tail dictionary of all position of tails. */
    private BitStaticDirectory tailPos;
    

    /**
     * Constructor.
     * 
     * @param data data
     * @param tails tails
     * @param tailPos tail position
     */
    public StaticSortedTail(ByteBuffer data, IntBuffer tails, BitStaticDirectory tailPos) {
        super(tails);
        this.data = data;
        this.tailPos = tailPos;
    }

    /**
     * Gets length.
     * 
     * @param pos position
     * @return length
     */
    private int getLength(int pos) {
        // The length counts the terminating 0 byte. For example, 'x', 0 gives 2.
        int len = 0;
        while (data.get(pos + len) != 0)
            len++;
        return len + 1;
    }

    @Override
    protected boolean equalToKey(int id, byte[] s, int offset) {
        // select1 turns the stored id back into the start byte of its tail in data. It must stay
        // the inverse of the rank1 that the builder stores.
        int pos = tailPos.select1(id + 1);
        return data.equalToBytes(pos, s, offset);
    }

    @Override
    protected byte[] getKey(int id) {
        int pos = tailPos.select1(id + 1);
        int len = getLength(pos);
        byte[] key = new byte[len];
        for (int i = 0; i < len; i++)
            key[i] = data.get(i + pos);
        return key;
    }

}
