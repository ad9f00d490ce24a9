/*
 * Adds a frame's src attribute to the parser's frame list; a frame without src adds nothing.
 * Parsing resumes after the attributes.
 */
package com.ibm.es.crawler.utilities.htmlparser.html;


import java.util.Vector;

class HTMLTagFrame extends HTMLTagRef
{
	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer)
	{
		Vector attrVec=parser.getAttributeVector();
		attrVec.clear();
		int celCurIndex =	
			HTMLAttribute.parseAttributes(parser,
				field,
				startIndex,attrVec);
		String sourceURL = getAttribute(attrVec,"src");
		if (sourceURL!=null)
			parser.frames.add(sourceURL);
		return celCurIndex;
	}
}
