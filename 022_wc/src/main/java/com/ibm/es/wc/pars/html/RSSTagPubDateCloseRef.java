/*
 * Closes an RSS date element: parses the text since the begin offset into seconds since the epoch.
 * It stores the result either as the parser's base update time or as the current item's
 * publication date.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.nuvo.util.DateParser;

import java.util.Date;
import com.ibm.es.wc.util.UnixTime;

/**
 Implementation of the HTML </pubDate >
*/
public class RSSTagPubDateCloseRef extends HTMLTagRef
{
   private String tagType;

    RSSTagPubDateCloseRef(String tagType)
    {
       this.tagType=tagType;
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
        int pubDateBeginOffset = output.getRSSBeginOffset();
        int pubDateEndOffset = output.length();

        // This stays 0 when the text is empty or DateParser returns null, so an unparsable date
        // becomes 0.
        int d=0;
        String pubDate= (pubDateBeginOffset == pubDateEndOffset) ? null :
            output.copyValueOf(pubDateBeginOffset, (pubDateEndOffset - pubDateBeginOffset));
        if(pubDate != null ) {
          Date date = new DateParser().parse(pubDate);
          if (date != null) d = (int) (date.getTime() / 1000L);
        }

        // With no usable date, the base update time falls back to UnixTime.now().
        if(htmlParse.getRSSVersion() == 1.0 && tagType == "baseUpdate")
        {
        	//Init. the base update time
        	htmlParse.baseUpdate = (d ==0) ? UnixTime.now() : d;
        }else if(htmlParse.getRSSVersion() > 0.0 && output.rssItem !=null){
         //Set the pubDate field into rssItem object
         output.rssItem.setPubDate(d);
        }

        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
