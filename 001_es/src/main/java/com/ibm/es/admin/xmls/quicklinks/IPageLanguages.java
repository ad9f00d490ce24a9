/*
 * Declares read access to a quick link's array of page languages.
 */
package com.ibm.es.admin.xmls.quicklinks;

public interface IPageLanguages {
	public IPageLanguage[] getPageLanguages();
}
