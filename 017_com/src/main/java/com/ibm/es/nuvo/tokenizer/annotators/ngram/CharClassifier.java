package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.lang.UScript;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps a code point first to a Type, then to an Attr bit set chosen by the options given at
 * construction.
 */
class CharClassifier {
	// @formatter:off
	
	/** Character Type code */
	enum Type {
		/*
		 * uncommon characters
		 */
		INVALID,
		/**
		 * Lower case character (alphabet)
		 */
		LWR,
		/**
		 * Upper case character (alphabet)
		 */
		UPR,
		/**
		 * Decimal number
		 */
		NUM,
		/**
		 * Alphabet characters other than upper/lower case
		 */
		LTR,
		/**
		 * Segment Terminator (period etc)
		 * ex) 002E: Full stop
		 */
		PRD,
		/**
		 * Segment Terminator (period etc)
		 * ex) 003F: Question mark
		 */
		SND,
		/**
		 * White space that is NOT linebreak
		 * ex) 0020: Space
		 */
		BLK,
		/**
		 * Linebreak
		 * ex) 000A: Line feed
		 */
		NWL,
		/**
		 * Punctuation mark / symbols
		 * ex) 0023: Number sign
		 */
		PCT,
		/**
		 * Math symbols
		 * ex) 002B: Plus sign
		 */ 
		MSY,
		/**
		 * All categories of symbols except some punctuation and math symbols
		 * ex) 00A6: Broken bar
		 */
		SYB,	
		/**
		 * Non-parsing character (paragraph separator)
		 */
		NPA,
		/** 
		 * Currency symbol  
		 */
		CUR,
		/**
		 * First segment terminator
		 */
		FST,		
		/**
		 * Grammar Mark
		 */
		GRM,
		/**
		 * Wildcard		 
		 */
		WLD
	}
	
	/** Option for Classifier */
	enum Option {
		/** Generate ngram from continuous alphabet without tokenize process */
		NGRAM_ALPHA,
		/** Generate ngram from continuous digit without tokenize process */
		NGRAM_NUMBER,
		/** Generate ngram from continuous punctuation/symbol without tokenize process **/
		NGRAM_OTHER,
		/** Ignore white space characters between alphabets to generate ngram */
		IGNORE_SPACE_ALPHA,
		/** Ignore white space characters between digits to generate ngram */
		IGNORE_SPACE_NUMBER,
		/** Ignore white space characters between symbols to generate ngram */
		IGNORE_SPACE_OTHER,
		/** Ignore punctuation characters */
		IGNORE_PUNCTUATION,
		/** Ignore sentence breakers (period, com, etc) */
		IGNORE_SENTENCE_BREAKERS,
		/** Ignore paragraph */
		IGNORE_PARAGRAPH
	}
	
	/**
	 * Indexed by the ICU general category value from UCharacter.getType(), so it needs one entry
	 * per category in ICU's order; index 0 (unassigned) maps to SYB.
	 */
	private static final Type[] TYPE_MAPPING = new Type[]{ // Index value = UCharacter.getType()
		Type.SYB, Type.UPR, Type.LWR, Type.UPR, Type.LTR, Type.LTR,
		Type.SYB, Type.SYB, Type.SYB, Type.NUM, Type.NUM, Type.NUM, // 0-b
		Type.BLK, Type.NWL, Type.NPA, Type.BLK, Type.SYB, Type.LTR,
		Type.LTR, Type.PCT, Type.PCT, Type.PCT, Type.PCT, Type.PCT, // 12-17
		Type.MSY, Type.CUR, Type.SYB, Type.SYB, Type.PCT, Type.PCT, // 18-1d
	};

