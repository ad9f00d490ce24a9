/*
 * One page-language value that renders itself as an XML string.
 */
package com.ibm.es.nuvo.quicklinks.factory;

public interface IPageLanguage {

	public String getValue();
	
	public void setValue(String language);

	public String serialize();
}
