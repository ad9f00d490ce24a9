/*
 * Fetches one crawl record's URL over HTTP or HTTPS with Apache Commons HttpClient and keeps the
 * status, headers, content type, charset, redirect target and a size-limited body for the caller.
 * s_init must run once before any instance is built: it fixes the config and data directories,
 * loads the shared authentication and cookie managers, sets up header tracing and reads optional
 * client settings, and s_release saves the cookies when the platform stops. Each instance is built
 * for one CrawlRec and then download() is called. download() sets credentials, cookies and proxy,
 * lets a prefetch plug-in cancel or rewrite the request, runs a GET or form POST, reads the
 * limited body, copies new cookies back to the shared manager and clears the per-request client
 * state.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.FBA;
import com.ibm.es.wc.cfg.HTTPProxy;
import com.ibm.es.wc.cfg.WCSessionInfo;
import com.ibm.es.wc.http.HTTPCategory;
import com.ibm.es.wc.log.HTTPTracer;
import com.ibm.es.wc.log.LogUtil;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.pi.PluginManager;
import com.ibm.es.wc.pi.PrefetchPlugin;
import com.ibm.es.wc.pi.PrefetchPluginArg;
import com.ibm.es.wc.pi.PrefetchPluginArg1Impl;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.util.Hash64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.httpclient.CircularRedirectException;
import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.InvalidRedirectLocationException;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.RedirectException;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.apache.log4j.PropertyConfigurator;

/**
 * Proxy class of Apache Commons HttpClient
 */
public class HttpClientWrapper
{
    /* set of constants */
    private static Logger logger = LogUtil.getLogger(HttpClientWrapper.class);
    /**
     * Timestamp pattern for trace file names, so a file made at 14:05:09 on a given day gets a
     * fourteen-digit stamp such as 20240101140509.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");

    /* Authentication manager (platform wide singleton) */
    private static HttpAuthManager authManager;
    /**
     * Created lazily on first use, so s_init and each instance's setCredentials work with the same
     * manager object afterwards.
     */
    public static HttpAuthManager getAuthManager() {
        if(authManager==null) {
            authManager = new HttpAuthManager();
        }
        return authManager;
    }

    /* Cookie manager (platform wide singleton) */
    private static HttpCookieManager cookieManager;
    public static HttpCookieManager getCookieManager() {
        if(cookieManager==null) {
            cookieManager = new HttpCookieManager();
        }
        return cookieManager;
    }

    /* HttpClient configuration loaded from the properties file */
    private static HttpClientConfig httpClientConfig = null;
    /**
     * Returns null until s_init has found httpclient.properties, and also when that file is
     * absent.
     */
    public static HttpClientConfig getHttpClientConfig() {
        return httpClientConfig;
    }

    /* configuration file */
    private static final String HTTP_CLIENT_CONFIG_FILE = "httpclient.properties";

    /* configuration directory */
    private static File configDir;
    private static void setConfigDir(File dir) { configDir = dir; }
    public static File getConfigDir() { return configDir; }

    /* data */
    private static File dataDir;
    private static void setDataDir(File dir) { dataDir = dir; }
    public static File getDataDir() { return dataDir; }

    private static final String HTTPS_SCHEME = "https";
    private static final int HTTPS_PORT = 443;
    /**
     * Size of each read from the response body; the page size limit is applied per chunk in
     * retrieveContent.
     */
    private static final int HTTP_RESPONSE_BODY_BUFFER_SIZE = 1024;

