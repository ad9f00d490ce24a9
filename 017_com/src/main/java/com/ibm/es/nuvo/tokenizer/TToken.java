/*
 * Represents a tokenizer token as a CharSequence view over a char array slice, a CharSequence
 * slice or another token, with a position increment, a lazily created property set and an optional
 * byte payload. The static factories choose the view class, and newSentenceBreak and newWhitespace
 * hand out shared zero-length instances. serialize writes, in this order, the type code, the
 * UTF-16 text, the position increment (only for GENERIC, HEADER and DELIMITER) and the payload
 * length plus one followed by its bytes. deserialize reads the same order back and rebuilds a
 * TokenCharSequence over the decoded text.
 */
package com.ibm.es.nuvo.tokenizer;

import com.ibm.es.nuvo.util.Vint8;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumSet;

/**
 * Basic class of a token representation.
 * <p>Token is one of types: HEADER, LEMMA, ORIGINAL, BOTH, PUNCTUATION, NGRAM, SENTENCE, GENERIC, DELIMITER, WHITESPACE.
 *    HEADER tokens carry a payload and have no character string.
 *    SENTENCE and WHITESPACE tokens are shared empty tokens.
 */
public abstract class TToken implements CharSequence {
	public static final int SENTENCE_GAP = 0;

	/**
	 * Keeps a reference to the caller's array rather than a copy, so later writes to that array
	 * show through this token.
	 */
	private static final class TokenCharArray extends TToken {
		private final char[] text;
		private final int begin;
		private final int length;

		TokenCharArray(char[] text, int begin, int end, Type type) {
			super(type);
			if (text == null) {
				throw new NullPointerException();
			}
			if (text.length < end || end < begin) {
				throw new IndexOutOfBoundsException();
			}
			this.text = text;
			this.begin = begin;
			// Offsets are absolute in the array: begin 2 and end 5 give length 3, and charAt(0)
			// reads text[2].
			this.length = end - begin;
		}

		public char charAt(int index) {
			return text[begin + index];
		}

		public int length() {
			return length;
		}
	}

	private static final class TokenCharSequence extends TToken {
		private final CharSequence sequence;
		private final int begin;
		private final int length;

		private TokenCharSequence(CharSequence sequence, int begin, int end, Type type) {
			super(type);
			if (sequence == null) {
				throw new NullPointerException();
			}
			if (sequence.length() < end || end < begin) {
				throw new IndexOutOfBoundsException();
			}
			this.sequence = sequence;
			this.begin = begin;
			this.length = end - begin;
		}

		public char charAt(int index) {
			return sequence.charAt(begin + index);
		}

		public int length() {
			return length;
		}
	}

	/**
	 * Offsets are relative to the parent token; only the parent's type is copied, so the increment
	 * falls back to the type default and properties and payload start empty.
	 */
	private static final class SubToken extends TToken {
		private final TToken token;
		private final int start;
		private final int length;

		private SubToken(TToken token, int start, int end) {
			super(token.type);
			this.token = token;
			this.start = start;
			length = end - start;
		}

		public int length() {
			return length;
		}

		public char charAt(int index) {
			return token.charAt(start + index);
		}
	}

	private static final class NullToken extends TToken {
		private NullToken(Type type) {
			super(type);
		}

		public int length() {
			return 0;
		}

		public char charAt(int index) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * The increment is set after super, overriding the HEADER default of 0 from
	 * getPositionIncrement(Type).
	 */
	private static final class HeaderToken extends TToken {
		private HeaderToken(int increment, byte[] payload) {
			super(Type.HEADER);
			setPositionIncrement(increment);
			setPayload(payload);
		}

		public char charAt(int index) {
			throw new IndexOutOfBoundsException("Header doesn't have character string.");
		}

		public int length() {
			return 0;
		}
	}

	private final Type type;
	/**
	 * Stays null until getProperties is first called, so tokens without properties allocate no
	 * EnumSet.
	 */
	private EnumSet<Property> props;
	/**
	 * These two instances are shared, so setPositionIncrement or addProperty on one affects every
	 * caller of newWhitespace or newSentenceBreak.
	 */
	private static final TToken TOKEN_WHITESPACE = new NullToken(Type.WHITESPACE);
	private static final TToken TOKEN_SENTENCE = new NullToken(Type.SENTENCE);
	/**
	 * Position increment of this token; for HEADER, GENERIC and DELIMITER tokens
	 * it is also written when the token is serialized.
	 */
	protected int positionIncrement;
	protected byte[] payload;

	TToken(Type type) {
		this.type = type;
		props = null;
		// Default from the type: an ORIGINAL token starts at 1, a LEMMA token at 0.
		positionIncrement = getPositionIncrement(type);
	}

	public int getPositionIncrement() {
		return positionIncrement;
	}

	public void setPositionIncrement(int pos) {
		positionIncrement = pos;
	}

	byte[] getPayload() {
		return payload;
	}

	void setPayload(byte[] data) {
		payload = data;
	}

