package com.ibm.es.admin.xmls.synonym;

/**
 * The contents of the synonym configuration file: the synonyms and the collections using
 * them.
 */
public interface ISynonymConfiguration {
	public ISynonyms getSynonyms();
	public void setSynonyms(ISynonyms synonyms);
	public ICollections getCollections();
	public void setCollections(ICollections collections);
	public String serialize();
}
