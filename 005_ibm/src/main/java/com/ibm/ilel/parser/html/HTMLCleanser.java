/*
 * Parser-handler filter that normalizes HTML segment names before passing them on. Names are
 * lowercased; the first head segment is renamed title when no title has come yet, and later head
 * segments lose their name. Language segments are moved into the document metadata instead of
 * being forwarded, and the metadata is tagged with doctype text/html.
 */
package com.ibm.ilel.parser.html;

import com.ibm.ilel.parser.AbstractParserHandler;
import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserHandler;
import com.ibm.ilel.parser.segment.Segment;
import com.ibm.ilel.parser.segment.TextSegment;

/**
 * Cleans up HTML documents by translating HTML-specific tags from HTML parser
 * down to a generic set of terms that content handlers can process.
 */
public class HTMLCleanser extends AbstractParserHandler {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
	private boolean seenTitle;
	private Metadata metadata;
	
    public HTMLCleanser(ParserHandler handler) {
        super(handler);
    }

    /**
     * Resets the title state per document and keeps the metadata so that language segments can be
     * stored into it.
     */
    public void startDocument(String url, Metadata meta) throws ParserException {
        seenTitle = false;
        metadata = meta;
        super.startDocument(url, meta);
	    meta.add("doctype", "text/html");
    }
    
    public void addSegment(Segment segment) throws ParserException {
        String field = segment.getName();
        if ((field != null) && (segment instanceof TextSegment)) {
        	
            int flags = segment.getFlags();
            field = field.toLowerCase();
            
            if (field.equals("head")) {
                if (seenTitle == false) {
                    field = "title";
                    seenTitle = true;
                } else {
                	field = null;
                }
            } else if ((field.equals("dc.language")) || (field.equals("language"))) {
                // A language already in the metadata is kept; the segment is dropped either way.
                if ((metadata != null) && (metadata.contains("Language") == false)) {
                	StringBuffer buf = new StringBuffer();
                	((TextSegment)segment).appendTo(buf);
                    metadata.set("Language", buf.toString());
                }
                return;
            } else if ((seenTitle == false) && (field.equals("title"))) {
                seenTitle = true;
            }
            segment.setName(field);
            segment.setFlags(flags);
        }
        super.addSegment(segment);
    }

}
