/*
 * Keeps synonym beans in insertion order and writes them inside a Synonyms element.
 */
package com.ibm.es.admin.xmls.synonym.impl;

import com.ibm.es.admin.xmls.synonym.ISynonyms;
import com.ibm.es.admin.xmls.synonym.ISynonym;

import java.util.Vector;

public class Synonyms implements ISynonyms {
	private Vector synonyms = new Vector();

	public ISynonym[] getSynonyms() {
		return (ISynonym[]) synonyms.toArray(new ISynonym[synonyms.size()]);
	}
	public void addSynonym(ISynonym synonym) { synonyms.add(synonym); }
	/**
	 * Removing by a Synonym bean matches only that same instance, because Synonym does not
	 * override equals.
	 */
	public void removeSynonym(ISynonym synonym) { synonyms.remove(synonym); }

	public void serialize(StringBuffer sb) {
		sb.append("<Synonyms>");
		for (int i = 0; i < synonyms.size(); i++) {
			((Synonym) synonyms.get(i)).serialize(sb);
		}
		sb.append("</Synonyms>");
	}
}
