package com.ibm.es.admin.xmls.dictionary;

import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;

/**
 * A collection and the dictionaries it uses (Dictionary entries with an ID attribute).
 */
public interface ICollection {
	public String getCollectionID();
	public void setCollectionID(String id);
	public void addDictionary(IListInstance dictionary);
	public IListElement getDictionaries();
}
