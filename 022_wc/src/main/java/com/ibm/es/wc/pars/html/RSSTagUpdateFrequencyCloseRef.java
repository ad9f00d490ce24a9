/*
 * Closes an update-frequency element. It reads the text since the begin offset set by the opening
 * tag and stores it as the parser's integer update frequency. Empty or non-integer text is logged
 * and leaves the field as it was.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 * <ksh:updateFrequency>how often per updatePeriod</ksh:updateFrequency>
 *
 */
public class RSSTagUpdateFrequencyCloseRef extends HTMLTagRef {


	private static Logger logger = LogManager.instance().getLogger(RSSTagUpdateFrequencyCloseRef.class);


	/**
	 * {@inheritDoc}
	 */
	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult result) throws EncodingException {

		int updateFrequencyBeginOffset = result.getRSSBeginOffset();
		int updateFrequencyEndOffset = result.length();

		// Equal offsets mean no text was written, which gives null.
		String updateFrequency = (updateFrequencyBeginOffset == updateFrequencyEndOffset) ? null : result.copyValueOf(updateFrequencyBeginOffset, (updateFrequencyEndOffset - updateFrequencyBeginOffset));

		if(updateFrequency != null) {
			try {
				// Integer.parseInt rejects surrounding whitespace, so "2" is stored as 2 but " 2 "
				// is logged instead.
				htmlParse.updateFrequency = Integer.parseInt(updateFrequency);
			} catch (NumberFormatException e) {
				//Log a warning msg in log file
				String msg = "The updateFrequency  string [" + updateFrequency + "] is not integer , url = " + htmlParse.getURL();
				logger.audit(msg);
			}
		}
		else {
			//Log a warning msg in log file
			String msg = "The updateFrequency is null, url = " + htmlParse.getURL();
			logger.audit(msg);
		}



		return findEndTag(htmlParse, page, placeAfterTag) +1;
	}

}
