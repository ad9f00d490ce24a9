package com.ibm.es.nuvo.parser.config;

import java.util.Map;
import java.util.Properties;

/**
 * Main configuration class for parser service. 
 * 
 * 
 */
public interface ParserServiceConfig
{
	/**
	 * The parser configurations by parser name, the global parser properties, the default parser,
	 * the token vector switch and the field mappings of one collection.
	 */
	public Map<String, ParserConfig> getParserConfigurations();

	public Properties getProperties();

	public String getDefaultParserName();

	public boolean isStoreTokenVectorsEnabled();

	public String addFieldMapping(String fld, String mapID);

	public String removeFieldMapping(String fld);

	public Map<String, String> getFieldMappings();
	
	public void setCollectionId( String id );
}
