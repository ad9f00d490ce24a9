/*
 * Expands a user wildcard pattern into the index terms it matches. The constructor derives three
 * values from the pattern: a full regular expression every accepted term must match, a literal
 * start term where a sorted term enumeration is positioned, and a prefix regex each enumerated
 * term must match at its start. makeExtendedTermQuery and getAllWildCardTerms run the same scan:
 * start at the literal term, stop at the first term of another field or the first term that fails
 * the prefix regex, skip excluded suffixes, and keep full matches. All the parsing helpers share
 * the backslash-aware index lookups.
 */
package com.ibm.supa.search;

import com.ibm.supa.common.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;

/**
 * SupaWildCardQueryBuilder processes user typed wildcard queries and expands them
 * into the matching index terms, either as a boolean query (makeExtendedTermQuery)
 * or as a plain list of terms (getAllWildCardTerms).
 */
public class SupaWildcardQueryBuilder {
	/** single char */
	public static final String SINGLE_CHAR = ".";
	/** optional char */
	public static final String OPTIONAL_CHAR = "#";
	/** zero or more chars */
	public static final String ZERO_OR_MORE_CHARS = "*";
	/** Character class start */
	public static final String CHAR_CLASS_START_CHAR = "[";
	/** Character class end */
	public static final String CHAR_CLASS_END_CHAR = "]";
	/**optional markers*/
	public static final String OPTIONAL_MARKERS = OPTIONAL_CHAR + ZERO_OR_MORE_CHARS;
	/**multiple times string*/
	public static final String MULTIPLE_TIMES_START_CHAR = "{";
	/**multiple times string*/
	public static final String MULTIPLE_TIMES_END_CHAR = "}";
	/**optionals*/
	public static final String OPTIONALS = OPTIONAL_MARKERS + SINGLE_CHAR + CHAR_CLASS_START_CHAR;

	/**
	 * Single-character CharSequence reused while probing candidate characters against a regex, so
	 * no String is built per candidate; charAt ignores its index and subSequence always returns
	 * the one char.
	 */
	private static class AllCharSeq implements CharSequence {

		private char ch;

		public AllCharSeq() {

		}

		public void set(char ch) {
			this.ch = ch;
		}

		public char charAt(int index) {
			return ch;
		}

		public int length() {
			return 1;
		}

		public CharSequence subSequence(int start, int end) {
			return Character.toString(ch);
		}
	}

	/**
	 * Field plus the literal text before the first wildcard; the term enumeration is positioned at
	 * the first index term not less than it.
	 */
	final Term preTerm;
	/**
	 * Regex a term must match at its start; the first enumerated term that fails it ends the scan.
	 */
	final Pattern prePattern;
	/**
	 * Regex the whole term text must match to be returned.
	 */
	final Pattern pattern;
	/**
	 * Terms ending with any of these are skipped even when they match; an empty array skips
	 * nothing.
	 */
	final String[] excludedSuffixes;
	
	/**
	 * Constructor.
	 * 
	 * @param field
	 *            lucene index field name
	 * @param wildCardPattern
	 *            wildCardPattern that represents user input.
	 * @param excludedSuffixes
	 *            terms ending with one of these suffixes are skipped
	 */
	public SupaWildcardQueryBuilder(String field, String wildCardPattern, String...excludedSuffixes) {
		// Each lookup yields the pattern length when its wildcard is absent, so wcIndex equals the
		// length for a pattern with no unescaped '.', '#' or '*'.
		final int wcIndex = Math.min(posFirstIndexofUnescaped(wildCardPattern, SINGLE_CHAR),
				Math.min(posFirstIndexofUnescaped(wildCardPattern, OPTIONAL_CHAR),
						posFirstIndexofUnescaped(wildCardPattern, ZERO_OR_MORE_CHARS)));

		// First unescaped '[' or '{', or the length when neither appears; getPreTerm uses it to
		// fold fixed repetitions into the literal start.
		final int preIndex = nextPreStringIndex(wildCardPattern, 0);
		
		this.excludedSuffixes = excludedSuffixes;

		// For example "ab#c*" compiles as "ab.?c.*".
		pattern = Pattern.compile(getRegExPattern(wildCardPattern, wildCardPattern.length()));
		final String termText = getPreTerm(wildCardPattern, 0, wcIndex, preIndex);
		final String prePatternText = getPrePattern(wildCardPattern);

		// Backslash escapes still in the literal text are removed before it becomes an index term.
		preTerm = new Term(field, TextUtils.slashUnescape(termText).toString());
		prePattern = Pattern.compile(prePatternText);
	}

