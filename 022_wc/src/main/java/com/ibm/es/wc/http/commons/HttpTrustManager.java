/*
 * Decides whether to trust a server's certificate chain during the TLS handshake. It wraps the
 * default X509 trust manager built from the given key store and delegates most checks to it. For
 * server chains, configuration can accept every chain outright. It can also accept a self-signed
 * certificate whose issuer and subject common names agree and, when a bucket is known, match the
 * bucket's host name.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.err.net.NoDefaultTrustManagerException;
import com.ibm.es.wc.log.LogUtil;
import com.ibm.es.wc.scan.Bucket;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import com.ibm.es.oss.message.Codes;

public class HttpTrustManager implements X509TrustManager {
    
    private static Logger logger = LogUtil.getLogger(HttpTrustManager.class);

    /**
     * The delegate for every check not decided here; the constructor guarantees it is non-null.
     */
    private X509TrustManager org_trustManager = null;
    private Bucket bucket = null;

    public HttpTrustManager(KeyStore keyStore, Bucket bucket) throws WebCrawlerException {
        try {

            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmFactory = TrustManagerFactory.getInstance(algorithm);
            tmFactory.init(keyStore);           

            TrustManager tms[] = tmFactory.getTrustManagers(); 
            if (tms != null) {
                // If the factory returns several X509 trust managers, the last one wins.
                for (TrustManager tm: tms) {
                    if (tm instanceof X509TrustManager ) {
                        org_trustManager = (X509TrustManager) tm;
                    }
                }
            }

            if (org_trustManager == null) {
                throw new NoDefaultTrustManagerException(0);
            }

            this.bucket = bucket;

        } catch(NoDefaultTrustManagerException e) {
            throw LogUtil.getException(0, "No trust manager", e);
        } catch(NoSuchAlgorithmException e) {
            throw LogUtil.getException(0, "No such crypt algorithm", e); 
        } catch(KeyStoreException e) {
            throw LogUtil.getException(0, "Key store exception", e);
        }
    }

    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // We don't do own client authentication
        org_trustManager.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

        // With the all-certificates setting on, the chain is accepted without any check at all.
        if(Config.instance().getAllCertsOkay()) return;

        if(Config.instance().getSelfSignedCertsOkay()) {
            // Self-signed certificates are accepted when the configuration allows it:
            // the server certificate must be currently valid, its issuer and subject
            // common names must match, and, if a bucket is known, the issuer must
            // match the bucket's hostname. Otherwise the default trust check applies.
        
            if( chain != null && chain.length > 0 && chain[0] != null ) {

                // faster to perform local checks first
                chain[0].checkValidity();
                // checkValidity throws for an expired or not-yet-valid certificate, which rejects
                // the chain even in self-signed mode. A certificate that fails the self-signed
                // test still gets the normal check and may pass it.
                if(!checkSelfSigned(chain[0])) org_trustManager.checkServerTrusted(chain, authType);
            } else {
                // no server certificate to inspect, fall back to the default check
                org_trustManager.checkServerTrusted(chain, authType);
            }
        } else {
            org_trustManager.checkServerTrusted(chain, authType);
        }
    }

    // returns the CN value of a distinguished name, or null if there is none
    private String getCommonName(String dn) {
        // Only the first "CN=" counts. For "CN=host.example,O=Org", start is 0, end is the comma,
        // and the result is "host.example". With no comma, the value runs to the end of the
        // string.
        int start = dn.indexOf("CN=");
        if(start < 0) return null;

        int end = dn.indexOf(",", start);
        if(end < 0) end = dn.length();

        return dn.substring(start+3, end);
    }

    /**
     * Each failed test is logged at info level and returns false, which sends the caller to the
     * default check. A subject without a CN yields null, which never equals the issuer name, so it
     * counts as a mismatch.
     */
    private boolean checkSelfSigned(X509Certificate cert) {

        String issuer = cert.getIssuerX500Principal().getName();
        String issuerHost = getCommonName(issuer);
        if(issuerHost == null) {
            logger.info(new Message(0, Codes.ES_ERR_WC_SSL_ISSUER_HOSTNAME_MISSING, new String[] { issuer }));
            return false;
        }

        String subject = cert.getSubjectX500Principal().getName();
        String subjectHost = getCommonName(subject);
        if(!issuerHost.equalsIgnoreCase(subjectHost)) {
            logger.info(new Message(0, Codes.ES_ERR_WC_SSL_ISSUER_SUBJECT_MISMATCH, new String[] { issuer, subject }));
            return false;
        }

        if(bucket != null) {
            String targetHost = bucket.getHostname();
            if(!issuerHost.equalsIgnoreCase(targetHost)) {
                logger.info(new Message(0, Codes.ES_ERR_WC_SSL_ISSUER_HOSTNAME_MISMATCH, new String[] { issuerHost, targetHost }));
                return false;
            }
        }

        return true;
    }

    /**
     * Reports the delegate's issuers; the relaxed settings do not change this list.
     */
    public X509Certificate[] getAcceptedIssuers() {
        return org_trustManager.getAcceptedIssuers();
    }
    
}
