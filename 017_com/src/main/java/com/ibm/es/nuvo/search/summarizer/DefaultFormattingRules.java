package com.ibm.es.nuvo.search.summarizer;

import com.ibm.es.nuvo.search.summarizer.util.TokenUtils;
import com.ibm.es.nuvo.tokenizer.TToken;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.apache.lucene.analysis.Token;

/**
 *
 * Contains default formatting rules,
 * e.g. for producing nice formatted email previews 
 * and dynamic summaries.
 * 
 */
public class DefaultFormattingRules {
	
	private static final String COPYRIGHT = 
		"IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	/**
	 * Modification of raw text:
	 * - replace each whitespace token with a single whitespace ' '
	 */
	public final static class WhitespaceRule extends FormattingRule {

		@Override
    public Token next(Token inputToken) throws IOException {
			Token t = input.next(inputToken);
			if (t!=null && TToken.Type.WHITESPACE.equals(t.type())) {
				// A whitespace token of any length or kind becomes exactly one space, e.g. "\n\t
				// " becomes " ".
				t.setTermLength(1);
				t.resizeTermBuffer(1)[0] = ' ';
			}
			return t;
    }
		
	}

	/**
	 * Pre-processor for email fields: replaces the address delimiter with ", ".
	 * Other delimiter tokens are skipped.
	 */
	public static final class EmailSeparatorRule extends FormattingRule {

		/**
		 * A delimiter token counts as an address separator when its first chars equal these;
		 * longer tokens with this prefix match too.
		 */
		private static final char[] ADDRESS_DELIMITER = { 'a', 2 };
		
		@Override
	  public Token next(Token inputToken) throws IOException {
			Token t = inputToken;
			// Delimiter tokens that are not address separators are dropped. The loop ends on an
			// address separator, a non-delimiter token or the end of the stream.
			while (true) {
				t = input.next(t);
				if (t==null) break;
				if (TToken.Type.DELIMITER.equals(t.type())) {
					char[] buffer = t.termBuffer();
					if (t.termLength()>=ADDRESS_DELIMITER.length) {
						boolean isEmailSeparator = true;
						for (int i=0; i<ADDRESS_DELIMITER.length; ++i) {
							if (buffer[i]!=ADDRESS_DELIMITER[i]) {
								isEmailSeparator = false;
								break;
							}
						}
						if (isEmailSeparator) {
							// The first two chars of the separator are overwritten with ", ".
							buffer = t.resizeTermBuffer(2);
							buffer[0] = ',';
							buffer[1] = ' ';
							break;
						}
					}
				}
				else break;
			}
			return t;
    }
		
	}

	/**
	 * Appends a punctuation mark to each sentence which is not
	 * terminated by a punctuation.
	 * By default ". " is appended; the dynamic summary rules append " ".
	 * Text is terminated by SENTENCE TToken.Type.
	 * See getDefaultRulesForDynamicSummary()
	 */
	public final static class AppendMissingPunctuationAfterSentenceBreakRule extends FormattingRule {
		
		/**
		 * Collects all non-text tokens between two text tokens. They are returned as one
		 * PUNCTUATION token whose position increment is the sum of theirs.
		 */
		private Token bufferToken; // buffers tokens of one sentence
		
		/**
		 * Text token (or null at end) that stopped the last read; it is held back while the buffer
		 * is returned and comes out on the following call.
		 */
		private Token nextToken;
		
		private boolean lastTokenWasPunctuation;
		
		private char[] punctuationToAppend; 
		
		private boolean appendPunctuationBeforeNextTextToken; 
		
		public final static String DEFAULT_PUNCTUATION = ". ";
		
		public AppendMissingPunctuationAfterSentenceBreakRule() {
			this(DEFAULT_PUNCTUATION);
		}

		public AppendMissingPunctuationAfterSentenceBreakRule(String punctuation) {
			super();
			punctuationToAppend = punctuation.toCharArray();
			bufferToken = new Token();
			bufferToken.setType(TToken.Type.PUNCTUATION.toString());
			bufferToken.setPositionIncrement(0);
			nextToken = null;
		}
		
		/**
		 * Count trailing whitespace chars in given token t
		 * 
		 * @param t
		 * @return
		 */
		int numTrailingWhitespaces(Token t) {
			// Counts only ' '. Line breaks or tabs stop the count.
			char[] buffer = t.termBuffer();
			int numToTrim = 0;
			for (int i=t.termLength()-1; i>=0; --i) {
				if (buffer[i]==' ') {
					numToTrim++;
					continue;
				}
				else break;
			}
			return numToTrim;
		}

		/**
		 * Append the text of the given token to the buffer token
		 *
		 *
		 * @param t
		 */
		private void appendToBufferToken(Token t) {
			bufferToken.setPositionIncrement(bufferToken.getPositionIncrement() + t.getPositionIncrement());
			int newLength = bufferToken.termLength()+t.termLength();
			char[] newBuffer = bufferToken.resizeTermBuffer(newLength);
			System.arraycopy(t.termBuffer(), 0, newBuffer, bufferToken.termLength(), t.termLength());
			bufferToken.setTermLength(newLength);
		}

