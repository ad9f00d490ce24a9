package com.ibm.es.wc.ds;

import java.util.regex.Pattern;

/**
 * Very simple wildcard pattern object where '*' matches any sequence of
 * characters.  Used in situations where this is all that is required and
 * where speed of pattern creation is more important than exquisite flexibility.
 */

public class SimpleWCPat {

	/**
	 * Constructs the object, turning each wildcard '*' of the pattern into
	 * a regular expression when the pattern contains one.
	 */
	public SimpleWCPat(String pat) {
		m_originalString = pat;
		// Without '*', matching is plain equality and no regex is compiled.
		m_wild = (m_originalString.indexOf('*') >= 0);
		if (!m_wild)
			return;
		// Dots are escaped before '*' becomes ".*"; in the other order the new dot would be
		// escaped too. For example, "*.intra.example" becomes ".*\.intra\.example". Other
		// characters pass into the regex unchanged.
		pat = pat.replaceAll("\\.", "\\\\.");
		pat = pat.replaceAll("\\*", ".*");
		m_pattern = Pattern.compile(pat);
	}
	
	/** tests wildcard sub string */
	public boolean matches(String s) {
		if (s == null)
			return false;
		// An empty string never matches, not even "*".
		if (s.length() == 0)
			return false;
		if (!m_wild) 
			return s.equals(m_originalString);
		// matches() requires the whole string to fit the pattern, not a substring.
		return m_pattern.matcher(s).matches();
	}
	/**
	 * Returns the original string passed to this matcher
	 * @return String original pattern used to create this class
	 */
	public String originalString() {
		return m_originalString;
	}
	/**
	 * Returns the original string passed to this matcher with invocation to Object.toString().
	 * @return String original pattern used to create this class
	 */
	public String toString() {
		return m_originalString;
	}
	/** 
	 * pattern managed 
	 */
	private String m_originalString;

	/** 
	 * flag to indicate wildcard mechanism is needed
	 */
	private boolean m_wild;

	/** regex compiled pattern */
	private Pattern m_pattern;

	public static void main(String[] args) {
		SimpleWCPat p = new SimpleWCPat("www.intra.example");
		System.out.println("Match (yes)? " + (p.matches("www.intra.example")?"yes":"no"));
		System.out.println("Match ( no)? " + (p.matches("mail.intra.example")?"yes":"no"));
		System.out.println("Match ( no)? " + (p.matches("")?"yes":"no"));
		p = new SimpleWCPat("*.intra.example");
		System.out.println("Match (yes)? " + (p.matches("www.intra.example")?"yes":"no"));
		System.out.println("Match ( no)? " + (p.matches("mail.intra.example")?"yes":"no"));
		System.out.println("Match ( no)? " + (p.matches("")?"yes":"no"));
		
	}
}
