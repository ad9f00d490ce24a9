/*
 * Keeps received cookies in one CookieNode tree and builds the Cookie request header for a URL
 * from it. updateCookie parses a response header line through Cookie.parseDirective using this
 * manager's per-version strict-domain flags. It then adds each resulting cookie to the tree under
 * m_tableLock, and lookups collect matching cookies under the same lock before formatting them.
 * Saving goes through the tree's _save; loading reads one line per cookie back through
 * Cookie.deserialize.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient.cookie;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * CookieManager
 */
public class CookieManager {
	public static final String CRLF="\r\n";
	public static final String COOKIEHEADER="Cookie";
	/**
	 * Each call creates a separate manager with its own empty tree and default domain flags.
	 */
	public static CookieManager instance() {
		return new CookieManager();
	}
	/**
	 * Gives the same result as instance(); strictness is changed through
	 * setDomainSpecStrictOptions.
	 */
	public static CookieManager instance(boolean applyStrictDomainSpec) {
		return new CookieManager();
	}
	// NOTE: We always use CRLF to delimit lines.
	public String getCookiesFor(URL url) {
		String cvalues=getCookieValuesFor(url);
		if (cvalues!=null) {
			cvalues="Cookie: "+cvalues;
		}
		return cvalues;
	}
	/**
	 * Version 0 cookies are joined as name=value, so a=1 and b=2 give "a=1; b=2" plus CRLF.
	 * Version 1 and 2 cookies get one $Version="1" prefix, quoted values and their explicit $Path
	 * and $Domain, as in $Version="1"; c="3"; $Path="/x".
	 */
	public String getCookieValuesFor(URL url) {
		ArrayList usableCookies=_cumulateCookiesFor(url);
		StringBuffer cookiesver1=new StringBuffer();
		StringBuffer cookiesver0=new StringBuffer();
		for (int i=0;i<usableCookies.size();i++) {
			Cookie cookie=(Cookie)usableCookies.get(i);
			if (cookie.getVersion()==Cookie.VER_0) {
				if (cookiesver0.length()!=0) cookiesver0.append("; ");
				cookiesver0.append(cookie.getName()+"="+cookie.getValue());
			}
			else {
				if (cookiesver1.length()==0) cookiesver1.append("$Version=\"1\"; ");
				else cookiesver1.append("; ");
				cookiesver1.append(cookie.getName()+"=\""+cookie.getValue()+"\"");
				if (cookie.getPathExplicit()!=null) cookiesver1.append("; $Path=\""+cookie.getPathExplicit()+"\"");
				if (cookie.getDomainExplicit()!=null) cookiesver1.append("; $Domain=\""+cookie.getDomainExplicit()+"\"");
			}
		}
		// We return either version 0 or version 1 cookies (not both). If both found return ver0 and ignore ver1 cookies.
		if (cookiesver0.length()>0) {
			cookiesver0.append(CRLF);
			return cookiesver0.toString();
		}
		if (cookiesver1.length()>0) {
			cookiesver1.append(CRLF);
			return cookiesver1.toString();
		}
		return null;
	}
	/**
	 * The string must include the header name, because parseDirective splits at the first colon
	 * and detects version 2 from the name. The URL is the page that returned the header and
	 * supplies the default domain and path.
	 */
	public void updateCookie(String singleCookieStr,URL default_url) {
		Cookie[] cookies=Cookie.parseDirective(singleCookieStr,default_url,m_applyStrictDomainSpec);
		if (cookies==null) return;
		for (int idx=0;idx<cookies.length;idx++) {
			Cookie cookie=cookies[idx];
			_updateCookie(cookie);
		}
	}
	/**
	 * A malformed line makes Cookie.deserialize throw IllegalArgumentException, which ends the
	 * load with earlier lines already added.
	 */
	public void loadCookies(String cookieSaveFile) throws IOException {
		BufferedReader br=new BufferedReader(new FileReader(cookieSaveFile));
		String curline=br.readLine();
		while (curline!=null) {
			Cookie cookie=Cookie.deserialize(curline,m_applyStrictDomainSpec);
			m_hierarchy.add(cookie,m_hierarchy);
			curline=br.readLine();
		}
		br.close();
	}
	public void saveCookies(String cookieSaveFile) throws IOException {
		BufferedWriter bw=new BufferedWriter(new FileWriter(cookieSaveFile));
		m_hierarchy._save(bw);
		bw.close();
	}
	/**
	 * The writer is flushed before the bytes are taken so buffered text reaches the byte stream.
	 * Both directions use the platform default charset, so the bytes must be read back under the
	 * same default.
	 */
	public byte[] serializeCookies() throws IOException {
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		OutputStreamWriter osw=new OutputStreamWriter(baos);
		BufferedWriter bw=new BufferedWriter(osw);
		m_hierarchy._save(bw);
		bw.flush();
		byte[] buf=baos.toByteArray();
		bw.close();
		return buf;
	}
	public void deserializeCookies(byte[] buf) throws IOException {
		// buf -> cookie
		ByteArrayInputStream bais=new ByteArrayInputStream(buf);
		InputStreamReader isr=new InputStreamReader(bais);
		BufferedReader br=new BufferedReader(isr);
		String curline=br.readLine();
		while (curline!=null) {
			Cookie cookie=Cookie.deserialize(curline,m_applyStrictDomainSpec);
			m_hierarchy.add(cookie,m_hierarchy);
			curline=br.readLine();
		}
		br.close();
	}
	protected ArrayList _cumulateCookiesFor(URL url) {
		ArrayList result=new ArrayList();
		// Lookups and updateCookie share m_tableLock, so a lookup does not walk the tree while
		// such an add is changing it.
		synchronized (m_tableLock) {
			m_hierarchy.cumulateCookies(url,result);
		}
		return result;
	}
	protected void _updateCookie(Cookie cookie) {
		synchronized (m_tableLock) {
			m_hierarchy.add(cookie,m_hierarchy);
		}
	}
	protected HashMap m_dpnTable=new HashMap();
	protected Object m_tableLock=new Object();
	protected CookieNode m_hierarchy=new CookieNode(null);
	// strict domain checking per cookie version
	public static boolean[] DEFAULT_DOMAINSPEC={
		false,	// version 0: never restrict
		true,	// version 1
		true	// version 2
		};
	/**
	 * Cloned so that changing this manager's flags leaves DEFAULT_DOMAINSPEC and other managers
	 * untouched; indexed by Cookie.VER_0 to VER_2.
	 */
	protected boolean[] m_applyStrictDomainSpec=DEFAULT_DOMAINSPEC.clone();
	public void clearOptions() {
		for (int i=0;i<DEFAULT_DOMAINSPEC.length;i++) {
			m_applyStrictDomainSpec[i]=DEFAULT_DOMAINSPEC[i];
		}
	}
	/**
	 * Accepts only an array with one flag per version, three in all; otherwise it returns false
	 * and leaves the current flags as they were.
	 */
	public boolean setDomainSpecStrictOptions(boolean[] requestedOptions) {
		boolean result;
		if (requestedOptions.length!=DEFAULT_DOMAINSPEC.length) result=false;
		else {
			for (int i=0;i<DEFAULT_DOMAINSPEC.length;i++) {
				m_applyStrictDomainSpec[i]=requestedOptions[i];
			}
			result=true;
		}
		return result;
	}
	public void clearCookies() {
		m_hierarchy=new CookieNode(null);
	}
}