	/**
	 * Start of the next char class or repetition at or after start, or the text length when there
	 * is none.
	 */
	private static int nextPreStringIndex(String text, int start) {
		return Math.min(posFirstIndexofUnescaped(text, start, CHAR_CLASS_START_CHAR),
				posFirstIndexofUnescaped(text, start, MULTIPLE_TIMES_START_CHAR));
	}

	/**
	 * True when '{' directly follows endIndex, the last char of a repeated element.
	 */
	private boolean hasNumPart(String wildCardPattern, int endIndex) {
		return (endIndex + 1 < wildCardPattern.length())
				&& (wildCardPattern.charAt(endIndex + 1) == MULTIPLE_TIMES_START_CHAR
						.charAt(0));
	}

	/**
	 * Minimum repetition count: 1 without a quantifier, otherwise the digits after '{' up to the
	 * first non-digit, so "{2,5}" gives 2 and "{,3}" gives 0.
	 */
	private int getMinNumCharClassTimes(String wildCardPattern, int endIndex) {
		int result = 1;
		if (hasNumPart(wildCardPattern, endIndex)) {
			result = 0;
			int i = endIndex + 2;
			while (Character.isDigit(wildCardPattern.charAt(i))) {
				result = (10 * result) + (wildCardPattern.charAt(i) - '0');
				i++;
			}
		}
		return result;
	}

	/**
	 * A quantifier is exact unless a ',' comes before its closing '}'; an element without a
	 * quantifier counts as exactly one occurrence.
	 */
	private boolean numTimesIsExact(String wildCardPattern, int endIndex) {
		boolean result = true;
		if (hasNumPart(wildCardPattern, endIndex)) {
			int closeIndex = getEndNumPartIndex(wildCardPattern, endIndex);
			if (posFirstIndexofUnescaped(wildCardPattern, endIndex + 2, ",") < closeIndex) {
				result = false;
			}
		}
		return result;
	}

	private int getEndNumPartIndex(String wildCardPattern, int endIndex) {
		return posFirstIndexofUnescaped(wildCardPattern, endIndex + 2, "}");
	}

	/**
	 * Index just past the element and any quantifier, where literal text may resume.
	 */
	private int getNextStartIndex(String wildCardPattern, int endIndex) {
		if (hasNumPart(wildCardPattern, endIndex)) {
			return getEndNumPartIndex(wildCardPattern, endIndex) + 1;
		}

		return endIndex + 1;
	}

