package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.util.UTF16CharacterStream;
import com.ibm.es.nuvo.util.Vint8;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumSet;

/**
 * Token class for the tokenization. 
 * <p>
 * The token class includes a Type in addition to the ILEL token to 
 * represent token type.  
 *   
 */
public abstract class TToken extends com.ibm.ilel.tokenizer.TToken implements CharSequence {
	/**
	 * The low four bits (MASK_TYPE) hold the basic type. Bits 4 to 7 (MASK_ATTR) hold attributes.
	 * WHITESPACE is the only constant built from an attribute bit, value 16.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	//
	// Position distance between sentences.
	//
	public static final int SENTENCE_GAP =	0;
	
	/** 
	 * Additional properties of a token.
	 *
	 */
	public enum Property {
		/** Token is stopword */ 
		STOPWORD,
		/** Token made of all UPPER case (usually acronym). */
		ALL_UPPER,
		/** Token has wildcard like '*' */
		HAS_WILDCARD,
		PURE_SPECIAL,
	}
	//
	// Type is a basic information about the token.
	// Basic type and additional flag information are in this Type category.
	// If you add new type for new functions.  You need to update this Type object.
	//
	/**
	 * Token type.
	 *
	 */
	public static class Type {
		final String typeStr;
		final int type;

		// Core field types.
		private static final int TYPE_HEADER =			0;
		private static final int TYPE_BOTH =				3;
		private static final int TYPE_DELIMITER = 		5;
		private static final int TYPE_GENERIC =		6;
		private static final int TYPE_NGRAM =				7;
		// Unique to Nuvo
		private static final int TYPE_SENTENCE =		8;	
		private static final int TYPE_SUB_ANALYSIS =	9;
		
		// Additional attributes
		static final int ATTR_METADATA =	(1 << 6);
		static final int ATTR_PAYLOAD =	(1 << 5);
		static final int ATTR_WHITESPACE=	(1 << 4);		// Delimiter with whitespaces
		
		// Masks
		static final int MASK_TYPE =		0x0F;	/* Basic Type */
		static final int MASK_ATTR =		0xF0;
		static final int MASK_ALL =		MASK_TYPE | MASK_ATTR;

		private Type(String s, int type) {
			typeStr=s;
			this.type = type;
		}

		/**
		 * Overloads rather than overrides Object.equals. It matches only a one-character string
		 * against the first character of typeStr, and null or longer strings give false.
		 */
		public boolean equals(String t) {
			if (t==null || t.length()!=1) return false;
			return typeStr.charAt(0)==t.charAt(0);
		}

		@Override
		public String toString() {
			return typeStr;
		}

		public static Type getType(int type) {
			// Attribute bits are masked off before matching, so a value of 16 (WHITESPACE) yields
			// HEADER. Values 10 to 15 have no case and throw.
			switch (type & MASK_TYPE) {
			case TYPE_BOTH: return BOTH;
			case TYPE_HEADER: return HEADER;
			case TYPE_DELIMITER: return DELIMITER;
			case TYPE_GENERIC: return GENERIC;
			case TYPE_NGRAM: return NGRAM;
			case TYPE_SENTENCE: return SENTENCE;
			case TYPE_SUB_ANALYSIS: return SUB_ANALYSIS;
			case TYPE_ORIGINAL: return ORIGINAL;
			case TYPE_LEMMA: return LEMMA;
			case TYPE_PUNCTUATION: return PUNCTUATION;
			default: break;
			}
			throw new IllegalAccessError();
		}
		
		boolean hasAttribute(int attr) {
			return ((type & attr & MASK_ATTR) == (type & MASK_ATTR));
		}

		//
		// Token Types
		//
		public final static Type HEADER = 		new Type("H", TYPE_HEADER);
		public final static Type LEMMA = 		new Type("L", TYPE_LEMMA);
		public final static Type ORIGINAL = 	new Type("O", TYPE_ORIGINAL);
		public final static Type BOTH = 		new Type("B", TYPE_BOTH);
		public final static Type PUNCTUATION =	new Type("P", TYPE_PUNCTUATION);

		// ------- Not a word token but needs to simulate
		public static final Type SENTENCE = 	new Type("S", TYPE_SENTENCE);
		public static final Type SUB_ANALYSIS =	new Type("A", TYPE_SUB_ANALYSIS);
		public static final Type NGRAM = 		new Type("N", TYPE_NGRAM);
		public static final Type GENERIC =		new Type("G", TYPE_GENERIC);
		
		
		// Delimiter without following whitespaces
		public static final Type DELIMITER =						
			new Type("D", TYPE_DELIMITER);
		// Delimiter with following whitespaces
		public static final Type WHITESPACE =						
			new Type("W", ATTR_WHITESPACE);		

