/*
 * Holds a key and a value fixed at construction; either may be null, and toString prints them as
 * (key,value), with null shown as "null".
 */
package com.ibm.es.wc.ds;

/**
 * An immutable key and value pair of any objects.
 */
public class KVPair
{
    public KVPair(Object key, Object value)
    {
        m_key = key;
        m_value = value;
    }

    public Object getKey()
    {
        return m_key;
    }

    public Object getValue()
    {
        return m_value;
    }

    @Override
    public String toString()
    {
        return "(" + m_key + "," + m_value + ")";
    }

    private final Object m_key;
    private final Object m_value;
}
