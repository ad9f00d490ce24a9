/*
 * Holds one authentication entry parsed from a comma-separated config line and turns it into
 * Commons HttpClient scope and credential objects. The constructors route a line to the basic or
 * NTLM parser, and the field count picks which layout is read. The password is kept decrypted
 * after parsing, and toString encrypts it again. Missing realm, domain and workstation fall back
 * to AuthScope.ANY_REALM or the host.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.wc.err.http.BadBasicAuthLineException;
import com.ibm.es.wc.err.http.BasicAuthLineDecryptionException;
import com.ibm.es.wc.util.Hash64;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;

/**
 *	HttpClientAuth is the interface from web crawler system.
 *	a plug-in of http-commons should access this class to get auth information.
 *	Supports Basic and NTLM authentication.
 */
public class HttpClientAuth {

	public static enum AuthType { BASIC, NTLM };

	protected AuthType authType;
	protected URL rootURL;
	protected String username;
	protected String password;
	protected String realm;		// allowed to be null
	protected String domain;	// NTLM,allowed to be null
	protected String workstation; // NTLM,allowed to be null
	protected String aclString;
	protected Hash64 hostHash;

	public HttpClientAuth(String line) throws BadBasicAuthLineException, BasicAuthLineDecryptionException {
		parseHttpAuth(line);
	}

	public HttpClientAuth(String line, AuthType authType) throws BadBasicAuthLineException, BasicAuthLineDecryptionException {
		// An authType that is neither value leaves every field unset.
		if(authType == AuthType.NTLM) {
			parseNTLMAuth(line);
		} else if(authType == AuthType.BASIC) {
			parseHttpAuth(line);
		}
	}

	private void parseNTLMAuth(String line) throws BadBasicAuthLineException, BasicAuthLineDecryptionException {
		int fid = 1073742778;
		// The NTLM, prefix is optional here. ntlmauth.ini lines may omit it, while httpauth.ini
		// lines need it to reach this parser.
		if (line.startsWith("NTLM,")){
			line = line.substring("NTLM,".length());
		}

		try {
			authType = AuthType.NTLM;
			String[] s = line.split(",", -1);
			// Layouts: 6 fields are url,user,password,domain,workstation,acl; 5 fields drop
			// workstation; 4 fields also drop the ACL. Any other count is rejected. Splitting with
			// -1 keeps trailing empty fields, so a trailing comma still adds a field.
			switch (s.length) {
				default:
					throw new BadBasicAuthLineException(fid, line);
				case 6:
					rootURL  = getEncodedURL(s[0].trim());
					username = s[1].trim();
					// A BaseException raised in this try block is reported as
					// BasicAuthLineDecryptionException.
					password = isEncryptionUsed() ? Cryption.decrypt(s[2].trim()) : s[2].trim();
					domain = s[3].trim();
					workstation = s[4].trim();
					aclString = s[5].trim();
					break;
				case 5:
					rootURL  = getEncodedURL(s[0].trim());
					username = s[1].trim();
					password = isEncryptionUsed() ? Cryption.decrypt(s[2].trim()) : s[2].trim();
					domain = s[3].trim();
					aclString = s[4].trim();
					break;
				case 4:
					rootURL  = getEncodedURL(s[0].trim());
					username = s[1].trim();
					password = isEncryptionUsed() ? Cryption.decrypt(s[2].trim()) : s[2].trim();
					domain = s[3].trim();
					aclString = "";
					break;
			}

			// An empty user or password rejects the line, but an empty domain does not.
			if (rootURL == null || username.length() == 0 || password.length() == 0) {
				throw new BadBasicAuthLineException(fid, line);
			}
		} catch (BaseException e) {
			throw new BasicAuthLineDecryptionException(fid, line, e);
		} catch (MalformedURLException e) {
			throw new BadBasicAuthLineException(fid, line);
		} catch (UnsupportedEncodingException e) {
			throw new BadBasicAuthLineException(fid, line);
		}
	}

