package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.html.HTMLEntities;

import com.ibm.es.crawler.utilities.htmlparser.doc.Link;

abstract class HTMLTagRef extends HTMLTag
{
	HTMLTagRef()
	{
		// Every subclass reports itself as producing a link.
		isLink = true;
	}


	protected void addLink(HTMLParse parser,
		// The href string
		String reference,
		// The text where the link appears
		HTMLParsingResult textBuffer,
		// The first offset of the anchoring text for the link
		int beginAnchorOffset,
		// Beyond the last character of the anchor
		int endAnchorOffset)
	{
		if (reference != null)
		{
			// Entities are decoded before the '#' search, so an encoded '#' is also treated as a
			// fragment marker.
			reference = HTMLEntities.decodeHTMLEncoding(reference);
			int anchor = reference.indexOf('#');
			// No need to add a link that refers to the same document
			// It will be a duplicate
			if (anchor==0)
				return;

			// Equal offsets mean the link had no anchor text, so it is stored as null.
			String anchorText = (beginAnchorOffset==endAnchorOffset)?null:
				textBuffer.copyValueOf(beginAnchorOffset,
					endAnchorOffset-beginAnchorOffset);

			String realReference;
			// The fragment is dropped. For example, "page.html#top" becomes "page.html".
			if (anchor==-1)
				realReference = reference;
			else
				realReference = reference.substring(0,anchor);

			Link link = new Link(realReference,anchorText,textBuffer.isFollowed());
			parser.links.add(link);
		}
	}
}
