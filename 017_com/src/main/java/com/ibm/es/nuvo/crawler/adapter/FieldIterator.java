package com.ibm.es.nuvo.crawler.adapter;

/**
 * Interface for iterating {@link Field} instances of a {@link Content}.
 */
public interface FieldIterator {

    /**
     * Returns true if the iteration has more field.
     * 
     * @return true if the iteration has more field.
     * @throws AdapterException the internal component throws an exception
     */
    boolean hasNext() throws AdapterException;

    /**
     * Returns the next field in the iteration.
     * 
     * @return the next field in the iteration.
     * @throws AdapterException the internal component throws an exception
     */
    Field next() throws AdapterException;
}
