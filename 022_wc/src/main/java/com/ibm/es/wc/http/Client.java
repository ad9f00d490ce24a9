package com.ibm.es.wc.http;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.FBA;
import com.ibm.es.wc.err.EncodingException;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.http.DownloadFailedException;
import com.ibm.es.wc.err.uf.ExtractCookiesException;
import com.ibm.es.wc.err.uf.PrefetchException;
import com.ibm.es.wc.http.cookie.CookieManager;
import com.ibm.es.wc.http.util.ProxyTunneling;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.net.WCSSLSocketFactory;
import com.ibm.es.wc.sql.CrawlRec;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.IllegalCharsetNameException;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.security.cert.X509Certificate;
import com.ibm.es.oss.message.Codes;

/**
 * Represents a HTTP client that connects to a HTTP server for URL fetching.
 * 
 * A single instance of Client should be used to fetch only one URL
 */
public class Client
{
    private static Logger logger = LogManager.instance().getLogger(Client.class);
	   
    /** Prefetch filter fields **/
    public static final int S_MAX_PREFETCH_FILTERS = 3;
    public static final int S_MAX_STATIC_PREFETCH_FILTERS = 3;
    private PrefetchFilter[] m_prefetchFilters;
    private int m_nPrefetchFilters;
    private static PrefetchFilter[] s_prefetchFilters = new PrefetchFilter[S_MAX_STATIC_PREFETCH_FILTERS];
    private static int s_nPrefetchFilters = 0;
    /** Buffer for the basic auth decision **/
    private boolean m_isBAUsed;
    private String m_aclString;

    private CrawlRec m_cr;

    /**
     * Must run once, before any Client is built: constructors copy only the filters registered by
     * then, and a second call would overflow the three static slots and throw. AuthCheck, when
     * enabled, is registered first so it lands at index 0.
     */
    public static void s_init() throws WebCrawlerException
    {
        // auth status is computed first, cookies after
        if (BasicAuth.isClientAuthenticationEnabled())
            Client.addPrefetchFilter(new AuthCheck());
        Client.addPrefetchFilter(s_cookieCheckInstance);
    	
        // For authenticated proxies, we may need to pre-send the proxy authorization. 
        Client.addPrefetchFilter(s_proxyBasicAuthCheckInstance);
    }
    
    /**
     * Constructor for Client.
     * @param cr
     */
    public Client(CrawlRec cr)
    {

        // Sized like the static table, so every static filter fits one instance slot.
        m_prefetchFilters = new PrefetchFilter[S_MAX_PREFETCH_FILTERS];
        m_nPrefetchFilters = 0;

        m_cr = cr;
		
        m_url = m_cr.getURL();
        
        // use the static prefetch filters to create instance filters       
        for (int j=0; j<s_nPrefetchFilters; ++j)
        {
        	// A filter whose instance() throws is logged and left out; the rest still load, so
        	// later filters move down one index.
        	try
        	{
        		instAddPrefetchFilter(s_prefetchFilters[j].instance(this));
        	}
        	catch(Throwable dontTouch)
        	{
        		final int fid = 1073742800;
        		
        		logger.error(new PrefetchException(fid, "instance()", j).getCrawlerMessage());
    		}
        }
    }
    
    /**
     * executes the fetch of the URL contained in CrawlRec.
     * 
     * @throws WebCrawlerException	if the download fails
     */
    public void download()
        throws WebCrawlerException
    {
        // Every outcome runs the finally block. WebCrawlerException passes through unchanged; any
        // other failure is wrapped with the URL.
        final int fid = 1073742801;
        
        try
        {
            m_cr.setFetching(true);
            _connectToServer();
            _callPrefetchFilters();
            m_fetcher.fetch();
            gleanCookies();
            
            // Pick up a 401 when basic authentication was used.
            if (_isBAUsed())
            {
                int httpCode = getHTTPReturnCode();
                if (httpCode == 401)
                {
                    AuthCheck authCheck = (AuthCheck) m_prefetchFilters[0];
                    String uname = authCheck.getUsername();
                    Message msg = new Message(fid, 
											  Codes.ES_ERR_WC_BASIC_AUTH_FAILED,
											  new Object[] {m_cr.toString(), uname});
                    WebCrawlerException we = new WebCrawlerException(msg);
                    Ant.instance().getAntStatus().addMessageStatus(we);
                    logger.error(msg);
                }
            }
        }
        catch (WebCrawlerException e)
        {
            throw e;
        }
        catch (SocketTimeoutException e)
        {
            throw new DownloadFailedException(fid, m_url, e);
        }
        catch (Exception e)
        {
            throw new DownloadFailedException(fid, m_url, e);
        }
        finally
        {
            // Runs even if socket creation failed; _ensureSocketClosed returns early on a null
            // socket.
            WCSSLSocketFactory.unregisterSocket(m_socket); // release the socket from the ssl socket cache
            _ensureSocketClosed();
            // Cleared last, so the record reads as fetching until the socket is released.
            m_cr.setFetching(false);
        }
    }

    
    /**
     * Returns the CrawlRec
     */
    public CrawlRec getCrawlRec()
    {
        return m_cr;
    }

