/*
 * Converts a long to and from an 11-character string over a 64-symbol alphabet. The first
 * character carries the top 4 bits and each of the other ten carries 6, so all 64 bits round-trip,
 * negative values included.
 */
package com.ibm.es.nuvo.facet.taxi;

import java.io.IOException;

public class Base64 {

    private static String encodeDictionary = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz-_";
    /**
     * Maps each ASCII code to its alphabet position, or to -1 for characters outside the alphabet;
     * the static block fills it.
     */
    private static int[] decodeDictionary = new int['\u0080'];

    static {
	int i;
        for (i = 0; i < 128; ++i) {
            decodeDictionary[i] = (-1);
        }
        for (i = 0; i < encodeDictionary.length(); ++i) {
            decodeDictionary[(int) encodeDictionary.charAt(i)] = i;
        }
    }

    public static String longToBase64(long num) {
        long localnum = num;
        char[] transform = new char[11];
        for (int i = 10; i > 0; --i) {
            transform[i] = encodeDictionary.charAt((int) (63L & localnum));
            localnum = localnum >> 6;
        }
        // After ten 6-bit shifts only the top 4 bits remain, hence the mask of 15; for example 64
        // encodes as "00000000010".
        transform[0] = encodeDictionary.charAt((int) (15L & localnum));

        return new String(transform);
    }

    public static long base64ToLong(String base64)
            throws IOException {
        if (base64.length() != 11) {
            throw new IOException("not base64");
        }
        int bits = decodeDictionary[(int) base64.charAt(0)];
	long num;
        // A leading value above 15 would need more than 64 bits.
        if ((-1 == bits) || (bits > 15)) {
            throw new IOException("not base64");
        }
        num = bits;

        for (int i = 1; i < 11; ++i) {
            bits = decodeDictionary[(int) base64.charAt(i)];
            if (-1 == bits) {
                throw new IOException("not base64");
            }
            num = (num << 6) + bits;
        }
        return num;
    }
}
