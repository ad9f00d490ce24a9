/*
 * A document for the index, known by its URI string.
 */
package com.ibm.es.nuvo.api.index;

public interface Document
{
    String getUri();
}
