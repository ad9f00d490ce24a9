package com.ibm.es.nuvo.parser.config;

/**
 * Main configuration class for parser service. 
 * 
 * 
 */
public interface ParserServiceConfig extends com.ibm.ilel.parser.config.ParserServiceConfig
{
	/**
	 * Adds a token vector switch and a collection id setter to the inherited configuration.
	 */
	public boolean isStoreTokenVectorsEnabled();
	
	public void setCollectionId( String id );
}
