/*
 * Holds a list of page languages and serializes them as one pageLanguages element that contains
 * each language's own serialized XML in list order. It has no attributes, so it opens the element
 * with startElement, unlike Keywords.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import com.ibm.es.nuvo.util.XMLTagger;

import java.util.ArrayList;
import java.util.List;

public  class PageLanguages implements IPageLanguages {
	private static final String copyright = "Confidential Source Materials. (c) Copyright Example Vendor Corp. All Rights Reserved.";		
	public static final String Element_pageLanguages = "pageLanguages";
	private List<IPageLanguage> pageLanguages;
	

	/**
	 * Stores the caller's list itself; addPageLanguage then appends to it.
	 */
	public void setPageLanguages(List<IPageLanguage> pageLanguages)
	{
		this.pageLanguages = pageLanguages;
	}
	
	public IPageLanguage[] getPageLanguages()
	{
		// An empty or missing list gives null, not an empty array.
		if ((null == pageLanguages) || (0 == pageLanguages.size()))
			return null;
		return pageLanguages.toArray(new IPageLanguage[pageLanguages.size()]);
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.quicklinks.factory.IPageLanguages#addPageLanguage(com.ibm.es.nuvo.quicklinks.factory.IPageLanguage)
	 */
	public  void addPageLanguage(IPageLanguage pageLangauge) {
		// The list is created lazily on the first add.
		if (null == pageLanguages)
			pageLanguages = new ArrayList<IPageLanguage>();
		
		pageLanguages.add(pageLangauge);
	}
	
	public String serialize ()
	{
		XMLTagger tagger = new XMLTagger (true);
		serialize (tagger);
		return tagger.getXML();
	}
	
	/**
	 * Writes into the given tagger so the element can be built on its own or in a larger document.
	 */
	public void serialize (XMLTagger tagger)
	{
		tagger.startElement(Element_pageLanguages);
		if ((null != pageLanguages) && (pageLanguages.size() > 0))
		{
			for (IPageLanguage lang : pageLanguages)
				tagger.writeText(lang.serialize(), false);
			// The end-of-line is written only after children, so an empty list yields just the
			// start and end tags.
			tagger.writeEndline();
		}
		tagger.endElement (Element_pageLanguages);
	}
}