    /* method to be called when the static part is initialized */
    public static void s_init(final String configDirPath,final String dataDirPath) throws WebCrawlerException {
        // configuration directory must be initialized firstly 
        setConfigDir(new File(configDirPath));
        // then data directory must be initializd
        setDataDir(new File(dataDirPath));
        // then the following methods can be called
        getAuthManager().load(getConfigDir());
        // Authentication entries are read from the configuration directory and cookies from the
        // data directory, which is why both directories are set first.
        getCookieManager().load(getDataDir());

        // if set header logging, initialize log4j
        if(HTTPTracer.instance().wouldHeaderTrace()) {
            // Header tracing sends the HttpClient wire header logger to a rolling file of at most
            // 1024KB with five backups; content tracing is added only when header tracing is on
            // too.
            Properties prop = new Properties();
            prop.setProperty("log4j.appender.tracer","org.apache.log4j.RollingFileAppender");
            prop.setProperty("log4j.appender.tracer.file",getTraceFile());
            prop.setProperty("log4j.appender.tracer.append","true");
            prop.setProperty("log4j.appender.tracer.maxFileSize","1024KB");
            prop.setProperty("log4j.appender.tracer.maxBackupIndex","5");
            prop.setProperty("log4j.appender.tracer.layout","org.apache.log4j.PatternLayout");
            prop.setProperty("log4j.appender.tracer.layout.ConversionPattern","[%d] %c{1}: %m%n");
            prop.setProperty("log4j.logger.httpclient.wire.header","DEBUG, tracer");
            if(HTTPTracer.instance().wouldContentTrace()) {
                prop.setProperty("log4j.logger.httpclient.wire.content","DEBUG, tracer");
            }
            PropertyConfigurator.configure(prop);
        }
        // the last method must be httpclient properties file loading
        File propFile = new File(getConfigDir(),HTTP_CLIENT_CONFIG_FILE);
        // A missing file or a directory of that name leaves the config null, so bucket clients
        // keep only the timeout, user agent, redirect and preemptive-auth settings made in the
        // constructor.
        if(propFile.exists() && propFile.isFile()) {
            httpClientConfig = new HttpClientConfig(propFile);
            httpClientConfig.setLoggingProperties();
        } else {
            httpClientConfig = null;
        }
        System.out.println("HttpClientWrapper initialized");
    }

    // method to a called when platform fishished
    public static void s_release() {
        // Saves the shared cookies to the data directory set by s_init; a save failure is logged
        // as an error and not rethrown, so shutdown continues.
        final int fid = 0;
        try {
            getCookieManager().save(getDataDir());
            int code = 67113727;
            String[] args = {dataDir.getPath()};
            logger.info(new Message(fid,code,args));
        } catch(WebCrawlerException e) {
            logger.error(e.getCrawlerMessage());
        }
    }

    /**
     * Builds a path of the form logdir/wcl/httpclient_stamp_thread_crawlerID.log, so each thread
     * that sets up tracing and each crawler gets its own file.
     */
    private static String getTraceFile() throws WebCrawlerException {
        final int fid = 0;
        try {
            StringBuilder buf = new StringBuilder();
            buf.append(ProductInfo.getLogDirectory());
            buf.append(File.separator);
            buf.append("wcl");
            buf.append(File.separator);
            buf.append("httpclient_");
            buf.append(DATE_FORMAT.format(new Date())).append("_");    
            buf.append(Thread.currentThread().getName()).append("_");  
            buf.append(WCSessionInfo.instance().getCrawlerID());
            buf.append(".log");
            return buf.toString();
        } catch(BaseException e) {
            throw LogUtil.getException(fid,"log directory not found",e);
        }
    }

    /* instance attributes*/
    private HttpClient httpClient;
    /**
     * The crawl record being fetched; its URL, bucket and proxy drive how the client is set up.
     */
    private CrawlRec crawlRec;
    /**
     * Starts as the record's encoded URL and can be replaced by a same-host URL from the prefetch
     * plug-in before the request is built.
     */
    private URL url;
    private int returnCode = 0;
    /**
     * Headers to send, in order of addition: From and Accept from the config first, then any
     * headers given by the prefetch plug-in.
     */
    private List<Header> requestHeaderList = null;
    private Header[] responseHeaders = null;
    private byte[] bodyBytes = null;
    private String bodyString = null;
    /**
     * Holds the number of body bytes actually kept, not the Content-Length announced by the
     * server.
     */
    private int contentLength = 0;
    private String mediaType = null;
    private String charSet = null;
    private String contentEncoding = null;
    private String redirectURL = null;
    private FBA fbaJob;
    private boolean isTimeout;
    private boolean isTruncated;
    /**
     * Cleared only by the prefetch plug-in; when false, every path except /robots.txt ends with
     * code 780 and no request.
     */
    private boolean doFetch;
    private HttpClientAuth auth;
    /**
     * A nonzero value overrides the real status in getHTTPReturnCode and in checkAuthFailed.
     */
    private int forcedReturnCode = 0;
    /**
     * Byte limit on the kept body, chosen once per instance from the original URL path.
     */
    private int maxPageSize;

