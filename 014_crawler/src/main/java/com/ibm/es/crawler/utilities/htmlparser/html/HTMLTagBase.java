/*
 * Reads the tag's href attribute and, when one is present, makes it the parser's base. Parsing
 * resumes where attribute parsing stopped.
 */
package com.ibm.es.crawler.utilities.htmlparser.html;


import java.util.Vector;

class HTMLTagBase extends HTMLTagRef
{
	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer)
	{
		Vector attrVec=parser.getAttributeVector();
		attrVec.clear();
		int celCurIndex =
			HTMLAttribute.parseAttributes(parser,field,
				startIndex,attrVec);

		String newOriginURL=getAttribute(attrVec,"href");
		if (newOriginURL!=null)
			parser.setBase(newOriginURL);

		return celCurIndex;
	}
}
