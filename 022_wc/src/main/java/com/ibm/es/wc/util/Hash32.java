/*
 * Wraps a 32-bit hash so it can be used as a map key or set element. Equality compares only the
 * stored value, which hashCode and intValue return. The value comes from HashUtil32 for a string
 * or byte array, or is passed in directly.
 */
package com.ibm.es.wc.util;

public class Hash32 
{
    private int m_hash32;
    public Hash32(String str) {
    	m_hash32 = HashUtil32.hashCode32(str);
    }

    public Hash32(byte[] ba)
    {
    	// A null or empty array yields 0 without calling HashUtil32.
    	if(ba==null || ba.length==0)
    		m_hash32 = 0;
    	else
    		m_hash32 = HashUtil32.hashCode32(ba, 0);
    }
    
    public Hash32(int hashValue) {
    	m_hash32 = hashValue;
    }
    public boolean equals(Object o) {
        if (o == null)
          return false;
        try {		
            Hash32 other = (Hash32) o;
            return (other.m_hash32 == m_hash32);
        } catch (ClassCastException cce) {		
            return false;
        }
    }

    public int hashCode() {
        return m_hash32;
    }

    public int intValue() {
        return m_hash32;
    }

    public String toString() {
        return "" +m_hash32;
    }
}
