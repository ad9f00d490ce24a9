package com.ibm.es.admin.xmls.uima;

/**
 * The Collections element of uima.xml.
 */
public interface ICollections {
	public ICollection[] getCollections();
	public void addCollection(ICollection collection);
	public void removeCollection(ICollection collection);
}
