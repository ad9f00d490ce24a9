/*
 * Sends HTTP GET, POST and CONNECT requests over raw sockets and reads back the response, for one
 * target protocol, host, port and file held in instance fields. A caller builds a request with
 * createGetRequest or createPostRequest, which set the target file and add Host, authorization,
 * preset and cookie headers, then passes it to processRequest. Each attempt opens a socket through
 * getSocket (direct, plain proxy, or a CONNECT tunnel wrapped in TLS), writes the request, reads
 * the header up to the blank line, feeds Set-Cookie lines to the cookie manager and reads the
 * body, undoing chunked and gzip encoding. When redirects are followed, each Location rewrites the
 * target fields and the request is rebuilt. The target fields, the Referer preset header and
 * withholdAuthorization are therefore shared state that changes during one processRequest call.
 */
package com.ibm.es.crawler.utilities.protocol.httpclient;

import com.ibm.es.crawler.utilities.logging.bridge.DebugLogger;
import com.ibm.es.crawler.utilities.logging.bridge.DummyBridge;
import com.ibm.es.crawler.utilities.protocol.ChunkedInputStream;
import com.ibm.es.crawler.utilities.protocol.httpclient.cookie.CookieManager;
import com.ibm.es.crawler.utilities.protocol.httpclient.exception.CookieException;
import com.ibm.es.crawler.utilities.protocol.httpclient.exception.DownloadException;
import com.ibm.es.crawler.utilities.protocol.httpclient.exception.InvalidHeaderException;
import com.ibm.es.crawler.utilities.protocol.httpclient.exception.ProxyAuthException;
import com.ibm.es.crawler.utilities.protocol.httpclient.exception.TooManyRedirectException;
import com.ibm.es.crawler.utilities.protocol.https.SSLSocketCreator;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLSocket;

/**
 * Constants such as PROTOCOL_HTTP, AUTH_BASIC, PORT_MIN, PORT_MAX and the default ports come from
 * HttpClientConsts.
 */
public class HttpClient implements HttpClientConsts {

  /**
   * Matches one whole Set-Cookie or Set-Cookie2 header line in any case, up to and including its
   * CRLF; since '.' does not match line terminators by default, a match cannot run past the end of
   * its own line.
   */
  private static final Pattern SET_COOKIE =
      Pattern.compile("set-cookie2*\\s*:.*\r\n", Pattern.CASE_INSENSITIVE);


  /**
   * Only AUTH_NONE or AUTH_BASIC, enforced by setAuthenticationMethod; with AUTH_BASIC,
   * prepareRequest dereferences basicAuthCredential, so a credential must be set before any
   * request is built.
   */
  private int authenticationMethod = AUTH_NONE;
  private NamePasswordCredential basicAuthCredential = null;
  /**
   * Redirect handling in processRequest overwrites these four fields, so after a followed redirect
   * they describe the last URL fetched rather than the one first given.
   */
  private String targetProtocol = PROTOCOL_HTTP;
  private String targetHost = "";
  private String targetFile = "/";
  private int targetPort = 0;

  // holder
  private Socket socket = null;

  // setup connection timeout
  private int timeout = 20000; // 20 * 1000 msec

  // proxy
  private String proxyHost = "";
  /**
   * A proxy is used only while the host is non-empty and the port lies strictly between 0 and
   * PORT_MAX, so the initial -1 means no proxy.
   */
  private int proxyPort = -1;
  /**
   * A non-null credential alone makes isUseProxyAuthentication true.
   */
  private NamePasswordCredential proxyCredential = null;

  /**
   * Passed to SSLSocketCreator each time a TLS socket is opened, so a change affects only sockets
   * opened afterwards; empty strings when unset.
   */
  private String storePath = "";
  private String storePassword = "";
  private boolean validateCerts = true;


  /**
   * Off by default; when on, maxRedirect bounds how many Location hops processRequest follows
   * before throwing.
   */
  private boolean followRedirect = false;
  private int maxRedirect = DEFAULT_MAX_FOLLOW_LEVEL;
  
  /**
   * When set, processRequestOnce stores the URL just fetched as a Referer preset header for the
   * next request.
   */
  private boolean sendReferer = false;

  // set while following a redirect that leaves the original protocol, host or port
  private boolean withholdAuthorization = false;
  
  /**
   * Absolute deadline in epoch milliseconds; processRequestOnce resets it at the start of each
   * attempt, before doDownload checks it.
   */
  private long expirationTime = timeout;

  private String httpVersion = HTTP_VER_11;

  /**
   * Holds cookies across requests: filled by gleanCookies and addCookie, read by prepareRequest
   * for the Cookie header.
   */
  private CookieManager cookieManager;

  /**
   * Extra headers added to every request by prepareRequest; also carries Referer when sendReferer
   * is on.
   */
  private Properties presetRequestHeaders;

  /**
   * A DummyBridge is put in place of a missing logger, so most calls on it need no null check.
   */
  private DebugLogger logger;


  /**
   * Creates the collaborators but leaves the target at its field defaults (http, empty host, port
   * 0); the public constructor then calls initialize.
   */
  protected HttpClient() {
    this.cookieManager = new CookieManager();
    this.presetRequestHeaders = new Properties();
    this.logger = new DummyBridge();
  }


