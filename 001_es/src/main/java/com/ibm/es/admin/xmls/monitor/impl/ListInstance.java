package com.ibm.es.admin.xmls.monitor.impl;

import com.ibm.es.admin.xmls.monitor.IListInstance;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * One list entry, written as an empty element whose attributes are the key/value pairs, in the
 * order they were added.
 */
public class ListInstance implements IListInstance {
	private String elementName;
	private Hashtable attributes = new Hashtable();
	private Vector keys = new Vector();

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String name) {
		this.elementName = name;
	}

	public void addKeyValues(String key, String value) {
		if (!attributes.containsKey(key)) {
			keys.add(key);
		}
		attributes.put(key, value == null ? "" : value);
	}

	public Hashtable getAttributes() {
		return attributes;
	}

	/** Writes this entry as XML. */
	public void serialize(StringBuffer sb) {
		sb.append('<').append(elementName);
		for (Enumeration e = keys.elements(); e.hasMoreElements();) {
			String key = (String) e.nextElement();
			sb.append(' ').append(key).append("=\"")
				.append(ListElement.escape((String) attributes.get(key))).append('"');
		}
		sb.append("/>");
	}

	/** Reads an entry from a DOM element: its name and attributes. */
	public static ListInstance fromDOM(Element e) {
		ListInstance li = new ListInstance();
		li.setElementName(e.getTagName());
		NamedNodeMap map = e.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			Node n = map.item(i);
			li.addKeyValues(n.getNodeName(), n.getNodeValue());
		}
		return li;
	}
}
