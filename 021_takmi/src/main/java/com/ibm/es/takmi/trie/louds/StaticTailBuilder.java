package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.trie.Tail;

/**
 * Tail of static builder.
 */
public interface StaticTailBuilder extends Tail {

    /**
     * Builds static tail.
     * 
     * @param louds louds
     * @return static tail
     */
    public StaticTail build(LoudsTrie louds);

}