  public HttpClient(String targetProtocol, String targetHost, int targetPort)
      throws IllegalArgumentException {
    this();
    initialize(targetProtocol, targetHost, targetPort);
  }


  /**
   * Rejects a null protocol or host and any protocol other than http or https, compared without
   * case; the protocol is stored with the case it was given. A port outside PORT_MIN..PORT_MAX is
   * replaced by the scheme's default, DEFAULT_HTTPS_PORT for https and DEFAULT_HTTP_PORT
   * otherwise.
   */
  private void initialize(String targetProtocol, String targetHost, int targetPort)
      throws IllegalArgumentException {
    if (targetProtocol == null || targetHost == null)
      throw new IllegalArgumentException();

    if (targetProtocol.equalsIgnoreCase(PROTOCOL_HTTP)
        || targetProtocol.equalsIgnoreCase(PROTOCOL_HTTPS)) {
      this.targetProtocol = targetProtocol;
    } else {
      throw new IllegalArgumentException();
    }

    this.targetHost = targetHost;

    if (targetPort >= PORT_MIN && targetPort <= PORT_MAX) {
      this.targetPort = targetPort;
    } else {
      if (targetProtocol.equalsIgnoreCase(PROTOCOL_HTTPS)) {
        this.targetPort = DEFAULT_HTTPS_PORT;
      } else {
        this.targetPort = DEFAULT_HTTP_PORT;
      }
    }
  }


  /**
   * The path is normalized and stored first because createMethodLine and the cookie lookup in
   * prepareRequest both read the stored targetFile; for example "index.html" becomes "/index.html"
   * and the request line "GET /index.html " followed by httpVersion.
   */
  public HttpRequest createGetRequest(String targetFile) {
    // Set target file initially.
    setTargetFile(targetFile);

    String method = "GET";
    String requestLine = createMethodLine(method, getTargetFile());

    HttpRequest request = new HttpRequest(requestLine);
    prepareRequest(request);

    return request;
  }


  /**
   * Same as createGetRequest but with POST; no body or Content-Length is added here, only the
   * request line and prepared headers.
   */
  public HttpRequest createPostRequest(String targetFile) {
    // Set target file initially.
    setTargetFile(targetFile);

    String method = "POST";
    String requestLine = createMethodLine(method, getTargetFile());

    HttpRequest request = new HttpRequest(requestLine);
    prepareRequest(request);

    return request;
  }


  /**
   * Builds the CONNECT request from the current target host and port; tunnelHandshake sends it to
   * the proxy before TLS is layered on the connection.
   */
  protected HttpRequest createConnectRequest() {
    String requestLine = createConnectMethodLine(getTargetHost(), getTargetPort());

    HttpRequest request = new HttpRequest(requestLine);
    prepareRequest(request);

    return request;
  }


  private String createMethodLine(String method, String targetFile) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(method);
    buffer.append(' ');

    if (this.isUseProxy()) {
      buffer.append(targetProtocol);
      buffer.append("://");
      buffer.append(targetHost);
      buffer.append(':');
      buffer.append(targetPort);
      buffer.append(targetFile);
    } else {
      buffer.append(targetFile);
    }