    /**
     * connects to server
     * @throws IOException
     * @throws WebCrawlerException
     */
    private void _connectToServer()
        throws IOException, WebCrawlerException
    {
        // The socket must exist before the fetcher, which takes it in its constructor.
        m_socket      = _createSocket();     // create Socket
        m_fetcher     = _chooseFetcher();    // choose a fetcher module
        m_fetcher.setHTTPProxied(m_cr.isProxied());
        // The configured timeout goes to the fetcher as is; _createSocket scales the same value to
        // milliseconds.
        m_fetcher.setExpirationTime(Config.instance().getSocketTimeout());
    }

    /**
     * Must run after _connectToServer, since header content goes straight into m_fetcher.
     */
    private void _callPrefetchFilters()
    {
        final int fid1 = 1073742804;

        // initial setting of the Basic Auth status is false
        setBAUsed(false);
        // Reset before the filters run, so state from a previous download cannot carry over.
        _setAclString(null);

        // The header and ACL calls are guarded separately: one throwing does not skip the other,
        // nor later filters.
        for (int j=0; j < m_nPrefetchFilters; ++j)
        {
        	try
        	{
        		_addToRequestHeader(m_prefetchFilters[j].httpHeaderContent(m_cr));
        	}
        	catch(Throwable dontTouch)
        	{
        		// Static flag shared by all instances, so only the first failure seen is logged;
        		// later ones are dropped silently.
        		if( ! s_pf1ErrorLogged )
        		{
	        		logger.error(new PrefetchException(fid1, "httpHeaderContent1", j).getCrawlerMessage());
	        		logger.error(new GenericException(fid1, "httpHeaderContent1 error: ", dontTouch).getCrawlerMessage());
	        		
	        		s_pf1ErrorLogged = true;
        		}
        	}
        	
        	try
        	{
        		_addToACLString(m_prefetchFilters[j].acls(m_cr));
        	}
        	catch(Throwable dontTouch)
        	{
        		if( ! s_pf2ErrorLogged )
        		{
	        		logger.error(new PrefetchException(fid1, "httpHeaderContent2", j).getCrawlerMessage());
	        		logger.error(new GenericException(fid1, "httpHeaderContent2 error: ", dontTouch).getCrawlerMessage());
	        		
	        		s_pf2ErrorLogged = true;
        		}
        	}

        }
    }
    
    private static boolean s_pf1ErrorLogged = false;
    private static boolean s_pf2ErrorLogged = false;

