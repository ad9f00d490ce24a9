package com.ibm.es.wc.pars.html;

/**
 Implementation of the HTML <ttl > return live time.
*/
public class RSSTagTTLRef extends HTMLTagRef
{

    RSSTagTTLRef()
    {
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
    	// Marks where the ttl text begins for the closing tag.
    	output.setRSSBeginOffset(output.length());
        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
