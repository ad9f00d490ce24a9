package com.ibm.es.crawler.utilities.protocol.https;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * The trust manager used when certificate validation is turned off: it accepts every
 * certificate chain.
 */
public class ESDummyX509TrustManager implements X509TrustManager {

    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // trusted
    }

    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        // trusted
    }

    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
