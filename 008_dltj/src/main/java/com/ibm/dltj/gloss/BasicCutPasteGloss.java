package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Messages;
import com.ibm.dltj.util.CharacterMapper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

/**
 * BasicGloss implementation which knows how to do capitalization and cut and paste.
 */
public abstract class BasicCutPasteGloss extends AbstractCharVectorGloss
		implements LemmaGenerator, Comparable {

	static String copyright() {
		return "\n\n(C) Copyright Acme Widgets 2003, 2009.\n\n";
	}

	/** Case conversion from data stream. */
	private byte conv;
	/** Case conversion options from data stream. */
	private byte options;
	/** The number of letters to cut from the end of the word. */
	private short cut;

	/** Case conversion object. */
	private Converter converter = null;

	/** Gloss::DLT_CASE_CONV_NOCONV */
	public static final byte DLT_CASE_CONV_NOCONV = 0;
	/** Gloss::DLT_CASE_CONV_TOLOWER */
	public static final byte DLT_CASE_CONV_TOLOWER = 1;
	/** Gloss::DLT_CASE_CONV_TOUPPER */
	public static final byte DLT_CASE_CONV_TOUPPER = 2;
	/** Gloss::DLT_CASE_CONV_CAPITALIZE */
	public static final byte DLT_CASE_CONV_CAPITALIZE = 3;

	/** German support. SS is one character. */
	public static final byte DLT_FUZZY_CASE_SS_IS_ONE_CHAR = 0x01;
	/** Only adjusts the first character of a word. */
	public static final byte DLT_FUZZY_CASE_FIRST_CHAR_ONLY = 0x02;

	/** Greek support. Initial-sigma-final is one character. */
	static final byte DLT_FUZZY_CASE_GREEK = 0x20;
	/** Bit mask of the Greek option bits. */
	static final byte DLT_FUZZY_CASE_GREEK_MASK = 0x1C;

	// ************************************************************************

	/**
	 * Array of converting methods. This is the list of methods to try.
	 */
	private static final Converter CONV_METHODS[] = { new ToLowerConverter(),
			new CapitalizeConverter(), new ToUpperConverter(),
			new ToLowerConverterOpt(DLT_FUZZY_CASE_SS_IS_ONE_CHAR),
			new CapitalizeConverterOpt(DLT_FUZZY_CASE_SS_IS_ONE_CHAR),
			new ToUpperConverterOpt(DLT_FUZZY_CASE_SS_IS_ONE_CHAR),
			new NoConvConverter() };

	/**
	 * Default constructor. Uses no case conversion.
	 */
	BasicCutPasteGloss() {
		cut = 0;
		conv = DLT_CASE_CONV_NOCONV;
		options = 0;
		// NoConvConverter must stay last in CONV_METHODS because this slot is taken as the
		// default.
		converter = CONV_METHODS[CONV_METHODS.length - 1]; // Default to no conversion (match
										// case)
	}

	/**
	 * For each possible case conversion method, figure out the cut and paste
	 * gloss. Select the gloss which preserves the most of the target word.
	 *
	 * @param source
	 *          The source text word which matched a word in the stemming rule.
	 * @param target
	 *          The exception stem word from a SmallestForm record.
	 *
	 */
	BasicCutPasteGloss(String source, String target) {
		calcBestMethod(source, target);
	}
	/**
	   * @param source The source text word which matched a word in the stemming rule.
	   * @param target The exception stem word from a SmallestForm record.
	   * 
	   */
	protected void calcBestMethod(String source, String target) {
	    // The best possible match covers the shorter of the two words, so reaching this count ends
	    // the search early.
	    final int targetLen = Math.min(source.length(), target.length());
	    int bestLen = -1;
	    Converter bestConv = CONV_METHODS[0];
	    int bestResemblance = -1;
	    CharacterIterator ici = new StringCharacterIterator(source);
	    StringBuilder caseSens = new StringBuilder();

	    // Methods are tried in table order, and a later one replaces the best only when it matches
	    // strictly more, so on a tie the earlier method wins.
	    for (int j = 0; j < CONV_METHODS.length; ++j) {
	      Converter chkConvObj = CONV_METHODS[j];
	      // Convert source word to match current conversion method.
	      ici.setIndex(0);
	      caseSens.setLength(0);
	      try {
	        chkConvObj.process(ici, ici.getEndIndex(), 0, caseSens);
	      }
	      catch (DLTException e) {
	        // Converters throw only when cut exceeds the converted length, and cut is 0 here.
	        assert(false);
	      }

	      // See how much the target word resembles the case converted source word.
	      // The converter with the longest resembling target word wins.
	      final int numMatching = findDifferentPosition(target, caseSens); 
	      if (bestResemblance < numMatching) {
	        // This conversion method matches more of the target.
	        bestConv = chkConvObj;
	        bestLen = caseSens.length();
	        bestResemblance = numMatching;
	      }
	      if (numMatching == targetLen) {
	        break; // Perfect conversion method
	      }
	    }
	    conv = bestConv.getConv();
	    options = bestConv.getFlags();
	    // For example, with source "Mice" and target "mouse", lower case gives "mice", which
	    // shares only "m", and no later method does better. The gloss keeps "ouse" and cut is 4 -
	    // 1 = 3. With source "Dogs" and target "dog", "dogs" shares all 3 letters, so value is
	    // empty and cut is 1.
	    this.value = target.substring(bestResemblance).intern();
	    this.converter = bestConv;
	    // bestLen is measured on the converted text, which the German option can make longer or
	    // shorter than the source, so cut counts converted characters.
	    this.cut = (short)(bestLen - bestResemblance);
	}

	/**
	 * Constructor with explicit field values.
	 * 
	 * @param str
	 *          The replacement word.
	 * @param c
	 *          The number of letters to cut.
	 * @param cx
	 *          The case conversion
	 * @param y
	 *          The option flags.
	 */
	BasicCutPasteGloss(String str, int c, byte cx, byte y) {
		// Interned so that equal glosses share one string instance.
		value = str.intern();
		cut = (short) c;
		conv = cx;
		options = y;
		setConverter();
	}

	/**
	 * Looks up the right converter instance from the 'conv' field.
	 */
	void setConverter() {
		// Shared table instances are reused when both the conversion and the flags match; any
		// other flag combination gets its own converter below.
		for (int k = 0; k < CONV_METHODS.length; ++k) {
			if (CONV_METHODS[k].getConv() == conv
					&& CONV_METHODS[k].getFlags() == options) {
				converter = CONV_METHODS[k];
				return;
			}
		}
		switch (conv) {
		case DLT_CASE_CONV_NOCONV:
			converter = new NoConvConverter();
			break;
		case DLT_CASE_CONV_TOLOWER:
			converter = new ToLowerConverterOpt(options);
			break;
		case DLT_CASE_CONV_TOUPPER:
			converter = new ToUpperConverterOpt(options);
			break;
		case DLT_CASE_CONV_CAPITALIZE:
			converter = new CapitalizeConverterOpt(options);
			break;
		default:
			// An unknown conversion code leaves the previous converter in place when assertions
			// are off.
			assert (false);
		}
	}

	/**
	 * Find the position of the first different character in the two strings.
	 * @return the minimum of the two strings' lengths if all characters in the smaller string matches the other string.
	 */
	private static int findDifferentPosition(CharSequence str1, CharSequence str2) {
		final int len = Math.min(str1.length(), str2.length());
		for (int i = 0; i < len; ++i) {
			if (str1.charAt(i) != str2.charAt(i)) {
				return i;
			}
		}
		return len;
	}

	/**
	 * Read the gloss from the data file.
	 * 
	 * @param dis
	 *          The dictionary input stream.
	 * @param dataLen
	 *          Number of bytes to read from the stream.
	 */
	public void read(DataInputStream dis, int dataLen) throws IOException {
		rtData = dis.readInt();
		// Read 16 bit conv_method / options / cut
		short s = dis.readShort();
		// The conversion sits in the top two bits and the options in the low byte. For example,
		// capitalize (3) with option 0x01 is stored as 0xC001.
		conv = (byte) (((s & (0xFFFF)) >>> 14));
		options = (byte) (s & 255);
		cut = dis.readShort();

		// write stores value.length() + 2 as the length, so removing 2 leaves the number of
		// characters to read.
		dataLen -= 2;
		StringBuffer buf = new StringBuffer(dataLen);
		for (int i = 0; i < dataLen; ++i) {
			buf.append((char) dis.readShort());
		}
		value = buf.toString().intern();
		setConverter();
	}

	/**
	 * Write the gloss to the data file.
	 * 
	 * @param dos
	 *          The dictionary output stream.
	 * @param glossary
	 *          Global glossary list of all BasicGloss objects.
	 */
	public void write(DataOutputStream dos, GlossMapper glossary)
			throws IOException, DLTException {
		dos.writeInt(glossary.getGlossIndex(this));
		dos.writeInt(value.length() + 2);
		
		dos.writeInt(rtData);

		// Write 16 bit conv_method / options / cut
		int i = 0;
		// This mirrors read, so the conversion code must fit in two bits because only bits 14 and
		// 15 are read back.
		i = (conv & (0xFFFF)) << 14;
		dos.writeShort((short) (options | i));
		dos.writeShort(cut);

		for (int k = 0; k < value.length(); ++k) {
			dos.writeShort(value.charAt(k));
		}
	}

	/**
	 * Copies characters from the iterator without case conversion.
	 * 
	 * @param out
	 *          The output string buffer.
	 * @param ici
	 *          The input string and current position iterator.
	 * @param len
	 *          The number of characters to copy, case sensitive.
	 */
	static void memcpy(StringBuilder out, CharacterIterator ici, int len) {
		// Copies from the current character onward and leaves the iterator just past the last
		// character copied.
		char ch = ici.current();
		while (len > 0) {
			out.append(ch);
			ch = ici.next();
			--len;
		}
	}

	/**
	 * Takes a case sensitive version of the source text word and adds the case
	 * sensitive string from our gloss.
	 * 
	 * @param ici
	 *          The input string and current position iterator.
	 * @param srcLen
	 *          The length to work with. It may be < the real source length.
	 * @param out
	 *          The output place.
	 */
	private void apply(CharacterIterator ici, int srcLen, StringBuilder out)
			throws DLTException {
		// The span must be non-negative and end within the iterator, otherwise the converter would
		// read past the word.
		if (srcLen < 0 || (ici.getEndIndex() < ici.getIndex() + srcLen)) {
			throw new DLTException(Messages
					.getString("error.wordboundary"));
		}

		// The converter is resolved again from conv and options before every use.
		setConverter();
		// The converted source minus cut comes first and the stored suffix follows, so with cut 3
		// and value "ouse", "Mice" becomes "m" + "ouse".
		converter.process(ici, srcLen, cut, out);
		// Append the case sensitized word.
		out.append(value);
	}

	/**
	 * Converts the source to upper case, honoring the German and first-character-only options.
	 */
	static void applyToUpper(CharacterIterator ici, int srcLen, StringBuilder out,
			byte options) {
		char ch;
		// slen counts the characters left after the current one. For srcLen 3 the loop runs three
		// times and ends with slen at -1, so nothing is copied afterwards.
		int slen = srcLen - 1;

		if (srcLen <= 0) {
			return;
		}
		// For each source letter
		ch = ici.current();
		for (;;) {
			switch (ch) {
			// German support. Use capital SS for the unicode char SHARP S.
			case '\u00DF': /* SHARP S */
				// With the option, ß is written as "SS", so one source character yields two output
				// characters. Without the option, ß is kept.
				if ((options & DLT_FUZZY_CASE_SS_IS_ONE_CHAR) != 0) {
					ch = 'S';
					out.append(ch);
				}
				break;

			default:
				ch = Character.toUpperCase(ch);
				break;
			}
			
			// No long inner loop. Need case processing of each character
			// because they might be different between source and target
			// words.
			out.append(ch);
			ch = ici.next();

			// ONLY_FIRST_CHAR: Quit after 1st character
			if ((options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) != 0) {
				break;
			}
			if (slen-- <= 0) {
				break;
			}
		}

		if (slen > 0) {
			memcpy(out, ici, slen);
		}
	}

	/**
	 * Converts the source to lower case, honoring the German and first-character-only options.
	 */
	static void applyToLower(CharacterIterator ici, int srcLen, StringBuilder out,
			byte options) {
		char ch;
		int slen = srcLen - 1;

		if (srcLen <= 0) {
			return;
		}
		// For each source letter
		ch = ici.current();
		for (;;) {
			char nextCh;

			switch (ch) {
			case 'S':
				// With the option, a pair "SS" becomes one ß and consumes two source characters.
				// The slen > 0 test ensures the second character lies inside the span.
				if ((options & DLT_FUZZY_CASE_SS_IS_ONE_CHAR) != 0 && slen > 0) {
					nextCh = ici.next();
					--slen;
					if (nextCh == 'S') {
						ch = '\u00DF'; // SHARP S
					} else {
						out.append('s'); // First S lower case
						ch = (options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) != 0 ? nextCh
								: CharacterMapper.toLowerCase(nextCh);
					}
					break;
				}
				// else if it's not German, fall through to default.

			default:
				ch = CharacterMapper.toLowerCase(ch);
				break;
			}

			// No long inner loop. Need case processing of each character
			// because they might be different between source and target
			// words.
			out.append(ch);

			ch = ici.next();

			// ONLY_FIRST_CHAR_OPT: Quit after 1st character
			if ((options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) != 0) {
				break;
			}
			if (slen-- <= 0) {
				break;
			}
		}

		if (slen > 0) {
			memcpy(out, ici, slen);
		}
	}

	/**
	 * Only changes the first letter to lower case, everything else is copied as-is.
	 */
	private static void applyLowerFirstOnly(CharacterIterator ici, int srcLen,
			StringBuilder out) {
		// An empty span appends nothing.
		if (srcLen < 1) {
			return;
		}
		out.append(CharacterMapper.toLowerCase(ici.current()));
		int slen = srcLen - 1;
		while (slen > 0) {
			out.append(ici.next());
			--slen;
		}
	}

	/**
	 * Converts every character to upper case.
	 */
	static void applyUpperOnly(CharacterIterator ici, int srcLen,
			StringBuilder out) {
		// Processes exactly srcLen characters, and a zero or negative length appends nothing.
		char ch = ici.current();
		while (srcLen > 0) {
			out.append(Character.toUpperCase(ch));
			ch = ici.next();
			--srcLen;
		}
	}

	/**
	 * Only changes the first letter to upper case, everything else is copied as-is.
	 */
	private static void applyUpperFirstOnly(CharacterIterator ici, int srcLen,
			StringBuilder out) {
		if (srcLen < 1) {
			return;
		}
		out.append(Character.toUpperCase(ici.current()));
		int slen = srcLen - 1;
		while (slen > 0) {
			out.append(ici.next());
			--slen;
		}
	}

	/**
	 * Makes the first letter upper case and all the others lower case.
	 * 
	 * German support: a leading SS or SHARP S may be handled as one character.
	 */
	static void applyCapitalize(CharacterIterator ici, int srcLen,
			StringBuilder out, byte options) {
		char ch;

		// slen is the length left after the first character and is handed to the copy or
		// lower-casing step.
		int slen = srcLen - 1;
		if (srcLen <= 0) {
			return;
		}

		ch = ici.current();
		switch (ch) {
		case 'S':
			// With the option and at least two characters, a leading 'S' also consumes the next
			// source character.
			if ((options & DLT_FUZZY_CASE_SS_IS_ONE_CHAR) != 0 && slen > 0) {
				char nextCh = ici.next();
				--slen;
				if (nextCh != 'S') {
					out.append('S');
					ch = (options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) != 0 ? nextCh
							: CharacterMapper.toLowerCase(nextCh);
				}
				break;
			}
			// else fall through; the SHARP S case leaves the 'S' unchanged

		case 0x00DF: // SHARP S
			// With the option, a leading ß becomes "SS".
			if ((options & DLT_FUZZY_CASE_SS_IS_ONE_CHAR) != 0) {
				ch = 'S';
				out.append(ch);
			}
			break;

		default:
			ch = Character.toUpperCase(ch);
			break;
		}

		out.append(ch);
		// Moves past the first character so that the rest starts at the second one.
		ici.next();

		// First-character-only keeps the remainder exactly as it is in the source.
		if ((options & DLT_FUZZY_CASE_FIRST_CHAR_ONLY) != 0) {
			memcpy(out, ici, slen); // The rest as-is
		} else {
			applyToLower(ici, slen, out, options); // The rest lower case
		}
	}

	/**
	 * Makes the first letter upper case and the rest lower case.
	 */
	static void applyCapitalizeOnly(CharacterIterator ici, int srcLen,
			StringBuilder out) {
		int remLen = srcLen - 1;

		if (srcLen <= 0) {
			return;
		}
		char ch = ici.current();

		ch = Character.toUpperCase(ch);

		out.append(ch);
		ici.next();

		CharacterMapper.toLowerCaseStr(out, ici, remLen);
	}

	/**
	 * The method that applies the gloss to the word.
	 */
	public void appendLemma(CharacterIterator ici, int begPos, int endPos,
			StringBuilder out) throws DLTException {

		// The caller's iterator position is saved and restored, so applying a gloss does not move
		// it on a normal return.
		int origPos = ici.getIndex();
		ici.setIndex(begPos);

		apply(ici, endPos - begPos, out);

		ici.setIndex(origPos); // Return original index.
	}

	public void getLemma(CharacterIterator ici, int begPos, int endPos,
			StringBuilder out) throws DLTException {
		// This overload replaces the buffer contents, while the StringBuffer overload below
		// appends.
		out.setLength(0); // Throw away previous data
		appendLemma(ici, begPos, endPos, out);
	}

	/**
	 * Appends to out without clearing it.
	 */
	public void getLemma(CharacterIterator ici, int begPos, int endPos,
			StringBuffer out) throws DLTException {
		StringBuilder sb = new StringBuilder();
		appendLemma(ici, begPos, endPos, sb);
		out.append(sb);
	}

	public String getLemma(CharacterIterator ici, int begPos, int endPos)
			throws DLTException {
		StringBuilder sb = new StringBuilder();
		appendLemma(ici, begPos, endPos, sb);
		return sb.toString();
	}

	/**
	 * @param str CharSequence in
	 * @deprecated Use {@link #toString(String)}.
	 */
	@Deprecated
	public String getLemma(String str) throws DLTException {
		CharacterIterator ici = new StringCharacterIterator(str);
		return getLemma(ici, 0, str.length());
	}

  /**
   * @param in CharSequence in
   * @return The stem word.
   */
  public String toString(String in) throws DLTException {
    CharacterIterator ici = new StringCharacterIterator(in);
    return getLemma(ici, 0, in.length());
  }

	/**
	 * Test to see if the objects are identical. Compares all fields.
	 */
	public boolean equals(Object obj) {
		if (!super.equals(obj) || !(obj instanceof BasicCutPasteGloss)) {
			return false;
		}
		BasicCutPasteGloss bGloss = (BasicCutPasteGloss) obj;
		// These are the same fields that compareTo and hashCode use, so glosses that are equal
		// here compare as 0 and hash alike.
		return bGloss.value.equals(this.value) && bGloss.cut == this.cut
				&& bGloss.conv == this.conv && bGloss.options == this.options;
	}

	/**
	 * Compares this gloss with other glosses for order. Uses
	 * BasicGloss.compareTo() first, then cut, conversion and options.
	 * 
	 * @return 0 if the argument is a string lexicographically equal to this
	 *         BasicGloss; a value less than 0 if the argument is a string
	 *         lexicographically greater than this BasicGloss; and a value
	 *         greater than 0 if the argument is a string lexicographically less
	 *         than this BasicGloss.
	 */
	public int compareTo(BasicCutPasteGloss gloss) {
		int cv;
		cv = super.compareTo(gloss);
		if (cv != 0) {
			return cv;
		}
		// The fields are short or byte, so their differences cannot overflow int.
		cv = this.cut - gloss.cut;
		if (cv != 0) {
			return cv;
		}
		cv = this.conv - gloss.conv;
		if (cv != 0) {
			return cv;
		}
		cv = this.options - gloss.options;
		if (cv != 0) {
			return cv;
		}
		return 0;
	}

    /**
	   * @return The hash code for the object.
	   */
	public int hashCode() {
	    // Addition binds tighter than ^, so the three small fields are summed before being xored
	    // with the string hash.
	    return cut + (conv << 3) + (options << 5) ^ value.hashCode();
	}

	/**
	 * For debugging only. The format is not defined.
	 */
	public String toString() {
	    StringBuilder sb = new StringBuilder(9 + value.length() + 1);
		sb.append('@').append(cut);
		sb.append(' ').append(conv);
		sb.append(' ').append(options);
		sb.append(" +\"").append(value).append('"');
		sb.trimToSize();
		return sb.toString();
	}

	/**
	 * @return the number of letters in the source which this gloss might modify.
	 */
	public int getMinSourceLength() {
		// The simple converters throw when the span is shorter than cut, so cut is the least
		// source length they accept.
		return cut;
	}

	/**
	 * @return the casing style used in this gloss object the way that it was read.
	 */
	public byte getConv() {
		return conv;
	}
	
	/**
	 * @return the number of letters this gloss will cut from the end of the word.
	 */
	public short getCut() {
		return cut;
	}
	/**
	 * @return the options applied to the conversion.
	 */
	public byte getOptions() {
		return options;
	}
	
	// ************************************************************************
	/**
	 * Interface which is implemented by each of the supported gloss conversion types.
	 */
	private interface Converter {
		/**
		 * @return the DLT_CASE_CONV_* enum value for this casing style.
		 */
		byte getConv();
		
		/**
		 * @return the DLT_FUZZY_CASE_* options flags. May be 0.
		 */
		byte getFlags();
		
		/**
		 * Performs the case conversion on the source.
		 * 
		 * @param ici Source to convert. 
		 * @param srcLen length of source.
		 * @param cut How many characters to truncate from source.
		 * @param out where to put the converted source.
		 * @throws DLTException
		 */
		void process(CharacterIterator ici, int srcLen, int cut, StringBuilder out) throws DLTException;
	}
	/** Simple leave case alone Converter. */
	private static class NoConvConverter implements Converter {
		NoConvConverter() {
		}
		public byte getConv() {
			return DLT_CASE_CONV_NOCONV;
		}
		public byte getFlags() {
			return 0;
		}
		public void process(CharacterIterator ici, int srcLen, int cut, StringBuilder out) throws DLTException {
			// Without conversion the lengths are equal, so the cut can be taken from the source
			// before copying.
			final int len = srcLen - cut;
			if (len < 0) {
				throw new DLTException(Messages.getString("error.code"));
			}
			memcpy(out, ici, len);
		}
	}
	/** To lower case Converter. */
	private static final class ToLowerConverterOpt implements Converter {
		final byte flags;

		ToLowerConverterOpt(byte options) {
			this.flags = options;
		}
		public byte getConv() {
			return DLT_CASE_CONV_TOLOWER;
		}
		public byte getFlags() {
			return this.flags;
		}
		public void process(CharacterIterator ici, int srcLen, int cut, StringBuilder out) throws DLTException {
			// The optional converters convert the whole span first and trim afterwards, because ß
			// and "SS" change length and cut counts converted characters.
			final int len1 = out.length();
			applyToLower(ici, srcLen, out, this.flags);
			final int resultSize = out.length() - len1;
			final int len = resultSize - cut;
			if (len < 0) {
				throw new DLTException(Messages.getString("error.code"));
			}
			// truncate output
			out.setLength(len1 + len);
		}
	}
	/** To lower case Converter. */
	private static class ToLowerConverter implements Converter {
		ToLowerConverter() {
		}
		public byte getConv() {
			return DLT_CASE_CONV_TOLOWER;
		}
		public byte getFlags() {
			return 0;
		}
		public void process(CharacterIterator ici, int srcLen, int cut, StringBuilder out) throws DLTException {
			// Without German handling the length is unchanged, so cut is taken off the source
			// before converting.
			final int len = srcLen - cut;
			if (len < 0) {
				throw new DLTException(Messages.getString("error.code"));
			}
			CharacterMapper.toLowerCaseStr(out, ici, len);
		}
	}
	/** To upper case Converter. */
	private static class ToUpperConverter implements Converter {
		ToUpperConverter() {
		}
		public byte getConv() {
			return DLT_CASE_CONV_TOUPPER;
		}
		public byte getFlags() {
			return 0;
		}
		public void process(CharacterIterator ici, int srcLen, int cut, StringBuilder out) throws DLTException {
			final int len = srcLen - cut;
			if (len < 0) {
				throw new DLTException(Messages.getString("error.code"));
			}
			applyUpperOnly(ici, len, out);
		}
	}
	private static class ToUpperConverterOpt implements Converter {
		final byte flags;
		ToUpperConverterOpt(byte options) {
			this.flags = options;
		}
		public byte getConv() {
			return DLT_CASE_CONV_TOUPPER;
		}
		public byte getFlags() {
			return this.flags;
		}
		public void process(CharacterIterator ici, int srcLen, int cut, StringBuilder out) throws DLTException {
			final int len1 = out.length();
			// Converts first and trims cut characters afterwards, for the same length reason as
			// ToLowerConverterOpt.
			applyToUpper(ici, srcLen, out, this.flags);
			final int resultSize = out.length() - len1;
			final int len = resultSize - cut;
			if (len < 0) {
				throw new DLTException(Messages.getString("error.code"));
			}
			// truncate output
			out.setLength(len1 + len);
		}
	}

	/** Simple capitalize Converter. */
	private static class CapitalizeConverter implements Converter {
		CapitalizeConverter() {
		}
		public byte getConv() {
			return DLT_CASE_CONV_CAPITALIZE;
		}
		public byte getFlags() {
			return 0;
		}
		public void process(CharacterIterator ici, int srcLen, int cut, StringBuilder out) throws DLTException {
			final int len = srcLen - cut;
			if (len < 0) {
				throw new DLTException(Messages.getString("error.code"));
			}
			applyCapitalizeOnly(ici, len, out);
		}
	}
	/** Advanced capitalize Converter. */
	private static class CapitalizeConverterOpt implements Converter {
		final byte flags;

		CapitalizeConverterOpt(byte options) {
			this.flags = options;
		}

		public void process(CharacterIterator ici, int srcLen, int cut,	StringBuilder out) throws DLTException {

			// Converts first and trims cut characters afterwards, for the same length reason as
			// ToLowerConverterOpt.
			final int len1 = out.length();
			applyCapitalize(ici, srcLen, out, this.flags);
			final int resultSize = out.length() - len1;
			final int len = resultSize - cut;
			if (len < 0) {
				throw new DLTException(Messages.getString("error.code"));
			}
			// truncate output
			out.setLength(len1 + len);
			
		}

		public byte getConv() {
			return DLT_CASE_CONV_CAPITALIZE;
		}

		public byte getFlags() {
			return this.flags;
		}
	}
}
