package com.ibm.es.ama.ui.restproxy;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.es.ama.ui.restproxy.config.ProxyConfig;
import com.ibm.es.ama.ui.restproxy.config.RestTarget;
import com.ibm.es.ama.ui.restproxy.processor.DeleteMethod;
import com.ibm.es.ama.ui.restproxy.processor.HttpMethodProcessor;
import com.ibm.es.ama.ui.restproxy.processor.PostMethod;
import com.ibm.es.ama.ui.restproxy.processor.PutMethod;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.ssl.SSLContexts;
import org.apache.http.util.EntityUtils;

@WebServlet("/main/*")
public class RestProxy extends HttpServlet {
	private static final long serialVersionUID = -1068968334872007717L;

	/**
	 * Environment variable holding the whole proxy configuration as a JSON string; when set it
	 * takes precedence over WEB-INF/config.json.
	 */
	public static final String CONFIG_ENV_NAME = "PROXY_CONFIG";
	/**
	 * Session attribute key under which getUsername caches the resolved user name and from which
	 * formatLog reads it.
	 */
	public static final String KEY_USERNAME = "USERNAME";

	public static final String PREFIX = "REST_PROXY";
	/**
	 * Type tags written as the fifth field of each formatLog line, telling what the content field
	 * holds.
	 */
	public static final String LOGTYPE_SYSTEM = "SYSTEM";
	public static final String LOGTYPE_HTTP_REQUEST = "HTTP_REQUEST";
	public static final String LOGTYPE_REQUEST_HEADERS = "REQUEST_HEADERS";
	public static final String LOGTYPE_RESPONSE_HEADERS = "RESPONSE_HEADERS";
	public static final String LOGTYPE_RESPONSE_BODY = "RESPONSE_BODY";
	public static final String LOGTYPE_FORM_PARAM = "REQUEST_FORM_PARAM";
	public static final String LOGTYPE_PARAM_BODY = "REQUEST_PARAM_BODY";

	public static final String LOGTYPE_ = "SYSTEM";
	public static final String LOG_SEP = ":";
	/**
	 * Session attribute key, not a servlet-context attribute, holding the per-session level name
	 * written by setLogLevel and read by isLoggable.
	 */
	public static final String LOGLEVEL_CONTEXTNAME = "RESTPROXY_LOGGING_LEVEL";

	// config
	private ProxyConfig proxyConfig;
	
    // logging
    static Logger logger = Logger.getLogger(RestProxy.class.getName());

	
	/**
	 * Random id that ties together the log lines of one proxied request and response; callers only
	 * create it when FINER logging is on for the session.
	 */
	private String getApiId() {
	    UUID uuid = UUID.randomUUID();
	    return uuid.toString();	
	}
	
	/**
	 * Returns the text after the last period, or "" when there is no period or the last period
	 * comes before the last slash. For example "/css/app.min.css" gives "css", while
	 * "/v1.2/readme" gives "" because the period sits in a directory name (slash at 5, period at
	 * 3).
	 */
	private static String getFileExtension(String filename) {
	    String extension;

	    int lastSlashPos = filename.lastIndexOf("/");
	    int lastPeriodPos = filename.lastIndexOf(".");
	    if  (lastSlashPos < lastPeriodPos) {
	        if (lastPeriodPos < filename.length()) {
	            extension = filename.substring(lastPeriodPos + 1);	
	        } else {
	        	extension = "";
	        }
	    }
	    else{
	        extension = "";
	    }
	    return extension;
	}
	
