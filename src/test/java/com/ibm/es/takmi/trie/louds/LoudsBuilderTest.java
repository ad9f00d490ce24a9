/*
 * The same keys and values go into a MinimalPrefixTrie and into a LoudsBuilder, whose build yields
 * a MinimalPrefixLouds. Both must give the stored value for each whole key and NOT_FOUND for its
 * prefixes and extensions. The second test repeats the LOUDS checks for every static tail builder,
 * including key lookup by id and iteration, and then removes every other key from the double-array
 * trie.
 */
package com.ibm.es.takmi.trie.louds;

import static org.junit.Assert.assertEquals;

import com.ibm.es.takmi.trie.MinimalPrefixTrie;
import com.ibm.es.takmi.trie.impl.DoubleArrayTrie;
import com.ibm.es.takmi.trie.impl.HashTail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

/** Tries: a double-array trie and the LOUDS trie built from it. */
public class LoudsBuilderTest {

    /**
     * The value get returns for a missing key, in both trie kinds.
     */
    private static final int NOT_FOUND = Integer.MIN_VALUE;

    /** The tries take zero-terminated UTF-8 keys. */
    private static byte[] key(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        // copyOf pads with one zero byte, so "car" becomes four bytes ending in 0, and "" becomes
        // the single byte 0.
        return Arrays.copyOf(b, b.length + 1);
    }

    private static String text(byte[] k) {
        // Drops the trailing zero byte before decoding.
        return new String(k, 0, k.length - 1, StandardCharsets.UTF_8);
    }

    @Test
    public void wordsAreFoundAndTheirPrefixesAreNot() {
        List<String> words = Arrays.asList("car", "cart", "care", "cat", "dog", "do", "東京", "東北", "a");
        MinimalPrefixTrie da = new MinimalPrefixTrie(new DoubleArrayTrie(), new HashTail());
        LoudsBuilder builder = new LoudsBuilder(new DoubleArrayTrie(), new HashTail());
        for (int i = 0; i < words.size(); i++) {
            // Values are list positions plus one: "car" 1, "do" 6, "東京" 7, "a" 9.
            da.put(key(words.get(i)), i + 1);
            builder.put(key(words.get(i)), i + 1);
        }
        MinimalPrefixLouds louds = builder.build();
        assertEquals(9, da.size());
        assertEquals(9, louds.size());
        // "東" is a shared prefix of "東京" and "東北" but not a key itself, so it is not found, just
        // like "ca" and "d".
        String[] probes = {"car", "cart", "ca", "c", "carts", "do", "d", "東", "東京", "a", "b", ""};
        int[] expected = {1, 2, NOT_FOUND, NOT_FOUND, NOT_FOUND, 6, NOT_FOUND, NOT_FOUND, 7, 9, NOT_FOUND, NOT_FOUND};
        for (int i = 0; i < probes.length; i++) {
            assertEquals(probes[i], expected[i], da.get(key(probes[i])));
            assertEquals(probes[i], expected[i], louds.get(key(probes[i])));
        }
        List<String> keys = new ArrayList<String>();
        for (Iterator<byte[]> it = louds.keyIterator(); it.hasNext();) {
            keys.add(text(it.next()));
        }
        // Keys come back in unsigned byte order: "care" before "cart", and the two kanji keys last
        // because their UTF-8 bytes begin at 0xE4 and above; 京 (E4 BA AC) comes before 北 (E5 8C
        // 97).
        assertEquals(Arrays.asList("a", "car", "care", "cart", "cat", "do", "dog", "東京", "東北"), keys);
        assertEquals("cart", text(louds.getKey(louds.getId(key("cart"), 0))));
    }

    @Test
    public void everyStaticTailKeepsEveryKeyAndRemovalKeepsTheRest() {
        // Seed 1 makes the 3000 words the same in every run; each has 1 to 8 letters from a to d,
        // and the LinkedHashSet drops repeats while keeping first-seen order, so index i stays
        // fixed.
        Random r = new Random(1);
        Set<String> set = new LinkedHashSet<String>();
        while (set.size() < 3000) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0, n = 1 + r.nextInt(8); i < n; i++) {
                sb.append((char) ('a' + r.nextInt(4)));
            }
            set.add(sb.toString());
        }
        List<String> words = new ArrayList<String>(set);
        StaticTailBuilder[] tails = {new StaticLoudsTailBuilder(false), new StaticLoudsTailBuilder(true),
            new StaticHashTailBuilder(), new StaticSortedTailBuilder(), new StaticTrieTailBuilder(),
            new StaticReverseTrieTailBuilder()};
        for (StaticTailBuilder tail : tails) {
            // Each tail gets a fresh builder, filled with the same words and values.
            LoudsBuilder builder = new LoudsBuilder(new DoubleArrayTrie(), new HashTail());
            for (int i = 0; i < words.size(); i++) {
                builder.put(key(words.get(i)), i);
            }
            MinimalPrefixLouds louds = builder.build(tail);
            String name = tail.getClass().getSimpleName();
            for (int i = 0; i < words.size(); i++) {
                assertEquals(name + " " + words.get(i), i, louds.get(key(words.get(i))));
                // the tail is found by leaf rank, not by the stored value
                assertEquals(name, words.get(i), text(louds.getKey(louds.getId(key(words.get(i)), 0))));
            }
            // 'z' lies outside the a to d alphabet, so this key cannot be in the set.
            assertEquals(name, NOT_FOUND, louds.get(key("abcde" + "z")));
            Set<String> keys = new HashSet<String>();
            for (Iterator<byte[]> it = louds.keyIterator(); it.hasNext();) {
                keys.add(text(it.next()));
            }
            assertEquals(name, set, keys);
        }

        MinimalPrefixTrie da = new MinimalPrefixTrie(new DoubleArrayTrie(), new HashTail());
        for (int i = 0; i < words.size(); i++) {
            da.put(key(words.get(i)), i);
        }
        for (int i = 0; i < words.size(); i += 2) {
            // remove returns the removed key's value, here its index; removing the 1500 even
            // indices of 3000 leaves the 1500 odd ones findable.
            assertEquals(i, da.remove(key(words.get(i))));
        }
        assertEquals(1500, da.size());
        for (int i = 0; i < words.size(); i++) {
            assertEquals(words.get(i), i % 2 == 0 ? NOT_FOUND : i, da.get(key(words.get(i))));
        }
    }
}
