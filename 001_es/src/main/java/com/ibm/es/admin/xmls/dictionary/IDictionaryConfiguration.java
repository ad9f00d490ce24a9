package com.ibm.es.admin.xmls.dictionary;

/**
 * The contents of the dictionary configuration file: the dictionaries and the collections using
 * them.
 */
public interface IDictionaryConfiguration {
	public IDictionaries getDictionaries();
	public void setDictionaries(IDictionaries dictionaries);
	public ICollections getCollections();
	public void setCollections(ICollections collections);
	public String serialize();
}