	/**
	 * Builds the literal start text from startIndex: plain text up to the next element or
	 * wildcard, then the element's minimum count of copies of its lowest matching char, recursing
	 * past exactly repeated elements. Trace "ab[xy]{2}c*": wcIndex 10, preIndex 2, class ends at
	 * 5, count 2, lowest match 'x' gives "abxx"; the count is exact, so the call resumes at 9 and
	 * adds "c", giving "abxxc".
	 */
	private String getPreTerm(String wildCardPattern, final int startIndex, final int wcIndex,
			int preIndex) {
		int endIndex;
		if (preIndex == wildCardPattern.length()) {
			endIndex = wildCardPattern.length();
		} else if (wildCardPattern.charAt(preIndex) == CHAR_CLASS_START_CHAR.charAt(0)) {
			// Each nested '[' found before the current ']' pushes the end to a later ']', so the
			// whole class is one element.
			endIndex = posFirstIndexofUnescaped(wildCardPattern, preIndex, CHAR_CLASS_END_CHAR);
			int openIndex = preIndex;
			while ((openIndex = posFirstIndexofUnescaped(wildCardPattern, openIndex + 1,
					CHAR_CLASS_START_CHAR)) < endIndex) {
				endIndex = posFirstIndexofUnescaped(wildCardPattern, endIndex + 1,
						CHAR_CLASS_END_CHAR);
			}
		} else {
			// the repeated element is the char before '{', including its escape
			preIndex--;
			// Element start and end coincide on that char; when it is escaped the start moves back
			// onto the backslash so both go into the element regex.
			endIndex = preIndex;
			if ((preIndex > 0) && (wildCardPattern.charAt(preIndex - 1) == '\\')) {
				preIndex--;
			}
		}

		// Literal text stops at whichever comes first, the element or a wildcard.
		String termText = wildCardPattern.substring(startIndex, Math.min(preIndex, wcIndex));

		final int numTimes;
		// An element lying after a wildcard adds nothing, since text after a wildcard cannot fix
		// the start of a term.
		if (endIndex < wcIndex) {
			numTimes = getMinNumCharClassTimes(wildCardPattern, endIndex);
		} else {
			numTimes = 0;
		}

		if (numTimes > 0) {
			// for now assume non-negated
			final Pattern termPattern = Pattern.compile(getRegExPattern(wildCardPattern,
					preIndex, endIndex + 1));
			final AllCharSeq seq = new AllCharSeq();

			// Char codes are tried upward, so the first match is the lowest char the element
			// accepts, and the start term sorts no later than terms using other chars of that
			// element.
			for (int i = 0; i <= 0x10FFFF; i++) {
				seq.set((char) i);
				final Matcher m = termPattern.matcher(seq);
				if (m.matches()) {
					// found the first match
					final String charStr = Character.toString((char) i);
					// now append the char
					for (int j = 0; j < numTimes; j++) {
						termText = termText + charStr;
					}
					break;
				}
			}
		}

		// Only an exact count fixes where the following text sits; after a range such as {1,3} the
		// literal start ends here.
		if ((numTimes > 0) && numTimesIsExact(wildCardPattern, endIndex)) {
			final int nextStartIndex = getNextStartIndex(wildCardPattern, endIndex);
			if (nextStartIndex < wcIndex) {
				final int nextIndex = nextPreStringIndex(wildCardPattern, nextStartIndex);
				termText = termText
						+ getPreTerm(wildCardPattern, nextStartIndex, wcIndex, nextIndex);
			}
		}
		return termText;
	}

	/**
	 * Copies the pattern up to its first unescaped '#', '*', '.' or char class, keeping escapes
	 * and '{..}' quantifiers, appends that wildcard's regex form unless its quantifier allows zero
	 * occurrences, and stops. "ab*" gives "ab.*"; "ab[xy]{0,2}c" gives "ab".
	 */
	private String getPrePattern(CharSequence wildCardPattern) {
		final StringBuilder prePatternBuf = new StringBuilder();
		int nextIndex = 0;
		for (int curIndex = 0; curIndex < wildCardPattern.length(); curIndex++) {
			final char curChar = wildCardPattern.charAt(curIndex);
			final CharSequence curCharAsSequence = (String) wildCardPattern.subSequence(curIndex, curIndex+1);
			// An escaped char is copied as is; its backslash was already copied by the final
			// branch on the previous step.
			if (isEscaped(wildCardPattern, curIndex)) {
				prePatternBuf.append(wildCardPattern.charAt(curIndex));
			} else if (OPTIONALS.contains(curCharAsSequence)) {
				CharSequence needToAppend = "";
				if (curChar == CHAR_CLASS_START_CHAR.charAt(0)) {
					// curIndex jumps to ']' so the quantifier check below looks just past the
					// class.
					nextIndex = posFirstIndexofUnescaped((String)wildCardPattern, curIndex, CHAR_CLASS_END_CHAR);
					needToAppend = wildCardPattern.subSequence(curIndex, nextIndex + 1);
					curIndex = nextIndex;
				} else if (curChar == ZERO_OR_MORE_CHARS.charAt(0)) {
					needToAppend = ".*";
				} else if (curChar == OPTIONAL_CHAR.charAt(0)) {
					needToAppend = ".?";
				} else if (curChar == SINGLE_CHAR.charAt(0)) {
					needToAppend = ".";
				}

				int minNumCharClassTimes = getMinNumCharClassTimes((String)wildCardPattern, curIndex);
				if (minNumCharClassTimes == 0){
					break;
				}
				
				prePatternBuf.append(needToAppend);
				break;				
			} else if (MULTIPLE_TIMES_START_CHAR.contains(curCharAsSequence)) {
				nextIndex = posFirstIndexofUnescaped((String)wildCardPattern, curIndex,
						MULTIPLE_TIMES_END_CHAR);
				prePatternBuf.append(wildCardPattern.subSequence(curIndex, nextIndex + 1));
				curIndex = nextIndex;
			} else {
				prePatternBuf.append(curChar);
			}
		}
		// An empty or blank prefix becomes ".?", which lookingAt matches at the start of any term.
		if (prePatternBuf.toString().trim().equals("")){
			return ".?";
		} else {
			return prePatternBuf.toString();
		}
	}

