package com.ibm.es.wc.js;

import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.util.Hash64;
import com.ibm.es.wc.util.Strings;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Java-Script Link Finder 
 */
public class JS0 
{
    /*------------------------------------------------------------------------
     * Construction Methods.
     *----------------------------------------------------------------------*/
    public JS0(CURL url, String documentContent) throws MalformedURLException {
        // With no base URL, relative links resolve against the document URL itself.
        this(url,null,documentContent);
    }
    public JS0(CURL url, CURL baseURL, String documentContent) 
        throws MalformedURLException 
    {
        super();
        // Save URLs
        m_url = url;
        m_baseURL = (baseURL != null) ? baseURL : url;
        m_documentContent = documentContent;
        // Links are extracted once, here. The getters below hand out the result lists themselves,
        // not copies.
        _findLinks();
    }
    
    /*------------------------------------------------------------------------
     * Get Extracted Links
     *----------------------------------------------------------------------*/
    /** Get the Extracted Absolute Links */
    public ArrayList<CURL> getAbsoluteLinks() {
        return m_abs;
    }
    /** Get the Extracted Absolute Links as String */
    public String getAbsString() {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < m_abs.size(); j++) {
            sb.append(m_abs.get(j).toString()).append("\n");
        }
        return sb.toString();
    }
    /** Get the Extracted Relative Links */
    public ArrayList<CURL> getRelativeLinks() {
        return m_rel;
    }
    /** Get the Extracted Relative Links as String */
    public String getRelString() {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < m_rel.size(); j++) {
            sb.append(m_rel.get(j).toString()).append("\n");
        }
        return sb.toString();
    }
    
    /*------------------------------------------------------------------------
     * String-ray methods.
     *----------------------------------------------------------------------*/
    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < m_abs.size(); j++) {
            sb.append(m_abs.get(j).toString()).append("\n");
        }
        for (int j = 0; j < m_rel.size(); j++) {
            sb.append(m_rel.get(j).toString()).append("\n");
        }
        return sb.toString();
    }
    
    /*========================================================================
     * Protected Methods.
     *======================================================================*/
    /** Find Links */
    protected void _findLinks() {
        // Check Document
        if (m_documentContent == null || m_documentContent.length() == 0) return;
        
        // Find Absolute Links; continue with the next match after each one.
        int start = 0;
        Matcher m = s_p0.matcher(m_documentContent);
        // find(start) resets the matcher and searches from start. Continuing at end() means the
        // closing quote of one match cannot open the next.
        for (; m.find(start); start = m.end()) {
            // Get found String
            String s = m.group();
            if (s != null) {
                int len = s.length();
                if (len < 3) continue;
                // Remove quotes at the beginning and end.
                s = s.substring(1, len - 1).trim();
                len = s.length();
                if (len == 0) continue;
                // Add this URL
                CURL curl = new CURL(s);
                if (curl.isValid() && Strings.isURLPathCharacter(curl.toString())) {
                    // m_hashes is shared by both passes. A URL already found as absolute is not
                    // added again as relative, and each URL is kept only at its first occurrence.
                    if (m_hashes.add(curl.getURLHash())) {
                        m_abs.add(curl);
                    }
                }
            }
        }
        
        // Find Relative Links; continue with the next match after each one.
        start = 0;
        Matcher m1 = s_p2.matcher(m_documentContent);
        for (; m1.find(start); start = m1.end()) {
            // Get found String
            String s = m1.group();
            if (s != null) {
                int len = s.length();
                // s_p2 matches always begin with '(' or '=', so the URL starts after the first
                // quote found.
                if (len < 4) continue;
                // Check Quotes: use the first quote of either kind.
                int dq1 = s.indexOf('"');
                int sq1 = s.indexOf('\'');
                int q1 = dq1;
                // Takes whichever kind of quote comes first in the match.
                if (dq1 < 0 || (sq1 >= 0 && dq1 > sq1)) {
                    q1 = sq1;
                }
                if (q1 < 0 || q1 + 1 >= len) continue;
                // The closing quote must be the same kind as the opening one. If none is found, q2
                // is -1 and the check below skips the match.
                int q2 = s.indexOf((q1==dq1)?'"':'\'', q1+1);
                // q2-q1 is the URL length plus 1, so URLs of 1 to 1024 characters are kept. For
                // example, ="/a" gives q1=1, q2=4 and length 2.
                if (q2-q1 < 2 || q2-q1 > 1025) continue;
                // Extract URL.
                s = s.substring(q1+1, q2).trim();
                len = s.length();
                // Create URL
                CURL curl = new CURL(m_baseURL, s);
                if (curl.isValid() && Strings.isURLPathCharacter(curl.toString())) {
                    if (m_hashes.add(curl.getURLHash())) {
                        m_rel.add(curl);
                    }
                }
            }
        }
    }
    
    /*========================================================================
     * Protected Data.
     *======================================================================*/
    /** Current Document URL       */ protected CURL     m_url;
    /** Document Content to Parse  */ protected String   m_documentContent;
    /** Base URL                   */ protected CURL     m_baseURL;
    /** Absolute URLs Extracted    */ protected ArrayList<CURL>    m_abs = new ArrayList<CURL>();
    /** Relative URLs Extracted    */ protected ArrayList<CURL>    m_rel = new ArrayList<CURL>();
    /** Set of Hashes */ protected HashSet<Hash64> m_hashes = new HashSet<Hash64>(100);
    
    /** Absolute Link Detector     */ protected static final Pattern s_p0;
    static {
        s_p0 = 
            Pattern.compile("['\"]\\s*https?://.*?[\"']",Pattern.CASE_INSENSITIVE);
    }
    /** Relative Link Detector     */ protected static final Pattern s_p2;
    static {
        // '(' or '=', optional blanks, a quote, then a slash not followed by another slash. This
        // excludes "//host" forms. The match runs to the shortest next quote.
        s_p2 = 
            Pattern.compile("[\\(=]\\s*[\"']\\s*/[^/].*?[\"']",Pattern.CASE_INSENSITIVE);
    }
}
