package com.ibm.es.wc.pars.html;

/**
 Implementation of the HTML <item >
*/
public class RSSTagItemRef extends HTMLTagRef
{

    RSSTagItemRef()
    {
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
        //Set the 'rssItem' field in out object
        RSSItem rssItem = new RSSItem();
        // Replaces any item still open, so an unclosed earlier item is no longer reachable from
        // output.
        output.setRssItem(rssItem);

        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
