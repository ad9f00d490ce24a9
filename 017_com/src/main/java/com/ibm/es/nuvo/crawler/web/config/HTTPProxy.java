package com.ibm.es.nuvo.crawler.web.config;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.error.ArgCheck;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.Base64;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.regex.Pattern;

/**
 * This class represents the domain-to-proxy mapping rule.  If the domain
 * contains a *, the domain string is converted to a Pattern which is
 * matched against the target domain names.
 */
public class HTTPProxy implements PublishableConfig {
	private static final String copyright = ServerInfo.copyright;
	private static final ExtendedLogger tracer = ExtendedLogger
			.getLogger("NuvoTracer." + HTTPProxy.class.getName());
	
    public static final int S_AUTH_NONE = 0;
    public static final int S_AUTH_HTTPBASIC = 1;

	private String address;
	private String orgPort;
	
	/**
	 * True if this handler contains valid parameters.
	 */
	private boolean valid = true;

	private String m_httpBasicCredential;
	private String m_domain;
	private InetSocketAddress  m_socketAddress;
	private Pattern m_pattern;	// For matching
	
	
	/**
	 * Proxy authentication type. 
	 * <UL>
	 * 	<li>0 - NONE
	 *  <li>1 - HTTP BASIC
	 * </UL>
	 */
	private int m_authType;
	private String user;
	private String password;
	private static final String s_agent = "HTTP Proxy";

	/**
	 * Constructor for creating HTTPProxy.  If the domain name includes an asterisk character, 
	 * which means that it is a wildcard, it creates a Pattern from such a wildcard domain name.
	 * @param domain Domain name, may include asterisk which makes it a wildcard name. 
	 * @param address Proxy address.
	 * @param orgPort Proxy port.
	 * @param authType Authentication type, S_AUTH_NONE or S_AUTH_HTTPBASIC.
	 * @param user Proxy user.
	 * @param password Proxy password.
	 * @param decrypt True if the password is encrypted and has to be decrypted.
	 * @throws WCException 
	 */
	public HTTPProxy(String domain, String address, String orgPort, 
			int authType, String user, String password, boolean decrypt) throws WCException {
		ArgCheck.nonWSArg("HTTP Proxy domain name", domain);
		ArgCheck.nonWSArg("HTTP Proxy IP address", address);
		ArgCheck.nonWSArg("HTTP Proxy port number", orgPort);
		// The domain is trimmed and lowercased so that matching is case-insensitive. A wildcard
		// such as "*.example.com" becomes the regex ".*\.example\.com". Only '.' and '*' are
		// rewritten.
		m_domain = domain.trim().toLowerCase();
		if (m_domain.indexOf('*') >= 0) {
			String regExp = m_domain.replaceAll("\\.", "\\\\.").replaceAll("\\*", ".*");
			m_pattern = Pattern.compile(regExp);
			if (tracer.isLoggable(Level.FINER)) {
				tracer.log(Level.FINER, "HPRX domain " + m_domain + " using RE " + regExp);
			}
		}
		this.address = address;
		this.orgPort = orgPort;
		m_authType = authType;
        this.user = user;

        // check if the password is encrypted

        if( (password != null) && decrypt )
        {
            try
            {
                this.password = Encryption.decrypt( password);
            }
            catch( Exception e)
            {
                // keep the raw password
                this.password = password;
            }
        }
        else
        	this.password = password;

	}

	/**
	 * Converts the address and port information into SocketAddress.
	 */
	public void getAddress() {
	    // The address is resolved once, on first use, and the result is cached. After a bad port
	    // or an unknown host, valid stays false and no retry is made. The port is trimmed before
	    // parsing, but the address is not.
	    if (m_socketAddress == null && valid) {
			// Resolve the proxy address; a numeric IP address is converted as well.
			try {
			    InetAddress addr = InetAddress.getByName(address);
	            int port = Integer.parseInt(orgPort.trim());
	            m_socketAddress = new InetSocketAddress(addr, port);
			} catch (NumberFormatException ex) {
			    tracer.log(Level.FINE, "" + orgPort, ex);
	            valid = false;
			} catch (UnknownHostException ex) {
			    tracer.log(Level.FINE, address, ex);
	            valid = false;
			}
	    }
	}
	
