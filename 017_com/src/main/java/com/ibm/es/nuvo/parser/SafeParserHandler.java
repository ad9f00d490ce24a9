/*
 * Wraps another ParserHandler and relays each parser event to it unchanged, so callers can fire
 * events without checking for a handler. Every method does nothing when the wrapped handler is
 * null, and addSegment also drops null segments. Exceptions thrown by the wrapped handler pass
 * straight through.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;

/**
 * A surrogate that forwards events to the next handler, ignoring a missing handler
 * and null segments.
 */
public class SafeParserHandler implements ParserHandler {
	/**
	 * Set only by the constructor, and null is accepted, which turns every event into a no-op.
	 */
	private ParserHandler handler;

	public SafeParserHandler(ParserHandler handler) {
		this.handler = handler;
	}

	/**
	 * @see com.ibm.es.nuvo.parser.ParserHandler#addSegment(com.ibm.es.nuvo.parser.Segment)
	 */
	public void addSegment(Segment segment) throws ParserException {
		// A null segment is dropped here, while the other events forward their arguments even when
		// null.
		if (this.handler != null && segment != null) {
			this.handler.addSegment(segment);
		}
	}

	/**
	 * @see com.ibm.es.nuvo.parser.ParserHandler#addXMLTagInfo(com.ibm.es.nuvo.parser.XMLTagInfo)
	 */
	public void addXMLTagInfo(XMLTagInfo xti) throws ParserException {
		if (this.handler != null) {
			this.handler.addXMLTagInfo(xti);
		}
	}

	/**
	 * @see com.ibm.es.nuvo.parser.ParserHandler#endDocument()
	 */
	public void endDocument() throws ParserException {
		if (this.handler != null) {
			this.handler.endDocument();
		}
	}

	/**
	 * @see com.ibm.es.nuvo.parser.ParserHandler#startDocument(java.lang.String, com.ibm.es.nuvo.common.Metadata)
	 */
	public void startDocument(String uri, Metadata metadata)
			throws ParserException {
		if (this.handler != null) {
			this.handler.startDocument(uri, metadata);
		}
	}

	public void startProcess() throws ParserException {
		if (this.handler != null) {
			this.handler.startProcess();
		}
	}

	public void endProcess() throws ParserException {
		if (this.handler != null) {
			this.handler.endProcess();
		}
	}

	/**
	 * Declares no ParserException, so only unchecked exceptions from the wrapped handler can
	 * escape here.
	 */
	public void startDescendant(String embeddedUri, Metadata metadata) {
		if (this.handler != null) {
			this.handler.startDescendant(embeddedUri, metadata);
		}
	}

	public void endDescendant() {
		if (this.handler != null) {
			this.handler.endDescendant();
		}
	}

}
