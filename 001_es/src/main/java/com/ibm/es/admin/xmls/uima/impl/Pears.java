/*
 * Keeps PEAR beans in insertion order and writes them inside a Pears element, casting each one to
 * Pear.
 */
package com.ibm.es.admin.xmls.uima.impl;

import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IPears;

import java.util.Vector;

public class Pears implements IPears {
	private Vector pears = new Vector();

	public IPear[] getPears() { return (IPear[]) pears.toArray(new IPear[pears.size()]); }
	public void addpear(IPear pear) { pears.add(pear); }
	/**
	 * Removing by a Pear argument matches only that same instance, because Pear does not override
	 * equals.
	 */
	public void removePear(IPear pear) { pears.remove(pear); }

	public void serialize(StringBuffer sb) {
		sb.append("<Pears>");
		for (int i = 0; i < pears.size(); i++) {
			((Pear) pears.get(i)).serialize(sb);
		}
		sb.append("</Pears>");
	}
}
