package com.ibm.es.crawler.utilities;

/**
 * The 64-bit hash of URIs and URLs (the URIHASH key of the persistent store): 64-bit FNV-1a
 * over the UTF-16 characters of the string.
 */
public class TreviHash {

    private static final long OFFSET_BASIS = 0xcbf29ce484222325L;
    private static final long PRIME = 0x100000001b3L;

    private TreviHash() {
    }

    public static long hashCode64(String token) {
        long hash = OFFSET_BASIS;
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            hash ^= (c & 0xff);
            hash *= PRIME;
            hash ^= (c >>> 8);
            hash *= PRIME;
        }
        return hash;
    }
}