	/** Mapping arry value for fixed (standard) character set   */
	static final Type[] FIXED_MAPPING= new Type[]{
		// 0000-000f
		Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK,
		Type.BLK, Type.BLK, Type.NWL, Type.BLK, Type.BLK, Type.NWL, Type.BLK, Type.BLK,
		// 0010-001f
		Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK,
		Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK,
		// 0020-002 f
		Type.BLK, Type.SND, Type.PCT, Type.PCT, Type.CUR, Type.PCT, Type.PCT, Type.PCT,
		Type.PCT, Type.PCT, Type.PCT, Type.MSY, Type.PCT, Type.PCT, Type.PRD, Type.PCT,
		// 0030-003f
		Type.NUM, Type.NUM, Type.NUM, Type.NUM, Type.NUM, Type.NUM, Type.NUM, Type.NUM,
		Type.NUM, Type.NUM, Type.PCT, Type.PCT, Type.MSY, Type.MSY, Type.MSY, Type.SND,
		// 0040-004f        
		Type.PCT, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR,
		Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR,
		// 0050-005f
		Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR,
		Type.UPR, Type.UPR, Type.UPR, Type.PCT, Type.PCT, Type.PCT, Type.LTR, Type.LTR,
		// 0060-006f
		Type.LTR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR,
		Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR,
		// 0070-007f
		Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR,
		Type.LWR, Type.LWR, Type.LWR, Type.PCT, Type.MSY, Type.PCT, Type.MSY, Type.BLK,
		// 0080-009f
		Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK,
		Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK,
		Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, 
		Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK, Type.BLK,
		// 00a0-00af
		Type.BLK, Type.SND, Type.CUR, Type.CUR, Type.CUR, Type.CUR, Type.SYB, Type.SYB,
		Type.SYB, Type.SYB, Type.LWR, Type.PCT, Type.MSY, Type.SYB, Type.SYB, Type.SYB,
		// 00b0-00bf
		Type.SYB, Type.MSY, Type.NUM, Type.NUM, Type.SYB, Type.LWR, Type.SYB, Type.PCT,
		Type.SYB, Type.NUM, Type.LWR, Type.PCT, Type.NUM, Type.NUM, Type.NUM, Type.SND,
		// 00c0-00cf
		Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR,
		Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR,
		// 00d0-00df
		Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.MSY,
		Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.UPR, Type.LWR,
		// 00e0-00ef
		Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR,
		Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR,
		// 00f0-00ff
		Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.MSY,
		Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR, Type.LWR,
	};
	
	/** Fixed Mapping size. */
	private static final int FIXED_MAP_SIZE = FIXED_MAPPING.length;
	
	/** Wildcard code points */
	private int singleWildcard = 0xffff;
	/**
	 * Both default to 0xffff, so that code point reads as a wildcard until setWildcard replaces
	 * it.
	 */
	private int multiWildcard = 0xffff;
	
	/** Type to Attributes mapping */ 
	private Map<Type, Attr> mappings;
	
