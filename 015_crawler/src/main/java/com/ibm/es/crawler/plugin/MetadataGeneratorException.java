package com.ibm.es.crawler.plugin;

/**
 *  Exception thrown when instances calling MetadataGenerator interface has an unrecoverable problem.
 *
 */
public class MetadataGeneratorException extends Exception {

    /**
     * Constructor
     *
     */
    public MetadataGeneratorException( String string ) {

        // Only a message is kept; there is no constructor taking a cause.
        super( string );
    }
}
