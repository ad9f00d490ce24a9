package com.ibm.es.admin.xmls.dictionary.impl;

import com.ibm.es.admin.xmls.dictionary.IDictionaries;
import com.ibm.es.admin.xmls.dictionary.IDictionary;

import java.util.Vector;

/**
 * An ordered list of dictionaries that writes itself as a Dictionaries element in insertion order.
 */
public class Dictionaries implements IDictionaries {
	private Vector dictionaries = new Vector();

	public IDictionary[] getDictionaries() {
		return (IDictionary[]) dictionaries.toArray(new IDictionary[dictionaries.size()]);
	}
	public void addDictionary(IDictionary dictionary) { dictionaries.add(dictionary); }
	/**
	 * Vector.remove drops only the first element equal to the argument; Dictionary does not
	 * override equals, so this matches by identity.
	 */
	public void removeDictionary(IDictionary dictionary) { dictionaries.remove(dictionary); }

	/**
	 * Each entry is cast to Dictionary, so any other IDictionary implementation makes this throw
	 * ClassCastException.
	 */
	public void serialize(StringBuffer sb) {
		sb.append("<Dictionaries>");
		for (int i = 0; i < dictionaries.size(); i++) {
			((Dictionary) dictionaries.get(i)).serialize(sb);
		}
		sb.append("</Dictionaries>");
	}
}
