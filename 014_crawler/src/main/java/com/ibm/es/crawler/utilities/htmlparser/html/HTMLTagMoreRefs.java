/*
 * Handles tags whose attribute named by anchorWord supplies visible text. Its value is
 * entity-decoded into the buffer between period-space delimiters. When findRef is set, the href
 * becomes a link anchored on exactly that text.
 */
package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.html.HTMLEntities;

import java.util.Vector;

class HTMLTagMoreRefs extends HTMLTagRef
{
	boolean findRef;
	String anchorWord;

	HTMLTagMoreRefs(boolean findRef,String anchorWord)
	{
		this.findRef=findRef;
		this.anchorWord=anchorWord;
	}

	int perform(HTMLParse parser,
		int startIndex,
		String field,
		HTMLParsingResult textBuffer)
	{
		echoText=null;
		// Both offsets start at the buffer end, so without the anchor attribute addLink gets an
		// empty range and the link carries no anchor text.
		int startOffset=textBuffer.length();
		int endOffset=textBuffer.length();
		Vector attrVec=parser.getAttributeVector();
		attrVec.clear();
		int celCurIndex =	HTMLAttribute.parseAttributes(parser,
			field,
			startIndex,attrVec);
		String linkAnchor=null;

		if ((linkAnchor=getAttribute(attrVec,anchorWord))!=null)
		{
			textBuffer.append('.');
			textBuffer.append(' ');
			int linkLength=linkAnchor.length();
			char thisChar;

			startOffset=textBuffer.length();
			for (int k=0;k<linkLength;)
			{
				thisChar=linkAnchor.charAt(k);
				// The return value of replaceOneEntity becomes the next index to read, so k moves
				// past the whole entity.
				if (thisChar=='&') // & encoding
					k=HTMLEntities.replaceOneEntity(linkAnchor,k,linkLength,
						textBuffer);
				else
				{
					textBuffer.append(thisChar);
					k++;
				}
			}
			endOffset=textBuffer.length();
			textBuffer.append('.');
			textBuffer.append(' ');
		}
		String realLink=null;
		if (findRef)
		{
			realLink = getAttribute(attrVec,"href");
			// The rel value is recorded even when the tag has no href.
			textBuffer.setRelationAttr(getAttribute(attrVec,"rel"));

			if (realLink!=null)
				addLink(parser,realLink,textBuffer,
					startOffset,endOffset);
		}
		return celCurIndex;
	}
}
