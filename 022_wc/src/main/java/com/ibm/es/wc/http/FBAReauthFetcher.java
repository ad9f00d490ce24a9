/*
 * Builds the raw HTTP/1.1 request text for a form-based login fetch, picking GET or POST from the
 * form method in the FBA object, plus a matching trace copy for logging. It overrides the parent's
 * request builders and reads the parent's fields: the proxied flag, the URL, the close-connection
 * flag and the extra header block that Client's prefetch filters add. The trace copies follow the
 * same steps as the real requests, except that Basic authorization lines are masked and the POST
 * body is hidden unless parameter tracing is configured on.
 */
package com.ibm.es.wc.http;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.cfg.FBA;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.net.IPProto;

import java.net.Socket;

public class FBAReauthFetcher extends SimpleFetcher
{
    /**
     * Supplies the form method and the URL-encoded parameters; it is read on every request build
     * and never null-checked, so it must be non-null (Client creates this fetcher only when its
     * FBA job is set).
     */
    protected FBA m_fba;
    
    /**
     * Constructor.
     * @throws WebCrawlerException
     */
    public FBAReauthFetcher(Socket f_socket, CURL f_url, FBA fba)
        throws WebCrawlerException
    {
        super(f_socket, f_url);
        // Stored after super returns, so the FBA object is not yet set while the parent
        // constructor runs.
        m_fba = fba;
    }

    /*
     * Override the parent class's _httpGetRequest.
     * Form method 0 is GET, anything else is POST.
     */
    protected String _httpGetRequest()
    {
        return (m_fba.getFormMethodInt() == 0) ? _getRequest() : _postRequest();
    }

    protected String _httpGetRequestForTrace()
    {
        // Uses the same method test as _httpGetRequest, so the logged request always has the same
        // verb and shape as the one sent.
        return (m_fba.getFormMethodInt() == 0) ? _getRequestForTrace() : _postRequestForTrace();
    }

    /*
     * A variation of the parent class's _getRequest.
     */
    protected String _getRequest()
    {
        StringBuffer sb = new StringBuffer();

        // Through an HTTP proxy the request line carries the full URL; a direct connection sends
        // only the server-local part, e.g. "GET /login HTTP/1.1".
        if (m_httpProxied)
        {
            sb.append("GET ").append(m_url.toString()).append(" ").append("HTTP/1.1").append("\r\n");
        }
        else
        {
            sb.append("GET ").append(m_url.getServerLocalPart()).append(" ").append("HTTP/1.1").append("\r\n");
        }

        sb.append("Host: ").append(m_url.getHostname());
        // The port is added when the config asks for it or when it differs from the protocol's
        // standard port; for example, https on 443 gives "Host: h", while port 8443 gives "Host:
        // h:8443".
        if (Config.instance().getAddDefaultPortInHost()
            || (m_url.getPort() != IPProto.getStandardPort(m_url.getProtocolNumber())))
            sb.append(":").append(m_url.getPort());
        sb.append("\r\n");

        sb.append("User-Agent: ").append(Config.instance().getUserAgent()).append("\r\n");
        // A GET sends no body, so the length is fixed at zero.
        sb.append("Content-Length: 0").append("\r\n");

        if (m_closeConnection)
        {
            if (m_httpProxied)
                sb.append("Proxy-connection: ").append("close").append("\r\n");
            else
                sb.append("Connection: ").append("close").append("\r\n");
        }
        // This is the extra header block from the prefetch filters (cookies, Basic and proxy
        // credentials), appended as one piece; the lone CRLF after it ends the header section.
        if (m_additionalRequestHeader != null)
            sb.append(m_additionalRequestHeader).append("\r\n");
        sb.append("\r\n");
            
        return sb.toString();
    }

    /*
     * A POST version of the parent class's _getRequest.
     */
    protected String _postRequest()
    {
        // The body is built first so that Content-Length can be taken from it. The value is the
        // character count, e.g. "u=a&p=b" gives 7, which equals the byte count only while every
        // character is single-byte.
        String content = m_fba.getURLEncodedParams();
        
        StringBuffer sb = new StringBuffer();

        if (m_httpProxied)
        {
            sb.append("POST ").append(m_url.toString()).append(" ").append("HTTP/1.1").append("\r\n");
        }
        else
        {
            sb.append("POST ").append(m_url.getServerLocalPart()).append(" ").append("HTTP/1.1").append("\r\n");
        }

        sb.append("Host: ").append(m_url.getHostname());
        if (Config.instance().getAddDefaultPortInHost()
            || (m_url.getPort() != IPProto.getStandardPort(m_url.getProtocolNumber())))
            sb.append(":").append(m_url.getPort());
        sb.append("\r\n");

        // This tells the server the body is in form-encoded form, matching the parameters from the
        // FBA object.
        sb.append("Content-Type: application/x-www-form-urlencoded").append("\r\n");

        sb.append("User-Agent: ").append(Config.instance().getUserAgent()).append("\r\n");
        sb.append("Content-Length: ").append(content.length()).append("\r\n");

        if (m_closeConnection)
        {
            if (m_httpProxied)
                sb.append("Proxy-connection: ").append("close").append("\r\n");
            else
                sb.append("Connection: ").append("close").append("\r\n");
        }
        if (m_additionalRequestHeader != null)
            sb.append(m_additionalRequestHeader).append("\r\n");
        sb.append("\r\n");
        // The body follows the blank line directly, with no trailing CRLF, so its size matches
        // Content-Length.
        sb.append(content);
            
        return sb.toString();
    }
    
