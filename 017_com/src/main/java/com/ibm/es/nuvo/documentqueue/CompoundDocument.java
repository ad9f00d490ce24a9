package com.ibm.es.nuvo.documentqueue;

/**
 * A streamed document that may carry nested streamed documents as parts.
 */
public interface CompoundDocument extends StreamedDocument
{
    /**
     * Returns the parts
     * 
     * @return the parts, null if none
     */
    Iterable<StreamedDocument> getParts();
}
