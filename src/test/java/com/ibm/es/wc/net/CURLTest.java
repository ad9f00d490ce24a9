/*
 * Checks CURL's normal form, how relative links resolve, the host hash used for buckets, and how
 * unsupported or broken URLs are rejected.
 */
package com.ibm.es.wc.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CURLTest
{
    @Test
    public void normalFormKeepsThePortAndDropsTheFragment()
    {
        CURL u = new CURL("HTTP://WWW.Example.ORG/a/./b/../c.html?x=1#top");
        assertTrue(u.isValid());
        // The normal form lowercases the scheme and host, resolves "." and "..", drops the
        // fragment and adds the default port 80, while downstreamString leaves that port out. Two
        // spellings with the same normal form get the same URL hash.
        assertEquals("http://www.example.org:80/a/c.html?x=1", u.toString());
        assertEquals("http://www.example.org/a/c.html?x=1", u.downstreamString());
        assertEquals("/a/c.html", u.getPath());
        // getPath stops before the query, and getServerLocalPart keeps it.
        assertEquals("/a/c.html?x=1", u.getServerLocalPart());
        assertEquals(new CURL("http://www.example.org:80/a/c.html?x=1").getURLHash(), u.getURLHash());
    }

    @Test
    public void relativeLinksResolveAgainstTheBase()
    {
        CURL base = new CURL("https://h.example:8443/dir/page.html");
        assertTrue(new CURL("other.html").mayBeRelative());
        // "other.html" replaces the last segment, "../top.html" climbs above /dir, and "/x"
        // replaces the whole path. An absolute link ignores the base but still gets port 80.
        assertEquals("https://h.example:8443/dir/other.html", new CURL(base, "other.html").toString());
        assertEquals("https://h.example:8443/top.html", new CURL(base, "../top.html").toString());
        assertEquals("https://h.example:8443/x", new CURL(base, "/x").toString());
        assertEquals("http://o.example:80/", new CURL(base, "http://o.example/").toString());
    }

    @Test
    public void hostHashIsTheBucketOfProtocolHostAndPort()
    {
        CURL u = new CURL("http://127.0.0.1:8080/a/b.html");
        assertEquals("http://127.0.0.1:8080/", u.getRootURLString());
        assertEquals(new CURL("http://127.0.0.1:8080/").getHostHash(), u.getHostHash());
        // The path does not change the host hash, but the scheme does: https on the same host and
        // port gives a different hash.
        assertFalse(u.getHostHash().equals(new CURL("https://127.0.0.1:8080/").getHostHash()));
        assertTrue(CURL.createURL(IPProto.S_PN_HTTP, "127.0.0.1", 8080, "/robots.txt").isRobots());
    }

    @Test
    public void unsupportedOrBrokenURLsAreInvalid()
    {
        // ftp is not accepted, and a mailto link is not taken as a relative one.
        assertFalse(new CURL("ftp://h.example/").isValid());
        assertFalse(new CURL("mailto:a@b.example").mayBeRelative());
        // 99999 is above the largest port, 65535.
        assertFalse(new CURL("http://h.example:99999/").isValid());
        CURL bad = new CURL("http:///nohost");
        assertFalse(bad.isValid());
        // A URL with an empty host keeps its raw text in badString and has no host hash.
        assertEquals("http:///nohost", bad.badString());
        assertNull(bad.getHostHash());
    }
}