	/**
	 * Builds one Attr per Type from the options. Every Type the tables or getTypeFromRule can
	 * return needs an entry here, or getAttribute throws. WLD gets none because wildcards are
	 * caught before the type lookup.
	 */
	CharClassifier(EnumSet<Option> options) {
		mappings = new EnumMap<Type, Attr>(Type.class);
		int attr;
		
		// Basic Settings
		int t = (options.contains(Option.NGRAM_OTHER)) ? Attr.NGRAM : Attr.ALPHA;
		// With neither NGRAM_OTHER nor IGNORE_SPACE_OTHER set, this is ALPHA | PRESERVE_WHITESPACE
		// = 0x201. This one instance is shared by INVALID, SYB and GRM, and by other types
		// depending on the options.
		attr = (!options.contains(Option.IGNORE_SPACE_OTHER)) ? t | Attr.PRESERVE_WHITESPACE : t;
		Attr basicAttr = new Attr(attr);
		mappings.put(Type.INVALID, basicAttr);
		// Spaces map to WHITESPACE under every option.
		mappings.put(Type.BLK, new Attr(Attr.WHITESPACE));
		mappings.put(Type.SYB, basicAttr);
		mappings.put(Type.GRM, basicAttr);
		// for Sentence terminator
		if (options.contains(Option.IGNORE_SENTENCE_BREAKERS)) { // Ignore Sentence segmentation characters
			mappings.put(Type.FST, basicAttr);
			mappings.put(Type.PRD, basicAttr);
			mappings.put(Type.SND, basicAttr);
		} else {
			// Only FST forces a sentence end; PRD and SND get SENTENCE_END alone.
			mappings.put(Type.FST, new Attr(Attr.SENTENCE_END_FORCE));
			mappings.put(Type.PRD, new Attr(Attr.SENTENCE_END));
			mappings.put(Type.SND, new Attr(Attr.SENTENCE_END));
		}
		// for Paragraph break
		if (options.contains(Option.IGNORE_PARAGRAPH)) {
			mappings.put(Type.NPA, basicAttr);
			// Here a line break counts as plain whitespace, while a paragraph separator becomes an
			// ordinary symbol.
			mappings.put(Type.NWL, new Attr(Attr.WHITESPACE));
		} else {
			mappings.put(Type.NPA, new Attr(Attr.NEWLINE));
			mappings.put(Type.NWL, new Attr(Attr.NEWLINE));
		}
		
		// Customized Settings
		t = (options.contains(Option.NGRAM_NUMBER)) ? Attr.NGRAM : Attr.ALPHA;
		attr = (!options.contains(Option.IGNORE_SPACE_NUMBER)) ? t | Attr.PRESERVE_WHITESPACE : t;
		mappings.put(Type.NUM, new Attr(attr));
		
		t = (options.contains(Option.NGRAM_ALPHA)) ? Attr.NGRAM : Attr.ALPHA;
		attr = (!options.contains(Option.IGNORE_SPACE_ALPHA)) ? t | Attr.PRESERVE_WHITESPACE : t;
		mappings.put(Type.LWR, new Attr(attr));
		mappings.put(Type.UPR, new Attr(attr));
		mappings.put(Type.LTR, new Attr(attr));

		// Punctuation, math and currency take the shared symbol attribute, which carries neither
		// PUNCTUATION nor MATH_SYMBOL.
		if (options.contains(Option.IGNORE_PUNCTUATION)) {
			mappings.put(Type.PCT, basicAttr);
			mappings.put(Type.MSY, basicAttr);
			mappings.put(Type.CUR, basicAttr);			
		} else {
			t =  (Attr.ALPHA | Attr.PUNCTUATION);
			// Whitespace preservation around punctuation, currency and math symbols follows
			// IGNORE_SPACE_ALPHA, not IGNORE_SPACE_OTHER.
			attr = (!options.contains(Option.IGNORE_SPACE_ALPHA)) ? t | Attr.PRESERVE_WHITESPACE : t;
			mappings.put(Type.CUR, new Attr(attr));
			mappings.put(Type.PCT, new Attr(attr));
			// Without IGNORE_SPACE_ALPHA this is 0x1 | 0x40 | 0x200 | 0x80 = 0x2C1.
			mappings.put(Type.MSY, new Attr(attr | Attr.MATH_SYMBOL));			
		}
	}
	
	/**
	 * Set wildcard character.
	 * @param single codepoint of character interpreted as single wildcard
	 * @param multi codepoint of character interpreted as multi wildcard
	 */
	void setWildcard(int single, int multi) {
		// No check is made: both may be the same code point, and any character, letters included,
		// is taken over as a wildcard.
		this.singleWildcard = single;
		this.multiWildcard = multi;
	}

	
	/**
	 * Return CharType from unicode property of specified codepoint.
	 */
	
