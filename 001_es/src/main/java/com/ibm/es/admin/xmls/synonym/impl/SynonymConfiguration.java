/*
 * Holds the synonyms and collections sections and serializes them to one XML string with a UTF-8
 * declaration, synonyms first and then collections.
 */
package com.ibm.es.admin.xmls.synonym.impl;

import com.ibm.es.admin.xmls.synonym.ICollections;
import com.ibm.es.admin.xmls.synonym.ISynonyms;
import com.ibm.es.admin.xmls.synonym.ISynonymConfiguration;

public class SynonymConfiguration implements ISynonymConfiguration {
	private ISynonyms synonyms;
	private ICollections collections;

	public ISynonyms getSynonyms() { return synonyms; }
	public void setSynonyms(ISynonyms synonyms) { this.synonyms = synonyms; }
	public ICollections getCollections() { return collections; }
	public void setCollections(ICollections collections) { this.collections = collections; }

	public String serialize() {
		// One buffer is passed through every nested serialize call.
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<SynonymConfiguration>");
		// A null section is skipped; a non-null one must be this package's Synonyms or Collections
		// because of the casts.
		if (synonyms != null) ((Synonyms) synonyms).serialize(sb);
		if (collections != null) ((Collections) collections).serialize(sb);
		sb.append("</SynonymConfiguration>");
		return sb.toString();
	}
}
