/*
 * Receives the content a parser produces. startProcess and endProcess bracket one whole
 * ParserManager.parse call, start/end pairs bracket each document and each embedded descendant,
 * and segments and XML tag information arrive between them.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;

public interface ParserHandler {

    public void startProcess() throws ParserException;
	
	public void endProcess() throws ParserException;
	
	public void startDocument(String uri, Metadata metadata)
			throws ParserException;
	
	public void endDocument() throws ParserException;

	public void addSegment(Segment seg) throws ParserException;

	public void addXMLTagInfo(XMLTagInfo xmlTagInfo) throws ParserException;

	public void startDescendant(String embeddedUri, Metadata metadata);

	public void endDescendant();
}
