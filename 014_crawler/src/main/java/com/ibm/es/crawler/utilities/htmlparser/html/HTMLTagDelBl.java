package com.ibm.es.crawler.utilities.htmlparser.html;

class HTMLTagDelBl extends HTMLTag
{
	// The string involved in the closing tag for this 
	// matching
	private String closeTag;

	HTMLTagDelBl(String newCloseTag)
	{
		// The skipped block is replaced by a period and a space, so the text on either side stays
		// separated.
		super(4,nlArray);
		closeTag = newCloseTag;
	}

	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer)
	{
		// If a new line has been detected then it needs to be echoed
		if (echoText!=null)
		{
			int i=0;
			for (int textLength=echoText.length;i<textLength;i++)
				textBuffer.append(echoText[i]);
		}
		// Resumes at the start of closeTag, not after it. If closeTag is never found, the rest of
		// the field is skipped.
		return findClosingTagEnd(parser,field,startIndex,closeTag);
	}
}
