/*
 * Wraps a 64-bit hash, taken from HashUtil for a string or passed in directly, so it can be used
 * as a key. Equality compares the full long value.
 */
package com.ibm.es.wc.util;

public class Hash64 
{
    private long m_hash64;
    public Hash64(String str) {
        m_hash64 = HashUtil.hashCode64(str);
    }

    public Hash64(long hashValue) {
        m_hash64 = hashValue;
    }
    public boolean equals(Object o) {
        if (o == null)
          return false;
        try {		
            Hash64 other = (Hash64) o;
            return (other.m_hash64 == m_hash64);
        } catch (ClassCastException cce) {		
            return false;
        }
    }
    /**
     * Keeps only the low 32 bits, so unequal values can share a hash code.
     */
    public int hashCode() {
        return (int)m_hash64;
    }
    public long longValue() {
        return m_hash64;
    }
    public String toString() {
        return "" +m_hash64;
    }
}
