/*
 * Splits a tag's attribute text into name/value entries and keeps only the names in the caller's
 * list. Subclasses call parse with their own list and read the returned array.
 */
package com.ibm.es.nuvo.crawler.web.parser.html.stream;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

public class AttributeHandler 
{
	private static final String copyright = "Examplesoft Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise " +
			"divested of its trade secrets, irrespective of what has been " +
			"deposited with the U.S. Copyright Office.";
	
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + AttributeHandler.class.getName());

	public static AttributeEntry[] parse( String rawToken, List<String> needtags )
	{
		List<AttributeEntry> entries = new ArrayList<AttributeEntry>( );

		String sLineRaw = rawToken.trim( );
		
		while( sLineRaw.length( ) > 0 ) 
		{
			int index = sLineRaw.indexOf( "=" );
			// Stops when no '=' remains or when '=' is the last character, so there is always at
			// least one character after '=' to read as the value.
			if( index < 0 || index + 2 > sLineRaw.length( ))
			{
				break;
			}
			
			String sName = sLineRaw.substring( 0, index ).trim( ).toLowerCase( );
			// Drops everything up to the last whitespace, so "a href" yields href; the tag name
			// and earlier unquoted words are ignored.
			sName = sName.replaceFirst( "(?s)^.*\\s", "" );
			sLineRaw = sLineRaw.substring( index + 1 ).trim( );
		
			char cBeginQuote = sLineRaw.charAt( 0 );
			boolean bQuoted = '"' == cBeginQuote || '\'' == cBeginQuote;
			if( bQuoted )
			{
				sLineRaw = sLineRaw.substring( 1 );
			}
			
			int ePos;
			
			if( bQuoted ) 
			{
				ePos = sLineRaw.indexOf( cBeginQuote );
			}
			else
			{
				ePos = sLineRaw.indexOf( " " );
				if( ePos < 0 ) 
				{
					ePos = sLineRaw.length( );
				}
			}
			
			// An empty quoted value, or a quote with no matching closing quote, ends the scan.
			if( ePos > 0 ) 
			{
				if( needtags.contains( sName.toLowerCase( )))
				{
					AttributeEntry 	entry = new AttributeEntry( sName, sLineRaw.substring( 0, ePos ).trim( ));
					entries.add ( entry );
				}
				if( ePos == sLineRaw.length( ))
				{
					break;
				}
				// For href="a" rel=b, the first pass stores href as a and skips past the closing
				// quote; the second pass takes rel as b up to the end of the text.
				sLineRaw = sLineRaw.substring( ePos + ( bQuoted ? 1 : 0)).trim( );
			}
			else 
			{
				break;
			}
		}
		
		if( tracer.isLoggable( Level.FINEST ))
		{
			tracer.finest( entries.toString( ));
		}
		AttributeEntry[]	entryList = new AttributeEntry[entries.size( )]; 
		return entries.toArray( entryList  );
	}
}
