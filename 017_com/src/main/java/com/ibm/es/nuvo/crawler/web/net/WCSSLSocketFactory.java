/*
 * Opens TLS sockets for the crawler over connections taken from ReusableSocketManager, optionally
 * after an HTTP CONNECT tunnel through a proxy. createSocket makes up to four attempts: the
 * keystore-backed trust manager with default protocols, then the same manager with only TLSv1,
 * then the platform default factory with default protocols, then the default factory with TLSv1.
 * Keystore-backed trust wrappers are pooled on a shared stack. applyChange stamps lastUpdate and
 * empties that pool, so sockets created afterwards use wrappers built from the new keystore
 * settings; it runs through the config broker registration made in the constructor.
 */
package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.SSLConfig;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigChangeListener;
import com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigEventBroaker;
import com.ibm.es.nuvo.crawler.web.error.ArgCheck;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.http.fetcher.RestartableFetcher;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.ClosedByInterruptException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Stack;
import java.util.logging.Level;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.cert.X509Certificate;

public class WCSSLSocketFactory implements ConfigChangeListener {
	private static final String copyright = "Northwind Confidential " 
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise " 
		+ "divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";

	private static ExtendedLogger logger = Loggers.logger;
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + WCSSLSocketFactory.class.getName());
	/**
	 * Pool of idle trust wrappers, guarded by synchronizing on the stack itself. A wrapper is
	 * popped for the duration of one handshake, so its per-socket hostname field is never shared
	 * by two threads at once.
	 */
	private Stack<WCX509TrustManager> stack = new Stack<WCX509TrustManager>();
	/**
	 * Taken once when the singleton is built; useCustomManager, getKeystoreFile and
	 * getKeystorePassword all read from this object.
	 */
	private SSLConfig sslConfig = CrawlerConfig.getInstance().getSslConfig();
	/**
	 * Created eagerly during class initialization, after the static loggers, so the null branch in
	 * getInstance is only a fallback.
	 */
	private static WCSSLSocketFactory factory = new WCSSLSocketFactory();
    /**
     * Time of the last config change in milliseconds; wrappers created at or before it are not
     * returned to the pool.
     */
    private long lastUpdate;

	public static synchronized WCSSLSocketFactory getInstance() {
		if (factory == null) {
			factory = new WCSSLSocketFactory();
		}

		return factory;
	}

	/**
	 * Opens an SSL socket on top of a connection from the ReusableSocketManager,
	 * optionally tunnelling through a proxy with CONNECT first. On failure it
	 * retries with legacy protocols and then with the system trust manager.
	 */
	public SSLSocket createSocket(String host, int port, InetSocketAddress addr, 
	 		boolean onlyError, int timeoutSeconds, boolean tunnel, String userAgent) throws IOException {
        SSLSocket sock = null;
        Socket socket = null;
        // Callers passing onlyError skip the keystore-backed trust manager and go straight to the
        // platform default factory.
        boolean useCustomManager = useCustomManager() && !onlyError;
        boolean useLegacyProtocols = false;
        boolean conn = false;
        // With the custom manager the four attempts run as described above. Without it only the
        // last two run, and the state step at the loop end breaks after the second. A successful
        // handshake leaves the loop early via break.
        for (int i = 0; i < 4; i++) {
            try {
                socket = ReusableSocketManager.openSocket(timeoutSeconds, addr);
   				WCX509TrustManager trustWrapper = null;
                int portNum = addr.getPort();

                if (socket!=null && socket.isConnected()) {
                	if (tunnel) {
                		// The CONNECT exchange must finish on the plain socket before TLS is
                		// layered on top; otherwise the handshake bytes would go to the proxy.
                		connectToHost(host, port, socket, timeoutSeconds, userAgent);
                	}
                    try {
	            	    if (useCustomManager) {
	            	        // Reuse a pooled wrapper when one exists, because building a new one
	            	        // loads the keystore and initialises an SSLContext each time.
	            	        synchronized (stack) {
	            	            if (stack.size() > 0) {
	            	                trustWrapper = stack.pop();
	            	            }
	            	        }
	            	        if (trustWrapper == null) {
	            	            trustWrapper = new WCX509TrustManager(getTrustManager());
	                        }
	                        // The wrapper records host for its self-signed fallback check, then
	                        // layers TLS over the open socket with autoClose set.
	                        sock = (SSLSocket)trustWrapper.createSocket(socket, host, portNum);
	            	    } else {
	            			sock =  (SSLSocket)((SSLSocketFactory)SSLSocketFactory.getDefault()).createSocket(socket, host, portNum, true);
	            	    }
	
	            	    // True on the second and fourth attempts, after a failure with the
	            	    // provider's default protocol list.
	            	    if (useLegacyProtocols) {
	            	        sock.setEnabledProtocols(new String [] { "TLSv1" });
	            	    }
	                    sock.startHandshake();
	                } finally {
	                    // Runs whether or not the handshake succeeded; wrappers created before the
	                    // last applyChange are dropped so stale keystore contents stop being used.
	                    if ((trustWrapper != null) && trustWrapper.getCreated() > lastUpdate) {
                            synchronized (stack) {
                                stack.push(trustWrapper);
                            }
	                    }
	                }
                    conn = true;
                    break;
                } else {
                	throw new SocketException("Underlying socket is not connected");
                }
            } catch (ClosedByInterruptException e) {
            	// do nothing here
            } catch (WCException e) {
                if (logger.isLoggable(Level.WARNING)) {
                    Message m = new Message("C4927W.SSL_FAIL", addr);
                    ExtendedException ee = new ExtendedException(m, e);
                    logger.log(Level.WARNING, ee);
                }
            } catch (GeneralSecurityException e) {
               if (logger.isLoggable(Level.WARNING)) {
                    Message m = new Message("C4927W.SSL_FAIL", addr);
                    ExtendedException ee = new ExtendedException(m, e);
                    logger.log(Level.WARNING, ee);
                }
            } catch (IOException e) {
                if (tracer.isLoggable(Level.FINE)) {
                    Message m = new Message("C4927W.SSL_FAIL", addr);
                    ExtendedException ee = new ExtendedException(m, e);
                    tracer.log(Level.FINE, ee);
                }
                // At FINER, logs each peer certificate's expiry date when the failed socket has a
                // session; an unavailable chain is ignored.
                if (sock != null && tracer.isLoggable(Level.FINER)) {
	        		SSLSession sess = sock.getSession();
	        		if (sess != null) {
	        			X509Certificate[] cert = null;
	        			try {
	        				cert = sess.getPeerCertificateChain();
	        			} catch (Exception e2) {
	        				// peer chain not available for this session
	        			}
	        			if (cert != null) {
                            for (X509Certificate f : cert) {
                                tracer.finer("Peer cert notafter: " + f.getNotAfter());
                            }
	        			}
	        		}
                }
                // An IOException on the final fallback (default factory with TLSv1) is rethrown.
                // Earlier IOExceptions, including ClosedByInterruptException, only move on to the
                // next attempt.
                if (!useCustomManager && useLegacyProtocols) {
                	throw e;
	            }
            } finally {
                // Each failed attempt closes both the TLS and the plain socket through the manager
                // and nulls them. The next attempt then opens a fresh connection, and a loop that
                // ends without success returns null.
                if (!conn) {
                    if (sock != null) {
                        ReusableSocketManager.closeSocket(sock);
                    	sock = null;
                    }
                    if (socket != null) {
                        ReusableSocketManager.closeSocket(socket);
                    	socket = null;
                    }
                }
            }
            // Advances the attempt state: default protocols step to TLSv1, and TLSv1 with the
            // custom manager drops to the default factory with default protocols. With neither
            // step left, the loop stops.
            if (useCustomManager || !useLegacyProtocols) {
            	if (!useLegacyProtocols) {
	                useLegacyProtocols = true;
            	} else {
	                useLegacyProtocols = false;
	                useCustomManager = false;
            	}
            } else {
                break;
            }
        }
        // Null when every attempt failed without an exception escaping, for example a WCException
        // or GeneralSecurityException on the last try.
        return sock;
    }

    /**
     * Sends a CONNECT request to the proxy on the given socket and reads its response header. Any
     * code that HTTPCategory does not count as successful raises IOException; a missing header is
     * checked as code 0.
     */
    private void connectToHost(String host, int port, Socket socket, 
			int timeoutSeconds, String userAgent) throws WCException, IOException {
		OutputStream os = socket.getOutputStream();
		InputStream socketStream = socket.getInputStream();

		StringBuilder getStr = new StringBuilder();
		getStr.append("CONNECT ").append(host).append(":").append(port).append(" HTTP/1.1\r\n");
		// userAgent is added verbatim as its own header line, so it must already carry its header
		// name.
		if (userAgent != null && userAgent.trim().length() > 0) {
			getStr.append(userAgent).append("\r\n");
		}
		getStr.append("Host: ").append(host).append("\r\n\r\n");
		
		// The request is encoded with the platform default charset, while the response below is
		// decoded as ISO8859-1.
		os.write(getStr.toString().getBytes());
		os.flush();
		// The read timeout is applied before waiting for the proxy's reply; timeoutSeconds 30
		// becomes 30000 ms.
		socket.setSoTimeout(timeoutSeconds*1000);

        byte[] header = RestartableFetcher.getHeader(socketStream);
        
        if (tracer.isLoggable(Level.FINEST)) {
            tracer.finest(getStr.toString());
        	if (header != null) {
        		tracer.finest(new String(header));
        	}
        }

		short responseCode = 0;
		if (header != null) {
	        responseCode = RestartableFetcher.extractHTTPReturnCode(new String(header, "ISO8859-1"));
		}

        if (!HTTPCategory.successful(responseCode)) {
        	throw new IOException("Connection Not Established " + responseCode);
        }
	}

	/**
	 * Private, so instances come only from the static field; registering with the global broker
	 * makes applyChange run on config changes.
	 */
	private WCSSLSocketFactory() {
		ConfigEventBroaker.register(ConfigEventBroaker.GLOBAL, this);
	}

	/**
	 * Any certification type other than SYSTEM, including ALL, routes sockets through the pooled
	 * custom wrappers.
	 */
	private boolean useCustomManager() {
        return !sslConfig.getType().equals(SSLConfig.CertificationType.SYSTEM);
	}
	
	/**
	 * Uses the configured certificate path when it names a readable file, otherwise the JRE's
	 * lib/security/cacerts, otherwise null.
	 */
	private File getKeystoreFile() {
		String filename = sslConfig.getCertPath();
		File f = null;
		if (filename != null) {
			f = new File(filename);
			if (f.canRead()) {
				return f;
			}
		}
		// try java default
		filename = System.getProperty("java.home") + "/lib/security/cacerts";
		f = new File(filename);
		if (f.canRead()) {
			return f;
		}
		return null;
	}
	
	/**
	 * When a certificate path is configured, its password is required. This holds even if
	 * getKeystoreFile fell back to the JRE store because that path was unreadable. Without a path,
	 * the JRE store's standard password is used.
	 */
	private char[] getKeystorePassword() throws WCException {
		if (sslConfig.getCertPath() != null) {
			String pass = sslConfig.getPassword();
			ArgCheck.nonWSState("keystore password", pass);
			return pass.toCharArray();
		}
		return "changeit".toCharArray(); // default is "changeit"
	}

	/**
	 * Loads the keystore as JKS, initialises the default-algorithm TrustManagerFactory with it and
	 * returns the first X509TrustManager. A null keystore file surfaces as a NullPointerException
	 * from FileInputStream and is wrapped like any other non-WCException failure.
	 */
	private X509TrustManager getTrustManager() throws WCException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            KeyStore ks = KeyStore.getInstance("JKS");
            if (tracer.isLoggable(Level.FINER)) {
                tracer.finer("KeyStore is "+ks);
            }
            if (ks != null) {
            	FileInputStream fis = null;
            	try {
            		fis = new FileInputStream(getKeystoreFile());
            		ks.load(fis, getKeystorePassword());
            		tracer.log(Level.FINER, "KeyStore provider: " + ks.getProvider());
            	} finally {
            		StreamUtils.safeClose(fis);
            	}
            }
		    tracer.log(Level.FINER, "KeyStore loaded");
            tmf.init(ks);
		    tracer.log(Level.FINER, "Trust manager factory initialized");
            TrustManager tms [] = tmf.getTrustManagers();
            if (tms != null) {
                for (TrustManager tm : tms) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager)tm;
                    }
                }
            }
            // Reached when the factory offers no X509TrustManager; WCX509TrustManager then skips
            // delegation in its trust checks.
            return null;
        } catch (WCException wce ) {
        	throw wce;
        } catch (Exception e ) {
            throw new TrustManagerCreateException(e);
        }
	}

	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.web.configuration.notify.ConfigChangeListener#applyChange()
	 */
	/**
	 * Called whenever the config changes.
	 * It discards the cached trustmanagers so that they are recreated.
	 */
	public void applyChange() throws WCException {
        // Wrappers checked out before this point are not pushed back, because their creation time
        // is not after lastUpdate.
        lastUpdate = System.currentTimeMillis();
        synchronized(stack) {
            stack.clear();
        }
	}
}
