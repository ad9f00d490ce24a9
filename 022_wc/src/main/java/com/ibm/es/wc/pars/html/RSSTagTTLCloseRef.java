package com.ibm.es.wc.pars.html;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 Implementation of the HTML <ttl > return live time.
*/
public class RSSTagTTLCloseRef extends HTMLTagRef
{
   	private static Logger logger = LogManager.instance().getLogger(RSSTagHourCloseRef.class);
   RSSTagTTLCloseRef()
   {
   }
   /**
	 * {@inheritDoc}
	 */
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
        int ttlBeginOffset = output.getRSSBeginOffset();
        int ttlEndOffset = output.length();

        // Text appended since <ttl>. An empty span gives null and is only logged.
        String s_ttl= (ttlBeginOffset == ttlEndOffset) ? null :
            output.copyValueOf(ttlBeginOffset, (ttlEndOffset - ttlBeginOffset));

        int m_ttl;
        if(s_ttl!=null)
        {
        	try{
        		// For example, "30" is stored as 1800. Non-numeric text, including surrounding
        		// spaces, is logged and leaves m_ttl unchanged.
        		m_ttl = Integer.parseInt(s_ttl);
        		//The ttl is given in minutes; store it multiplied by 60
        		htmlParse.m_ttl = m_ttl * 60;
        	}catch(NumberFormatException e){
        		//Log a warning msg in log file
        		String msg = "The ttl = " + s_ttl + " is invalid format, url = " + htmlParse.getURL();
        		logger.audit(msg);
        	}
        }else{
            //Log a warning msg in log file
           String msg = "The ttl is null, url = " + htmlParse.getURL();
		   logger.audit(msg);
        }

        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
