/*
 * Keeps cookies in a tree with one node per domain-path level, and each node holds cookies by name
 * under a shared size cap. add descends from the root, creating missing children and registering
 * each one in the root's index, so a later add can jump straight to a known node. _add then
 * stores, replaces, evicts or deletes at that node. cumulateCookies gathers a URL's cookies from
 * the deepest matching node back up, and _save writes the viable ones depth-first.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.cookie;

import java.io.BufferedWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CookieNode {
    public static final int s_maxCookieCharsPerDP = 8192;
    /**
     * 0 when built without a parent, otherwise the parent's level plus one; it picks which level
     * key add and cumulateCookies follow.
     */
    protected int m_level;
    protected HashMap m_children;   // of CookieNode's
    /**
     * Filled only on the node passed to add as root, mapping each level string to the node last
     * created for it.
     */
    protected HashMap m_index;      // of CookieNode's
    protected HashMap m_cookies;    // of Cookie's
    /**
     * Maps each name to its store time in milliseconds; it is created together with m_cookies, so
     * both are null or both are set.
     */
    protected HashMap m_cio;        // of Cookie UseTime's (Longs)

    protected int m_cookiesRoughSize;

    public CookieNode(CookieNode parent) {
        if (parent != null) {
            m_level = parent.m_level + 1;
        }
    }

    /**
     * At the root, an index hit for the cookie's level -1 key stores the cookie there at once.
     * Otherwise each call moves one level down, and a null key at this depth stores the cookie
     * here.
     */
    public void add(Cookie cookie, CookieNode root) {
        String level;
        CookieNode childNode = null;

        if (m_level == 0 && (childNode = (CookieNode) _index().get(cookie.getDomainPath(-1))) != null) {
            childNode._add(cookie);
            return;
        }
        if ((level = cookie.getDomainPath(m_level)) == null) {
            _add(cookie);
        } else {
            if ((childNode = (CookieNode) _children().get(level)) == null) {
                _children().put(level, childNode = new CookieNode(this));
                root._index().put(level, childNode);
            }
            childNode.add(cookie, root);
        }
    }

    public void cumulateCookies(URL url, ArrayList acc) {
        DomainPathName dp = new DomainPathName(url);
        // Past the URL's last level getLevel gives null, which matches no child and ends the
        // recursion.
        CookieNode childNode = (CookieNode) _children().get(dp.getLevel(m_level));
        if (childNode != null) {
            childNode.cumulateCookies(url, acc);
        }
        Collection cookies = _cookies().values();
        for (Iterator itr = cookies.iterator(); itr.hasNext();) {
            Cookie cookie = (Cookie) itr.next();
            if (cookie.isSecure() && !url.getProtocol().equalsIgnoreCase("https")) {
                continue;
            }
            acc.add(cookie);
        }
    }

    protected void _add(Cookie cookie) {
        if (cookie.isExpired()) {
            // _cookies() runs first so that m_cio exists before the next line uses it.
            _cookies().remove(cookie.getName());
            m_cio.remove(cookie.getName());
            _updateRoughSize();
            return;
        }
        if (cookie.getRoughSize() > s_maxCookieCharsPerDP) {
            return;
        }
        // evict the least recently stored cookies until the new one fits
        while (m_cookiesRoughSize + cookie.getRoughSize() > s_maxCookieCharsPerDP) {
            // Only cookies stored strictly before now are candidates. Example: a total of 8000
            // plus a 300 newcomer is 8300, which is over 8192; evicting the oldest, sized 250,
            // gives 8050 and the loop ends. A stored cookie with the same name still counts here
            // until the put replaces it.
            long minUT = System.currentTimeMillis();
            Map.Entry minEntry = null;
            Set cioEntries = m_cio.entrySet();
            for (Iterator itr = cioEntries.iterator(); itr.hasNext();) {
                Map.Entry cioEntry = (Map.Entry) itr.next();
                long cioTime = ((Long) cioEntry.getValue()).longValue();
                if (cioTime < minUT) {
                    minEntry = cioEntry;
                    minUT = cioTime;
                }
            }
            // No earlier-stored cookie is left, so the cookie is stored even if the total ends up
            // above the cap.
            if (minEntry == null) {
                break;
            }
            _cookies().remove(minEntry.getKey());
            m_cio.remove(minEntry.getKey());
            _updateRoughSize();
        }
        _cookies().put(cookie.getName(), cookie);
        m_cio.put(cookie.getName(), new Long(System.currentTimeMillis()));
        _updateRoughSize();
    }

    protected void _save(BufferedWriter bw) throws IOException {
        if (m_cookies != null) {
            for (Iterator itr = _cookies().values().iterator(); itr.hasNext();) {
                Cookie cookie = (Cookie) itr.next();
                if (cookie.isViable()) {
                    bw.write(cookie.serialize());
                    bw.newLine();
                }
            }
        }
        if (m_children != null) {
            for (Iterator itr = _children().values().iterator(); itr.hasNext();) {
                CookieNode child = (CookieNode) itr.next();
                child._save(bw);
            }
        }
    }

    /**
     * Recounts every cookie instead of applying a delta, so the total stays right after removals
     * and same-name replacements.
     */
    protected void _updateRoughSize() {
        int d = 0;
        for (Iterator itr = _cookies().values().iterator(); itr.hasNext();) {
            Cookie cookie = (Cookie) itr.next();
            d += cookie.getRoughSize();
        }
        m_cookiesRoughSize = d;
    }

    public String toString() {
        return "CookieNode(L=" + m_level + ";SUBS=" + (m_children == null ? 0 : m_children.size()) + ";IDXS="
                + (m_index == null ? 0 : m_index.size()) + ";COOK=" + (m_cookies == null ? 0 : m_cookies.size()) + ")";
    }

    public void dump() {
        String l = "";
        for (int i = 0; i < m_level; i++) {
            l = l + "   ";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(l).append(this.toString());
        if (m_children != null) {
            sb.append('\n').append(l).append("Children: ");
            for (Iterator itr = m_children.keySet().iterator(); itr.hasNext();) {
                sb.append((String) itr.next());
                if (itr.hasNext()) {
                    sb.append(",");
                }
            }
        }
        if (m_cookies != null) {
            sb.append('\n').append(l).append("Cookies: ");
            for (Iterator itr = m_cookies.values().iterator(); itr.hasNext();) {
                sb.append(itr.next());
                if (itr.hasNext()) {
                    sb.append(",  ");
                }
            }
        }
        System.out.println(sb.toString());
        if (m_children != null) {
            for (Iterator itr = m_children.values().iterator(); itr.hasNext();) {
                ((CookieNode) itr.next()).dump();
            }
        }
    }

    protected HashMap _children() {
        if (m_children == null)
            m_children = new HashMap();
        return m_children;
    }

    protected HashMap _index() {
        if (m_index == null)
            m_index = new HashMap();
        return m_index;
    }

    protected HashMap _cookies() {
        if (m_cookies == null) {
            m_cookies = new HashMap();
            m_cio = new HashMap();
        }
        return m_cookies;
    }
}
