package com.ibm.es.nuvo.crawler.web.parser.html.stream;

import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.parser.doc.Link;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

public class LinkHandler extends AttributeHandler
{
	private static final String copyright = "Examplesoft Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise " +
			"divested of its trade secrets, irrespective of what has been " +
			"deposited with the U.S. Copyright Office.";

	private static final boolean			DECODED_URI_ONLY = false;
	private static final List<String> 	NEED_ATTRIBUTES = Arrays.asList( 
		new String[] 
		{
			"href", 
			"rel",
			"type"
		}			
	);
	/**
	 * Names of the predefined entities, each followed by ';'.
	 */
	private	static final String		PREDEFINED = "lt;gt;amp;apos;quot;";
	/**
	 * amp decodes to a bare '&' so it keeps its meaning as a query separator. The other entities
	 * become percent escapes.
	 */
	private static final String[][]	PREDEFINED_ENTITIES = 
	{
		{ "lt", 	"%3C" },
		{ "gt", 	"%3E" },
		{ "amp", 	"&" },
		{ "apos", 	"%27" },
		{ "quot", 	"%22" },
	};

	//
	// See java.net.URLEncoder for UNRESERVED
	//
	private	static final String	UNRESERVED = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789" +
			"-_.!~*'()";
	private	static final String	PCHAR = UNRESERVED +
			":@&=+$,";
	
	/**
	 * Adds one link for the href, or two when entity decoding changes it: the decoded form first,
	 * then the raw one. rel=nofollow marks the link as not followed. In a feed, type
	 * application/atom+xml drops it. With several hrefs, the last usable one wins.
	 */
	public static void parse( List<Link> links, String part, boolean isFeed )
	{
		AttributeEntry[]	entries = AttributeHandler.parse( part, NEED_ATTRIBUTES );

		String		theLinkStr = null;
		boolean		followLink = true;
		boolean		skipLink = false;
		
		for( int ii = 0; ii < entries.length; ii++ )
		{
			String	name = entries[ii].getName( );
			String	value = entries[ii].getValue( );
			if( "href".equalsIgnoreCase( name ))
			{
				//
				// javascript links are not collected
				//
				if( !value.startsWith( "javascript:" ))
				{
					/*
					 * Remove the anchor part from the link,
					 * links made of an anchor only are ignored
					 */
					int	anchorPos = value.indexOf( "#" );
					// Example: "#top" is ignored, and "page.html#s" becomes "page.html".
					if( anchorPos != 0 ) 
					{
						if( anchorPos > 0 )
						{	
							value = value.substring( 0, anchorPos );
						}
						theLinkStr = value;
					}
				}
			}
			else if( "rel".equalsIgnoreCase( name ))
			{
				if( "nofollow".equalsIgnoreCase( value ))
				{
					followLink = false;
				}
			}
			else if( isFeed &&
					"type".equalsIgnoreCase( name ) )
			{
				if ("application/atom+xml".equalsIgnoreCase(value))
					skipLink = true;
			}
		}

		
		if( theLinkStr != null && !skipLink )
		{
			String decodedLinkStr = decodeLinkStr(theLinkStr);

			// The decoded link is only added if something was decoded
			if(decodedLinkStr != null)
				links.add( new Link( decodedLinkStr, followLink ));

			links.add( new Link( theLinkStr, followLink ));
		}	
	}
	
	//
	// Reads the href of a BASE tag; invalid URLs give null
	// 
	public static CURL parseBase( String part ) 
	{
		// With several href attributes the last one decides, and an invalid one resets the result
		// to null.
		CURL	base = null;
		AttributeEntry[]	entries = AttributeHandler.parse( part, NEED_ATTRIBUTES );
		for( int ii = 0; ii < entries.length; ii++ )
		{
			String	name = entries[ii].getName( );
			if( "href".equalsIgnoreCase( name ))
			{
				String	value = entries[ii].getValue( );
				base = new CURL( value );
				if( !base.isValid( ))
				{
					base = null;
				}
			}
		}
		return base;
	}
		
