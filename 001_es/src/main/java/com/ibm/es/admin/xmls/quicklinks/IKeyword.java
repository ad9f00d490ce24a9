/*
 * Declares read access to one keyword's text value in a quick link.
 */
package com.ibm.es.admin.xmls.quicklinks;

public interface IKeyword {
	public String getValue();
}
