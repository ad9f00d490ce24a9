package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.html.EncodingException;

import java.util.Vector;

/**
 * Base class for tag handlers. perform consumes one tag starting at startIndex and returns the
 * index in the field where parsing resumes.
 */
abstract class HTMLTag {
	int newEchoType;
	char[] echoText;

	protected static char nlArray[] = { '.', ' ' };

	// true if a tag (or pattern-exclusion) results in having
	// a hyperlink in the text
	protected boolean isLink() {
		return isLink;
	}

	protected boolean isLink = false;

	HTMLTag() {
		// Without an echo value, the type defaults to 4 and echoText is null, meaning no text is
		// echoed.
		newEchoType=4;
		echoText=null;
	}

	// The next constructors are used if the original tag affects
	// what gets echoed in the document text
	HTMLTag(int newEchoValue) {
		newEchoType = newEchoValue;
		echoText = null;
	}

	HTMLTag(char[] text) {
		newEchoType=4;
		echoText = text;
	}

	HTMLTag(int newEchoValue, char[] text) {
		newEchoType = newEchoValue;
		echoText = text;
	}

	// The return is where we should process from
	abstract int perform(HTMLParse parser, int startIndex, String fieldi,
			HTMLParsingResult textBuffer) throws EncodingException;

	/**
	 * Returns the index of the next '>' at or after startIndex, or the field length if there is
	 * none. Callers add 1 to resume just after it.
	 */
	static final int findEndTag(HTMLParse parser, String field, int startIndex) {
		int ret = field.indexOf('>',startIndex);
		if (ret==-1) {
			ret = field.length();
			parser.addMessage(
				101,
				335544424);
			parser.setStatus(1);
		}
		return ret;
	}

	/**
	 * Returns the start index of closeTag, not its end, so the closing tag itself is left for the
	 * caller to parse. Field characters are lowercased before comparing, so closeTag must be
	 * lowercase to ever match.
	 */
	static final int findClosingTagEnd(
			HTMLParse parser,
			String field,
			int startIndex,
			String closeTag) {
		int closeTagLength = closeTag.length();
		int fieldLength = field.length();
		int i, j, k;
		boolean match;

		// Only start positions where the whole close tag still fits
		for (i = startIndex; i <= fieldLength - closeTagLength; i++) {
			match = true;
			k = 0;
			for (j = i; j < i + closeTagLength; j++, k++) {
				if (Character.toLowerCase(field.charAt(j)) != closeTag.charAt(k)) {
					match = false;
					break;
				}
			}
			if (match == true) {
				return (i);
			}
		}
		// No match found: set status 1 and return fieldLength so the rest of the field is skipped.
		parser.addMessage(102, 335544424);
		parser.setStatus(1);
		return (fieldLength);
	}

	/**
	 * attrVec holds alternating name and value entries. The name is at an even index and its value
	 * follows it. The name match is exact and case-sensitive, the first match wins, and null means
	 * the attribute is absent.
	 */
	static final String getAttribute(Vector attrVec, String attrName) {

		// Look for this attrName in this vector
		for (int i = 0; i < attrVec.size(); i = i + 2) {
			if (attrName.equals(attrVec.elementAt(i)))
				return (String) attrVec.elementAt(i + 1);
		}

		return null;

	}

}