    /**
     * creates the client socket, tunnelling through the proxy for secure URLs
     * 
     * @throws IOException
     * @throws WebCrawlerException
     */
    private Socket _createSocket()
        throws IOException, WebCrawlerException
    {
        final int fid = 1073742805;

        Socket socket = null;
        Socket proxy = null;
		
        InetSocketAddress isa = m_cr.getInetSocketAddress();
        // Plain URLs connect directly. A secure URL through a proxy first opens a plain socket to
        // the proxy, which then carries the tunnel.
        if(!m_url.isSecure() || m_cr.isProxied())
        {
            socket = new Socket();
            // The configured timeout is in seconds, and connect takes milliseconds, e.g. 30 ->
            // 30000.
            socket.connect(isa, Config.instance().getSocketTimeout() * 1000);

            if(!m_url.isSecure())
            {
                m_didConnect = true;
                return socket;
            }
            proxy = socket;
        }
        /* Set the socket */
        for(int retryCount = 0; retryCount < 2; retryCount++) // retry once on failure
        {
            // At most two passes. The second passes true to createSocket; an IOException on the
            // second pass is rethrown.
            try
            {
                if(proxy == null) // not going through a proxy
                {                 
                    socket = WCSSLSocketFactory.createSocket(isa.getAddress(), isa.getPort(), retryCount > 0);
                }
                else
                {
                    try
                    {
                        ProxyTunneling tunnel =
                            new ProxyTunneling(proxy, m_url.getHostname(), m_url.getPort(), Config.instance().getUserAgent(), Config.instance().getSocketTimeout());
                        tunnel.doConnect();
                    }
                    catch(WebCrawlerException wcbe)
                    {
                        // Tunnel setup failures are not IOExceptions, so they skip the retry: the
                        // proxy socket is closed and the error rethrown.
                        try
                        {
                            if(proxy != null)
                                proxy.close();
                        }
                        catch(IOException e)
                        {
                            // ignore
                        }
                        throw wcbe;
                    }
                    socket = WCSSLSocketFactory.createSocket(proxy, m_url.getHostname(), m_url.getPort(), retryCount > 0);
                }

                // Cipher suites must be set before the handshake starts.
                m_cr.getBucket().setCipherSuites((SSLSocket)socket);
                ((SSLSocket)socket).startHandshake();
            }
            catch(IOException ioe)
            {
                WCSSLSocketFactory.unregisterSocket(socket);
                _auditlog("startHandshake(): " + ioe, fid);
                // Logs each nested cause to the audit log, outermost first.
                Throwable t = ioe;
                while(t.getCause() != null)
                {
                    t = t.getCause();
                    _auditlog("startHandshake() cause: " + t, fid);
                }
                // socket is null when createSocket itself threw, so peer certificates are logged
                // only once a socket exists.
                if(socket != null)
                {
                    SSLSocket sslSocket = (SSLSocket) socket;
                    SSLSession sslSession = sslSocket.getSession();
                    if(sslSession != null)
                    {
                        X509Certificate[] certs = null;
                        try
                        {
                            certs = sslSession.getPeerCertificateChain();
                        }
                        catch(Exception e)
                        {
                            // peer chain not available for this session
                        }
                        // A null chain counts as zero certificates.
                        final int lim = (certs == null) ? 0 : certs.length;
                        for(int j = 0; j < lim; ++j)
                        {
                        	Message msg = new Message(fid, 
											  Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, 
											  "Peer cert notafter: " + certs[j].getNotAfter());
                        	logger.info(msg);
                        }
                    }
                }
                if(retryCount > 0)
                {
                    StreamUtils.safeClose(socket);
                    StreamUtils.safeClose(proxy);
                    throw ioe;  // this is the second pass or greater, go ahead and fail
                }
                if(proxy == null)
                    StreamUtils.safeClose(socket);
                socket = null;
                continue;
            }
            break;
        }
        return socket;
    }

    /**
     * chooses a fetcher module used for the fetching the URL
     */
    private SimpleFetcher _chooseFetcher() throws WebCrawlerException
    {
        // Robots URLs take precedence over an FBA job.
        if (m_url.isRobots())
        {
            return new RobotsFetcher(m_socket, m_url);
        }
        
        if (m_fba != null)
        {
            return new FBAReauthFetcher(m_socket, m_url, m_fba);
        }
        
        return new SimpleFetcher(m_socket, m_url);
    }

    /**
     * Adds the specified string to http header. Used by PrefetchFilters to add the Basic
     * Authentication data.
     */
    private void _addToRequestHeader(String s)
    {
        if (s != null && s.length() > 0)
            m_fetcher.addToRequestHeader(s);
    }

    
    /**
     * Adds the specified string to aclString.
     */
    private void _addToACLString(String s)
    {
        if (s != null && s.length() > 0)
            m_aclString = (m_aclString == null) ? s : m_aclString + s;
    }

    /**
     * @return [0]: the mime content type, if present
     * @return [1]: the canonical encoding name, if present
     */
    public String[] getContentTypeAndEncoding()
    {
        return m_fetcher.getContentTypeAndEncoding();
    }

