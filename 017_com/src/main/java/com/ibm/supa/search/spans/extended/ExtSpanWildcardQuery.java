package com.ibm.supa.search.spans.extended;

import com.ibm.supa.common.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.search.spans.extended.DelegatedExtSpans;
import org.apache.lucene.search.spans.extended.ExtSpanOrQuery;
import org.apache.lucene.search.spans.extended.ExtSpanQuery;
import org.apache.lucene.search.spans.extended.ExtSpanTermQuery;
import org.apache.lucene.search.spans.extended.ExtSpans;

/**
 * extended span query for wildcard queries.
 * wildcard queries are extended spans queries that match a single term in a document.
 * According to the wildcard characters used within the wildcard pattern more than one term may be
 * matched.
 * 
 * 
 * WildCard characters:<br>
 * <ul>
 * <li>"." matches any character(1 character)</li>
 * <li>"*" matches any number of character(zero or more character)</li>
 * <li>"#" matches an optional character(zero or one character)</li>
 * <li>"[...]" matches a group of optional characters. I.E: [abc] will match a, b or c
 * </li>
 * <li>"{X,Y}" matches between X and Y repetitions of the previous char class. X is optional. if X is
 * not specified, the minimum number of repetitions is zero "{,Y}"</li>
 * </ul><br>
 * <br>
 * Note: wildcard pattern can use escape characters.
 */
public class ExtSpanWildcardQuery extends ExtSpanQuery
{
    /**
     * Wildcard query over one field. The constructor derives three things from the pattern:
     * preTerm, the seek point in the term dictionary; prePattern, which filters the term walk; and
     * pattern, which every kept term must fully match.
     */
    private static final long serialVersionUID = -7378941351568281705L;

    /**
     * The single char wildcard character.
     */
    public static final String SINGLE_CHAR = ".";

    /**
     * The optioanl char wild card character.
     */
    public static final String OPTIONAL_CHAR = "#";
    /**
     * The zero or more chars wild card character.
     */
    public static final String ZERO_OR_MORE_CHARS = "*";

    /**
     * Char class wild card special chars.
     */
    public static final String CHAR_CLASS_START_CHAR = "[";
    public static final String CHAR_CLASS_END_CHAR = "]";

    public static final String OPTIONAL_MARKERS = "#*";

    public static final String MULTIPLE_TIMES_START_CHAR = "{";
    
    public static final String MULTIPLE_TIMES_END_CHAR = "}";


    /**
     * All special chars that can precede optional chars.
     */
    public static final String OPTIONALS = OPTIONAL_CHAR + ZERO_OR_MORE_CHARS + SINGLE_CHAR + CHAR_CLASS_START_CHAR ;

    /**
     * used to quickly find matching terms.
     */
    final Term preTerm;

    /**
     * matches terms for pre term altering wild card chars(adapters pre term to include char class
     * wildcards).
     */
    final Pattern prePattern;

    /**
     * matches found terms against this pattern. if not matched the term is rejected.
     */
    final Pattern pattern;
    
    /**
     * Matched terms ending with any of these suffixes will be excluded from the result.
     */
    final String[] excludedSuffixes;

    /**
     * A one-character CharSequence that is reused for each candidate char, so the scan in
     * getPreTerm does not build a String per char. charAt ignores its index.
     */
    private static class AllCharSeq implements CharSequence
 {
        private char c;

        public void set(char c)
        {
            this.c = c;
        }

        public char charAt(int index)
        {
            return c;
        }

        public int length()
        {
            return 1;
        }

        public CharSequence subSequence(int start, int end)
        {
            return Character.toString(c);
        }
    }

    /**
     * Constuctor.
     * 
     * @param field the field to match terms of.
     * @param wildCardPattern wild card pattern used for matching
     * @param excludedSuffixes Matched terms ending with any of these suffixes will be excluded from the result.
     */
    public ExtSpanWildcardQuery(String field, String wildCardPattern, String... excludedSuffixes)
    {
        // wcIndex is the first unescaped ".", "#" or "*", or the pattern length if there is none.
        // For example, "ab*c" gives 2 and "abc" gives 3.
        int wcIndex = Math.min(posFirstIndexofUnescaped(wildCardPattern, SINGLE_CHAR),
                Math.min(posFirstIndexofUnescaped(wildCardPattern, OPTIONAL_CHAR), posFirstIndexofUnescaped(wildCardPattern, ZERO_OR_MORE_CHARS)));
        // preIndex is the first unescaped "[" or "{", or the pattern length if there is none.
        int preIndex = nextPreStringIndex(wildCardPattern, 0);
        this.excludedSuffixes = excludedSuffixes;
        this.pattern = Pattern.compile(getRegExPattern(wildCardPattern, wildCardPattern.length()));
        String termText = getPreTerm(wildCardPattern, 0, wcIndex, preIndex);
        String prePatternText = getPrePattern(wildCardPattern);

        // remove the binding '\\'
        this.preTerm = new Term(field, TextUtils.slashUnescape(termText).toString());
        this.prePattern = Pattern.compile(prePatternText);

    }

