package com.ibm.es.wc.pars.html;

/**
 * The HTMLTagCloseTitle is for the </title> tag which sends the accumulated
 * text out on the HTMLParse.
 */
public class HTMLTagCloseTitle extends HTMLTag {
	HTMLTagCloseTitle(int newEchoType) {
		super(newEchoType);
	}

	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output) throws EncodingException {
			
		int beginTitle = output.getTitleBegin();
		int currentOffset = output.length();
				
		// Ok if we have no title yet and we have encountered the
		// closing title tag </title> , grab ourselves a stringified title.
		if (htmlParse.title == null && beginTitle < currentOffset) {
			htmlParse.title = output.copyValueOf(beginTitle, currentOffset-beginTitle);
			// The ". " separator is added only when a title was captured.
			output.append('.');
			output.append(' ');
		}

		// find the end of this tag and set the return pointer to it;
		return findEndTag(htmlParse, page, placeAfterTag) + 1;
	}
}
