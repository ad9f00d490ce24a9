/*
 * Keeps an in-memory cookie store for the crawler and builds the Cookie request header for a URL.
 * Cookies arrive through Set-Cookie directives or a saved file and pass through _updateCookie into
 * a three-level table: a domain key, then a TreeMap of path keys sorted so path prefixes can be
 * scanned, then a CookieMap by cookie name. _cumulateCookiesFor walks the DPN levels of a URL to
 * gather matching cookies, and getCookiesFor formats them. Each table level has its own lock,
 * nested only from outer to inner. instance() hands out one shared manager.
 */
package com.ibm.es.wc.http.cookie;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.net.CURL;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * CookieManager handles cookies.
 *
 */
public class CookieManager {

    private static Logger logger = LogManager.instance().getLogger(CookieManager.class);
    /**
     * Ends the single header line that getCookiesFor returns.
     */
    private static final String CRLF = "\r\n";

    /**
     * Get Cookies for CURL This function does not follow RFC 2965 and
     * 2109(protocol definitions) strictly.
     *
     */
    public String getCookiesFor(CURL requestURL, long sessionStartTime) {

        ArrayList cookies = _cumulateCookiesFor(requestURL, sessionStartTime);

        // Version-0 cookies go into oldSB as plain name=value pairs; all other versions go into
        // newSB with quoted values after one $Version prefix, each followed by $Path and $Domain
        // when those getters return non-null.
        StringBuffer newSB = new StringBuffer();
        StringBuffer oldSB = new StringBuffer();

        for (int j = 0; j < cookies.size(); j++) {
            Cookie c = (Cookie) cookies.get(j);
            if (c.getVersion() == Cookie.VER_0) {
                if (oldSB.length() == 0) {
                    oldSB.append("Cookie: ");
                } else {
                    oldSB.append("; ");
                }
                oldSB.append(c.getName() + "=" + c.getValue());
            } else {
                if (newSB.length() == 0) {
                    newSB.append("Cookie: $Version=\"1\"; ");
                } else {
                    newSB.append("; ");
                }
                newSB.append(c.getName() + "=\"" + c.getValue() + "\"");
                if (c.getPathExplicit() != null) {
                    newSB.append("; $Path=\"" + c.getPathExplicit() + "\"");
                }
                if (c.getDomainExplicit() != null) {
                    newSB.append("; $Domain=\"" + c.getDomainExplicit() + "\"");
                }
            }
        }

        // If any version-0 cookie matched, only the old-style header is returned and the version-1
        // pairs are dropped. For example, a=1 and b=2 at version 0 give "Cookie: a=1; b=2" plus
        // CRLF. With no matching cookie the result is null.
        if (oldSB.length() > 0) {
            oldSB.append(CRLF);
            return oldSB.toString();
        }

        if (newSB.length() > 0) {
            newSB.append(CRLF);
            return newSB.toString();
        }

        return null;
    } // getCookiesFor

    /**
     * Update Cookie information
     *
     * @param 	directive a Set-Cookie directive
     * @param	requestURL the URL requested which has caused a set of cookies
     */
    public void updateCookie(String directive, CURL requestURL) throws WebCrawlerException {
        Cookie cookies[] = Cookie.parseDirective(directive, requestURL);

        // A null parse result counts as no cookies, so nothing changes.
        int lim = (cookies == null) ? 0 : cookies.length;
        for (int j = 0; j < lim; j++)
            _updateCookie(cookies[j]);
    }

    /*
     * Load Cookies from file. The function assumes that a well-formed file.
     *
     * @param path path to the file containing cookie information
     */
    public void loadCookies(String path) throws IOException {

        int fid = 1073742931;
        BufferedReader br = new BufferedReader(new FileReader(path));
        for (String line = br.readLine(); line != null; line = br.readLine()) {
            try {
                Cookie cookie = Cookie.deserialize(line);
                // File cookies are marked non-session, so the sessionStart filter in
                // _cumulateCookiesFor never drops them, and _updateCookie removes rather than
                // stores any that have expired.
                cookie.setScopeSession(false);
                _updateCookie(cookie);
            } catch (Exception e) {
                // A line that fails to parse or store is logged and skipped, and loading goes on
                // with the next line.
                logger.info(
                    new OperationFailedException(
                        1073742931,
                        ("load cookie " + line),
                        e)
                        .getCrawlerMessage());
            }
        }
        br.close();
    } // loadCookies

    /*
     * Save Cookies to file.
     *
     * @param path path to the file for the cookie information
     */
    public void saveCookies(String path) throws IOException {

        BufferedWriter bw = new BufferedWriter(new FileWriter(path));
        // Locks nest from the domain table down to each CookieMap, so no table can change while it
        // is being written out.
        synchronized (m_domainTable) {
            for (Iterator it = m_domainTable.values().iterator();
                it.hasNext();
                ) {
                TreeMap tm = (TreeMap) it.next();
                synchronized (tm) {
                    for (Iterator it2 = tm.values().iterator();
                        it2.hasNext();
                        ) {
                        CookieMap cm = (CookieMap) it2.next();
                        synchronized (cm) {
                        for (Iterator it3 = cm.values().iterator();
                            it3.hasNext();
                            ) {
                            Cookie c = (Cookie) it3.next();
                            // Only viable cookies are written, one serialized cookie per line,
                            // which is the form loadCookies reads back with deserialize.
                            if (c.isViable()) {
                                bw.write(c.serialize());
                                bw.newLine();
                            }
                        }
                        }
                    }
                }
            }
        }
        bw.close();
    } // saveCookies

