package com.ibm.es.admin.xmls.dictionary;

/**
 * The Dictionaries element of the dictionary configuration file.
 */
public interface IDictionaries {
	public IDictionary[] getDictionaries();
	public void addDictionary(IDictionary dictionary);
	public void removeDictionary(IDictionary dictionary);
}
