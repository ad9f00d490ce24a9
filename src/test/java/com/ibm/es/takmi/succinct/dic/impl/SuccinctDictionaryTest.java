package com.ibm.es.takmi.succinct.dic.impl;

import static org.junit.Assert.assertEquals;

import com.ibm.es.takmi.succinct.prim.impl.BitArrayImpl;
import com.ibm.es.takmi.succinct.prim.impl.BitBuffer;
import com.ibm.es.takmi.succinct.prim.impl.ByteArrayImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Dictionaries: rank/select directories, the wavelet tree and the LOUDS string maps. */
public class SuccinctDictionaryTest {

    @Test
    public void rankAndSelectAcrossBlocks() {
        // 1 at every multiple of 3 and on all of 100..199; 2000 bits span two big blocks
        int n = 2000;
        BitArrayImpl bits = new BitArrayImpl(n);
        for (int i = 0; i < n; i++) {
            bits.set(i, i % 3 == 0 || (i >= 100 && i < 200));
        }
        ByteAlignedBitStaticDirectory dir = new ByteAlignedBitStaticDirectory(bits);
        dir.buildIndex();
        // by hand: 34 multiples of 3 below 100, then 100 ones, then 600 multiples of 3 in 201..1998
        assertEquals(134, dir.rank1(200));
        assertEquals(66, dir.rank0(200));
        // 201..1023 holds 275 multiples of 3, 201..1299 holds 367
        assertEquals(409, dir.rank1(1024));
        assertEquals(501, dir.rank1(1300));
        assertEquals(734, dir.rank1(2000));
        assertEquals(734, dir.getNumOne());
        assertEquals(100, dir.select1(35));
        assertEquals(1998, dir.select1(734));
        assertEquals(200, dir.select0(67));
    }

    @Test
    public void popCountsIgnorePaddingAndByteSign() {
        // 40 bits in two words: after flip the 24 padding bits are 1 too, and must not count
        BitArrayImpl bits = new BitArrayImpl(40);
        bits.flip();
        assertEquals(40, bits.getNumOne());
        assertEquals(0, bits.getNumZero());
        assertEquals(40, new BitArrayImpl(40, true).getNumOne());
        // a partial last word in the rank directory
        ByteAlignedBitStaticDirectory dir = new ByteAlignedBitStaticDirectory(new BitArrayImpl(1000, true));
        dir.buildIndex();
        assertEquals(1000, dir.rank1(1000));
        assertEquals(999, dir.select1(1000));
        // a full last big block: the rank at the very end has no block entry of its own
        ByteAlignedBitStaticDirectory full = new ByteAlignedBitStaticDirectory(new BitArrayImpl(1024, true));
        full.buildIndex();
        assertEquals(1024, full.rank1(1024));
        // a bit buffer with spare capacity: flip leaves the spare bits out
        BitBuffer buf = new BitBuffer();
        buf.append(true);
        buf.append(false);
        buf.flip();
        assertEquals(1, buf.getNumOne());
        assertEquals(1, buf.getNumZero());
        // bytes are counted as 8 unsigned bits
        ByteArrayImpl bytes = new ByteArrayImpl(3);
        bytes.set(0, (byte) 0x80);
        bytes.set(1, (byte) 0xFF);
        bytes.set(2, (byte) 0x01);
        assertEquals(10, bytes.getNumOne());
        assertEquals(14, bytes.getNumZero());
    }

    @Test
    public void waveletTreeAnswersAccessRankSelect() {
        int[] seq = {3, 1, 4, 1, 5, 9, 2, 6, 5, 3, 5};
        WaveletTree tree = new WaveletTree(seq);
        for (int i = 0; i < seq.length; i++) {
            assertEquals(seq[i], tree.intAt(i));
        }
        assertEquals(3, tree.rank(5, 11));
        assertEquals(0, tree.rank(7, 11));
        assertEquals(8, tree.select(5, 2));
        WaveletTree chars = new WaveletTree("abracadabra".toCharArray());
        assertEquals('c', chars.charAt(4));
        assertEquals(7, chars.select('a', 4));
    }

    @Test
    public void loudsMapsFindWholeKeysOnly() {
        List<String> words = new ArrayList<String>(Arrays.asList("car", "cart", "cat", "do", "dog", "東京"));
        LoudsIntegerMap map = new LoudsIntegerMap(words);
        assertEquals(6, map.size());
        // the values are the list positions
        assertEquals(1, map.get("cart"));
        assertEquals(3, map.get("do"));
        assertEquals(5, map.get("東京"));
        assertEquals(LoudsIntegerMap.NOT_FOUND, map.get("ca"));
        assertEquals(LoudsIntegerMap.NOT_FOUND, map.get("dogs"));
        CharLouds louds = new CharLouds(words);
        assertEquals(6, louds.getNumOfStrings());
        assertEquals(CharLouds.NODE_ID_NOT_FOUND, louds.search("東"));
        int cat = louds.search("cat");
        // climbing from the leaf spells the key backwards, ending in the terminator edge
        StringBuilder back = new StringBuilder();
        for (int id = louds.getParentNodeId(cat); id > 0; id = louds.getParentNodeId(id)) {
            back.append(louds.getEdgeLabel(id));
        }
        assertEquals("tac", back.toString());
        assertEquals(louds.nullChar, louds.getEdgeLabel(cat));
    }
}