    /**
     * Looks for 'set-cookie:' in the returned http header and spawns
     * it to the CookieManager.
     */
    public void gleanCookies()
    {
        final int fid = 1073742810;

        byte[] hb = getHTTPHeader();
        if (hb == null)
            return;
        
        try
        {
            // ISO-8859-1 maps each byte to exactly one char, so header bytes survive unchanged.
            // Every JVM supports this charset.
            String h = new String(hb, "ISO-8859-1");
            
            // pass each set-cookie header line to the CookieManager
            Matcher m = s_setCookie.matcher(h);
            int start = 0;
            // The pattern is case-insensitive, and since '.' does not match CR or LF, each match
            // is one header line ending in its CRLF.
            while (m.find(start))
            {
            	try
            	{
            		logger.debug(fid, "found header cookie:" + m.group());
            		// A cookie that fails to record is logged, and the remaining ones are still
            		// processed.
            		CookieManager.instance().updateCookie(m.group(), m_url);
            	}
            	catch(Throwable t)
            	{
            		// ignore, log
            		logger.warn(new OperationFailedException(fid, "Record cookie:" + m.group() + " for "+m_url, t).getCrawlerMessage());
            	}
                start = m.end();
            }
        }
        catch (UnsupportedEncodingException e)
        {
            logger.error(new ExtractCookiesException(fid, m_url, e).getCrawlerMessage());
        }
    }

    /** Set-cookie regex
     * (process in ISO-8859-1, as per HTTP spec);
     */
    private static Pattern s_setCookie = Pattern.compile("set-cookie\\s*:.*\r\n",
    		Pattern.CASE_INSENSITIVE);
    private Socket     m_socket;
    private CURL    m_url;
    private SimpleFetcher m_fetcher;
    private boolean    m_didConnect;
    /**
     *  httpReturnCode if set by caller and not zero.
     *  If not, the header value will be returned.
     */
    private int        m_forcedHTTPReturnCode;
    
    private FBA m_fba;

    /**
     * Returns whether it was able to successfully connect to the reomte host
     */
    public boolean didConnect()
    {
        return m_didConnect;
    }

    /**
     * Return true if the read stalled the request time out configured.
     */
    public boolean isTimedOut()
    {
        return m_fetcher.isTimedOut();
    }
    
    public void setFBAJob(FBA fba)
    {
        m_fba = fba;
    }

    /**
     * Safe to call repeatedly: the field is nulled at the end, so later calls return at once.
     */
    private void _ensureSocketClosed()
    {
        final int fid = 1073742814;

        if (m_socket == null)
            return;

        /* Properly shutdown SSL socket handshake over the network */
        if(m_socket.isConnected())       // not error loggable
        {
            // Each half-close is tried on its own and failures are logged at debug level only;
            // close() still runs.
            try
            {
                m_socket.shutdownOutput();
            }
            catch(Exception ignored)
            {
            	logger.debug(fid, ignored.getMessage());
            }
            try
            {
                m_socket.shutdownInput();
            }
            catch(Exception ignored)
            {
                logger.debug(fid, ignored.getMessage());
            }
        }
        try
        {
            m_socket.close();
        }
        catch (Exception e)
        {
            logger.warn(new OperationFailedException(fid, "close socket to:" + m_url, e).getCrawlerMessage());
        }
        m_socket = null;
    }
    
    
    /**
     * Returns the HTTP return code as specified on the HTTP header. For example, if httpHeader was:
     * 
     *   "HTTP/1.0 200 OK"
     * then the return value would be 200.
     *
     * The httpHeader value is returned unless setForcedHTTPReturnCode has been called with
     * a non-zero value.
     *  
     * @return HTTP return code.
     * 
     * @see #setForcedHTTPReturnCode(int)
     */
    public int getHTTPReturnCode()
    {
        // Zero means not forced; any other value overrides the header's code.
        if(m_forcedHTTPReturnCode != 0)
            return m_forcedHTTPReturnCode;
        return m_fetcher.getHTTPReturnCode();
    }
    
    public CURL getRedirectURL()
    {
        Properties header = getHTTPHeaderProperties();
        if (header == null)
            return null;
        // Returns null when the location does not form a valid CURL.
        CURL url = new CURL(header.getProperty("location"));
        return url.isValid() ? url : null;
    }
    