    /* instance methods */
    public HttpClientWrapper(CrawlRec crawlRec) throws WebCrawlerException {
        // The resets below give each new instance empty results until download() fills them.
        this.crawlRec = crawlRec;
        returnCode = 0;
        requestHeaderList = null;
        responseHeaders = null;
        bodyBytes = null;
        bodyString = null;
        contentLength = 0;
        mediaType = null;
        charSet = null;
        contentEncoding = null;
        redirectURL = null;
        isTimeout = false;
        isTruncated = false;
        doFetch = true;
        auth = null;
        forcedReturnCode = 0;
        url = this.crawlRec.getURL().getEncodedURL();

        // One HttpClient per bucket is built lazily and shared; the second null check inside the
        // lock keeps two threads from both creating one for the same bucket.
        Bucket bucket = this.crawlRec.getBucket();
        if(bucket!=null) {
            if(bucket.getHttpClient()==null) {
                synchronized(bucket) {
                    if(bucket.getHttpClient()==null) {
                        // The multithreaded connection manager lets the per-download clients that
                        // share this pool run on several threads at once.
                        HttpClient client = new HttpClient(new MultiThreadedHttpConnectionManager());
                        setTimeout(client); 
                        setUserAgent(client);
                        setMaxRedirects(client);
                        if(httpClientConfig!=null) {
                            httpClientConfig.setHttpParamsTo(client);
                        }
                        boolean preempt = Config.instance().isAuthPreemptive();
                        client.getParams().setAuthenticationPreemptive(preempt);
                        bucket.setHttpClient(client);
                        logger.audit("a HttpClient created for the bucket of "+bucket.getHostname());
                    }
                }
            }
            // Each download gets a client of its own over the bucket client's parameters and
            // connection pool, so that threads crawling the same host do not share its state:
            // the credentials and cookies set for one URL are not sent for, or cleared by, another.
            httpClient = new HttpClient(bucket.getHttpClient().getParams(), bucket.getHttpClient().getHttpConnectionManager());
        } else {
            // Without a bucket a default client is used, which gets none of the timeout, user
            // agent, redirect limit or preemptive-auth settings.
            httpClient = new HttpClient();
        }
        // The limit and the From and Accept headers are fixed here, before download() can let a
        // plug-in change the URL or add headers.
        setMaxPageSize(url);
        setFromHeader();
        setAcceptHeader();
    }

    /**
     * A path ending in /robots.txt, such as /docs/robots.txt, gets the robots limit; all other
     * paths get the general page limit.
     */
    private void setMaxPageSize(URL url) {
        String file = url.getPath();
        if(file.endsWith("/robots.txt")) {
            maxPageSize = Config.instance().getRobotsMaxPageSize();
        } else {
            maxPageSize = Config.instance().getMaxPageSize();
        }
    }

