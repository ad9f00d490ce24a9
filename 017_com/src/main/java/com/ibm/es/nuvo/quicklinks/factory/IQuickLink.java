/*
 * One quick link: the string attributes URL, rank and ID, a title and a summary, plus nested page
 * languages and keywords. serialize produces its XML form, which IQuickLinks embeds in its own
 * document.
 */
package com.ibm.es.nuvo.quicklinks.factory;

public interface IQuickLink {

	public IKeywords getKeywords();

	public IPageLanguages getPageLanguages();

	public String getRank();

	public String getSummary();

	public String getTitle();

	public String getURL();
	
	public String getID();
	

	public void setKeywords(IKeywords keywords);

	public void setPageLanguages(IPageLanguages pageLanguages);

	public void setRank(String rank);

	public void setSummary(String summary);

	public void setTitle(String title);

	public void setURL(String uRL);
	
	public void setID(String id);

	public String serialize();
}
