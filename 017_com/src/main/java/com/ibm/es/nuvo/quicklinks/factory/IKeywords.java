/*
 * A language-tagged set of keywords that serializes to XML and can also be read as a character
 * stream of its values.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import java.io.Reader;
import java.util.List;

public interface IKeywords {
	
	public void setKeywords(List<IKeyword> keywords);
	
	public IKeyword[] getKeywords();
	
	public Reader getReader();
	
	public void addKeyword (IKeyword keyword);

	public void setLanguage(String language);
	
	public String getLanguage();

	public String serialize();
}
