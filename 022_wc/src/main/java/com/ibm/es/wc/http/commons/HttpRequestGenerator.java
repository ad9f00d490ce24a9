/*
 * Builds the raw text of one HTTP GET request for a crawl record; nothing is sent. The URL comes
 * from the CrawlRec, and the protocol version and cookies come from the supplied HttpClient.
 * Callers may queue extra headers first. generateHttpGetRequest then writes the request line,
 * User-Agent, Host, cookies and queued headers in that order, and ends with a blank line.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.net.IPProto;
import com.ibm.es.wc.sql.CrawlRec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.params.HttpParams;

public class HttpRequestGenerator {

    private static final String CRLF = "\r\n";
    
    /* when set, each cookie is sent on its own "Cookie:" line; otherwise all cookies share one line */
    private static final boolean MULTI_LINE_COOKIE = Boolean.getBoolean("es.crawler.web.prefetch.cookie.multi.line");


    HttpClient httpClient;
    HttpClientAuth auth;
    
    CrawlRec crawlRec;

    /**
     * Stays null until the first header is added. Both setters append, so headers pile up in
     * insertion order across calls and are never cleared here.
     */
    List<Header> requestHeaderList;

    public HttpRequestGenerator(HttpClient httpClient, CrawlRec crawlRec) {
        this.httpClient = httpClient;
        this.crawlRec = crawlRec;
        auth = null;
        requestHeaderList = null;
    }

    public void setHttpClinetAuth(HttpClientAuth auth) {
        this.auth = auth;
    }

    public void setRequestHeaderList(List<Header> headerList) {
        if (requestHeaderList == null) {
            requestHeaderList = new ArrayList<Header>();
        }
        requestHeaderList.addAll(headerList);
    }

    public void setRequestHeader(Header header) {
        
        if (requestHeaderList == null) {
            requestHeaderList = new ArrayList<Header>();
        }
        requestHeaderList.add(header);
    }

 
    public String generateHttpGetRequest() {
        StringBuilder buf = new StringBuilder();
        
        CURL curl = crawlRec.getURL();
        HttpParams params = httpClient.getParams();
        // The cast requires the client's "http.protocol.version" parameter to hold an HttpVersion;
        // any other type throws ClassCastException.
        HttpVersion httpVersion = (HttpVersion)params.getParameter("http.protocol.version");
        buf.append("GET ");
       
        // Through a proxy the whole URL is the request target; on a direct connection only the
        // server-local part of the URL is sent.
        buf.append(crawlRec.isProxied() ? curl.toString() : curl.getServerLocalPart());
        buf.append(" ").append(httpVersion).append(CRLF);

        buf.append("User-Agent: ").append(Config.instance().getUserAgent()).append(CRLF);

        buf.append("Host: ").append(curl.getHostname());
        // The port is written only when it differs from the protocol's standard port: an https URL
        // on 8443 gives "Host: host:8443", while one on 443 gives "Host: host".
        if(curl.getPort() != IPProto.getStandardPort(curl.getProtocolNumber()))
            buf.append(":").append(curl.getPort());
        buf.append(CRLF);
        
        appendCookies(buf);

        if (requestHeaderList != null) {
            Iterator<Header> i = requestHeaderList.iterator();
            while (i.hasNext()) {
                buf.append(i.next());
            }
        }

        // The empty line ends the header section; a GET carries no body.
        buf.append(CRLF);

        return buf.toString();
    }

    /**
     * Writes nothing when the client state holds no cookies. In single-line mode, the first
     * cookie's version decides for every cookie whether $Version, $Path and $Domain are written.
     */
    private void appendCookies( StringBuilder buf) {
        Cookie[] cookies = httpClient.getState().getCookies();

        if(cookies == null || cookies.length == 0) return;

        if(!MULTI_LINE_COOKIE){
            buf.append("Cookie: ");
            int ver = cookies[0].getVersion();
            if (ver > 0) {
                buf.append("$Version=\"").append(ver).append("\"; ");
            }
            for (Cookie c : cookies) {
                buf.append(c.getName()).append("=\"");
                buf.append(c.getValue()).append("\"; ");
                if (ver > 0) {
                    if (c.getPath() != null) {
                        buf.append("$Path=\"");
                        buf.append(c.getPath()).append("\"; ");
                    }
                    if (c.getDomain() != null) {
                        buf.append("$Domain=\"");
                        buf.append(c.getDomain()).append("\"; ");
                    }
                }
            }

            // replace the trailing "; " with the line terminator
            int len = buf.length();
            // At least one cookie was written, so the buffer ends in "; ". Two version-0 cookies a
            // and b become Cookie: a="1"; b="2" followed by CRLF.
            buf.delete(len - 2, len).append(CRLF);
        }else{
            for (Cookie cookie : cookies) {
                buf.append("Cookie: ").append(cookie.toExternalForm()).append(CRLF);
            }
        }
    }

}
