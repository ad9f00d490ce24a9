/*
 * Declares read-only access to a quick link's text fields, its rank as a string, its page
 * languages and its keywords.
 */
package com.ibm.es.admin.xmls.quicklinks;

/**
 * One quick link of quicklinks.xml.
 */
public interface IQuickLink {
	public String getTitle();
	public String getSummary();
	public String getURL();
	public String getRank();
	public IPageLanguages getPageLanguages();
	public IKeywords getKeywords();
}
