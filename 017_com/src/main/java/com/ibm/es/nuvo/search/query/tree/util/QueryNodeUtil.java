package com.ibm.es.nuvo.search.query.tree.util;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.search.query.tree.BooleanQueryNode;
import com.ibm.es.nuvo.search.query.tree.BoostQueryNode;
import com.ibm.es.nuvo.search.query.tree.FieldQueryNode;
import com.ibm.es.nuvo.search.query.tree.ModifierQueryNode;
import com.ibm.es.nuvo.search.query.tree.ProximityQueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.QueryNodeException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeParseException;
import com.ibm.es.nuvo.search.query.tree.QueryNodeProcessorImpl;
import com.ibm.es.nuvo.search.query.tree.parser.ParseException;
import com.ibm.es.nuvo.search.query.tree.parser.QueryParser;
import com.ibm.es.nuvo.search.query.tree.parser.QueryParserBasics;

import java.util.Locale;

public class QueryNodeUtil {

	/**
	 * Convert hex c to int.
	 * 
	 * '0'..'9' => 0..9
	 * 'a'..'f' => 10..15
	 * 'A'..'F' => 10..15
	 * 
	 * @param c to convert to int
	 * @return int value of c
	 */
	private static final int hexToInt(char c) throws ParseException {
		// Example: 'b' gives 11 and 'F' gives 15.
		if ('0' <= c && c <= '9') {
			return c - '0';

		}
		else if ('a' <= c && c <= 'f') {
			return c - 'a' + 10;

		}
		else if ('A' <= c && c <= 'F') {
			return c - 'A' + 10;

		} else {
			// Any character outside 0-9, a-f and A-F fails the whole unescape, and the message
			// names the character.
			throw new ParseException(new Message("Q0006E.INVALID_SYNTAX_ESCAPE_NONE_HEX_UNICODE", c));
		}
	}

	
	/**
	 * This method is like toQueryString but is also escaping the query.
	 * @param query The query with the tree structure
	 * @return a CharSequence that is escaped
	 */
	public static final CharSequence toQueryCharSequence(QueryNode query) {
		return query.toQueryString(QueryParserBasics.getEscapeSyntaxParser());
	}


	/**
	 * This method is like toQueryCharSequence but is returning String instead of CharSequence.
	 * <p/>
	 * @param query The query with the tree structure
	 * @return a String that is escaped
	 */
	public static final String toQueryString(QueryNode query) {
		return toQueryCharSequence(query).toString();
	}


	/**
	 * Removes all chained <code>FacetRefineQueryNodes</code> which represent filters
	 * 
	 * @param query
	 * @return tree without filters  
	 */
	public static final QueryNode removeFilterNodes(QueryNode query) throws QueryNodeException, CloneNotSupportedException {
		RemoveFiltersQueryNodeProcessor nodeProcessor = new RemoveFiltersQueryNodeProcessor();
		// The processor replaces children in place and may drop the root, so it runs on the result
		// of cloneTree.
		return nodeProcessor.process(query.cloneTree());
	}


	/**
	 * This method turns a query string into a query tree using the build in query parser
	 * @param queryString
	 * @param defaultField to be used when creating {@link FieldQueryNode}
	 * @return a query tree of the queryString
	 * @throws QueryNodeParseException
	 */
	public static final QueryNode toQueryTree(CharSequence defaultField, CharSequence queryString) throws QueryNodeParseException {
		final QueryParser parser = new QueryParser();
		
		// The length check guards the lookup of the second-to-last character. Only two trailing
		// backslashes qualify, e.g. a\\ becomes "a\\ ". A single trailing backslash and a null
		// string go to the parser unchanged.
		if( queryString != null && queryString.length() > 1 && queryString.charAt(queryString.length() - 1) == '\\' && queryString.charAt(queryString.length() - 2) == '\\') {
			//a query ending with an escaped backslash gets a trailing space before parsing
			return parser.parse(queryString+" ", defaultField);
		}
		
		return parser.parse(queryString, defaultField);
	}


	/**
	 * This method turns a query string into an query tree using The query parser with simple the
	 * additional constrained that every FieldQueryNode must be in the defaultField.
	 * 
	 * @param queryString
	 * @param defaultField to be used when creating {@link FieldQueryNode}
	 * @return a query tree of the queryString
	 * @throws QueryNodeException
	 */
	public static final QueryNode simplerSyntaxToQueryTree(CharSequence defaultField, CharSequence queryString) throws QueryNodeException {
		QueryNode queryTree = toQueryTree(defaultField, queryString);

		// Fails on the first node that is not allowed; otherwise the parsed tree is returned.
		return new ValidateSimplerSyntax(defaultField).process(queryTree);
	}

