/*
 * Splits a host and path into levels ordered from general to specific: domain suffixes first, each
 * starting at a dot, then path prefixes. getLevel computes the level boundaries on its first call
 * and caches them. cumulateCookies in CookieNode walks these levels to find the node for a URL.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.cookie;

import java.net.URL;
import java.util.ArrayList;

public class DomainPathName implements MultilevelName {

    private String m_printable;

    protected String m_original;

    int m_dLen;

    /**
     * One start and end pair into m_original per level, built lazily by getLevel.
     */
    int[][] m_dpIndices;

    int m_nLevels;

    public DomainPathName(URL url) {
        // The leading dot makes the full host a level, since each domain level starts at a dot.
        // getPath excludes any query string.
        String d = "." + url.getHost();
        String p = url.getPath();
        m_original = d + p;
        m_dLen = d.length();
    }

    public DomainPathName(String d, String p) {
        m_original = d + p;
        m_dLen = d.length();
    }

    public String getWhole() {
        return m_original;
    }

    /**
     * Example: .a.b.c/x/y with dLen 6 has dots at 4, 2 and 0, found backwards, giving .c, .b.c and
     * .a.b.c; path ends at 8 and 10 then give /x and /x/y. lv -1 returns the whole string and lv 5
     * returns null.
     */
    public String getLevel(int lv) {
        if (m_dpIndices == null) {
            ArrayList dIndices = new ArrayList();
            int i = m_dLen;
            while ((i = m_original.lastIndexOf('.', --i)) >= 0) {
                dIndices.add(new Integer(i));
            }
            int start, end;
            int slash;
            // Skips the character at dLen, normally the path's leading slash, so a path of / or an
            // empty path yields no path level and /x/ yields only /x.
            start = m_dLen + 1;
            ArrayList pIndices = new ArrayList();
            while (start < m_original.length()) {
                if ((slash = m_original.indexOf('/', start)) < 0) {
                    end = slash = m_original.length() - 1;
                } else {
                    end = slash - 1;
                }
                pIndices.add(new Integer(end + 1));
                start = slash + 1; 
            }
            m_nLevels = dIndices.size() + pIndices.size();
            m_dpIndices = new int[m_nLevels][2];
            for (int j = 0; j < dIndices.size(); j++) {
                m_dpIndices[j][0] = ((Integer) dIndices.get(j)).intValue();
                m_dpIndices[j][1] = m_dLen;
            }
            for (int j = 0; j < pIndices.size(); j++) {
                m_dpIndices[j + dIndices.size()][0] = m_dLen;
                m_dpIndices[j + dIndices.size()][1] = ((Integer) pIndices.get(j)).intValue();
            }
        }
        if (lv < 0)
        	return m_original;
        if (lv > m_nLevels - 1)
            return null;
        else
        	return m_original.substring(m_dpIndices[lv][0], m_dpIndices[lv][1]);
    }

    /**
     * Caches its text in m_printable on the first call.
     */
    public String toString() {
        if (m_printable != null)
            return m_printable;
        if (m_dpIndices == null)
            this.getLevel(0); // force DP building
        StringBuffer sb = new StringBuffer();
        sb.append("(o=").append(m_original).append(",p=");
        for (int i = 0; i < m_nLevels; i++) {
            sb.append("[" + this.getLevel(i) + "]");
        }
        sb.append(")");
        return m_printable = sb.toString();
    }

    public static void main(String args[]) {
        try {
            URL url = new URL(args[0]);
            System.out.println("URL:" + args[0] + "\nDPN:" + new DomainPathName(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
