/*
 * Parses a cookie header value into an entry and checks that entry against the URL it came from.
 * The string form of newEntry splits the header on semicolons that lie outside double quotes. It
 * reads expires, max-age, path, domain, version and secure, ignores comment, and takes any other
 * name=value pair as the cookie itself. The parsed values go to the nine-argument newEntry, which
 * fills in a default path and domain, rejects domains that do not fit the host or the dot rule,
 * and turns a zero expiry into a one-year session cookie. The hash code covers name, value, path
 * and domain, while getNameHash leaves out the value.
 */
package com.ibm.es.nuvo.crawler.web.cookie;

import com.ibm.es.nuvo.crawler.util.hash.Hash32;
import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.parser.html.stream.MetaHandler;
import com.ibm.es.nuvo.crawler.web.util.UnixTime;
import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.logging.Level;

public class CookieEntry {
	
	static private final String copyright = "Examplesoft Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office." ;

	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + CookieEntry.class.getName());	

	private String name;
	private String value;
	/**
	 * Seconds since the epoch.
	 */
	private int expire;
	private String path;
	private String domain;
	private int version;	
	private boolean secure;
	private boolean session;
	private int hash;
	/**
	 * Used only to accept domains that contain a single dot.
	 */
	private static final String[] TOP_DOMAINS = 
			{"com", "edu", "net", "org", "gov", "mil", "int"};
	private static final HashSet<String> TOP_DOMAIN_SET = new HashSet<String>();
	
	/**
	 * SimpleDateFormat is not thread-safe, so toString synchronizes on this shared instance.
	 */
	private static final SimpleDateFormat DATE_FORMAT = 
			new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss Z", Locale.ENGLISH);	
	
	static {
		TOP_DOMAIN_SET.addAll(Arrays.asList(TOP_DOMAINS));
	}
	
	/**
	 * Returns null for a null argument, an unmatched quote, a bad token or any exception. For
	 * example, a non-numeric max-age makes parseInt throw. For instance, "id=42; path=/a; secure"
	 * gives name id, value 42, path /a and secure true.
	 */
	public static CookieEntry newEntry(CURL url, String cookie) {
		if (url == null || cookie == null) {
			return null;
		}		
		int start = 0;
		int s1 = 0;
		String path = null;
		String domain = null;
		String value = null;
		String key = null;
		int expire = 0;
		int version = 0;		
		boolean secure = false;
		boolean ret = true;
		int length = cookie.length();
		try {
			while (start >= 0) {				
				s1 = cookie.indexOf(';', start);
				// a semicolon inside a quoted value does not end the token
				int q1 = cookie.indexOf('\"', start);
				// When a quote comes before the next semicolon, the token end moves to the first
				// semicolon after the closing quote. For example, in a="x;y"; path=/ the first
				// token is a="x;y".
				if (q1 < s1 || s1 < 0) {
					if (q1 >= 0) {
						int q2 = cookie.indexOf('\"', q1 + 1);
						if (q2 < 0) {
							ret = false;
							break;
						}
						s1 = cookie.indexOf(';', q2 + 1);
					}
				}				
				// A trailing semicolon leaves start equal to the length, which ends parsing
				// without an empty token.
				if (start >= length) {
					break;
				}
				String token = null;
				if (s1 < 0 ) {
					token = cookie.substring(start);
				} else {
					token = cookie.substring(start, s1);
				}
				token = token.trim();
				start = s1 + 1;
				int e1 = token.indexOf('=');
				// A bare token other than secure, or one ending in '=' such as "a=", rejects the
				// whole cookie.
				if (e1 >= 0 && e1 != (token.length() - 1)) {
					String name = token.substring(0, e1).trim();
					String value2 = token.substring(e1 + 1).trim();
					if (!name.equalsIgnoreCase("comment")) {
						if (name.equalsIgnoreCase("expires")) {
							value2 = trimQuote(value2);
							Date date = MetaHandler.parseDate(value2);
							if (date != null) {
								expire = (int) (date.getTime() / 1000);
								// A date before the epoch is replaced by an expiry one minute from
								// now.
								if (expire < 0) {
									expire = (int) (System.currentTimeMillis() / 1000 + 60);
								}
							} else {
								if (tracer.isLoggable(Level.FINE)) {
									tracer.log(Level.FINE, "C4914W.INVALID_COOKIE", new Object[] {"expire", value2, url});
								}
							}
						} else if (name.equalsIgnoreCase("path")) {
							path = value2;							
						} else if (name.equalsIgnoreCase("domain")) {
							domain = value2;							
						} else if (name.equalsIgnoreCase("max-age")) {
							// Both expires and max-age write expire, so whichever appears last
							// wins.
							expire = Integer.parseInt(trimQuote(value2)) + UnixTime.now();
						} else if (name.equalsIgnoreCase("version")) {
							version = Integer.parseInt(trimQuote(value2));														
						} else {
							// If several plain pairs appear, the last one becomes the cookie's
							// name and value.
							key = name;
							value = value2;
						}
					}
				} else {
					if (token.equalsIgnoreCase("secure")) {
						secure = true;
					} else {
						ret = false;
						break;
					}
				}
				if (s1 < 0) {
					break;
				}
			}
			if (ret == false) {
				return null;
			} else {
				return newEntry(url, key, value, expire, path, domain, version, secure, false);				
			}
		} catch (Exception e) {
			tracer.log(Level.FINE, "", e);
		}
		return null;
	}
	
	private static boolean domainMatches(String host, String domain) {
		if (host == null) {
			return false;
		}
		String h = host.toLowerCase(Locale.ENGLISH);
		String d = domain.toLowerCase(Locale.ENGLISH);
		if (d.startsWith(".")) {
			d = d.substring(1);
		}
		return d.length() > 0 && (h.equals(d) || h.endsWith("." + d));
	}
	
	/**
	 * Removes a single pair of surrounding quotes; a lone quote character is returned unchanged.
	 */
	private static String trimQuote(String value) {
		if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
			value = value.substring(1, value.length() - 1);
		}
		return value;
	}
	
	public static CookieEntry newEntry(CURL url, String key, 
			String value, int expire, String path, 
			String domain, int version, boolean secure) {
		return newEntry(url, key, value, expire, path, domain, version, secure, false);
	}
	
	/**
	 * In bulk-loader mode the checks are plain suffix tests: the URL path must end with the path,
	 * and the hostname must end with the domain text.
	 */
	public static CookieEntry newEntry(CURL url, String key, 
			String value, int expire, String path, 
			String domain, int version, boolean secure, boolean bulkLoader) {
		boolean session = false;
		if (url == null || !url.isValid() || key == null || value == null) {
			return null;
		}
		if (bulkLoader) {
			if (path != null && !url.getPath().endsWith(path)) {
				return null;
			}
		}
		// The default path is the URL path cut before its last slash, so "/a/b/c.html" gives
		// "/a/b" and "/x" gives an empty string.
		if (path == null) {
			int position = url.getPath().lastIndexOf("/");
			if (position < 0) {
				path = "/";
			} else {
				path = url.getPath().substring(0, position);
			}
		}
		if (domain != null) {
			if (bulkLoader) {
				if (!url.getHostname().endsWith(domain)) {
					return null;
				}
			} else if (!domainMatches(url.getHostname(), domain)) {
				return null;
			}
			// the domain needs at least one dot; with only one dot the last label must be a known top domain
			int start = 0;
			int count = 0;
			int position = -1;
			while (true) {
				position = domain.indexOf('.', position + 1);
				if (position < 0) {
					break;
				}
				start = position + 1;
				count++;
			}
			// For example, "localhost" has no dot and is rejected. "foo.com" has one dot with com
			// in the set and is accepted, while "foo.uk" is rejected. ".example.com" has two dots
			// and passes.
			if (count < 1) {
				return null;
			}
			if (count < 2) {
				String subdomain = domain.substring(start).toLowerCase();
				if (!TOP_DOMAIN_SET.contains(subdomain)) {
					return null;
				}
			}
		} else {
			domain = url.getHostname();
		}
		// No expiry given becomes a session cookie that expires 31,536,000 seconds, or one year,
		// from now.
		if (expire == 0) {
			expire = UnixTime.now() + 365 * 24 * 3600;
			session = true;
		}
		return new CookieEntry(key, value, expire, path, domain, secure, version, session);
	}
	
	private CookieEntry(String key, String value, 
			int expire, String path, String domain, 
			boolean secure, int version, boolean session) {
		this.name = key;
		this.value = value;
		this.expire = expire;
		this.path = path;
		this.domain = domain;
		this.secure = secure;
		this.version = version;
		this.session = session;
		// Computed once here; hashCode returns it unchanged.
		this.hash = (new Hash32(this.name + this.value + this.path + this.domain)).intValue();
	}

	public boolean isSecure() {
		return secure;
	}

	public String getDomain() {
		return domain;
	}

	public int getExpire() {
		return expire;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public String getValue() {
		return value;
	}
	
	/**
	 * Leaves the value out, so a cookie that gets a new value keeps the same name hash.
	 */
	public Hash64 getNameHash() {
		return new Hash64(path + "/" + name + "/" + domain);
	}
		
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();		
		buf.append(name);
		buf.append("=");
		buf.append(value);
		buf.append(" ");
		synchronized (DATE_FORMAT) {
			buf.append(DATE_FORMAT.format(new Date(1000L * expire)));				
		}
		buf.append(" ").append(path);
		buf.append(" ").append(domain);
		buf.append(" ").append(version);		
		return buf.toString();
	}

	public int getVersion() {
		return version;
	}

	public boolean isSession() {
		return session;
	}
	
	@Override
	public int hashCode() {	
		return hash;
	}
}
