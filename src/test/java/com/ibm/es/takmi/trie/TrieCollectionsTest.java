package com.ibm.es.takmi.trie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.es.takmi.trie.compress.CompressedByteBuffer;
import com.ibm.es.takmi.trie.compress.CompressedCharArray;
import com.ibm.es.takmi.trie.impl.DiffIntBuffer;
import com.ibm.es.takmi.trie.util.CharArrayList;
import com.ibm.es.takmi.trie.util.IntArray;
import com.ibm.es.takmi.trie.util.IntIntMap;
import com.ibm.es.takmi.trie.util.IntMap;

import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;

/** The maps, arrays and compressed buffers under the tries. */
public class TrieCollectionsTest {

    @Test(timeout = 10000)
    public void mapsKeepEveryEntryAndEndEveryLookup() {
        // entries removed through the iterator leave tombstones; they must not fill the table
        IntMap<String> map = new IntMap<String>(16);
        for (int k = 0; k < 100; k++) {
            map.put(k, "v");
            for (Iterator<Integer> it = map.posIterator(); it.hasNext();) {
                it.next();
                it.remove();
            }
        }
        assertNull(map.get(-5));
        // 16, 32, ... share a slot: the fifth removal rehashes before it tombstones
        IntIntMap ints = new IntIntMap(16);
        for (int i = 1; i <= 5; i++) {
            ints.put(i * 16, i);
        }
        for (int i = 1; i <= 5; i++) {
            ints.remove(i * 16);
        }
        assertEquals(IntIntMap.NOT_FOUND, ints.get(80));
        // a rehash must not copy freed slots over the live key 0
        com.ibm.es.takmi.trie.compress.IntMap<String> buckets = new com.ibm.es.takmi.trie.compress.IntMap<String>();
        for (int i = 0; i < 40; i++) {
            buckets.put(i * 8, "v" + i);
        }
        assertEquals("v0", buckets.get(0));
        // a value set past the end survives filling the gap before a later index
        DiffIntBuffer diff = new DiffIntBuffer();
        diff.set(3, 9);
        diff.set(5, 5);
        assertEquals(9, diff.get(3));
    }

    @Test(timeout = 10000)
    public void emptyArraysGrow() {
        IntArray ints = new IntArray(new int[0]);
        ints.add(3);
        assertEquals(3, ints.getInt(0));
        CharArrayList chars = new CharArrayList(new ArrayList<CharSequence>());
        chars.add("x");
        assertEquals("x", chars.get(0).toString());
    }

    @Test
    public void dataOfOneValueCompresses() {
        CompressedByteBuffer bytes = new CompressedByteBuffer(new byte[] {7, 7, 7});
        assertEquals(7, bytes.get(2));
        assertEquals('a', new CompressedCharArray("aaaa").charAt(3));
    }

    @Test
    public void charsAbove255AreReadBack() {
        String text = "\u65e5\u672c a";
        CompressedCharArray chars = new CompressedCharArray(text);
        for (int i = 0; i < text.length(); i++) {
            assertEquals(text.charAt(i), chars.charAt(i));
        }
    }

    @Test
    public void textOfManyDistinctCharsIsReadBack() {
        // 300 distinct chars make a code tree of more than 256 inner nodes
        StringBuilder text = new StringBuilder();
        for (char c = '\u4e00'; c < '\u4e00' + 300; c++) {
            text.append(c);
        }
        CompressedCharArray chars = new CompressedCharArray(text.toString());
        for (int i = 0; i < text.length(); i++) {
            assertEquals(text.charAt(i), chars.charAt(i));
        }
    }
}