    public void download() throws WebCrawlerException {
        final int fid = 0;

        // The fetching flag is cleared in the finally block, so it is reset on return, on timeout
        // and on every exception.
        crawlRec.setFetching(true);
        long startTime = System.currentTimeMillis();
        isTimeout = false;

        HttpMethod httpMethod = null;
        try {
            // Credentials, cookies and proxy go into the client state before the plug-in runs,
            // because the request text shown to the plug-in is generated from that state.
            setCredentials(httpClient,url);
            setCookies(httpClient,url);

            setProxy(httpClient,crawlRec.getProxy());

            // The plug-in may clear doFetch, replace url or add request headers, so the method is
            // built only after this call.
            callPrefetchPlugins();

            // Only the exact path /robots.txt is fetched even when the plug-in cancels; any other
            // cancelled URL returns early with code 780 and no HTTP request.
            if(!"/robots.txt".equals(url.getPath()) && doFetch==false) {
                returnCode = 780;
                return;
            }

            // UTF-8 is used for the body, credentials and URI of the request, whatever the page's
            // own charset turns out to be.
            httpMethod = getMethod(url,"UTF-8");
            setAdditionalRequestHeader(httpMethod);

            int code = 67113757;
            String[] args = {"download "+url};
            logger.trace(fid,new Message(fid,code,args).toString());

            // Circular and invalid redirects are rethrown so they reach the HttpException handler
            // below; other redirect failures are ignored and the status of the last response is
            // read instead.
            try {
                httpClient.executeMethod(httpMethod);
            } catch(CircularRedirectException e) {
                throw e;
            } catch(InvalidRedirectLocationException e) {
                throw e;
            } catch(RedirectException e) { // other redirect problems are ignored
                
            }
            // Headers and body are read before updateCookies and the state clear below, while the
            // connection is still held.
            returnCode = httpMethod.getStatusCode();
            retrieveContent(httpMethod);
            // Cookies received during this download are copied into the cookie manager before the
            // client state is cleared below. Swapping these two steps would lose them.
            updateCookies(httpClient);
            // The auth check reads getHTTPReturnCode, so a forced code set before download() is
            // what is tested.
            checkAuthFailed();
            // When the body was cut off the rest stays unread on the connection, so the method is
            // aborted before the connection is released.
            if(isTruncated)
                httpMethod.abort();
            // Credentials and cookies set for this URL are cleared here and do not carry over to
            // the next request.
            httpClient.getState().clear();

        } catch(SocketTimeoutException e) { // please make sure SocketTimeoutException preceeds IOException!
            // A timeout does not throw: the caller sees it through isTimeOut(), and the audit
            // message records the elapsed milliseconds and the configured limit in seconds.
            isTimeout = true;
            int code = 67113677;
            String elapsed = String.valueOf(System.currentTimeMillis()-startTime);
            String specified = String.valueOf(Config.instance().getSocketTimeout())+"s";
            String[] args = {"starting download "+url+" spending "+elapsed,specified};
            logger.audit(new Message(fid,code,args)); 
            return;
        } catch(HttpException e) {
            // Protocol errors, including the rethrown redirect ones, are audited and then wrapped;
            // plain I/O errors below are only wrapped.
            int code = 67113749;
            String[] args = {url.toString()};
            Message message = new Message(fid,code,args,e);
            logger.audit(message);
            throw new WebCrawlerException(message,e);
        } catch(IOException e) {
            // Other I/O failures, including body read errors from retrieveContent, are wrapped in
            // a WebCrawlerException carrying the URL.
            int code = 67113749;
            String[] args = {url.toString()};
            Message message = new Message(fid,code,args,e);
            throw new WebCrawlerException(message,e);
        } catch(WebCrawlerException e) {
            throw e;
        } catch(Exception e) {
            int code = 67113680;
            String[] args = {"downloading "+url.toString()};
            Message message = new Message(fid,code,args,e);
            throw new WebCrawlerException(message,e);
        } finally {
            // Releasing the method returns its connection to the shared bucket pool on every path
            // that created a method.
            if(httpMethod!=null) {
                httpMethod.releaseConnection();
                httpMethod = null;
            }
            crawlRec.setFetching(false);
        }
    }

    /* setter for request header */
    public void setRequestHeader(Header header) {
        // Null headers are ignored; headers are kept in order of addition, and that order matters
        // in setAdditionalRequestHeader, where a later header of the same name wins.
        if(header!=null) {
            if(requestHeaderList==null) {
                requestHeaderList = new ArrayList<Header>();
            }
            requestHeaderList.add(header);
        }
    }

    public Header[] getHTTPHeaders() { return responseHeaders; }
    /**
     * Names are lowercased as keys; if a name appears twice, for example two Set-Cookie headers,
     * only the last value is kept. Returns null before any response.
     */
    public Properties getHTTPHeaderProperties() {
        Header[] headers = getHTTPHeaders();
        if(headers==null) {
            return null;
        }
        Properties properties = new Properties();
        for(Header header : headers) {
            String key = header.getName().toLowerCase();
            String value = header.getValue();
            properties.setProperty(key,value);
        }
        return properties;
    }
    /**
     * Each header on its own line; an empty string when there is no response yet.
     */
    public String getHTTPHeaderString() { 
        StringBuilder sb = new StringBuilder();
        Header[] headers = getHTTPHeaders();
        if(headers!=null) {
            for(Header header : headers) {
                sb.append(header).append('\n');
            }
        }
        return sb.toString();
    }

    public byte[] getContent()         { return bodyBytes;       }
    public String getContentString()   { return bodyString; }
    public int getContentLength()      { return contentLength;   }
    public String getContentMediaType(){ return mediaType;       }
    public String getContentCharset()  { return charSet;         }
    public String getContentEncoding() { return contentEncoding; }

    public CrawlRec getCrawlRec() { return crawlRec; }
    /**
     * A nonzero forced code always takes the place of the status received from the server.
     */
    public int getHTTPReturnCode() {
        if(forcedReturnCode!=0)
            return forcedReturnCode;
        return returnCode;
    }
    /**
     * Wraps the raw Location header value as received; null when the response had none.
     */
    public CURL getRedirectURL() {
        if(redirectURL==null) {
            return null;
        }
        return new CURL(redirectURL);
    }
    /**
     * Null when no authentication entry matched the URL at download time.
     */
    public String getHTTPAuthACLString() {
        if(auth!=null) {
            return auth.getACLString();
        }
        return null;
    }
    public CURL getURL() {
        if(crawlRec==null) {
            return null;
        }
        return crawlRec.getURL();
    }
    public boolean isTimeOut() {
        return isTimeout;
    }
    public boolean isTruncated() { 
        return isTruncated;
    }

