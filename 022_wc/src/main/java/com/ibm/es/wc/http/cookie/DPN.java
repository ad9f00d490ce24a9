package com.ibm.es.wc.http.cookie;

import com.ibm.es.crawler.utilities.protocol.httpclient.cookie.MultilevelName;

import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.util.Strings;

import java.util.ArrayList;

/**
 * DPN is a domain/path name built from a CURL or from a domain and a path.
 * Its levels are the domain suffixes, from the shortest to the whole
 * domain part, followed by the path levels, one per folder.
 *
 * <pre>
 * toString() produces
 *
 *   (o=$original,p=[level 0][level 1]...[level nl-1])
 * </pre>
 *
 */
public class DPN implements MultilevelName {

    /**
     * Constructor to create a DPN from a CURL.
     * The DPN is made up of the hostname to which a "." has been prepended
     * concatenated to everything in the serverLocalPart (URL) up to the last '/'.
     * .a.b.c.d/some/long_path/.. is set as an "original".
     *
     */
    public DPN(CURL url) {
        // An invalid URL leaves m_original null and m_dLen zero.
        if (url.isValid() == false)
            return;

        String prefixedHostname = "." + url.getHostname();
        String truncatedPath = url.getServerLocalPart();
        // The path is cut after its last '/', unless that '/' is the final character or there is
        // none. Both "/a/b/c.html" and "/a/b/c" become "/a/b/".
        int ix = truncatedPath.lastIndexOf('/');
        if (ix < 0 || truncatedPath.length() <= ix + 1)
            ;
        else
            truncatedPath = truncatedPath.substring(0, ix + 1);

        m_original = prefixedHostname + truncatedPath;
        // m_dLen includes the leading dot, so it is the index where the path starts.
        m_dLen = prefixedHostname.length();
    }

    /**
     * Constructor to create a DPN from a domain and a path.
     * The "original" string contains the constructor arguments, domain and path,
     * concatenated.
     *
     */
    public DPN(String domainName, String pathName) {
        // If Strings.isWSN holds for either argument, nothing is set.
        if (Strings.isWSN(domainName) || Strings.isWSN(pathName))
            return;

        m_original = domainName + pathName;
        m_dLen = domainName.length();
    }

    /**
     * Get DPN string minus the path.
     *
     */
    public String getDomain() {
        return m_original.substring(0, m_dLen);
    }

    /**
     * Get the number of name levels.
     */
    public int getNLevels() {
        // Zero means the levels are not yet computed. Asking for any non-negative level computes
        // them.
        if (m_nLevels == 0)
            getLevel(1);
        return m_nLevels;
    }

    /**
     * Get DPN string minus the domain.
     */
    public String getPath() {
        return m_original.substring(m_dLen);
    }

    /**
     * Get the DPN string as it was originally created.
     */
    public String getWhole() {
        return m_original;
    }

    /**
     * Get DPN string at given level.  If "level" is < 0, this DPN
     * string is returned; if it is beyond the last level, null is returned.
     */
    public String getLevel(int level) {
        if (level < 0)
            return m_original;
        if (m_dpIndices == null) {
            ArrayList<Integer> dStarts = new ArrayList<>();
            int p = m_dLen;
            while ((p = m_original.lastIndexOf('.', --p)) >= 0)
                dStarts.add(Integer.valueOf(p));

            // A path level ends after each '/', and at the end when the path does not end in '/'.
            ArrayList<Integer> pEnds = new ArrayList<>();
            for (int s = m_original.indexOf('/', m_dLen); s >= 0; s = m_original.indexOf('/', s + 1))
                pEnds.add(Integer.valueOf(s + 1));
            if (!m_original.endsWith("/"))
                pEnds.add(Integer.valueOf(m_original.length()));

            int nStarts = dStarts.size();
            m_nLevels = nStarts + pEnds.size(); // domain levels plus the path levels
            m_dpIndices = new int[m_nLevels][2];
            for (int j = 0; j < nStarts; j++) {
                m_dpIndices[j][0] = dStarts.get(j).intValue();
                m_dpIndices[j][1] = m_dLen;
            }

            for (int j = 0; j < pEnds.size(); j++) {
                m_dpIndices[j + nStarts][0] = m_dLen;
                m_dpIndices[j + nStarts][1] = pEnds.get(j).intValue();
            }
        }

        if (level > m_nLevels - 1)
            return null;

        return m_original.substring(m_dpIndices[level][0],
            m_dpIndices[level][1]);
    } // getLevel