		/**
		 * Only the first character is read, so "Lemma" gives LEMMA. An empty string or an unknown
		 * letter falls back to BOTH, and a null argument throws from length().
		 */
		public static Type getTType(String tokenType) {
			if (tokenType.length()>0) {
				switch (tokenType.charAt(0)) {
				case 'H': return Type.HEADER;
				case 'O': return Type.ORIGINAL;
				case 'B': return Type.BOTH;				// Original or Lemma
				case 'L': return Type.LEMMA;
				case 'P': return Type.PUNCTUATION;
				case 'W': return Type.WHITESPACE;
				case 'D': return Type.DELIMITER;
				case 'N': return Type.NGRAM;
				case 'G': return Type.GENERIC;
				case 'S': return Type.SENTENCE;
				case 'A': return Type.SUB_ANALYSIS;
				default:
					break;
				}
			}
			return Type.BOTH;
		}
		/**
		 * Writes the full value including attribute bits, so WHITESPACE goes out as 16, not 0.
		 */
		private static void serialize(Type attr, OutputStream os) throws IOException {
			Vint8.encode(attr.type, os);
		}
		private static Type deserialize(InputStream is) throws IOException {
			int type = Vint8.decode(is);
			// Matches the unmasked value, so every value written by serialize maps back to its own
			// constant. Any other value throws.
			switch (type) {
			// Internal Use for Nuvo
			case TYPE_HEADER: return Type.HEADER;
				
			// Token types.  Returned object must match these type. 
			case TYPE_LEMMA: return Type.LEMMA;
			case TYPE_ORIGINAL: return Type.ORIGINAL;
			case TYPE_BOTH: return Type.BOTH;
			case TYPE_DELIMITER: return Type.DELIMITER;
			case TYPE_GENERIC: return Type.GENERIC;
			case TYPE_NGRAM: return Type.NGRAM;
			case TYPE_SENTENCE: return Type.SENTENCE;
			case TYPE_SUB_ANALYSIS: return Type.SUB_ANALYSIS;
			case TYPE_PUNCTUATION: return Type.PUNCTUATION;
			case ATTR_WHITESPACE: return Type.WHITESPACE;
			
			// Unknown type
			default: throw new IllegalAccessError(String.valueOf(type));
			}
		}
	}
	//
	// SentenceBreak token is a place holder for a token that represents a sentence break.
	// Sentence Break placed between tokens to indicate a start of the new sentence.
	//
	private static final TToken TOKEN_WHITESPACE =	new NullToken(Type.WHITESPACE);
	/**
	 * Shared instances. NullToken rejects payloads and any non-default increment, so these cannot
	 * be changed through one caller and seen by another.
	 */
	private static final TToken TOKEN_SENTENCE =	new NullToken(Type.SENTENCE);

	private final Type type;
	/**
	 * Stays null until getProperties is first called.
	 */
	private EnumSet<Property> props;			// Lazy loading
	private CharSequence original;				// Use for original data like case sensitive text.

	TToken(Type type) {
		// The ILEL base sees only the basic type, so WHITESPACE passes 0 here.
		super(type.type & Type.MASK_TYPE);			// Type for ILEL API
		this.type = type;
		this.props = null;			// Lazy loading
		// NullToken overrides setPositionIncrement, and its check accepts exactly this default, so
		// construction of the shared tokens succeeds.
		setPositionIncrement(getPositionIncrement(type));
	}
	
	public final Type getType() {
		return type;
	}

	/**
	 * Creates an empty set on first call. The returned set is the token's own, so changes to it
	 * change the token.
	 */
	public final EnumSet<Property> getProperties() {
		if (props==null)
			props= EnumSet.noneOf(Property.class);		// Lazy loading
		return props;
	}
	public final void addProperty(Property prop) {
		getProperties().add(prop);
	}

	public final void setOriginalText(CharSequence originalText) {
		this.original = originalText;
	}
	public final CharSequence getOriginalText() {
		return original;
	}
	/**
	 * The token refers to sequence over [begin, end) and throws if end exceeds its length or
	 * precedes begin.
	 */
	public final static TToken newToken(CharSequence sequence, int begin, int end, Type type) {
		return new TokenCharSequence(sequence, begin, end, type);
	}
	public final static TToken newToken(char[] text, int begin, int end, Type type) {
		return new TokenCharArray(text, begin, end, type);
	}
	public final static TToken newToken(CharSequence text,Type type) {
		if (text == null)
			throw new NullPointerException();
		return new TokenCharSequence(text, 0, text.length(), type);
	}
	/**
	 * Create a new delimiter token with the given position increment.
	 */
	public final static TToken newDelimiterToken(CharSequence text, int positionIncrement) {
		if (text == null)
			throw new NullPointerException();
		TToken token = new TokenCharSequence(text, 0, text.length(), Type.DELIMITER);
		// Replaces the DELIMITER default of 0; serialize writes this value for delimiters.
		token.setPositionIncrement(positionIncrement);		
		return token;
	}
	public final static TToken newSentenceBreak() {
		return TOKEN_SENTENCE;
	}
	public final static TToken newWhitespace() {
		return TOKEN_WHITESPACE;
	}
	public final static TToken newHeaderToken(int version, byte[] header) {
		return new HeaderToken(version, header);
	}
	/**
	 * Switches on the full type value. LEMMA, PUNCTUATION, HEADER, SUB_ANALYSIS and WHITESPACE
	 * (16) all reach default and get 0. ORIGINAL, BOTH and NGRAM advance by 1.
	 */
	public final static int getPositionIncrement(Type type) {
		switch (type.type) {
		case TYPE_ORIGINAL:
		case Type.TYPE_BOTH:
		case Type.TYPE_NGRAM:
			return 1;

		case Type.TYPE_SENTENCE:
			// SENTENCE_GAP is 0, so a sentence break adds no position distance.
			return SENTENCE_GAP;
			
		// Position itself
		case Type.TYPE_DELIMITER:
		case Type.TYPE_GENERIC:
		default:
			return 0;
		}
	}