	/**
	 * Decodes numerical and predefined entities in a link.
	 * Decoded characters outside PCHAR are percent encoded,
	 * code points beyond 255 are written as percent encoded hex octets.
	 * @return the decoded input str, null if no
	 * 		decoding took place
	 */
	private static String decodeLinkStr( String linkStr ) 
	{
		if( linkStr != null && linkStr.contains( "&" ) && linkStr.contains( ";" ))
		{
			int		scanPos = linkStr.indexOf( "&" );
			int		copyPos = 0;
			StringBuilder	decodedB = new StringBuilder( );
			boolean		didDecode = false;
			// Text between entities is copied through copyPos. An '&' with no later ';' ends the
			// loop, and the rest is then copied unchanged.
			while( scanPos >= 0 )
			{
				int		entityEnd = linkStr.indexOf( ";", scanPos );
			
				if( entityEnd < 0 )
				{ 
					break;
				}
				else
				{
					if( copyPos < scanPos )
					{
						decodedB.append( linkStr.substring( copyPos, scanPos ));
					}
					copyPos = entityEnd + 1;

					String entityName = linkStr.substring( scanPos + 1, entityEnd );

					boolean isEntName = false;
					
					// Names shorter than two characters, such as "&a;", are kept as written.
					if( entityName.length( ) >= 2 )
					{					
						if( entityName.charAt(0) == '#' )
						{
							long		entityCode = 0l;
							int			radix = 10;

							if( entityName.charAt(1) == 'x' )
							{
								entityName = entityName.substring(2);
								radix = 16;
							}
							else
							{
								entityName = entityName.substring(1);
							}

							try
							{
								entityCode = Long.parseLong( entityName, radix );

								// Only code points up to 255 are decoded to characters
								if( entityCode > 0l && entityCode < 0x100l )
								{
									// Example: &#x41; gives "A", which is in PCHAR. &#169; gives
									// "%C2%A9" through URLEncoder with UTF-8.
									final char	cSymbol = (char)entityCode;
									
									if( PCHAR.indexOf( cSymbol ) >= 0 )
									{
										decodedB.append( cSymbol );
									}
									else
									{
										try
										{
											String	sReplacement = URLEncoder.encode( "" + cSymbol, "utf-8" );
											decodedB.append( sReplacement );
										}
										catch( UnsupportedEncodingException uex )
										{
											// utf-8 is always supported
										}
									}
								}
								else	// codepoint above ASCII 255
								{
									// Example: &#x100; gives hex "100", which is padded to "0100"
									// and written as "%01%00".
									String	codeHexStr = Long.toHexString( entityCode ).toUpperCase( );
									//
									// Pad to whole octets
									//
									if(( codeHexStr.length( ) % 2 ) != 0 )
									{
										codeHexStr = "0" + codeHexStr;
									}
									for( int ii = 0; ii < codeHexStr.length( ); ii += 2 )
									{
										decodedB.append( "%" ).append( codeHexStr.substring( ii, ii + 2 ));
									}	
								}

								isEntName = true;
							}
							catch( NumberFormatException nfx )
							{
								// not a number, the entity is kept as it is
							}
						}	// pattern like #169 or #x41
						else if( PREDEFINED.contains( entityName ))
						{
							// contains only pre-filters by substring, so "mp" passes here. The
							// loop demands an exact name, and a mismatch leaves the entity as
							// written.
							inner:
							for( int ii = 0, ll = PREDEFINED_ENTITIES.length; ii < ll; ii++ )
							{
								if( PREDEFINED_ENTITIES[ii][0].equals( entityName ))
								{
									decodedB.append( PREDEFINED_ENTITIES[ii][1] );
									isEntName = true;
									break inner;
								}
							}
						}
					}

					if( !isEntName )
					{
						decodedB.append("&").append(entityName).append(";");
					}

					// The next search starts at the ';', so an '&' inside a kept name is not
					// scanned again. Example: "&a&b;" stays as written.
					scanPos = linkStr.indexOf( "&", entityEnd );

					if( isEntName )
					{
						didDecode = true;
					}
				}
			}	// while &
			
			if( copyPos < linkStr.length( ))
			{
				decodedB.append( linkStr.substring( copyPos ));
			}
			
			return( didDecode ? decodedB.toString( ) : null );
		}	// edge condition check

		return null;
	}
}