    buffer.append(' ');
    buffer.append(httpVersion);
    return buffer.toString();
  }


  /**
   * Produces for example "CONNECT example.org:443 " followed by httpVersion; no path is involved.
   */
  private String createConnectMethodLine(String targetHost, int targetPort) {
    StringBuffer buffer = new StringBuffer();
    buffer.append("CONNECT");
    buffer.append(' ');

    buffer.append(targetHost);
    buffer.append(':');

    buffer.append(targetPort);

    buffer.append(' ');
    buffer.append(httpVersion);
    return buffer.toString();
  }


  /**
   * Headers are added in a fixed order: Host (the bare host, without port), Authorization,
   * Proxy-Authorization, preset headers, then Cookie.
   */
  private void prepareRequest(HttpRequest request) {
    // Set host header. Host header is zero or one.
    request.addHeader("Host", this.targetHost);

    // Basic authentication
    if (this.getAuthenticationMethod() == AUTH_BASIC && !this.withholdAuthorization) {
      // Skipped while withholdAuthorization is set, so the basic credential is not sent to a
      // redirect target on another protocol, host or port.
      StringBuffer tempBuffer = new StringBuffer();
      tempBuffer.append("Basic ");
      tempBuffer.append(this.getBasicAuthCredential().getBase64AuthorizationString());

      request.addHeader("Authorization", tempBuffer.toString());
    }

    // Proxy auth. An https request goes through the tunnel to the target, so only its CONNECT carries it.
    if (this.isUseProxyAuthentication()
        && (!PROTOCOL_HTTPS.equalsIgnoreCase(this.targetProtocol)
            || request.getMethodAsString().startsWith("CONNECT "))) {
      // For plain http every request through the proxy carries the header; for https only a
      // request whose method line starts with "CONNECT " does.
      StringBuffer tempBuffer = new StringBuffer();
      tempBuffer.append("Basic ");
      tempBuffer.append(this.getProxyCredential().getBase64AuthorizationString());

      request.addHeader("Proxy-Authorization", tempBuffer.toString());
    }

    // Set preset headers.
    Iterator ite = this.presetRequestHeaders.keySet().iterator();
    while (ite.hasNext()) {
      String key = (String) ite.next();
      // A preset Authorization header is dropped under the same redirect rule as the basic-auth
      // header above.
      if (this.withholdAuthorization && "Authorization".equalsIgnoreCase(key)) {
        continue;
      }
      request.addHeader(key, this.presetRequestHeaders.getProperty(key));
    }

    // Set cookies if exists.
    try {
      // The lookup URL is built from the current target fields, so after a redirect it is the
      // redirected URL; if those fields cannot form a URL, the request simply gets no Cookie
      // header.
      URL url = new URL(targetProtocol, targetHost, targetPort, targetFile);
      String cookieValue = this.cookieManager.getCookieValuesFor(url);
      // A null or blank value from the cookie manager adds no header.
      if (cookieValue != null) {
        cookieValue = cookieValue.trim();
        if (cookieValue.length() != 0) {
          request.addHeader("Cookie", cookieValue);
        }
      }
    } catch (MalformedURLException e) {
      ; // Do nothing.
    }
  }


  /**
   * With followRedirect on, each 300, 301, 302, 303 or 307 response with a Location is followed by
   * a new GET, whatever the first request's method. The counter grows after each follow, so with
   * maxRedirect 2 the third Location is still requested, then TooManyRedirectException is thrown
   * with times 3 and that URL. A redirect without Location raises InvalidHeaderException, and the
   * finally block clears withholdAuthorization so a later call sends credentials again.
   */
  public HttpResponse processRequest(HttpRequest request)
      throws ProxyAuthException, DownloadException, InvalidHeaderException,
      CookieException, TooManyRedirectException,
      SocketTimeoutException, UnknownHostException, IOException {
    HttpResponse response = null;

    response = processRequestOnce(request);
    if (this.followRedirect) {
      boolean repeat = true;
      int counter = 0;
      try {
        while (repeat) {
          // Any other status, including 304 and 308, ends the loop and returns the response as it
          // is.
          switch (response.getStatus()) {
            case 300:
            case 301:
            case 302:
            case 303:
            case 307:
              String locationURL = response.getHeaderValue("Location");
              if (locationURL != null) {
                request = recreateRequest(request, locationURL);
                response = processRequestOnce(request);

                if (++counter > this.maxRedirect) {
                  TooManyRedirectException e = new TooManyRedirectException();

                  e.setTimes(counter);

                  StringBuffer buf = new StringBuffer();
                  buf.append(this.targetProtocol);
                  buf.append("://");
                  buf.append(this.targetHost);
                  buf.append(':');
                  buf.append(this.targetPort);
                  buf.append(this.targetFile);
                  e.setLastAttemptedURL(buf.toString());

                  throw e;
                }
                logger.audit(new StringBuffer()
                    .append("HttpClient: Follow redirection : ")
                    .append(counter).append("time(s).").toString());
                logger.audit(new StringBuffer()
                    .append("HttpClient: to ").append(locationURL)
                    .toString());
              } else {
                throw new InvalidHeaderException();
              }
              break;

            default:
              repeat = false;
          }
        }
      } finally {
        this.withholdAuthorization = false;
      }
    }

    return response;
  }


  /**
   * Each attempt gets a new deadline and a new socket, which replaces the socket field. When
   * sendReferer is on, the Referer preset is set to the URL just fetched after the response is
   * read, so the next request, including a followed redirect, sends it.
   */
  private HttpResponse processRequestOnce(HttpRequest request)
      throws ProxyAuthException, DownloadException, InvalidHeaderException,
      CookieException,
      SocketTimeoutException, UnknownHostException, IOException {
    this.setExpirationTime(this.timeout);
    // The deadline has to be set before this call, because a proxy tunnel set up inside getSocket
    // runs doDownload, which checks the deadline.
    this.socket = this.getSocket();
    
    // trace socket information
    this.traceSocket(socket);
    
    // trace request information
    this.traceRequest(request);
    
    HttpResponse response = this.doDownload(request, this.socket, false);
    
    if (this.isSendReferer()) {
      this.setPresetRequestHeader("Referer",
          new StringBuffer().append(this.targetProtocol)
              .append("://")
              .append(this.targetHost)
              .append(":")
              .append(this.targetPort)
              .append(this.targetFile)
              .toString());
    }
    
    // trace response information
    this.traceResponse(response);
    return response;
  }


  private HttpRequest recreateRequest(HttpRequest request, String locationURL)
      throws InvalidHeaderException {
    try {
      if (locationURL.startsWith("http")) {
        URL tempURL = new URL(locationURL);

        int port = tempURL.getPort();
        if (port < 0)
          port = tempURL.getDefaultPort();

        if (!tempURL.getProtocol().equalsIgnoreCase(this.targetProtocol)
            || !tempURL.getHost().equalsIgnoreCase(this.targetHost)
            || port != this.targetPort) {
          this.withholdAuthorization = true;
        }

        this.setTargetProtocol(tempURL.getProtocol());
        this.setTargetHost(tempURL.getHost());
        this.setTargetPort(port);

        this.setTargetFile(tempURL.getFile());
      } else {
        // relative URL.
        this.setTargetFile(locationURL);
      }
    } catch (MalformedURLException e) {
      // A Location that java.net.URL cannot parse is reported as a bad header.
      throw new InvalidHeaderException();
    }
    request = this.createGetRequest(this.targetFile);
    this.prepareRequest(request);
    return request;
  }


  /**
   * Fails before writing if this attempt's deadline has passed; while reading, only the socket
   * read timeout applies. The request is written as bytes in the platform default charset, then
   * the header is read one byte at a time, so the body remains unread in the buffered stream for
   * processContentStream.
   */
  private HttpResponse doDownload(HttpRequest request, Socket socket,
      boolean responseHeaderOnly)
      throws InvalidHeaderException, DownloadException, CookieException,
      SocketTimeoutException, UnknownHostException, IOException {
    if (this.isTimedOut()) {
      throw new SocketTimeoutException();
    }

    OutputStream sout = socket.getOutputStream();
    InputStream is = socket.getInputStream();
    BufferedInputStream bsin = new BufferedInputStream(is);

    // HTTP header
    {
      ByteArrayOutputStream headerBuffer = new ByteArrayOutputStream();

      sout.write(request.getRequestAsString().getBytes());
      sout.flush();

      // Get Header
      int crlfStatus = 0;
      int input;
      // The state counts how many bytes of CR LF CR LF have matched in a row, and any other byte
      // resets it to 0. If the stream ends first, the loop exits and the partial header is still
      // parsed.
      while (crlfStatus < 4) { // Read up to end of the header.
        input = bsin.read();
        if (input > -1) {
          headerBuffer.write(input);
        } else {
          // Unexpected End of File
          break;
        }

        // Detect CRLFCRLF
        if (crlfStatus == 0 && input == '\r') {
          // State transition 0 to 1
          crlfStatus = 1;
        } else if (crlfStatus == 1 && input == '\n') {
          // State transition 1 to 2
          crlfStatus = 2;
        } else if (crlfStatus == 2 && input == '\r') {
          // State transition 2 to 3
          crlfStatus = 3;
        } else if (crlfStatus == 3 && input == '\n') {
          // State transition 3 to 4
          crlfStatus = 4;
        } else {

          // Initialize
          crlfStatus = 0;
        }
      }

      // Cookies are gleaned from the raw header bytes under the current target fields, which after
      // a redirect name the redirected URL.
      byte[] responseHeaderBytes = headerBuffer.toByteArray();

      // Apply cookies.
      gleanCookies(
          responseHeaderBytes,
          this.getTargetProtocol(),
          this.getTargetHost(),
          this.getTargetPort(),
          this.getTargetFile()); // throws CookieException

      // Parse header to hash-map.
      HttpResponse response = new HttpResponse(responseHeaderBytes);

      // Get content length from header.
      String contentLengthAsString = response.getHeaderValue("Content-Length");
      // A missing or non-numeric Content-Length leaves -1, and the body is then read to end of
      // stream; a positive length does not stop the read early. Only an explicit 0 or a
      // header-only call skips the body; tunnelHandshake uses header-only so no body read consumes
      // the tunnel.
      int contentLength = -1;
      try {
        contentLength = Integer.parseInt(contentLengthAsString);
      } catch (NumberFormatException e) {
        ; // nop
      }
      if (contentLength == 0 || responseHeaderOnly) {
        return response; // empty response
      }
      processContentStream(response, bsin); // set content

      return response;
    } // end HTTP header
  }


  /**
   * Chunked decoding is layered first and gzip on top of it, matching a server that compressed the
   * body and then chunked it. Content is read in 1 KB pieces until read returns 0 or -1. Any
   * IOException, including a read timeout or bad gzip data, becomes a DownloadException and no
   * content is stored on the response.
   */
  protected void processContentStream(HttpResponse response, InputStream is)
      throws DownloadException {
    final byte[] EMPTY_BYTES = new byte[0];

    // Convert to stream
    InputStream bsin = is;

    byte[] contentBytes = EMPTY_BYTES;
    try {
      // Decode chunked data
      if (isChunkedEncoded(response)) {
        bsin = new ChunkedInputStream(bsin);
        logger.trace("Content is chunked.");
      }

      // Uncompress gzip data
      if (isGZipEncoded(response)) {
        bsin = new GZIPInputStream(bsin);
        logger.trace("Content is gzip compressed.");
      }

      // Get content data as byte array.
      ByteArrayOutputStream contentBuffer = new ByteArrayOutputStream();
      byte[] contentBuf1 = new byte[1024]; // 1kb buffer size
      int num = bsin.read(contentBuf1, 0, 1024);
      while (num > 0) {
        contentBuffer.write(contentBuf1, 0, num);
        num = bsin.read(contentBuf1, 0, 1024);
      }
      contentBytes = contentBuffer.toByteArray();

    } catch (IOException e) {
      logger.debug("Abnormal termination in processing contents.");
      throw new DownloadException(e.getMessage());
    }

    // Store content-byte-array to HttpResponse instance
    response.setContent(contentBytes);
  }


  /**
   * Only a value equal to "chunked" in any case counts; a list such as "gzip, chunked" is not
   * treated as chunked.
   */
  private boolean isChunkedEncoded(HttpResponse response) {
    boolean chunked = false;
    String transferHeaderValue = response.getHeaderValue("Transfer-Encoding");
    if (transferHeaderValue != null
        && transferHeaderValue.equalsIgnoreCase("chunked")) {
      chunked = true;
    }
    return chunked;
  }


  /**
   * Only a value equal to "gzip" in any case is decompressed; any other encoding is left in the
   * content as received.
   */
  private boolean isGZipEncoded(HttpResponse response) {
    boolean compressed = false;
    String encodingHeaderValue = response.getHeaderValue("Content-Encoding");
    if (encodingHeaderValue != null
        && encodingHeaderValue.equalsIgnoreCase("gzip")) {
      compressed = true;
    }
    return compressed;
  }


  /**
   * With the default 20000 ms, an attempt started at time T fails in doDownload if that check
   * happens at T + 20000 or later.
   */
  private void setExpirationTime(int timeout) {
    this.expirationTime = System.currentTimeMillis() + timeout;
  }


  private boolean isTimedOut() {
    return System.currentTimeMillis() >= expirationTime;
  }


  /*
   * Get a socket to the target host, directly or through the proxy.
   */
  public Socket getSocket()
      throws ProxyAuthException, InvalidHeaderException,
      DownloadException, SocketException, CookieException,
      SocketTimeoutException, UnknownHostException, IOException {
    Socket s = null;
    // There are three paths. https through a proxy opens plain TCP to the proxy, sends CONNECT and
    // layers TLS over that connection; http through a proxy only connects to the proxy, since the
    // request line carries the full URL. Without a proxy the connection goes straight to the
    // target, with TLS for https.
    if (isUseProxy()) {
      String targetHost_protocol = getTargetProtocol();
      if (targetHost_protocol.equalsIgnoreCase(PROTOCOL_HTTPS)) {
        // Let a proxy provide a tunnel to the target host.
        Socket ts =
            tunnelHandshake(getProxyHost(), getProxyPort(), getTargetHost(),
                getTargetPort());
        s = upgradeSocket(ts, getTargetHost(), getTargetPort());
      } else {
        // Let a proxy send a http request to the target host.
        s = getSocket(PROTOCOL_HTTP, getProxyHost(), getProxyPort());
      }
    } else {
      String targetHost_protocol = getTargetProtocol();
      int targetHost_port = getTargetPort();
      String targetHost_host = getTargetHost();
      s = getSocket(targetHost_protocol, targetHost_host, targetHost_port);
    }

    // set the time out.
    if (s != null) {
      // The read timeout is applied only after any tunnel and TLS handshakes, so those run before
      // it takes effect.
      s.setSoTimeout(timeout);
    }

    return s;
  }


  /**
   * A plain socket is made only when the protocol equals PROTOCOL_HTTP exactly; any other value
   * takes the TLS branch. There the handshake starts at once, so certificate problems surface
   * here. Checked security exceptions are rethrown as IOException with the cause's stack trace
   * copied, keeping the throws list to I/O types.
   */
  private Socket getSocket(String protocol, String host, int port)
      throws SocketTimeoutException, UnknownHostException, IOException {
    Socket socket = null;
    // Plain HTTP
    if (protocol.equals(PROTOCOL_HTTP)) {
      socket = new Socket(host, port); // throws
    }
    // HTTPS
    else {
      // Create a socket.
      final SSLSocketCreator creator = new SSLSocketCreator();
      creator.setTruststorePath(this.getTrustStorePath());
      creator.setTruststorePassword(this.getTrustStorePassword());
      creator.setValidateCerts(this.isValidateCerts());

      URL url = new URL(protocol, host, port, "/");
      try {
        socket = creator.createSocket(url);
      } catch (NoSuchAlgorithmException e) {
        logger.audit(new StringBuffer()
            .append("No such algorithm : ")
            .append(SSLSocketCreator.algorithmName).toString());

        IOException ioe =
            new IOException(new StringBuffer()
                .append("No such algorithm : ")
                .append(SSLSocketCreator.algorithmName).toString());
        ioe.setStackTrace(e.getStackTrace());
        throw ioe;
      } catch (KeyManagementException e) {
        logger.audit("Key management exception");
        IOException ioe = new IOException("Key management exception");
        ioe.setStackTrace(e.getStackTrace());
        throw ioe;
      } catch (KeyStoreException e) {
        logger.audit("Key store exception");
        IOException ioe = new IOException("Key store exception");
        ioe.setStackTrace(e.getStackTrace());
        throw ioe;
      } catch (CertificateException e) {
        logger.audit("Certificate exception");
        IOException ioe = new IOException("Certificate exception");
        ioe.setStackTrace(e.getStackTrace());
        throw ioe;
      }
      ((SSLSocket) socket).startHandshake();
    }

    return socket;
  }


  /**
   * Reads only the reply header. A 407 becomes ProxyAuthException and any status other than 200 an
   * IOException; on 200 the same socket, now a byte pipe to the target, goes to upgradeSocket.
   * doDownload gleans any cookies in the CONNECT reply under the target URL, since it uses the
   * target fields.
   */
  private Socket tunnelHandshake(String proxyHost, int proxyPort,
      String targetHost, int targetPort)
      throws ProxyAuthException, InvalidHeaderException,
      DownloadException, CookieException, SocketTimeoutException,
      UnknownHostException, IOException {
    Socket socket = this.getSocket(PROTOCOL_HTTP, proxyHost, proxyPort); // throws
    int statusCode;

    HttpRequest request = createConnectRequest();
    prepareRequest(request);
    
    // trace socket information
    this.traceSocket(socket);
    
    // trace request information
    this.traceRequest(request);

    HttpResponse response = doDownload(request, socket, true); // throws
    
    // trace response information
    this.traceResponse(response);
    statusCode = response.getStatus();

    if (statusCode == 407) {
      if (logger != null) {
        logger.audit("HttpClient: Proxy authentication failed.");
        logger.debug("HttpClient: Detected code 407. Auth parameters could be invalid.");
      }

      throw new ProxyAuthException();
    } else if (statusCode != 200) {
      if (logger != null) {
        logger.audit(new StringBuffer()
            .append("HttpClient: Unknown error occurd while tunnel handshake. return code is ")
            .append(statusCode)
            .toString());
        logger.debug(new StringBuffer()
            .append("HttpClient: Unknown error occurd while tunnel handshake. return code is ")
            .append(statusCode)
            .toString());
      }

      throw new IOException();
    }

    return socket;
  }


  /**
   * Checks that the target is https, the socket exists and a proxy is configured, then has
   * SSLSocketCreator wrap the tunnel socket in TLS built for the target host and port, not the
   * proxy's. Exceptions are mapped to IOException as in getSocket(String, String, int).
   */
  private Socket upgradeSocket(Socket socket, String targetHost,
      int targetPort)
      throws SocketTimeoutException, UnknownHostException, IOException {
    if (!this.getTargetProtocol().equalsIgnoreCase(PROTOCOL_HTTPS)) {
      throw new UnknownHostException();
    }

    if (socket == null)
      throw new SocketException();
    if (!this.isUseProxy())
      throw new IOException();

    final SSLSocketCreator creator = new SSLSocketCreator();
    creator.setTruststorePath(this.getTrustStorePath());
    creator.setTruststorePassword(this.getTrustStorePassword());
    creator.setValidateCerts(this.isValidateCerts());

    URL url = new URL(this.getTargetProtocol(), targetHost, targetPort, "/");

    SSLSocket ssocket = null;

    try {
      ssocket = (SSLSocket) creator.createSocket(socket, url);
      ssocket.startHandshake();
    } catch (NoSuchAlgorithmException e) {
      logger.audit(new StringBuffer()
          .append("No such algorithm : ")
          .append(SSLSocketCreator.algorithmName)
          .toString());

      IOException ioe =
          new IOException(new StringBuffer()
              .append("No such algorithm : ")
              .append(SSLSocketCreator.algorithmName)
              .toString());
      ioe.setStackTrace(e.getStackTrace());
      throw ioe;
    } catch (KeyManagementException e) {
      logger.audit("Key management exception");
      IOException ioe = new IOException("Key management exception");
      ioe.setStackTrace(e.getStackTrace());
      throw ioe;
    } catch (KeyStoreException e) {
      logger.audit("Key store exception");
      IOException ioe = new IOException("Key store exception");
      ioe.setStackTrace(e.getStackTrace());
      throw ioe;
    } catch (CertificateException e) {
      logger.audit("Certificate exception");
      IOException ioe = new IOException("Certificate exception");
      ioe.setStackTrace(e.getStackTrace());
      throw ioe;
    }

    return ssocket;
  }


  /**
   * Add a cookie for the given URL.
   */
  public void addCookie(String cookieValue, java.net.URL url) {
    // The "Set-Cookie: " prefix sends the value through the same parser as header lines from
    // gleanCookies, so "id=7; Path=/" is stored as if url had returned it.
    StringBuffer cookieBuffer = new StringBuffer(128);
    cookieBuffer.append("Set-Cookie: ");
    cookieBuffer.append(cookieValue);
    this.cookieManager.updateCookie(cookieBuffer.toString(), url);
  }


  /**
   * Clear cookies.
   */
  public void clearCookies() {
    this.cookieManager.clearCookies();
  }


  /**
   * Set cookie policy. Options are applied only if there are three of them.
   */
  public void setCookiePolicy(boolean[] options) {
    // An array of any other length is ignored without error; a null array throws
    // NullPointerException.
    if (options.length == 3) {
      this.cookieManager.setDomainSpecStrictOptions(options);
    }
  }


  /**
   * Clear cookie policy.
   */
  public void clearCookiePolicy() {
    this.cookieManager.clearOptions();
  }


  /**
   * Get Cookies from Header
   */
  private void gleanCookies(byte[] headerBytes, String protocol, String host,
      int port, String file) throws CookieException {
    // The URL is built before the null check, so a malformed target raises CookieException even
    // when there are no header bytes. The header is decoded with the platform default charset.
    // Each matching line goes whole to the cookie manager, header name and trailing CRLF included;
    // the logged copy drops the last two characters, the CRLF.
    try {
      URL url = new URL(protocol, host, port, file);

      if (headerBytes == null) {
        return;
      }

      String header = new String(headerBytes);

      Matcher mres;
      int ind = 0;
      int indOffset = 0;
      int mind;
      int mlen;

      mres = SET_COOKIE.matcher(header);
      while (mres.find()) {
        mind = mres.start();
        mlen = mres.end();

        if (mind < 0 || mlen < 0) {
          break; // finished to parse
        }

        logger.audit(new StringBuffer()
            .append("HttpClient: ")
            .append(header.substring(mind, mlen - 2))
            .toString());
        logger.debug(new StringBuffer()
            .append("HttpClient: ")
            .append(header.substring(mind, mlen - 2))
            .toString());

        this.cookieManager.updateCookie(header.substring(mind, mlen), url);

        mind = mlen + 1;
      } // end while(mres.find())
    } catch (MalformedURLException e) {
      throw new CookieException(e.getMessage());
    }
  }


  public String getCookieValuesFor(URL url) {
    return this.cookieManager.getCookieValuesFor(url);
  }


  /**
   * Get cookie values to set to Cookie header.
   */
  public String getCookieValuesFor(String protocol, String host, int port,
      String file)
      throws MalformedURLException {
    // Every overload ends in the same cookie manager lookup; the forms taking strings throw
    // MalformedURLException for input that java.net.URL rejects.
    URL url = new URL(protocol, host, port, file);
    return getCookieValuesFor(url);
  }


  public String getCookieValuesFor(String url)
      throws MalformedURLException {
    URL urlObj = new URL(url);
    return getCookieValuesFor(urlObj);
  }


  public String getTargetHost() {
    return targetHost;
  }


  /**
   * These target setters store values without checks, unlike initialize; recreateRequest uses them
   * to retarget a redirect.
   */
  public void setTargetHost(String ahost) {
    targetHost = ahost;
  }


  public int getTargetPort() {
    return targetPort;
  }


  public void setTargetPort(int aport) {
    targetPort = aport;
  }


  public String getTargetProtocol() {
    return targetProtocol;
  }


  public void setTargetProtocol(String aprot) {
    targetProtocol = aprot;
  }


  public String getTargetFile() {
    return targetFile;
  }


  /*
   * Set a target file; an empty value becomes "/" and a leading "/" is added if missing.
   */
  public void setTargetFile(String afile) {
    // A query string stays part of the file, so "a?q=1" becomes "/a?q=1".
    if (afile == null || afile.length() == 0) {
      afile = "/";
    } else if (!afile.startsWith("/")) {
      afile = "/" + afile;
    }
    targetFile = afile;
  }


  /**
   * Get timeout value(seconds).
   */
  public int getTimeout() {
    // Integer division, so 20000 ms reads as 20 and 20999 ms also reads as 20.
    return this.timeout / 1000;
  }


  /**
   * Set timeout value(seconds).
   */
  public void setTimeout(int valueInSecond) {
    // Accepts 2 to 2147482 seconds; the upper bound keeps the product below Integer.MAX_VALUE
    // (2147482 * 1000 = 2147482000). Any other value, including 0 and 1, leaves the current
    // timeout unchanged.
    if (valueInSecond > 1 && valueInSecond < 2147483) {
      // valueInSecond must be 1 < valueInSecond <
      // Integer::MAX_VALUE(0x7FFFFFFFL) / 1000 (Roughly)
      this.timeout = valueInSecond * 1000;
    } else {
      // out of range
      int MAX_TIMEOUT = Integer.MAX_VALUE;
    }
  }


  /*
   * proxy setting Input: proxy host and port
   */
  public void setProxy(String proxyhost, int proxyport) {
    // A null host or a port outside 1..PORT_MAX-1 keeps the earlier value, so passing -1 does not
    // clear a proxy; an empty host turns the proxy off, since isUseProxy requires a non-empty
    // host.
    if (proxyhost != null) {
      this.proxyHost = proxyhost;
    }
    if (proxyport < PORT_MAX && proxyport > 0) {
      this.proxyPort = proxyport;
    }
  }


  public String getProxyHost() {
    return proxyHost;
  }


  public int getProxyPort() {
    return proxyPort;
  }


  /*
   * USE proxy ?
   */
  public boolean isUseProxy() {
    boolean isUseProxy = false;

    if (proxyHost != null && proxyHost.length() > 0
        && proxyPort > 0 && proxyPort < PORT_MAX)
      isUseProxy = true;

    return isUseProxy;
  }


  /*
   * proxy authentication setting
   */
  public void setProxyCredential(NamePasswordCredential cred) {
    proxyCredential = cred;
  }


  public NamePasswordCredential getProxyCredential() {
    return proxyCredential;
  }


  /*
   * USE proxy authentication ?
   */
  public boolean isUseProxyAuthentication() {
    boolean useProxyAuth = false;

    // True whenever a credential is set, whether or not a proxy host and port are configured.
    if (proxyCredential != null)
      useProxyAuth = true;

    return useProxyAuth;
  }


  /**
   * Set authentication method.
   */
  /*
   * In this moment, Authentication method must be NONE or BASIC.
   */
  public void setAuthenticationMethod(int method) throws IllegalArgumentException {
    // Any other value throws and keeps the previous method.
    switch (method) {
      case AUTH_NONE:
        this.authenticationMethod = method;
        break;

      case AUTH_BASIC:
        this.authenticationMethod = method;
        break;

      default:
        throw new IllegalArgumentException("Authentication method can be none or basic.");
    }
  }


  public int getAuthenticationMethod() {
    return this.authenticationMethod;
  }


  public NamePasswordCredential getBasicAuthCredential() {
    return this.basicAuthCredential;
  }


  public void setBasicAuthCredential(NamePasswordCredential credential) {
    this.basicAuthCredential = credential;
  }


  /**
   * Null path or password is stored as an empty string, so SSLSocketCreator never receives null
   * from these fields.
   */
  public void setTrustStore(String path, String password) {
    if (path == null) {
      this.storePath = "";
    } else {
      this.storePath = path;
    }
    if (password == null) {
      this.storePassword = "";
    } else {
      this.storePassword = password;
    }
  }


  public String getTrustStorePath() {
    return this.storePath;
  }


  public String getTrustStorePassword() {
    return this.storePassword;
  }


  public boolean isValidateCerts() {
    return this.validateCerts;
  }


  public void setValidateCerts(boolean validateCerts) {
    this.validateCerts = validateCerts;
  }


  public boolean isFollowRedirect() {
    return this.followRedirect;
  }


  public void setFollowRedirect(boolean followRedirect) {
    this.followRedirect = followRedirect;
  }


  public int getMaxRedirect() {
    return this.maxRedirect;
  }


  /**
   * No range check; with 0 the first followed redirect's response is fetched and then
   * TooManyRedirectException is thrown.
   */
  public void setMaxRedirect(int max) {
    this.maxRedirect = max;
  }


  /**
   * @param logger Logger
   */
  public void setDebugLogger(DebugLogger logger) {
    // A null logger is replaced by a DummyBridge, so logging calls keep working.
    if (logger != null) {
      this.logger = logger;
    } else {
      this.logger = new DummyBridge();
    }
  }


  /**
   * A null key is ignored; a null value makes Properties.setProperty throw NullPointerException.
   * Keys are case-sensitive, so "referer" and "Referer" are kept as two headers.
   */
  public void setPresetRequestHeader(String key, String value) {
    if (key != null) {
      this.presetRequestHeaders.setProperty(key, value);
    }
  }


  public String getPresetRequestHeader(String key) {
    String value = null;
    if (key != null) {
      value = this.presetRequestHeaders.getProperty(key);
    }
    return value;
  }


  public String removePresetRequestHeader(String key) {
    String value = null;
    if (key != null) {
      value = (String) this.presetRequestHeaders.remove(key);
    }
    return value;
  }


  /**
   * Returns a copy, so changing it does not alter the headers this client sends.
   */
  public Properties getPresetRequestHeaders() {
    Properties buffer = new Properties();
    buffer.putAll(this.presetRequestHeaders);

    return buffer;
  }


  /**
   * Merges into the current set: keys not in the argument stay, and equal keys are overwritten.
   */
  public void setPresetRequestHeaders(Properties properties) {
    this.presetRequestHeaders.putAll(properties);
  }


  /**
   * Also removes a Referer stored by sendReferer.
   */
  public void clearPresetRequestHeaders() {
    this.presetRequestHeaders.clear();
  }


  /**
   * @return Returns the sendReferer.
   */
  public boolean isSendReferer() {
    return sendReferer;
  }


  /**
   * @param sendReferer The sendReferer to set.
   */
  public void setSendReferer(boolean sendReferer) {
    // Any stored Referer is removed either way, so turning this on sends no Referer until a
    // response has been read, and turning it off stops sending the last one.
    this.sendReferer = sendReferer;
    this.removePresetRequestHeader("Referer");
  }


  /**
   * Anything other than a string equal to HTTP_VER_10, case included, selects 1.1; a null version
   * throws NullPointerException.
   */
  public void setHttpVersion(String version) {
    // can accept version 1.0 and 1.1
    if (version.equals(HTTP_VER_10)) // default is 1.1
    {
      httpVersion = version;
    } else {
      httpVersion = HTTP_VER_11;
    }
  }


  public String getHttpVersion() {
    return httpVersion;
  }


  /**
   * Cookies move as serialized bytes from this manager into the destination's manager, reached
   * directly through its private field within the same class.
   */
  public void copyCookiesTo(HttpClient dest) throws IOException {
    byte[] serializedByte = this.cookieManager.serializeCookies();
    dest.cookieManager.deserializeCookies(serializedByte);
  }
  
  /**
   * trace the content works only under traceable
   * @param response
   */
  private void traceResponse(HttpResponse response) {
    // The tracer is looked up by this client's hashCode; when it is enabled, headers and body are
    // written, the body decoded as UTF-8 for the trace whatever the response charset.
    LocalTracer tracer = LocalTracer.instance(this.hashCode());
    if (tracer.isEnabled() && response != null) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("## Response\n");
      try {
        buffer.append(response.getHeadersAsString());
        buffer.append(response.getContentAsString("UTF-8"));
      } catch (UnsupportedEncodingException e) {
        buffer.append("" + e.getMessage());
      }
      tracer.trace(buffer.toString());
    }
  }
  
  /**
   * trace the content works only under traceable
   * @param request
   */
  private void traceRequest(HttpRequest request) {
    // Writes the full request text, as sent, under a "## Request" heading when tracing is enabled.
    LocalTracer tracer = LocalTracer.instance(this.hashCode());
    if (tracer.isEnabled() && request != null) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("## Request\n");
      buffer.append(request.getRequestAsString());
      buffer.append("\n");
      tracer.trace(buffer.toString());
    }
  }
  
  /**
   * Add socket to the tracing works only under traceable
   * @param socket
   */
  private void traceSocket(Socket socket) {
    // Records the socket's string form, which shows the endpoint connected for this attempt.
    LocalTracer tracer = LocalTracer.instance(this.hashCode());
    if (tracer.isEnabled() && socket != null) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("## Socket\n");
      buffer.append(socket.toString());
      tracer.trace(buffer.toString());
    }
  }
}
