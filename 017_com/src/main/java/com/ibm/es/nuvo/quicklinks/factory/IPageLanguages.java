/*
 * A collection of page languages that can be added to, listed and serialized as one XML element.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import java.util.List;

public interface IPageLanguages {
	
	public void setPageLanguages(List<IPageLanguage> pageLangauges);

	public IPageLanguage[] getPageLanguages();
	
	public void addPageLanguage(IPageLanguage pageLangauge);
	
	public String serialize();
}
