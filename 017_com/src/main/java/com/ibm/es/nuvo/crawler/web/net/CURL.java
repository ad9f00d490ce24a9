package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A crawled URL of the web crawler: the string is parsed once into protocol, host, port and server-local part
 * (path and query, the fragment dropped) and kept in a normal form (toString, always with the
 * port), so that equal documents give equal strings and hashes. Only the protocols of IPProto are valid. An invalid CURL keeps the
 * original text (badString) and the reason (getStatus).
 */
public class CURL
{
    private static final Pattern s_urlPattern =
        Pattern.compile("^\\s*([A-Za-z][A-Za-z0-9+.-]*)://([^/?#:@]*@)?([^/?#:]*)(?::([0-9]*))?([^#]*)(#.*)?$");
    private static final Pattern s_schemePattern = Pattern.compile("^\\s*[A-Za-z][A-Za-z0-9+.-]*:.*", Pattern.DOTALL);
    private static final Pattern s_hostPattern = Pattern.compile("^[A-Za-z0-9_]([A-Za-z0-9_.-]*[A-Za-z0-9_])?$|^\\[[0-9A-Fa-f:.]+\\]$");
    private static final String ROBOTS_PATH = "/robots.txt";

    private String m_original;
    private String m_status;
    private int m_protocolNumber = -1;
    private String m_hostname;
    private int m_port = -1;
    private String m_serverLocalPart;
    private String m_string;
    private Hash64 m_urlHash;
    private Hash64 m_hostHash;
    private CURL m_context;

    public CURL(String url)
    {
        _parse(url);
    }

    /**
     * Resolves rel against base. A rel that carries its own protocol stands alone; an invalid
     * base leaves rel as it is. A valid base is kept as the context.
     */
    public CURL(CURL base, String rel)
    {
        if (base != null && base.isValid()) m_context = base;
        if (rel == null || base == null || !base.isValid() || s_schemePattern.matcher(rel).matches()) {
            _parse(rel);
            return;
        }
        _parse(resolve(base, rel.trim()));
    }

    private static String resolve(CURL base, String rel)
    {
        String root = base.getProtocol() + "://" + base.getHostPort();
        if (rel.startsWith("//")) return base.getProtocol() + ":" + rel;
        if (rel.startsWith("/")) return root + rel;
        String baseLocal = base.getServerLocalPart();
        String basePath = base.getPath();
        if (rel.length() == 0) return root + baseLocal;
        if (rel.startsWith("#")) return root + baseLocal;
        if (rel.startsWith("?")) return root + basePath + rel;
        int slash = basePath.lastIndexOf('/');
        return root + basePath.substring(0, slash + 1) + rel;
    }

    private void _parse(String url)
    {
        m_original = url;
        if (url == null) {
            m_status = "null URL";
            return;
        }
        Matcher m = s_urlPattern.matcher(url);
        if (!m.matches()) {
            m_status = "malformed URL";
            return;
        }
        int pn = IPProto.getProtocolNumber(m.group(1));
        if (pn < 0) {
            m_status = "unsupported protocol " + m.group(1);
            return;
        }
        String host = m.group(3).toLowerCase();
        if (host.endsWith(".")) host = host.substring(0, host.length() - 1);
        if (host.length() == 0 || !s_hostPattern.matcher(host).matches()) {
            m_status = "invalid host name";
            return;
        }
        int port = IPProto.getStandardPort(pn);
        if (m.group(4) != null && m.group(4).length() > 0) {
            try {
                port = Integer.parseInt(m.group(4));
            } catch (NumberFormatException nfe) {
                port = -1;
            }
            if (port <= 0 || port > 65535) {
                m_status = "invalid port " + m.group(4);
                return;
            }
        }
        String local = m.group(5);
        if (local.indexOf(' ') >= 0) local = local.replace(" ", "%20");
        if (local.length() == 0 || local.charAt(0) == '?') local = "/" + local;
        if (local.charAt(0) != '/') {
            m_status = "malformed path";
            return;
        }
        m_protocolNumber = pn;
        m_hostname = host;
        m_port = port;
        m_serverLocalPart = _normalizePath(local);
        m_status = null;
    }

