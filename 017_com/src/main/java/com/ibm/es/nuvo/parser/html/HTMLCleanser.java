/*
 * Normalizes segment names in an HTML pipeline stage before passing segments on. Names are
 * lowercased, the first head segment or title counts as the title, language segments are moved
 * into the Language metadata, and content type segments are dropped. startDocument resets the
 * per-document state and emits a text/html doctype segment ahead of everything else.
 */
package com.ibm.es.nuvo.parser.html;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.Flags;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.ParserStage;
import com.ibm.es.nuvo.parser.Segment;

public class HTMLCleanser extends ParserStage {
	
	private static final String copyright = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private static final String CONTENT_TYPE = "contenttype";

	private boolean seenTitle;
    private Metadata metadata;

    public HTMLCleanser(ParserHandler handler) {
		super(handler);
	}

    public void startDocument(String uri, Metadata metadata) throws ParserException {
    	seenTitle = false;
        this.metadata = metadata;
		super.startDocument(uri, metadata);
		super.addSegment(Segment.newSegment("doctype", "text/html", Flags.FLAG_PARAGRAPH | Flags.FLAG_FIELDEND));
	}
	
	public void addSegment(Segment segment) throws ParserException {
		String name = segment.getName();

		if (name != null) {
			int flags = segment.getFlags();
			name = name.toLowerCase();
			
			// A head segment is renamed to title only if it comes first and no title came before
			// it; later head segments are forwarded with a null name.
			if (name.equals("head")) {
				if (!seenTitle) {
					seenTitle = true;
					name = "title";
				} else {
					name = null;
				}
			} else if (name.equals("dc.language") || name.equals("language")){
				// Only the first language value is stored in the metadata; every language segment
				// is consumed here and never forwarded.
				if(this.metadata != null && !this.metadata.contains("Language")){
					StringBuffer langText = new StringBuffer();
					segment.appendTo(langText);
					metadata.set("Language", langText.toString());
				}
				return;				
			}else if(name.equals(CONTENT_TYPE)){
				// content type segments are dropped
				return;
			} else if (!seenTitle && name.equals("title")) {
				seenTitle = true;
			}

			segment.setName(name);
			segment.setFlags(flags);
		}
		
		super.addSegment(segment);
	}

}
