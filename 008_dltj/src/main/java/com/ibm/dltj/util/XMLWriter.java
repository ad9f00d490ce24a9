/*
 * Writes XML to a PrintWriter, keeping a stack of open element names so that end tags need no
 * name, and leaving the last start tag open so that attributes can follow it.
 */
package com.ibm.dltj.util;

import java.io.PrintWriter;
import java.util.ArrayDeque;

/**
 * Writes an XML document element by element, escaping attribute values.
 */
public class XMLWriter {

	private final PrintWriter out;
	private final ArrayDeque<String> open = new ArrayDeque<String>();
	private boolean startTagOpen;

	public XMLWriter(PrintWriter out) {
		this.out = out;
	}

	public void writeStartDocument() {
		out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
	}

	public void writeProcessingInstruction(String target, String data) {
		closeStartTag();
		out.print("<?" + target + " " + data + "?>\n");
	}

	public void writeStartElement(String name) {
		closeStartTag();
		out.print("<" + name);
		open.push(name);
		startTagOpen = true;
	}

	public void writeAttribute(String name, String value) {
		// Valid only right after writeStartElement, while the start tag is still open.
		out.print(" " + name + "=\"" + escape(value) + "\"");
	}

	public void writeEndElement() {
		String name = open.pop();
		// An element with nothing written inside it is closed as an empty tag.
		if (startTagOpen) {
			out.print("/>\n");
			startTagOpen = false;
		} else
			out.print("</" + name + ">\n");
	}

	public void writeEndDocument() {
		while (!open.isEmpty())
			writeEndElement();
	}

	public void flush() {
		out.flush();
	}

	private void closeStartTag() {
		if (startTagOpen) {
			out.print(">\n");
			startTagOpen = false;
		}
	}

	private static String escape(String s) {
		// The ampersand is replaced first, so the ampersands added by the later replacements are
		// not escaped again.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
