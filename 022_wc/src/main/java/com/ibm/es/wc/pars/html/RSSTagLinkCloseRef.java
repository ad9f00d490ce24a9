/*
 * Closes an RSS link element, where the text written since the opening tag's begin offset is the
 * URL. The URL goes through addLink unless the element sits in an RSS image, where it is only
 * logged.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 Implementation of the HTML </link >
*/
public class RSSTagLinkCloseRef extends HTMLTagRef
{
	private static Logger logger = LogManager.instance().getLogger(RSSTagLinkCloseRef.class);
    RSSTagLinkCloseRef()
    {
    }
    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult out)
        throws EncodingException
    {
        int linkBeginOffset = out.getRSSBeginOffset();
        int linkEndOffset = out.length();
        // Passing this same length as both anchor bounds makes addLink's span empty, so the link
        // is stored with no anchor text.
        int anchorTextOffset = out.length();

        String linkStr= (linkBeginOffset == linkEndOffset) ? null :
        	out.copyValueOf(linkBeginOffset, (linkEndOffset - linkBeginOffset));

        if(linkStr != null && !rssImage)
        {
        	//set linkStr into html links container
        	addLink(htmlParse, linkStr, out, anchorTextOffset, out.length());
        }else if(rssImage && (linkStr != null)){
        //Log a warning msg in log file
        	String msg = "The link ='" + linkStr + "' in rss image tag, " + "in " + htmlParse.getURL();
        	logger.audit(msg);
        }

        return findEndTag(htmlParse, page, placeAfterTag) +1;
    }
}