    public void setFBAJob(FBA fbaJob) {
        this.fbaJob = fbaJob;
    }

    public void setForcedHTTPReturnCode(int code) {
        forcedReturnCode = code;
    }

    /**
     * The configured value is in seconds, so 30 becomes 30000 ms and is used for socket reads,
     * waits for a pooled connection and connection setup.
     */
    private void setTimeout(HttpClient client) {
        if(client==null) 
            return;
        int timeout_ms = Config.instance().getSocketTimeout()*1000;
        client.getParams().setSoTimeout(timeout_ms);
        client.getParams().setConnectionManagerTimeout(timeout_ms);
        client.getHttpConnectionManager().getParams().setSoTimeout(timeout_ms);
        client.getHttpConnectionManager().getParams().setConnectionTimeout(timeout_ms);
    }

    // restrict the number of automatic redirects
    private void setMaxRedirects(HttpClient client) {
        if(client==null) 
            return;
        // The parameter bounds how many redirects HttpClient follows; going over it raises a
        // redirect error that download() ignores.
        int max_redirects = Config.instance().getMaxAutoRedirects();
        client.getParams().setParameter("http.protocol.max-redirects",max_redirects);
    }

    /**
     * auth is kept on the instance because the plug-in request, the 401 check and
     * getHTTPAuthACLString all read it later.
     */
    private void setCredentials(HttpClient client, URL url) {
        if(client==null || url==null) 
            return;
        auth = getAuthManager().getAuth(url);
        if(auth!=null) {
            Credentials cred         = auth.getCredentials();
            AuthScope authScope      = auth.getAuthScope();
            client.getState().setCredentials(authScope,cred);
        }
    }

    /**
     * Cookies are looked up by host and a path prefix; a path not ending in a slash is first
     * reduced by getPathPrefix, while an empty or slash-ending path is used as is.
     */
    private void setCookies(HttpClient client,URL url) {
        if(client==null || url==null) 
            return;
        String domain = url.getHost();
        String path   = url.getPath();

        if(path!=null && path.length()>0 && path.endsWith("/")==false) {
            path = HttpClientUtil.getPathPrefix(path);
        }
        Cookie[] cookies = getCookieManager().getCookies(domain,path);
        if(cookies!=null && cookies.length>0) {
            client.getState().addCookies(cookies);
            logger.debug(0,"cookie found for url: "+url.toString());
        } else {
            logger.debug(0,"cookie not found for url:"+url.toString());
        }
    }

    /**
     * Copies every cookie now in the client state, both those sent and those received, into the
     * shared manager so later downloads and s_release see them.
     */
    private void updateCookies(HttpClient client) {
        if(client==null)
            return;
        Cookie[] cookies = client.getState().getCookies();
        getCookieManager().addCookies(cookies);
    }

    /**
     * For HTTPS the bucket's socket factory, or a new one when there is no bucket, is bound to the
     * record's host and port through the client's host configuration.
     */
    private void setSSLSocketFacotry(CrawlRec crawlRec) throws WebCrawlerException {
        Bucket bucket = crawlRec.getBucket();
        ProtocolSocketFactory factory = null;
        if(bucket!=null) {
            factory = bucket.getSocketFactory();
        } else {
            factory = new HttpSecureSocketFactory(null);
        }
        String host = crawlRec.getURL().getHostname();
        int port = crawlRec.getURL().getPort();
        // 443 is the default port of the protocol; the port from the record's URL is the one
        // passed to setHost.
        Protocol protocol = new Protocol(HTTPS_SCHEME,factory,HTTPS_PORT);
        httpClient.getHostConfiguration().setHost(host,port,protocol);
    }

    /**
     * Sets the same encoding on the method's body, credentials and URI parameters.
     */
    @SuppressWarnings("deprecation")
    private HttpMethod getMethod(URL url,String encoding) throws WebCrawlerException {
        HttpMethod method = getMethod(url);
        HttpMethodParams params = method.getParams();
        params.setContentCharset(encoding);
        params.setCredentialCharset(encoding);
        params.setUriCharset(encoding);
        return method;
    }

