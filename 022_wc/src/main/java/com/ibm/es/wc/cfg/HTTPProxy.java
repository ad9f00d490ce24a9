package com.ibm.es.wc.cfg;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.util.Base64;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.DNSLookupFailureException;
import com.ibm.es.wc.err.NotANumberException;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import com.ibm.es.oss.message.Codes;

/**
 * HTTPProxy - class to represent an HTTP proxy server.
 */
public class HTTPProxy 
{

	// =============
	// Static fields
	// =============
	private static Logger logger = LogManager.instance().getLogger(HTTPProxy.class);
	
	public static final int	S_AUTH_NONE			= 0;
	public static final int	S_AUTH_HTTPBASIC	= 1;
	public static final int	S_AUTH_NTLM			= 2;
	private static final String END_CODING = "UTF-8";
	
	String proxyHostname;
	String proxyPort;

	// ===================
	// Member construction
	// ===================
	
	public HTTPProxy(
		String domain, 
		String ipAddress, 
		String portString,
		int authType,
		String id,
		String pw,
		boolean enc,
		String ntdomain)
		throws WebCrawlerException
	{
		int fid = 1073742157;
		ArgCheck.nonWSArg(fid, "HTTP Proxy domain name", domain);
		ArgCheck.nonWSArg(fid, "HTTP Proxy IP address", ipAddress);
		ArgCheck.nonWSArg(fid, "HTTP Proxy port number", portString);
	
		// Domain is used to configure HTTP proxy for a URL and
		// to determine that a DNS hostname falls within the domain.
		m_domain = domain.trim().toLowerCase();
		if (m_domain.indexOf('*') >= 0) {
			// Compile a regular expression Pattern
			// based on the domain name
			// Escape the dots
			String pat = m_domain.replaceAll("\\.", "\\\\.");
			// Change stars to dot-stars
			pat = pat.replaceAll("\\*", ".*");
			m_pattern = Pattern.compile(pat);
			logger.debug(fid, "HPRX domain " + m_domain + " using RE " + pat);
		}

		// InetSocketAddress
		try {
			// getByName accepts a literal address or a host name, and a host name is resolved
			// here, at construction.
			InetAddress ia = InetAddress.getByName(ipAddress);
			int port = Integer.parseInt(portString.trim());
			m_socketAddress = new InetSocketAddress(ia, port);
		} catch (NumberFormatException nfe) {
			throw new NotANumberException(fid, "HTTP Proxy port", portString);
		} catch (UnknownHostException e) {
			throw new DNSLookupFailureException(fid, "HTTP Proxy", ipAddress);
		}
		
		// authentication parameters
		m_authType = authType;
		// The port string is kept as given. getPort parses it again, which cannot fail since it
		// parsed above.
		setProxyHostname(ipAddress);
		setProxyPort(portString);
		setUserID(id);
		
		// With enc set the password is decrypted with Cryption, and a decryption failure becomes a
		// WebCrawlerException. A null password leaves m_pw null.
		if (pw != null) {
			if (enc) {	// if encrypted use Cryption class
				try {
					m_pw = Cryption.decrypt(pw);
				} catch (BaseException be) {
					Message msg = new Message(fid, 
						Codes.ES_ERR_CRWL_GEN_PASSWORD_DECRYPTION_FAILED, be);
					throw new WebCrawlerException(msg);
				}
			} else {
				m_pw = pw;	// unencrypted
			}
		}
		
		// Windows domain name
		m_ntdomain = ntdomain;

	}
	
	// =================================================
	// Methods to support commons http client framework 
	// to encapsulate authentication parameter retrieval
	// =================================================

	public String getHost() {
		return getProxyHostname();
	}

	public int getPort() {
		return Integer.parseInt(getProxyPort().trim());
	}

	/**
	 * True whenever a user ID was given, whatever the authentication type.
	 */
	public boolean isSecure() {		
		return m_id != null;
	}

	public String getUsername() {
		return m_id;
	}
	
	public String getPassword() {
		return m_pw;
	}
	
	public String getNTDomain() {
		return m_ntdomain;
	}
	
