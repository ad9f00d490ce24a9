/*
 * Reads a whole parser service configuration from an input stream and reports failures as
 * ExtendedException.
 */
package com.ibm.es.nuvo.parser.config;

import com.ibm.es.nuvo.common.ExtendedException;

import java.io.InputStream;

/**
 * Parser Service Configuration Loader Interface
 * 
 * 
 */
public interface ParserServiceConfigLoader
{
	ParserServiceConfig load(InputStream input) throws ExtendedException;
}
