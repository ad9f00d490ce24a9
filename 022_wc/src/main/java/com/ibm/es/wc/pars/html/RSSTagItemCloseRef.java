/*
 * Closes an RSS item. The item opened earlier on the parse result goes into the parser's item list
 * only if a link was attached to it; otherwise it is logged and dropped.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 Implementation of the HTML </item >
*/
public class RSSTagItemCloseRef extends HTMLTagRef
{
	private static Logger logger = LogManager.instance().getLogger(RSSTagItemCloseRef.class);

    RSSTagItemCloseRef()
    {
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult out)
        throws EncodingException
    {
        RSSItem rssItem = out.rssItem;

        if(rssItem != null && rssItem.getLink() != null)
        {
        	htmlParse.rssItems.add(rssItem);
        }else{
        	String msg = "The rss item is null ," + " in " + htmlParse.getURL();
        	logger.audit(msg);
        }
        //Reset 'rssItem' field in out object
        out.setRssItem(null);

        // The item has already been cleared above, so pubDate tags after this point find no item
        // and leave the finished one alone.
        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