	/**
	 * Resolves the user from the container principal, or else from the JWT session cookie, and
	 * caches it in the session. getSession() creates a session if none exists. If several cookies
	 * carry the JWT name, the last one wins.
	 */
	private String getUsername(HttpServletRequest req) {
		String username = null;
		
		// The username is resolved once and cached in the session.
		if ( req.getSession().getAttribute(KEY_USERNAME) == null ) {
			if (req.getUserPrincipal() != null) { // j2ee security
		        username = req.getUserPrincipal().getName();
			} else {
			    // jwt-bearer
			    Cookie[] cookies = req.getCookies();
		    	if (cookies != null) {
			    	for (Cookie c : cookies) {
				    	if (UserInfoServlet.JWT_COOKIE_NAME.equals(c.getName())) {
				    		String jwtValue = c.getValue();
				    		username = UserInfoServlet.extractUsername(jwtValue);						      
				    	}
				    }
		    	}
			}
	        // Setting null removes the attribute, so a user that could not be resolved is looked
	        // up again on the next call.
	        req.getSession().setAttribute(KEY_USERNAME, username);
		} else {
			username = (String)req.getSession().getAttribute(KEY_USERNAME);
		}
		
		return username;
	}
	
	/**
	 * Builds a colon-separated line: prefix, session user, request id, method, type and content,
	 * with null fields turned into empty strings. For a SYSTEM message from user u1 with no id or
	 * method: "REST_PROXY:u1:::SYSTEM:user=u1". Calling getSession() here creates a session when
	 * none exists, unlike isLoggable.
	 */
	public static String formatLog(HttpServletRequest req, String uuid,
			String method, String type, String content) {
		String username = "";
		if ( req.getSession().getAttribute(KEY_USERNAME) != null) {
			username = (String)req.getSession().getAttribute(KEY_USERNAME);			
		}
		if (uuid == null) uuid = "";
		if (method == null) method = "";
		if (type == null) type = "";
		if (content == null) content = "";
		
		return PREFIX + LOG_SEP + username + LOG_SEP + uuid + LOG_SEP + method + LOG_SEP + type + LOG_SEP + content;
	}
	
	/**
	 * Shortcut for system messages that carry no request id or method.
	 */
	private String formatLog(HttpServletRequest req, String content) {	
		return formatLog(req, "", "", LOGTYPE_SYSTEM, content);
	}