    /**
     * Collects the cookies matching the domain levels and path of the URL.
     *
     * Session cookies received before sessionStart are excluded, as are
     * secure cookies for non-secure URLs.
     *
     */
    protected ArrayList _cumulateCookiesFor(CURL requestURL, long sessionStart) {
        ArrayList list = new ArrayList();
        // An invalid URL yields an empty list, never null, and getCookiesFor then returns null.
        if (requestURL.isValid() == false)
            return list;

        DPN dpn = new DPN(requestURL);
        int nl = dpn.getNLevels();
        String path = dpn.getPath();
        // Levels run from the shortest dotted suffix of the host up to the whole host, with its
        // leading dot. The path levels follow.
        for (int level = 0; level < nl; level++) {
            String domain = dpn.getLevel(level);

            TreeMap pathTable = null;
            synchronized (m_domainTable) {
                pathTable = (TreeMap) m_domainTable.get(domain);
            }
            if (pathTable == null)
                continue;

            CookieMap cm = null;
            LinkedList cookieMapList = new LinkedList();
            synchronized (pathTable) {
                // The root path "/" is taken separately because the tail-map scan below starts
                // from two-character prefixes, which sort after "/".
                cm = (CookieMap) pathTable.get("/");
                if (cm != null)
                    cookieMapList.add(cm);

                cm = null;
                String key = null;
                // Each pass takes the path's first sublen characters, jumps to the first key not
                // below that prefix, and adds every following map whose key is a prefix of the
                // path. Example: with path "/a/b/" and keys "/", "/a/", "/a/b/" and "/c/", the
                // tail from "/a" yields "/a/" and "/a/b/", and then "/c/" fails the prefix test.
                scanSubPaths : for (int sublen = 2;
                    sublen <= path.length();
                    sublen++) {
                    SortedMap tm =
                        pathTable.tailMap(path.substring(0, sublen));
                    if (tm.size() == 0)
                        break scanSubPaths;

                    for (Iterator it = tm.entrySet().iterator();
                        it.hasNext();
                        ) {
                        Map.Entry entry = (Map.Entry) it.next();
                        key = (String) entry.getKey();
                        if (path.startsWith(key) == false)
                            break;

                        cm = (CookieMap) entry.getValue();
                        // m_seen stops a map that a later, longer prefix reaches again from being
                        // added twice.
                        if (cm.m_seen == false) {
                            cookieMapList.add(cm);
                            cm.m_seen = true;
                        }
                    } // enumerate sub paths

                    // Stops once the last key examined sorts after the path, since longer prefixes
                    // cannot reach a matching key. In the example, "/c/" sorts after "/a/b/", so
                    // the scan ends after the first pass.
                    if (key == null || path.compareTo(key) < 0) {
                        break scanSubPaths;
                    }
                } // scan sub paths

                for (Iterator it = cookieMapList.iterator();
                    it.hasNext();
                    ) {
                    cm = (CookieMap) it.next();
                    // The flag is cleared while the path-table lock is still held, so the next
                    // call finds every map unmarked.
                    cm.m_seen = false;
                    synchronized (cm) {
                    for (Iterator it2 = cm.values().iterator();
                        it2.hasNext();
                        ) {
                        Cookie c = (Cookie) it2.next();
                        // A session cookie received before sessionStart belongs to an earlier
                        // session and is skipped. So is a secure cookie requested over a
                        // non-secure URL.
                        if ((c.isScopeSession()
                            && c.getSessionReceivedTime() < sessionStart)
                            || (c.isSecure() && !requestURL.isSecure())) {
                            continue;
                        }
                        list.add(c);
                    } // add
                    }
                } // for
            } // synchronized(pathTable)
        } // for:level
        return list;
    } // _cumulateCookiesFor

    /**
     * update with a cookie
     *
     */
    protected void _updateCookie(Cookie newCookie) {
        TreeMap pathTable = null;
        synchronized (m_domainTable) {
            // Missing domain and path tables are created on demand, each under the lock of the
            // table that holds it.
            String domain = newCookie.getDPNDomain();
            pathTable = (TreeMap) m_domainTable.get(domain);
            if (pathTable == null)
                m_domainTable.put(domain, pathTable = new TreeMap());
        }

        String path = newCookie.getDPNPath();
        CookieMap cookieTable = null;
        synchronized (pathTable) {
            cookieTable = (CookieMap) pathTable.get(path);
            if (cookieTable == null)
                pathTable.put(path, cookieTable = new CookieMap());
        }

        synchronized (cookieTable) {
            // A session cookie or an unexpired one replaces any cookie of the same name under this
            // domain and path. An expired persistent cookie instead deletes that name, so an
            // expired Set-Cookie removes the stored cookie.
            if (newCookie.isScopeSession() || !newCookie.isExpired())
                cookieTable.put(newCookie.getName(), newCookie);
            else
                cookieTable.remove(newCookie.getName());
        }
    } // _updateCookie

    protected CookieManager() {
        // Starts with room for 100 domain keys. The constructor is protected, so callers normally
        // go through instance().
        m_domainTable = new HashMap(100);
    }

    // domain -> path -> name -> cookie
    protected HashMap m_domainTable; // domain -> path->names

    // path -> name -> cookie
    private static class CookieMap extends HashMap {
        public CookieMap() {
            super(16);
        }

		private static final long serialVersionUID = 5699779621630358872L;
		/**
		 * Scratch marker used by _cumulateCookiesFor while it scans one path table; it is false
		 * between scans.
		 */
		public boolean m_seen;
    }

    public static CookieManager instance() {
        // The shared manager is created lazily on the first call, under s_instanceLock, so
        // concurrent first calls create only one.
        synchronized (s_instanceLock) {
            if (s_instance == null)
                s_instance = new CookieManager();
        }
        return s_instance;
    }

    static CookieManager s_instance = null;
    protected static final Object s_instanceLock = new Object();
}