    private HttpMethod getMethod(URL url) throws WebCrawlerException {
        String urlStr;
        // For HTTPS the method gets only the path and query, so the target host, port and socket
        // factory come from the host configuration set just above.
        if(HTTPS_SCHEME.equals(this.url.getProtocol())) { 
            setSSLSocketFacotry(crawlRec);
            urlStr = url.getFile();
        } else {
            urlStr = url.toString();
        }
        // Without a form job, or with form method 0, a GET is made; any other value gives a POST.
        if(fbaJob==null) {
            return new GetMethod(urlStr);
        } else {
            if(fbaJob.getFormMethodInt()==0) {
                return new GetMethod(urlStr);
            } else {
                PostMethod post = new PostMethod(urlStr);
                Map<String,String> map = fbaJob.getMap();
                for(String key : map.keySet()) {
                    String value = map.get(key);
                    // Null form values are sent as empty strings, so each key in the map becomes a
                    // parameter.
                    if(value==null) {
                        value="";
                    }
                    post.addParameter(key,value);
                }
                return post;
            }
        }
    }

    private void setAdditionalRequestHeader(HttpMethod method) {
        if(method==null || requestHeaderList==null) 
            return;
        for(Header header : requestHeaderList) {
            // Cookie headers are added so that several can be sent; any other name replaces an
            // earlier header of that name, so a plug-in Accept overrides the configured one.
            if("cookie".equalsIgnoreCase(header.getName())) {
                method.addRequestHeader(header);
            } else {
                method.setRequestHeader(header);
            }
        }
    }

    private void setUserAgent(HttpClient client) {
        if(client==null) 
            return;
        String useragent = Config.instance().getUserAgent();
        client.getParams().setParameter("http.useragent", useragent);
    }

    /**
     * Nothing is added when the config has no From value; the same rule holds for Accept below.
     */
    private void setFromHeader() {
        String from = Config.instance().getFrom();
        if(from!=null) {
            Header fromHeader = new Header("From", from);
            setRequestHeader(fromHeader);
        }
    }

    private void setAcceptHeader() {
        String accept = Config.instance().getAccept();
        if(accept!=null) {
            Header acceptHeader = new Header("Accept", accept);
            setRequestHeader(acceptHeader);
        }
    }

    /**
     * A null proxy leaves the client connecting directly; proxy credentials are set only for a
     * secure proxy.
     */
    private void setProxy(HttpClient client, HTTPProxy proxy) {
        if(crawlRec==null || proxy==null) 
            return;
        String host = proxy.getHost();
        int    port = proxy.getPort();
        client.getHostConfiguration().setProxy(host,port);

        if(proxy.isSecure()) {
            AuthScope authScope = proxy.getAuthScope();
            Credentials cred    = proxy.getCredentials();
            client.getState().setProxyCredentials(authScope,cred);
        }
    }