    /**
     * @return HTTP Basic authentication credential.
     */
    public String getHTTPBasicCredential() {
        // The value is built lazily and cached. The returned string is the whole header line, with
        // Base64 of "user:password" in UTF-8. It stays null when both user and password are empty.
        if (m_authType != S_AUTH_HTTPBASIC) {
            return null;
        }
        if (m_httpBasicCredential == null) {  // Create only one instance of this line.
            String userpwd = null;
            String u = (user == null) ? "" : user;
            String p = (password == null) ? "" : password;
            try { 
                if (u.length() > 0 || p.length() > 0) {        
                    userpwd = Base64.encode((u + ":" + p).getBytes("UTF-8"));
                    m_httpBasicCredential = "Proxy-Authorization: Basic " + userpwd;
                }
            } catch (UnsupportedEncodingException ignoredException) {
                // Will never happen with "UTF-8"
            }
        }
        return m_httpBasicCredential;
    }

	/**
	 * Gets the domain name.
	 * @return Domain name for which this HTTPProxy applies.
	 */
	public String getDomain() {
		return m_domain;
	}
	
	/**
	 * Get the server and port information as the proxy socket address.  The server
	 * is resolved on first use.
	 * @return Proxy socket address, or null if the server or port is invalid.
	 */
	public InetSocketAddress getSocketAddress() {
		// Calling this may trigger a name lookup on first use.
		getAddress();
		if (!valid) {
			return null;
		}
		return m_socketAddress;
	}
	
	/** 
	 * Checks if the HTTPProxy domain is applicable to the target and returns true if matches.
	 * It matches to a String by converting to lower case, either by equality or
	 * against the wildcard pattern.
	 * @param target Target domain name to be compared.
     * @return True if matches, otherwise false.
	 */
	public boolean matches(String target) {
		// A null or blank target never matches. The wildcard pattern must match the whole target,
		// not only a part of it.
		if (target == null) return false;
		String trimmed = target.trim();
		if (trimmed.length() == 0) return false;
		String t = trimmed.toLowerCase();
		boolean match = (m_pattern == null) ? t.equals(m_domain) : 
			m_pattern.matcher(t).matches();
		if (match && tracer.isLoggable(Level.FINER)) {
			tracer.finer("HPRX " + m_domain + " matched " + t);
		}
		return match;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append(m_domain);
		buff.append(":");
		buff.append(address);
		buff.append(":");
		buff.append(orgPort);
		return buff.toString();
	}
	
	
	
	/**
	 * @return the server
	 */
	public String getServer()
	{
		return address;
	}

	/**
	 * @return the port
	 */
	public String getPort()
	{
		return orgPort;
	}

	/**
	 * @return the password
	 */
	public String getPassword()
	{
		return password;
	}

	/**
	 * @return the user
	 */
	public String getUser()
	{
		return user;
	}

	/**
	 * Writes the attributes of this configuration.
	 * @param hller The XML tag handler to be used for output.
	 */
	public void toXML(XMLTagger hller) {
		hller.openStartElement("Proxy");
		hller.writeAttr("Domain", m_domain);
		hller.writeAttr("Port", orgPort);
		hller.writeAttr("Server", address);
        // The password is written only when the user is non-blank. It is encrypted for output, and
        // if encryption fails an empty value is written.
        if (user != null && user.trim().length() > 0) {
	        hller.writeAttr("User", user);
			if (password != null && password.trim().length() > 0) {
			    String encPwd = password;
			    try {
		            encPwd = Encryption.encrypt(password);
			    } catch (ExtendedException ignorable) {
			        encPwd = "";
			    }
	            hller.writeAttr("Password", encPwd);
			}
        }
		hller.closeEndElementTag();
	}

	
	/**
	 * Returns the hash code for this object.  The string to be
	 * used for generating the hash code is the concatenation of
	 * (in the order of) proxy address, proxy port, domain name,
	 * user, and password.
	 */
	public long getHash( HashType hashType) {
        // The fields are concatenated without separators, so the hash changes whenever any of them
        // changes.
        return new Hash64(address + orgPort + getDomain() + user + password).longValue();
	}
	
	public boolean isValid (){
	    return valid;
	}
}
