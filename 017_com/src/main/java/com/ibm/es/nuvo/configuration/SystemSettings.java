/*
 * Holds system-wide settings as a sorted map of name/value strings plus an optional crawler-state
 * snapshot, and moves both to and from an XML document. Typed getters and setters read and write
 * entries under fixed keys, some formed as a prefix plus a logger name. The getters parse stored
 * text back into levels, numbers or booleans and fall back to a default or null when the entry is
 * missing or unparsable. writeTo emits one property element per map entry in key order, followed
 * by the snapshot. loadFrom registers parse-tree callbacks so the parser calls setProperty for
 * each property element and buildCrawlersState for a crawlers_state element.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.configuration.crawler.CrawlerStateSnapshot;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;

/**
 * Stores system level properties.
 * 
 * This object is stored in the global configuration directory
 * 
 */
public class SystemSettings implements SettingsObject
{	
	private static final String copyright =
		"IBM Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright IBM Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. " + 
		"Copyright Office.";

	/**
	 * Logger keys are the prefix followed by the logger name, so "LoggerLevel com.ibm.es.nuvo"
	 * holds that logger's level; the trailing space separates the prefix from the name.
	 */
	private static final String LoggerLevelPrefix = "LoggerLevel ";
	private static final String LoggerMaxFilesPrefix = "LoggerMaxFiles ";
	private static final String LoggerMaxSizePrefix = "LoggerMaxSize ";
	private static final String LastQueryLogDicBuildTimeStamp = "LastQueryLogDicBuildTimeStamp";

	private static final String ElementSettings = "settings";
	private static final String ElementProperty = "property";
	
	/**
	 * Names and defaults are passed to the parser in matching order, so each property element's
	 * name and value become the two arguments of setProperty, with an empty string for a missing
	 * attribute.
	 */
	private static final String[] ElementPropertyAttributes = { "name", "value" };
	private static final String[] ElementPropertyAttributesDefaults = { "", "" };
	
	private static final String ClickThroughTracking = "ClickThroughTracking";
	private static final String DefaultCollectionId = "DefaultIndex";

	private static final String SystemSettingsFileName = "systemSettings.xml";

	public static final String MetadataPluginDirectory = "MetadataPluginDirectory";

	/** Configuration of the data sources */
	private CrawlerStateSnapshot crawlersState = null;

	/** Generic properties */
	private TreeMap<String, String> properties = new TreeMap<String, String>();

	public CrawlerStateSnapshot getCrawlersState()
	{
		return crawlersState;
	}

	public void setCrawlersState( CrawlerStateSnapshot crawlersState )
	{
		this.crawlersState = crawlersState;
	}

	public Level getLoggerLevel( String loggerName, Level defaultLevel )
	{
		// Any parse failure is swallowed, so a bad stored value yields defaultLevel instead of an
		// exception.
		String s = properties.get(LoggerLevelPrefix + loggerName );
		if( null != s ) {
			try {
				return Level.parse( s );
			} catch( Exception ex ) {
				// nothing
			}
		}
		return defaultLevel;
	}
	
	public void setLoggerLevel( String loggerName, Level level )
	{
		// The level is stored by its name, which is the form Level.parse reads back in
		// getLoggerLevel.
		properties.put( LoggerLevelPrefix + loggerName, level.toString() );
	}

	
	
	/**
	 * Returns the default number of log files kept for the given logger.
	 */
	public int getDefaultMaxFiles( String loggerName ) {
		// Three named loggers keep 10 files each; any other name gets 5.
		if( loggerName.equals( "NuvoTracer" )) {
			return 10;
		}
		if( loggerName.equals( "com.ibm.es.nuvo.search.QueryLogger" )) {
			return 10;
		}
		if( loggerName.equals( "com.ibm.es.nuvo" )) {
			return 10;
		}

		return 5;
	}
	
	public int getLoggerMaxFiles( String loggerName )
	{
		String s = properties.get( LoggerMaxFilesPrefix + loggerName );
		// The default is computed first and replaced only when the stored text parses as an int,
		// so a stored "ten" leaves 10 or 5 in place.
		int result = getDefaultMaxFiles(loggerName);
		if( null != s ) {
			try {
				result = Integer.parseInt( s );
			}
			catch( NumberFormatException ex ) {
				// nothing
			}
		}
		return result;
	}
	
	public void setLoggerMaxFiles( String loggerName, int maxFiles )
	{
		properties.put( LoggerMaxFilesPrefix + loggerName, Integer.toString( maxFiles ) );
	}

	public int getDefaultMaxSize( String loggerName ) {
		if( loggerName.equals( "NuvoTracer" )) {
			// 20*1024*1024 is 20 MiB (20,971,520 bytes); the fallback for unnamed loggers is 8
			// MiB.
			return 20*1024*1024;
		}
		if( loggerName.equals( "com.ibm.es.nuvo.search.QueryLogger" )) {
			return 20*1024*1024;
		}
		if( loggerName.equals( "com.ibm.es.nuvo" )) {
			return 10*1024*1024;
		}

		return 8*1024*1024;
	}
	
	public int getLoggerMaxSize( String loggerName )
	{
		String s = properties.get( LoggerMaxSizePrefix + loggerName );
		int result = getDefaultMaxSize(loggerName);
		if( null != s ) {
			try {
				result = Integer.parseInt( s );
			}
			catch( NumberFormatException ex ) {
				// nothing
			}
		}
		return result;
	}
	