	private static class ValidateSimplerSyntax extends QueryNodeProcessorImpl {
		/**
		 * Stays null when no default field is given, and then only FieldQueryNodes without a field
		 * pass.
		 */
		private String field = null;
		public ValidateSimplerSyntax(CharSequence defaultField) {
			if (defaultField != null) {
				field = defaultField.toString();
			}
		}
		@Override
		public void processNode(QueryNode nodeIn) throws QueryNodeException {
			//proximity expressions are not allowed in the simpler syntax
			if (nodeIn instanceof ProximityQueryNode) {
				String queryString2 = toQueryString(nodeIn);
				throw new QueryNodeParseException(new Message("Q0012E.INVALID_SYNTAX_DETAILED", this.field, queryString2, 0, 0));
			}
			
			// Boolean, boost and modifier nodes pass here; this method judges only the node it is
			// given.
			if (nodeIn instanceof BooleanQueryNode) {
				return;
			}

			if (nodeIn instanceof BoostQueryNode) {
				return;
			}

			if (nodeIn instanceof ModifierQueryNode) {
				return;
			}

			// Field names are compared by toString and are case-sensitive.
			if (nodeIn instanceof FieldQueryNode 
					&& (((FieldQueryNode) nodeIn).getField() == null || ((FieldQueryNode) nodeIn).getField().toString().equals(this.field))) {
				return;
			}

            // Every other node type is rejected, including types not listed above.
            String queryString2 = toQueryString(nodeIn);
            throw new QueryNodeParseException(new Message("Q0012E.INVALID_SYNTAX_DETAILED", this.field, queryString2, 0, 0));
		}
	}
	

	/**
	 * Inserts replacementStr before every case-insensitive occurrence of toReplace.
	 * 
	 * An empty toReplace string inserts replacementStr around every character;
	 * null arguments cause a NullPointerException.
	 * 
	 * @param str
	 * @param toReplace
	 * @param replacementStr
	 * @param locale to be used when converting to lowercase
	 * @return new string where replacementStr has been inserted before each toReplace
	 */
	public static final CharSequence replaceIgnoreCase(CharSequence str, CharSequence toReplace, CharSequence replacementStr, Locale locale) {
		if (replacementStr == null || toReplace == null || str == null) {
			throw new NullPointerException();
		}
		int maxCount = str.length();
		int replLength = toReplace.length();
		if (replLength == 0) {
			// Example: "ab" with "_" gives "_a_b_", 5 chars = (2 + 1) * 1.
			StringBuilder sb = new StringBuilder((maxCount + 1) * replacementStr.length());
			sb.append(replacementStr);
			for (int i = 0; i < maxCount; i++) {
				sb.append(str.charAt(i));
				sb.append(replacementStr);
			}
			return sb.toString();
		} else {
			toReplace = toReplace.toString().toLowerCase(locale);
			replLength = toReplace.length();
			StringBuilder sb = new StringBuilder();
			int start = 0;
			int copied = 0;
			int end;
			//Note we do not escape the other parts of the string and when we do the search, because that is only working on the first char of the toReplace string.
			while (start < maxCount && (end = str.toString().toLowerCase(locale).indexOf(toReplace.charAt(0), start)) != -1) {
				boolean match = true;
				if (toReplace.length() > 1) {
					// A candidate that would run past the end stops the search, since any later
					// one would too.
					if (end+replLength > maxCount) {
						break;
					}
					for (int i = 1; i < replLength; i++) {
						if (str.toString().toLowerCase(locale).charAt(end+i) != toReplace.charAt(i)) {
							match = false;
							break;
						}
					}
				}

				if (match) {
					sb.append(str.toString().substring(copied, end));
					sb.append(replacementStr);
					// The matched text is copied from str, so its original case is kept.
					sb.append(str.toString().substring(end, end + replLength));
					start = end + replLength;
					copied = start;
				} else {
					// On a mismatch the search resumes one character later, so a match starting
					// inside the failed candidate is still found.
					start = end + 1;
				}
			}
			
			// With no match the same str object is returned, not a copy.
			if (sb.length() == 0 && copied == 0) {
				return str;
			} else {
				sb.append(str.toString().substring(copied));
				return sb.toString();	
			}
		}
	}

	public static UnescapedCharSequence convertStringToUnescapedCharSequence(CharSequence in) {
		char[] values = null;
		boolean[] wasEscaped = null;
		
		if (in == null) {
			return null;
		}
		
		values = new char[in.length()];
		wasEscaped = new boolean[in.length()];
		
		for (int x = 0; x < in.length(); ++x) {
			values[x] = in.charAt(x);
			
			// Flagging these lets containsWildCardsNonTokenized ignore them. Null input returns
			// null.
			if (values[x] == '*'
				|| values[x] == '?'
				|| values[x] == '\"')
			{
				wasEscaped[x] = true;
			} else {
				wasEscaped[x] = false;
			}
		}
		return new UnescapedCharSequence(values, wasEscaped, 0, in.length());
	}
	
