/*
 * Formats search summaries as HTML by wrapping primary and secondary highlight groups, highlighted
 * terms and preformatted regions in SPAN elements with fixed CSS class names. Line starts get a
 * zero-padded line label, and summary text is written either as one space for whitespace tokens or
 * HTML-escaped. Every prefix method opens a SPAN that a matching postfix call must close, so
 * callers have to pair them.
 */
package com.ibm.supa.search.summarizer.highlighter;

import com.ibm.es.nuvo.search.summarizer.highlighter.HTMLFormatter;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;

import org.springframework.web.util.HtmlUtils;

public class ExtendedHTMLFormatter extends HTMLFormatter implements
        ExtendedSummaryFormatter {
    /**
     * The highlight term class names get the display id appended directly, so id 3 yields the
     * class supaHlTerm3 or supaSecHlTerm3.
     */
    public static final String HIGHLIGHT_TERM_SPAN_CLASS_NAME = "supaHlTerm";
    public static final String HIGHLIGHT_GROUP_SPAN_CLASS_NAME = "supaHighlight";
    public static final String SECONDARY_HIGHLIGHT_TERM_SPAN_CLASS_NAME = "supaSecHlTerm";
    public static final String SECONDARY_HIGHLIGHT_GROUP_SPAN_CLASS_NAME = "supaSecHighlight";
    public static final String PRE_STYLE = "supaPre";

    /**
     * Width that line numbers are left-padded to with zeros in appendLineStart.
     */
    private static final int NUM_LINE_NUMBER_DIGITS = 6;

    public ExtendedHTMLFormatter() {

    }

         public void appendHighlightGroupPrefix(final StringBuilder buffer) {
                 buffer.append("<SPAN class=\"");
                 buffer.append(HIGHLIGHT_GROUP_SPAN_CLASS_NAME);
                 buffer.append("\">");
         }

         /**
          * Opens one term span per display id so each distinct query term can be styled
          * separately, for example with the class supaHlTerm0 for id 0.
          */
         public void appendHighlightPrefix(final StringBuilder buffer,
                         final int displayId) {
                 buffer.append("<SPAN class=\"");
                 buffer.append(HIGHLIGHT_TERM_SPAN_CLASS_NAME);
                 buffer.append(displayId);
                 buffer.append("\">");
         }

		@Override
		public void appendSecondaryHighlightGroupPrefix(StringBuilder buffer) {
			buffer.append("<SPAN class=\"");
			buffer.append(SECONDARY_HIGHLIGHT_GROUP_SPAN_CLASS_NAME);
			buffer.append("\">");
		}

		@Override
		public void appendSecondaryHighlightGroupPostfix(StringBuilder buffer) {
			buffer.append("</SPAN>");
		}

		@Override
		public void appendSecondaryHighlightPrefix(StringBuilder buffer,
				int displayId) {
			buffer.append("<SPAN class=\"");
			buffer.append(SECONDARY_HIGHLIGHT_TERM_SPAN_CLASS_NAME);
			buffer.append(displayId);
			buffer.append("\">");
		}

		@Override
		public void appendSecondaryHighlightPostfix(StringBuilder buffer,int displayId) {
			buffer.append("</SPAN>");
		}
		

		@Override
		public void appendPreStylePrefix(StringBuilder buffer) {
			buffer.append("<SPAN class=\"");
			buffer.append(PRE_STYLE);
			buffer.append("\">");
		}

		@Override
		public void appendPreStylePostfix(StringBuilder buffer) {
			buffer.append("</SPAN>");			
		}

	@Override
	public void appendLineStart(StringBuilder buffer, int lineNumber) {
		String lineNum = Integer.toString(lineNumber);
		buffer.append("L");
		int numDigitsToAdd = NUM_LINE_NUMBER_DIGITS - lineNum.length();
		for(int i = 0; i < numDigitsToAdd; i++){
			buffer.append("0");
		}
		buffer.append(lineNum);
		buffer.append("  ");
	}

	@Override
	public void appendLineEnd(StringBuilder buffer, int lineNumber) {
		//Do nothing
	}
	
	public void appendText(StringBuilder buffer, CharSequence charSequence) {
		// a whitespace token of a summary has no text of its own: it stands for one space
		if (charSequence instanceof TokenVectorIterator && ((TokenVectorIterator) charSequence).getType() == TToken.Type.WHITESPACE) {
			buffer.append(' ');
			return;
		}
		// Escaping turns characters such as < and & into entities, so document text shows as text
		// and does not become markup inside the spans.
		buffer.append(HtmlUtils.htmlEscape(charSequence.toString()));
	}
	
}