    private static int nextPreStringIndex(String wildCardPattern, int startIndex)
    {
        return Math.min(
                posFirstIndexofUnescaped(wildCardPattern, startIndex, CHAR_CLASS_START_CHAR), 
                posFirstIndexofUnescaped(wildCardPattern, startIndex, MULTIPLE_TIMES_START_CHAR));
    }

    /**
     * True only when the char right after endIndex is "{", meaning a repetition count follows the
     * class or char that ends at endIndex.
     */
    private boolean hasNumPart(String wildCardPattern, int endIndex)
    {
        return endIndex + 1 < wildCardPattern.length() && wildCardPattern.charAt(endIndex + 1) == MULTIPLE_TIMES_START_CHAR.charAt(0);
    }

    /**
     * Returns 1 when no "{...}" follows. Otherwise it returns the digits right after "{": "{2,5}"
     * gives 2, "{3}" gives 3, and "{,3}" gives 0.
     */
    private int getMinNumCharClassTimes(String wildCardPattern, int endIndex)
    {
        int result = 1;
        if (hasNumPart(wildCardPattern, endIndex))
        {
            int i = endIndex + 2;
            result = 0;
            while (Character.isDigit(wildCardPattern.charAt(i)))
            {
                result = (10 * result) + (wildCardPattern.charAt(i) - '0');
                i++;
            }
        }
        return result;
    }
    
    /**
     * True when no "{...}" follows, or when no comma appears before its "}". So "{3}" is exact and
     * "{2,5}" is not.
     */
    private boolean numTimesIsExact(String wildCardPattern, int endIndex)
    {
        boolean result = true;
        if (hasNumPart(wildCardPattern, endIndex))
        {
            
            int closeIndex = getEndNumPartIndex(wildCardPattern, endIndex);
            result = posFirstIndexofUnescaped(wildCardPattern, endIndex + 2, ",") >= closeIndex;
        }

        return result;
    }

    private int getEndNumPartIndex(String wildCardPattern, int endIndex)
    {
        return posFirstIndexofUnescaped(wildCardPattern, endIndex + 2, MULTIPLE_TIMES_END_CHAR);
    }
    
    /**
     * Returns the index just past the class or char at endIndex, or just past its "}" when a count
     * follows.
     */
    private int getNextStartIndex(String wildCardPattern, int endIndex)
    {
        int nextStartIndex = endIndex + 1;
        if (hasNumPart(wildCardPattern, endIndex))
        {
            nextStartIndex = getEndNumPartIndex(wildCardPattern, endIndex) + 1;
            
        }
        return nextStartIndex;
    }
    
