/*
 * Scans HTML, XML, RSS or Atom text character by character to gather links, frame sources, meta
 * fields, the title, a base URL and a content hash into an HTMLParsedDocument. Between '<' and
 * '>', the first whitespace-ended token names the tag and sets its TagType. At '>', the remaining
 * attribute text goes to LinkHandler, FrameHandler, MetaHandler or RSSHandler. Part, rssVersion
 * and the tag types carry over from tag to tag and decide which tags count.
 */
package com.ibm.es.nuvo.crawler.web.parser.html.stream;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.util.hash.HashUtil;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.parser.doc.Field;
import com.ibm.es.nuvo.crawler.web.parser.doc.HTMLParsedDocument;
import com.ibm.es.nuvo.crawler.web.parser.doc.Link;
import com.ibm.es.nuvo.crawler.web.parser.html.HTMLEntities;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.ByteArrayInputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Parses an HTML or XML document looking for Web links.
 * This class does not depend upon DOM trees or SAX events to parse the stream.
  */
public class HtmlStreamParser
{
	private static final String copyright = "Examplesoft Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	/**
	 * A CDATA section's text reaches '>' ending in "]]", because the closing '>' is never added to
	 * the tag text.
	 */
	private static final	String	CDATA_END = "]]";
	private static final int		HTML_TAG_MAX_OFFSET = 500;
	
	/**
	 * Tracks the document section. Base, meta and title tags are honored only in HEAD, and feed
	 * root tags only while the section is still NONE.
	 */
	private enum Part
	{
		NONE, 
		HTML,
		HEAD,
		BODY
	}

	/**
	 * Kind of the tag being read. It is set from the tag's first whitespace-ended token and
	 * decides which handler receives the attribute text at '>'.
	 */
	private enum TagType
	{
		NONE,
		DISCARD, 
		LINK,
		FRAME, 
		META, 
		COMMENT, 
		TITLE, 
		RSS_CHANNEL, 
		RSS_LINK, 
		RSS_ITEM, 
		RSS_RESOURCE, 
		ATOM,
		BASE	
	}
	
	private static final String CDATA_START = "![cdata[";

