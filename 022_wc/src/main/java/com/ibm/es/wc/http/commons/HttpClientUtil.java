package com.ibm.es.wc.http.commons;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.StringTokenizer;

public class HttpClientUtil {
  /**
   * Convert a URL to an encoded URL <protocol>://<encoded-host>:<port>/<encoded-path>
   * 
   * @throws MalformedURLException
   * @throws UnsupportedEncodingException
   * 
   * @see java.net.URLEncoder#encode(String, String)
   */
  public static URL getEncodedURL(String url) throws MalformedURLException,
  UnsupportedEncodingException {
    // Null or empty input gives null instead of throwing MalformedURLException.
    if (url == null || url.length() == 0) {
      return null;
    }
    return getEncodedURL(new URL(url));
  }

  /**
   * Convert a URL to an encoded URL <protocol>://<encoded-host>:<port>/<encoded-path>
   * Only path segments containing non-ascii characters are encoded.
   * 
   * @throws MalformedURLException
   * @throws UnsupportedEncodingException
   * 
   * @see java.net.URLEncoder#encode(String, String)
   */
  public static URL getEncodedURL(URL url) throws MalformedURLException,
  UnsupportedEncodingException {
    if (url == null) {
      return null;
    }
    String path = url.getFile();
    if (path != null) {
      // getFile() includes the query, so query text is split on the same delimiters. Empty
      // segments between delimiters produce no token, and each segment keeps the last delimiter
      // before it.
      StringTokenizer tk = new StringTokenizer(path, "/;?", true);
      String token;
      String delimiter = "/";
      StringBuilder pathBuilder = new StringBuilder();
      while (tk.hasMoreTokens()) {
        token = tk.nextToken();
        if ("/;?".indexOf(token) >= 0) {
          delimiter = token;
          continue;
        }
        // Only segments with a character above 0x80 are encoded, e.g. "café" becomes "caf%C3%A9".
        // ASCII segments, spaces included, pass through unchanged.
        if (isEncodingRequired(token)) {
          token = URLEncoder.encode(token, "UTF-8").replace("+", "%20");
        }
        pathBuilder.append(delimiter).append(token);
      }
      path = pathBuilder.toString();
    }
    // URLEncoder doesn't allow any space in a host.
    // It will be a bug if the host includes a space.
    String host = URLEncoder.encode(url.getHost(), "UTF-8");
    // the path must be encoded with UTF-8
    return new URL(url.getProtocol(), host, url.getPort(), path);
  }

  public static boolean isEncodingRequired(String str) {
    for (int i = 0; i < str.length(); i++) {
      if (str.charAt(i) > 0x80) {
        return true;
      }
    }
    return false;
  }

  public static String getReverseDomain(String domain) {
    if (domain == null || domain.length() == 0) {
      return "";
    }
    if (domain.startsWith(".")) {
      domain = domain.substring(1);
    }
    StringBuilder s = new StringBuilder();
    String[] path = domain.split("\\.", -1);
    for (int i = path.length - 1; i >= 0; i--) {
      s.append(path[i]).append('.');
    }
    return s.toString();
  }

  /**
   * Strips leading and trailing dots, e.g. "..a.b." gives "a.b".
   */
  public static String trimDots(String domain) {
    int start = 0;
    while (start < domain.length() && domain.charAt(start) == '.') {
      start++;
    }
    int end = domain.length() - 1;
    while (end >= start && domain.charAt(end) == '.') {
      end--;
    }
    return domain.substring(start, end + 1);
  }

  /**
   * Strips outer slashes and puts back one leading slash, e.g. "//a/b//" gives "/a/b".
   */
  public static String trimSlashes(String path) {
    int start = 0;
    while (start < path.length() && path.charAt(start) == '/') {
      start++;
    }
    int end = path.length() - 1;
    while (end >= start && path.charAt(end) == '/') {
      end--;
    }
    return "/" + path.substring(start, end + 1);
  }

  public static String getDomainPostfix(String domain) {
    int dot = domain.indexOf('.');
    if (dot < 0) {
      return null;
    }
    return domain.substring(dot + 1);
  }

  /**
   * Examples: "/a/b" gives "/a", "/a" gives "/", and "/" or "a" gives null.
   */
  public static String getPathPrefix(String path) {
    if ("/".equals(path)) {
      return null;
    }
    int slash = path.lastIndexOf('/');
    if (slash < 0) {
      return null;
    }
    if (slash == 0) {
      return "/";
    }
    return path.substring(0, slash);
  }
}