    /**
     * Builds the literal prefix used to seek the term enum. A char class with a minimum count
     * contributes its lowest matching char, repeated that many times, and exact counts let the
     * following fixed text join in. For example, "ab[xy]{2}c" gives "abxxc" and "ab{2}c" gives
     * "abbc".
     */
    private String getPreTerm(String wildCardPattern, int startIndex, int wcIndex, int preIndex)
    {
        int endIndex;
        if (preIndex == wildCardPattern.length())
        {
            preIndex = endIndex = wildCardPattern.length();
        }
        else if (wildCardPattern.charAt(preIndex) == CHAR_CLASS_START_CHAR.charAt(0))
        {
            // Finds the "]" that closes this class. Each further "[" opened before the current "]"
            // pushes the end on to the next "]".
            endIndex = posFirstIndexofUnescaped(wildCardPattern, preIndex, CHAR_CLASS_END_CHAR);
            int openIndex = preIndex;
            while ((openIndex = posFirstIndexofUnescaped(wildCardPattern, openIndex + 1, CHAR_CLASS_START_CHAR)) < endIndex)
            {
                endIndex = posFirstIndexofUnescaped(wildCardPattern, endIndex + 1, CHAR_CLASS_END_CHAR);
            }
        }
        else
        {
            // A "{" repeats the single char before it. The prefix therefore stops before that
            // char, and the char is added back through the repetition below.
            endIndex = --preIndex;

            // support escaping of optionals
            if (preIndex > 0 && wildCardPattern.charAt(preIndex - 1) == '\\')
            {
                preIndex--;
            }
        }

        // Plain text runs up to the first class, repetition or wildcard, whichever comes first.
        String termText = wildCardPattern.substring(startIndex, Math.min(preIndex, wcIndex));
        int numTimes;
        // A class that ends at or after the first wildcard cannot extend the prefix.
        if (endIndex < wcIndex)
        {
            numTimes = getMinNumCharClassTimes(wildCardPattern, endIndex);
        }
        else
        {
            numTimes = 0;
        }

        if (numTimes > 0)
        {
            Pattern termPattern = Pattern.compile(getRegExPattern(wildCardPattern, preIndex, endIndex + 1));
            AllCharSeq seq = new AllCharSeq();
            // The scan runs upward, so the first hit is the lowest char the class accepts. This
            // keeps the sought term at or below the terms the class admits. If nothing matches,
            // nothing is appended.
            for (int i = 0; i <= 1114111; ++i)
            {
                seq.set((char)i);
                if (termPattern.matcher(seq).matches())
                {
                    String charStr = Character.toString((char)i);
                    for (int j = 0; j < numTimes; ++j)
                    {
                        termText += charStr;
                    }
                    break;
                }
            }
        }
        
        // an exact repetition count lets the fixed text that follows extend the pre term
        if (numTimes > 0 && numTimesIsExact(wildCardPattern, endIndex))
        {
            int nextStartIndex = getNextStartIndex(wildCardPattern, endIndex);
            // The recursion continues only while more pattern text lies before the first wildcard.
            if (nextStartIndex < wcIndex) 
            {
                int nextIndex = nextPreStringIndex(wildCardPattern, nextStartIndex);
                termText += getPreTerm(wildCardPattern, nextStartIndex, wcIndex, nextIndex);
            }
        }
        
        return termText;
    }

    /**
     * Builds the regex that each enumerated term must match at its start; terms that fail are
     * skipped. Literal text and "{...}" are copied up to the first ".", "#", "*" or
     * "[". That element is added only when its minimum count is above zero, and then copying
     * stops. For example, "ab*c" gives "ab.*" and "a[bc]{0,2}d" gives "a". The casts require a
     * String argument.
     */
    private String getPrePattern(CharSequence wildCardPattern)
    {
        int i = 0, nextIndex = 0;
        StringBuilder prePatternBuf = new StringBuilder();

        while (i < wildCardPattern.length())
        {
            char curChar = wildCardPattern.charAt(i);
            CharSequence curCharAsSequence = (String) wildCardPattern.subSequence(i, i + 1);
            if (isEscaped(wildCardPattern, i))
            {
                // The backslash before this char was already copied, so the regex keeps the
                // escape.
                prePatternBuf.append(wildCardPattern.charAt(i));
            }
            else
            {
                // optional wildcard
                if (OPTIONALS.contains(curCharAsSequence))
                {
                    CharSequence needToAppend = "";
                    // get the char class
                    if (curChar == CHAR_CLASS_START_CHAR.charAt(0))
                    {
                        // get end char class index for "[" char class start char.
                        nextIndex = posFirstIndexofUnescaped((String) wildCardPattern, i, CHAR_CLASS_END_CHAR);

                        // get char class from end of pre char class to start of current char class.
                        needToAppend = wildCardPattern.subSequence(i, nextIndex + 1);
                        i = nextIndex;
                    }
                    else if (curChar == ZERO_OR_MORE_CHARS.charAt(0))
                    {
                        needToAppend = ".*";
                    }
                    else if (curChar == OPTIONAL_CHAR.charAt(0))
                    {
                        needToAppend = ".?";
                    }
                    else if (curChar == SINGLE_CHAR.charAt(0))
                    {
                        needToAppend = ".";
                    }
                    // get num optional
                    int minNumCharClassTimes = getMinNumCharClassTimes((String) wildCardPattern, i); 
                    if (minNumCharClassTimes > 0)
                    {
                        prePatternBuf.append(needToAppend);
                    }
                    // Everything after the first optional element can vary, so nothing past it may
                    // limit the walk.
                    break;
                }
                else if (MULTIPLE_TIMES_START_CHAR.contains(curCharAsSequence))
                {
                    nextIndex = posFirstIndexofUnescaped((String) wildCardPattern, i, "}");
                    prePatternBuf.append(wildCardPattern.subSequence(i, nextIndex + 1));
                    i = nextIndex;
                }
                else
                {
                    prePatternBuf.append(curChar);
                }
            }
            i++;
        }
        //if query suffix is matched by '.?' then there is no reason to pass that 'real' prepattern since no real prePattern exist.
        if(prePatternBuf.toString().trim().equals(""))
        {
            // ".?" succeeds with lookingAt on every term, so the walk is never cut short.
            return ".?";
        }
            
        return prePatternBuf.toString();
    }

