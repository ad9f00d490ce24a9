package com.ibm.es.nuvo.parser.config;

import com.ibm.ilel.parser.ParserException;

import java.io.InputStream;

/**
 * Parser Service Configuration Loader Interface
 * 
 * 
 */
public interface ParserServiceConfigLoader
{
	/**
	 * Returns the base ilel config type, not this package's ParserServiceConfig.
	 */
	com.ibm.ilel.parser.config.ParserServiceConfig load(InputStream input) throws ParserException;
}
