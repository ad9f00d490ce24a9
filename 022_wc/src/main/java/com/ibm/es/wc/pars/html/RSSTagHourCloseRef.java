/*
 * Closes an RSS skip-hour element. It reads the text since the begin offset recorded by the
 * opening tag and adds it to the parser's skip hours when it is an integer from 0 to 23. Otherwise
 * it logs an audit message and changes nothing.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 Implementation of the HTML <hour> return the skip hour.
*/
public class RSSTagHourCloseRef extends HTMLTagRef
{
   	private static Logger logger = LogManager.instance().getLogger(RSSTagHourCloseRef.class);
   	private static final int MIN_HOUR = 0;
   	private static final int MAX_HOUR = 23;
   RSSTagHourCloseRef()
   {
   }

   /**
	 * {@inheritDoc}
	 */
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
        int hourBeginOffset = output.getRSSBeginOffset();
        int hourEndOffset = output.length();

        String s_Hour= (hourBeginOffset == hourEndOffset) ? null :
            output.copyValueOf(hourBeginOffset, (hourEndOffset - hourBeginOffset));
        int m_hour;

        if(s_Hour != null)
        {
            m_hour = 0;
           try{
               // Integer.parseInt accepts no spaces or fractions, so " 5" or "5.0" lands in the
               // catch.
               m_hour = Integer.parseInt(s_Hour);
               // An hour in range is appended with a trailing comma, and the first one also gets a
               // leading comma: starting empty, 3 then 5 give ",3,5,". The text is stored as
               // written, so "05" stays "05".
               if(m_hour >= MIN_HOUR && m_hour <= MAX_HOUR)
               {
                  //set the skip hour
                  htmlParse.s_skipHours = htmlParse.s_skipHours + (("".equals(htmlParse.s_skipHours))?
                                            ("," + s_Hour + ","):(s_Hour + ","));
               }else{
            	   String msg = "The hour = " + m_hour + " is invalid format, url = " + htmlParse.getURL();
            	   logger.audit(msg);
               }

           }catch(NumberFormatException e){
        	   String msg = "The hour = " + m_hour + " is invalid format, url = " + htmlParse.getURL();
        	   logger.audit(msg);
           }

        }else{

        	   String msg = "The hour is invalid format, url = " + htmlParse.getURL();
        	   logger.audit(msg);
        }

        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
