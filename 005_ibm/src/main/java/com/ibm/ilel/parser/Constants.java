package com.ibm.ilel.parser;

/**
 * Metadata and property names for the Parser service.
 *
 */
public class Constants
{
    /**
     * <p>Properties of the parsers</p>
     */
    public static class ParserPropertyName 
    {
        /**
         * <p>Property name to set the maximum size of a parser pool
         * for a parser implementation. The property name is a suffix
         * for the parser name and is of type <code>Integer</code>.</p>
         */
        public static final String PROP_MAX_POOL_SIZE = "pool.size"; //$NON-NLS-1$
        
        /**
         * <p>Property name to set the maximum amount of time to wait 
         * for a parser if the pool is empty.
         * The property name is a suffix for the parser name and is of 
         * type <code>Integer</code>.</p>
         * <p>The value is the number of milliseconds to wait in total.</p>
         */
        public static final String PROP_MAX_POOL_WAIT = "pool.wait";       //$NON-NLS-1$    
    }
    
    /**
     * <p>Well known metadata for documents</p>
     */
    public static class InputMetadataName 
    {
        /**
         * <p>Name of the metadata for the character encoding of input document</p>
         */
        public static final String CHARSET = "Charset"; //$NON-NLS-1$
        
        /**
         * <p>Name of the metadata for a known character encoding of input document from the metadata.</p>
         */
        public static final String KNOWN_CHARSET = "KnownCharset"; //$NON-NLS-1$
            
        /**
         * <p>Name of the metadata for the content type of input document</p>
         */
        public static final String CONTENT_TYPE = "ContentType"; //$NON-NLS-1$
        
        /**
         * <p>Name of the metadata for the original URL of input document</p>
         */
        public static final String URL = "URL"; //$NON-NLS-1$
        
        /**
         * <p>Name of the metadata for the language of the input document.</p>
         */
        public static final String LANGUAGE = "Language"; //$NON-NLS-1$
    }
    
    /**
     * Metadata names used on the output side. They differ from InputMetadataName: the charset key
     * is lowercase "charset" rather than "Charset", and the content type is stored under "doctype"
     * rather than "ContentType". Code that reads output metadata must use these constants, because
     * the input names will not find the values.
     */
    public static class OutputMetadataName 
    {
        /**
         * <p>Name of the metadata for the character encoding of input document</p>
         */
        public static final String CHARSET = "charset"; //$NON-NLS-1$
        
        /**
         * <p>Name of the metadata for the content type of input document</p>
         */
        public static final String CONTENT_TYPE = "doctype"; //$NON-NLS-1$
    }
}
