/*
 * Builds an indented text copy of the XML described by SAX events and prints it to standard output
 * when the document ends. startDocument must run first, because it creates the buffer and the
 * stack of open element names. The depth of that stack sets the indent. The open flag marks a
 * start tag whose closing bracket is still pending.
 */
package com.ibm.es.nuvo.crawler.web.util;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Indents and pretty prints the {@link DefaultHandler} SAX events;
 */
public class XMLFormatHandler extends DefaultHandler {

	private static final String copyright = 
		"Acme Confidential OCO Source Materials " +
	    "Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. " +
	    "All Rights Reserved." +
        "The source code for this program is not published or otherwise " +
        "divested of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";


	/**
	 * padding copies two characters from this string for each element on the stack.
	 */
	private static final String SPACES = "                                                        ";
	private StringBuilder		builder;
	private Stack<String>		stack;
	private boolean				open;
	private boolean				simple;

	public XMLFormatHandler() {}

	public void characters(char[] ch, int start, int length) throws SAXException {
		// Text closes the pending start tag with "> " so the content stays on the same line as the
		// tag.
		if (open) {
			builder.append("> ");
		}
		open = false;
		builder.append(ch, start, length);
		simple = true;
	}

	public void startDocument() throws SAXException {
		builder = new StringBuilder();
		stack = new Stack<String>();
	}

	public void endDocument() throws SAXException {
		System.out.println(builder.toString());
		builder = null;
	}

	public void startElement(String uri, String localName, String name, Attributes attributes)
			throws SAXException {
		if (open) {
			builder.append(">\n");
		}
		padding();
		open = true;
		builder.append("<");
		builder.append(name);
		for (int i = 0; i < attributes.getLength(); i++) {
			builder.append(" ");
			builder.append(attributes.getQName(i));
			builder.append("=\"");
			builder.append(attributes.getValue(i));
			builder.append("\"");
		}
		stack.push(name);
		simple = false;
	}

	public void endElement(String uri, String localName, String name) throws SAXException {
		// The end tag uses the popped name, not the name passed in by the parser.
		String under = stack.pop();
		// If the start tag is still open, no text or child came after it, so the element is
		// written as self-closing, for example "<a />".
		if (open) {
			builder.append(" />\n");
		} else {
			// After child elements, the end tag goes on its own indented line. After text, it
			// follows a single space, giving "<b> hi </b>".
			if (!simple) {
				padding();
			} else {
				builder.append(" ");
			}
			builder.append("</");
			builder.append(under);
			builder.append(">\n");
		}
		open = false;
	}

	private void padding() {
		builder.append(SPACES.toCharArray(), 0, stack.size() * 2);
	}
}
