/*
 * Declares read access to a quick link's array of keywords.
 */
package com.ibm.es.admin.xmls.quicklinks;

public interface IKeywords {
	public IKeyword[] getKeywords();
}
