/*
 * Opens an RSS date element by recording the output's current length, where the closing tag starts
 * reading the date text.
 */
package com.ibm.es.wc.pars.html;

/**
 Implementation of the HTML <pubDate >
*/
public class RSSTagPubDateRef extends HTMLTagRef
{

    RSSTagPubDateRef()
    {
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
        output.setRSSBeginOffset(output.length());
        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
