/*
 * Closes an RSS skip-day element. It reads the text written since the matching opening tag
 * recorded the RSS begin offset. When that text names a weekday in any letter case, it is appended
 * to the parser's comma-separated skip days.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.util.Arrays;
import java.util.List;

/**
 Implementation of the HTML <day> return the skip days.
*/
public class RSSTagDayCloseRef extends HTMLTagRef
{

   	private static Logger logger = LogManager.instance().getLogger(RSSTagDayCloseRef.class);
   	private static final List<String> LIST_DAYS = Arrays.asList("MONDAY","TUESDAY","WEDNESDAY",
   			                                               "THURSDAY","FRIDAY","SATURDAY","SUNDAY");
    RSSTagDayCloseRef()
    {
    }
    /**
	 * {@inheritDoc}
	 */
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
        int dayBeginOffset = output.getRSSBeginOffset();
        int dayEndOffset = output.length();
        // An empty span yields null, which fails the check below and is logged.
        String s_day= (dayBeginOffset == dayEndOffset) ? null :
            output.copyValueOf(dayBeginOffset, (dayEndOffset - dayBeginOffset));
        if(s_day != null && LIST_DAYS.contains(s_day.toUpperCase()))
        {
        	s_day = s_day.toUpperCase();
        	// Days are stored upper-cased, so reading "monday" then "Friday" gives
        	// "MONDAY,FRIDAY". Anything else, such as "Mon", is only logged.
        	htmlParse.s_skipDays = htmlParse.s_skipDays + ("".equals(htmlParse.s_skipDays)? s_day : ("," + s_day));
        }else{
        	String msg = "The day is invalid format, url = " + htmlParse.getURL();
        	logger.audit(msg);
        }

        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