    /**
     * Counts the unbroken run of backslashes before curCharIndex; an odd count means the char is
     * escaped. In "a\\\\*", the "*" follows two backslashes and is not escaped.
     */
    private boolean isEscaped(CharSequence userQueryCharArr, int curCharIndex)
    {
        int i = curCharIndex;
        int escapeCharCounter = 0;
        if (i == 0) { return false; }
        for (i = curCharIndex - 1; i >= 0; i--)
        {
            if (userQueryCharArr.charAt(i) != '\\')
            {
                if (escapeCharCounter % 2 == 0)
                {
                    return false;
                }
                return true;
            }
            escapeCharCounter++;
        }
        if (escapeCharCounter % 2 == 0) { return false; }
        return true;
    }

    /**
     * Returns true if <code>text</code> contains wildcard characters that are not escaped.
     * 
     * @param text a string to check.
     * @return <code>true</code> if <code>text</code> contains wildcard characters that are not
     *         escaped.
     */
    public static boolean containsWildcard(String text)
    {
        return containsUnescaped(text, SINGLE_CHAR) || containsUnescaped(text, OPTIONAL_CHAR) || containsUnescaped(text, ZERO_OR_MORE_CHARS)
                || containsUnescaped(text, CHAR_CLASS_START_CHAR) || (text.charAt(0) != '{' && containsUnescaped(text, MULTIPLE_TIMES_START_CHAR));
    }

    /**
     * @param text
     * @param match
     * @return true if there at least one instance of <code>match</code> in <code>text</code> that is
     *         not escaped.
     */
    private static boolean containsUnescaped(String text, String match)
    {
        return firstIndexOfUnescaped(text, match) >= 0;
    }

    private static int posFirstIndexofUnescaped(String text, String match)
    {
        return posFirstIndexofUnescaped(text, 0, match);
    }

    /**
     * Maps "not found" to text.length() so that Math.min over several searches picks the nearest
     * real hit. Searching "abc" for "*" gives 3.
     */
    private static int posFirstIndexofUnescaped(String text, int start, String match)
    {
        int result = firstIndexOfUnescaped(text, start, match);
        if (result < start)
        {
            result = text.length();
        }

        return result;
    }

    private static int firstIndexOfUnescaped(String text, String match)
    {
        return firstIndexOfUnescaped(text, 0, match);
    }

    /**
     * @param text
     * @param match
     * @return the first index of <code>match</code> in <code>text</code> that is not escaped.
     */
    private static int firstIndexOfUnescaped(String text, int start, String match)
    {
        // Starting one before start lets the first indexOf look at start itself.
        int index = start - 1;
        while (true)
        {
            index = text.indexOf(match, index + 1);
            if (index == -1 || index == 0 || text.charAt(index - 1) != '\\')
            {
                break;
            }
        }

        return index;
    }

    /**
     *Returns true when pattern contains non 'optional' characters, or any escape character.
     * 
     * @param text what to search
     * @return true when pattern contains non 'optional' chars.
     */
    public static boolean containsNonOptional(String text)
    {
        if (text.indexOf("\\") >= 0) { return true; }
        // Splitting on "#" and "*" yields a token only if some other char is present. "*#" and ""
        // give false, "a*" gives true.
        StringTokenizer sTok = new StringTokenizer(text, OPTIONAL_MARKERS);
        return sTok.hasMoreTokens();
    }

    private static String getRegExPattern(String wildCardPattern, int length)
    {
        return getRegExPattern(wildCardPattern, 0, length);
    }
    
