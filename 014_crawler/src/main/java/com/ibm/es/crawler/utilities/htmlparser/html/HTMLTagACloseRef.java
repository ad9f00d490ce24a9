/*
 * Ends an open anchor. A pending href becomes a link whose anchor text runs from the saved begin
 * offset to the buffer's current end, and the href is then cleared.
 */
package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.html.EncodingException;

public class HTMLTagACloseRef extends HTMLTagRef
{
	HTMLTagACloseRef()
	{
	}

	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer) throws EncodingException
	{
		String linkStr = textBuffer.getLinkStr();
		int beginAnchorOffset = textBuffer.getAnchorBeginOffset();
		if (linkStr!=null)
			addLink(parser,linkStr,textBuffer,beginAnchorOffset,
				textBuffer.length());
		textBuffer.setLinkStr(null);
		return findEndTag(parser,field,startIndex)+1;
	}
}
