package com.ibm.es.wc.util;

import java.util.Random;

/**
 * Static helpers that hash bytes into 64 bits, built like the 32-bit hash of HashUtil32: each of
 * the eight result bytes is driven by its own 256-entry lookup table. The default tables are
 * fixed, so stored hashes stay valid from run to run.
 */
public class HashUtil extends HashUtil32
{
    public static long hashCode64(String str)
    {
        return hashCode64(str, 0L);
    }

    public static long hashCode64(String str, long seed)
    {
        return hashCode64(str.getBytes(), seed, s_rand64);
    }

    public static long hashCode64(byte[] key, long seed)
    {
        return hashCode64(key, seed, s_rand64);
    }

    /**
     * rand needs at least 8 rows of 256 entries, each entry in 0..255. The result is
     * non-negative: the top bit is cleared, so callers may take it modulo a table size.
     */
    public static long hashCode64(byte[] key, long seed, int[][] rand)
    {
        int[] result = new int[8];
        for (int j = 0; j < 8; ++j)
            result[j] = (int) ((seed >>> (j * 8)) & 0xFF);
        for (int j = 0; j < key.length; ++j)
        {
            for (int k = 0; k < 8; ++k)
                result[k] = rand[k][result[k] ^ key[j] & 0xFF];
        }
        long rv = 0L;
        for (int j = 0; j < 8; ++j)
            rv |= ((long) result[j]) << (j * 8);
        return rv & Long.MAX_VALUE;
    }

    private static int[][] _tables64()
    {
        int[][] t = new int[8][];
        for (int j = 0; j < 4; j++)
            t[j] = s_rand[j];
        // The upper four tables are permutations from a fixed seed.
        Random r = new Random(0x5DEECE66DL);
        for (int j = 4; j < 8; j++)
        {
            int[] p = new int[256];
            for (int i = 0; i < 256; i++) p[i] = i;
            for (int i = 255; i > 0; i--)
            {
                int k = r.nextInt(i + 1);
                int x = p[i]; p[i] = p[k]; p[k] = x;
            }
            t[j] = p;
        }
        return t;
    }

    public static final int[][] s_rand64 = _tables64();
}
