/*
 * Renders a HighlightedText as an HTML string. The public formatHTML walks the fragment offsets
 * and spends a maxLength character budget across them. For each fragment it calls the private
 * formatHTML, which merges the highlighted spans with that offset range, wraps highlighted runs in
 * SPAN elements and escapes every character. The private method reports whether text remains past
 * the range, which ends the fragment loop or, when there are no fragments, decides the trailing
 * ellipsis.
 */
package com.ibm.es.nuvo.search.summarizer;

import java.util.Iterator;

/**
 * Formatter which produces an HTML string for the Highligher
 * 
 *
 */
public class HTMLFormatter {
    
    private static final String COPYRIGHT = 
        "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";
	
	public static String formatHTML(HighlightedText text, int maxLength) {
		return formatHTML( text, maxLength, false);
	}

	public static String formatHTML(HighlightedText text, int maxLength, boolean withEllipsis) {
		StringBuilder result = new StringBuilder();
		
		// With no fragments, renders offsets 0 to maxLength and ignores withEllipsis. For example,
		// with 300 chars and maxLength 200 it renders 0..200, and because 200<299 it appends an
		// ellipsis.
		if (text.numFragments()==0) {
			if (formatHTML(result, text, 0, maxLength)) appendEllipsis(result);
			return result.toString();
		}
		
		Iterator it = text.getFragmentsOffsetIterator();
		
		for (int i = 0; i < text.numFragments(); i++) {
			HighlightedText.OffsetSpan fragment = (HighlightedText.OffsetSpan) it.next();
			
			if (i>0) result.append(' ');
				
			// Offsets are inclusive. Start 10 and end 109 give 100 chars, and with maxLength 80
			// this becomes overallEnd 90 and fragmentLength 80.
			int fragmentLength = fragment.end() - fragment.start() + 1;
			int overallEnd = fragment.end();
			if (fragmentLength>maxLength) {
				overallEnd = fragment.start() + maxLength;
				fragmentLength = maxLength;
			}
			
			// A leading ellipsis is added only for fragments that begin after the text's start
			// token.
			if (fragment.start()>text.getStartToken() && withEllipsis) {
				appendEllipsis(result);
				result.append(' ');
			}
				
			if (!formatHTML(result, text, fragment.start(), overallEnd)) {
				// end of text reached
				break;
			}
			
			// The budget shrinks by each capped fragment length. For example, 150 minus 100 leaves
			// 50 for the next fragment.
			maxLength = maxLength - fragmentLength;
			if (maxLength<=0) break;
		}
		
		// The trailing ellipsis is added whenever withEllipsis is set, even after the loop stopped
		// at the end of the text.
		if (withEllipsis) {
			result.append(' ');
			appendEllipsis(result);
		}
		
		return result.toString();
	}
	
	/**
	 * Consumes the highlighted spans in iterator order and moves currentOffset forward.
	 */
	private static  boolean formatHTML(StringBuilder result, HighlightedText text, int startOffset, int endOffset) {
		Iterator it = text.getHighlightedSpansIterator();
		int overallStart = startOffset;
		// Clamps the end to the last character so that subSequence stays in bounds.
		int overallEnd = endOffset>text.length()-1 ? text.length()-1 : endOffset; 
		int currentOffset = overallStart;
		boolean isHighlighting = false;
		while (it.hasNext() && currentOffset <= overallEnd) {
			HighlightedText.OffsetSpan object = (HighlightedText.OffsetSpan) it.next();
			
			// Skips spans that end before the cursor, including spans already emitted.
			if (object.end()<currentOffset) continue;
			
			// A gap before the span closes any open SPAN and emits the gap as plain text.
			if (currentOffset < object.start()) {
				// text without highlighting
				if (isHighlighting) {
					appendHighlightPostfix(result);
					isHighlighting = false;
				}
				
				if (object.start()>overallEnd) {
					// end of current section is not within highlighted text
					append(result, text.subSequence(currentOffset, overallEnd+1));
					currentOffset = overallEnd+1;
					break;
				}
				
				// append segment without highlighting
				append(result, text.subSequence(currentOffset, object.start()));
				currentOffset = object.start();
			}
			
			// Now we are within a highlighting section
			
			if (!isHighlighting) {
				// A span that starts right where the previous one ended continues the open SPAN,
				// so only the first span of a run sets the class.
				appendHighlightPrefix(result, object.getType());
				isHighlighting = true;
			}
			
			// check if object.end is not within highlighted section
			if (object.end()>overallEnd) {
				// The span runs past the range, so only the part up to overallEnd is emitted.
				append(result, text.subSequence(currentOffset, overallEnd+1));
				currentOffset = overallEnd+1;
				break;
			}

			// append segment with highlighting			
			append(result, text.subSequence(currentOffset, object.end()+1));
			currentOffset = object.end()+1;
		}						

		if (isHighlighting) {
			appendHighlightPostfix(result);
			isHighlighting = false;
		}

		// Emits the plain text that follows the last span inside the range.
		if (currentOffset<=overallEnd) {
			append(result, text.subSequence(currentOffset, overallEnd+1));
		}
		
		// Returns true when characters remain after the range.
		return overallEnd<text.length()-1;
	}
	
	private static void appendHighlightPrefix(StringBuilder result, HighlightType type) {
		result.append("<SPAN class=\"");
		if (type==HighlightType.ExcludedText) {
			result.append(Constants.EXCLUDED_TEXT_SPAN_CLASS_NAME);
		}
		else {
			result.append(Constants.HIGHLIGHT_GROUP_SPAN_CLASS_NAME);
		}
		result.append("\">");
	}

	private static void appendHighlightPostfix(StringBuilder result) {
		result.append("</SPAN>");
	}

	private static void append(StringBuilder result, CharSequence text) {
		for (int i=0; i<text.length(); ++i) {
			appendEscapedChar(result, text.charAt(i));
		}
	}

	/**
	 * Escapes the four HTML-special characters, turns a newline into <BR> and drops carriage
	 * returns.
	 */
	private static void appendEscapedChar(StringBuilder result, char c) {
		switch (c) {
		case '<':
			result.append("&lt;");
			break;
		case '>':
			result.append("&gt;");
			break;
		case '&':
			result.append("&amp;");
			break;
		case '"':
			result.append("&quot;");
			break;
		case '\n':
			result.append("<BR>");
			break;
		case '\r':
			break;
		default:
			result.append(c);
			break;
		}
	}
	
	private static void appendEllipsis(StringBuilder result) {
		result.append("<SPAN class=\"");
		result.append(Constants.ELLIPSIS_SPAN_CLASS_NAME);
		result.append("\">...");
		result.append("</SPAN>");
	}

}
