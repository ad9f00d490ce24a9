/*
 * Holds the two sections and writes the whole configuration file as an XML declaration followed by
 * the DictionaryConfiguration element.
 */
package com.ibm.es.admin.xmls.dictionary.impl;

import com.ibm.es.admin.xmls.dictionary.ICollections;
import com.ibm.es.admin.xmls.dictionary.IDictionaries;
import com.ibm.es.admin.xmls.dictionary.IDictionaryConfiguration;

public class DictionaryConfiguration implements IDictionaryConfiguration {
	private IDictionaries dictionaries;
	private ICollections collections;

	public IDictionaries getDictionaries() { return dictionaries; }
	public void setDictionaries(IDictionaries dictionaries) { this.dictionaries = dictionaries; }
	public ICollections getCollections() { return collections; }
	public void setCollections(ICollections collections) { this.collections = collections; }

	public String serialize() {
		StringBuffer sb = new StringBuffer();
		// The result is a Java string; bytes written from it need UTF-8 encoding to match this
		// declaration.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<DictionaryConfiguration>");
		// A null section is left out; the casts require the Dictionaries and Collections
		// implementations.
		if (dictionaries != null) ((Dictionaries) dictionaries).serialize(sb);
		if (collections != null) ((Collections) collections).serialize(sb);
		sb.append("</DictionaryConfiguration>");
		return sb.toString();
	}
}
