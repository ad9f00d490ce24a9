/*
 * Builds purpose-made token streams for a set of internal fields, chosen by field name.
 * tokenStream delegates to specialTokenStream, which reads the whole reader into one string and
 * wraps the parsed value in a single-token, listed or site stream. Unknown fields and failed
 * parses give null, which tokenStream replaces with the shared empty stream.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.indexer.DocumentStatus;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.normalizer.LanguageNormalizer;
import com.ibm.es.nuvo.util.Base64;
import com.ibm.es.nuvo.util.StringUtils;
import com.ibm.es.nuvo.util.decimal.Decimal;

import java.io.IOException;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.Token;
import org.apache.lucene.analysis.TokenStream;

/**
 * Analyzer producing special token streams for internal fields such as
 * sequence numbers, security tokens, hashes and ids.  Any other field gets
 * an empty token stream.
 */
public class PostTokenizeAnalyzer extends Analyzer {
	private static final String copyright = "Example Vendor Confidential Source Materials "+
	"(c) Copyright Example Vendor. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";

	/**
	 * Null token stream is returned when nothing special is to be tokenized
	 */
	private static final TokenStream nullTokenStream = new TokenStream() {
		/* (non-Javadoc)
		 * @see org.apache.lucene.analysis.TokenStream#next()
		 */
		@Override
		public Token next() throws IOException {
			// The stream holds no state, so one static instance can be shared; every call reports
			// end of stream at once.
			return null;
		}
	};
	
	/* (non-Javadoc)
	 * @see org.apache.lucene.analysis.Analyzer#tokenStream(java.lang.String, java.io.Reader)
	 */
	@Override
	public TokenStream tokenStream(String fieldName, Reader reader) {
		TokenStream st = specialTokenStream(fieldName, reader);
		if (st != null) {
			return st;
		} else {
			return nullTokenStream;
		}
	}

	/**
	 * Callers other than tokenStream get null for unknown fields and for read or number-format
	 * failures. Those failures are logged before null is returned.
	 */
	public static TokenStream specialTokenStream(final String fieldName, final Reader reader) {
		try {
			if ("_code".equals(fieldName)) {
				return DocumentStatus.tokenStream(reader);
			} else if ("_seqno".equals(fieldName)) {
				// The text must be a decimal int. For example, "42" becomes a Decimal whose bytes
				// are the payload of one token named after the field, with position increment 0.
				int seqNum = Integer.parseInt(StringUtils.readerToString(reader));
				Decimal dec = new Decimal(seqNum);
				return new SinglePayloadTokenStream(fieldName, 0, dec.toByteArray());
			} else if ("_datedays".equals(fieldName) || "_urldepth".equals(fieldName) || "_links".equals(fieldName)) {
				int days = Integer.parseInt(StringUtils.readerToString(reader));
				// The number travels as the position increment. For example, "_urldepth" with text
				// "3" gives one token "_urldepth" with increment 3.
				return new SingleNumberTokenStream(fieldName, days);
			} else if ("language".equals(fieldName)) {
				return new ListedTokenStream(LanguageNormalizer.list(StringUtils.readerToString(reader)));
			} else if ( fieldName.equals("_dochash") ) {
				String valAsString = StringUtils.readerToString(reader);
				try {
					// Long.parseLong reports bad text with NumberFormatException, so such input
					// reaches the outer handler rather than the catch below.
					long value = Long.parseLong(valAsString);
					return new SingleNumericPayloadTokenStream(fieldName, value);
				} catch (NoSuchElementException ex) {
					Loggers.logger.log(new ExtendedException(ex));
					return null;
				}
			} else if (fieldName.equals("site")) {
				String val = StringUtils.readerToString(reader);
				// Components come out from the right, then the whole host. For example, "a.b.c"
				// yields "c", "b", then "a.b.c".
				return val != null ? new SiteFieldTokenStream(val) : null;
			} else if (fieldName.startsWith("_sec_")) {
				// StringTokenizer skips empty pieces between adjacent delimiters, so each token is
				// a non-empty piece.
				StringTokenizer tk = new StringTokenizer(StringUtils.readerToString(reader), "\uf748"); 
				List<String> tokens = new ArrayList<String>();
				while ( tk.hasMoreTokens()) {
					tokens.add(tk.nextToken());
				}
				return new ListedTokenStream(tokens);
			} else if (fieldName.equals("_binary_key")) {
				String val = StringUtils.readerToString(reader);
				if (val != null) {
					try {
						char[] charArray = val.toCharArray();
						// The decoded bytes are stored as the payload of a token whose term is
						// "value".
						byte[] rawBytes = Base64.decode(charArray, charArray.length);
						return new SinglePayloadTokenStream("value", 0, rawBytes);
					} catch (InvalidArgumentException iax) {
						Loggers.logger.log(iax);
						return null;
					}
				} else {
					return null;
				}
			} else if (fieldName.equals("threadid")) {
				String text = StringUtils.readerToString(reader);
				if (text != null) {
					// Non-numeric text throws NumberFormatException here, and the outer catch
					// turns it into null.
					long id = Long.parseLong(text);
					byte[] payload = new Decimal(id).toByteArray(); 
					return new SinglePayloadTokenStream("threadIdValues", 0, payload);
				} else {
					return null;
				}
			} else if (fieldName.equals("_docsysid")) {
				// document system ID is stored as byte array in payload
				String id = StringUtils.readerToString(reader);
				if (id == null) {
					return null;
				} else {
					byte[] idByteArray;
					try {
						// For example, "ab" becomes two payload bytes under the term "_docsysid".
						idByteArray = id.getBytes("UTF-8");
						return new SinglePayloadTokenStream("_docsysid", 0, idByteArray);
					} catch (UnsupportedEncodingException e) {
						return null;
					}
				}
			} else {
				// Any unlisted field lands here, so tokenStream indexes nothing for it.
				return null;
			}
		} catch (IOException ioe) {
			Loggers.logger.log(new ExtendedException(ioe));
			return null;
		} catch (NumberFormatException nfe) {
			Loggers.logger.log(new ExtendedException(nfe));
			return null;
		}
	}
}
