package com.ibm.ilel.parser.config;

import java.util.Map;
import java.util.Properties;

/**
 * Interface to the master parser service configuration.
 */
public interface ParserServiceConfig
{
    /**
     * Adds a new parser configuration.
     * 
     * @param config instance of config to add
     */
    public void addParserConfig(final ParserConfig config);

    /**
     * Removes a parser with the specified ID.
     * 
     * @param parserId ID of the parser to remove
     */
    public void removeParserConfig(final String parserId);
    
    /**
     * Returns the current parser configuration
     * map with parser IDs as keys.
     * 
     * @return {@link Map} of parser IDs to {@link ParserConfig} instances
     */
    public Map<String, ? extends ParserConfig> getParserConfigurations();
    
    /**
     * Returns the parser service properties.
     * 
     * @return the parser service properties
     */
    public Properties getProperties();
    
    /**
     * Returns the parser ID to be used by default if none
     * could be determined.
     * 
     * @return parser ID
     */
    public String getDefaultParserName();
    
    /**
     * Adds a new field mapping to the parser
     * 
     * @param fieldName The name of the field
     * @param targetFieldName The target field name
     * @return the field name of just added field mapping
     */
    public String addFieldMapping(final String fieldName, final String targetFieldName);
    
    /**
     * Removes a field mapping from the parser
     * 
     * @param fieldName The name of the field
     * @return the target field name of just removed field mapping
     */
    public String removeFieldMapping(final String fieldName);
    
    /**
     * Returns the current field mappings.
     * 
     * @return {@link Map} of {@link String} to {@link String}
     */
    public Map<String, String> getFieldMappings();
}
