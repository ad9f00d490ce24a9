/*
 * A document that carries only a URI and optional metadata, with no content. writeTo emits a
 * FilenameDocument element holding a uri child. The metadata is written only once it exists.
 * getMetadata creates an empty Metadata on its first call, so it never returns null, and any later
 * writeTo includes that metadata.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.IOException;

public class FilenameDocument implements BaseDocument {

	private final static String copyright = "Example Confidential " +
			"OCO Source Materials " + "Program Number: 5724-V36 " +
			"(c) Copyright Example Co. 2006, 2008. " + "All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the " +
			"U.S. Copyright Office.";

	private static final String FilenameDocumentElement = "FilenameDocument";
	private static final String UriElement = "uri";

	private String uri;
	private Metadata metadata;

	public FilenameDocument(String uri) {
		this.uri = uri;
	}

	public void dispose() {
	}

	public String getUri() {
		return uri;
	}

	public void writeTo(XMLTagger output) throws IOException {
		output.startElement(FilenameDocumentElement);

		output.startElement(UriElement);
		output.writeText(uri);
		output.endElement(UriElement);

		if (metadata != null) {
			metadata.writeTo(output);
		}

		output.endElement(FilenameDocumentElement);
	}

	public Metadata getMetadata() {
		if (metadata == null) {
			metadata = new Metadata();
		}
		return metadata;
	}

	public void setMetadata(Metadata metadata) {
	    this.metadata = metadata;
	}

}
