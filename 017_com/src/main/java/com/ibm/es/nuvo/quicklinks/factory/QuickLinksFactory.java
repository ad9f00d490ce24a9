/*
 * A single shared factory that returns the concrete classes behind the quick-link interfaces. It
 * also builds an IQuickLinks from XML by handing each stream, reader or string to a new
 * SAXQuickLinksFactory and casting the result.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;

import org.xml.sax.InputSource;

public class QuickLinksFactory {

	private static final String copyright = "Confidential Source Materials. (c) Copyright Example Vendor Corp. All Rights Reserved.";		
	/**
	 * Created eagerly. The constructor is private, so getQuickLinksFactory is the only way to
	 * reach it.
	 */
	private static QuickLinksFactory factory = new QuickLinksFactory();
	
	public static QuickLinksFactory getQuickLinksFactory ()
	{
		return factory;
	}
	
	private QuickLinksFactory() 
	{
		super();

	}

	public IQuickLinks createQuickLinks ()
	{
		return new QuickLinks();
	}
	
	public IQuickLink createQuickLink ()
	{
		return new QuickLink();
	}
	

	public IPageLanguages createPageLanguages ()
	{
		return new PageLanguages();
	}
	

	public IPageLanguage createPageLanguage ()
	{
		return new PageLanguage();
	}
	

	public IKeywords createKeywords ()
	{
		return new Keywords();
	}
	

	public IKeyword createKeyword ()
	{
		return new Keyword();
	}
	

	
	/**
	 * Each parse uses its own SAXQuickLinksFactory, so calls share no parser state here.
	 */
	public IQuickLinks createFromXML(InputStream stream) {
		return (IQuickLinks) (new SAXQuickLinksFactory()).mapXMLFrom(stream);
	}

	public IQuickLinks createFromXML(Reader reader) {
		return (IQuickLinks) (new SAXQuickLinksFactory()).mapXMLFrom(reader);
	}
	
	public IQuickLinks createFromXML(String buffer) {
		try
		{
			// The string is wrapped in a StringReader inside an InputSource, so no byte decoding
			// takes place.
			return (IQuickLinks)(new SAXQuickLinksFactory()).mapXMLFrom(new InputSource(new StringReader(buffer)));
		}
		catch (Exception e)
		{
			// Any exception is rethrown unchecked, carrying only its message, not the original
			// exception as cause.
			throw new RuntimeException(e.getMessage());
		}
	}

}