    /*
     * A variation of the parent class's _getRequest.
     */
    protected String _getRequestForTrace()
    {
        // This mirrors _getRequest line for line, so any change to the real GET builder has to be
        // copied here or the log will misrepresent what was sent.
        StringBuffer sb = new StringBuffer();

        if (m_httpProxied)
        {
            sb.append("GET ").append(m_url.toString()).append(" ").append("HTTP/1.1").append("\r\n");
        }
        else
        {
            sb.append("GET ").append(m_url.getServerLocalPart()).append(" ").append("HTTP/1.1").append("\r\n");
        }

        sb.append("Host: ").append(m_url.getHostname());
        if (Config.instance().getAddDefaultPortInHost()
            || (m_url.getPort() != IPProto.getStandardPort(m_url.getProtocolNumber())))
            sb.append(":").append(m_url.getPort());
        sb.append("\r\n");

        sb.append("User-Agent: ").append(Config.instance().getUserAgent()).append("\r\n");
        sb.append("Content-Length: 0").append("\r\n");

        if (m_closeConnection)
        {
            if (m_httpProxied)
                sb.append("Proxy-connection: ").append("close").append("\r\n");
            else
                sb.append("Connection: ").append("close").append("\r\n");
        }
        if (m_additionalRequestHeader != null)
        {
            // Screen credential values.

            // Append a whole content of additionalRequetHeader if isParasTraced property is enabled
            // (important in debugging).

            if (Config.instance().isParamsTraced())
                sb.append(m_additionalRequestHeader).append("\r\n");
            else
            {
                // In case of default value on isParasTraced. Change string "Authorization: Basic xxxx"
                // to something like "Authorization: Basic *****". 
                String[] lines = m_additionalRequestHeader.split("\r\n");
                // Each line is lower-cased before the prefix test, so "AUTHORIZATION: Basic abc"
                // is logged as "Authorization: Basic *****". Only an exact single space after the
                // colon matches, and every other line is copied unchanged.
                for (int i = 0; i < lines.length; i++)
                {
                    String lcLine = lines[i].toLowerCase();
                    if (lcLine.startsWith("authorization: basic"))
                        sb.append("Authorization: Basic *****").append("\r\n");
                    else if (lcLine.startsWith("proxy-authorization: basic"))
                        sb.append("Proxy-Authorization: Basic *****").append("\r\n");
                    else
                        sb.append(lines[i]).append("\r\n");
                }
            }
            
        }
        sb.append("\r\n");
            
        return sb.toString();
    }

    /*
     * A POST version of the parent class's _getRequest.
     */
    protected String _postRequestForTrace()
    {
        // The real body is still computed so the logged Content-Length is the same as the one
        // sent, even when the body itself is hidden.
        String content = m_fba.getURLEncodedParams();
        
        StringBuffer sb = new StringBuffer();

        if (m_httpProxied)
        {
            sb.append("POST ").append(m_url.toString()).append(" ").append("HTTP/1.1").append("\r\n");
        }
        else
        {
            sb.append("POST ").append(m_url.getServerLocalPart()).append(" ").append("HTTP/1.1").append("\r\n");
        }

        sb.append("Host: ").append(m_url.getHostname());
        if (Config.instance().getAddDefaultPortInHost()
            || (m_url.getPort() != IPProto.getStandardPort(m_url.getProtocolNumber())))
            sb.append(":").append(m_url.getPort());
        sb.append("\r\n");

        sb.append("Content-Type: application/x-www-form-urlencoded").append("\r\n");

        sb.append("User-Agent: ").append(Config.instance().getUserAgent()).append("\r\n");
        sb.append("Content-Length: ").append(content.length()).append("\r\n");

        if (m_closeConnection)
        {
            if (m_httpProxied)
                sb.append("Proxy-connection: ").append("close").append("\r\n");
            else
                sb.append("Connection: ").append("close").append("\r\n");
        }

        if (m_additionalRequestHeader != null)
        {
            // Screen credential values.

            // Append a whole content of additionalRequetHeader if isParasTraced property is enabled
            // (important in debugging).

            if (Config.instance().isParamsTraced())
                sb.append(m_additionalRequestHeader).append("\r\n");
            else
            {
                // In case of default value on isParasTraced. Change string "Authorization: Basic xxxx"
                // to something like "Authorization: Basic *****". 
                String[] lines = m_additionalRequestHeader.split("\r\n");
                for (int i = 0; i < lines.length; i++)
                {
                    String lcLine = lines[i].toLowerCase();
                    if (lcLine.startsWith("authorization: basic"))
                        sb.append("Authorization: Basic *****").append("\r\n");
                    else if (lcLine.startsWith("proxy-authorization: basic"))
                        sb.append("Proxy-Authorization: Basic *****").append("\r\n");
                    else
                        sb.append(lines[i]).append("\r\n");
                }
            }
        }
        
        sb.append("\r\n");
        // Unless parameter tracing is on, placeholder text replaces the form values, so they do
        // not reach the log.
        if (Config.instance().isParamsTraced())
            sb.append(content);
        else
            sb.append("POST parameters aren't logged.");
        return sb.toString();
    }
}