    /**
     * Translates pattern[start, end) into a regex. "*" becomes ".*" and "#" becomes ".?", while
     * ".", "[" and "{" pass through. An escaped letter or digit loses its backslash, so "\\d"
     * matches a literal "d". Other escaped chars keep it and stay literal.
     */
    private static String getRegExPattern(String wildCardPattern, int start, int end)
    {
        StringBuilder newPattern = new StringBuilder();

        boolean escaped = false;

        for (int i = start; i < end; i++)
        {
            char ch = wildCardPattern.charAt(i);
            // handle escape (important only for alphanumbers)
            if (escaped)
            {
                if (Character.isLetterOrDigit(ch))
                {
                    newPattern.setCharAt(newPattern.length() - 1, ch);
                }
                else
                {
                    newPattern.append(ch);
                }
                escaped = false;
            }
            else if (ch == '\\')
            {
                newPattern.append(ch);
                escaped = true;
            }
            else
            {
                // turn * into .*, # into .?
                if (ZERO_OR_MORE_CHARS.charAt(0) == ch || OPTIONAL_CHAR.charAt(0) == ch)
                {
                    newPattern.append('.');
                    if (OPTIONAL_CHAR.charAt(0) == ch)
                    {
                        ch = '?';
                    }
                }

                newPattern.append(ch);
            }

        }
        return newPattern.toString();
    }

    /**
     * @param reader the {@link IndexReader} the ExtSpans will work on.
     * 
     * @return a {@link DelegatedExtSpans} instance that iterates over the search term's occurrences in
     *         the document..
     * 
     * @throws IOException if something goes wrong when accessing the index.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ExtSpans getExtSpans(IndexReader reader) throws IOException
    {
        final String field = preTerm.field();
        ArrayList<ExtSpanQuery> termQueries = new ArrayList<ExtSpanQuery>();
        // The enum starts at the first term at or after preTerm, and terms come in sorted order.
        TermEnum termEnum = reader.terms(preTerm);
        try
        {
            do
            {
                Term term = termEnum.term();
                // Field names are compared by reference. Both sides come from Lucene Term objects,
                // whose field names are interned.
                if (term == null || term.field() != field)
                {
                    break;
                }
                String termText = term.text();
                // A term outside the prefix may be followed by later matching terms, so it is skipped.
                if (!prePattern.matcher(termText).lookingAt())
                {
                    continue;
                }
                boolean blocked = false;
                for(String suffix:excludedSuffixes)
                {
                    if(termText.endsWith(suffix))
                    {
                        blocked = true;
                        break;
                    }
                }
                if(blocked)
                {
                    // An excluded suffix drops only this term; the walk goes on to the next.
                    continue;
                }
                if (pattern.matcher(termText).matches())
                {
                    termQueries.add(new ExtSpanTermQuery(term));
                }
            }
            while (termEnum.next());
        }
        finally
        {
            termEnum.close();
        }
        // No matching terms yields an OR with zero clauses.
        ExtSpanQuery[] clauses = termQueries.toArray(new ExtSpanQuery[termQueries.size()]);
        return new DelegatedExtSpans(new ExtSpanOrQuery(clauses).optimize(false).getExtSpans(reader),this);
    }

    @Override
    public ExtSpanQuery includedClause(int i)
    {
        return null;
    }

    @Override
    public int numIncludedClauses()
    {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Collection getTerms()
    {
        HashSet<Term> result = new HashSet<Term>();
        result.add(preTerm);
        return result;
    }

    @Override
    public String getField()
    {
        return preTerm.field();
    }

    @Override
    public String toString(String field)
    {
        StringBuilder result = new StringBuilder();
        result.append("extSpanWildCard(");
        result.append(preTerm.field()).append(',');
        result.append(pattern.pattern());
        if(excludedSuffixes!=null)
        {
            for(String suffix:excludedSuffixes)
            {
                result.append(',').append(suffix);
            }
        }
        result.append(')');
        return result.toString();
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof ExtSpanWildcardQuery))
        {
            return false;
        }
        ExtSpanWildcardQuery w = (ExtSpanWildcardQuery) o;
        return w.preTerm.equals(preTerm) && w.pattern.pattern().equals(pattern.pattern()) && Arrays.deepEquals(w.excludedSuffixes, excludedSuffixes);
    }

    @Override
    public int hashCode()
    {
        int result = preTerm.hashCode();
        result ^= (result >>> 12) | (result << 20);
        result ^= pattern.pattern().hashCode();
        result ^= (result >>> 13) | (result << 19);
        result ^= Arrays.hashCode(excludedSuffixes);
        return result;
    }

    @Override
    public ExtSpanQuery optimize(boolean recurseToClauses) {
      return this;
    }



}