	/**
	 * Loads proxyConfig from the PROXY_CONFIG JSON string if set, else from WEB-INF/config.json.
	 * Read or parse errors are only printed; proxyConfig then stays null, so the next request that
	 * checks it loads again.
	 */
	private void readConfiguration(HttpServletRequest req) {		
		ServletContext context = getServletContext();
		String proxyConfigJson = System.getenv(CONFIG_ENV_NAME);
		File jsonFile = null;
		
		// write out the login user name
		String username = getUsername(req);		
		// Resolving the user here caches it in the session, so every later formatLog line in this
		// request carries the user name.
		logger.info(formatLog(req, "user=" + username));	
		logger.info(formatLog(req, "logLevel=" + logger.getLevel()));

    	// write out env:PROXY_CONFIG
		logger.config(formatLog(req, "configJson=" + proxyConfigJson));
		
		// try to read the config json file if env is missing.
		if (proxyConfigJson == null) {
			// The path is relative to the web application root and is turned into a file system
			// path by the container.
			jsonFile = new File(context.getRealPath("WEB-INF/config.json"));			
		}
		
		// read the json config file into ProxyConfig object.
		ObjectMapper mapper = new ObjectMapper();
		try {
			if (proxyConfigJson != null) {
				// if env is specified, read the json formatted string into ProxyConfig object directly.
				proxyConfig	= mapper.readValue(proxyConfigJson, ProxyConfig.class);
				logger.info(formatLog(req, "Proxy config.json loaded from env:" + CONFIG_ENV_NAME));
			} else if (jsonFile != null) {
				// read the config file into ProxyConfig object.
				proxyConfig	= mapper.readValue(jsonFile, ProxyConfig.class);			
				logger.info(formatLog(req, "Proxy config.json loaded from WEB-INF/config.json file."));
			}
			
			// write out config json
			logger.config(formatLog(req, "CONFIG=" + proxyConfig.toString()));
			
		} catch (JsonParseException e) {
			e.printStackTrace();
		} catch (JsonMappingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the target base URL of the first configured entry whose path equals pathInfo or is a
	 * whole-segment prefix of it, else null. With path "/api", both "/api" and "/api/items" match
	 * but "/apiary" does not; entry order decides between overlapping paths.
	 */
	private String getRestTargetUrl(String pathInfo) {		
		RestTarget configs[] = proxyConfig.proxy;
		for (int i = 0; i < configs.length; i++) {
			RestTarget config = configs[i];
			if (pathInfo.equals(config.path) || pathInfo.startsWith(config.path + "/")) {
				return config.target;
			}
		}
		return null;
	}
		
	/**
	 * Looks the path up in the same way as getRestTargetUrl; doGet calls both, so the lookup runs
	 * twice for a proxied GET.
	 */
	private boolean checkPathIsInConfig(String pathInfo) {
		return (getRestTargetUrl(pathInfo) != null);
	}
	
	/**
	 * Copies every incoming header onto the outgoing request except Host and Content-Length, which
	 * the HTTP client derives itself from the target URI and the body. setHeader replaces, and
	 * getHeader returns only the first value, so a header sent several times keeps just its first
	 * value.
	 */
	private void copyRequestHeaders(HttpServletRequest req, HttpRequestBase destReq, String apiId) {
		Enumeration<String> headers = req.getHeaderNames();
		while (headers.hasMoreElements()) {
			String name = headers.nextElement();
			String value = req.getHeader(name);			
			if (!"Host".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
				destReq.setHeader(name, value);
			}
		}
		
		// if request has lng parameter, set the language to "Accept-Language" header.
		String lng = req.getParameter("lng");
		// A lng parameter overrides any Accept-Language header copied above.
		if (lng != null) {
			destReq.setHeader("Accept-Language", lng);
		}
		
		// check if log level is allowed
		if (isLoggable(req, Level.FINEST)) {
			// Logged after the lng override, so the log shows the headers that are actually sent.
			printRequestHeaders(req, destReq, apiId);			
		}
	}
	
	/**
	 * Copies the remote response headers to the client, dropping Content-Length, because the body
	 * is streamed again and text may be re-encoded, and Set-Cookie, so cookies from the remote
	 * server do not reach the browser. setHeader replaces, so a repeated remote header keeps only
	 * its last value.
	 */
	private void copyResponseHeaders(HttpServletRequest req, HttpResponse srcResp, HttpServletResponse destResp, String apiId) {
		HeaderIterator it = srcResp.headerIterator();
		while (it.hasNext()) {
			Header header = it.nextHeader();
			String name = header.getName();
			String value = header.getValue();
			if (!"Content-Length".equalsIgnoreCase(name) && 
				!"Set-Cookie".equalsIgnoreCase(name)) {
				destResp.setHeader(name, value);
			}
		}
		
		// check if log level is allowed
		if (isLoggable(req, Level.FINEST)) {
			printResponseHeaders(req, destResp, apiId);			
		}
	}

	/**
	 * Logs each header set on the outgoing request under the REQUEST_HEADERS type, one line per
	 * header.
	 */
	private void printRequestHeaders(HttpServletRequest req,  HttpRequestBase destReq, String apiId) {
		// Get the header list
		Header[] destHeaders = destReq.getAllHeaders();

		// print headers in the request
		for (int i = 0; i < destHeaders.length; i++) {
			String headerValue = destHeaders[i].getValue();
			// keep credentials out of the log
			if ("Authorization".equalsIgnoreCase(destHeaders[i].getName())
					|| "Cookie".equalsIgnoreCase(destHeaders[i].getName())) {
				headerValue = "***";
			}
			logger.info(formatLog(req, apiId, "", LOGTYPE_REQUEST_HEADERS, destHeaders[i].getName() + "=" + headerValue));			
		}
	}

	/**
	 * Logs the headers already set on the client response; getHeader gives only the first value of
	 * a name that has several.
	 */
	private void printResponseHeaders(HttpServletRequest req,  HttpServletResponse destResp, String apiId) {
		// Get the header Name list
		Collection<String> destHeaderNames = destResp.getHeaderNames();
		// Get the header Name iterator
		Iterator<String> headerNameIterator = destHeaderNames.iterator();
		// print headers in the response
		while (headerNameIterator.hasNext()) {
			String headerName = headerNameIterator.next();			
			logger.info(formatLog(req, apiId, "", LOGTYPE_RESPONSE_HEADERS, headerName + "=" + destResp.getHeader(headerName)));			
		}
	}

	/**
	 * Reads an optional logLevel parameter, in any letter case, and stores the parsed level's name
	 * in the session. Level.parse also accepts numbers, so logLevel=300 stores FINER. An unknown
	 * value throws IllegalArgumentException and only a warning is logged.
	 */
	private void setLogLevel(HttpServletRequest req) {
		// set log level
		String logLevel = req.getParameter("logLevel");
		if (logLevel != null) {
			logLevel = logLevel.toUpperCase();
			try {
    			Level newLevel = Level.parse(logLevel);        			
    			// Read only to skip storing and logging a level that is already set.
    			String currentLevel = (String) req.getSession().getAttribute(LOGLEVEL_CONTEXTNAME);
    			
    			// the level holds for the caller's own session only
    			if (newLevel != null && !newLevel.getName().equals(currentLevel)) {
        			req.getSession().setAttribute(LOGLEVEL_CONTEXTNAME, newLevel.getName());
        			logger.info(formatLog(req, "New logging level=" + newLevel.getName()));
        		}         			    			        			
        	} catch(IllegalArgumentException e) {
		        logger.warning(formatLog(req, "Illegal logging level parameter=" + logLevel));
    		}
		}
	}
	
	/**
	 * Checks the session's stored level. ALL and FINEST allow every level. FINER allows all but
	 * FINEST. INFO allows all but FINER and FINEST. Any other stored level, such as FINE or
	 * WARNING, or no stored level, allows nothing. Example: stored FINER returns true for FINER
	 * and false for FINEST. getSession(false) keeps this check from creating a session. Gated
	 * lines still go through logger.info, so the logger's own level can suppress them.
	 */
	public static boolean isLoggable(HttpServletRequest req, Level level) {
		HttpSession session = req.getSession(false);
		String currentLevel = session == null ? null : (String) session.getAttribute(LOGLEVEL_CONTEXTNAME);
		if (Level.ALL.getName().equals(currentLevel)) {
			return true;
		} else if (Level.FINEST.getName().equals(currentLevel)) {
			return true;
		} else if (Level.FINER.getName().equals(currentLevel)) {
			if (!level.equals(Level.FINEST)) {
				return true;
			}
		} else if (Level.INFO.getName().equals(currentLevel)) {
			if (!level.equals(Level.FINER) && !level.equals(Level.FINEST)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Answers a GET either by proxying it to the configured target or by streaming a static
	 * resource of this application.
	 */
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		logger.entering(RestProxy.class.getName(), "doGet");

		// Set UTF-8 character encoding for the request.
		req.setCharacterEncoding("UTF-8");

		// Read configuration
		if (proxyConfig == null) {
			// Loading needs the request because it resolves the user through the request's
			// session.
			readConfiguration(req);
		}

		// apiId is used to distinct a pair of http request and response. 
		String apiId = null;
		// The id only labels log lines, which are written at FINER and above.
		if (isLoggable(req, Level.FINER)) {
			apiId = getApiId();
		}
		
		// Runs after the id check, so a level raised by this request enables its later log lines
		// while its id stays null.
		setLogLevel(req);
		
		String pathInfo = req.getPathInfo();
		String queryString = req.getQueryString();

		// Goes through the logger's own level, not the session level used by isLoggable.
		logger.finest("pathInfo=" + pathInfo + " queryString=" + queryString);


		// A bare /main or /main/ maps to /index.html, which is proxied too if a configured path
		// matches it.
		if (pathInfo == null || "/".equals(pathInfo)) {
			pathInfo = "/index.html";
		}

		if (checkPathIsInConfig(pathInfo)) {
			String uri = getRestTargetUrl(pathInfo) + pathInfo;
			if (queryString != null) {
				uri = uri + "?" + queryString;
			}
			boolean isHTTPS = false;
			
			URIBuilder builder;
			// The URI is parsed only to pick the client type; on a syntax error the trace is
			// printed and isHTTPS stays false, so the plain HTTP client is used.
			try {
				builder = new URIBuilder(uri);
				String scheme = builder.getScheme();
				if ("https".equalsIgnoreCase(scheme)) {
					isHTTPS = true;
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
			
			// A new client for each request; the try-with-resources below closes it after the
			// response.
			CloseableHttpClient client = createHttpClient(isHTTPS);
			
			HttpGet httpGet = new HttpGet(uri);

			// copy headers in the client request to the remote server request
			copyRequestHeaders(req, httpGet, apiId);	

			if (isLoggable(req, Level.FINER)) {
				logger.info(formatLog(req, apiId, "GET", LOGTYPE_HTTP_REQUEST, "requestUri=" + uri));				
			}
				
			// call the server API at remote server; the response and then the client are closed
			try (CloseableHttpClient httpClient = client; CloseableHttpResponse response = httpClient.execute(httpGet)) {
				// set response headers from the server to the client response
				copyResponseHeaders(req, response, resp, apiId); 

				// send response body from the server to the client response.
				sendResponse(req, response, resp, apiId);				

			}

		} else {
			// serve a static resource of the web application
			ServletContext context = getServletContext();	    	
			
			// Blocks WEB-INF and META-INF in any letter case, because getResourceAsStream can read
			// those directories; such paths fall through to index.html.
			String upperPath = pathInfo.toUpperCase(Locale.ROOT);
			InputStream in = (upperPath.startsWith("/WEB-INF") || upperPath.startsWith("/META-INF"))
					? null : context.getResourceAsStream(pathInfo);
			// fall back to index.html when the resource is missing
			if (in == null) {
				// pathInfo is reset as well, so the content type below comes from index.html.
				pathInfo = "/index.html";
				in = context.getResourceAsStream(pathInfo);
			}
	
			// If even index.html is missing, nothing is written and the response keeps the
			// container's default status.
			if (in != null) {
				String contentType;

				// determine mime type
				String extension = getFileExtension(pathInfo);
				if (isLoggable(req, Level.FINER)) {
					logger.info("file extension=" + extension);
				}
				// The type is chosen from the extension alone; unlisted extensions, and the empty
				// one, are sent as application/octet-stream.
				switch(extension) {
					// Standard extensions 
					case "html":
					case "htm":
						contentType = "text/html";
						break;
					case "js":
						contentType = "text/javascript";
						break;
					case "css":
						contentType = "text/css";
						break;
					case "json":
						contentType = "application/json";
						break;
					case "ico":
						contentType = "image/vnd.microsoft.icon";
						break;
					// Others
					case "md":
						contentType = "text/plain";
						break;
					// Fonts
					case "ttf":
						contentType = "font/ttf";
						break;
					case "woff":
						contentType = "font/woff";
						break;
					case "woff2":
						contentType = "font/woff2";
						break;
					// Images
					case "svg":
						contentType = "image/svg+xml";
						break;
					// Octet Stream
					default:
						contentType = "application/octet-stream";
						break;
				}

				int contentLength = in.available();
				if (isLoggable(req, Level.FINER)) {
					logger.info("available bytes=" + contentLength);
				}
				resp.setContentLength(contentLength);
				resp.setContentType(contentType);			

				// Copy content from the input stream to the output stream.
				ServletOutputStream outputStream = resp.getOutputStream();

				int buffSize = 2048;
				byte buff[] = new byte[buffSize];
				int len;
				// Copies in 2048-byte chunks until read returns -1 at end of stream.
				while((len = in.read(buff, 0, buffSize)) > -1 ) {
					outputStream.write(buff, 0, len);
				}
			}
		}
		logger.exiting(RestProxy.class.getName(), "doGet");
	}


	/**
	 * Writes the remote status and body to the client response. Text bodies (see isTextContent)
	 * are decoded as UTF-8, whatever charset the remote server declares, and written through the
	 * response writer; at FINER the whole text is also kept in memory for one RESPONSE_BODY log
	 * line. Other bodies are copied byte for byte.
	 */
	private void sendResponse(HttpServletRequest req,
							CloseableHttpResponse response,							  
							HttpServletResponse resp, String apiId) 
									throws UnsupportedOperationException, IOException {
		// set UTF-8 character encoding to the response.
		resp.setCharacterEncoding("UTF-8");

		// set status code to the client response
		resp.setStatus(response.getStatusLine().getStatusCode());

		// copy response body from the server to the client response.			
		HttpEntity entity = response.getEntity();
		if (entity != null) {

			// response input stream
			InputStream is = entity.getContent();

			// allocate copy buffer
			int buffSize = 2048;

			if (isTextContent(response)) {
				BufferedReader reader = new BufferedReader( new InputStreamReader( is, StandardCharsets.UTF_8 ) );

				PrintWriter pw = resp.getWriter();
				// Only filled when FINER logging is on.
				StringBuilder sb = new StringBuilder();
				char[] buff = new char[buffSize];
				int len;
				while((len = reader.read(buff, 0, buffSize)) > -1 ) {
					String s = new String(buff, 0 , len);
					pw.write(s);
					if (isLoggable(req, Level.FINER)) {
						sb.append(s);	
					}
				}
				if (isLoggable(req, Level.FINER)) {
					logger.info(formatLog(req, apiId, "", LOGTYPE_RESPONSE_BODY, sb.toString()));				
				}
			} else {
				// Copy contents from the input stream to the client response.				
				ServletOutputStream outputStream = resp.getOutputStream();				
				byte buff[] = new byte[buffSize];
				int len;
				while((len = is.read(buff, 0, buffSize)) > -1 ) {
					outputStream.write(buff, 0, len);
				}
			}
			// Do not need the rest
			EntityUtils.consume(entity);
		}
	}
	
	/**
	 * Creates the client for one call to a remote server. For https it verifies server
	 * certificates against the default trusted CAs and the hostname, and follows redirects; on a
	 * setup failure the trace is printed and null is returned.
	 */
	private static CloseableHttpClient createHttpClient(boolean isHTTPS) {
		CloseableHttpClient client = null;
		
		if (isHTTPS) {
			// create http client for https - verify server certificates and hostname
			try {
				SSLContext sslContext = SSLContexts.custom()
				        .loadTrustMaterial((KeyStore) null, null)	// default trusted CAs
				        .build();
				// Offers only TLSv1.2 and passes null for the cipher suites, so the defaults
				// apply.
				SSLConnectionSocketFactory socketFactory = 
						new SSLConnectionSocketFactory(sslContext,
								new String [] { "TLSv1.2" },
				                null,
				                SSLConnectionSocketFactory.getDefaultHostnameVerifier());		// verify hostname
			    // Only the https client gets the lax strategy, which also follows redirects for
			    // POST; the plain http client keeps the default redirect handling.
			    client = HttpClients
								.custom()
								.setSSLSocketFactory(socketFactory)
								.setRedirectStrategy(new LaxRedirectStrategy())			// allow redirect
								.build();

			} catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
				e.printStackTrace();
			}
		} else {
			// create http client for http
			client = HttpClients.createDefault();
		}
		return client;
	}

	/**
	 * Treats the body as text when the first Content-Type header contains application/json or
	 * starts with text/. So "application/json; charset=utf-8" and "text/html" are text, while
	 * "image/png", "application/xml" or a missing header are binary. The match is case-sensitive.
	 */
	private boolean isTextContent(CloseableHttpResponse response) {
		Header[] headers = response.getHeaders("Content-Type");
		if (headers == null || headers.length == 0) {
			return false;
		}
		String value = headers[0].getValue();
		
		if (value != null) {
			if (value.contains("application/json") || value.startsWith("text/")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * POST, PUT and DELETE differ only in the processor passed to doExecute; each processor gets
	 * the request and the shared logger.
	 */
	@Override
	protected void doPost(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {	
		logger.entering(this.getClass().getName(), "doPost");
        PostMethod post = new PostMethod(request, logger);
		doExecute(request, response, post);
		logger.exiting(this.getClass().getName(), "doPost");
	}
	
	@Override
	protected void doPut(HttpServletRequest request,
            HttpServletResponse response) throws ServletException, IOException {
		logger.entering(this.getClass().getName(), "doPut");
        PutMethod put = new PutMethod(request, logger);
		doExecute(request, response, put);
		logger.exiting(this.getClass().getName(), "doPut");
	}

	@Override
	protected void doDelete(HttpServletRequest request, HttpServletResponse response)
	        throws ServletException, IOException {
		logger.entering(this.getClass().getName(), "doDelete");
        DeleteMethod delete = new DeleteMethod(request, logger);
		doExecute(request, response, delete);
		logger.exiting(this.getClass().getName(), "doDelete");
	}

	/**
	 * Proxies a write request with the given processor: loads configuration if needed, may create
	 * a log id, applies the logLevel parameter, builds the target URI, creates the client, lets
	 * the processor create the request object and its body, copies headers and relays the
	 * response. Unlike doGet, there is no static-resource branch here.
	 */
	void doExecute(HttpServletRequest request,
			          HttpServletResponse response, HttpMethodProcessor processor)
			        	  throws ServletException, IOException {
		
		// Set UTF-8 character encoding for the request.
		request.setCharacterEncoding("UTF-8");

		// Read configuration
		if (proxyConfig == null) {
			readConfiguration(request);
		}
		
		// apiId is used to distinct a pair of http request and response. 
		String apiId = null;
		if (isLoggable(request,Level.FINER)) {
			apiId = getApiId();
		}
		
		setLogLevel(request);
		
		String pathInfo = request.getPathInfo();
		String queryString = request.getQueryString();

		String uri = getRestTargetUrl(pathInfo) + pathInfo;
		// This URI is logged before the query string is appended, and the scheme check below also
		// parses it without the query.
		if (isLoggable(request, Level.FINER)) {
			logger.info(formatLog(request, apiId, processor.toString(), LOGTYPE_HTTP_REQUEST, "requestUri=" + uri));			
		}
		
		// check https
		boolean isHTTPS = false;

		URIBuilder builder;
		try {
			builder = new URIBuilder(uri);
			String scheme = builder.getScheme();
			if ("https".equalsIgnoreCase(scheme)) {
				isHTTPS = true;
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		if (queryString != null) {
			uri = uri + "?" + queryString;
		}
		
		CloseableHttpClient client = createHttpClient(isHTTPS);
		
		HttpRequestBase method = processor.createHttpRequestObject(uri);
		copyRequestHeaders(request, method, apiId);
		

		// Headers are copied before the body is prepared, and a body is prepared only when the
		// processor's request object can carry an entity.
		if (method instanceof HttpEntityEnclosingRequestBase) {				            			
	        processor.prepareRequestEntity(request, (HttpEntityEnclosingRequestBase)method, apiId);
		}
		
		// the response and then the client are closed
		try (CloseableHttpClient httpClient = client; CloseableHttpResponse res = httpClient.execute(method)) {
			// set response headers from the server to the client response
			copyResponseHeaders(request, res, response, apiId);

			// set response body to the response
			sendResponse(request, res, response, apiId);
		}
	}
}
