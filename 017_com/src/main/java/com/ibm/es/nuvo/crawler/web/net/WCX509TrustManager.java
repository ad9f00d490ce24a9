/*
 * Wraps a keystore-backed X509TrustManager in its own TLS SSLContext, so sockets it creates
 * validate servers through checkServerTrusted here. Chains the delegate accepts pass. On a
 * CertificateException, the global SSL type ALL accepts anything. Otherwise only a self-signed
 * leaf is let through, and only if its issuer CN equals or starts with the hostname recorded by
 * the latest createSocket. WCSSLSocketFactory pools instances and uses getCreated to drop ones
 * made before a config change.
 */
package com.ibm.es.nuvo.crawler.web.net;

import com.ibm.es.nuvo.crawler.web.configuration.CrawlerConfig;
import com.ibm.es.nuvo.crawler.web.configuration.SSLConfig;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.logging.Loggers;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

class WCX509TrustManager implements X509TrustManager {
	private static final String copyright = "Northwind Confidential " 
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise " 
		+ "divested of its trade secrets, irrespective of what has been "
		+ "deposited with the U.S. Copyright Office.";


	private static Logger logger = Loggers.logger;
	private static final ExtendedLogger tracer = 
			ExtendedLogger.getLogger("NuvoTracer." + WCX509TrustManager.class.getName());
	private String hostname;
    private X509TrustManager trustManager;
    private SSLContext context;
    /**
     * Creation time in milliseconds, compared against the factory's lastUpdate.
     */
    private long created;

    WCX509TrustManager(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyManagementException {
        this.trustManager = trustManager;
        context = SSLContext.getInstance("TLS");     
        // The context trusts only this wrapper, so every handshake on its sockets comes back to
        // checkServerTrusted.
        context.init(null, new TrustManager[] { this }, null);
        created = System.currentTimeMillis();
    }
    
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        if (trustManager != null) {
            trustManager.checkClientTrusted(x509Certificates, s);
        }
    }

    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
		// Read from the global config on each check, so a change of type applies even to pooled
		// wrappers.
		SSLConfig.CertificationType type = CrawlerConfig.getInstance().getSslConfig().getType();
    	try {
            if (trustManager != null) {
                trustManager.checkServerTrusted(x509Certificates, s);
            }
        } catch (CertificateException e) {
        	// With type ALL, a chain the delegate rejected is accepted without further checks.
        	if (SSLConfig.CertificationType.ALL.equals(type)) {
        		// do not test here
        		return;
        	}
        	if (x509Certificates == null 
        			|| x509Certificates.length <= 0 
        			|| x509Certificates[0] == null  ) {
        		if (tracer.isLoggable(Level.FINE)) {
        			tracer.log(Level.FINE, "Invalid chain ");
        		}
        		throw e; // nothing to do with that
        	}
            String issuer = x509Certificates[0].getIssuerDN().getName();
            String subject = x509Certificates[0].getSubjectDN().getName();
            // The leaf counts as self-signed when its issuer and subject DN strings are equal.
            if (!issuer.equals(subject)) {
            	/*
            	 * If root is not self signed, then just fail here.
            	 * When not using all certs, we want self signed certs
            	 */
        		if (tracer.isLoggable(Level.FINE)) {
        			tracer.log(Level.FINE, "Not self signed ");
        		}
            	throw e; 
            }
            // Extracts the first CN value from the issuer DN. For "CN=host1.example, O=Org", n is
            // 0, m is the comma at 16, and name becomes "host1.example"; a CN with no following
            // comma runs to the end.
            int n = issuer.indexOf("CN=");
            int m = issuer.indexOf(",", n);
            if (m < 0) m = issuer.length();
            if (n < 0) {
        		if (tracer.isLoggable(Level.FINE)) {
        			tracer.log(Level.FINE, "No name.");
        		}
        		throw e;
            }
            String name = issuer.substring(n+3, m).trim();
            // A CN that merely starts with the hostname is also accepted, so hostname "host1"
            // passes for CN "host1.example".
            if (!name.equals(hostname)) {
            	/*
            	 * If the name neither matches nor starts with the hostname, then just fail here.
            	 */
				if (name.startsWith(hostname)) {
					return;
				}
        		if (tracer.isLoggable(Level.FINE)) {
        			tracer.log(Level.FINE, "Hostname missmatch. Expected " + hostname + " but " + name);
        		}
            	throw e;
            }
        } catch (Exception e) {
			// Runtime failures from the delegate are logged with the hostname and turned into a
			// generic CertificateException. CertificateExceptions rethrown above propagate
			// unchanged.
			if (logger.isLoggable(Level.WARNING)) {
				logger.log(Level.WARNING, "C4927W.SSL_FAIL", new Object[] { hostname, e });
			}
        	throw new CertificateException("Error in custom cert checking");
        }

    }

    public X509Certificate[] getAcceptedIssuers() {
        return trustManager.getAcceptedIssuers();
    }

    /**
     * Stores the hostname used by the checkServerTrusted fallback; the returned socket closes the
     * underlying one when it is closed.
     */
    public Socket createSocket(Socket socket, String hostname, int vport) throws IOException {
        this.hostname = hostname;
        return context.getSocketFactory().createSocket(socket, hostname, vport, true);
    }
    
    public long getCreated() {
        return created;
    }

}
