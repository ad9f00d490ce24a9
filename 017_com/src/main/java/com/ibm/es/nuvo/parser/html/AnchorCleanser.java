/*
 * Filters target-URL segments in a parser pipeline stage. Each link is made absolute against the
 * document's base URI, is kept only when it is a file, http or https URI pointing somewhere other
 * than the base, and loses its fragment. startDocument sets the base from the document URI, and a
 * "base" segment replaces that base mid-document without being passed on; all other segments go
 * downstream unchanged.
 */
package com.ibm.es.nuvo.parser.html;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.parser.Flags;
import com.ibm.es.nuvo.parser.ParserException;
import com.ibm.es.nuvo.parser.ParserHandler;
import com.ibm.es.nuvo.parser.ParserStage;
import com.ibm.es.nuvo.parser.Segment;

import java.net.URI;
import java.net.URISyntaxException;

public class AnchorCleanser extends ParserStage {

	private static final String copyright = 
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Inc. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " +
		"deposited with the U.S. Copyright Office.";

	private URI baseURI = null;
	
	public AnchorCleanser(ParserHandler handler) {
		super(handler);
	}

	/**
	 * Keeps the parsed uri as the base only when it is absolute, hierarchical and uses file, http
	 * or https. Any other input, including unparsable text, leaves baseURI null, which later makes
	 * relative links unresolvable.
	 */
	private void setURI(String uri) {
		try {
			baseURI = new URI(uri);
		} catch (URISyntaxException e) {
			baseURI = null;
			return;
		}

		if (baseURI.isOpaque()) {
			baseURI = null;
			return;
		}
		
		if (!baseURI.isAbsolute()) {
			baseURI = null;
			return;
		}
		
		if (!"file".equals(baseURI.getScheme()) &&
				!"http".equals(baseURI.getScheme()) &&
				!"https".equals(baseURI.getScheme())) {
			baseURI = null;
			return;
		}

	}
	
	private String resolveLink(String link) {
		URI linkURI;
		try {
			linkURI = new URI(link);
		} catch (URISyntaxException e) {
			return null;
		}

		if (linkURI.isOpaque()) {
			return null;
		}
		
		if (linkURI.isAbsolute()) {
			if (!"file".equals(linkURI.getScheme()) &&
					!"http".equals(linkURI.getScheme()) &&
					!"https".equals(linkURI.getScheme())) {
				return null;
			}
		} else {
			if (baseURI == null) {
				return null;
			}
			
			linkURI = baseURI.resolve(linkURI);
		}

		if (baseURI != null && linkURI.getScheme().equals(baseURI.getScheme()) && 
				linkURI.getSchemeSpecificPart().equals(baseURI.getSchemeSpecificPart())) {
			return null;
		}
		
		link = linkURI.toString();
		String fragment = linkURI.getRawFragment();
		// The extra -1 also removes the '#' that precedes the raw fragment.
		if (fragment != null && link.endsWith(fragment)) {
			link = link.substring(0, link.length() - fragment.length() - 1);
		}

		return link;
	}
	
	public void startDocument(String uri, Metadata metadata) throws ParserException {
		setURI(uri);
		super.startDocument(uri, metadata);
	}
	
	public void addSegment(Segment segment) throws ParserException {
		String name = segment.getName();
				
		if ("base".equals(name)) {
			setURI(segment.getText());
			return;
		}
		
		if (segment.test(Flags.FLAG_TARGETURL)) {
			String link = resolveLink(segment.getText());
			if (link != null) {
				super.addSegment(Segment.newSegment(name, link, segment.getFlags()));
			}
		} else {
			super.addSegment(segment);
		}	
	}
	
	
    public static void main(String[] args) {
    }
	
}
