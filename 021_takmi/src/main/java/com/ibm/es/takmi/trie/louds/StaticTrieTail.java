package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.IntBuffer;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;

/**
 * Static trie tail.
 */
public class StaticTrieTail extends StaticTail {

    /** Minimal prefix trie. */
    private MinimalPrefixTrie map;


    /**
     * Constructor.
     * 
     * @param map map
     * @param tails tails
     */
    public StaticTrieTail(MinimalPrefixTrie map, IntBuffer tails) {
        super(tails);
        this.map = map;
    }

    @Override
    protected boolean equalToKey(int tid, byte[] s, int offset) {
        // This matches only when the trie lookup from offset returns this tid. The builder stores
        // each tid as its own value.
        return tid == map.get(s, offset);
    }

    @Override
    protected byte[] getKey(int tid) {
        // tid is the id used in the trie, as recorded by getTID in the builder.
        return map.getKey(tid);
    }

}