	/**
	 * Returns a view, not a copy; start and end count from this token's first character.
	 */
	public CharSequence subSequence(int start, int end) {
		return new SubToken(this, start, end);
	}

	public String toString() {
		int len = length();
		StringBuffer sb = new StringBuffer(len);
		for (int i = 0; i < len; i++) {
			sb.append(charAt(i));
		}
		return sb.toString();
	}

	public final Type getType() {
		return type;
	}

	/**
	 * The returned set is live, so callers that add to it change this token.
	 */
	public final EnumSet<Property> getProperties() {
		if (props == null) {
			props = EnumSet.noneOf(Property.class);
		}
		return props;
	}

	public final void addProperty(Property property) {
		getProperties().add(property);
	}

	public static final TToken newToken(CharSequence sequence, int begin, int end, Type type) {
		return new TokenCharSequence(sequence, begin, end, type);
	}

	public static final TToken newToken(char[] text, int begin, int end, Type type) {
		return new TokenCharArray(text, begin, end, type);
	}

	public static final TToken newToken(CharSequence sequence, Type type) {
		if (sequence == null) {
			throw new NullPointerException();
		}
		return new TokenCharSequence(sequence, 0, sequence.length(), type);
	}

	/**
	 * A DELIMITER's default increment is 0; the given value replaces it and is kept through
	 * serialization.
	 */
	public static final TToken newDelimiterToken(CharSequence sequence, int posInc) {
		if (sequence == null) {
			throw new NullPointerException();
		}
		TToken ttoken = new TokenCharSequence(sequence, 0, sequence.length(), Type.DELIMITER);
		ttoken.setPositionIncrement(posInc);
		return ttoken;
	}

	public static final TToken newSentenceBreak() {
		return TOKEN_SENTENCE;
	}

	public static final TToken newWhitespace() {
		return TOKEN_WHITESPACE;
	}

	public static final TToken newHeaderToken(int increment, byte[] header) {
		return new HeaderToken(increment, header);
	}

	/**
	 * Only ORIGINAL, BOTH and NGRAM advance the position; WHITESPACE's code 16 falls to the
	 * default and SENTENCE uses SENTENCE_GAP, both 0.
	 */
	public static final int getPositionIncrement(Type type) {
		switch (type.type) {
		    case Type.TYPE_ORIGINAL:
		    case Type.TYPE_BOTH:
		    case Type.TYPE_NGRAM:
			    return 1;
		    case Type.TYPE_SENTENCE:
			    return SENTENCE_GAP;
		    default:
			    return 0;
		}
	}

	/**
	 * Instances are fixed constants and are compared by identity in serialize and deserialize.
	 */
	public static class Type {
		final String typeStr;
		final int type;
		private static final int TYPE_HEADER = 0;
		private static final int TYPE_ORIGINAL = 1;
		private static final int TYPE_LEMMA = 2;
		private static final int TYPE_BOTH = 3;
		private static final int TYPE_PUNCTUATION = 4;
		private static final int TYPE_DELIMITER = 5;
		private static final int TYPE_GENERIC = 6;
		private static final int TYPE_NGRAM = 7;
		private static final int TYPE_SENTENCE = 8;
		/**
		 * The low four bits (MASK_TYPE) hold a base code 0 to 8, and the high four (MASK_ATTR)
		 * hold attribute flags; WHITESPACE uses only ATTR_WHITESPACE, so its low bits are 0.
		 */
		static final int ATTR_METADATA = 64;
		static final int ATTR_PAYLOAD = 32;
		static final int ATTR_WHITESPACE = 16;
		static final int MASK_TYPE = 15;
		static final int MASK_ATTR = 240;
		static final int MASK_ALL = 255;
		public static final Type HEADER = new Type("H", TYPE_HEADER);
		public static final Type LEMMA = new Type("L", TYPE_LEMMA);
		public static final Type ORIGINAL = new Type("O", TYPE_ORIGINAL);
		public static final Type BOTH = new Type("B", TYPE_BOTH);
		public static final Type PUNCTUATION = new Type("P", TYPE_PUNCTUATION);
		public static final Type SENTENCE = new Type("S", TYPE_SENTENCE);
		public static final Type NGRAM = new Type("N", TYPE_NGRAM);
		public static final Type GENERIC = new Type("G", TYPE_GENERIC);
		public static final Type DELIMITER = new Type("D", TYPE_DELIMITER);
		public static final Type WHITESPACE = new Type("W", ATTR_WHITESPACE);

		private Type(String typeStr, int type) {
			this.typeStr = typeStr;
			this.type = type;
		}

		/**
		 * Overloads rather than overrides Object.equals and compares one letter, so "L" matches
		 * LEMMA and "LX" matches nothing.
		 */
		public boolean equals(String str) {
			if (str != null && str.length() == 1) {
				return typeStr.charAt(0) == str.charAt(0);
			}
			return false;
		}

		public String toString() {
			return typeStr;
		}

