package com.ibm.es.crawler.utilities.htmlparser.html;

class HTMLTagDelPat extends HTMLTag
{
	// The string involved in the closing tag for this 
	// matching pattern
	private String closePat;
	// The string length of the closePat
	private int closePatLen;

	HTMLTagDelPat(String newClosePat)
	{
		super(4,nlArray);
		closePat= newClosePat;
		closePatLen=closePat.length();
	}

	int perform(HTMLParse parser,
		int startIndex,
		String document,
		HTMLParsingResult textBuffer)
	{
		// If a new line has been detected then it needs to be echoed
		if (echoText!=null)
		{
			int i=0;
			for (int textLength=echoText.length;i<textLength;i++)
				textBuffer.append(echoText[i]);
		}
		// Find the closing pattern. If not found then the remainder
		// of the document needs to be skipped
		int diPtr=document.length();
		int i=document.indexOf(closePat,startIndex);
		if (i!=-1)
		{
			diPtr=i+closePatLen;
		}
		else
		{
			parser.setStatus(1);
			parser.addMessage(
				2001,
				335544425);
		}
		return diPtr;
	}
}
