/*
 * Ends a title: the text appended since the saved title start becomes the parser's title, but only
 * when no title is set yet and that text is non-empty.
 */
package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.html.EncodingException;

public class HTMLTagCloseTitle extends HTMLTag
{
	HTMLTagCloseTitle(int newEchoType)
	{
		super(newEchoType);
	}

	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer) throws EncodingException
	{
		int titleBegin = textBuffer.getTitleBegin();
		int length = textBuffer.length();
		if (parser.title==null && titleBegin<length)
		{
			parser.title=textBuffer.copyValueOf(titleBegin,length-titleBegin);
			// Period and space separate the captured title from the text that follows.
			textBuffer.append('.');
			textBuffer.append(' ');
		}
		return findEndTag(parser,field,startIndex)+1;
	}
}