	static final Type getTypeFromRule(int codepoint){
    	// These overrides run before the script and category checks, so they win. For example,
    	// 0x3002 yields FST, which forces a sentence end unless IGNORE_SENTENCE_BREAKERS is set.
    	switch(codepoint){
    	case 0x037e: // Greek question mark
    	case 0x055e: // Armenian question mark
    		return Type.SND;
    	case 0x0589: // Armenian full stop
    	case 0x3002: // Ideographic full stop
    		return Type.FST;
    	case 0x2212: // Minus sign
    		return Type.MSY;
    	case 0x30fb: // Katakana middle dot
    		return Type.BLK;
    	}
    	
    	// Every code point of these scripts becomes GRM and takes the shared symbol attribute. So
    	// NGRAM_OTHER and IGNORE_SPACE_OTHER shape them, and NGRAM_ALPHA and IGNORE_SPACE_ALPHA do
    	// not.
    	switch(UScript.getScript(codepoint)) {
    	case UScript.ARABIC:
    	case UScript.HAN:
    	case UScript.HANGUL:
    	case UScript.HEBREW:
    	case UScript.HIRAGANA:
    	case UScript.KATAKANA:
    	case UScript.LAO:
    	case UScript.MONGOLIAN:
    	case UScript.THAI:
    	case UScript.YI:
       		return Type.GRM;
    	}
    	   	
    	if (UCharacter.getType(codepoint) == Character.MODIFIER_LETTER) { // Lm
    		// Unicode block ids whose modifier letters are grammar marks
    		switch(UCharacter.UnicodeBlock.of(codepoint).getID()){ 
    		// These are compared as ICU's numeric UnicodeBlock ids. Modifier letters in other
    		// blocks fall through to the category table and become LTR.
    		case 30:
    		case 62:
    		case 63:
    		case 65:
    		case 74:
    			return Type.GRM;
    		}
    	}
    	
    	// Fallback for code points no earlier rule claimed; every value getType can return must
    	// stay a valid index into TYPE_MAPPING.
    	return TYPE_MAPPING[UCharacter.getType(codepoint)];		
	}
	
	/**
	 * Return Attribute of specified Character 
	 * @param codepoint Character
	 * @return Attribute
	 */
	Attr getAttribute(final int codepoint) {	
		// Checked before the tables, so a wildcard overrides any classification, even below 0x100.
		// A new Attr is built on each call.
		if (codepoint == this.singleWildcard || codepoint == this.multiWildcard) {
			return new Attr(Attr.WILDCARD);
		}
		
		Type t;
		// Code points 0x00 to 0xff use the direct table and never reach getTypeFromRule. The table
		// must stay in code-point order because its length sets the cut-off. A negative value
		// indexes out of bounds here.
		if (codepoint < FIXED_MAP_SIZE) {
			t = FIXED_MAPPING[codepoint];
		} else {
			t = getTypeFromRule(codepoint);
		}
		Attr attrs = mappings.get(t);
		if (attrs != null) {
			return attrs;
		}
		// Reached only for a Type with no entry in mappings; the constructor maps every Type but
		// WLD.
		throw new UnsupportedOperationException("Unknown character type is found : " + t);
	}
	
	/** Character Attribute set */
	static class Attr {
		private static final int ALPHA = 0x1;
		private static final int NGRAM = 0x2;
		private static final int SENTENCE_END = 0x4;
		/**
		 * 0xc holds both 0x8 and the SENTENCE_END bit 0x4, so a forced end also answers true to
		 * isSentenceEnd.
		 */
		private static final int SENTENCE_END_FORCE = 0xc;
		
		private static final int WHITESPACE = 0x10;
		/**
		 * 0x30 includes the WHITESPACE bit 0x10, so a newline also answers true to isWhitespace.
		 * Each predicate needs all bits of its mask, so plain whitespace is not a newline.
		 */
		private static final int NEWLINE = 0x30;
		private static final int PUNCTUATION = 0x40;
		private static final int MATH_SYMBOL = 0x80;
		private static final int WILDCARD = 0x100;
		// used when operating continuous Alpha<->Num or Ngram chars with whitespace
		private static final int PRESERVE_WHITESPACE = 0x200;
		
		private int attr;	
		
