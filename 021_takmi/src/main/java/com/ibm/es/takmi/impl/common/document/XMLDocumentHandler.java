package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.document.Document;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Subclasses build the Document from SAX callbacks and expose it through getDocument.
 */
public abstract class XMLDocumentHandler extends DefaultHandler  {

	/**
	 * @return A document instance parsed from a SAX event stream.
	 */
	public abstract Document getDocument();
}
