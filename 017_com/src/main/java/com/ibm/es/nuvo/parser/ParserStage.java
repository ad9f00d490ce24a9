/*
 * Base for stages in a handler chain: every ParserHandler callback is passed unchanged to the next
 * handler, so a subclass overrides only the callbacks it changes and calls super, or uses handler
 * directly, to pass events on. The order of events reaching the next handler is the order received
 * unless a subclass alters it.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;

public abstract class ParserStage implements ParserHandler {

	private static final String copyright =
		"Example Confidential OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Example Corp. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	protected ParserHandler handler;

	/**
	 * A null target is rejected here so the forwarding methods never need to check for null.
	 */
	protected ParserStage(ParserHandler target) {
		if (target == null) {
			throw new NullPointerException();
		}
		handler = target;
	}

	public void startProcess()
		throws ParserException {
		handler.startProcess();
	}

	public void endProcess()
		throws ParserException {
		handler.endProcess();
	}

	public void startDocument(String documentID, Metadata properties)
		throws ParserException {
		handler.startDocument(documentID, properties);
	}

	public void endDocument()
		throws ParserException {
		handler.endDocument();
	}

	public void addSegment(Segment seg)
		throws ParserException {
		handler.addSegment(seg);
	}

	public void addXMLTagInfo(XMLTagInfo xmlTagInfo)
		throws ParserException {
		handler.addXMLTagInfo(xmlTagInfo);
	}

	/**
	 * Unlike the other callbacks, the descendant callbacks declare no ParserException.
	 */
	public void startDescendant(String documentId, Metadata properties) {
		handler.startDescendant(documentId, properties);
	}

	public void endDescendant() {
		handler.endDescendant();
	}
}