		Attr() {
			super();
		}
		
		Attr(int attr){
			this();
			this.attr = attr;
		}		
		
		boolean isAlpha() {
			return (attr & ALPHA) == ALPHA;
		}
		
		boolean isNgram() {
			return ((attr & NGRAM) == NGRAM);
		}
		
		boolean isSentenceEnd() {
			return (attr & SENTENCE_END) == SENTENCE_END;
		}
		
		boolean isSentenceEndForce() {
			return (attr & SENTENCE_END_FORCE) == SENTENCE_END_FORCE;
		}		
		
		boolean isWhitespace() {
			return (attr & WHITESPACE) == WHITESPACE;
		}
		
		boolean isNewLine() {
			return (attr & NEWLINE) == NEWLINE;
		}
		
		boolean isWildcard() {
			return (attr & WILDCARD) == WILDCARD;
		}
		
		boolean isWhitespacePreserved() {
			return (attr & PRESERVE_WHITESPACE) == PRESERVE_WHITESPACE;
		}
		
		boolean isPunctuation() {
			return (attr & PUNCTUATION) == PUNCTUATION;
		}		

		boolean isMathSymbol() {
			return (attr & MATH_SYMBOL) == MATH_SYMBOL;
		}		

		/* for basic attribute */
		static Attr Alpha = new Attr(ALPHA | PRESERVE_WHITESPACE);
		static Attr Ngram = new Attr(NGRAM);
		static Attr Whitespace = new Attr(WHITESPACE);
		static Attr Newline = new Attr(NEWLINE);
		static Attr Punctuation = new Attr(PUNCTUATION | ALPHA);		
		
		/**
		 * Equality and hash depend only on the bit mask, so separate instances with the same flags
		 * are interchangeable.
		 */
		public boolean equals(Object rhs) {
			boolean ret = false;
			if (rhs == null) {
				return false;
			}
			if (rhs instanceof Attr) {
				Attr r = (Attr)rhs;
				ret = this.attr == r.attr;
			}
			return ret;
		}
		
		public int hashCode() {
			return Integer.valueOf(attr).hashCode();
		}
		
		private static Map<Integer,String> FLAGS;
		
		/**
		 * Built once, lazily, under the class lock; only the flags put here appear in toString.
		 */
		private synchronized static Map<Integer,String> getFlags() {
			if (FLAGS == null) {
				Map<Integer,String> m = new HashMap<Integer, String>();
				m.put(ALPHA, "ALPHA");//$NON-NLS-1$
				m.put(NGRAM, "NGRAM");//$NON-NLS-1$
				m.put(SENTENCE_END, "SENTENCE_END");//$NON-NLS-1$
				m.put(SENTENCE_END_FORCE, "SENTENCE_END_FORCE");//$NON-NLS-1$
				m.put(WHITESPACE, "WHITESPACE");//$NON-NLS-1$
				m.put(NEWLINE, "NEWLINE");//$NON-NLS-1$
				m.put(WILDCARD, "WILDCARD");//$NON-NLS-1$
				m.put(PRESERVE_WHITESPACE, "PRESERVE_WHITESPACE");//$NON-NLS-1$
				FLAGS = m;
			}
			return FLAGS;
		}
		
		public String toString() {
			StringBuffer buf = null;
			for (Map.Entry<Integer, String> e: getFlags().entrySet()) {
				int i = e.getKey().intValue();
				// A flag is listed when all its bits are set, so 0x30 prints both WHITESPACE and
				// NEWLINE. HashMap iteration gives no fixed order.
				if ((attr & i) == i) {
					if (buf == null) {
						buf = new StringBuffer();
						buf.append("[");
						buf.append(e.getValue());
					} else {
						buf.append(",").append(e.getValue());
					}
				}
			}
			if (buf != null) {
				buf.append("]");
				return buf.toString();
			}
			return "[]";//$NON-NLS-1$
		}
	}

	//@formatter:on
}
