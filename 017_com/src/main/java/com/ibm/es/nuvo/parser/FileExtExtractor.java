/*
 * Pipeline stage that, once a document starts, adds a "fileext" field holding the extension
 * URLUtils finds in the URI; a URI without one adds nothing.
 */
package com.ibm.es.nuvo.parser;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.util.URLUtils;

class FileExtExtractor extends ParserStage {

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";

	protected FileExtExtractor(ParserHandler handler) {
		super(handler);
	}

	@Override
	public void startDocument(String uri, Metadata metadata) throws ParserException {
		// Forwarded first so the extension segment follows the document start downstream.
		super.startDocument(uri, metadata);
		// Add the file's extension if it has one.
		final String fileExt = URLUtils.getFileExtension(uri);
		if (fileExt != null)
			super.addSegment(Segment.newSegment("fileext", fileExt, Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND));
	}	
}
