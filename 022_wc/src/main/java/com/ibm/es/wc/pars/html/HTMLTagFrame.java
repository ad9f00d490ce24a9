package com.ibm.es.wc.pars.html;

import java.util.Vector;

/**
 * The HTMLTagFrame is for the tags <FRAME> and <IFRAME> :
 * the src URL of each frame is collected to be followed.
 */
class HTMLTagFrame extends HTMLTagRef {

	/**
	 * Attempt to parse the URL desired to follow src="http://www.example/index.html".
	 *
	 * @param     htmlParse The HTMLParse instance performing the action.
	 * @param     placeAfterTag In stream.
	 * @return    index of text scan resumption.
	 */
	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) {

		// offsets
		int afterCloseTag;

		// used to acquire the attributes
		Vector<String> vec = htmlParse.getAttributeVector();
		// Clear the shared vector so no src from an earlier tag is reused.
		vec.clear();

		afterCloseTag = HTMLAttribute.parseAttributes(htmlParse, page, placeAfterTag, vec);
		
		// remember the frame source if there is one
		String linkStr = getAttribute(vec, "src");
		if (linkStr != null) {
			// Every src is appended as written. Duplicates are not filtered and nothing is
			// resolved against the base here.
			htmlParse.frames.add(linkStr);
		}

		return afterCloseTag;
	}
}
