/*
 * Holds the pears and collections sections and serializes them to one XML string with a UTF-8
 * declaration, pears before collections.
 */
package com.ibm.es.admin.xmls.uima.impl;

import com.ibm.es.admin.xmls.uima.ICollections;
import com.ibm.es.admin.xmls.uima.IPears;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;

public class UIMAConfiguration implements IUIMAConfiguration {
	private IPears pears;
	private ICollections collections;

	public IPears getPears() { return pears; }
	public void setPears(IPears pears) { this.pears = pears; }
	public ICollections getCollections() { return collections; }
	public void setCollections(ICollections collections) { this.collections = collections; }

	public String serialize() {
		StringBuffer sb = new StringBuffer();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append("<UIMAConfiguration>");
		// A null section is skipped; a non-null one must be this package's Pears or Collections
		// because of the casts.
		if (pears != null) ((Pears) pears).serialize(sb);
		if (collections != null) ((Collections) collections).serialize(sb);
		sb.append("</UIMAConfiguration>");
		return sb.toString();
	}
}
