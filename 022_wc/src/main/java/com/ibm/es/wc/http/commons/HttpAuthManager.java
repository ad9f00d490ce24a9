/*
 * Keeps authentication entries in a map keyed by a normalized root-URL string and finds the entry
 * for a URL by walking up its path. load reads httpauth.ini and then ntlmauth.ini, parsing each
 * non-blank, non-# line into an HttpClientAuth and storing it through addAuth. Because NTLM
 * entries are loaded second, one with the same key as a basic entry replaces it. A read-write lock
 * lets lookups run together while additions run alone.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.control.config.SystemConfigSave;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.log.LogUtil;
import com.ibm.es.wc.util.Hash64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 *	HttpAuthManager
 *	holds the HTTP authentication entries, keyed by their root URL
 */
public class HttpAuthManager {

	/** Message logger.*/
	private static Logger logger = LogUtil.getLogger(HttpAuthManager.class);

	public static String HTTP_AUTH_FILE = "httpauth.ini";
	public static String NTLM_AUTH_FILE = "ntlmauth.ini";

	/**
	 * Keys are the textual form of each URL (protocol, host name, port, file and reference),
	 * never its resolved address.
	 */
	private Map<String, HttpClientAuth> authMap = new HashMap<String, HttpClientAuth>();

	private static String urlKey(URL u) {
		if (u == null) {
			return "";
		}
		int port = (u.getPort() < 0) ? u.getDefaultPort() : u.getPort();
		String ref = (u.getRef() == null) ? "" : "#" + u.getRef();
		return u.getProtocol().toLowerCase(Locale.ENGLISH) + "://" + String.valueOf(u.getHost()).toLowerCase(Locale.ENGLISH) + ":" + port + u.getFile() + ref;
	}
	private ReadWriteLock lock = new ReentrantReadWriteLock();

	/**
	 * <p>load</p>
	 * @param configDir
	 * @throws WebCrawlerException
	 */
	public void load(File configDir) throws WebCrawlerException {
		loadHTTPAuthFile(configDir);
		loadNTLMAuthFile(configDir);
	}

