/*
 * Parses a document stream against a parse tree onto a target object by delegating to the
 * inherited Digester parseTree call, and turns the configuration, SAX and I/O failures that call
 * throws into one checked ParseException.
 */
package com.ibm.es.nuvo.util.parser;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Document parser.
 */
public class Parser extends Digester {

    
	private static final String copyright = 
		"IBM Confidential OCO Source Materials " + 
		"Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise divested of its trade " +
		"secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    
    /** 
     * Default constructor.
     */
    public Parser() {

    }
	
	/**
	 * Document parser. 
	 * @param is
	 *          Document to be parsed.
	 * @param parseTree
	 *          Grammar file in XML format.
	 * @param target
	 *         Target object.
	 */
    public void parse(InputStream is, ParseTree parseTree, Object target) throws ParseException {   
    	try {   		
    		super.parseTree(is, parseTree, target);
    	} catch (ParserConfigurationException e) {
    		throw new ParseException("Cannot create parser ", e);
    	} catch (SAXException e) {                       
    		// SAX and I/O failures share one message text, so only the wrapped cause tells them
    		// apart; configuration failures keep a separate text.
    		throw new ParseException("Cannot parse document ", e);
    	} catch (IOException e) {
    		throw new ParseException ("Cannot parse document ", e);
    	}
    }
}
