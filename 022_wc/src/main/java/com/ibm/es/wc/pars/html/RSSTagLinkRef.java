/*
 * Opens an RSS link element by recording the output's current length as the start of the URL text
 * read on close.
 */
package com.ibm.es.wc.pars.html;

/**
 Implementation of the HTML <link >
*/
public class RSSTagLinkRef extends HTMLTagRef
{

    RSSTagLinkRef()
    {
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
        output.setRSSBeginOffset(output.length());
        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
