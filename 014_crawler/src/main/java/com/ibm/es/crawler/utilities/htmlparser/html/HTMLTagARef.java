package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.html.EncodingException;

import java.util.Vector;

class HTMLTagARef extends HTMLTagRef
{
	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer) throws EncodingException
	{
		// The attribute vector is shared on the parser, so it is cleared before each reuse.
		Vector attrVec=parser.getAttributeVector();
		attrVec.clear();
		int celCurIndex =	HTMLAttribute.parseAttributes(parser,
			field,
			startIndex,
			attrVec);

		String linkStr = textBuffer.getLinkStr();
		int beginAnchorOffset=textBuffer.getAnchorBeginOffset();

		// If the current link string exists, then any text in the new link
		// should refer to it. This highlights a malformed HTML document
		// causing this problem
		if (linkStr!=null)
			addLink(parser,linkStr,
				textBuffer,beginAnchorOffset,
				textBuffer.length());

		// Get the link string
		textBuffer.setLinkStr(null);
		textBuffer.setLinkStr(getAttribute(attrVec,"href"));
		textBuffer.setRelationAttr(getAttribute(attrVec,"rel"));
		// Anchor text starts after this tag, at the current end of the buffer.
		textBuffer.setAnchorBeginOffset(textBuffer.length());
		return celCurIndex;
	}
}
