package com.ibm.ilel.parser.config;

import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Configuration of a single parser.
 */
public interface ParserConfig
{   
    /**
     * Returns the parser id (like XML, MyLang, etc.).
     * 
     * @return the parser id
     */
    public String getParserId();

    /**
     * Returns the class name of the factory that
     * is responsible for creating the parsers of this type.
     * 
     * @return the factory class
     */    
    public String getFactoryClassName();
    
    /**
     * Returns the key-value pairs representing parser properties.
     * 
     * @return the parser properties
     */
    public Properties getProperties();

    /**
     * Associates the given MIME type to be supported
     * by this parser instance.
     * 
     * @param mimeType MIME type of the document
     */
    public void addMimeType(final String mimeType);
    
    /**
     * Returns a set of all MIME types associated with this parser
     * 
     * @return set of all MIME types
     */
    public Set<String> getMimeTypes();

    /**
     * Returns the field mapping rules or null if none have been defined.
     * 
     * @return the field mapping rules
     */
    public List<FieldMappingRule> getFieldMappingRules();

    /**
     * Sets the field mapping rules for this parser.
     * 
     * @param rules the field mapping rules, may be null.
     */
    public void setFieldMappingRules(final List<FieldMappingRule> rules);
}
