package com.ibm.es.wc.pars.html;

/**
 Implementation of the HTML <hour> return the skip hour.
*/
public class RSSTagHourRef extends HTMLTagRef
{

    RSSTagHourRef()
    {
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
    	// Marks where the hour text begins. The closing tag reads from here to the output end.
    	output.setRSSBeginOffset(output.length());
    	return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
