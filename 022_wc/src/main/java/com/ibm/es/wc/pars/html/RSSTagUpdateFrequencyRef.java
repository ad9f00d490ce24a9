/*
 * Opens an update-frequency element by recording the output's current length as where its number
 * text starts.
 */
package com.ibm.es.wc.pars.html;

/**
 * <ksh:updateFrequency>how often per updatePeriod</ksh:updateFrequency>
 *
 *
 */
public class RSSTagUpdateFrequencyRef extends HTMLTagRef {


	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult result) throws EncodingException  {

		result.setRSSBeginOffset(result.length());
		return findEndTag(htmlParse, page, placeAfterTag) +1;
	}

}