    /** Removes "." and ".." segments of the path; the query stays as it is. */
    private static String _normalizePath(String local)
    {
        int q = local.indexOf('?');
        String path = q < 0 ? local : local.substring(0, q);
        String query = q < 0 ? "" : local.substring(q);
        if (path.indexOf("/.") < 0) return local;
        String[] segs = path.split("/", -1);
        java.util.LinkedList<String> out = new java.util.LinkedList<String>();
        for (int i = 1; i < segs.length; i++) {
            String s = segs[i];
            boolean last = (i == segs.length - 1);
            if (s.equals(".")) {
                if (last) out.add("");
            } else if (s.equals("..")) {
                if (!out.isEmpty()) out.removeLast();
                if (last) out.add("");
            } else {
                out.add(s);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String s : out) sb.append('/').append(s);
        if (sb.length() == 0) sb.append('/');
        return sb.toString() + query;
    }

    public boolean isValid() { return m_status == null; }

    /** Reason why the URL is invalid, null if it is valid. */
    public String getStatus() { return m_status; }

    /** The text this URL was made from, for messages about invalid URLs. */
    public String badString() { return m_original; }

    /** An invalid string without protocol may be a link relative to a base. */
    public boolean mayBeRelative()
    {
        return !isValid() && m_original != null && !s_schemePattern.matcher(m_original).matches();
    }

    public int getProtocolNumber() { return m_protocolNumber; }

    public String getProtocol() { return IPProto.getProtocolName(m_protocolNumber); }

    public boolean isSecure() { return m_protocolNumber == IPProto.S_PN_HTTPS; }

    public String getHostname() { return m_hostname; }

    public String getHost() { return m_hostname; }

    public int getPort() { return m_port; }

    private String getHostPort()
    {
        return (m_port == IPProto.getStandardPort(m_protocolNumber)) ? m_hostname : m_hostname + ":" + m_port;
    }

    /** Path and query, the part sent in the request line. */
    public String getServerLocalPart() { return m_serverLocalPart; }


    /** The path without the query. */
    public String getPath()
    {
        if (m_serverLocalPart == null) return null;
        int q = m_serverLocalPart.indexOf('?');
        return q < 0 ? m_serverLocalPart : m_serverLocalPart.substring(0, q);
    }

    /** The port is the protocol's standard one (then it is left out of the Host header). */
    public boolean isStandaradPort() { return m_port == IPProto.getStandardPort(m_protocolNumber); }
    /**
     * The URL this one was resolved against (the page a link or redirect was found on), null for
     * a URL given whole.
     */
    public CURL getContext() { return m_context; }
    /** The path of the context URL, null without one: a redirect's rules also apply to it. */
    public String getOriginalPath() { return m_context == null ? null : m_context.getPath(); }
    public boolean isRobots() { return isValid() && ROBOTS_PATH.equals(m_serverLocalPart); }

    /** protocol://hostname:port/, the name of this URL's bucket (see NetBucket). */
    public String getRootURLString()
    {
        if (!isValid()) return null;
        return getProtocol() + "://" + m_hostname + ":" + m_port + "/";
    }

    public CURL getRootURL()
    {
        return isValid() ? new CURL(getRootURLString()) : null;
    }

    /** Hash of the bucket (protocol, host and port); null for an invalid URL. */
    public Hash64 getHostHash()
    {
        if (!isValid()) return null;
        if (m_hostHash == null) m_hostHash = new Hash64(getRootURLString());
        return m_hostHash;
    }

    /** Hash of the whole normal form; null for an invalid URL. */
    public Hash64 getURLHash()
    {
        if (!isValid()) return null;
        if (m_urlHash == null) m_urlHash = new Hash64(toString());
        return m_urlHash;
    }

    /** The form handed on to the document store: the port only when it is not the standard one. */
    public String downstreamString()
    {
        if (!isValid()) return m_original;
        return getProtocol() + "://" + getHostPort() + m_serverLocalPart;
    }



    /**
     * The normal form protocol://hostname:port/path?query, always with the port: the web space
     * rules and the URL hash are taken from it.
     */
    @Override
    public String toString()
    {
        if (!isValid()) return m_original;
        if (m_string == null) m_string = getProtocol() + "://" + m_hostname + ":" + m_port + m_serverLocalPart;
        return m_string;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof CURL)) return false;
        String s = toString();
        String t = o.toString();
        return s == null ? t == null : s.equals(t);
    }

    @Override
    public int hashCode()
    {
        String s = toString();
        return s == null ? 0 : s.hashCode();
    }
}
