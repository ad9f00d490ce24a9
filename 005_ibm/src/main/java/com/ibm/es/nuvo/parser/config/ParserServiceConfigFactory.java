package com.ibm.es.nuvo.parser.config;

import com.ibm.es.nuvo.parser.config.xml.XMLConfigLoader;
import com.ibm.es.nuvo.parser.config.xml.XMLConfigPublisher;

/**
 * Parser service's configuration factory
 * 
 *
 */
public class ParserServiceConfigFactory
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM " +
	"5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Each call builds a new XML loader; nothing is cached or shared.
	 */
	public final static ParserServiceConfigLoader getLoader()
	{
		return new XMLConfigLoader();
	}
	
    /**
     * Also returns a new XML publisher on every call.
     */
    public final static ParserServiceConfigPublisher getPublisher()
    {
        return new XMLConfigPublisher();
    }
}