	/**
	 * TToken for character array.
	 *
	 */
	private static final class TokenCharArray extends TToken {
		private final char[] text;
		private final int begin;
		private final int length;

		TokenCharArray(char[] text, int begin, int end, Type type) {
			super(type);
			if (text == null)
				throw new NullPointerException();
			if (text.length < end || end < begin)
				throw new IndexOutOfBoundsException();

			this.text = text;
			this.begin = begin;
			this.length = end - begin;
		}

		public char charAt(int i) {
			// The index is relative to begin, e.g. begin 4 and i 1 read text[5].
			return text[begin + i];
		}
		public int length() {
			return length;
		}
	}

	/**
	 * TToken for CharSequence.
	 *
	 */
	private static final class TokenCharSequence extends TToken {
		private final CharSequence sequence;
		private final int begin;
		private final int length;

		private TokenCharSequence(CharSequence sequence, int begin, int end, Type type) {
			super(type);
			if (sequence == null)
				throw new NullPointerException();
			if (sequence.length() < end || end < begin)
				throw new IndexOutOfBoundsException();

			this.sequence = sequence;
			this.begin = begin;
			this.length = end - begin;
		}

		public char charAt(int i) {
			return sequence.charAt(begin + i);
		}
		public int length() {
			return length;
		}
	}

	/**
	 * NULL TToken for tokens with no characters (like sentence break, white space).
	 * 
	 *
	 */
	private static final class NullToken extends TToken {		// Token of no character
		private NullToken(TToken.Type type) {
			super(type);
		}
		public int length() {
			return 0;
		}
		public char charAt(int index) {
			throw new UnsupportedOperationException();
		}
		public void setPayload(byte[] newPayload) {
			throw new UnsupportedOperationException("Create object to set payload.");
		}
		/**
		 * Only the default increment for the token's type is accepted, which lets the TToken
		 * constructor's call pass.
		 */
		public void setPositionIncrement(int increment) {
			if (increment != TToken.getPositionIncrement(getType()))
				throw new UnsupportedOperationException("Create object to set position increment.");
		}
	}
	
	private static final class HeaderToken extends TToken {
		private HeaderToken(int version, byte[] headerbytes) {
			super(TToken.Type.HEADER);
			// The position increment field carries the version, and serialize writes it for HEADER
			// tokens.
			setPositionIncrement(version);
			setPayload(headerbytes);
		}
		public char charAt(int index) {
			throw new IndexOutOfBoundsException("Header doesn't have character string.");
		}
		public int length() {
			return 0;
		}
	}

	/**
	 * Layout is the type, then the characters, then the increment for GENERIC, HEADER and
	 * DELIMITER only, then the payload length plus one. A null payload writes 0 and an empty one
	 * writes 1. A 3-byte payload writes 4 followed by the bytes.
	 */
	public final static void serialize(TToken token, OutputStream os) throws IOException {
		Type.serialize(token.type, os);
		UTF16CharacterStream.serialize(token, os);
		// Additional field
		if (token.type == Type.GENERIC || token.type == Type.HEADER || token.type == Type.DELIMITER)
			Vint8.encode(token.positionIncrement, os);
		// Payload
		if (token.payload != null) {
			Vint8.encode(token.payload.length + 1, os);
			os.write(token.payload);
		} else
			Vint8.encode(0, os);
	}
	
	public final static TToken deserialize(InputStream is) throws IOException {
		Type type = Type.deserialize(is);
		CharSequence cs = UTF16CharacterStream.deserialize(is);
		// All tokens read back are TokenCharSequence whatever class was written, and other types
		// keep the default increment from the constructor.
		TToken token = new TokenCharSequence(cs, 0, cs.length(), type);
		// Additional field
		if (type == Type.GENERIC || type == Type.HEADER || type == Type.DELIMITER)
			token.positionIncrement = Vint8.decode(is);
		// Payload
		int payloadLen = Vint8.decode(is) -1;	// -1 to count for offset (0 = null)
		// Distinguishes an empty payload (length 0) from none (-1), mirroring the +1 in serialize.
		if (payloadLen >= 0) {
			byte[] payload= new byte[payloadLen];
			for (int off=0; off<payloadLen; ) {
				// A single read may return fewer bytes than asked, so reading repeats until the
				// array is filled.
				int n = is.read(payload, off, payloadLen - off);
				if (n < 0)
					throw new EOFException();
				off += n;
			}		
			token.setPayload(payload);
		}
		return token;
	}
}
