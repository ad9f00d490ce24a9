package com.ibm.es.admin.xmls.dictionary;

/**
 * The Collections element of the dictionary configuration file.
 */
public interface ICollections {
	public ICollection[] getCollections();
	public void addCollection(ICollection collection);
	public void removeCollection(ICollection collection);
}
