/*
 * The top-level collection of quick links, which serializes itself to an XML document string.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import java.util.List;

public interface IQuickLinks {

	public IQuickLink[] getQuicklinks();
	
	public void addQuickLink(IQuickLink quicklink);

	/**
	 * @return the serialized XML.
	 */
	public String serialize();
	public void setQuicklinks(List<IQuickLink> quicklinks);
}
