/*
 * Collects the src values from a frame tag's attribute text into the given list, using
 * AttributeHandler to split the attributes.
 */
package com.ibm.es.nuvo.crawler.web.parser.html.stream;

import java.util.Arrays;
import java.util.List;

public class FrameHandler extends AttributeHandler
{
	private static final String copyright = "Examplesoft Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

private static final List<String> NEED_ATTRIBUTE = Arrays.asList( 
	new String[] 
	{
		"src"
	}			
);

/**
 * Appends one value for each src attribute found, in order; attribute text with no src leaves surl
 * unchanged.
 */
public static void parse( List<String> surl, String attr )
{
	AttributeEntry[]	entries = AttributeHandler.parse( attr, NEED_ATTRIBUTE );
	
	for( int ii = 0; ii < entries.length; ii++ )
	{
		String	name = entries[ii].getName( );
		if( "src".equalsIgnoreCase( name ))
		{
			String	val = entries[ii].getValue( );
			surl.add( val );
		}
	}
}
}
