package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.IntBuffer;

/**
 * Static loudstrie tail.
 */
public class StaticLoudsTail extends StaticTail {

    /** Minimal prefix louds trie. */
    private MinimalPrefixLouds louds;


    /**
     * Constructor.
     * 
     * @param louds louds
     * @param tails tails
     */
    public StaticLoudsTail(MinimalPrefixLouds louds, IntBuffer tails) {
        super(tails);
        this.louds = louds;
    }

    @Override
    protected boolean equalToKey(int tid, byte[] s, int offset) {
        // This matches only when looking up the remaining bytes in the louds trie gives this same
        // tail id.
        return tid == louds.get(s, offset);
    }

    @Override
    protected byte[] getKey(int tid) {
        return louds.getKey(tid);
    }

}
