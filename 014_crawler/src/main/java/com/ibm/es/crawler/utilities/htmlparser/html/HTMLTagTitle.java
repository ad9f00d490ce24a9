package com.ibm.es.crawler.utilities.htmlparser.html;

class HTMLTagTitle extends HTMLTag
{
	HTMLTagTitle(int newEchoType)
	{
		super(newEchoType);
	}

	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer)
	{
		// Append a period and a space to delimit the title
		// from the preceding text
		// Save the beginning for later
		textBuffer.append('.');
		textBuffer.append(' ');
		// The title begins after the delimiter, so the stored title excludes the ". " separator.
		textBuffer.setTitleBegin(textBuffer.length());
		return findEndTag(parser,field,startIndex)+1;
	}
}
