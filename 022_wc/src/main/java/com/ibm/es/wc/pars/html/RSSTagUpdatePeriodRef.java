/*
 * Opens an update-period element by recording the output's current length as where its period word
 * starts.
 */
package com.ibm.es.wc.pars.html;

/**
 * <slash:updatePeriod>how often updateFrequency</slash:updatePeriod>
 *
 */
public class RSSTagUpdatePeriodRef extends HTMLTagRef
{

	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult result) throws EncodingException
	{

		result.setRSSBeginOffset(result.length());
		return findEndTag(htmlParse, page, placeAfterTag) +1;
	}

}
