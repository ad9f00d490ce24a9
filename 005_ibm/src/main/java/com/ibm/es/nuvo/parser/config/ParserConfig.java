package com.ibm.es.nuvo.parser.config;

import com.ibm.ilel.parser.config.FieldMappingRule;

import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Main configuration class for parser service. 
 * 
 *
 */
public interface ParserConfig
{
	/**
	 * The class of the parser that this configuration opens.
	 */
	public String getClassName();

	public Properties getProperties();

	public void addMimeType(String mimeType);

	public Set<String> getMimeTypes();

	public List<FieldMappingRule> getFieldMappingRules();

	public void setFieldMappingRules(List<FieldMappingRule> rules);

	/**
	 * The collection whose rebuild a change of this configuration asks for.
	 */
	public String getCollectionId();
    
    public void setCollectionId( String id );
}
