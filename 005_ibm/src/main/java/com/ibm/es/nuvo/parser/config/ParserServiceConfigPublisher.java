package com.ibm.es.nuvo.parser.config;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.common.ExtendedException;

import java.io.OutputStream;

/**
 * Parser Service Configuration Publisher Interface
 * 
 *
 */
public interface ParserServiceConfigPublisher
{ 
    /**
     * publish config to output stream
     * 
     * @param os
     * @param psc
     * @throws ExtendedException
     */
	void publish(OutputStream os, ParserServiceConfig psc)
	throws ExtendedException;
    
    
    /**
     * publish stand alone xml config
     * 
     * @param os
     * @param psc
     * @throws ExtendedException
     */
    void publish(XMLTagger os, ParserServiceConfig psc)
    throws ExtendedException;
}
