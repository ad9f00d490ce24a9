package com.ibm.es.wc.pars.html;

/**
 * The HTMLTagDel is a delimiter that can echo any HTML code and search for its terminator.
 * This is the default handler if a given tag is not found in the hash table and therefore performs the simple rough filtering.
 */
class HTMLTagDel extends HTMLTag {
	/**
	 * Used as the fallback for unknown tags: echoes nothing and uses echo type 4.
	 */
	HTMLTagDel() {
	}

	HTMLTagDel(int newEchoType) {
		super(newEchoType, null);
	}

	HTMLTagDel(char[] echoText) {
		super(4, echoText);
	}

	HTMLTagDel(int newEchoType, char[] echoText) {
		super(newEchoType, echoText);
	}

	/**
	 * Sends out any echoText indicated and gets the end of the tag using findEndTag.
	 *
	 * @param     htmlParse The HTMLParse instance performing the action.
	 * @return    index of text scan resumption.
	 */
	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) {	
		
		// The echo is appended before the tag is skipped, so it stands in the output where the tag
		// was.
		if (echoText != null) {
			for (int i = 0, limit = echoText.length; i < limit; i++) {
				output.append(echoText[i]);
			}
		}
		
		int retVal = findEndTag(htmlParse, page, placeAfterTag);
		
		// Add 1 to resume after the '>'.
		return retVal + 1;
	}
}
