/*
 * Parses HTTP response cookie headers into cookie objects and checks each one against the URL of
 * the request that received it. parseDirective picks the version from the header text, splits the
 * header value into one or more directives, and runs the private constructor on each. The
 * constructor breaks a directive at semicolons into name/value pairs and hands them to the
 * version's _parse method. It then checks name, value, path and domain, and marks the cookie
 * rejected instead of throwing. Only cookies left valid are returned. serialize and deserialize
 * keep the raw directive with its request URL, so a reload re-runs the full parse and every check.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.cookie;

import com.ibm.es.crawler.utilities.protocol.httpclient.exception.CookieException;

import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Cookie
 */
public class Cookie {
	/**
	 * Version codes double as indexes into the strict-domain flag array passed to parseDirective
	 * and deserialize, so that array needs at least three entries.
	 */
	public static final int VER_0=0;
	public static final int VER_1=1;
	public static final int VER_2=2;
	/**
	 * Expects a whole header line with its name, such as a Set-Cookie line. Returns null for null
	 * input, for a line without a colon, or when no directive survives parsing.
	 */
	public static Cookie[] parseDirective(String cookiesVal,URL default_url,boolean[] applyStrictDomainSpec) {
		// Returns null if no cookie
		if (cookiesVal==null) return null;
		int ver=VER_0;
		// The header name decides version 2. Otherwise a non-zero Version attribute after a
		// semicolon makes it version 1, and anything else stays version 0; e.g. "Set-Cookie: a=b;
		// Version=1" becomes VER_1.
		if (s_2965Pattern.matcher(cookiesVal).find()) {
			ver=VER_2;
		}
		else if (s_2109Pattern.matcher(cookiesVal).find()) {
			ver=VER_1;
		}
		// Limit 2 splits only at the first colon, so colons inside the value, such as those in a
		// time of day, stay in the value.
		String[] head_and_val=cookiesVal.split(":",2);
		if (head_and_val!=null && head_and_val.length==2) {
			String val=head_and_val[1];
			// A version 0 value is never split at commas because the expires date format starts
			// with a weekday followed by a comma, so the whole value becomes one cookie.
			if (ver==VER_0) {
				try {
					// We must trim() the string to avoid pattern matching error.
					Cookie[] cookies=new Cookie[1];
					cookies[0]=new Cookie(val.trim(),default_url,ver,applyStrictDomainSpec[ver]);
					// The constructor records rejection in m_valid rather than throwing, so this
					// check is what drops a rejected version 0 cookie.
					if (!cookies[0].m_valid) return null;
					return cookies;
				}
				catch (CookieException cae) {
					// COOKIE: invalid cookie 
				}
			}
			else {
				// split cookie values
				String[] cookies=_splitCSCookies(val);
				if (cookies==null || cookies.length==0) return null;
				// parse
				Cookie[] parsed=null;
				ArrayList alCookie=new ArrayList();
				for (int i=0;i<cookies.length;i++) {
					try {
						Cookie ck=new Cookie(cookies[i].trim(),default_url,ver,applyStrictDomainSpec[ver]);
						// Rejected cookies are skipped one at a time, so one bad cookie does not
						// discard the others from the same header.
						if (ck.m_valid) alCookie.add(ck);
					}
					catch (CookieException cae) {
						// COOKIE: invalid 
					}
				}
				// if there is a least one, we return all
				if (alCookie.size()==0) return null;
				parsed=(Cookie[])alCookie.toArray(new Cookie[alCookie.size()]);
				return parsed;
			}
		}
		return null;
	}
	/**
	 * The request URL supplies the domain, path and port defaults used when the directive omits
	 * them. Each failed check calls _cookieError, which only sets m_rejected, so the constructor
	 * keeps going and m_valid ends false.
	 */
	private Cookie(String dir_rhs,URL request_url,int ver,boolean applyStrictDomainSpec) throws CookieException {
		// default_url
		// java.net.URL#getPath() : the path without the query, as DomainPathName uses for lookups.
		m_defaultDomain=request_url.getHost();
		m_defaultPath=request_url.getPath();
		m_defaultPort=request_url.getPort();
		// request_url
		m_requestURL=request_url;
		// trim() is needed to avoid pattern matching failure
		m_directiveRHS=dir_rhs.trim();
		m_version=ver;
		// Limit 0 drops trailing empty strings, so a trailing semicolon adds no empty pair.
		String[] nvpairStrs=m_directiveRHS.split(";",0);
		if (nvpairStrs!=null && nvpairStrs.length>0) {
			NVPair[] nvpairs=new NVPair[nvpairStrs.length];
			for (int i=0;i<nvpairStrs.length;i++) {
				nvpairs[i]=NVPair.parse(nvpairStrs[i]);
			}
			if (m_version==VER_0) _parseV0(nvpairs);
			else if (m_version==VER_1) _parseV1(nvpairs);
			else _parseV2(nvpairs);
		}
		// The first pair with a non-empty name supplies name and value. A directive with no such
		// pair, or whose first pair yields a null value, is rejected here.
		if (m_name==null) {
			_cookieError(dir_rhs,request_url,S_ERR_NAME,ver);
		}
		if (m_value==null) {
			_cookieError(dir_rhs,request_url,S_ERR_VALUE,ver);
		}
		if (m_path!=null) {
			// the path attribute must be a prefix of the request path
			URL request_url2=request_url;
			// getFile includes the query string, so Path is compared against path plus query. For
			// example, Path=/sub passes for a request to /sub/page?x=1 but fails for /other.
			String request_path=request_url2.getFile();
			if (!request_path.startsWith(m_path)) {
				_cookieError(dir_rhs,request_url,S_ERR_PATH,ver);
			}
		}
		String rdomain=request_url.getHost();
		if (m_domain!=null) {
			// Strict mode rejects a Domain without a leading dot but still prepends the dot, so
			// the later checks see the same form in both modes.
			if (m_domain.charAt(0)!='.') {
				// In case it does not begin with an initial dot ("."), the dot is prepended. 
				if (applyStrictDomainSpec==true) {
					_cookieError(dir_rhs,request_url,S_ERR_DOT,ver);
				}
				// some sites return cookies without a dot prefix but we regard them as with a dot prefix.
				m_domain="."+m_domain;
			}
			// Looks for a second dot after the leading one that is not the last character. ".com"
			// gives -1 and ".com." gives 4 with length 5, so both are rejected, while
			// ".example.com" gives 8 and passes.
			int ind=m_domain.indexOf('.',1);
			// When the user specifies "Domain=com", the embedded dot is not found.
			if (ind<0 || ind>m_domain.length()-2) {
				_cookieError(dir_rhs,request_url,S_ERR_EMBED,ver);
			}
			// strict check
			if (applyStrictDomainSpec==true) {
				if (rdomain.endsWith(m_domain)==false) {
					_cookieError(dir_rhs,request_url,S_ERR_DMATCH,ver);
				}
				else {
					int ind0=rdomain.length()-m_domain.length();
					String remain=rdomain.substring(0,ind0);
					if (remain.indexOf('.')>=0) {
						_cookieError(dir_rhs,request_url,S_ERR_DOT_BEFORE,ver);
					}
				}
			}
			// non-strict check
			else {
				// we check subdomain with a dot
				if (rdomain.endsWith(m_domain)==false
					// and we check exact match. we can omit after that dot.
					&& rdomain.equals(m_domain.substring(1))==false) {
					_cookieError(dir_rhs,request_url,S_ERR_DMATCH,ver);
				}
			}
		}
		// Built from the effective domain and path, so a cookie without explicit attributes still
		// gets the request host and path.
		m_dpName=new DomainPathName(getDomain(),getPath());
		m_valid=!m_rejected;
	}
	public String getDomainPath(int level) {
		return m_dpName.getLevel(level);
	}
	/**
	 * Effective domain: the explicit Domain attribute after the dot is prepended, or else the
	 * request host.
	 */
	public String getDomain() {
		return (m_domain!=null) ? m_domain : m_defaultDomain;
	}
	/**
	 * Null when the directive had no Domain; CookieManager uses this to decide whether to emit
	 * $Domain.
	 */
	public String getDomainExplicit() {
		return m_domain;
	}
	public String getName() {
		return m_name;
	}
	public String getPath() {
		return (m_path!=null) ? m_path : m_defaultPath;
	}
	public String getPathExplicit() {
		return m_path;
	}
	public String getValue() {
		return m_value;
	}
	public int getVersion() {
		return m_version;
	}
	/**
	 * True when a past expires date or Max-Age=0 was seen at parse time, or when the stored
	 * expiration time has since passed.
	 */
	public boolean isExpired() {
		if (m_expired) return true;
		return (m_expiration<=System.currentTimeMillis());
	}
	public boolean isSecure() {
		return m_secure;
	}
	/**
	 * The default expiration is one year after construction, so a cookie without expires or
	 * Max-Age stays viable for a year. An expiration of exactly 0 skips the time check.
	 */
	public boolean isViable() {
		if (!m_valid) return false;
		if (m_expiration!=0 && isExpired()) return false;
		if (isDiscarded()) return false;
		return true;
	}
	/**
	 * Debug form; e.g. a version 1 cookie id=7 with Path /x prints Cookie1(id="7"; $path=/x;
	 * expires=<millis>; valid=true).
	 */
	public String toString() {
		StringBuffer sb=new StringBuffer();
		sb.append("Cookie"+m_version);
		sb.append("("+m_name);
		if (m_value!=null) sb.append("="+_mayQuote(m_value));
		if (m_domain!=null) sb.append("; "+_mayDollar("domain")+"="+m_domain);
		if (m_path!=null) sb.append("; "+_mayDollar("path")+"="+m_path);
		if (m_secure) sb.append("; secure");
		sb.append("; expires="+m_expiration);
		sb.append("; valid="+m_valid);
		sb.append(")");
		return sb.toString();
	}
	/**
	 * Version 1 and 2 attribute names take a dollar prefix, as in the request-header form.
	 */
	protected String _mayDollar(String x) {
		return (m_version==VER_0) ? x : ("$"+x);
	}
	protected String _mayQuote(String x) {
		return (m_version==VER_0) ? x : ("\""+x+"\"");
	}
	/*
	 *	Set-Cookie: BAR=baz; path=/sub; expires=Mon, 05-Jul-2000 06:43:14 GMT
	 * 	Set-Cookie2: f00=bar; path="/acme"; Version="1"
	 * 	Cookie: $Version="1"; f00="bar"; $Path="/foo"; ... [1]
	 * 	Cookie: $Version="1"; foo="bar"; $Domain=".acme.com" [1]
	 * [1] This header format is used by the client at the request. this class does not support it.
	 */
	public String serialize() {
		// Writes the raw directive, not the parsed fields, with both lengths up front. Directive
		// "a=b" and a 20-character URL give "Cookie0(3,20)a=b," followed by the URL.
		StringBuffer sb=new StringBuffer();
		String urlstr=m_requestURL.toString();
		// we use the request_url.toString and it must be parsable by the new URL.
		sb.append("Cookie"+m_version+"("+m_directiveRHS.length()+","+urlstr.length()+")");
		sb.append(m_directiveRHS);
		sb.append(",");
		sb.append(urlstr);
		return sb.toString();
	}
	/**
	 * Rebuilds the cookie by running the constructor again, so Max-Age and the one-year default
	 * are measured from load time. The result is returned even if the re-check now rejects it.
	 */
	public static Cookie deserialize(String str,boolean[] applyStrictDomainSpec) {
		// Format: Cookie<version>(<directive length>,<url length>)<directive>,<url>
		IllegalArgumentException iae=new IllegalArgumentException("Invalid cookie string:"+str);
		// ci is the offset of the first length digit; a bare "Cookie(" prefix is read as version
		// 0.
		int ci=7;
		int xint=0;
		if (!str.startsWith("Cookie(")) {
			if (str.startsWith("Cookie0(")) {
				xint=VER_0;
				ci=8;
			}
			else if (str.startsWith("Cookie1(")) {
				xint=VER_1;
				ci=8;
			}
			else if (str.startsWith("Cookie2(")) {
				xint=VER_2;
				ci=8;
			}
			else throw iae;
		}
		// For "Cookie0(3,20)a=b,..." ci is 8, the comma is at 9 and the ')' at 12. The directive
		// is the 3 characters from 13, and the URL starts at 17, after the separating comma; the
		// URL length is never read.
		int commaInd=str.indexOf(',',ci);
		if (commaInd<0) throw iae;
		int endParentheInd=str.indexOf(')',commaInd);
		if (endParentheInd<0) throw iae;
		try {
			String lenstr1=str.substring(ci,commaInd);
			int len1=Integer.parseInt(lenstr1.trim());
			// Taking the directive by length lets it contain commas and parentheses without
			// confusing the parse.
			String directiveRHS=str.substring(endParentheInd+1,endParentheInd+1+len1);
			String secondstr=str.substring(endParentheInd+1+len1+1);
			return new Cookie(directiveRHS,new URL(secondstr),xint,applyStrictDomainSpec[xint]);
		}
		catch (Exception crae) {
			// COOKIE: could not deserialize
			throw iae;
		}
	}
	/**
	 * Attribute names match case-insensitively, unknown names are ignored, and a repeated
	 * attribute overwrites the earlier one. A name that comes before any cookie name becomes the
	 * cookie name, so "Path=/; a=b" names the cookie Path.
	 */
	protected void _parseV0(NVPair[] nvpairs) {
		for (int i=0;i<nvpairs.length;++i) {
			if (nvpairs[i]==null) continue;
			String name=nvpairs[i].getName();
			if (name==null || name.length()==0) continue;
			String value=(String)nvpairs[i].getValue();
			if (m_name==null) {
				m_name=name;
				m_value=value;
			}
			else if (name.equalsIgnoreCase("Domain")) {
				m_domain=value;
			}
			else if (name.equalsIgnoreCase("Path")) {
				m_path=value;
			}
			else if (name.equalsIgnoreCase("Secure")) {
				m_secure=true;
			}
			else if (name.equalsIgnoreCase("expires")) {
				// An unparseable date leaves the one-year default in place, while a past date
				// marks the cookie expired at once.
				Date exp=parseDate(value);
				if (exp!=null) {
					m_expiration=exp.getTime();
					m_expired=(m_expiration<System.currentTimeMillis());
				}
			}
		}
	}
	/**
	 * Uses the same first-pair rule as version 0, plus Max-Age and Version. Comment is accepted
	 * and discarded, and expires is ignored in this version.
	 */
	protected void _parseV1(NVPair[] nvpairs) throws CookieException {
		for (int i=0;i<nvpairs.length;++i) {
			if (nvpairs[i]==null) continue;
			String name=nvpairs[i].getName();
			if (name==null || name.length()==0) continue;
			String value=(String)nvpairs[i].getValue();
			if (m_name==null) {
				m_name=name;
				m_value=value;
			}
			else if (name.equalsIgnoreCase("Comment")) {
				// nothing
			}
			else if (name.equalsIgnoreCase("Domain")) {
				m_domain=value;
			}
			else if (name.equalsIgnoreCase("Max-Age")) {
				try {
					// Max-Age counts seconds from parse time, so Max-Age=3600 sets expiration
					// 3,600,000 ms after now and 0 marks the cookie expired immediately.
					long mage=Long.parseLong(value);
					if (mage<0) {
						_cookieError2(S_ERR_NEG_MAX_AGE,name,value,VER_1);
					}
					m_expiration=System.currentTimeMillis()+(mage*1000);
					m_expired=(mage==0L);
				}
				catch (NumberFormatException nfe) {
					_cookieError2(S_ERR_INV_MAX_AGE,name,value,VER_1);
				}
			}
			else if (name.equalsIgnoreCase("Path")) {
				m_path=value;
			}
			else if (name.equalsIgnoreCase("Secure")) {
				m_secure=true;
			}
			else if (name.equalsIgnoreCase("Version")) {
				try {
					// The value is only checked to be an integer after trimming; the version
					// actually used is the one parseDirective detected.
					if (value!=null) value=value.trim();  // Must manually trim.
					Integer.parseInt(value);
				}
				catch (NumberFormatException nfe) {
					_cookieError2(S_ERR_INV_VERSION,name,value,VER_1);
				}
			}
		}
	}
	/**
	 * Adds Discard, CommentURL and Port to the version 1 rules; Discard makes isViable false
	 * whatever the expiration.
	 */
	protected void _parseV2(NVPair[] nvpairs) throws CookieException {
		for (int i=0;i<nvpairs.length;++i) {
			if (nvpairs[i]==null) continue;
			String name=nvpairs[i].getName();
			if (name==null || name.length()==0) continue;
			String value=(String)nvpairs[i].getValue();
			if (m_name==null) {
				m_name=name;
				m_value=value;
			}
			else if (name.equalsIgnoreCase("Comment")) {
				// nothing
			}
			else if (name.equalsIgnoreCase("CommentURL")) {
				// nothing
			}
			else if (name.equalsIgnoreCase("Discard")) {
				m_discard=true;
			}
			else if (name.equalsIgnoreCase("Domain")) {
				m_domain=value;
			}
			else if (name.equalsIgnoreCase("Max-Age")) {
				try {
					long mage=Long.parseLong(value);
					if (mage<0) {
						_cookieError2(S_ERR_NEG_MAX_AGE,name,value,VER_1);
					}
					m_expiration=System.currentTimeMillis()+(mage*1000);
					m_expired=(mage==0L);
				}
				catch(NumberFormatException nfe) {
					_cookieError2(S_ERR_INV_MAX_AGE,name,value,VER_1);
				}
			}
			else if (name.equalsIgnoreCase("Path")) {
				m_path=value;
			}
			else if (name.equalsIgnoreCase("Port")) {
				// A bare Port attribute records the request's port, which java.net.URL reports as
				// -1 when the URL names none.
				if (value==null) {
					m_ports=new int[1];
					m_ports[0]=m_defaultPort;
				}
				else {
					// A list such as "80,8080" yields {80, 8080}, and entries that fail Integer
					// parsing, including ones with spaces, are dropped. If none parse, continue
					// moves to the next pair and leaves any earlier port list unchanged.
					String[] portstrs=value.split(",",0);
					// ports that are not numbers are skipped
					ArrayList ilist=new ArrayList();
					for (int i0=0;i0<portstrs.length;i0++) {
						try {
							Integer iport=new Integer(portstrs[i0]);
							ilist.add(iport);
						}
						catch (Exception e) {
							_cookieError2(S_ERR_INV_PORT,"port",portstrs[i0],VER_1);
						}
					}
					if (ilist.size()==0) continue;
					m_ports=new int[ilist.size()];
					for (int i0=0;i0<ilist.size();i0++) m_ports[i0]=((Integer)ilist.get(i0)).intValue();
				}
			}
			else if (name.equalsIgnoreCase("Secure")) {
				m_secure=true;
			}
			else if (name.equalsIgnoreCase("Version")) {
				try {
					if (value!=null) value=value.trim();
					Integer.parseInt(value);
				}
				catch (NumberFormatException nfe) {
					_cookieError2(S_ERR_INV_VERSION,name,value,VER_1);
				}
			}
		}
	}
	/**
	 * @param str
	 *   "abc"
	 * @return<br>
	 *   null: not found<br>
	 *   0: start array, 1: end array. 
	 */
	protected static ArrayList[] _findDQuotedStrings(String str) {
		Matcher m=s_dqsPat.matcher(str);
		ArrayList starts=null;
		ArrayList ends=null;
		while (m.find()) {
			if (starts==null) {
				starts=new ArrayList();
				ends=new ArrayList();
			}
			starts.add(new Integer(m.start()));
			ends.add((new Integer(m.end())));
		}
		if (starts==null) return null;
		ArrayList[] array=new ArrayList[2];
		array[0]=starts;
		array[1]=ends;
		return array;
	}
	protected static Pattern s_dqsPat=Pattern.compile("\".*?\"");  // non-greedy
	/**
	 * Reason codes identify which check failed; _cookieError records only that some check failed.
	 */
	private static final int S_ERR_NAME=1;
	private static final int S_ERR_VALUE=2;
	private static final int S_ERR_PATH=3;
	private static final int S_ERR_DOT=4;
	private static final int S_ERR_EMBED=5;
	private static final int S_ERR_DOT_BEFORE=6;
	private static final int S_ERR_DMATCH=7;
	private static final int S_ERR_NEG_MAX_AGE=8;
	private static final int S_ERR_INV_MAX_AGE=9;
	private static final int S_ERR_INV_VERSION=10;
	private static final int S_ERR_INV_PORT=11;
	protected String m_name;
	protected String m_value;
	protected String m_path;
	protected String m_defaultPath; 
	protected String m_domain;
	protected String m_defaultDomain;
	// new(v2)
	protected DomainPathName m_dpName;
	protected int[] m_ports;
	// non-cookie
	protected int m_defaultPort=-1;
	/**
	 * Milliseconds since the epoch. The one-year default is taken when the object is created,
	 * before parsing may replace it.
	 */
	protected long m_expiration=System.currentTimeMillis()+(1000L*60*60*24*365); // we use 1 year from now as a default
	protected boolean m_expired=false;
	protected boolean m_discard=false;
	// splits at commas that are not inside double-quoted strings
	protected static String[] _splitCSCookies(String str) {
		int[] startIndices=null;
		int[] endIndices=null;
		ArrayList[] arrays=_findDQuotedStrings(str);
		if (arrays!=null) {
			startIndices=new int[arrays[0].size()];
			endIndices=new int[arrays[1].size()];
			for (int i=0;i<arrays[0].size();i++) {
				startIndices[i]=((Integer)arrays[0].get(i)).intValue();
			}
			for (int i=0;i<arrays[1].size();i++) {
				endIndices[i]=((Integer)arrays[1].get(i)).intValue();
			}
		}
		ArrayList res=new ArrayList();
		int begin=0;
		int ind=-1;
		while (true) {
			// A comma inside a quoted span is passed over without moving begin, so the next split
			// takes everything since the last outer comma.
			ind=str.indexOf(',',ind+1);
			if (ind<0) {
				// residue
				res.add(new String(str.substring(begin)));
				break;
			}
			boolean inQuote=false;
			if (arrays!=null) {
				for (int i=0;i<startIndices.length;i++) {
					if (ind<endIndices[i] && ind>=startIndices[i]) {
						inQuote=true;
						break;
					}
				}
			}
			if (!inQuote) {
				String residue=str.substring(begin,ind);
				res.add(residue);
				begin=ind+1;
			}
		}
		String[] arr=new String[res.size()];
		arr=(String[])res.toArray(arr);
		return arr;
	}
	/**
	 * Only sets m_rejected and ignores its arguments; nothing is thrown, so the constructor's
	 * checks continue after a failure.
	 */
	private void _cookieError(String dir_rhs,URL request_url,int type,int ver) throws CookieException {
		m_rejected=true;
	}
	/**
	 * Has an empty body, so calls leave the cookie's state unchanged and execution carries on
	 * right after the call.
	 */
	private void _cookieError2(int type,String name,String value,int ver) throws CookieException {
	}
	public boolean isDiscarded() {
		return m_discard;
	}
	protected int m_version=VER_0;
	protected boolean m_secure;
	protected boolean m_valid;
	private boolean m_rejected;
	protected String m_directiveRHS;
	protected URL m_requestURL;
	protected int m_roughSize;
	/**
	 * Computed once and cached, with 0 meaning not yet computed; name "id" and value "42" with no
	 * domain or path give 2+2+4+15 = 23. Reads name and value without null checks, so it expects a
	 * cookie that passed those checks.
	 */
	public int getRoughSize() {
		if (m_roughSize==0) {
			m_roughSize=m_name.length()+m_value.length()+4;
			if (m_domain!=null) m_roughSize+=m_domain.length()+4;
			if (m_path!=null) m_roughSize+=m_path.length()+4;
			m_roughSize+=15; // int for version, expires
		}
		return m_roughSize;
	}
	/**
	 * Tries each format in array order and returns the first successful parse, or null when s is
	 * null or nothing parses.
	 */
	private Date parseDate(String s) {
		Date d=null;
		if (s==null) return null;
		String val=s.trim();
		for (int i=0;i<simpleDateFormat.length;i++) {
			try {
				// SimpleDateFormat instances are not thread-safe and the array is static, so every
				// cookie shares this one lock while parsing.
				synchronized(simpleDateFormat) {
					d=simpleDateFormat[i].parse(val);
				}
				if (d!=null) break;
			}
			catch (ParseException pe) {
				// we ignore this one
				d=null;
			}
		}
		return d;
	}
	private static String[] datePatterns={
		"EEE, dd MMM yy HH:mm:ss Z"
		,"EEE, dd-MMM-yy HH:mm:ss Z"	// e.g. Tue, 01-Jun-2004 07:00:00 GMT
		};
	/**
	 * Each pattern is stored twice, English locale first and then the default locale, so English
	 * day and month names are tried before local ones.
	 */
	private static SimpleDateFormat[] simpleDateFormat=new SimpleDateFormat[datePatterns.length*2];  // 1: for English 2: default
	static {
		for (int i=0,i0=0;i<datePatterns.length;i++) {
			simpleDateFormat[i0++]=new SimpleDateFormat(datePatterns[i],Locale.ENGLISH);
			simpleDateFormat[i0++]=new SimpleDateFormat(datePatterns[i]);
		}
	}
	// A directive with a non-zero version attribute is regarded as version 1.
	protected static final String RE_2109_COOKIE=";\\s*version\\s*=\\s*\"?[1-9]";
	protected static final Pattern s_2109Pattern=Pattern.compile(RE_2109_COOKIE,Pattern.CASE_INSENSITIVE);
	/**
	 * Matches the header name, so version 2 is found only when the caller passes the name along
	 * with the value.
	 */
	protected static final String RE_2965_COOKIE="Set-Cookie2\\s*:";
	protected static final Pattern s_2965Pattern=Pattern.compile(RE_2965_COOKIE,Pattern.CASE_INSENSITIVE);
}
