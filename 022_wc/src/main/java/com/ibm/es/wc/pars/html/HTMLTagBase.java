package com.ibm.es.wc.pars.html;

import java.util.Vector;

/**
 * The HTMLTagBase is for the <base> tag which can redefine any relative URL we find with its href attribute.
 */
class HTMLTagBase extends HTMLTagRef {
	/**
	 * Stores the new base found in the href attribute.
	 *
	 * @param     htmlParse The HTMLParse instance performing the action.
	 * @return    index of text scan resumption.
	 */

	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) {

		// offsets
		int afterCloseTag;
		
		// used to acquire the attributes
		Vector<String> vec = htmlParse.getAttributeVector();
		// Clear the shared vector so no earlier tag's href is taken as the base.
		vec.clear();

		afterCloseTag = HTMLAttribute.parseAttributes(htmlParse, page, placeAfterTag, vec);

		// if we have a new base in the attributes store it in HTMLParse
		String linkStr = getAttribute(vec, "href");
		// A <base> without href keeps the current base. Each later <base> with href replaces it.
		if (linkStr != null) {
			htmlParse.setBase(linkStr);
		}

		return afterCloseTag;
	}
}
