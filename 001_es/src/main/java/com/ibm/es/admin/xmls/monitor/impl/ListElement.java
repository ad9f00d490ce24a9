package com.ibm.es.admin.xmls.monitor.impl;

import com.ibm.es.admin.xmls.monitor.IListElement;
import com.ibm.es.admin.xmls.monitor.IListInstance;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * A named element holding a list of entries. It also carries the small DOM helpers that the
 * configuration-file factories of com.ibm.es.admin.xmls share.
 */
public class ListElement implements IListElement {
	private String elementName;
	private Vector children = new Vector();

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String name) {
		this.elementName = name;
	}

	public void addChildElement(IListInstance child) {
		children.add(child);
	}

	public void removeChildElement(IListInstance child) {
		children.remove(child);
	}

	public IListInstance[] getChildElements() {
		return (IListInstance[]) children.toArray(new IListInstance[children.size()]);
	}

	public int childCount() {
		return children.size();
	}

	/** Writes this element and its entries as XML. */
	public void serialize(StringBuffer sb) {
		sb.append('<').append(elementName).append('>');
		for (int i = 0; i < children.size(); i++) {
			((ListInstance) children.get(i)).serialize(sb);
		}
		sb.append("</").append(elementName).append('>');
	}

	/** Writes the list element if it is set. */
	public static void serialize(IListElement list, StringBuffer sb) {
		if (list != null) {
			((ListElement) list).serialize(sb);
		}
	}

	/** Reads a list element from a DOM element: each child element becomes an entry. */
	public static ListElement fromDOM(Element e) {
		if (e == null) {
			return null;
		}
		ListElement le = new ListElement();
		le.setElementName(e.getTagName());
		Element[] kids = children(e, null);
		for (int i = 0; i < kids.length; i++) {
			le.addChildElement(ListInstance.fromDOM(kids[i]));
		}
		return le;
	}

	// ---------------------------------------------------------------------
	// DOM helpers shared by the admin.xmls factories
	// ---------------------------------------------------------------------

	/** Parses an XML document held in a string. */
	public static Element parse(String xml) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setExpandEntityReferences(false);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			return doc.getDocumentElement();
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/** The direct child elements of e with the given name (all of them for a null name). */
	public static Element[] children(Element e, String name) {
		Vector v = new Vector();
		if (e != null) {
			NodeList nl = e.getChildNodes();
			for (int i = 0; i < nl.getLength(); i++) {
				Node n = nl.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE
					&& (name == null || name.equals(((Element) n).getTagName()))) {
					v.add(n);
				}
			}
		}
		return (Element[]) v.toArray(new Element[v.size()]);
	}

	/** The first direct child element of e with the given name, or null. */
	public static Element child(Element e, String name) {
		Element[] c = children(e, name);
		return c.length > 0 ? c[0] : null;
	}

	/** The text of the first element with the given name anywhere below e, or null. */
	public static String text(Element e, String name) {
		if (e == null) {
			return null;
		}
		if (name.equals(e.getTagName())) {
			return e.getTextContent().trim();
		}
		NodeList nl = e.getElementsByTagName(name);
		return nl.getLength() > 0 ? nl.item(0).getTextContent().trim() : null;
	}

	/** An attribute of e, or null if it is not set. */
	public static String attr(Element e, String name) {
		return e.hasAttribute(name) ? e.getAttribute(name) : null;
	}

	/** Appends name="value" when the value is set. */
	public static void attr(StringBuffer sb, String name, String value) {
		if (value != null) {
			sb.append(' ').append(name).append("=\"").append(escape(value)).append('"');
		}
	}

	public static String escape(String s) {
		if (s == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
