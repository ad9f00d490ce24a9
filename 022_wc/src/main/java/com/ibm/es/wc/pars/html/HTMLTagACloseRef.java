package com.ibm.es.wc.pars.html;

/**
 * The HTMLTagACloseRef is for the </a> tag which sends the accumulated
 * link string out on the HTMLParse.
 */
public class HTMLTagACloseRef extends HTMLTagRef {

	HTMLTagACloseRef() {
	}

	/**
	 * Closes the open anchor with the text appended since its start.
	 */
	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult out) throws EncodingException {
		String linkStr = out.getLinkStr();
		int anchorTextOffset = out.getAnchorBeginOffset();
				
		// if I recorded a link, add it.
		if (linkStr != null) {
			// Example: an anchor begun at offset 12 with output now 30 characters long covers the
			// text in 12 to 30.
			addLink(htmlParse, linkStr, out, anchorTextOffset, out.length());
		}

		// erase the remembered link
		out.setLinkStr(null);

		// find the end of this tag
		return findEndTag(htmlParse, page, placeAfterTag) + 1;
	}
}
