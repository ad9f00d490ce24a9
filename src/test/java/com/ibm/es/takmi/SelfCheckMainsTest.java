/*
 * Runs each listed class's no-argument main in turn by reflection, with both output streams
 * silenced; an exception from any main reaches the test wrapped in an InvocationTargetException
 * and fails it.
 */
package com.ibm.es.takmi;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The no-argument self-check mains, which throw when a check fails. */
public class SelfCheckMainsTest {

    /**
     * Names are relative to the com.ibm.es.takmi package and are joined to it in the loop.
     */
    private static final String[] MAINS = {
        "util.IntBuffer", "util.IntValueHashTable",
        "succinct.dic.impl.ByteAlignedBitStaticRankDirectory", "succinct.dic.impl.ByteAlignedBitStaticSelectDirectory",
        "succinct.dic.impl.WaveletTree", "succinct.prim.impl.BitBuffer",
        "trie.util.ByteArray", "trie.util.IntIntMap", "trie.util.IntShortMap", "trie.util.IntLongMap",
        "trie.util.ReverseBytes", "trie.compress.LRUIntCache", "trie.compress.BlockByteStringArray",
        "trie.compress.BitmapByteStringArray",
    };

    @Test
    public void everySelfCheckRunsThrough() throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        // WaveletTree alone prints 200000 lines
        PrintStream quiet = new PrintStream(OutputStream.nullOutputStream());
        System.setOut(quiet);
        System.setErr(quiet);
        try {
            for (String name : MAINS) {
                // The cast makes the empty array the single String[] argument instead of having it
                // spread as the varargs list.
                Class.forName("com.ibm.es.takmi." + name).getMethod("main", String[].class)
                        .invoke(null, (Object) new String[0]);
            }
        } finally {
            // Restored in finally so that a failing check does not leave later tests writing into
            // the null stream.
            System.setOut(out);
            System.setErr(err);
        }
    }
}
