package com.ibm.siapi.index;

import com.ibm.siapi.SiapiException;

/**
 * The index of one collection; documents added here are queued for indexing.
 */
public interface Index
{
    void addDocument(Document doc) throws SiapiException;
}