    /* 
     * The prefetch plug-in interface provide a method to view document fetching request before send it.
     * it provides the following capabilities:
     * (1) cancelling the fetch.
     * (2) getting the rewrite URL and update it.
     * (3) setting the update of the HTTP header if needed.
     */
    private void callPrefetchPlugins() {
        final int fid = 0;

        // Without a configured plug-in the request is sent as prepared and doFetch stays true.
        PrefetchPlugin prefetchPlugin = PluginManager.instance().getPrefetchPlugin();
        if(prefetchPlugin==null) {
            return;
        }

        // 1st generate the raw request header
        HttpRequestGenerator gen = new HttpRequestGenerator(httpClient,crawlRec);
        // The generated request text includes the credentials and the configured headers, so the
        // plug-in sees what would be sent before its own changes.
        gen.setHttpClinetAuth(auth);
        gen.setRequestHeaderList(requestHeaderList);
        String httpGetRequest = gen.generateHttpGetRequest();

        // 2nd - get all attributes of the document. 
        CURL curl = crawlRec.getURL();

        // 3rd construct PrefetchPluginArg1Impl object
        PrefetchPluginArg1Impl pluginArg = new PrefetchPluginArg1Impl(curl,httpGetRequest);

        // 4th - call the prefetchPlugin once and apply its changes. 
        boolean result = false;
        // Any Throwable from the plug-in is logged and swallowed, so the download goes on with
        // whatever changes were applied before the failure.
        try {
            PrefetchPluginArg[] pluginArgs = {(PrefetchPluginArg)pluginArg};
            result = prefetchPlugin.processDocument(pluginArgs);
            if(result==false) {
                return;
            }
            // A false result or an unmodified argument leaves URL, headers and doFetch as they
            // were.
            if(pluginArg.modified()==false) {
                return;
            }
            // fetch status
            Boolean newFetch = pluginArg.getNewFetch();
            // When the plug-in cancels, the method returns at once, so a new URL or headers in the
            // same answer are ignored.
            if(newFetch!=null) {
                doFetch = newFetch.booleanValue();
                if(doFetch==false) {
                    int code = 67113759;
                    String[] args = {"downloading "+url}; 
                    logger.audit(new Message(fid,code,args));
                    return;
                }
            }
            // replace the URL (redirect)
            String newURL = pluginArg.getNewURL();
            // A new URL must parse as valid and have the same host hash as the current one;
            // otherwise it is audited and the rest of the plug-in's changes are skipped.
            if(newURL!=null) {
                CURL newCURL = new CURL(newURL);
                if(newCURL.isValid()==false) {
                    int code = 67113775;
                    String[] args = new String[]{ "user specified", newURL, "prefetch plugin" };
                    logger.audit(new Message(fid,code,args));
                    return;
                }
                Hash64 newHostHash = newCURL.getHostHash();
                if(newHostHash==null || newHostHash.equals(curl.getHostHash())==false) {
                    logger.audit(LogUtil.getMessage(fid,"setting different host does not allowed in prefetch-plugin"));
                    return;
                }
                try {
                    url = newCURL.getEncodedURL();
                    int code = 67113772;
                    String[] args = {"rewrite retrieval URL",url.toString()};
                    logger.audit(new Message(fid,code,args));
                } catch (WebCrawlerException e) {
                    logger.audit(e.getCrawlerMessage());
                }
            }
            // replace the header 
            String newHeaders = pluginArg.getNewHTTPHeader();
            // The plug-in's headers may start with a request line; a first token starting with GET
            // is skipped, while any other first token is put back and read as a header.
            if(newHeaders != null) {
                HttpHeaderTokenizer tk = new HttpHeaderTokenizer(newHeaders);
                if(tk.hasMoreTokens()) {
                    String method = tk.nextToken();
                    if(method.startsWith("GET ")==false) {
                        tk.reset();
                    }
                }
                // Each parsed header is appended to the request header list; a header that fails
                // to parse is audited and the rest are still read.
                boolean forceHeaders = false;
                while(tk.hasMoreHeaders()) {
                    try {
                        Header header = tk.nextHeader();
                        this.setRequestHeader(header);
                        forceHeaders = true;
                    } catch(WebCrawlerException e) {
                        logger.audit(e.getCrawlerMessage());      
                    }
                }
                // Once the plug-in has supplied headers, cookies taken from the cookie manager are
                // dropped from the client state, so only the plug-in's cookie headers are sent.
                if(forceHeaders) {
                    httpClient.getState().clearCookies();
                }
                int code = 67113772;
                String[] args = {"rewrite request header","\n"+newHeaders};
                logger.audit(new Message(fid,code,args));
            }
        } catch(Throwable t) {
            logger.error(LogUtil.getMessage(fid,"Throwable thrown during prefetch plug-in processing"));
        }
    }

