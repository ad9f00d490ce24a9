/*
 * Collects a resource link from an RSS tag's attributes and adds it straight to the parser's link
 * list as followed, with no anchor text. It takes the first attribute present among rdf:resource,
 * rdf:about and resource. For the item feed tag type it first opens a new RSS item.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.wc.pars.doc.Link;

import java.util.Vector;

class RSSHandler extends HTMLTagRef
{
   String tagType;

   RSSHandler(){}

   RSSHandler(String tagType)
   {
      this.tagType = tagType;
   }

   private static final String[] NEED_ATTRIBUTES = {"rdf:resource","rdf:about","resource"};

    int perform(HTMLParse htmlParse, int placeAfterTag, String page, HTMLParsingResult output)
        throws EncodingException
    {
		Vector<String> vec = htmlParse.getAttributeVector();
		vec.clear();
		int afterCloseTag = HTMLAttribute.parseAttributes(htmlParse, page, placeAfterTag, vec);
		String linkStr = null;

		if(tagType!=null && tagType == "itemFEED") {
			//Start a new rss item for this tag.
			RSSTagItemRef item = new RSSTagItemRef();
			item.perform(htmlParse,placeAfterTag,page,output);
		}

		//take the first resource attribute found as the link
		for(int i=0; i<NEED_ATTRIBUTES.length; i++)
		{
			linkStr = getAttribute(vec, NEED_ATTRIBUTES[i]);
			if (linkStr != null )
				break;
		}

      if(linkStr !=null)
      {
      	   // The link is built directly rather than through addLink, so the value is not
      	   // entity-decoded and any fragment stays.
      	   Link link = new Link(linkStr, null, true);
           htmlParse.links.add(link);
      }
       return afterCloseTag;
  }
}
