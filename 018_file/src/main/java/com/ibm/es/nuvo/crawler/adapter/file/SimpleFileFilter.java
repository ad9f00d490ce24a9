package com.ibm.es.nuvo.crawler.adapter.file;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Has user-defined "in/exclude"="+"/"-" regex pattern filters, and provides
 * <code>accept</code> method
 */
public class SimpleFileFilter implements FSFileFilter {

    private static final char SEPARATOR = File.separatorChar;

    /**
     * Matches zero or more leading directories ending in a separator, e.g. "" or "a/b/" where the
     * separator is '/'.
     */
    private static final String WILDCARD_DIR_PATTERN = "(?:.*\\" + SEPARATOR
	    + ")?";

    /**
     * One non-separator character; with '*' or '?' appended it gives the single-segment wildcards.
     */
    private static final String NOT_SEPARATOR_PATTERN = "[^\\" + SEPARATOR
	    + "]";

    private boolean caseSensitive;

    private Pattern pattern;

    private int cutLength;

    private boolean dirRule;

    private boolean exclude;

    /**
     * Constructor
     * 
     * @param patternStr
     *            "+" (include) or "-" (exclude) followed by a wildcard path
     *            like "**\2006\**" or "2?\??.txt", optionally preceded by "!"
     *            for a directory rule
     */
    public SimpleFileFilter(String patternStr, File spaceDir) {
	// Length of the space directory path, cut from each file path so patterns match relative
	// names.
	this.cutLength = spaceDir.getAbsolutePath().length();

	if (patternStr.startsWith("!")) {
	    this.dirRule = true;
	    patternStr = patternStr.substring(1);
	} else {
	    this.dirRule = false;
	}

	this.exclude = patternStr.startsWith("-");
	// Matching is case-insensitive only where the separator is a backslash.
	this.caseSensitive = File.separatorChar != '\\';
	patternStr = this.fix(patternStr);
	// A "!" prefix has already been removed, so substring(1) drops the '+' or '-' sign.
	this.pattern = Pattern.compile(this.makeRegexPatternStr(patternStr
		.substring(1)));
    }

    /**
     * Replaces both slash kinds with the platform directory separator
     */
    private String fix(String str) {
	str = str.replace('\\', SEPARATOR);
	str = str.replace('/', SEPARATOR);

	return str;
    }

    /**
     * Converts user-defined raw pattern string to special regex pattern string
     * 
     * @param str
     *            user-defined pattern string
     * @return regex pattern string
     */
    private String makeRegexPatternStr(String str) {
	StringBuilder s = new StringBuilder();

	if (!this.caseSensitive) {
	    s.append("(?i)");
	    str = str.toLowerCase();
	}

	int asteriskCount = 0;
	boolean endsWithSep = false;
	for (int i = 0; i < str.length(); i++) {
	    char ch = str.charAt(i);

	    if (ch == '*') {
		asteriskCount++;
		continue;
	    } else if (asteriskCount >= 2) {
		// "**" before a separator becomes the any-directories group, which absorbs that separator.
		if (ch == SEPARATOR || i == str.length() - 1) {
		    s.append(WILDCARD_DIR_PATTERN);
		    endsWithSep = true;
		    asteriskCount = 0;
		    continue;
		} else {
		    // "**" not followed by a separator is treated as a single '*'.
		    asteriskCount = 1;
		}
	    }

	    endsWithSep = false;
	    if (asteriskCount == 1) {
		s.append(NOT_SEPARATOR_PATTERN).append('*');
		asteriskCount = 0;
	    }

	    if (ch == '?') {
		s.append(NOT_SEPARATOR_PATTERN).append('?');
	    } else {
		if (ch == SEPARATOR)
		    endsWithSep = true;
		// Each literal character is quoted, so regex metacharacters such as '.' match literally.
		s.append("\\Q");
		s.append(ch);
		s.append("\\E");
	    }

	}

	if (asteriskCount >= 2) {
	    s.append(WILDCARD_DIR_PATTERN).append(NOT_SEPARATOR_PATTERN).append('*');
	    endsWithSep = false;
	    asteriskCount = 0;
	}

	if (asteriskCount == 1) {
	    s.append(NOT_SEPARATOR_PATTERN).append('*');
	    asteriskCount = 0;
	    endsWithSep = false;
	}

	// A pattern ending in a separator also matches anything beneath that directory.
	if (endsWithSep) {
	    s.append(WILDCARD_DIR_PATTERN).append(NOT_SEPARATOR_PATTERN).append('*');
	}

	return s.toString();
    }

    /**
     * Gets the pattern string
     * 
     * @return pattern string
     */
    public String toOriginal() {
	String pat = this.pattern.pattern();
	// strip the "(?i)" prefix added for case-insensitive patterns
	if (!this.caseSensitive && pat.length() >= 4)
	    pat = pat.substring(4);

	pat = pat.replace(NOT_SEPARATOR_PATTERN, "");
	pat = pat.replace(WILDCARD_DIR_PATTERN, "**/");
	pat = pat.replace("\\Q", "");
	pat = pat.replace("\\E", "");

	if (this.exclude) {
	    pat = '-' + pat;
	} else {
	    pat = '+' + pat;
	}

	// Separators are reported as '/' on every platform.
	pat = pat.replace('\\', '/');

	return pat;
    }

    /**
     * Gets short path file name. The short path name is a file path that does
     * NOT include the absolute part provided when this filters instanciated
     * 
     * @param file
     *            subject file
     * @return short path file name
     */
    private String getShortenedName(FSFile file) {
	// Example: space directory "/data" and file "/data/2006/a.txt" give "2006/a.txt".
	String shortName = file.getAbsolutePath().substring(this.cutLength);

	if (shortName.length() > 0
		&& (shortName.charAt(0) == '/' || shortName.charAt(0) == '\\'))
	    shortName = shortName.substring(1);

	return shortName;
    }

    /**
     * Predicate whether a file is accepted by this filter's pattern
     * 
     * @param file
     *            subject file
     * @return True if the file is accepted, otherwise False
     */
    public boolean accept(FSFile file) {
	String shortName = this.getShortenedName(file);
	// The whole relative name must match. For exclude rules the result is inverted, so false means
	// the pattern matched.
	boolean result = this.pattern.matcher(shortName).matches();

	if (this.exclude)
	    result = !result;

	return result;
    }

    /**
     * Predicate whether a file is accepted by this filter's pattern
     * 
     * @param file
     *            subject file
     * @return True if the file is accepted, otherwise False
     */
    public boolean acceptChildren(FSFile file) {
	return this.accept(file);
    }

    /**
     * @return True if this is an exclusion rule
     */
    public boolean isExclude() {
	return this.exclude;
    }

    /**
     * @return True if this is a directory rule
     */
    public boolean isDirRule() {
	return this.dirRule;
    }

}
