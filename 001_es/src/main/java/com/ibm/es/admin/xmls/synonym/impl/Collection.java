/*
 * Holds one collection's ID and a lazily built Synonyms list element, and writes them back as a
 * Collection XML element.
 */
package com.ibm.es.admin.xmls.synonym.impl;

import com.ibm.es.admin.xmls.synonym.ICollection;
import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;
import com.ibm.es.admin.xmls.monitor.impl.ListElement;

public class Collection implements ICollection {
	private String collectionId;
	private ListElement synonyms;

	public String getCollectionID() { return collectionId; }
	public void setCollectionID(String id) { this.collectionId = id; }

	/**
	 * The list element is created on the first add, so getSynonyms returns null for a collection
	 * that never received a synonym.
	 */
	public void addSynonym(IListInstance synonym) {
		if (synonyms == null) {
			synonyms = new ListElement();
			synonyms.setElementName("Synonyms");
		}
		synonyms.addChildElement(synonym);
	}

	public IListElement getSynonyms() { return synonyms; }

	public void serialize(StringBuffer sb) {
		sb.append("<Collection");
		ListElement.attr(sb, "CollectionID", collectionId);
		sb.append('>');
		ListElement.serialize(synonyms, sb);
		sb.append("</Collection>");
	}
}
