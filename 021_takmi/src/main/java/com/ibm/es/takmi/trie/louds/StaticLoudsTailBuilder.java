/*
 * Gathers tail strings in a MinimalPrefixTrie while a trie is built, then freezes them into a
 * LOUDS trie for a StaticLoudsTail. build first runs createTailTrie, which links each tail value
 * to its leaf id. It then decodes each negative value in the given LoudsTrie into a tail position
 * and a real value, writes the real value back in place, and stores the leaf id for the tail in a
 * sparse buffer. close releases the buffers, so it must come after build.
 */
package com.ibm.es.takmi.trie.louds;

import com.ibm.es.takmi.succinct.prim.CharArrayBuilder;
import com.ibm.es.takmi.succinct.prim.impl.ByteCharArrayBuilder;
import com.ibm.es.takmi.trie.ByteBuffer;
import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.TrieNode;
import com.ibm.es.takmi.trie.compress.CompressedCharArrayBuilder;
import com.ibm.es.takmi.trie.impl.AllocationBuffer;
import com.ibm.es.takmi.trie.impl.BlockByteBuffer;
import com.ibm.es.takmi.trie.impl.DoubleArrayTrie;
import com.ibm.es.takmi.trie.impl.HashTail;
import com.ibm.es.takmi.trie.impl.TrieTail;
import com.ibm.es.takmi.trie.traverse.TrieNodeTraverse;

/**
 * static louds trie tail builder.
 */
public class StaticLoudsTailBuilder extends TrieTail implements StaticTailBuilder {

    /** Default of compression. */
    private static final boolean COMPRESS = false;

    /** If use compression to build louds trie. */
    private final boolean compress;


    /**
     * Constructor with default compression.
     */
    public StaticLoudsTailBuilder() {
        // The constructors chain down to a new BlockByteBuffer wrapped in an AllocationBuffer, and
        // a MinimalPrefixTrie over a DoubleArrayTrie and a HashTail.
        this(COMPRESS);
    }

    /**
     * Constructor.
     * 
     * @param compress if use compression
     */
    public StaticLoudsTailBuilder(boolean compress) {
        this(new BlockByteBuffer(), compress);
    }

    /**
     * Constructir.
     * 
     * @param data data
     * @param compress if use compression
     */
    public StaticLoudsTailBuilder(ByteBuffer data, boolean compress) {
        this(new AllocationBuffer(data), compress);
    }

    /**
     * Constructir.
     * 
     * @param data data
     * @param compress if use compression
     */
    public StaticLoudsTailBuilder(AllocationBuffer data, boolean compress) {
        this(data, new MinimalPrefixTrie(new DoubleArrayTrie(), new HashTail()), compress);
    }

    /**
     * Constructir.
     * 
     * @param data data
     * @param map map
     * @param compress if use compression
     */
    public StaticLoudsTailBuilder(AllocationBuffer data, MinimalPrefixTrie map, boolean compress) {
        super(data, map);
        this.compress = compress;
    }

    /**
     * Creates tail trie.
     * 
     * @return tail trie
     */
    private MinimalPrefixLouds createTailTrie() {
        TrieNode node = map.getRootNode();
        // The compress flag only picks the label array builder. The trie shape and the leaf ids
        // come from the same traversal of the map either way.
        CharArrayBuilder cb = compress ? (CharArrayBuilder)new CompressedCharArrayBuilder()
                : new ByteCharArrayBuilder();
        LoudsTrie louds = new LoudsTrie(new TrieNodeTraverse(node), cb, (char)0x0);
        int[] values = louds.getValues();
        for (int i = 0; i < values.length; i++) {
            int leaf = louds.getLeafId(i);
            // Passes each tail value, in leaf order, to setTID along with its leaf id, so the
            // getTID calls in build can resolve positions to leaf ids.
            setTID(values[i], leaf);
        }
        // The values are dropped once they have been recorded through setTID. Lookups then match
        // keys against leaf ids alone.
        louds = louds.getValuelessLoudsTrie();
        return new MinimalPrefixLouds(louds, null, null);
    }

    @Override
    public StaticTail build(LoudsTrie louds) {
        // This must come before the loop below, because getTID depends on the setTID calls that
        // createTailTrie makes.
        MinimalPrefixLouds tr = createTailTrie();
        int[] values = louds.getValues();
        SparseIntBuffer tails = new SparseIntBuffer(size(), values.length);
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 0) {
                // A value of -1 refers to record 0.
                int id = -values[i] - 1;
                int[] posval = getPosValue(id);
                // A zero position means the entry has no tail. Nothing is added, so
                // SparseIntBuffer returns 0 for that leaf.
                if (posval[0] > 0) {
                    int tid = getTID(posval[0]);
                    tails.add(i, tid);
                }
                // The real value replaces the reference whether or not a tail exists, which
                // modifies the LoudsTrie's array directly.
                values[i] = posval[1];
            }
        }
        tails.buildIndex();
        return new StaticLoudsTail(tr, tails);
    }

    @Override
    public void close() {
        System.out.println("[StaticLoudsTailBuilder]");
        System.out.println("<data>");
        data.close();
        data = null;
        System.out.println("<map>");
        map.close();
        map = null;
        System.out.println("<tidref>");
        tidref.close();
        tidref = null;
        System.out.println("hash: " + hash.size());
        hash = null;
    }

    /**
     * Gets ref and pos & value.
     * 
     * @param id id
     * @return ref and pos & value
     */
    private int[] getPosValue(int id) {
        int[] posval = new int[2];
        data.getVarInt(id, posval);
        return posval;
    }

}
