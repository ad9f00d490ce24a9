/*
 * Numbers the token kinds and lexical states of the query syntax, and gives tokenImage, which
 * holds a printable name for each kind. Quoted images are literal text and angle-bracketed ones
 * are named tokens; OR, unlike AND and NOT, appears as a named token.
 */
package com.ibm.ilel.query.parser.discovery_syntax;

/**
 * Token literal values.
 *
 */

public interface QueryParserConstants
{
	/**
	 * Each kind value is an index into tokenImage, so renumbering a kind means reordering that
	 * array too.
	 */
	public int EOF = 0;
	public int _NUM_CHAR = 1;
	public int _ESCAPED_CHAR = 2;
	public int _TERM_START_CHAR = 3;
	public int _TERM_CHAR = 4;
	public int _WHITESPACE = 5;
	public int AND = 7;
	public int OR = 8;
	public int NOT = 9;
	public int PLUS = 10;
	public int MINUS = 11;
	public int LT = 12;
	public int LE = 13;
	public int GT = 14;
	public int GE = 15;
	public int EQ = 16;
	public int NEQ = 17;
	public int BANG = 18;
	public int LPAREN = 19;
	public int RPAREN = 20;
	public int AT = 21;
	public int SLASH = 22;
	public int STAR = 23;
	public int CARAT = 24;
	public int WITHIN = 25;
	public int ANY = 26;
	public int INORDER = 27;
	public int FUZZY_SLOP = 28;
	public int QUOTED = 29;
	public int TERM = 30;
	public int PREFIXTERM = 31;
	public int WILDTERM = 32;
	public int COLON = 33;
	public int SCHEMA = 34;
	public int SQUOTED = 35;
	public int NUMBER = 36;
	public int SENTENCE = 37;
	public int PARAGRAPH = 38;

	/**
	 * Lexical states are numbered separately from token kinds and overlap them, for example
	 * Opaque_LS and EOF are both 0, so a state value must never be used as a kind.
	 */
	public int Opaque_LS = 0;
	public int Any_LS = 1;
	public int Boost_LS = 2;
	public int Proximity_LS = 3;
	public int DEFAULT = 4;

	/**
	 * It has 39 entries, indices 0 to 38, so tokenImage[PARAGRAPH] is the last one. Index 6 has no
	 * named constant, so its entry is only a placeholder, and FUZZY_SLOP (28) is shown as "~".
	 */
	public String[] tokenImage = {
	"<EOF>",
	"<_NUM_CHAR>",
	"<_ESCAPED_CHAR>",
	"<_TERM_START_CHAR>",
	"<_TERM_CHAR>",
	"<_WHITESPACE>",
	"<token of kind 6>",
	"\"AND\"",
	"<OR>",
	"\"NOT\"",
	"\"+\"",
	"\"-\"",
	"\"<\"",
	"\"<=\"",
	"\">\"",
	"\">=\"",
	"\"=\"",
	"\"!=\"",
	"\"!\"",
	"\"(\"",
	"\")\"",
	"\"@\"",
	"\"/\"",
	"\"*\"",
	"\"^\"",
	"\"WITHIN\"",
	"\"ANY\"",
	"\"INORDER\"",
	"\"~\"",
	"<QUOTED>",
	"<TERM>",
	"<PREFIXTERM>",
	"<WILDTERM>",
	"\":\"",
	"<SCHEMA>",
	"<SQUOTED>",
	"<NUMBER>",
	"\"SENTENCE\"",
	"\"PARAGRAPH\"",
	};
	
	/**
	 * Like every interface field, this is implicitly public, static and final, as are all the
	 * constants above.
	 */
	String COPYRIGHT = "Copyright Example Corp.";

}
