/*
 * Supplies TLS sockets to Commons HttpClient. The constructor builds one SSLContext, named by
 * configuration, around an HttpTrustManager. That trust manager is backed by a JKS store read from
 * the configured cacerts file or the JRE's own. The constructor also logs the default and
 * supported cipher suites. Each createSocket variant sets the configured protocols on the new
 * socket and, when a Bucket was given, lets the Bucket pick cipher suites before the socket goes
 * back to HttpClient.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.log.LogUtil;
import com.ibm.es.wc.scan.Bucket;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import com.ibm.es.oss.message.Codes;

public class HttpSecureSocketFactory implements SecureProtocolSocketFactory {

    private static Logger logger = LogUtil.getLogger(HttpSecureSocketFactory.class);

    private SSLContext context;
    private SSLSocketFactory factory;
    /**
     * May be null. It is handed to the trust manager for host checks and sets the cipher suites on
     * each new socket.
     */
    private Bucket bucket;

    public HttpSecureSocketFactory(Bucket bucket) throws WebCrawlerException {
        try {
            this.bucket = bucket;
            String sslContextName = Config.instance().getSSLContext();
            context = SSLContext.getInstance(sslContextName);
            
            logger.audit("ssl context: " + sslContextName);
            
            TrustManager[] trustManager = { new HttpTrustManager(loadKeyStore(), bucket) };
            // Only trust managers are given; the null key managers and random source make the
            // context use the installed defaults.
            context.init(null, trustManager, null);
            this.factory = context.getSocketFactory();

            StringBuilder buf = null; 
            
            buf = new StringBuilder ("defualt cipher: ");
            for(String cipher: factory.getDefaultCipherSuites())
                buf.append(cipher).append(" ");
            logger.audit(buf.toString());

            buf = new StringBuilder ("supproted cipher: ");
            for(String cipher: factory.getSupportedCipherSuites())
                buf.append(cipher).append(" ");
            logger.audit(buf.toString());
            
        } catch (NoSuchAlgorithmException e) {
            throw LogUtil.getException(0, "failed to get instance of SSLContext", e);
        } catch (KeyManagementException e) {
            throw LogUtil.getException(0, "failed to initialzie TrustManager", e);
        }
    }
    
    /**
     * Any failure is reported as a single WebCrawlerException. This includes getKeystoreFile
     * returning null, which makes the FileInputStream constructor throw. The finally block closes
     * the stream in every case.
     */
    private KeyStore loadKeyStore() throws WebCrawlerException {
        FileInputStream in = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("jks");
            logger.debug(0, "KeyStore is " + keyStore);
            if(keyStore != null) {
                in = new FileInputStream(getKeystoreFile());
                keyStore.load(in, getKeystorePassword());
                logger.debug(0, "KeyStore provider: " + keyStore.getProvider());
            }
            logger.debug(0, "KeyStore loaded");
            return keyStore;
        } catch(Exception e) {
            throw LogUtil.getException(0, "failed to load the keysotre");
        } finally {
            if(in!= null) try { in.close(); } catch(IOException ignore) {}
        }
    }

    /**
     * Uses the configured cacerts path when that file is readable, then the JRE's
     * lib/security/cacerts. If neither is readable, it logs an error and returns null.
     */
    private static File getKeystoreFile() {
        if (Config.instance().getCacertsPath() != null) {
            File f = new File(Config.instance().getCacertsPath());
            if ( f.canRead() )
                return f;
        }

        // in the default /JRE/lib/security/cacerts
        try {
            File f = new File( ProductInfo.getJREDirectory() + "/lib/security/cacerts");
            if (f.canRead()) {
                return f;
            }
        } catch (BaseException e) {
            String[] args = {"get keystore"};
            logger.error(new Message(0, Codes.ES_ERR_WC_OPERATION_FAILED, args, e));
        }

        String[] args = {"get keystore"};
        logger.error(new Message(0, Codes.ES_ERR_WC_OPERATION_FAILED, args));
        return null;
    }

    /**
     * A missing or empty configured password falls back to a fixed built-in one, and an audit
     * message records that.
     */
    private static char[] getKeystorePassword() {
        String keyStorePassword = Config.instance().getCacertsPassword();
        if (keyStorePassword == null || keyStorePassword.length() == 0) {
            logger.audit("keystore password not found, a default password will be used");
            return "changeit".toCharArray();
        }
        return keyStorePassword.toCharArray();
    }

    /**
     * Must run before the first read or write, because the enabled protocols are fixed when the
     * handshake starts. The list is built only when debug logging is on, but it is written at
     * audit level.
     */
    private void enableProtocols(SSLSocket sslSocket) {
        String[] protocols = Config.instance().getSSLEnabledProtocols();
        sslSocket.setEnabledProtocols(protocols);
        if (logger.wouldLog(Logger.LOG_LEVEL_DEBUG)) {
            StringBuilder buf = new StringBuilder("enabled protocols: ");
            for (String proto: sslSocket.getEnabledProtocols()) {
                buf.append(proto).append(' ');
            }
            logger.audit(buf.toString());
        }
    }

    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Socket socket = factory.createSocket(host, port);
        enableProtocols((SSLSocket) socket);
        if(bucket != null && socket instanceof SSLSocket) bucket.setCipherSuites((SSLSocket) socket);
        return socket;
    }

    public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException, UnknownHostException {
        Socket socket = factory.createSocket(host, port, clientHost, clientPort);
        enableProtocols((SSLSocket) socket);
        if(bucket != null && socket instanceof SSLSocket) bucket.setCipherSuites((SSLSocket) socket);
        return socket;
    }
    
    /**
     * A connection timeout of 0 means no limit, so one factory call creates and connects the
     * socket. Otherwise an unconnected socket is bound locally and then connected with the
     * timeout. If either step fails, the socket is closed before the exception is rethrown, so no
     * half-open socket is left behind.
     */
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        if (params == null) {
            throw new IllegalArgumentException("http connection params is null");
        }
        Socket socket = null;
        int timeout = params.getConnectionTimeout();
        if (timeout == 0) {
            socket = factory.createSocket(host, port, localAddress, localPort);
            enableProtocols((SSLSocket) socket);
        } else {
            socket = factory.createSocket();
            enableProtocols((SSLSocket) socket);
            try {
                socket.bind(new InetSocketAddress(localAddress, localPort));
                socket.connect(new InetSocketAddress(host, port), timeout);
            } catch (IOException e) {
                try { socket.close(); } catch(IOException ignore) {}
                throw e;
            }
        }
        if(bucket != null && socket instanceof SSLSocket) bucket.setCipherSuites((SSLSocket) socket);
        return socket;
    }

    /**
     * Layers TLS over an already connected socket, such as a tunnel through a proxy. With
     * autoClose set, closing the TLS socket also closes the underlying one.
     */
    public Socket createSocket(Socket proxy, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        Socket socket = factory.createSocket(proxy, host, port, autoClose);
        enableProtocols((SSLSocket) socket);
        if(bucket != null && socket instanceof SSLSocket) bucket.setCipherSuites((SSLSocket) socket);
        return socket;
    }

    /**
     * Identity equality, paired with the identity hashCode below, so two factories are equal only
     * when they are the same instance.
     */
    public boolean equals(Object obj) {
        return this == obj;
    }

    public int hashCode() {
        return super.hashCode();
    }

}
