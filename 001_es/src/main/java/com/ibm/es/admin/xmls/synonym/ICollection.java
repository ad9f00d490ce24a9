package com.ibm.es.admin.xmls.synonym;

import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;

/**
 * A collection and the synonyms it uses (Synonym entries with an ID attribute).
 */
public interface ICollection {
	public String getCollectionID();
	public void setCollectionID(String id);
	public void addSynonym(IListInstance synonym);
	public IListElement getSynonyms();
}
