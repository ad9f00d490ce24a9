/*
 * An ordered list of collections that writes itself as a Collections element in insertion order.
 */
package com.ibm.es.admin.xmls.dictionary.impl;

import com.ibm.es.admin.xmls.dictionary.ICollection;
import com.ibm.es.admin.xmls.dictionary.ICollections;

import java.util.Vector;

public class Collections implements ICollections {
	private Vector collections = new Vector();

	public ICollection[] getCollections() {
		return (ICollection[]) collections.toArray(new ICollection[collections.size()]);
	}
	public void addCollection(ICollection collection) { collections.add(collection); }
	/**
	 * Vector.remove drops only the first element equal to the argument; Collection does not
	 * override equals, so this matches by identity.
	 */
	public void removeCollection(ICollection collection) { collections.remove(collection); }

	/**
	 * Each entry is cast to Collection, so any other ICollection implementation makes this throw
	 * ClassCastException.
	 */
	public void serialize(StringBuffer sb) {
		sb.append("<Collections>");
		for (int i = 0; i < collections.size(); i++) {
			((Collection) collections.get(i)).serialize(sb);
		}
		sb.append("</Collections>");
	}
}