	public AuthScope getAuthScope() {
		return new AuthScope(getHost(), getPort());
	}
	
	/**
	 * Returns null for S_AUTH_NONE and for any unrecognized type.
	 */
	public Credentials getCredentials() {
		Credentials o = null;
		switch (m_authType) {
			case S_AUTH_HTTPBASIC:
				o = new UsernamePasswordCredentials(getUsername(), getPassword());
				break;
			case S_AUTH_NTLM:
				o = new NTCredentials(getUsername(), getPassword(), getHost(), getNTDomain());
				break;
			case S_AUTH_NONE:
				break;
		}
		return o;
	}
	
	private String m_httpBasicCredential; // cache the credential
	
	/**
	 * Builds the whole header line once and caches it. Example: user "u", password "p" gives
	 * "Proxy-Authorization: Basic dTpw". Returns null unless the type is HTTP basic.
	 */
	public String getHTTPBasicCredential() {	// used for proxy-auth
		if (m_authType != S_AUTH_HTTPBASIC) {
			return null;
		}
		if (m_httpBasicCredential == null) {
			try {
				m_httpBasicCredential = "Proxy-Authorization: Basic "
					+ Base64.encode((getUserID() + ":" + m_pw).getBytes(END_CODING)).toString();
			} catch (UnsupportedEncodingException canthappen) {
				// UTF-8 is always supported, so this branch does not run in practice. If it did,
				// null would be returned and the header rebuilt on the next call.
				logger.audit(canthappen.getMessage());
			}
		}
		return m_httpBasicCredential;
	}
	
	// ====================
	// Field access methods 
	// ====================

	public String getDomain()
	{
		return m_domain;
	}

	public InetSocketAddress getSocketAddress()
	{
		return m_socketAddress;
	}

	// ======================
	// Filtering and printing
	// ======================

	public boolean matches(String dnsHostname)
	{
		// Hostnames are trimmed and lowercased, and the domain was lowercased at construction, so
		// matching ignores case. Null or blank names never match. Without a wildcard the name must
		// equal the domain exactly.
		int fid = 1073742161;

		// Return false if no hostname provided
		if (dnsHostname == null) {
			return false;
		} 
		dnsHostname = dnsHostname.trim();
		if (dnsHostname.length() == 0) {
			return false;
		}

		// Downcase
		dnsHostname = dnsHostname.toLowerCase();
		boolean matched = false;
		if (m_pattern == null) {
			matched = dnsHostname.equals(m_domain);
		}
		else {
			// Run a match using a compiled pattern
			Matcher m = m_pattern.matcher(dnsHostname);
			matched = m.matches();
		}
		
		if (matched) {
			logger.debug(fid, "HPRX " + m_domain + " matched " + dnsHostname);
		}
		return matched;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(
			m_domain
			+ ", " 
			+ m_socketAddress);
		return sb.toString();
	}

    public synchronized String getUserID() {
        return m_id;
    }

    private synchronized void setUserID(String string) {
        m_id = string;
    }


	// ===============
	// Member fields
	// ===============

	// Domain string used for configuration purposes
	private String m_domain;

	// InetSocketAddress used for connection purposes
	private InetSocketAddress m_socketAddress;

	// Requested domain pattern
	private Pattern m_pattern;

	// authentication parameters
	private int m_authType;
	private String m_id;
	private String m_pw;
	private String m_ntdomain;


	private static final String s_agent = "HTTP Proxy";

/**
 * Gets the proxyHostname
 * @return Returns a String
 */
public synchronized String getProxyHostname() {
	return proxyHostname;
}

/**
 * Sets the proxyHostname
 * @param proxyHostname The proxyHostname to set
 */
private synchronized void setProxyHostname(String proxyHostname) {
	this.proxyHostname = proxyHostname;
}

/**
 * Gets the proxyPort
 * @return Returns a String
 */
public synchronized String getProxyPort() {
	return proxyPort;
}

/**
 * Sets the proxyPort
 * @param proxyPort The proxyPort to set
 */
private synchronized void setProxyPort(String proxyPort) {
	this.proxyPort = proxyPort;
}

}
