/*
 * Splits the input text into tokens with Lucene's StandardTokenizer and passes each term, typed
 * ORIGINAL, to the handler with its start and end offsets. The text reaches the tokenizer through
 * CharSequenceReader, so the input CharSequence is read as is rather than turned into a String
 * first. configure reads no settings.
 */
package com.ibm.es.nuvo.tokenizer.std;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.tokenizer.AbstractTokenizer;
import com.ibm.es.nuvo.tokenizer.ResultHandler;
import com.ibm.es.nuvo.tokenizer.RuntimeResultHandler;
import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenizerException;
import com.ibm.es.nuvo.tokenizer.TokenizerProcessInput;

import java.io.IOException;
import java.util.Properties;

import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.standard.StandardTokenizer;

/*
 * Standard-based tokenizer implementation. Use Lucene
 * StandardTokenizer, avoiding casting the input character
 * sequence to a String.
 */
public class StdTokenizer extends AbstractTokenizer {
	private static final String copyright = "Confidential Source Materials \u00a9 Copyright Example Corp. All Rights Reserved.";

	public void configure(Properties params) {
	}

	/**
	 * The handler must be a RuntimeResultHandler, because every token is added through that cast.
	 */
	public void process(ResultHandler handler, TokenizerProcessInput input)
			throws TokenizerException {
		CharSequence textToAnalyze = input.getText();
		StandardTokenizer tokenizer = new StandardTokenizer(
				new CharSequenceReader(textToAnalyze));
		Token token = null;
		try {
			for (int location = 0; (token = tokenizer.next()) != null; location += token
					.getPositionIncrement()) {
				String term = token.termText();
				((RuntimeResultHandler) handler).addToken(TToken.newToken(term,
						TToken.Type.ORIGINAL), token.startOffset(), token
						.endOffset());
			}
		} catch (IOException e) {
			// Read failures from the tokenizer are wrapped in a TokenizerException with a fixed
			// message key.
			throw new TokenizerException(new Message(
					"P5999E.CANNOT_PROCESS_TEXT_STD"), e);
		}
	}
}
