/*
 * Fixes the integer kind of each token the query lexer can produce, the numbers of its lexical
 * states, and the display text for each kind. The parser and lexer compare token kinds against
 * these constants, and tokenImage is indexed by kind to print a token in messages. The kind
 * numbers and the array positions must stay in step.
 */
package com.ibm.es.oze.search.query.parser.xpath;

public interface XPathQuerySyntaxParserConstants {

  /**
   * EOF is kind 0 and matches the first tokenImage entry.
   */
  int EOF = 0;
  /**
   * Kinds 1 to 10 have names starting with an underscore; they describe character classes used to
   * build other tokens.
   */
  int _NUM_CHAR = 1;
  int _ESCAPED_CHAR = 2;
  int _TERM_START_CHAR = 3;
  int _PARAMETRIC_TERM_START_CHAR = 4;
  int _TERM_CHAR = 5;
  int _MULTI_TERM_START_CHAR = 6;
  int _MULTI_TERM_CHAR = 7;
  int _WHITESPACE = 8;
  int _URL_TERM_CHAR = 9;
  int _URI_TERM_CHAR = 10;
  /**
   * Kind 11 has no named constant, so tokenImage keeps a generic entry at index 11 to keep later
   * kinds on their own positions.
   */
  int AND = 12;
  /**
   * OR shows in tokenImage as "<OR>", a named pattern, while AND and NOT show as quoted literal
   * words.
   */
  int OR = 13;
  int NOT = 14;
  int PLUS = 15;
  int MINUS = 16;
  int LT = 17;
  int LE = 18;
  int GT = 19;
  int GE = 20;
  int EQ = 21;
  int NEQ = 22;
  int BANG = 23;
  int LPAREN = 24;
  int RPAREN = 25;
  int DOLLAR = 26;
  int NUMBER_SIGN = 27;
  int AT = 28;
  int STAR = 29;
  int CARAT = 30;
  int WITHIN = 31;
  int ANY = 32;
  int INORDER = 33;
  int TILDE = 34;
  int TERM = 35;
  int PREFIXTERM = 36;
  int WILDTERM = 37;
  /**
   * The prefix kinds from 38 to 44 match literal prefixes such as "docid:" and "scopes::".
   */
  int DOCID_PREFIX = 38;
  int URL_PREFIX = 39;
  int SITE_PREFIX = 40;
  int LINK_PREFIX = 41;
  int SAMEGROUPAS_PREFIX = 42;
  int SCOPES_PREFIX = 43;
  int RULEBASED_CATEGORY_PREFIX = 44;
  int QUOTED = 45;
  int NUMBER = 46;
  int URL_TERM = 47;
  int SLASH = 48;
  int MULTI_PATH = 49;
  int MULTI_QUOTED_PATH = 50;
  int MULTI_TERM = 51;
  int MULTI_QUOTED = 52;
  int WHITESPACES = 53;
  int URI_TERM = 54;
  int DOUBLECOLON = 55;
  int COLON = 56;
  int SCHEMA = 57;
  int SQUOTED = 58;
  int SENTENCE = 59;
  int PARAGRAPH = 60;

  /**
   * Lexical state numbers are a separate set from token kinds, even though values 0 to 6 appear in
   * both.
   */
  int Opaque_LS = 0;
  int Multi_LS = 1;
  int URI_LS = 2;
  int URL_LS = 3;
  int Any_LS = 4;
  int Proximity_LS = 5;
  int DEFAULT = 6;

  /**
   * Entry n is the display text of kind n: quoted text for literal tokens, angle brackets for
   * pattern tokens, so the array has 61 entries for kinds 0 to 60.
   */
  String[] tokenImage = {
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
    "\"docid:\"",
    "\"url:\"",
    "\"site:\"",
    "\"link:\"",
    "\"samegroupas:\"",
    "\"scopes::\"",
    "\"rulebased::\"",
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
    "\"PARAGRAPH\"",
  };

}