		static Type getType(int type) {
			// Attribute bits are masked off first, so 16 gives 16 & 15 = 0 and maps to HEADER; a
			// low nibble of 9 to 15 throws.
			switch (type & MASK_TYPE) {
			    case TYPE_HEADER:
				    return HEADER;
			    case TYPE_ORIGINAL:
				    return ORIGINAL;
			    case TYPE_LEMMA:
				    return LEMMA;
			    case TYPE_BOTH:
				    return BOTH;
			    case TYPE_PUNCTUATION:
				    return PUNCTUATION;
			    case TYPE_DELIMITER:
				    return DELIMITER;
			    case TYPE_GENERIC:
				    return GENERIC;
			    case TYPE_NGRAM:
				    return NGRAM;
			    case TYPE_SENTENCE:
				    return SENTENCE;
			}
			throw new IllegalAccessError();
		}

		boolean hasAttribute(int attr) {
			// True when every attribute bit of this type is also in attr, so types with no
			// attribute bits match any attr; WHITESPACE gives true for 48 and false for 32.
			return (type & attr & MASK_ATTR) == (type & MASK_ATTR);
		}

		/**
		 * Only the first character is read; an empty string or an unknown letter yields BOTH.
		 */
		public static Type getTType(String str) {
			if (str.length() > 0) {
				switch (str.charAt(0)) {
				    case 'H':
					    return HEADER;
				    case 'O':
					    return ORIGINAL;
				    case 'L':
					    return LEMMA;
				    case 'B':
					    return BOTH;
				    case 'P':
					    return PUNCTUATION;
				    case 'D':
					    return DELIMITER;
				    case 'G':
					    return GENERIC;
				    case 'N':
					    return NGRAM;
				    case 'S':
					    return SENTENCE;
				    case 'W':
					    return WHITESPACE;
				}
			}
			return BOTH;
		}

		private static void serialize(Type type, OutputStream out) throws IOException {
			// Writes the full code with attribute bits, so WHITESPACE goes out as 16.
			Vint8.encode(type.type, out);
		}

		private static Type deserialize(InputStream in) throws IOException {
			int type = Vint8.decode(in);
			// Matches the exact code without masking, so 16 reads back as WHITESPACE, unlike
			// getType(int).
			switch (type) {
			    case TYPE_HEADER:
				    return HEADER;
			    case TYPE_ORIGINAL:
				    return ORIGINAL;
			    case TYPE_LEMMA:
				    return LEMMA;
			    case TYPE_BOTH:
				    return BOTH;
			    case TYPE_PUNCTUATION:
				    return PUNCTUATION;
			    case TYPE_DELIMITER:
				    return DELIMITER;
			    case TYPE_GENERIC:
				    return GENERIC;
			    case TYPE_NGRAM:
				    return NGRAM;
			    case TYPE_SENTENCE:
				    return SENTENCE;
			    case ATTR_WHITESPACE:
				    return WHITESPACE;
			}
			throw new IllegalAccessError(String.valueOf(type));
		}
	}

	public enum Property {
		STOPWORD, ALL_UPPER, HAS_WILDCARD, PURE_SPECIAL
	}

	public static final void serialize(TToken token, OutputStream out) throws IOException {
		// The write order here must stay in step with deserialize, which reads fields
		// positionally.
		Type.serialize(token.type, out);
		UTF16CharacterStream.serialize(token, out);
		// Increments of other types are not written; after reading, such tokens get their type's
		// default.
		if (token.type == Type.GENERIC || token.type == Type.HEADER || token.type == Type.DELIMITER) {
			Vint8.encode(token.positionIncrement, out);
		}
		// payload length is written plus one, so that zero means "no payload"
		if (token.payload != null) {
			Vint8.encode(token.payload.length + 1, out);
			out.write(token.payload);
		} else {
			Vint8.encode(0, out);
		}
	}

	public static final TToken deserialize(InputStream in) throws IOException {
		Type type = Type.deserialize(in);
		CharSequence cs = UTF16CharacterStream.deserialize(in);
		// Always builds a new TokenCharSequence, so a deserialized whitespace or sentence token is
		// not the shared instance.
		TToken token = new TokenCharSequence(cs, 0, cs.length(), type);
		if (type == Type.GENERIC || type == Type.HEADER || type == Type.DELIMITER) {
			token.setPositionIncrement(Vint8.decode(in));
		}
		// A stored 0 becomes -1 and leaves the payload null; 1 gives an empty array; 5 gives four
		// bytes.
		int removedLength = Vint8.decode(in) - 1;
		if (removedLength >= 0) {
			token.setPayload(readPayload(in, removedLength));
		}
		return token;
	}

	private static byte[] readPayload(InputStream in, int length) throws IOException {
		// Reading in chunks of at most 8192 bytes lets memory grow with the bytes actually read
		// rather than with the declared length; a length of 0 skips the loop and returns an empty
		// array.
		int chunkSize = Math.min(length, 8192);
		ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = length;
		while (remaining > 0) {
			// read may return fewer bytes than asked, so the loop repeats until all are read; -1
			// means the stream ended early.
			int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0) {
				throw new EOFException();
			}
			buffer.write(chunk, 0, n);
			remaining -= n;
		}
		return buffer.toByteArray();
	}
}