    /**
     * get content of the response.
     * @param httpMethod
     * @throws com.ibm.es.wc.WebCrawlerException
     */
    private void retrieveContent(HttpMethod httpMethod) throws WebCrawlerException {
        // Fills the response fields from the headers and reads the body up to the smaller of
        // maxPageSize and Content-Length.
        final int fid = 0;

        responseHeaders = httpMethod.getResponseHeaders();
        // The configured default code page is used when there is no Content-Type header or no
        // usable charset in it.
        charSet=Config.instance().getDefaultCodePage();

        Header contentTypeHeader = httpMethod.getResponseHeader("Content-Type");
        if(contentTypeHeader!=null) {
            // For example, "Text/HTML; charset=UTF-8" becomes "text/html; charset=utf-8", which
            // gives the media type text/html and the charset utf-8.
            String contentType = contentTypeHeader.getValue().toLowerCase();
            int mediaTypeIndex = contentType.indexOf(';');
            if(mediaTypeIndex>=0) {
                mediaType = contentType.substring(0,mediaTypeIndex).trim();
            } else {
                mediaType = contentType.trim();
            }
            // Only the text after charset= up to the next semicolon is kept, and an empty value
            // leaves the default in place.
            int charSetIndex = contentType.toLowerCase().indexOf("charset=");
            if(charSetIndex>=0) {
                String charSet = contentType.substring(charSetIndex+"charset=".length()).trim();
                int semi = charSet.indexOf(';');
                if(semi>=0) 
                    charSet=charSet.substring(0,semi);
                if(charSet.length()>0)
                    this.charSet = charSet;
            }
        }
        Header contentEncodingHeader = httpMethod.getResponseHeader("Content-Encoding");
        if(contentEncodingHeader!=null) {
            contentEncoding = contentEncodingHeader.getValue();
        }
        Header locationHeader = httpMethod.getResponseHeader("Location");
        if(locationHeader!=null) {
            redirectURL = locationHeader.getValue();
        }

        // This local value shadows the field; it stays at Integer.MAX_VALUE when the header is
        // absent or not a number, and that value marks the no-header case further down.
        int contentLength = Integer.MAX_VALUE;  //default is unlimited 
        int length        = maxPageSize;     

        // A parsed Content-Length lowers the limit; for example 1000 with a page limit of 4096
        // reads at most 1000 bytes.
        Header contentLengthHeader = httpMethod.getResponseHeader("Content-Length");
        if(contentLengthHeader!=null) {
            String value = contentLengthHeader.getValue();
            try {
                contentLength = Integer.parseInt(value);
                if(contentLength<length) {
                    length = contentLength;
                }
            } catch(NumberFormatException e) {
                int code = 67113669;
                String[] args = {value, "Content-Length"};
                logger.audit(new Message(fid,code,args,e));
            }
        }

        // The body is decoded with the charset found above; an unknown charset name ends up as an
        // IOException and is wrapped in a WebCrawlerException.
        try {
            InputStream in = httpMethod.getResponseBodyAsStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[HTTP_RESPONSE_BODY_BUFFER_SIZE];

            int remainingBytes = length;
            int size;
            // Reads in chunks of HTTP_RESPONSE_BODY_BUFFER_SIZE until the stream ends or the limit
            // is reached. For example, with a limit of 2500 the first two reads keep 1024 bytes
            // each and leave 452; a third full read keeps only those 452 bytes and stops. In that
            // final partial case remainingBytes drops below 0.
            while((size=in.read(buffer))!=-1) {
                // After a body of exactly the limit, remainingBytes is 0 and any further read
                // keeps no bytes but still drives it negative, which marks the page as truncated
                // when there is no Content-Length.
                if(remainingBytes-size<0) {
                    out.write(buffer,0,remainingBytes);
                    remainingBytes -= size;
                    break;
                } else {
                    out.write(buffer,0,size);
                    remainingBytes -= size;
                }
            }
            // contentLength is set to the number of kept bytes, so getContentLength never reports
            // more than the limit.
            bodyBytes = out.toByteArray();
            bodyString = out.toString(charSet);
            this.contentLength=out.size();

            // With a Content-Length, the page counts as truncated when fewer bytes were kept than
            // announced (for example, 4096 kept of 5000). Without one, the flag depends on the
            // limit still being maxPageSize and remainingBytes having dropped below 0.
            if(contentLength==Integer.MAX_VALUE) 
                isTruncated = (length==maxPageSize && remainingBytes<0);
            else
                isTruncated = out.size() < contentLength;
        } catch (IOException e) {
            // A failed body read is wrapped with the URL, and download() then rethrows it.
            int code = 67113749;
            String[] args = {url.toString()}; 
            throw new WebCrawlerException(new Message(fid,code,args,e));    
        }
    }

    /**
     * Checks the code from getHTTPReturnCode, so a forced code is what is tested here.
     */
    private void checkAuthFailed() {
        final int fid = 0;
        int returnCode = getHTTPReturnCode();

        // A 401 with credentials configured for the URL adds a status message with the user name;
        // a 401 without configured credentials adds nothing.
        if(auth!=null && returnCode==401) {
            String user = auth.getUserName();
            int code = 67113792;
            String[] args = {url.toString(),user};
            Message message = new Message(fid,code,args);
            Ant.instance().getAntStatus().addMessageStatus(new WebCrawlerException(message));
            logger.error(message);
        }
        // For a form login job any code that HTTPCategory counts as an access problem is reported;
        // both checks can report for the same response.
        if(fbaJob!=null && HTTPCategory.accessProblem(returnCode)) {
            int code = 67113779;
            String[] args = {url.toString(),Integer.toString(returnCode)};
            Message message = new Message(fid,code,args);
            Ant.instance().getAntStatus().addMessageStatus(new WebCrawlerException(message));
            logger.error(message);
        }
    }
}
