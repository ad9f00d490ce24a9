/*
 * Handles a tag that is dropped from the text. Any echo text given at construction is appended,
 * then parsing resumes just past the tag's '>'.
 */
package com.ibm.es.crawler.utilities.htmlparser.html;

class HTMLTagDel extends HTMLTag {
	HTMLTagDel() {
	}

	HTMLTagDel(int newEchoType) {
		super(newEchoType, null);
	}

	HTMLTagDel(char[] text) {
		super(4, text);
	}

	HTMLTagDel(int newEchoType, char[] text) {
		super(newEchoType, text);
	}

	int perform(
		HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer) {

		if (echoText != null) {
			int i = 0;
			for (int textLength = echoText.length; i < textLength; i++)
				textBuffer.append(echoText[i]);
		}
		return findEndTag(parser, field, startIndex) + 1;
	}
}