    /**
     * Sets the httpReturnCode field that will be returned by this
     * object's getHTTPReturnCode method.
     * 
     * @see #getHTTPReturnCode()
     */
    public void setForcedHTTPReturnCode(int forcedCode)
    {
        m_forcedHTTPReturnCode = forcedCode;
    }
    
    public boolean isTruncated()
    {
        return m_fetcher.isTruncated();
    }
    
    public Properties getHTTPHeaderProperties()
    {
        return m_fetcher.getHTTPHeaderProperties();
    }
    
    /**
     * return HTTP header.
     */
    public byte[] getHTTPHeader()
    {
        // The only header accessor that tolerates a missing fetcher; the others need download() to
        // have created it.
        return m_fetcher != null ? m_fetcher.getHTTPHeader() : (byte[])null;
    }

    /**
     * return content.
     */
    public byte[] getContent()
    {
        return m_fetcher.getContent();
    }
    /**
     * return length of the content
     */
    public int getContentLength()
    {
        return m_fetcher.getContent() == null ?
            0 : m_fetcher.getContent().length;
    }
    /**
     * return content as string.
     * 
     * Content encoding is the one reported by the fetcher, or the
     * configured default code page.
     * 
     * @return Content as String.
     * @throws WebCrawlerException 
     */
    public String getContentString()
        throws WebCrawlerException
    {
        return getContentString(null);
    }

    
    /**
     * return content as string. If no encoding is given, the encoding
     * reported by the fetcher is used, else the configured default code page.
     * EncodingException is thrown when the char set name is invalid.
     */
    public String getContentString(String defaultEncoding)
        throws WebCrawlerException
    {
        final int fid = 1073742823;

        try
        {
            // Returns null when nothing was fetched, rather than throwing.
            if (m_fetcher == null || m_fetcher.getContent() == null)
                return null;

            // Encoding precedence: the argument, then the charset reported by the fetcher, then
            // the configured default code page.
            if(defaultEncoding == null)
                defaultEncoding=m_fetcher.getContentTypeAndEncoding()[1];

            // See if we still have no encoding info, if so, use the default
            if(defaultEncoding == null)
                defaultEncoding = Config.instance().getDefaultCodePage();

            // An unknown or malformed charset name surfaces as EncodingException.
            return new String(m_fetcher.getContent(), defaultEncoding);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new EncodingException(fid, "getContentString", defaultEncoding, e);
        }
        catch (IllegalCharsetNameException e)
        {
            throw new EncodingException(fid, "getContentString", defaultEncoding, e);
        }
    }
    
    /**
     * Get the url used by the fetcher. Host name may be unaware, if the  
     * URL was generated from the Location field of the HTTP return 
     * header and that field didn't have a server host part.
     */
    public CURL getURL()
    {
        return m_fetcher.getURL();
    }

    /**
     * Returns the Aclstring generated by the prefetch filters in current Client
     * instance.
     * @return the acl string, or null if none was generated
     */
    public String getHTTPBasicAuthACLString()
    {
        return m_aclString;
    }

    //
    //---------- Prefetch filter functionality ----------
    //
    public abstract static class PrefetchFilter
    {
        /**
         * Returns the filter a single Client uses. Stateless filters may return themselves;
         * filters with per-client state must return a new object.
         */
        public abstract PrefetchFilter instance(Client parent);
        
        /**
         * Return non-null to augment the header content passed to the fetcher.
         * This will append a string to the header content. This provides a way 
         * to append HTTP Authorization Basic.
         */
        public String httpHeaderContent(CrawlRec cr) { return null; }
        
        /**
         * Return non-null to augment aclString passed to the parser
         */
        public String acls(CrawlRec cr) { return null; }
    }

    /**
     * Adds a prefetch filter to this client instance.
     */
    public boolean instAddPrefetchFilter(PrefetchFilter f)
    {
        // Over the limit this throws instead of returning false, so the return value is always
        // true.
        synchronized (m_prefetchFilters)
        {
            if (m_nPrefetchFilters >= S_MAX_PREFETCH_FILTERS)
                throw new RuntimeException("The number of the PrefetchFileters is over " + S_MAX_PREFETCH_FILTERS);
            
            m_prefetchFilters[m_nPrefetchFilters++] = f;
        }
        return true;
    }
    