	/**
	 * A quick form of lex that finds backslashes and discards them, decodes unicode escapes
	 * (a backslash, 'u' and 4 hexadecimal digits), and throws an exception on a truncated
	 * unicode escape or a trailing escape character.
	 * 
	 * @param in query string to read char by char and store the result in out.
	 * @return out were all the discarded escape char are remembered.
	 * @throws ParseException
	 */
	public static UnescapedCharSequence discardEscapeChar(CharSequence in) throws ParseException {
		// Create char array to hold unescaped char sequence
		char[] output = new char[in.length()];
		// Indexed by output position, not input position, because escapes shorten the output.
		boolean[] wasEscaped = new boolean[in.length()];

		// The length of the output can be less than the input
		// due to discarded escape characters
		int length = 0;

		// total value calculated from the unicode format
		int codePointMultiplier = 0;
		int codePoint = 0;

		// Tracks an unfinished unicode escape sequence
		boolean openSequence = false;
		// Track if the currently processed character has been escaped,
		// meaning that it should just be copied.
		boolean wasCharEscapedPrevious = false;;

		// Iterate through each char in the input string
		for (int i = 0; i < in.length(); i++) {
			char c = in.charAt(i);

			if (codePointMultiplier > 0){
				// If we are processing a unicode escape, continue until we have 4 characters

				codePoint += (hexToInt(c) * codePointMultiplier);
				// The unsigned shift by 4 divides by 16, and after the fourth digit it reaches 0.
				codePointMultiplier >>>= 4;

				// Once we hit 4 characters we will have a valid character to append
				if (codePointMultiplier == 0) {
					openSequence = false;
					output[length] = (char) codePoint;
					++length;
					codePoint = 0;
				}
			} else if (wasCharEscapedPrevious) {
				// Previous character was escape char, now we can process current char

				wasCharEscapedPrevious = false;
				// Check for the unicode escape sequence
				if (c == 'u') {
					openSequence = true;
					// Init the multiplier to correctly calculate the code point
					codePointMultiplier = 16 * 16 * 16;
				} else {
					// we can always copy the escape char
					output[length] = c;
					// An escaped backslash, as in \\, yields one backslash flagged as escaped.
					wasEscaped[length] = true;
					++length;
				}
			} else if (c == '\\') {
				// Check for a backslash that is meant to escape the next character
				wasCharEscapedPrevious = true;
			} else {
				// we can always copy if the character is not an escape backslash
				output[length] = c;
				++length;
			}
		}
		// Bad escape sequence found
		if (openSequence) {
			throw new ParseException(new Message("Q0004E.INVALID_SYNTAX_ESCAPE_UNICODE_TRUNCATION"));
		}

		// Escape character found
		if (wasCharEscapedPrevious) {
			// Example: "abc\" ends with a lone backslash.
			throw new ParseException(new Message("Q0005E.INVALID_SYNTAX_ESCAPE_CHARACTER"));
		}

		// Length may be shorter than the input.
		return new UnescapedCharSequence(output, wasEscaped, 0, length);
	}


	/**
	 * Returns true if the string contains a wildcard character that is not preceded by a backslash
	 */
	public static boolean containsWildCards(CharSequence in) {
		if (in == null) {
			return false;
		}
		for (int i = 0; i < in.length(); i++) {
			if (in.charAt(i) == '*' || in.charAt(i) == '?') {
				// Only the one preceding character is examined.
				if (i == 0 || in.charAt(i-1) != '\\') {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean containsWildCardsNonTokenized(CharSequence in) {
		if (in == null) {
			return false;
		}
		for (int i = 0; i < in.length(); i++) {
			if (in.charAt(i) == '*' || in.charAt(i) == '?') {
				// For an UnescapedCharSequence the per-character escape flags also exclude a
				// wildcard.
				if ( (i == 0 || in.charAt(i-1) != '\\') && (in instanceof UnescapedCharSequence ? !((UnescapedCharSequence)in).wasEscaped(i) : true)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Empty input returns true; null returns false.
	 */
	public static boolean containsOnlyWildCards(CharSequence in) {
		if (in == null) {
			return false;
		}
		for (int i = 0; i < in.length(); i++) {
			if (in.charAt(i) != '*' && in.charAt(i) != '?') {
				return false;
			}
			if (i > 1 && in.charAt(i-1) == '\\') {
				return false;
			}
		}
				
		return true;
	}
}