	private void parseHttpAuth(String line) throws BadBasicAuthLineException, BasicAuthLineDecryptionException {
		int fid = 1073742778;
		// An httpauth.ini line with the NTLM, prefix becomes an NTLM entry.
		if (line.startsWith("NTLM,")) {
			parseNTLMAuth(line);
			return;
		}

		try {
			authType = AuthType.BASIC;
			String[] s = line.split(",", -1);
			// Layouts: 6 fields are url,realm,user,password,?,acl, with the fifth field never
			// read; 5 fields are url,realm,user,password; 4 fields are url,user,password,acl; 3
			// fields are url,user,password. With 3 or 4 fields, realm stays null.
			switch (s.length) {
				default:
					throw new BadBasicAuthLineException(fid, line);
				case 6:
					rootURL  = getEncodedURL(s[0].trim());
					realm    = s[1].trim();
					username = s[2].trim();
					password = isEncryptionUsed() ? Cryption.decrypt(s[3].trim()) : s[3].trim();
					aclString = s[5].trim();
					break;
				case 5:
					rootURL  = getEncodedURL(s[0].trim());
					realm    = s[1].trim();
					username = s[2].trim();
					password = isEncryptionUsed() ? Cryption.decrypt(s[3].trim()) : s[3].trim();
					aclString = "";
					break;
				case 4:
					rootURL  = getEncodedURL(s[0].trim());
					username = s[1].trim();
					password = isEncryptionUsed() ? Cryption.decrypt(s[2].trim()) : s[2].trim();
					aclString = s[3].trim();
					break;
				case 3:
					rootURL  = getEncodedURL(s[0].trim());
					username = s[1].trim();
					password = isEncryptionUsed() ? Cryption.decrypt(s[2].trim()) : s[2].trim();
					aclString = "";
					break;
			}

			if (rootURL == null || username.length() == 0 || password.length() == 0) {
				throw new BadBasicAuthLineException(fid, line);
			}
		} catch (BaseException e) {
			throw new BasicAuthLineDecryptionException(fid, line, e);
		} catch (MalformedURLException e) {
			throw new BadBasicAuthLineException(fid, line);
		} catch (UnsupportedEncodingException e) {
			throw new BadBasicAuthLineException(fid, line);
		}
	}
	/**
	*	username for the authentication
	**/
	public String getUserName(){
		return username;
	}
	/**
	*	password for the user authentication
	**/
	public String getPassword(){
		return password;
	}
	/**
	*	realm for the authentication
	**/
	public String getRealm(){
		// Falls back first to the domain, so an NTLM entry's domain serves as its realm, and then
		// to AuthScope.ANY_REALM. Basic entries without a realm take that last fallback.
		if (realm == null) {
			return ((domain == null) ? AuthScope.ANY_REALM : domain);
		}
		return realm;
	}
	/**
	*	host
	**/
	public String getHost(){
		return rootURL.getHost();
	}
	/**
	*	port
	**/
	public int getPort(){
		// An unset port (-1) becomes the protocol default, such as 80 for http.
		int port = rootURL.getPort();
		return  (port < 0 ? rootURL.getDefaultPort() : port);
	}
	/**
	 * <p>getDomain</p>
	 * @return domain
	 */
	public String getDomain() {
		if (domain == null) {
			return AuthScope.ANY_REALM;
		}
		return domain;
	}
	/**
	 * <p>getWorkstation</p>
	 * @return workstation
	 */
	public String getWorkstation(){
		// The 4- and 5-field NTLM layouts never set workstation, so those entries use the root
		// URL's host.
		if (workstation == null) {
			return getHost();
		}
		return workstation;
	}
	/**
	 * <p>getURL</p>
	 * @return URL
	 */
	public URL getURL() {
		 return rootURL;
	}
	/**
	 * <p>getACLString</p>
	 * @return ACL string
	 */
	public String getACLString() {
		 return aclString;
	}
	/**
	 * <p>getAuthType</p>
	 * @return AuthType
	 */
	public AuthType getAuthType() {
		 return authType;
	}
	/**
	 * The scope uses the root URL's host, port and realm; the root URL's path plays no part.
	 */
	public AuthScope getAuthScope() {
		return new AuthScope(getHost(), getPort(), getRealm());
	}
	/**
	 * <p>getCredentials</p>
	 * @return credentials
	 */
	public Credentials getCredentials() {
		Credentials o = null;
		switch(authType) {
			case BASIC:
				String user = getUserName();
				String passwd = getPassword();
				o = new UsernamePasswordCredentials(user, passwd);
				break;
			case NTLM:
				user = getUserName();
				passwd = getPassword();
				String workstation = getWorkstation();
				String domain = getDomain();
				o = new NTCredentials(user, passwd, workstation, domain);
				break;
		}
		return o;
	}

	/**
	 * <p>getEncodedURL</p>
	 * @param url
	 * @return java.net.URL
	 */
	private static URL getEncodedURL(String url)  throws MalformedURLException, UnsupportedEncodingException {
		return HttpClientUtil.getEncodedURL(url);
	}

	/**
	 * <p>isEncryptionUsed</p>
	 * @return true: encryption is used
	 */
	public static boolean isEncryptionUsed() {
		// Returns a constant true, so each parser passes the password field through
		// Cryption.decrypt.
		return true;
	}

	public String toString() {
		StringBuilder s = new StringBuilder();
		// Writes url,realm,user,password,acl for basic entries, leaving out the realm when it is
		// null, and url,user,password,domain,workstation,acl for NTLM entries, without the NTLM,
		// prefix. If encryption fails, the password's characters are replaced by asterisks.
		switch(authType) {
			case BASIC:
				s.append(rootURL).append(",");
				if (realm != null) {
					s.append(realm).append(",");
				}
				s.append(username).append(",");
				String passwd;
				try {
					passwd = Cryption.encrypt(password);
				} catch (BaseException e) {
					passwd = password.replaceAll(".", "*");
				}
				s.append(passwd).append(",");
				if (aclString != null) {
					s.append(aclString);
				}
				break;
			case NTLM:
				s.append(rootURL).append(",");
				s.append(username).append(",");
				try {
					passwd = Cryption.encrypt(password);
				} catch (BaseException e) {
					passwd = password.replaceAll(".", "*");
				}
				s.append(passwd).append(",");
				if (domain != null) {
					s.append(domain);
				}
				s.append(",");
				if (workstation != null) {
					s.append(workstation);
				}
				s.append(",");
				if (aclString != null) {
					s.append(aclString);
				}
				break;
		}
		return s.toString();
	}
	/**
	 * <p>main</p>
	 * @param args not used
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// Manual check that prints a sample NTCredentials and the parts java.net.URL gives for a
		// sample URL; getFile there returns the path together with its query.
		NTCredentials cred = new NTCredentials("user", "password", "host", "domain");
		System.out.println("user: " + cred.getUserName());
		System.out.println("password: " + cred.getPassword());
		System.out.println("host: " + cred.getHost());
		System.out.println("domain: " + cred.getDomain());

		URL url = new URL("http://user@host.example:8080/sample/config/dir/text.html?q=list#ref");
		System.out.println("authority: " + url.getAuthority());
		System.out.println("user: " + url.getUserInfo());
		System.out.println("file: " + url.getFile());
		System.out.println("path: " + url.getPath());
		System.out.println("port: " + url.getPort());
		System.out.println("protocol: " + url.getProtocol());
		System.out.println("query: " + url.getQuery());
		System.out.println("ref: " + url.getRef());
	}
}
