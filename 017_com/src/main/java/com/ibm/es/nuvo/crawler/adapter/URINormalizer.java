package com.ibm.es.nuvo.crawler.adapter;

/**
 * The interface which is to be implemented as a URI normalizer.
 */
public interface URINormalizer {

    /**
     * @param s URI to normalize
     * @return normalized URI
     */
    String normalize ( String s );
}
