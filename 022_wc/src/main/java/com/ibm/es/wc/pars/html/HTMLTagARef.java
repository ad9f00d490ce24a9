package com.ibm.es.wc.pars.html;

import java.util.Vector;

/**
 * The HTMLTagARef is for the <a> tag which remembers the link string to
 * accumulate text representing that link to send as the anchor text on the HTMLParse.
 */
class HTMLTagARef extends HTMLTagRef {

	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) throws EncodingException {
		
		// offsets
		int afterCloseTag;

		// used to acquire the attributes
		Vector<String> vec = htmlParse.getAttributeVector();
		// The attribute vector is shared by all handlers of this HTMLParse. Without clearing it,
		// the previous tag's attributes would be found here.
		vec.clear();

		afterCloseTag = HTMLAttribute.parseAttributes(htmlParse, page, placeAfterTag, vec);
		
		String linkStr = output.getLinkStr();
		int anchorTextOffset = output.getAnchorBeginOffset();
			
		// a previous anchor that was never closed is added first
		if (linkStr != null) {
			addLink(htmlParse, linkStr, output, anchorTextOffset, output.length());
		}

		// we want to remember setting link text so to add it in on finding </a> and sending the HTMLParsingResult
		output.setLinkStr(null);
		// A missing href stores null, so the matching </a> adds no link.
		output.setLinkStr(getAttribute(vec, "href"));
		output.setRelationAttr(getAttribute(vec, "rel"));
		// Anchor text starts at the current end of the output.
		output.setAnchorBeginOffset(output.length());
		
		return afterCloseTag;
	}
}
