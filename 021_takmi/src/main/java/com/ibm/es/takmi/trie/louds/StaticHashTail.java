/*
 * Serves tails whose ids are byte positions into a shared store of zero-terminated strings.
 * StaticTail maps a trie id to such a position and then calls these methods with it.
 */
package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.IntBuffer;

/**
 * Static hash tail.
 */
public class StaticHashTail extends StaticTail {

    /** Data. */
    private ByteBuffer data;


    /**
     * Constructor.
     * 
     * @param data data
     * @param tails tails
     */
    public StaticHashTail(ByteBuffer data, IntBuffer tails) {
        super(tails);
        this.data = data;
    }

    @Override
    protected boolean equalToKey(int pos, byte[] s, int offset) {
        return data.equalToBytes(pos, s, offset);
    }

    /**
     * Gets length.
     * 
     * @param pos position
     * @return length
     */
    private int getLength(int pos) {
        // Scans forward to the zero byte and counts it too: for the bytes 'a', 'b', 0 at pos, the
        // result is 3.
        int len = 0;
        while (data.get(pos + len) != 0)
            len++;
        return len + 1;
    }

    @Override
    protected byte[] getKey(int pos) {
        int len = getLength(pos);
        byte[] key = new byte[len];
        // The copy keeps the terminating zero as the last byte of the key.
        for (int i = 0; i < len; i++)
            key[i] = data.get(i + pos);
        return key;
    }

}
