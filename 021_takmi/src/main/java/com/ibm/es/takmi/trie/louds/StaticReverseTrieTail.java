package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.IntBuffer;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;

/**
 * Static reverse trie tail.
 */
public class StaticReverseTrieTail extends StaticTail {

    /** Reverse trie. */
    private MinimalPrefixTrie map;


    /**
     * Constructor.
     * 
     * @param map map
     * @param tails tails
     */
    public StaticReverseTrieTail(MinimalPrefixTrie map, IntBuffer tails) {
        super(tails);
        this.map = map;
    }

    /**
     * Reverses target for search.
     * 
     * @param s target
     * @param offset offset
     * @return reversed target
     */
    private static byte[] reverse(byte[] s, int offset) {
        // This reverses s[offset .. length-2] and leaves the last slot 0. For example, {'a','b',0}
        // becomes {'b','a',0}, so the terminator stays at the end.
        byte[] r = new byte[s.length - offset];
        for (int i = 0; i < r.length - 1; i++)
            r[i] = s[s.length - 2 - i];
        return r;
    }

    @Override
    protected boolean equalToKey(int tid, byte[] s, int offset) {
        // The trie holds tails reversed, so the search bytes are reversed before lookup.
        return tid == map.get(reverse(s, offset), 0);
    }

    @Override
    protected byte[] getKey(int tid) {
        // Stored keys are reversed back to their original order before they are returned.
        return reverse(map.getKey(tid), 0);
    }

}
