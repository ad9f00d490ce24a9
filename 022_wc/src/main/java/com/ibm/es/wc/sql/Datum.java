package com.ibm.es.wc.sql;

/**
 * Base of a typed column value that remembers whether the database gave SQL NULL; the subclasses
 * hold the value itself.
 */
public abstract class Datum
{
    public Datum()
    {
    }

    public synchronized boolean isNull()
    {
        return m_null;
    }

    protected boolean m_null = false;
}
