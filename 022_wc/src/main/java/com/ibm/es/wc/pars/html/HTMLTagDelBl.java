package com.ibm.es.wc.pars.html;

/**
 * Tag Delimiting Blind Tag with a plain text to echo.
 * Use only when the HTML tags cannot appear between the tags.
 */
class HTMLTagDelBl extends HTMLTag {

	private String closeTag;
	
	HTMLTagDelBl(String str) {
		// we want to echo a line break for most implementations here...
		super(4, nlArray);
		closeTag = str;
	}	

	/**
	 * Sends the echoText to the output then delimits the tag with @see #findClosingTagEnd
	 *
	 * @param     htmlParse The HTMLParse instance performing the action.
	 * @return    index of text scan resumption.
	 */
		
	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) { 
		if (echoText != null) {
			for (int i = 0, limit = echoText.length; i < limit; i++) {
				output.append(echoText[i]);
			}
		}

		// Resumes at the closing tag's '<', not after it. That closing tag is then looked up like
		// any other tag.
		return findClosingTagEnd(htmlParse, page, placeAfterTag, closeTag);
	}
}
