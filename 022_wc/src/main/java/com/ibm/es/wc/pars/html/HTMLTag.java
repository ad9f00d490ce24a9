package com.ibm.es.wc.pars.html;

import java.util.Vector;

/**
 * Subclasses HTMLTag describe an action associated with a particular tag. Each instance of
 * an HTMLTag subclass will hold its proper action, and any other possible field shared by objects
 * of that type such as echo text; and when executed by HTMLParse some instantiation of HTMLTag
 * will know how to perform the actions described in the below strategy "design pattern"
 * (all other data related to the tag that any subclass might wish to access can be placed
 * in the HTMLParse class as data members).
 */
abstract class HTMLTag {
	int newEchoType;	// the type of HTMLTag code held in echoText
	/**
	 * May be null. The shared nlArray is referenced, not copied, so its contents must not be
	 * changed.
	 */
	char[] echoText;	// text echoed to the output when the tag is met

	// default text to echo is new line "."
	protected static char[] nlArray = { '.', ' ' };

	// signals links to HTMLParse, initially we don't have one but the links
	// inheriting this signal will set it appropriately.
	protected boolean isLink = false;

	protected boolean isLink() {
		return isLink;
	}
	
	protected boolean rssImage = false;	// So we can have rss images as content or links
	
	public void setRSSImage(boolean rssIm) {
		rssImage = rssIm;
	}
	
	// default case is don't echo anything
	HTMLTag() {
		// Default echo type is 4.
		newEchoType = 4;
		echoText = null;
	}

	HTMLTag(int newEchoType) {
		this.newEchoType = newEchoType;
		echoText = null;
	}

	HTMLTag(char[] echoText) {
		newEchoType = 4;
		this.echoText = echoText;
	}

	HTMLTag(int newEchoType, char[] echoText) {
		this.newEchoType = newEchoType;
		this.echoText = echoText;
	}


	/**
	 * Performs the action associated.
	 *
	 * @param     htmlParse The HTMLParse instance performing the action.
	 * @param     placeAfterTag In buffer content.
	 * @return    index of text scan resumption.
	 */
	abstract int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) throws EncodingException;


	/**
	 * Scans for the end of the HTML tag when no attributes are present it needs to find the next '>'.
	 * If it can't find that tag it just goes to the end of page.
	 *
	 * @param     nextInBuffer     The point at which we enter the tag at.
	 * @return    index of the terminating '>'.
	 */
	static final int findEndTag(HTMLParse htmlParse, String page, int nextInBuffer) {
		int dummy = page.indexOf('>', nextInBuffer);
		// not found, couldn't find terminating '>'
		if (dummy == -1) {
			// point at the last character so callers resume at the end of the page
			dummy = page.length() - 1;
			// A missing '>' is reported on htmlParse with status 1, but scanning still continues.
			// On an empty page this returns -1, so callers adding 1 resume at 0.
			int ebcdicMessageId = 1073743954;
			htmlParse.addMessage(ebcdicMessageId, 335544424);
			htmlParse.setStatus(1);
		}
		
		return dummy;
	}


	/**
	 * Finds the closing string for blind tags such as script and style. We can't quit
	 * looking for that '<' '/' tag pair simply because we find a '>'.
	 *
	 * @param     nextInBuffer     The point at which we enter the tag at.
	 * @param     compare     The lower case prefix of the closing tag to look for.
	 * @return    index of the closing tag, or the page length if it is missing.
	 */
	static final int findClosingTagEnd(HTMLParse htmlParse, String page, int nextInBuffer, String compare) {
		// Returns the index of the closing tag's '<', not the position after it. compare must be
		// lowercase, because only page characters are lowercased.
		int idx;
		int compareLength = compare.length();
		int bound = page.length();

		// look char by char at trailing tags
		for (idx = nextInBuffer; idx + compareLength <= bound; idx++) {
			boolean match = true;

			// now try the specified string against this position
			for (int j = idx, k = 0; j < idx + compareLength; j++, k++) {
				if (Character.toLowerCase(page.charAt(j)) != compare.charAt(k)) {
					match = false;
					break;		// found no match
				}
			}
			if (match) {
				return idx;		// found match
			}
		}

		// not found, couldn't find the closing tag
		int ebcdicMessageId = 1073743955;
		htmlParse.addMessage(ebcdicMessageId, 335544424);
		htmlParse.setStatus(1);

		return bound;
	}

	/**
	 * Gets the named attribute out of the tag. Much of the value in HTML comes from tags
	 * such as <A>, and <FRAME> names of url values to follow.
	 *
	 * @param     vec     Found attributes as matched name, value pairs.
	 * @param     name     the name of the attribute desired
	 * @return    value of the found attribute if present.
	 */
	static final String getAttribute(Vector vec, String name) {

		// vec must hold name, value pairs, so its size must be even. Names match case-sensitively
		// and the first match wins.
		for (int i = 0; i < vec.size(); i += 2){
			if (name.equals(vec.elementAt(i))){
				return (String)vec.elementAt(i+1);
			}
		}
		return null;
	}

}
