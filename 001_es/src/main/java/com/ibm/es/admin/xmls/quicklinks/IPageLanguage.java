/*
 * Declares read access to one page-language value of a quick link.
 */
package com.ibm.es.admin.xmls.quicklinks;

public interface IPageLanguage {
	public String getValue();
}
