package com.ibm.es.wc.http.util;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.http.HTTPConstants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import com.ibm.es.oss.message.Codes;

/**
 * ProxyTunneling class for using SSL proxy. 
 * This class uses the connection to the server through a proxy server.
 */
public class ProxyTunneling 
    implements HTTPConstants
{
    static private Logger logger = 
        LogManager.instance().getLogger(ProxyTunneling.class);
    
    private Socket tunnel = null;
    private String hostname = null;
    private int port = 0;
    private String agent = null;
    private int timeout = 0;


    /**
     * Construct the connector and setup the parameters for the proxy.
     * 
     * @param	socket			Socket
     * @param	host			hostname 
     * @param	portNumber		port
     * @param  	userAgent 		User-Agent
     * @param  	timeoutSeconds 	timeout in seconds
     */
    public ProxyTunneling(Socket socket, String host, int portNumber,
            String userAgent, int timeoutSeconds) {
        tunnel = socket;
        hostname = host;
        port = portNumber;
        agent = userAgent;
        // Stored in milliseconds because Socket.setSoTimeout expects them. For example, 30 seconds
        // becomes 30000. A value of 0 makes each read wait without limit.
        timeout = timeoutSeconds * 1000;
    }
    
    
    /**
     * Issue CONNECT command. 
     * 
     * The syntax of the CONNECT method is. 
     *   CONNECT hostname:port HTTP/1.0<LF>
     *   User-Agent: USER_AGENT<CR><LF>
     *   <CR><LF> 
     *  
     * @throws WebCrawlerException
     */
    public void doConnect() 
        throws WebCrawlerException 
    {
        final int fid = 1073744424;

        try {
            // Compose Connect.
            StringBuffer requestText = new StringBuffer();
            requestText.append("CONNECT").append(" ").  // CONNECT 
                        append(hostname).append(":"). // hostname:
                        append(port).append(" ").   // port 
                        append("HTTP/1.0").append(        // HTTP/1.0
                                                  "\n").    // <LF>
                        append("User-Agent: ").  // User-Agent:
                        append(agent).append("\r\n").     // UserAgent <CR><LF>
                        append("\r\n");       // <CR><LF>
        
            // Send CONNECT
            OutputStream out = tunnel.getOutputStream();

            byte [] request = null;

            try {
                // If the JVM does not know the "ASCII7" charset name, the request falls back to
                // the platform default encoding.
                request = requestText.toString().getBytes(
                                                        "ASCII7");
            } catch (UnsupportedEncodingException ignored) {
                request = requestText.toString().getBytes();
            }
        
            out.write(request);
            out.flush();
        
            // Receive response. An EOF before the end of the header is an error.
            // If at least one empty line found, finish reading.
            byte [] response = new byte[200];
            int length = 0;
            int numOfLines = 0;
            boolean isHeaderEnd = false;
            // The timeout applies to every single read of the proxy reply. A silent proxy raises
            // SocketTimeoutException, which is an IOException, so it is logged and wrapped below.
            tunnel.setSoTimeout(timeout);

            InputStream input = tunnel.getInputStream();

            int b;

            // Reading stops after two LF bytes with nothing but CR between them, which is the
            // blank line ending the header. Any other byte resets the count to 0.
            while (numOfLines < 2) {
                b = input.read();
                if (b < 0) {
                    throw new IOException("Unexpected EOF while reading data from proxy");
                }
                // 10 is LF and 13 is CR. A CR neither counts as a line end nor resets the count.
                if (b == 10) {
                    // Found \n then check empty line end.
                    isHeaderEnd = true;
                    numOfLines++; 
                    // found the end of the line.
                } else if (b == 13) {
                    // Check the next line here LF
                    continue;
                } else {
                    // Within the line. No empty lines.
                    numOfLines = 0;
                    
                    // isHeaderEnd turns true at the first LF and is never reset, so only the
                    // status line is kept, truncated to 200 bytes.
                    if (!isHeaderEnd) {
                        if (length < response.length) {
                            // copy only the first line.
                            response[length++] = (byte) b;
                        }
                    }
                }
            }

            String responseString;

            try {
                responseString = new String(response, 0, length,
                                                        "ASCII7");
            } catch (UnsupportedEncodingException ignored) {
                responseString = new String(response, 0, length);
            }
                
            // Only a status line starting with "HTTP/1.0 200" or "HTTP/1.1 200" is accepted. Any other
            // status or version fails the tunnel.
            if (! (responseString.startsWith("HTTP/1.0 200")
                    || responseString.startsWith("HTTP/1.1 200"))) {
                // Problem to use the proxy
                throw new IOException("Unable to tunnel through ");
            }
    
            // Connection has been established. Return.
            return;

        } catch(IOException ioe) {
            // When IOException occurs, log this error with this class. 
            String pHost = tunnel.getInetAddress().getHostName();
            // The proxy address is taken from the connected socket, so the log shows both the
            // proxy and the target host:port.
            int pPort = tunnel.getPort();
            String proxyServer = pHost + ":" + pPort;
            String secureServer = hostname + ":" + port;
            Message msg = new Message(fid, Codes.ES_ERR_WC_PROXY_TUNNELING,
                new Object[]{secureServer, proxyServer}, ioe);
            logger.error(msg);
            throw new WebCrawlerException(msg);
        }
    }
}