	private static ExtendedLogger logger = Loggers.logger;
	
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + HtmlStreamParser.class.getName());
	
	private static final int BUFFER_SIZE = 1024;
	/**
	 * Value given to rssVersion for an Atom root. It is positive, so checks for RSS only use
	 * isFeed, or compare against this value, to tell Atom apart.
	 */
	private static final double ATOM_VERSION = 100.0d;

	public static HTMLParsedDocument parse( byte[] inputBytes, String docLocation, String encoding ) throws CharConversionException
	{
		return parse( new ByteArrayInputStream( inputBytes ), docLocation, encoding );
	}

	/**
	 * Reads the whole stream. A CharConversionException is logged and rethrown; any other
	 * IOException yields an empty HTMLParsedDocument.
	 */
	public static HTMLParsedDocument parse( InputStream docStream, String docLocation, String encoding ) throws CharConversionException
	{
		InputStreamReader  inputStream = null;
		try {
			inputStream = new InputStreamReader( docStream, encoding );
		}
		catch( UnsupportedEncodingException uex ) {
			// An unsupported encoding name falls back to the platform default charset instead of
			// failing.
			inputStream = new InputStreamReader( docStream );
			if( tracer.isLoggable( Level.FINE )){
			tracer.log( Level.FINE, MessageFormat.format( "Unknown encoding {1} for {0}.", docLocation, encoding ), uex );
			}
		}
		
		char[]			buf = new char[BUFFER_SIZE];
		int 			len = 0;
		StringBuilder	chars = new StringBuilder( );

		boolean		inTags = false;
		int			charCount = 0;	
		// Stays negative until an rss, rdf:RDF or feed root tag is seen, which sets it to 0.9, 1.0
		// or ATOM_VERSION.
		double		rssVersion = -1.0;
		TagType 	tagType = TagType.NONE;
		// Type of the tag before the last '<'. It is restored when a CDATA section closes, so the
		// section's text counts as that tag's content.
		TagType 	prevTagType = TagType.NONE;
		Properties 	metaProperties = new Properties( );		
		List<Link> 	links = new ArrayList<Link>();
		List<String> frameURLs = new ArrayList<String>( );
		List<Field> metaFields = new ArrayList<Field>();
		// Set after title tags and bare RSS link tags, so the text that follows is collected up to
		// the next '<'.
		boolean 	saveCharacters = false;
		boolean 	inRssImage = false;
		boolean		isFeed = false;
		String		title = null;
		Part		part = Part.NONE;
		boolean		foundHtmlTag = false;
		CURL	base = null;
		// Running hash state. It starts as null and is fed one character at a time.
		int[]	counters = null;

		try 
		{
			// Seeded with the current time so the Date cast and getTime call below have a value
			// even if the document gives none.
			metaProperties.put( "dc.date", new Date( ));
			
			while( ( len = inputStream.read( buf )) > 0 ) 
			{
				for( int jj = 0; jj < len; jj++, ++charCount )
				{									
					// comment contents do not contribute to the document hash
					if( tagType != TagType.COMMENT )
					{
						counters = HashUtil.hashCode64( buf[jj], 0, null, counters );
					}

					switch( buf[jj] )
					{
						case '<':
						{
							/*
							 * start of tag: flush the characters collected since the last tag
							 */
							final String sTrimChars = chars.toString( ).trim( );
							
							if( tracer.isLoggable( Level.FINEST ) && chars.length( ) > 0 )
							{
								tracer.finest( "Chars " + sTrimChars );
							}
							
							// A '<' inside a comment whose opening token had no whitespace after
							// it, as in <!--x<b>, keeps the comment state instead of ending it.
							if( sTrimChars.startsWith( "!--" ))
							{
								tagType = TagType.COMMENT;
							}
							inTags = true;
							
							// The text gathered since the previous '>' belongs to that tag. A
							// title's text is entity-decoded; an RSS link's text outside an image
							// becomes a followed link.
							switch( tagType )
							{
								case TITLE:
									title = HTMLEntities.decodeHTMLEncoding( sTrimChars );
									break;
								case RSS_LINK:
									if( !inRssImage && sTrimChars.length( ) > 0 )
									{
										links.add( new Link( sTrimChars, true ));
									}
									break;
								default:
									break;
							}
							
							saveCharacters = false;
							chars = new StringBuilder( );
							// Comments keep their type across inner '<' characters, so their
							// content stays out of the hash and out of tag detection.
							if( tagType != TagType.COMMENT )
							{
								prevTagType = tagType;
								tagType = TagType.NONE;
							}
							continue;
						}
						case '>':
						{
							/*
							 * end of tag _will_ reset special tag states
							 */
							final String sTrimChars = chars.toString().trim( );
							final String sTrimCharsLC = sTrimChars.toLowerCase( );
							
							if( tagType != TagType.COMMENT )
							{
								inTags = false;
								
								// The CDATA text replaces the tag text and the earlier tag type
								// returns. For <title><![CDATA[News]]></title>, the next '<'
								// stores News as the title; continue stops this '>' from flushing
								// the text.
								if( sTrimCharsLC.startsWith( CDATA_START ) &&
									sTrimCharsLC.endsWith( CDATA_END ))
								{
									chars = new StringBuilder( );
									chars.append( sTrimChars.substring( 
											CDATA_START.length( ), sTrimChars.length( ) - CDATA_END.length( )));
									tagType = prevTagType;								// the tag type before the CDATA one
									if( tracer.isLoggable( Level.FINEST ))
									{
										tracer.finest( "Tag(CDATA) " + sTrimCharsLC );
									}
									continue;
								}
	
								if( tracer.isLoggable( Level.FINEST ))
								{
									tracer.finest( "Tag " + sTrimCharsLC );
								}

								/*
								 * XHTML pages may have no <html> tag at all
								 */
								if( "html".equals( sTrimCharsLC ))
								{
									part = Part.HTML;
									// The html tag sets part even when it appears late, but sets
									// foundHtmlTag only within the first 500 characters.
									if( charCount < HTML_TAG_MAX_OFFSET )
									{
										foundHtmlTag = true;
									}
								}
								else if( "body".equals( sTrimCharsLC ))
								{
									part = Part.BODY;
								}
								else if( "head".equals( sTrimCharsLC ))
								{
									part = Part.HEAD;
								}
								else if( "/head".equals( sTrimCharsLC ))
								{
									part = Part.BODY;
								}
										
								/*
								 * found title?
								 */
								if( null == title && 
									sTrimCharsLC.startsWith( "title" ) &&
									part == Part.HEAD &&
									tagType != TagType.COMMENT )
								{
									// Only the first attribute-free title tag inside HEAD starts
									// title collection.
									saveCharacters = true;
									tagType = TagType.TITLE;
									chars = new StringBuilder( );									
									continue;
								}
	
								/*
								 * found RSS link?
								 */
								else if(( Double.compare( rssVersion, 0.0d ) > 0 ) &&
										sTrimCharsLC.equals( "link" ) &&
										!inRssImage  ) 
								{															
									// A bare <link> in a feed carries its URL as element text,
									// which is collected until the next '<'.
									saveCharacters = true;
									chars = new StringBuilder( );
									tagType = TagType.RSS_LINK;
									continue;
								}
							}
							else if( tagType == TagType.COMMENT )
							{
								if( sTrimChars.endsWith( "--" )) 
								{
									tagType = TagType.NONE;
									inTags = false;
								}
							}
						}
					}
												
					if( inTags ) 
					{
						// The first whitespace in a tag ends its name. For <a href="x.html">, the
						// token a sets LINK, chars restarts, and href="x.html" collects until '>'.
						if( tagType == TagType.NONE && Character.isWhitespace( buf[jj] ))
						{
							String sToken = chars.toString( ).trim( ).toLowerCase( );
							
							if( tracer.isLoggable( Level.FINEST ))
							{
								tracer.finest( "Token " + sToken );
							}							

							if( "link".equals( sToken ))
							{
								tagType = TagType.LINK;
							} 
							else if (( Double.compare( rssVersion, ATOM_VERSION ) != 0 ) &&
									( sToken.equals( "a" )|| sToken.equals( "area" ))) 
							{
									tagType = TagType.LINK;
							}
							else if( part == Part.HEAD && sToken.equals( "base" ))
							{
								tagType = TagType.BASE;
							}
							else if( sToken.equals( "meta" ))
							{
								tagType = TagType.META;
							}
							else if( sToken.equals( "frame" )) 
							{
								tagType = TagType.FRAME;
							}
							else if( sToken.startsWith( "!--" ))
							{
								tagType = TagType.COMMENT;
							}
							else if( sToken.equals( "body" ))
							{
								part = Part.BODY;
							}
							else if( sToken.equals( "head" ))
							{
								part = Part.HEAD;
							}
							else if( part == Part.NONE &&
									sToken.equals( "rss" ))
							{
								rssVersion = 0.9d;
							}
							else if( part == Part.NONE &&
									"rdf:rdf".regionMatches( 0, sToken, 0, "rdf:rdf".length( )))
							{
								rssVersion = 1.0d;
							}
							else if( part == Part.NONE &&
									sToken.equals( "feed" ))
							{
								rssVersion = ATOM_VERSION;
								isFeed = true;
							}
							else if(( Double.compare( rssVersion, 0.0 ) > 0 ) && !isFeed )
							{
								// In an RSS or RDF feed, a name that matches none of these leaves
								// the type NONE, so the next whitespace tests the following word
								// instead of discarding the tag.
								if( sToken.equals( "item" )) 
								{
									tagType = TagType.RSS_ITEM;
								}
								else if( sToken.equals( "rdf:li" ))
								{
									tagType = TagType.RSS_RESOURCE;
								}
								else if( sToken.equals( "channel" ))
								{
									tagType = TagType.RSS_CHANNEL;
								}
								else if( sToken.equals( "link" )) 
								{										
									tagType = TagType.RSS_LINK;
								} 
								else if( sToken.equals( "image" )){
									inRssImage = true;
								}
								else if( sToken.equals( "/image" )){
									inRssImage = false;
								}
							}
							else
							{
								// Unknown tags are discarded: none of their text is collected, so
								// '>' finds nothing to pass on.
								tagType = TagType.DISCARD;
							}

							chars = new StringBuilder( );
						}

						if( tagType != TagType.DISCARD )
						{
							chars.append( buf[jj] );
						}
						
						/*
						 * Keep only the tail of long comments
						 */
						if( tagType == TagType.COMMENT && chars.length( ) > BUFFER_SIZE )
						{
							// Once comment text grows past BUFFER_SIZE, only the characters from
							// index 1022 onward are kept, for example 3 of 1025. That is enough to
							// still detect a closing "--".
							chars = new StringBuilder( chars.toString( ).substring( BUFFER_SIZE - 2 ));
						}
					} 
					else if ( saveCharacters ) 
					{
						chars.append( buf[jj] );
					} 
					else if ( chars.length( ) > 0 ) 
					{
						// Normally reached at the '>' itself, which hands the collected attribute
						// text to the handler for tagType; other tag types discard the text.
						String sLineRaw = chars.toString( ).trim( );
						switch( tagType )
						{
							// the base URL is also reported as a link
							case BASE:
							{
								base = LinkHandler.parseBase( sLineRaw );
							}
							case LINK:
							{
								LinkHandler.parse( links, sLineRaw, isFeed );
								break;
							}
							case FRAME:
							{
								FrameHandler.parse( frameURLs, sLineRaw );
								break;
							}
							case META:
							{
								if( part == Part.HEAD )
								{
									MetaHandler.parse( metaProperties, metaFields, sLineRaw );
								}
								break;
							}
							case RSS_ITEM:
							case RSS_CHANNEL:
							case RSS_RESOURCE:
							{
								RSSHandler.parse( links, sLineRaw );
								break;
							}
						}

						/*
						 * In any case we flush the charbuf
						 */
						chars = new StringBuilder( );
					}
				}
			}

			if( tracer.isLoggable( Level.FINER ))
			{
				tracer.finer( "RSS " + rssVersion );
			}
			
			// Encoding precedence: the encoding passed in, then a charset meta property, then the
			// first value of the last meta field named charset.
			String	theEncoding = metaProperties.getProperty( "charset", encoding );

			for( Iterator<Field> itField = metaFields.iterator( ); itField.hasNext( ); )
			{
				Field	fld = itField.next( );
				if( "charset".equalsIgnoreCase( fld.getName( )))
				{
					String[]	vals = fld.getValues( );
					if( vals.length > 0 )
					{
						theEncoding = vals[0];
					}
				}
			}
			
			HTMLParsedDocument doc = new HTMLParsedDocument(  theEncoding,
												links,
												frameURLs,
												metaFields,
												metaProperties.getProperty( "refresh" ),
												( base == null ? docLocation : base.downstreamString( )),
												title,
												( (Date)metaProperties.get( "dc.date" ) ).getTime( ));
			
			doc.setHash( HashUtil.asLong( counters ));
			doc.setContentType( metaProperties.getProperty( "content-type", "text/html" ));
			doc.setRssVersion( rssVersion );
			// Marked as HTML when an early html tag, links, frames, meta fields or a title were
			// found, but never for a feed, whose rssVersion is non-negative.
			doc.setFoundHtmlTag(( foundHtmlTag || links.size() > 0 || 
					frameURLs.size() > 0 ||
					metaFields.size() > 0 || title != null ) && rssVersion < 0.0d );

			
			return doc;
		} 
		catch( CharConversionException cex ) 
		{
			if( tracer.isLoggable( Level.FINE )) 
			{
				tracer.log( Level.FINE, "The content at " + docLocation + " cannot be parsed.", cex );
			}
			// CharConversionException is a subclass of IOException, so it is caught first and
			// rethrown rather than turned into an empty document.
			throw cex;
		} 
		catch( IOException ioex )
		{
			if( logger.isLoggable( Level.WARNING )) 
			{
				Message msg = new Message( "C4922W.PARSE_HTML_FAIL", docLocation );
				ExtendedException eex = new ExtendedException( msg, ioex );
				logger.log( Level.WARNING, eex );
			}
		}
		
		return new HTMLParsedDocument( );
	}
}
