package com.ibm.es.admin.xmls.uima;

/**
 * The contents of uima.xml: the installed PEARs and the collections using them.
 */
public interface IUIMAConfiguration {
	public IPears getPears();
	public void setPears(IPears pears);
	public ICollections getCollections();
	public void setCollections(ICollections collections);
	public String serialize();
}
