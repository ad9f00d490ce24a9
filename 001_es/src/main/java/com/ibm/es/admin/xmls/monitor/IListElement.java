package com.ibm.es.admin.xmls.monitor;

/**
 * One XML element holding a list of child elements (IListInstance).
 */
public interface IListElement {
	public String getElementName();

	public void setElementName(String name);

	public void addChildElement(IListInstance child);

	public void removeChildElement(IListInstance child);

	public IListInstance[] getChildElements();

	public int childCount();
}