    /**
     * Convert to printable form:.
     * <tt>(o=$original,p=[dname\[0\]][dname\[1\]]...[dname\[nl-1\]])</tt>.
     */
    public String toString() {
        // The printable form is built once and then cached.
        if (m_printable != null)
            return m_printable;

        // Makes sure m_nLevels is set before the loop reads it.
        if (m_dpIndices == null)
            getLevel(0);

        StringBuffer sb = new StringBuffer();
        sb.append("(o=" + m_original + ",p=");
        for (int j = 0; j < m_nLevels; j++)
            sb.append("[" + getLevel(j) + "]");
        sb.append(")");
        return m_printable = sb.toString();
    } // toString

    public static void main(String[] args) {
        try {
            CURL[] ca =
                {
                    new CURL("http://www.corp.example/"),
                    new CURL("https://www.lab.corp.example/a/b/c"),
                    new CURL("https://www.lab.corp.example/a/b/c.html"),
                    new CURL(
                        "http://app.lab.corp.example:8081/Alice/MainApp")};

            String[] sa =
                {
                    "www.corp.example",
                    "/",
                    "www.lab.corp.example",
                    "/foo",
                    "app.lab.corp.example",
                    "/Alice",
                    "app.lab.corp.example",
                    "/Alice/" };

            String[] p =
                {
                    "(o=.www.corp.example/,p=[.example][.corp.example][.www.corp.example][/])",
                    "(o=.www.lab.corp.example/a/b/,"
                        + "p=[.example][.corp.example][.lab.corp.example][.www.lab.corp.example][/][/a/][/a/b/])",
                    "(o=.www.lab.corp.example/a/b/,"
                        + "p=[.example][.corp.example][.lab.corp.example][.www.lab.corp.example][/][/a/][/a/b/])",
                    "(o=.app.lab.corp.example/Alice/,"
                        + "p=[.example][.corp.example][.lab.corp.example][.app.lab.corp.example][/][/Alice/])",
                    "(o=www.corp.example/,p=[.example][.corp.example][/])",
                    "(o=www.lab.corp.example/foo,p=[.example][.corp.example][.lab.corp.example][/][/foo])",
                    "(o=app.lab.corp.example/Alice,"
                        + "p=[.example][.corp.example][.lab.corp.example][/][/Alice])",
                    "(o=app.lab.corp.example/Alice/,"
                        + "p=[.example][.corp.example][.lab.corp.example][/][/Alice/])"};

            for (int j = 0; j < ca.length; j++) {
                DPN dpn = new DPN(ca[j]);
                if (dpn.toString().equals(p[j]) == false)
                    System.out.println("Error: " + dpn + " != " + p[j]);
            }

            for (int j = 0; j < sa.length; j += 2) {
                DPN dpn = new DPN(sa[j], sa[j + 1]);
                // The first sz_CURL expected strings belong to the CURL samples. Each later one
                // matches one domain and path pair in sa, hence j / 2.
                if (dpn.toString().equals(p[sz_CURL + j / 2]) == false)
                    System.out.println("Error: " + dpn + " != " + p[sz_CURL + j / 2]);
            }

            if (args.length < 1)
                return;

            System.out.println(
                "URL:"
                    + args[0]
                    + "\n"
                    + "DPN:"
                    + new DPN(new CURL(args[0])));
        } catch (Exception e) {
            e.printStackTrace();
        }
    } // main

    protected String m_original;

    int m_dLen;
    int[][] m_dpIndices; // [level][start, end]
    int m_nLevels;
    private String m_printable;

    private final static int sz_CURL = 4;
}
