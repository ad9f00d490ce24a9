package com.ibm.es.nuvo.util.https;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Lets the HTTPS connections of this JVM accept any certificate and host name; the command-line
 * tools use it to reach the server's own admin port, whose certificate is self-signed.
 */
public final class DisableSSLCertificateCheckUtil {

	private DisableSSLCertificateCheckUtil() {
	}

	public static void disableChecks() throws Exception {
		TrustManager[] trustAll = new TrustManager[] {new X509TrustManager() {
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}

			public void checkClientTrusted(X509Certificate[] certs, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] certs, String authType) {
			}
		}};
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, trustAll, new java.security.SecureRandom());
		HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
		HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
			public boolean verify(String hostname, SSLSession session) {
				return true;
			}
		});
	}
}
