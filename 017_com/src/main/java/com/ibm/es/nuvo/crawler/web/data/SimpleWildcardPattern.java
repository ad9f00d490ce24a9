/*
 * Matches strings against a pattern in which '*' stands for any run of characters. The constructor
 * decides once whether the pattern holds a '*': if not, matches compares by exact equality; if so,
 * it builds a regular expression that matches reuses. main runs both kinds on sample host names.
 */
package com.ibm.es.nuvo.crawler.web.data;

import java.util.regex.Pattern;

public class SimpleWildcardPattern {
    private static final String copyright =
        "Acme Confidential " +
        "OCO Source Materials " +
        "Program Number: 5724-V36 " +
        "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
        "The source code for this program is not published " +
        "or otherwise divested of its trade secrets, " +
        "irrespective of what has been deposited with " +
        "the U.S. Copyright Office.";

    /**
     * Kept unchanged so that originalString, toString and the exact-equality path all return or
     * compare the text as it was given.
     */
    private String m_originalString;
    private boolean m_wild;
    private Pattern m_pattern;

    public SimpleWildcardPattern(String pattern) {
        m_originalString = pattern;
        // The pattern must not be null, since indexOf is called on it before anything else.
        m_wild = m_originalString.indexOf('*') >= 0;
        // Without a '*' no regex is built and m_pattern stays null; matches never reads it in that
        // case.
        if (m_wild == false)
            return;
        // '.' is matched literally and '*' matches any sequence
        m_pattern = Pattern
            .compile(pattern.replaceAll("\\.", "\\\\.").replaceAll("\\*", ".*"));
    }

    /**
     * Null and empty input return false before any comparison, so the pattern "" matches nothing
     * and "*" matches only non-empty strings.
     */
    public boolean matches(String string) {
        if (string == null)
            return false;
        if (string.length() == 0)
            return false;
        if (m_wild == false)
            return string.equals(m_originalString);
        // Pattern.matches needs the whole string to fit. For example, "*.corp.example" becomes
        // ".*\.corp\.example", so "w3.corp.example" matches but "w3.corp.example.net" does not.
        return m_pattern.matcher(string).matches();
    }

    public String originalString() {
        return m_originalString;
    }

    @Override
    public String toString() {
        return m_originalString;
    }

    public static void main(String[] args) {
        SimpleWildcardPattern pattern;
        pattern = new SimpleWildcardPattern("w3.corp.example");
        System.out.println("Match (yes)? " + (pattern.matches("w3.corp.example") ? "yes" : "no"));
        System.out.println("Match ( no)? " + (pattern.matches("w2.corp.example") ? "yes" : "no"));
        System.out.println("Match ( no)? " + (pattern.matches("") ? "yes" : "no"));

        pattern = new SimpleWildcardPattern("*.corp.example");
        System.out.println("Match (yes)? " + (pattern.matches("w3.corp.example") ? "yes" : "no"));
        System.out.println("Match ( no)? " + (pattern.matches("w2.corp.example") ? "yes" : "no"));
        System.out.println("Match ( no)? " + (pattern.matches("") ? "yes" : "no"));

    }

}