	/**
	 * <p>loadHTTPAuthFile</p>
	 * @param configDir
	 * @throws WebCrawlerException
	 */
	public void loadHTTPAuthFile(File configDir) throws WebCrawlerException {
		int fid = 0;
		File httpauthFile = new File(configDir, HTTP_AUTH_FILE);
		// A missing file, or a directory with that name, is not an error; nothing is added.
		if (!httpauthFile.exists() || !httpauthFile.isFile()) {
			return;
		}

		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(httpauthFile), "UTF-8"));
			String line;
			int lineNumber = 0;
			while ((line = in.readLine()) != null) {
				try {
					line = line.trim();
					// The counter advances before blank and # lines are skipped, so logged numbers
					// match the file's physical lines.
					lineNumber++;
					if (line.length() == 0) {
						continue;
					}
					if (line.startsWith("#")) {
						continue;
					}
					HttpClientAuth auth = new HttpClientAuth(line);
					addAuth(auth);
				} catch(WebCrawlerException e) {
					int code = 67113738; // authentication file {0} has invalid record at line {1} - skipping the line
					Object[] args = new Object[] { httpauthFile, ""+lineNumber+": "+line };
					Message msg = new Message(fid, code, args, e);
					logger.error(msg);
				}
			}
			// Closing here and setting in to null leaves the finally block to close the reader
			// only when reading failed part way.
			in.close();
			in = null;
		} catch(IOException e) {
			Message msg = new Message(fid, 0);
			throw new WebCrawlerException(msg, e); // Failed to read the auth file.
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * <p>loadNTLMAuthFile</p>
	 * @param configDir
	 * @throws WebCrawlerException
	 */
	public void loadNTLMAuthFile(File configDir) throws WebCrawlerException {
		int fid = 0;
		File ntlmauthFile = new File(configDir, NTLM_AUTH_FILE);
		if (!ntlmauthFile.exists() || !ntlmauthFile.isFile()) {
			return;
		}

		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(new FileInputStream(ntlmauthFile), "UTF-8"));
			String line;
			int lineNumber = 0;
			while ((line = in.readLine()) != null) {
				try {
					line = line.trim();
					lineNumber++;
					if (line.length() == 0) {
						continue;
					}
					if (line.startsWith("#")) {
						continue;
					}
					// Every line here is parsed as NTLM, whether or not it starts with NTLM,.
					HttpClientAuth auth = new HttpClientAuth(line, HttpClientAuth.AuthType.NTLM);
					addAuth(auth);
				} catch(WebCrawlerException e) {
					int code = 67113738; // authentication file {0} has invalid record at line {1} - skipping the line
					Object[] args = new Object[] { ntlmauthFile, ""+lineNumber+": "+line };
					Message msg = new Message(fid, code, args, e);
					logger.error(msg);
				}
			}
			in.close();
			in = null;
		} catch(IOException e) {
			Message msg = new Message(fid, 0);
			throw new WebCrawlerException(msg, e); // Failed to read the auth file.
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * If a query is present, drops it and keeps the whole path; otherwise cuts at the last slash.
	 * For example, /a/b?x gives /a/b, /a/b gives /a, and /a gives the empty path that ends
	 * getAuth's walk. The port is passed on as given, so -1 stays -1 and urlKey still fills in the
	 * default. Returns null, after logging, if the URL cannot be built.
	 */
	private URL getParentPathURL(URL url) {
		URL parent = null;
		try {
			String parentPath = "/";
			String path = url.getFile();
			int question = path.indexOf('?');
			if (question > 0) {
				parentPath = path.substring(0, question);
			} else {
				int slash = path.lastIndexOf('/');
				if(slash >= 0) {
					parentPath = path.substring(0, slash);
				}
			}
			parent = new URL(url.getProtocol(), url.getHost(), url.getPort(), parentPath);
		} catch (MalformedURLException e) {
			logger.audit("Failed to create the parent URL from the URL: " + url);
		}
		return parent;
	}

	/**
	*	get nearest auth
	**/
	public HttpClientAuth getAuth(URL url) {
		if (url == null) {
			return null;
		}
		HttpClientAuth auth = null;
		lock.readLock().lock();
		try {
			System.out.println(url.toString());
			auth = authMap.get(urlKey(url));
			while (auth == null && !"".equals(url.getPath())) {
				url = getParentPathURL(url);
				if (url == null) {
					break;
				}
				System.out.println(url.toString());
				auth = authMap.get(urlKey(url));
			}
		} finally {
			lock.readLock().unlock();
		}
		return auth;
	}

	/**
	*	add the auth
	**/
	public void addAuth(HttpClientAuth auth) {
		if (auth == null) {
			return;
		}
		lock.writeLock().lock();
		try {
			// A later entry with the same key replaces the earlier one.
			authMap.put(urlKey(auth.getURL()), auth);
		} finally {
			lock.writeLock().unlock();
		}
	}

	public static String getURLString(URL url) {
		StringBuilder s = new StringBuilder();
		s.append(url.getProtocol()).append("://");
		s.append(url.getHost()).append(":");
		int port = url.getPort();
		port = ((port < 0) ? url.getDefaultPort() : port);
		s.append(port).append("/");
		s.append(url.getPath());
		return s.toString();
	}

	/**
	 * <p>getHostHash</p>
	 * @param url
	 * @return hash
	 */
	public static Hash64 getHostHash(URL url) {
		if (url == null) {
			return null;
		}
		StringBuilder s = new StringBuilder();
		s.append(url.getProtocol()).append("://");
		s.append(url.getHost()).append(":");
		int port = url.getPort();
		port = ((port < 0) ? url.getDefaultPort() : port);
		s.append(port).append("/");
		return new Hash64(s.toString());
	}

	/**
	 * <p>main</p>
	 * @param args not used
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		// Manual check: sets up product and logging configuration, loads entries through
		// HttpClientWrapper, prints each entry and looks up one URL.
		String escfgFileName = "C:\\Program Files\\IBM\\es\\nodeinfo\\es.cfg";
		String webCrawlerName = "w.WEB_98801";
		ProductInfo.init(escfgFileName);
		File configDir = new File(ProductInfo.getConfigDirectory());
		System.out.println("config dir: " + configDir);
		File dataDir = new File(ProductInfo.getDataDirectory());
		System.out.println("data dir: " + dataDir);

		com.ibm.es.control.config.SystemConfigSave config = new com.ibm.es.control.config.SystemConfigSave();
		config.init(configDir.getAbsolutePath());
		LogManager.instance("Simple", new Object[] { null, Integer.valueOf(0) });

		File wcConfigDir = new File(configDir, webCrawlerName);
		File wcDataDir = new File(dataDir, webCrawlerName);
		HttpClientWrapper.s_init(wcConfigDir.getPath(), wcDataDir.getPath());

		System.out.println("HttpAuthManager: auth list");
		HttpAuthManager authmgr = HttpClientWrapper.getAuthManager();
		for (HttpClientAuth auth: authmgr.authMap.values()) {
			String type = auth.getAuthType().toString();
			String url = auth.getURL().toString();
			String user = auth.getUserName();
			String passwd = auth.getPassword();
			String proxy = auth.getDomain();
			proxy = (proxy == null) ? "" : proxy;
			String realm = auth.getRealm();
			realm = (realm == null) ? "" : realm;
			String acl = auth.getACLString();
			System.out.println(type+","+url+","+user+","+passwd+","+proxy+","+realm+","+acl);
		}

		URL url = new URL("http://crawltest.example:8021/");
		System.out.println("path="+url.getPath());
		System.out.println("auth="+authmgr.getAuth(url));

		System.out.println("HttpAuthManager: done");

	}
}
