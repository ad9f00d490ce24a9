package com.ibm.es.admin.xmls.synonym;

/**
 * The Collections element of the synonym configuration file.
 */
public interface ICollections {
	public ICollection[] getCollections();
	public void addCollection(ICollection collection);
	public void removeCollection(ICollection collection);
}
