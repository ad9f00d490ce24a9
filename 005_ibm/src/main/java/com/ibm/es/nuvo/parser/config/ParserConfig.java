package com.ibm.es.nuvo.parser.config;

/**
 * Main configuration class for parser service. 
 * 
 *
 */
public interface ParserConfig extends com.ibm.ilel.parser.config.ParserConfig
{
	/**
	 * Adds a collection id to the inherited ilel parser configuration.
	 */
	public String getCollectionId();
    
    public void setCollectionId( String id );
}
