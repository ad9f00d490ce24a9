/*
 * Holds a collection's ID and a Dictionaries entry list created on demand, and writes itself as a
 * Collection element.
 */
package com.ibm.es.admin.xmls.dictionary.impl;

import com.ibm.es.admin.xmls.dictionary.ICollection;
import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

public class Collection implements ICollection {
	private String collectionId;
	private ListElement dictionaries;

	public String getCollectionID() { return collectionId; }
	public void setCollectionID(String id) { this.collectionId = id; }

	public void addDictionary(IListInstance dictionary) {
		// The list is made on the first add, so a collection without dictionaries returns null
		// from getDictionaries.
		if (dictionaries == null) {
			dictionaries = new ListElement();
			dictionaries.setElementName("Dictionaries");
		}
		dictionaries.addChildElement(dictionary);
	}

	public IListElement getDictionaries() { return dictionaries; }

	public void serialize(StringBuffer sb) {
		sb.append("<Collection");
		ListElement.attr(sb, "CollectionID", collectionId);
		sb.append('>');
		// A null list writes nothing, e.g. ID c1 with no entries gives <Collection
		// CollectionID="c1"></Collection>.
		ListElement.serialize(dictionaries, sb);
		sb.append("</Collection>");
	}
}
