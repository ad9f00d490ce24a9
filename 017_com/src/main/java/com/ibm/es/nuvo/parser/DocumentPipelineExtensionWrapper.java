/*
 * Pipeline stage that gathers a document's output instead of forwarding it, then hands it to a
 * DocumentPipelineExtension. Unnamed segments are joined as plain text, and consecutive segments
 * with the same name become one metadata field. At endDocument the extension builds XML from the
 * URI, metadata and text. The XML is stored under "_xmlext" and parsed by the XML parser into the
 * next handler.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.api.DocumentPipelineExtension;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.xml.XMLParser;

import java.io.StringReader;

public class DocumentPipelineExtensionWrapper extends ParserStage {

	private static final String COPYRIGHT = "(c) Copyright Example Corp. All Rights Reserved.";
	
	// XML parser that parses the XML created by the extension
	XMLParser xmlParser;
	String uri;
	Metadata metadata;
	String currentFieldName = null;
	StringBuilder currentFieldValue = new StringBuilder();
	StringBuilder plainTextValue = new StringBuilder();
	DocumentPipelineExtension extension;
		
	public DocumentPipelineExtensionWrapper(ParserHandler handler, Parser xmlParser, DocumentPipelineExtension dpe ) {
		super(handler);
		// Fails with ClassCastException for any parser that is not an XMLParser.
		this.xmlParser = (XMLParser) xmlParser;
		this.extension = dpe;
	}

	@Override
	public void startDocument(String uri, Metadata metadata) throws ParserException {
		this.uri = uri;
		this.metadata = metadata;
	}

	@Override
	public void endDocument() throws ParserException {
		// kick off the call to create the XML
		flushCurrentField();		
		String xml = extension.createXML(uri, metadata, plainTextValue.toString());
		metadata.add("_xmlext", xml);
		plainTextValue.setLength(0);
		xmlParser.parseText(uri, metadata, new StringReader(xml), handler );
	}

	@Override
	public void addSegment(Segment segment) throws ParserException {
		String segName = segment.getName();
		if ( segName == null ) {
			if ( currentFieldName != null ) {
				flushCurrentField();
			}
			plainTextValue.append(segment.getText());
		} else {
			if ( !segName.equals(currentFieldName) ) {
				flushCurrentField();				
				startNewField(segName);
			}
			currentFieldValue.append(segment.getText());
			if ( (segment.getFlags() & Flags.FLAG_FIELDEND) != 0) {
				flushCurrentField();
			}
		}
	}

	// XML tag info is ignored
	@Override
	public void addXMLTagInfo(XMLTagInfo info) throws ParserException {}
	
	/**
	 * A field with no text adds no metadata entry, but the name is cleared either way so the next
	 * named segment starts a new field.
	 */
	private void flushCurrentField() {
		if (currentFieldName != null && currentFieldValue.length() > 0) {
			metadata.add(currentFieldName, currentFieldValue.toString());
			currentFieldValue.setLength(0);
		}
		currentFieldName = null;
	}
	
	private void startNewField(String segName) {
		currentFieldValue.setLength(0);
		currentFieldName = segName;
	}
}
