/*
 * Parses the HTTP Set-Cookie and Set-Cookie2 header lines the crawler receives into Cookie
 * objects, checks each against the URL that was requested, and answers questions about its scope
 * and lifetime. parseDirective picks a version from the header text and splits multi-cookie
 * headers on unquoted commas. It hands each piece to the private constructor, which breaks it into
 * name/value pairs, runs the parser for that version, then fills in defaults and enforces path and
 * domain rules, more strictly when the cookie quality control setting is 100. The parsers fill the
 * expiry, session, discard and port fields that isViable and isExpired read later. serialize and
 * deserialize rebuild a cookie from its raw directive text and request URL.
 */
package com.ibm.es.wc.http.cookie;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.ds.NVPair;
import com.ibm.es.wc.err.cookie.BadCookieAgeException;
import com.ibm.es.wc.err.cookie.BadCookieDirectiveException;
import com.ibm.es.wc.err.cookie.BadCookieDomainException;
import com.ibm.es.wc.err.cookie.BadCookieDomainMatchException;
import com.ibm.es.wc.err.cookie.BadCookieHostException;
import com.ibm.es.wc.err.cookie.BadCookieNoNameException;
import com.ibm.es.wc.err.cookie.BadCookieNoValueException;
import com.ibm.es.wc.err.cookie.BadCookiePathException;
import com.ibm.es.wc.err.cookie.BadCookiePortException;
import com.ibm.es.wc.err.cookie.BadCookieVersionException;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.util.Strings;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Cookie {
	private static Logger logger = LogManager.instance().getLogger(Cookie.class);

	private static String[] datePatterns = {"EEE, dd MMM yy HH:mm:ss Z", "EEE, dd-MMM-yy HH:mm:ss Z"};
	/**
	 * Holds two formats per pattern, so its length is twice the pattern count; the loop fills them
	 * in pairs, English locale first and then the default locale.
	 */
	private static SimpleDateFormat[] simpleDateFormat = new SimpleDateFormat[datePatterns.length*2];
	static {
		int i=0;
		for( int index=0; i<datePatterns.length; i++) {
			simpleDateFormat[index++] = new SimpleDateFormat(datePatterns[i], Locale.ENGLISH);
			simpleDateFormat[index++] = new SimpleDateFormat(datePatterns[i]);
		}
	}

	public static final int VER_0 = 0;
	public static final int VER_1 = 1;
	public static final int VER_2 = 2;

	/**
	 * The non-greedy match pairs quotes left to right, so each match spans one quoted run, such as
	 * "x,y".
	 */
	protected static final Pattern s_dqsPat = Pattern.compile("\".*?\"");

	protected String m_name;

	protected String m_value;

	protected String m_path;

	protected boolean m_wasExplicitPath;

	protected String m_domain;

	protected boolean m_wasExplicitDomain;

	protected DPN m_dpName;

	protected boolean m_secure;

	/**
	 * Chosen by parseDirective from the header text; a Version attribute inside the cookie never
	 * changes it.
	 */
	protected int m_version = VER_0;

	protected CURL m_requestURL;

	/**
	 * Set only as the constructor's last step, so any cookie the constructor returns without
	 * throwing is valid.
	 */
	protected boolean m_valid;

	/**
	 * The trimmed text after the header name; serialize stores it, and the parsers pass it to
	 * every error they raise.
	 */
	protected String m_directiveRHS;

	protected int m_roughSize;

	/**
	 * Matches attributes such as ; Version="1" or ;version=2, which mark an RFC 2109 style cookie.
	 */
	protected static final String RE_2109_COOKIE = ";\\s*version\\s*=\\s*\"?[1-9]";

	protected static final Pattern s_2109Pattern = Pattern.compile(RE_2109_COOKIE, Pattern.CASE_INSENSITIVE);

	protected static final String RE_2965_COOKIE = "Set-Cookie2\\s*:";

	protected static final Pattern s_2965Pattern = Pattern.compile(RE_2965_COOKIE, Pattern.CASE_INSENSITIVE);
	
	private long m_expiration;
	
	private boolean m_isScopeSession;
	/**
	 * Computed lazily and cached; a result of zero would be recomputed, but the fixed 15 keeps it
	 * positive. Example: name "id", value "42", domain ".a.com", path "/" gives 2+2+4, plus 6+4,
	 * plus 1+4, plus 15, which is 38.
	 */
	public int getRoughSize() {
		if( m_roughSize==0 ) {
			m_roughSize = m_name.length() + m_value.length() + 4;
			if( m_domain!=null ) {
				m_roughSize+= m_domain.length() + 4;
			}
			if( m_path!=null ) {
				m_roughSize+= m_path.length() + 4;
			}
			m_roughSize+= 15;
		}
		return m_roughSize;
	}

	/**
	 * Expects a full header line such as "Set-Cookie: a=b; Path=/". Returns null for empty input,
	 * a line with no colon, or one where no cookie survives; for version 0 the constructor's
	 * exceptions reach the caller.
	 */
	public static Cookie[] parseDirective(String directive, CURL requestURL)
	throws WebCrawlerException
	{
		final int fid = 0x40000435;
		if( directive==null || directive.length()==0 ) {
			return null;
		}

		_checkCharacter(requestURL, directive);

		int version = VER_0;
		// Set-Cookie2 wins over any Version attribute, so a Set-Cookie2 header is always parsed as
		// version 2.
		if( s_2965Pattern.matcher(directive).find() ) {
			version = VER_2;
		} else {
			if( s_2109Pattern.matcher(directive).find() ) {
				version = VER_1;
			}
		}

		String[] sa = directive.split(":", 2);
		if( sa==null || sa.length!=2 ) {
			logger.warn( new BadCookieDirectiveException(0x40000435, requestURL, directive).getCrawlerMessage() );
			return null;
		}

		// Version 0 cookies are never split on commas, because their Expires dates contain a comma
		// after the weekday.
		if( version==VER_0 ) {
			return new Cookie[] { new Cookie(sa[1].trim(), requestURL, VER_0) };
		}

		sa = _splitCSCookies(sa[1]);
		if( sa==null || sa.length==0 ) {
			logger.warn( new BadCookieDirectiveException(0x40000435, requestURL, directive).getCrawlerMessage() );
			return null;
		}

		ArrayList<Cookie> al = new ArrayList<Cookie>();
		// A bad cookie in a list of several is logged and skipped, so the others are still
		// returned.
		for( int j=0; j<sa.length; j++ ) {
			try {
				al.add(new Cookie(sa[j].trim(), requestURL, version));
			} catch (Exception e) {
				logger.warn( new BadCookieDirectiveException(0x40000435, requestURL, directive, e).getCrawlerMessage() );
			}
		}
		if (al.size()==0) {
			return null;
		} else {
			return al.toArray(new Cookie[al.size()]);
		}

	}

	/**
	 * The order matters: m_defaultPort is set before the attributes are parsed, because _parseV2
	 * uses it for a Port attribute with no value.
	 */
	private Cookie(String directiveRHS, CURL requestURL, int version)
	throws WebCrawlerException
	{
		final int fid = 0x40000437;
		m_defaultPort = requestURL.getPort();
		m_requestURL = requestURL;
		m_directiveRHS = directiveRHS.trim();

		m_version = version;

		// With a limit of 0, trailing empty pieces from a final ";" are dropped; the first pair
		// always supplies the name and value.
		String[] sa = m_directiveRHS.split(";", 0);
		if( sa!=null && sa.length>0 ) {
			NVPair[] nvpa = new NVPair[sa.length];
			for( int j=0; j<sa.length; j++ ) {
				nvpa[j] = NVPair.parse(sa[j]);
			}
			if( m_version==VER_0 ) {
				_parseV0(nvpa);
			} else if( m_version==VER_1 ) {
				_parseV1(nvpa);
			} else {
				_parseV2(nvpa);
			}
		}

		boolean strict = Config.instance().getCookieQualityControl()==100;

		if( Strings.isWSN(m_name) ) {
			throw new BadCookieNoNameException(0x40000437, requestURL, directiveRHS);
		}

		if( m_value==null ) {
			throw new BadCookieNoValueException(0x40000437, requestURL, directiveRHS);
		}

		// A missing path takes the request URL's cookie path and leaves m_wasExplicitPath false,
		// so getPathExplicit still returns null.
		if( Strings.isWSN(m_path) ) {
			m_path = requestURL.getCookiePath();
		} else {
			if( !requestURL.getServerLocalPart().startsWith(m_path) && strict ) {
				throw new BadCookiePathException(0x40000437, requestURL, directiveRHS);
			}
		}
		String requestHost = requestURL.getHostname();
		if( Strings.isWSN(m_domain) ) {
			m_domain = new StringBuffer().append('.').append(requestHost).toString();
		} else {
			// A domain without a leading dot is rejected only for versions 1 and 2 in strict mode;
			// otherwise a dot is added, so "example.com" becomes ".example.com".
			if( m_domain.charAt(0)!='.' ) {
				if( m_version!=VER_0 && strict ) {
					throw new BadCookieDomainException(0x40000437, requestURL, directiveRHS);
				}
				m_domain = new StringBuffer().append('.').append(m_domain).toString();
			}
			// The search starts at index 1, skipping the leading dot. ".com" has no inner dot and
			// is always rejected; a domain whose only inner dot is its last character, such as
			// ".com.", is rejected when strict.
			int dotIx = m_domain.indexOf('.', 1);
			if( dotIx<0 || dotIx>m_domain.length()-2 && strict ) {
				throw new BadCookieDomainException(0x40000437, requestURL, directiveRHS);
			}
			if( m_version==VER_0 ) {
				if( !_domainMatches(requestHost, m_domain) ) {
					throw new BadCookieDomainMatchException(0x40000437, requestURL, directiveRHS, m_domain);
				}
			} else {
				// In strict mode the suffix test is case-sensitive and needs the dot, so host
				// "example.com" fails against ".example.com"; otherwise _domainMatches accepts it.
				if( strict ? !requestHost.endsWith(m_domain) : !_domainMatches(requestHost, m_domain) ) {
					throw new BadCookieDomainMatchException(0x40000437, requestURL, requestHost, m_domain);
				}
				if( strict && requestHost.substring(0, requestHost.length()-m_domain.length()).indexOf('.')>=0 ) {
					throw new BadCookieHostException(0x40000437, requestURL, requestHost, m_domain);
				}
			}
		}

		// Built after the defaults are filled, so the names it returns always reflect the final
		// domain and path.
		m_dpName = new DPN(getDomain(), getPath());
		// Only session cookies record when they arrived, since they carry no expiry time.
		if ( isScopeSession() ) 
			setSessionReceivedTime( System.currentTimeMillis() );

		m_valid = true;
	}

	/**
	 * Case-insensitive. The second test lets a host equal the domain without its dot:
	 * "Example.com" matches ".example.com" because "example.com" equals the domain with its first
	 * character removed.
	 */
	private static boolean _domainMatches(String host, String domain) {
		String h = host.toLowerCase(Locale.ENGLISH);
		String d = domain.toLowerCase(Locale.ENGLISH);
		return h.endsWith(d) || h.equals(d.substring(1));
	}

	public String getDomain() {
		return m_domain;
	}

	public String getDomainExplicit() {
		return m_wasExplicitDomain ? m_domain : null;
	}

	public String getLevelName(int level) {
		return m_dpName.getLevel(level);
	}

	public String getDPNDomain() {
		return m_dpName.getDomain();
	}

	public String getDPNPath() {
		return m_dpName.getPath();
	}

	public String getName() {
		return m_name;
	}

	public String getPath() {
		return m_path;
	}

	public String getPathExplicit() {
		return m_wasExplicitPath ? m_path : null;
	}

	public String getValue() {
		return m_value;
	}

	public int getVersion() {
		return m_version;
	}

	public boolean isSecure() {
		return m_secure;
	}

	/**
	 * A session cookie is never viable, and neither is one that is expired or marked for discard,
	 * even when it is valid.
	 */
	public boolean isViable() {		if( !m_valid ) {
	return false;
}
if( isScopeSession() ) {
	return false;
}
if( isExpired() ) {
	return false;
}
if( isDiscarded() ) {
	return false;
}
return true;	}

	/**
	 * For version 1 and above the value is quoted and domain and path get a "$" prefix; expires
	 * prints the raw millisecond value, which is -1 for session cookies.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("Cookie" + m_version + "(" + m_name);
		if( m_value!=null ) {
			sb.append("=" + _mayQuote(m_value));
		}
		if( m_wasExplicitDomain ) {
			sb.append("; ").append(_mayDollar("domain")).append("=" + m_domain);
		}
		if( m_wasExplicitPath ) {
			sb.append("; ").append(_mayDollar("path")).append("=" + m_path);
		}
		if( m_secure ) {
			sb.append("; secure");
		}
		sb.append("; expires=" + getExpiration());
		sb.append("; valid=" + m_valid);
		sb.append(")");
		return sb.toString();
	}

	protected String _mayDollar(String arg) {
		return m_version==VER_0 ? arg : "$" + arg;
	}

	protected String _mayQuote(String arg) {
		return m_version==VER_0 ? arg : new StringBuffer().append('"').append(arg).append('"').toString();
	}

	public String serialize() {
		StringBuffer sb = new StringBuffer();
		String urlString = m_requestURL.toString();

		sb.append("Cookie" + m_version + "(" + m_directiveRHS.length() + "," + urlString.length() + ")");
		sb.append(m_directiveRHS);
		sb.append(",");
		sb.append(urlString);

		return sb.toString();
	}

	/**
	 * Accepts "Cookie(" as version 0 as well as "CookieN(" for N from 0 to 2. Only the directive
	 * length is read: the directive is taken by that length after ")", and the URL is everything
	 * after the comma that follows it, so commas inside the directive do no harm.
	 */
	public static Cookie deserialize(String ser)
	throws WebCrawlerException, Exception
	{
		IllegalArgumentException iae = new IllegalArgumentException("Invalid cookie string:" + ser);
		int version = 0;
		int s = 7;
		if( !ser.startsWith("Cookie(") ){
			if( ser.startsWith("Cookie0(") ) {
				s = 8;
			} else {
				if( ser.startsWith("Cookie1(") ) {
					s = 8;
					version = 1;
				} else {
					if( ser.startsWith("Cookie2(") ) {
						s = 8;
						version = 2;
					} else {
						throw iae;
					}
				}
			}
		}
		// The first comma after the prefix sits inside the header, since the lengths before it are
		// digits.
		int comma = ser.indexOf(',', s);
		if( comma<0 ) {
			throw iae;
		}
		int rparen = ser.indexOf(')', comma);
		if( rparen<0 ) {
			throw iae;
		}
		try {
			int dirLen = Integer.parseInt(ser.substring(s, comma).trim());
			// A length larger than the remaining text makes substring throw, and the exception is
			// rethrown to the caller.
			String dir = ser.substring(rparen + 1, rparen + 1 + dirLen);
			String url = ser.substring(rparen + 1 + dirLen + 1);

			return new Cookie(dir, new CURL(url), version);
		} catch (Exception e) {
			throw e;
		}
	}

	protected int m_defaultPort = -1;
	
	/**
	 * Only Domain, Path, Secure and Expires are read here; any other attribute, Max-Age included,
	 * is ignored. A repeated attribute overwrites the earlier one.
	 */
	protected void _parseV0(NVPair[] nvpa) {
		// The cookie starts as a session cookie, expiring at -1, and stays one unless an Expires
		// date parses.
		setExpiration( -1 );
		setScopeSession(true);
		
		for( int j=0; j<nvpa.length; j++ ) {
			if( nvpa[j]==null ) {
				continue;
			}
			String name = nvpa[j].getName();
			if( name==null || name.length()==0 ) {
				continue;
			}
			String value = (String) nvpa[j].getValue();

			if( m_name==null ) {
				m_name = name;
				m_value = value;
			} else {
				if( name.equalsIgnoreCase("Domain") ) {
					m_domain = value;
					m_wasExplicitDomain = true;
				} else {
					if( name.equalsIgnoreCase("Path") ) {
						m_path = value;
						m_wasExplicitPath = true;
					} else {
						if( name.equalsIgnoreCase("Secure") ) {
							m_secure = true;
						} else {
							if( name.equalsIgnoreCase("expires") ) {
								Date d = parseDate(value);
								if( d!=null ) {
									setExpiration( d.getTime() );
									setScopeSession(false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Comment and unknown attributes are ignored. A Version above 1 only logs a warning, while a
	 * Version that is missing or not a number throws.
	 */
	protected void _parseV1(NVPair[] nvpa)
	throws WebCrawlerException
	{
		final int fid = 0x4000044b;
		boolean strict = Config.instance().getCookieQualityControl()==100;
		
		setExpiration( -1 );
		setScopeSession(true);
		
		for( int j=0; j<nvpa.length; j++ ) {
			if( nvpa[j]==null ) {
				continue;
			}
			String name = nvpa[j].getName();
			if( name==null || name.length()==0 ) {
				continue;
			}
			String value = (String) nvpa[j].getValue();

			if( m_name==null ) {
				m_name = name;
				m_value = value;
			} else {
				if( name.equalsIgnoreCase("Comment") ) {
				} else {
					if( name.equalsIgnoreCase("Domain") ) {
						m_domain = value;
						m_wasExplicitDomain = true;
					} else {
						if( name.equalsIgnoreCase("Max-Age") ) {
							try {
								// A missing value makes parseLong throw NumberFormatException,
								// which becomes BadCookieAgeException.
								long l = Long.parseLong(value);
								if( l<0 ) {
									if( strict ) {
										throw new BadCookieAgeException(0x4000044b,
												m_requestURL, m_directiveRHS);
									}
									// A negative age is accepted only when not strict, and becomes
									// one hour.
									l = 3600;
								}
								// An age of 0 marks the cookie for discard and sets its expiry to
								// now, so isExpired is true at once. Max-Age=60 gives now plus
								// 60000 ms.
								if ( l == 0 ){
									m_discard = true;
								}
								setExpiration( System.currentTimeMillis() + l*1000 );
								setScopeSession(false);
							} catch (NumberFormatException _e) {
								throw new BadCookieAgeException(0x4000044b, m_requestURL,m_directiveRHS);
							}
						} else {
							if( name.equalsIgnoreCase("Path") ) {
								m_path = value;
								m_wasExplicitPath = true;
							} else {
								if( name.equalsIgnoreCase("Secure") ) {
									m_secure = true;
								} else {
									if( name.equalsIgnoreCase("Version") ) {
										try {
											if( value!=null ) {
												value = value.trim();
											}
											int v = Integer.parseInt(value);
											if( v>1 ) {
												logger.warn(new BadCookieVersionException(0x4000044b,
														m_requestURL, m_directiveRHS).getCrawlerMessage() );
											}
										} catch (NumberFormatException _e) {
											throw new BadCookieVersionException(0x4000044b, m_requestURL,
													m_directiveRHS);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Adds Discard, CommentURL and Port to the version 1 rules; Max-Age and Version are handled
	 * the same way as there.
	 */
	protected void _parseV2(NVPair[] nvpa)
	throws WebCrawlerException
	{
		final int fid = 0x4000044c;
		boolean strict = Config.instance().getCookieQualityControl()==100;
		
		setExpiration( -1 );
		setScopeSession(true);
			
		for( int j=0; j<nvpa.length; j++ ) {
			if( nvpa[j]==null ) {
				continue;
			}
			String name = nvpa[j].getName();
			if( name==null || name.length()==0 ) {
				continue;
			}
			String value = (String) nvpa[j].getValue();

			if( m_name==null ) {
				m_name = name;
				m_value = value;
			} else {
				if( name.equalsIgnoreCase("Comment") ) {
				} else {
					if( name.equalsIgnoreCase("CommentURL") ) {
					} else {
						if( name.equalsIgnoreCase("Discard") ) {
							m_discard = true;
						} else {
							if( name.equalsIgnoreCase("Domain") ) {
								m_domain = value;
								m_wasExplicitDomain = true;
							} else {
								if( name.equalsIgnoreCase("Max-Age") ) {
									try {
										long l = Long.parseLong(value);
										if( l<0 ) {
											if( strict ) {
												throw new BadCookieAgeException(0x4000044c,
														m_requestURL, m_directiveRHS);
											}
											l = 3600;
										}
										if( l==0 ) {
											m_discard = true;
										}
										setExpiration( System.currentTimeMillis() + l*1000 );
										setScopeSession(false);
									} catch (NumberFormatException _e) {
										throw new BadCookieAgeException(0x4000044c,
												m_requestURL, m_directiveRHS);
									}
								} else {
									if( name.equalsIgnoreCase("Path") ) {
										m_path = value;
										m_wasExplicitPath = true;
									} else {
										if( name.equalsIgnoreCase("Port") ) {
											// A bare Port attribute limits the cookie to the port
											// of the request URL.
											if( value==null ) {
												m_ports = new int[] { m_defaultPort };
											} else {
												String[] sa = value.split(",", 0);
												ArrayList<Integer> al = new ArrayList<Integer>();
												for( int k=0; k<sa.length; k++ ) {
													try {
														// Integer.valueOf does not trim, so "80, 8080" turns
														// " 8080" into a bad entry. Bad entries are skipped
														// unless strict mode is on, which throws.
														al.add(Integer.valueOf(sa[k]));
													} catch (Exception e) {
														if (strict) {
															throw new BadCookiePortException(0x4000044c,
																	m_requestURL, m_directiveRHS);
														}
													}
												}
												// When no entry parses, m_ports keeps any earlier
												// value, or stays null.
												if (al.size()==0) {
													continue;
												}

												m_ports = new int[al.size()];
												for( int k=0; k<al.size(); k++ ) {
													m_ports[k] = al.get(k).intValue();
												}
											}
										} else {
											if( name.equalsIgnoreCase("Secure") ) {
												m_secure = true;
											} else {
												if( name.equalsIgnoreCase("Version") ) {
													try {
														if( value!=null ) {
															value = value.trim();
														}
														int v = Integer.parseInt(value);
														if( v>1 ) {
															logger.warn(new BadCookieVersionException(0x4000044c,
																	m_requestURL, m_directiveRHS).getCrawlerMessage() );
														}
													} catch (NumberFormatException _e) {
														throw new BadCookieVersionException(0x4000044c,
																m_requestURL, m_directiveRHS);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Stays null when no Port attribute parsed; otherwise it holds the ports in the order given,
	 * for example "80,8080" gives {80, 8080}.
	 */
	protected int[] m_ports;

	/**
	 * Returns null when there is no quoted text; otherwise two parallel lists, element 0 with
	 * start offsets (inclusive) and element 1 with end offsets (exclusive).
	 */
	protected static ArrayList[] _findDQuotedStrings(String dir) {
		Matcher m = s_dqsPat.matcher(dir);
		ArrayList<Integer> starts = null;
		ArrayList<Integer> ends = null;

		while( m.find() ) {
			if( starts==null ) {
				starts = new ArrayList<Integer>();
				ends = new ArrayList<Integer>();
			}
			starts.add(Integer.valueOf(m.start()));
			ends.add(Integer.valueOf(m.end()));
		}

		if( starts==null ) {
			return null;
		} else {
			ArrayList[] aa = new ArrayList[2];
			aa[0] = starts;
			aa[1] = ends;

			return aa;
		}
	}

	/**
	 * Splits on commas outside double quotes. For a="x,y"; Version=1, b=2 the comma inside the
	 * quotes lies in a quoted range and is skipped, so two pieces result. Text after the last
	 * split always becomes the final piece, even when empty.
	 */
	protected static String[] _splitCSCookies(String dir) {
		int[] sa = null;
		int[] ea = null;
		ArrayList[] aa = _findDQuotedStrings(dir);
		if (aa != null) {
			sa = new int[aa[0].size()];
			ea = new int[aa[1].size()];
			for (int k = 0; k < aa[0].size(); k++) {
				sa[k] = ((Integer)aa[0].get(k)).intValue();
			}
			for (int k = 0; k < aa[1].size(); k++) {
				ea[k] = ((Integer)aa[1].get(k)).intValue();
			}
		}

		ArrayList<String> subs = new ArrayList<String>();
		int subStart = 0;
		int cix = -1;
		boolean exclude;
		for (;;) {
			cix = dir.indexOf(',', cix + 1);
			if (cix < 0) {
				break;
			}

			exclude = false;
			if (sa != null) {
				for (int k = 0; k < sa.length; k++) {
					// The test uses the exclusive end offset, so a comma just after a closing
					// quote still splits.
					if (cix < ea[k] && cix >= sa[k]) {
						exclude = true;
						break;
					}
				}
			}

			if (!exclude) {
				subs.add(dir.substring(subStart, cix));
				subStart = cix + 1;
			}
		}

		subs.add(dir.substring(subStart));

		return subs.toArray(new String[subs.size()]);
	}
	
	/**
	 * Rejects the whole header line, before any parsing, when Strings.isPrintableCharacter reports
	 * false.
	 */
	private static void _checkCharacter(CURL url, String directive) throws BadCookieDirectiveException
	{
		final int fid = 0x40000a57;
		boolean rc = Strings.isPrintableCharacter(directive);
		if (!rc) {
			throw new BadCookieDirectiveException(0x40000a57, url, directive);
		}
	}
	
	/**
	 * Tries each format in order, English first for each pattern, then one with spaces between
	 * day, month and year and one with hyphens. Returns the first success, or null when none
	 * match, which leaves the cookie a session cookie.
	 */
	private Date parseDate(String dateStr) {
		Date result = null;
		if( dateStr==null ) {
			return null;
		}
		String trimmedDateStr = dateStr.trim();

		for( int i=0; i<simpleDateFormat.length; i++ ) {
			try {
				// The formats are shared statics, and SimpleDateFormat is not thread-safe, so
				// every parse locks the array.
				synchronized(simpleDateFormat) {
					result = simpleDateFormat[i].parse(trimmedDateStr);
				}
				if (result != null) {
                	return result;
				}
			} catch (ParseException _e) {
				result = null;
			}
		}
		
		return result;
	
	}
	
	
	/**
	 * Also true for a session cookie, since its expiry is -1.
	 */
	public boolean isExpired() {
		if ( getExpiration() > System.currentTimeMillis() )
			return false;
		else
			return true;
	}
	
	protected long getExpiration(){
		return m_expiration;
	}

	protected void setExpiration(long expiration) {
		this.m_expiration = expiration;
	}

	protected boolean isScopeSession(){
		return m_isScopeSession;
	}
	
	protected void setScopeSession (boolean scope){
		m_isScopeSession = scope;
	}
	
	protected boolean m_discard = false;
	
	public boolean isDiscarded(){
		return m_discard;
	}
	
	/**
	 * Set only for session cookies, in the constructor; it stays 0 for any other cookie.
	 */
	private long sessionReceivedTime; 
	public long getSessionReceivedTime(){
		return sessionReceivedTime;
	}

	private void setSessionReceivedTime(long stime){
		sessionReceivedTime = stime;
	}
}
