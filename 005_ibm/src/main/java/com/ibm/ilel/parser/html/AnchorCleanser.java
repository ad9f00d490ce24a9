/*
 * Parser-handler filter that rewrites link segments before passing them on. Relative links are
 * resolved against a base URI; opaque links, links with schemes other than file, http or https,
 * links back to the same document and unresolvable links are dropped; remaining links lose their
 * fragment. The base comes from the document URI at startDocument and is replaced by any segment
 * named base, which is consumed here.
 */
package com.ibm.ilel.parser.html;

import com.ibm.ilel.parser.AbstractParserHandler;
import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserHandler;
import com.ibm.ilel.parser.segment.Segment;
import com.ibm.ilel.parser.segment.TextSegment;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Cleans up anchor tag URIs by converting relative to absolute URIs and
 * removing fragments and mailto URIs.
 */
public class AnchorCleanser extends AbstractParserHandler {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	
    public AnchorCleanser(ParserHandler handler) {
        super(handler);
    }
    
    private URI baseURI = null;
	
	/**
	 * Keeps the URI as base only if it parses, is hierarchical and absolute, and uses file, http
	 * or https; otherwise base becomes null and relative links will be dropped.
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
		if (!"file".equals(baseURI.getScheme())
			&& !"http".equals(baseURI.getScheme())
			&& !"https".equals(baseURI.getScheme())) {
			baseURI = null;
			return;
		}
	}
	
	private String resolveLink(String uriString)  {
		URI uri = null;
		try {
			uri = new URI(uriString);
		} catch (URISyntaxException e) {
			return null;
		}
		if (uri.isOpaque()) {
			return null;
		}
		if (uri.isAbsolute()) {
			if (!"file".equals(uri.getScheme())
				&& !"http".equals(uri.getScheme())
				&& !"https".equals(uri.getScheme())) {
				return null;
			}
		} else {
			if (baseURI == null) {
				return null;
			}
			uri = baseURI.resolve(uri);
		}
		if (baseURI != null
			&& uri.getScheme().equals(baseURI.getScheme())
			&& uri.getSchemeSpecificPart().equals(baseURI.getSchemeSpecificPart())) {
			return null;
		}
		String resultURI = uri.toString();
		String fragment = uri.getRawFragment();
		// The substring removes the fragment together with the # before it.
		if (fragment != null && resultURI.endsWith(fragment)) {
			resultURI = resultURI.substring(0, resultURI.length()-fragment.length()-1);
		}
		return resultURI;
	}


    public void startDocument(String u, Metadata meta) throws ParserException {
	    setURI(u);
        // Pass it on.
        super.startDocument(u, meta);
    }
    
    public void addSegment(Segment segment) throws ParserException {
        if (segment instanceof TextSegment) {
        	TextSegment textSegment = (TextSegment)segment;
    		if ("base".equals(textSegment.getName())) {
    			setURI(textSegment.getText());
    	        // Do not pass it on.
    			return;
    		}
    		// link segment flag
    		if (textSegment.test(524288)) {
    			// A null result drops the link; otherwise a new segment keeps the original name
    			// and flags but carries the resolved URL.
    			String targetURL = resolveLink(textSegment.getText());
    			if (targetURL != null) {
     	    		super.addSegment(Segment.newSegment(textSegment.getName(), targetURL, textSegment.getFlags()));
    			}
                
            } else {
        		super.addSegment(textSegment);
            }
        } else {
        	super.addSegment(segment);
        }
    }

}
