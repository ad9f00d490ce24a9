package com.ibm.es.wc.pars.html;

import com.ibm.es.wc.pars.doc.Link;

/**
 * Base for tag handlers that may emit links; every instance is marked as a link tag.
 */
abstract class HTMLTagRef extends HTMLTag
{
   HTMLTagRef()
   {
      isLink = true;
   }

   protected void addLink(HTMLParse htmlParse, String linkName, HTMLParsingResult output, int anchorTextBegin, int anchorTextEnd)
   {
      if (linkName != null)
      {
         // first decode the link portion
         linkName = HTMLEntities.decodeHTMLEncoding(linkName);

         // A link starting with '#' points into the same page and is dropped. Otherwise the
         // fragment is cut off, e.g. "a.html#top" becomes "a.html".
         int anchorPlace = linkName.indexOf('#');
         if (anchorPlace != 0)
         {
            String anchorText = (anchorTextBegin == anchorTextEnd) ? null :
                  output.copyValueOf(anchorTextBegin, anchorTextEnd - anchorTextBegin);

            String realLinkName;
            if (anchorPlace == -1)
               realLinkName = linkName;           // This link is not an 'inner anchor'
            else
               realLinkName = linkName.substring(0, anchorPlace);   // This link name before the inner anchor.

            Link linkSt = new Link(realLinkName, anchorText, output.isFollowed());
            //super check: if its the rssFeed page and its tag type is <link>, keep its child link as the rssFeed's parent link
            if(htmlParse.getRSSVersion() > 0.0  && htmlParse.getTagType() == 1)
          	{
               //putting the rss feed's one parent link info into rssItem.
               output.rssItem.setLink(linkSt);
          	}else{
             //put the link into links list
             htmlParse.links.add(linkSt);
          	}
          }
	  }
   }
}
