package com.ibm.es.crawler.utilities;

/**
 * Util class - 64 hash.
 * 
 */
public class Hash64 {

    /**
     * Holds a precomputed value. equals and hashCode are not overridden, so instances compare by
     * identity.
     */
    private long hash64;
    
    /**
     * constructor - stores the given 64 bit hash value.
     */
    public Hash64(long hash64) {
        this.hash64 = hash64;
    }
    
    /**
     * Returns 64 bit hash code as long value.
     * @returns long          the 64 bit long hash value.
     */
    public long longValue() {
        return hash64;
    }
    
    /**
     *  Returns a string representation of the 64 bit hash value.
     *  @returns String        long value as character string.
     */
    public String toString() {
        // Plain decimal form, negative when the high bit is set.
        return ("" + hash64);
    }
}
