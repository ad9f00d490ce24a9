package com.ibm.es.nuvo.parser.xml;

import com.ibm.ilel.parser.DefaultParserFactory;

/**
 * This is the XML-specific factory for creating an NUVO XML parser.
 */
public class XMLParserFactory extends DefaultParserFactory
{

	/**
	 * Field COPYRIGHT.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " 
			+ "5724-V36 (c) Copyright Example Vendor 2008, 2010 "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Field CLASS_NAME.
	 */
	private static final String CLASS_NAME = "com.ibm.es.nuvo.parser.xml.XMLParser";

	/**
	 * Create a new XML type parser factory
	 */
	public XMLParserFactory()
	{
		// The parent factory gets the parser only as a class name string, so CLASS_NAME must be
		// kept in step with where XMLParser lives.
		super(CLASS_NAME);

	}

}