	public void setLoggerMaxSize( String loggerName, int maxSize )
	{
		properties.put( LoggerMaxSizePrefix + loggerName, Integer.toString( maxSize ) );
	}

	public boolean getClickThroughTracking()
	{
		String s = properties.get( ClickThroughTracking );
		// A missing or empty value means disabled, and any stored text other than exactly "1",
		// such as "0" or "true", also reads as false.
		if( null == s || s.length() == 0 ) {
			return false;
		}
		
		return s.equals("1");
	}
	
	public void setClickThroughTracking( boolean val )
	{
		if( val ) {
			properties.put( ClickThroughTracking, "1" );
		}
		else {
			properties.put( ClickThroughTracking, "0" );
		}
	}
	
	public boolean isClickThroughTrackingConfigured()
	{
		// Tells an explicit setting apart from absence: after setClickThroughTracking(false) this
		// returns true even though getClickThroughTracking returns false.
		String s = properties.get( ClickThroughTracking );
		if( null == s || s.length() == 0 ) {
			return false;
		}
		return true;
	}

	public String getDefaultCollectionId()
	{
		return properties.get( DefaultCollectionId );
	}
	
	public void setDefaultCollectionId( String id )
	{
		// Null removes the entry instead of storing null, so writeTo never sees a null value for
		// this key.
		if( null != id )
			properties.put( DefaultCollectionId, id );
		else 
			properties.remove( DefaultCollectionId );
	}
	
	/** store the build time stamp of the last dictionary */
	public Long getLastQueryLogDictionaryBuildTimeStamp()
	{
		// Returns null, not zero, when no timestamp is stored or the stored text is not a valid
		// long.
		String s = properties.get( LastQueryLogDicBuildTimeStamp );
		if( null != s ) {
			try {
				return new Long( s );
			}
			catch( NumberFormatException ex ) {
				// nothing
			}
		}
		return null;
	}
	
	public void setLastQueryLogDictionaryBuildTimeStamp( long timeStamp )
	{
		properties.put( LastQueryLogDicBuildTimeStamp, Long.toString( timeStamp ) );
	}

	/**
	 * Writes the properties and the crawlers state as UTF-8 XML.
	 */
	public void writeTo( OutputStream out ) throws IOException
	{
		XMLTagger tagger = new XMLTagger(true, true);
		// closeTag ends the root start tag so the property children can follow inside it.
		tagger.openStartElement(ElementSettings);
		tagger.writeAttr("version", "1.0");
		tagger.closeTag();
		
		// TreeMap iterates in ascending key order, so the written file lists properties in the
		// same order each time.
		for( Map.Entry<String, String> e : properties.entrySet()) {
			tagger.openStartElement(ElementProperty);
			tagger.writeAttr("name", e.getKey());
			tagger.writeAttr("value", e.getValue());
			tagger.closeEndElementTag();
		}
		
		// The snapshot is written only if one was set or built during a load.
		if( crawlersState != null ) {
			crawlersState.writeTo( tagger );
		}

		tagger.endElement(ElementSettings);

		// The whole document is built in memory and sent in a single write; the stream is left
		// open for the caller.
		String s = tagger.getXML();
		try {
			// Every JVM supports UTF-8, so the catch below is not reached in practice.
			out.write( s.getBytes( "UTF-8" ));
		}
		catch (UnsupportedEncodingException e) {
			// shall not happen
		}
	}
	
	/**
	 * Serves as the parser callback for property elements and accepts any name, so keys without a
	 * typed accessor survive a load and write cycle.
	 */
	public void setProperty( String name, String value ) {
		properties.put( name, value );
	}
	
	public void loadFrom( InputStream in ) throws ParseException
	{
		Parser loader = new Parser();
		ParseTree pt = new ParseTree();
		
		// All registered paths sit under the /settings/ root element.
		String p = "/" + ElementSettings + "/";
		
		pt.addCallMethod( p + ElementProperty, "setProperty", ElementPropertyAttributes, ElementPropertyAttributesDefaults );
		// On a crawlers_state element the parser calls buildCrawlersState and fills the returned
		// snapshot, whose own element paths CrawlerStateSnapshot adds under the same prefix.
		pt.addSetSubcomponent( p + "crawlers_state", "buildCrawlersState" );
		CrawlerStateSnapshot.prepareParseTree( p, pt );

		// Loading does not clear existing entries; each property in the file overwrites the same
		// key.
		loader.parse( in, pt, this );
	}
	
	public CrawlerStateSnapshot buildCrawlersState()
	{
		// Replaces any earlier snapshot, so if several crawlers_state elements appear only the
		// last one is kept.
		crawlersState = new CrawlerStateSnapshot();
		return crawlersState;
	}

	public String getPersistantFileName()
	{
		StringBuffer sb = new StringBuffer(200);

		GlobalConfiguration gc = GlobalConfiguration.getConfiguration();
		
		// With a config path of /opt/cfg on a Unix system this yields /opt/cfg/systemSettings.xml.
		sb.append( gc.getConfigPath() );
		sb.append( File.separator );
		sb.append( SystemSettingsFileName );

		return sb.toString();
	}

	public String getMetadataPluginDirectory()
	{
		return properties.get(MetadataPluginDirectory);
	}
	
	public void setMetadataPluginDirectory( String directoryPath )
	{
		properties.put(MetadataPluginDirectory, directoryPath);
	}
}
