/*
 * Keeps the crawler's cookies in one map keyed by domain, path and name, so a later cookie
 * overwrites an earlier one with the same triple. Set-Cookie header values are parsed and
 * validated with the HTTP client's default cookie spec and then merged through
 * addCookies(Cookie[]). getCookies both selects the cookies for a request and prunes expired
 * entries. load and save move the persistent cookies through a UTF-8 file with one tab-separated
 * line per cookie. Every method that touches the map is synchronized, and the URL variant reaches
 * it only through the synchronized merge.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.cookie.CookieSpec;
import org.apache.commons.httpclient.cookie.MalformedCookieException;
import com.ibm.es.oss.message.Codes;

/**
 * The cookies that the crawler received through the HTTP client, shared by all buckets. A cookie
 * replaces one with the same domain, path and name; an expired cookie is dropped. The cookies
 * with an expiry date are kept in the data directory between runs.
 */
public class HttpCookieManager
{
    private static final String COOKIE_FILE = "httpcookies.dat";

    /**
     * LinkedHashMap keeps first-insertion order; replacing a cookie under an existing key keeps
     * its old position, and getCookies and save follow this order.
     */
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    public HttpCookieManager()
    {
    }

    /**
     * For domain ".example.com", path "/" and name "sid" the key is ".example.com\t/\tsid"; a null
     * domain or path becomes the text "null".
     */
    private static String key(Cookie c)
    {
        return c.getDomain() + "\t" + c.getPath() + "\t" + c.getName();
    }

    public synchronized void addCookies(Cookie[] newCookies)
    {
        if (newCookies == null) return;
        Date now = new Date();
        for (int i = 0; i < newCookies.length; i++) {
            Cookie c = newCookies[i];
            if (c == null) continue;
            // A received cookie that is already expired deletes the stored cookie with the same
            // key, which lets a server remove a cookie by sending it with a past expiry.
            if (c.isExpired(now)) {
                cookies.remove(key(c));
            } else {
                cookies.put(key(c), c);
            }
        }
    }

    /**
     * Adds the cookies of the Set-Cookie header values received for url.
     */
    public void addCookies(URL url, String[] setCookieValues) throws WebCrawlerException
    {
        if (url == null || setCookieValues == null) return;
        CookieSpec spec = CookiePolicy.getDefaultSpec();
        // A URL without an explicit port uses its protocol's default, for example 443 for https,
        // so the spec checks the cookie against the port actually used.
        int port = url.getPort() < 0 ? url.getDefaultPort() : url.getPort();
        String path = (url.getPath() == null || url.getPath().length() == 0) ? "/" : url.getPath();
        boolean secure = "https".equalsIgnoreCase(url.getProtocol());
        for (int i = 0; i < setCookieValues.length; i++) {
            try {
                // One header value can yield several cookies; all of them are validated before any
                // is added, so one invalid cookie drops that whole header, while cookies from
                // earlier headers stay added.
                Cookie[] parsed = spec.parse(url.getHost(), port, path, secure, setCookieValues[i]);
                for (int j = 0; j < parsed.length; j++) {
                    spec.validate(url.getHost(), port, path, secure, parsed[j]);
                }
                addCookies(parsed);
            } catch (MalformedCookieException e) {
                throw new WebCrawlerException(new Message(0, Codes.ES_ERR_WC_GENERIC_ERROR,
                        new Object[] {"invalid cookie " + setCookieValues[i] + " from " + url + ": " + e.getMessage()}));
            }
        }
    }

    /**
     * The cookies to send to a host and path: the domain is the host or a parent domain of it,
     * the cookie path a prefix of path, and the cookie not expired.
     */
    public synchronized Cookie[] getCookies(String domain, String path)
    {
        ArrayList<Cookie> result = new ArrayList<Cookie>();
        // A null host matches nothing and gives an empty array.
        if (domain == null) return new Cookie[0];
        String host = domain.toLowerCase();
        if (path == null || path.length() == 0) path = "/";
        Date now = new Date();
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext();) {
            Cookie c = it.next();
            if (c.isExpired(now)) {
                // Expired cookies are removed through the iterator, so the map is pruned during
                // the loop without a concurrent modification error.
                it.remove();
                continue;
            }
            String cd = c.getDomain() == null ? "" : c.getDomain().toLowerCase();
            boolean domainMatch = host.equals(cd)
                    || (cd.startsWith(".") && (host.endsWith(cd) || host.equals(cd.substring(1))))
                    || (!cd.startsWith(".") && host.endsWith("." + cd));
            String cp = c.getPath() == null ? "/" : c.getPath();
            // The path test is a plain prefix check, so cookie path "/a" also matches request path
            // "/abc".
            if (domainMatch && path.startsWith(cp)) result.add(c);
        }
        return result.toArray(new Cookie[result.size()]);
    }

    /**
     * Reads the cookies saved in dataDir; a missing file leaves the manager empty.
     */
    public synchronized void load(File dataDir) throws WebCrawlerException
    {
        File f = new File(dataDir, COOKIE_FILE);
        if (!f.isFile()) return;
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
            String line;
            Date now = new Date();
            while ((line = br.readLine()) != null) {
                // The limit -1 keeps trailing empty fields such as an empty value; the fields are
                // domain, path, name, value, expiry in milliseconds and secure.
                String[] sa = line.split("\t", -1);
                if (sa.length < 6) continue;
                Cookie c = new Cookie(sa[0], sa[2], sa[3], sa[1], new Date(Long.parseLong(sa[4])),
                        Boolean.valueOf(sa[5]).booleanValue());
                c.setDomainAttributeSpecified(true);
                c.setPathAttributeSpecified(true);
                if (!c.isExpired(now)) cookies.put(key(c), c);
            }
        } catch (IOException e) {
            throw new WebCrawlerException(new Message(0, Codes.ES_ERR_WC_GENERIC_ERROR,
                    new Object[] {"cannot read cookies from " + f + ": " + e.getMessage()}));
        } catch (NumberFormatException e) {
            throw new WebCrawlerException(new Message(0, Codes.ES_ERR_WC_GENERIC_ERROR,
                    new Object[] {"bad cookie file " + f + ": " + e.getMessage()}));
        } finally {
            // A failure to close is ignored, because the cookies have already been read.
            if (br != null) try { br.close(); } catch (IOException e) { /* ignore */ }
        }
    }

    /**
     * Writes the unexpired cookies with an expiry date to dataDir.
     */
    public synchronized void save(File dataDir) throws WebCrawlerException
    {
        File f = new File(dataDir, COOKIE_FILE);
        BufferedWriter bw = null;
        try {
            // Opening the file truncates it, so afterwards it holds exactly the cookies written by
            // this call.
            bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
            Date now = new Date();
            for (Cookie c : cookies.values()) {
                // Cookies without an expiry date are not written, so they last only as long as
                // this manager.
                if (c.getExpiryDate() == null || c.isExpired(now)) continue;
                bw.write(c.getDomain() + "\t" + c.getPath() + "\t" + c.getName() + "\t" + c.getValue()
                        + "\t" + c.getExpiryDate().getTime() + "\t" + c.getSecure());
                bw.newLine();
            }
        } catch (IOException e) {
            throw new WebCrawlerException(new Message(0, Codes.ES_ERR_WC_GENERIC_ERROR,
                    new Object[] {"cannot save cookies to " + f + ": " + e.getMessage()}));
        } finally {
            if (bw != null) try { bw.close(); } catch (IOException e) { /* ignore */ }
        }
    }
}
