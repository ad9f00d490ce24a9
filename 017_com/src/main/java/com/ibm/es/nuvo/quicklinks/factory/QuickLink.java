/*
 * A mutable holder for one quick link. Each serialize call builds a new XML string: URL, rank and
 * ID become attributes of a quickLink element, followed by page languages, title, summary and
 * keywords as content. Any part that is null is left out. QuickLinks.serialize inserts this string
 * into its document.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import com.ibm.es.nuvo.util.XMLTagger;

public class QuickLink implements IQuickLink {
	private static final String copyright = "Confidential Source Materials. (c) Copyright Example Vendor Corp. All Rights Reserved.";	
	public static final String Element_quicklink = "quickLink";
	public static final String Attribute_url = "url";
	public static final String Attribute_rank = "rank";
	public static final String Attribute_ID = "ID";
	public static final String Element_title = "title";
	public static final String Element_summary = "summary";
	/**
	 * Written as the url attribute; null omits it.
	 */
	private String URL;
	/**
	 * Kept as a string and written exactly as given, with no numeric check.
	 */
	private String rank;
	private String title;
	private String summary;
	private IPageLanguages pageLanguages;
	private IKeywords keywords;
	private String ID;
	
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#getKeywords()
	 */
	public IKeywords getKeywords() {
		return keywords;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#getPageLanguages()
	 */
	public IPageLanguages getPageLanguages() {
		return pageLanguages;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#getRank()
	 */
	public String getRank() {
		return rank;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#getSummary()
	 */
	public String getSummary() {
		return summary;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#getTitle()
	 */
	public String getTitle() {
		return title;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#getURL()
	 */
	public String getURL() {
		return URL;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#setKeywords(com.ibm.es.nuvo.quicklinks.factory.IKeywords)
	 */
	public void setKeywords(IKeywords keywords) {
		this.keywords = keywords;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#setPageLanguages(com.ibm.es.nuvo.quicklinks.factory.IPageLanguages)
	 */
	public void setPageLanguages(IPageLanguages pageLanguages) {
		this.pageLanguages = pageLanguages;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#setRank(java.lang.String)
	 */
	public void setRank(String rank) {
		this.rank = rank;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#setSummary(java.lang.String)
	 */
	public void setSummary(String summary) {
		this.summary = summary;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#setTitle(java.lang.String)
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#setURL(java.lang.String)
	 */
	public void setURL(String uRL) {
		URL = uRL;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#serialize()
	 */
	public String serialize() {
		// For example, with only URL "u" and title "T" set, this yields a quickLink element with a
		// url attribute that contains just a title element. An empty-string title is not null, so
		// it still produces an empty title element.
		XMLTagger t = new XMLTagger(true);
		
		// Attributes must be written between openStartElement and closeTag, in the order url,
		// rank, ID.
		t.openStartElement(Element_quicklink);
		
		if (null != getURL())
			t.writeAttr(Attribute_url, getURL());
		
		if (null != getRank())
			t.writeAttr(Attribute_rank, getRank());
		
		if (null != getID())
			t.writeAttr(Attribute_ID, getID());
		
		t.closeTag();
		
		// Nested parts come as finished XML strings from their own serialize calls and are
		// inserted with the false flag. Title and summary are plain text and use the one-argument
		// writeText.
		if (null != getPageLanguages())
			t.writeText(getPageLanguages().serialize(), false);
		
		if (null != getTitle())
		{
			t.startElement(Element_title);
			t.writeText(getTitle());
			t.endElement(Element_title);
		}
		
		if (null != getSummary())
		{
			t.startElement(Element_summary);
			t.writeText(getSummary());
			t.endElement(Element_summary);
		}
		
		// Keywords come last; their language attribute is written inside their own element.
		if (null != getKeywords())
			t.writeText(getKeywords().serialize(), false);
	
		t.endElement(Element_quicklink);
		return t.getXML();
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#getID()
	 */
	public String getID() {
		return ID;
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IQuickLink#setID(java.lang.String)
	 */
	public void setID(String id) {
		ID = id;
	}

}
