/*
 * Closes an update-period element. It reads the text since the begin offset set by the opening
 * tag. That text becomes the parser's update period only when it is one of the listed period
 * words.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * <slash:updatePeriod>how often updateFrequency</slash:updatePeriod>
 *
 */
public class RSSTagUpdatePeriodCloseRef extends HTMLTagRef {


	private static Logger logger = LogManager.instance().getLogger(RSSTagUpdateFrequencyCloseRef.class);

	/**
	 * Matching is exact and case-sensitive: "daily" is stored, while "Daily" or " daily" is logged
	 * and the previous update period is kept.
	 */
	private static final List<String> PERIOD_ATTRIBUTES = Arrays.asList("hourly","daily","weekly","monthly","yearly");

	/**
	 * {@inheritDoc}
	 */
	int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult result) throws EncodingException {


		//<slash:updatePeriod>how often updateFrequency</slash:updatePeriod>

		int updatePeriodBeginOffset = result.getRSSBeginOffset();
		int updatePeriodEndOffset = result.length();

		// An empty span gives null, which is logged as well.
		String updatePeriod = (updatePeriodBeginOffset == updatePeriodEndOffset) ? null : result.copyValueOf(updatePeriodBeginOffset, (updatePeriodEndOffset - updatePeriodBeginOffset));

		if(updatePeriod != null && PERIOD_ATTRIBUTES.contains(updatePeriod)) {


			//Set the updatePeriod
			htmlParse.updatePeriod = updatePeriod;

		}
		else {
			//Log a warning msg in log file
			String msg = "The updatePeriod  string ["+updatePeriod+"] is invalid format , url = " + htmlParse.getURL();
			logger.audit(msg);

		}



		return findEndTag(htmlParse, page, placeAfterTag) +1;
	}

}
