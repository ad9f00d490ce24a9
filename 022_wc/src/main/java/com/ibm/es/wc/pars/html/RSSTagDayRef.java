package com.ibm.es.wc.pars.html;

/**
 Implementation of the HTML <day>; marks where the skip day text begins.
*/
public class RSSTagDayRef extends HTMLTagRef
{

    RSSTagDayRef()
    {
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
    	// Marks where the day text begins. The closing tag reads from here to the output end.
    	output.setRSSBeginOffset(output.length());
    	return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
