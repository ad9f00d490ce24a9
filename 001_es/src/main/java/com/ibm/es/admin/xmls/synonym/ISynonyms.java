package com.ibm.es.admin.xmls.synonym;

/**
 * The Synonyms element of the synonym configuration file.
 */
public interface ISynonyms {
	public ISynonym[] getSynonyms();
	public void addSynonym(ISynonym synonym);
	public void removeSynonym(ISynonym synonym);
}
