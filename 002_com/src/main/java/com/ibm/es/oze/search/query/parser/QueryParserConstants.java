package com.ibm.es.oze.search.query.parser;

/**
 * Token literal values and constants.
 */
@SuppressWarnings("javadoc")
public interface QueryParserConstants {

	/** End of File. */
	int EOF = 0;
	/** RegularExpression Id. */
	int _NUM_CHAR = 1;
	/** RegularExpression Id. */
	int _ESCAPED_CHAR = 2;
	/** RegularExpression Id. */
	int _TERM_START_CHAR = 3;
	/** RegularExpression Id. */
	int _PARAMETRIC_TERM_START_CHAR = 4;
	/** RegularExpression Id. */
	int _TERM_CHAR = 5;
	/** RegularExpression Id. */
	int _MULTI_TERM_START_CHAR = 6;
	/** RegularExpression Id. */
	int _MULTI_TERM_CHAR = 7;
	/** RegularExpression Id. */
	int _WHITESPACE = 8;
	/** RegularExpression Id. */
	int _URL_TERM_CHAR = 9;
	/** RegularExpression Id. */
	int _URI_TERM_CHAR = 10;
	/** RegularExpression Id. */
	int AND = 12;
	/** RegularExpression Id. */
	int OR = 13;
	/** RegularExpression Id. */
	int NOT = 14;
	/** RegularExpression Id. */
	int IN = 15;
	/** RegularExpression Id. */
	int PLUS = 16;
	/** RegularExpression Id. */
	int MINUS = 17;
	/** RegularExpression Id. */
	int LT = 18;
	/** RegularExpression Id. */
	int LE = 19;
	/** RegularExpression Id. */
	int GT = 20;
	/** RegularExpression Id. */
	int GE = 21;
	/** RegularExpression Id. */
	int EQ = 22;
	/** RegularExpression Id. */
	int NEQ = 23;
	/** RegularExpression Id. */
	int BANG = 24;
	/** RegularExpression Id. */
	int LPAREN = 25;
	/** RegularExpression Id. */
	int RPAREN = 26;
	/** RegularExpression Id. */
	int DOLLAR = 27;
	/** RegularExpression Id. */
	int NUMBER_SIGN = 28;
	/** RegularExpression Id. */
	int AT = 29;
	/** RegularExpression Id. */
	int STAR = 30;
	/** RegularExpression Id. */
	int CARAT = 31;
	/** RegularExpression Id. */
	int WITHIN = 32;
	/** RegularExpression Id. */
	int ANY = 33;
	/** RegularExpression Id. */
	int INORDER = 34;
	/** RegularExpression Id. */
	int TILDE = 35;
	/** RegularExpression Id. */
	int TERM = 36;
	/** RegularExpression Id. */
	int PREFIXTERM = 37;
	/** RegularExpression Id. */
	int WILDTERM = 38;
	/** RegularExpression Id. */
	int WHITESPACE_TILDE = 39;
	/** RegularExpression Id. */
	int WHITESPACE_EQ = 40;
	/** RegularExpression Id. */
	int DOCID_PREFIX = 41;
	/** RegularExpression Id. */
	int URL_PREFIX = 42;
	/** RegularExpression Id. */
	int SITE_PREFIX = 43;
	/** RegularExpression Id. */
	int LINK_PREFIX = 44;
	/** RegularExpression Id. */
	int SAMEGROUPAS_PREFIX = 45;
	/** RegularExpression Id. */
	int FIND_SIMILAR = 46;
	/** RegularExpression Id. */
	int QUOTED = 47;
	/** RegularExpression Id. */
	int NUMBER = 48;
	/** RegularExpression Id. */
	int URL_TERM = 49;
	/** RegularExpression Id. */
	int SLASH = 50;
	/** RegularExpression Id. */
	int MULTI_PATH = 51;
	/** RegularExpression Id. */
	int MULTI_QUOTED_PATH = 52;
	/** RegularExpression Id. */
	int MULTI_TERM = 53;
	/** RegularExpression Id. */
	int MULTI_QUOTED = 54;
	/** RegularExpression Id. */
	int WHITESPACES = 55;
	/** RegularExpression Id. */
	int URI_TERM = 56;
	/** RegularExpression Id. */
	int DOUBLECOLON = 57;
	/** RegularExpression Id. */
	int COLON = 58;
	/** RegularExpression Id. */
	int SCHEMA = 59;
	/** RegularExpression Id. */
	int SQUOTED = 60;
	/** RegularExpression Id. */
	int SENTENCE = 61;
	/** RegularExpression Id. */
	int PARAGRAPH = 62;

	/** Lexical state. */
	int Opaque_LS = 0;
	/** Lexical state. */
	int Multi_LS = 1;
	/** Lexical state. */
	int URI_LS = 2;
	/** Lexical state. */
	int URL_LS = 3;
	/** Lexical state. */
	int Any_LS = 4;
	/** Lexical state. */
	int Proximity_LS = 5;
	/** Lexical state. */
	int DEFAULT = 6;

	/** Literal token values. */
	String[]	tokenImage = {
			"<EOF>",
			"<_NUM_CHAR>",
			"<_ESCAPED_CHAR>",
			"<_TERM_START_CHAR>",
			"<_PARAMETRIC_TERM_START_CHAR>",
			"<_TERM_CHAR>",
			"<_MULTI_TERM_START_CHAR>",
			"<_MULTI_TERM_CHAR>",
			"<_WHITESPACE>",
			"<_URL_TERM_CHAR>",
			"<_URI_TERM_CHAR>",
			"<token of kind 11>",
			"<AND>",
			"<OR>",
			"\"NOT\"",
			"\"IN\"",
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
			"\"$\"",	
			"\"#\"",	
			"\"@\"",	
			"\"*\"",	
			"\"^\"",	
			"\"WITHIN\"",
			"\"ANY\"",	
			"\"INORDER\"",
			"\"~\"",
			"<TERM>",
			"<PREFIXTERM>",
			"<WILDTERM>",
			"\" ~\"",
			"\" =\"",	
			"\"docid:\"",
			"\"url:\"",
			"\"site:\"",
			"\"link:\"",
			"\"samegroupas:\"",
			"\"$similar::\"",
			"<QUOTED>",
			"<NUMBER>",
			"<URL_TERM>",
			"\"/\"",
			"<MULTI_PATH>",
			"<MULTI_QUOTED_PATH>",
			"<MULTI_TERM>",
			"<MULTI_QUOTED>",
			"<WHITESPACES>",
			"<URI_TERM>",
			"\"::\"",
			"\":\"",
			"<SCHEMA>",
			"<SQUOTED>",	
			"\"SENTENCE\"",
			"\"PARAGRAPH\""
	};

}