		@Override
		public Token next(Token inputToken) throws IOException {
			if (nextToken!=null) {
				Token t = nextToken;
				nextToken = null;
				return t;
			}
			
			Token t = inputToken;
			while (true) {
				t = input.next(t);
				
				// Punctuation is added only once a text token follows the break, so text that ends
				// on a break gets none. Trailing spaces of the buffer are replaced, e.g. "\n  "
				// with ". " becomes "\n. " (3 - 2 + 2 = 3 chars).
				if (t!=null && appendPunctuationBeforeNextTextToken && TokenUtils.isTextToken(t)) {
					// remove whitespaces
					int numToTrim = numTrailingWhitespaces(bufferToken);
					int newTermLength = bufferToken.termLength()-numToTrim + punctuationToAppend.length;
					char[] newBuffer = bufferToken.resizeTermBuffer(newTermLength);
					System.arraycopy(punctuationToAppend, 0, newBuffer, bufferToken.termLength()-numToTrim, punctuationToAppend.length);
					bufferToken.setTermLength(newTermLength);
					
					appendPunctuationBeforeNextTextToken = false;
				}
				
				if (t==null || TokenUtils.isTextToken(t)) break;
				
				// A sentence break asks for punctuation only if no visible punctuation came
				// earlier in this gap between text tokens.
				if (TToken.Type.SENTENCE.equals(t.type()) && !lastTokenWasPunctuation) {
					appendPunctuationBeforeNextTextToken = true;
					lastTokenWasPunctuation = false;
				}
				else if (TToken.Type.PUNCTUATION.equals(t.type())) {
					char[] buffer = t.termBuffer();
					for (int i=0; i<t.termLength(); ++i) {
						// Only chars other than space, CR and LF count as punctuation. A token
						// made only of line breaks leaves both flags unchanged.
						if (buffer[i]!=' ' && buffer[i]!='\n' && buffer[i]!='\r') {
							lastTokenWasPunctuation = true;
							appendPunctuationBeforeNextTextToken = false;
						}
					}
				}
				
				appendToBufferToken(t);
				
			}

			// Flush only when something was buffered. The increment check also keeps an empty
			// buffer that still carries a position gap.
			if (bufferToken.termLength()>0 || bufferToken.getPositionIncrement()>0) {
				nextToken = t;
				// The end offset is the buffered length, not an offset in the source text.
				bufferToken.setEndOffset(bufferToken.termLength());
				// A clone is returned because bufferToken is cleared and reused right below.
				t = (Token)bufferToken.clone();
				
				appendPunctuationBeforeNextTextToken = false;
				lastTokenWasPunctuation = false;
				
				bufferToken.setTermLength(0);
				bufferToken.setPositionIncrement(0);
			}

			return t;
		}

		/** @see org.apache.lucene.analysis.TokenStream#reset() */
		@Override
		public void reset() {
			appendPunctuationBeforeNextTextToken = false;
			lastTokenWasPunctuation = false;
			bufferToken.setTermLength(0);
			bufferToken.setPositionIncrement(0);
			nextToken = null;
		}

	}
	
	/**
	 * Removes all newline chars from punctuation tokens.
	 * If a newline char was removed, an additional SENTENCE break token
	 * is generated before the next token.
	 * 
	 */
	public final static class SupressNewLineCharRule extends FormattingRule {

		boolean generateSentenceBreakTokenBeforeNextToken;
		
		private char[] buffer;

		/**
		 * Resize the internal buffer (if necessary)
		 * 
		 * @param requiredBufferSize
		 */
		private void resizeBuffer(int requiredBufferSize) {
			if (buffer==null || buffer.length<requiredBufferSize) {
				buffer = new char[requiredBufferSize];
			}
		}

		private boolean isNewLineChar(char c) {
			return c=='\n' || c=='\r';
		}
		
		@Override
	  public Token next(Token inputToken) throws IOException {
			// The pending break is returned on a call of its own, before the next input token is
			// read. It has cleared text and position increment 0.
			if (generateSentenceBreakTokenBeforeNextToken) {
				inputToken.clear();
				inputToken.setPositionIncrement(0);
				inputToken.setType(TToken.Type.SENTENCE.toString());
				generateSentenceBreakTokenBeforeNextToken = false;
				return inputToken;
			}
			
			Token returnToken = input.next(inputToken);
			if (returnToken!=null && TToken.Type.PUNCTUATION.equals(returnToken.type())) {
				// copy all chars except newline chars
				resizeBuffer(returnToken.termLength());
				int newchars = 0;
				char[] termBuffer = returnToken.termBuffer();
				for (int i=0; i<returnToken.termLength(); ++i) {
					if (!isNewLineChar(termBuffer[i])) {
						buffer[newchars++] = termBuffer[i];
					}
					else {
            // Several line breaks in one token still give only one extra SENTENCE token.
            generateSentenceBreakTokenBeforeNextToken = true;
					}
				}
				
				// Remaining chars keep their order, e.g. ".\r\n " becomes ". ". They are copied
				// back only if something was removed.
				if (newchars!=returnToken.termLength()) {
					returnToken.setTermLength(newchars);
					System.arraycopy(buffer, 0, termBuffer, 0, newchars);
				}
			}
			return returnToken;
	  }
		
	}

	/**
	 * Returns rules for formatting email contents for the Email Preview
	 * 
	 * @return
	 */
	public static List<FormattingRule> getDefaultRulesForEmailPreview() {
		List<FormattingRule> rules = new LinkedList<FormattingRule>();
		rules.add(new WhitespaceRule());
		rules.add(new EmailSeparatorRule());
		return rules;
	}
	
	/**
	 * Returns rules for formatting contents for the Dynamic Summary
	 * 
	 * @return
	 */
	public static List<FormattingRule> getDefaultRulesForDynamicSummary() {
		List<FormattingRule> rules = new LinkedList<FormattingRule>();
		rules.add(new WhitespaceRule());
		rules.add(new EmailSeparatorRule());
		rules.add(new SupressNewLineCharRule());
		// This rule reacts to SENTENCE tokens, such as those SupressNewLineCharRule emits. Here it
		// appends a single space instead of ". ".
		rules.add(new AppendMissingPunctuationAfterSentenceBreakRule(" "));
		return rules;
	}

}