    public static boolean addPrefetchFilter(PrefetchFilter f)
    {
    	final int fid = 1073742832;
    	
        synchronized (s_prefetchFilters)
        {
            // Same policy as instAddPrefetchFilter: a fourth filter throws.
            if (s_nPrefetchFilters >= S_MAX_STATIC_PREFETCH_FILTERS)
                throw new RuntimeException("The number of the static PrefetchFileters is over " + S_MAX_STATIC_PREFETCH_FILTERS);
            
            s_prefetchFilters[s_nPrefetchFilters++] = f;
            
            Message msg = new Message(fid,
            		Codes.ES_INFO_GENERAL_AUDIT_INFO,
            		"Added prefetch filter " 
            		+ f.getClass().getName() + " at index " + (s_nPrefetchFilters-1));
            
            logger.info(msg);
            
        }
        return true;
    }
    
    /*
     * Prefetch filters
     */
    private static class AuthCheck extends PrefetchFilter {
        /**
         * Null on the registered prototype; only copies made by instance() have a parent.
         */
        private Client m_parent;
        private BasicAuth m_auth;
        /**
         * Caches a null lookup too, so getAuthFor runs at most once per instance, whichever of the
         * two methods is called first.
         */
        private boolean m_authChecked;

        public AuthCheck() {}

        public String httpHeaderContent(CrawlRec cr) {
            if (m_auth == null)
            {
                if (m_authChecked)
                    return null;
                m_auth = BasicAuth.getAuthFor(cr.getURL());
                m_authChecked = true;
            }
            if (m_auth == null)
                return null;
            
            // Marks the parent as using Basic Auth, which later lets download() report a 401 for
            // this user.
            m_parent.setBAUsed(true);
            
            return m_auth.getHTTPBasicAuthorization();
        }

        public String acls(CrawlRec cr) {
            if (m_auth == null)
            {
                if (m_authChecked)
                    return null;
                m_auth = BasicAuth.getAuthFor(cr.getURL());
                m_authChecked = true;
            }
            if (m_auth == null)
                return null;
            
            return m_auth.getACLString();
        }

        public String getUsername()
        {
            if (m_auth == null)
                return null;
            return m_auth.getUsername();
        }
        
        /**
         * A new object per Client, because the cached auth and parent are per fetch.
         */
        public PrefetchFilter instance(Client parent)
        {
            AuthCheck ac = new AuthCheck();
            ac.m_parent = parent;
            return ac;
        }
    }

    private static class CookieCheck extends PrefetchFilter {
        public CookieCheck() {}
        
        // Returns the cookies for the URL, formatted for the request header.
        public String httpHeaderContent(CrawlRec cr) {
            return CookieManager.instance().getCookiesFor(cr.getURL(), cr.getBucket().getActiveStartTime());
        }

        /**
         * Holds no state, so one shared object serves every Client.
         */
        public PrefetchFilter instance(Client parent) { return this; }
    }
    
    private static CookieCheck s_cookieCheckInstance = new CookieCheck();

    private static class ProxyBasicAuthCheck extends PrefetchFilter
    {
        public ProxyBasicAuthCheck() {}

        public String httpHeaderContent(CrawlRec cr)
        {
            return cr.getHTTPBasicProxyAuthorizationCredential();
        }

        /**
         * Holds no state, so one shared object serves every Client.
         */
        public PrefetchFilter instance(Client parent) { return this; }
    }
   
    private static ProxyBasicAuthCheck s_proxyBasicAuthCheckInstance = new ProxyBasicAuthCheck();
    
    /**
     * Returns whether a Basic Auth credential was used.
     */
    private synchronized boolean _isBAUsed() 
    {
        return m_isBAUsed;
    }

    /**
     * Set the Basic Auth value. The value is "true" if the Basic Auth credential was 
     * used during the fetching. PrefetchFilters use this method to set the value. 
     */
    public synchronized void setBAUsed(boolean used)
    {
        m_isBAUsed = used;
    }
    
    /**
     * Sets the AclString value.
     */
    private synchronized void _setAclString(String str)
    {
        m_aclString = str;
    }

    private static void _auditlog(String text, int fid) {
    	Message msg = new Message(fid, 
				  Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, 
				  text);
		logger.audit(msg);
	}
}