	/**
	 * Counts the consecutive backslashes right before the char; an odd count means escaped, so two
	 * backslashes before '*' leave the star unescaped.
	 */
	private boolean isEscaped(CharSequence userQueryCharArr, int curCharIndex) {
		if (curCharIndex == 0) {
			return false;
		}

		int escapeCharCounter = 0;
		int i = curCharIndex - 1;
		while (i >= 0) {
			final char preChar = userQueryCharArr.charAt(i);
			if (preChar == '\\') {
				escapeCharCounter++;
				i--;
			} else {
				if (escapeCharCounter % 2 == 0) {
					return false;
				} else {
					return true;
				}
			}
		}

		if (escapeCharCounter % 2 == 0) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns true if passed string has one of the unescaped wildcards ("." or
     * "#" or "*" or "[..]"). But {..} is not considered as wildcard
     * if {..} is the first part of the wildCardPattern.
	 * 
	 * @param text
	 * @return boolean
	 */
	public static boolean containsWildcard(String text){
		// Because && binds tighter than ||, the last test means an unescaped '{' somewhere other
		// than the first char.
		return containsUnescaped(text, SINGLE_CHAR)
				|| containsUnescaped(text, OPTIONAL_CHAR)
				|| containsUnescaped(text, ZERO_OR_MORE_CHARS)
				|| containsUnescaped(text, CHAR_CLASS_START_CHAR)
				|| (text.charAt(0) != MULTIPLE_TIMES_START_CHAR.charAt(0))
				&& containsUnescaped(text, MULTIPLE_TIMES_START_CHAR);
	}

	private static boolean containsUnescaped(String text, String match){
		return (firstIndexOfUnescaped(text, match) >= 0);
	}

	private static int posFirstIndexofUnescaped(String text, String match){
		return posFirstIndexofUnescaped(text, 0, match);
	}

	/**
	 * Turns a miss (-1) into text.length(), so callers can take the minimum of several lookups.
	 */
	private static int posFirstIndexofUnescaped(String text, int start, String match) {
		int result = firstIndexOfUnescaped(text, start, match);
		if (result < start) {
			result = text.length();
		}

		return result;
	}

	private static int firstIndexOfUnescaped(String text, String match){
		return firstIndexOfUnescaped(text, 0, match);
	}

	/**
	 * Returns -1 when absent; a match directly after a backslash is passed over and the search
	 * continues one position later, while a match at index 0 is accepted.
	 */
	private static int firstIndexOfUnescaped(String text, int start, String match) {
		int index = start-1;
		while ((index = text.indexOf(match, index + 1)) != -1) {
			if (index == 0) {
				break;
			} else {
				if (text.charAt(index - 1) == '\\') {
					continue;
				}
			}
			break;
		}
		return index;
	}

	/**
	 * Return true if passed text contains a backslash or any char other than
	 * the optional markers '*' and '#'
	 * @param text
	 * @return boolean
	 */
	public static boolean containsNonOptional(String text){
		// Any backslash counts as non-optional content.
		if (text.indexOf("\\") >= 0) {
			return true;
		}

		// Tokens are runs of chars other than '#' and '*', so "*#" gives false, "a*" gives true
		// and "" gives false.
		final StringTokenizer tokenizer = new StringTokenizer(text, OPTIONAL_MARKERS);
		return tokenizer.hasMoreTokens();
	}

	/**
	 * Unescape any alphanumeric escaped chars and then replace wildcard chars with
     * regex counterparts
	 * 
	 * @param wildCardPattern
	 * @param length
	 * @return String of pattern
	 */
	private static String getRegExPattern(String wildCardPattern, int length){
		return getRegExPattern(wildCardPattern, 0, length);
	}

	/**
	 * Unescape any alphanumeric escaped chars and then replace wildcard chars with
     * regex counterparts.
	 * 
	 * @param wildCardPattern
	 * @param start
	 * @param end
	 * @return String of pattern
	 */
	private static String getRegExPattern(String wildCardPattern, int start, int end) {
		// '#' becomes ".?" and '*' becomes ".*", while '.', '[..]' and '{..}' pass through as
		// regex syntax. An escaped letter or digit loses its backslash ("\a" becomes "a") so it is
		// not read as a regex escape such as \d; other escaped chars keep it and stay literal.
		final StringBuilder newPattern = new StringBuilder();

		boolean escaped = false;
		for (int i = start; i < end; i++) {
			char ch = wildCardPattern.charAt(i);
			if (escaped) {
				if (Character.isLetterOrDigit(ch)) {
					// drop the escape in front of this alphanumeric char
					newPattern.setCharAt(newPattern.length() - 1, ch);
				} else {
					newPattern.append(ch);
				}
				escaped = false;
			} else if (ch == '\\') {
				newPattern.append(ch);
				escaped = true;
			} else {
				if (OPTIONAL_CHAR.charAt(0) == ch || ZERO_OR_MORE_CHARS.charAt(0) == ch) {
					newPattern.append(SINGLE_CHAR);
					if (OPTIONAL_CHAR.charAt(0) == ch) {
						// replace with regex single char optional
						ch = '?';
					}
				}
				newPattern.append(ch);
			}
		}
		return newPattern.toString();
	}
	
	/**
	 * Each accepted term becomes a SHOULD TermQuery boosted by attrBoost, so a document matches if
	 * it holds any expansion; no matches give an empty BooleanQuery. BooleanQuery.add throws
	 * TooManyClauses past the global clause limit, 1024 by default.
	 */
	public Query makeExtendedTermQuery(IndexReader ir, float attrBoost) throws IOException {
		final String fld = preTerm.field();
		final List<String> allTerms = new ArrayList<String>();
		final BooleanQuery boolQ = new BooleanQuery();
		// terms(Term) positions the enum on the first term not less than preTerm, so term() is
		// valid before any next(), hence the do-while.
		TermEnum tenum = ir.terms(preTerm);
		try {
			terms:
			do {
				Term term = tenum.term();
				// Field names are compared by identity, which relies on Lucene interning term
				// field names.
				if (term == null || term.field() != fld) {
					break;
				}
				String termText = term.text();

				if (prePattern.matcher(termText).lookingAt()) {
					for (String exclude : excludedSuffixes) {
						// Inside the do-while, continue runs the loop condition, so the enum still
						// advances past the skipped term.
						if (termText.endsWith(exclude)) {
							// skip
							continue terms;
						}
					}
					if (pattern.matcher(termText).matches()) {
						TermQuery tq = new TermQuery(term);// found a match
						tq.setBoost(attrBoost);
						boolQ.add(tq, BooleanClause.Occur.SHOULD);
						allTerms.add(termText);
					}
				} else {
					// Terms are sorted, so the first term failing the prefix regex is taken as the
					// end of the candidate range.
					break;
				}
			} while (tenum.next());
		} finally {
			// Closes the enum even when reading it throws.
			tenum.close();
		}

		return (boolQ);
	}
	
	/**
	 * 
	 * @param ir
	 * @return List<String> of all wild card terms
	 * @throws IOException
	 */
	public List<String> getAllWildCardTerms(IndexReader ir) throws IOException {
		// Same scan as makeExtendedTermQuery, but returns the matching term texts in index order
		// instead of a query.
		final String fld = preTerm.field();
		final List<String> allTerms = new ArrayList<String>();
		TermEnum tenum = ir.terms(preTerm);
		try {
			terms:
			do {
				Term term = tenum.term();
				if (term == null || term.field() != fld) {
					break;
				}
				String termText = term.text();

				if (prePattern.matcher(termText).lookingAt()) {
					for (String exclude : excludedSuffixes) {
						if (termText.endsWith(exclude)) {
							// skip
							continue terms;
						}
					}
					if (pattern.matcher(termText).matches()) {
						allTerms.add(termText);
					}
				} else {
					break;
				}
			} while (tenum.next());
		} finally {
			tenum.close();
		}

		return (allTerms);
	}
}
