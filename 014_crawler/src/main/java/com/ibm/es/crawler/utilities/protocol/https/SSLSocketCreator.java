package com.ibm.es.crawler.utilities.protocol.https;

import com.ibm.es.crawler.utilities.logging.bridge.DebugLogger;
import com.ibm.es.crawler.utilities.logging.bridge.DummyBridge;
import com.ibm.es.crawler.utilities.protocol.TrustStoreConsts;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Create the javax.net.ssl.SSLSocket instances used to do HTTPS.
 * Takes a custom trust store path and pass.
 */
public class SSLSocketCreator implements TrustStoreConsts {

  /** default algorithm name */
  public static final String DEFAULT_ALGORITHM_NAME = "IbmX509";
  
  public static String algorithmName;
  
    static {
      if (System.getProperty("java.vendor", "IBM Corporation").startsWith("IBM")) {
        algorithmName = DEFAULT_ALGORITHM_NAME;
      } else {
        algorithmName = "SunX509";
      }
    }
    
  /** SSL version (the Java 17 runtime refuses SSLv3 and TLS 1.0, so the TLS context is used) */
  private static final String SSL_VERSION = "TLS";


  /** Trust store path */
  private String truststorePath = null;

  private String truststorePassword = null;

  private boolean validateCerts = true;


  /** DebugLogger */
  private DebugLogger debugLogger = new DummyBridge();

  /** Default constructor */
  public SSLSocketCreator() {
    // Do nothing
  }

  /**
   * Constructor from file path and password strings
   * @param truststorePath - file path to TrustStore
   * @param truststorePass - password to TrustStore
   */
  public SSLSocketCreator(String truststorePath, String truststorePass) {
    this.truststorePath = truststorePath;
    this.truststorePassword = truststorePass;
  }

  /*======================================================================
  * Public methods
  *=====================================================================*/
  /**
   * Set DebugLogger
   * @param logger - DebugLogger
   */
  public void setDebugLogger(DebugLogger logger) {
    if (logger != null) {
      this.debugLogger = logger;
    } else {
      this.debugLogger = new DummyBridge();
    }
  }

  /*======================================================================
   * Basic HTTP operations
   *=====================================================================*/
  /**
   * Creates a socket.<br>
   * <br>
   * This method calls the {@link #createFactory() createFactory} method to
   * create a SocketFactory, and then creates a socket using the URL passed in
   * to this method and returns the socket.
   * @param u - URL representing the endpoint to connect to
   * @return An SSLSocket connected to the specified peer address and port
   * @throws NoSuchAlgorithmException is thrown if algorithm is not found
   * @throws KeyManagementException is thrown if key is not managed correctly
   * @throws KeyStoreException is thrown if KeyStore is not correctly
   * @throws SocketTimeoutException if specified timeout was reached
   * @throws UnknownHostException if the peer is not reachable
   * @throws IOException is thrown if IO error occurred
   */
  public Socket createSocket(URL u) throws
      NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
      CertificateException, SocketTimeoutException, UnknownHostException,
      IOException {

    final String methodName = "createSocket(URL)";
    entry3Log(methodName);

    String host = u.getHost();
    int port = u.getPort();

    if (port < 0) {
      port = u.getDefaultPort();
    }

    SSLSocketFactory factory = null;
    Socket socket = null;

    try {
      factory = createFactory();
      socket = factory.createSocket(host, port);

    } catch (NoSuchAlgorithmException nsae) {
      exit3Log(methodName, -6);
      throw nsae;
    } catch (KeyManagementException kme) {
      exit3Log(methodName, -7);
      throw kme;
    } catch (KeyStoreException kse) {
      exit3Log(methodName, -8);
      throw kse;
    }
 
    exit3Log(methodName, 0);
    return socket;
  }

  /**
   * Returns a Socket that is layered over an existing socket connected to the
   * named host, at the given port. <br>
   * <br>
   * This method calls the {@link #createFactory() createFactory} method to
   * create a SocketFactory, and then creates a socket over the specified socket
   * and connecting to the port specified in the passed in URL to this method
   * and returns the socket.
   * @param s - existing socket to layer over
   * @param url - URL representing the endpoint to connect to
   * @return An SSLSocket connected to the specified peer address and port
   * @throws NoSuchAlgorithmException is thrown if algorithm is not found
   * @throws KeyManagementException is thrown if key is not managed correctly
   * @throws KeyStoreException is thrown if KeyStore is not correctly
   * @throws SocketTimeoutException if specified timeout was reached
   * @throws UnknownHostException if the peer is not reachable
   * @throws IOException is thrown if IO error occurred
   */
  public Socket createSocket(Socket s, URL url) throws
      NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
      CertificateException, SocketTimeoutException, UnknownHostException,
      IOException {

    final String methodName = "createSocket(Socket, URL)";
    entry3Log(methodName);

    String host = url.getHost();
    int port = url.getPort();

    if (port < 0) {
      port = url.getDefaultPort();
    }

    SSLSocketFactory factory = null;
    Socket socket = null;

    factory = createFactory();
    socket = factory.createSocket(s, host, port, false);

    return socket;
  }

  /*========================================================================
   * Factory methods
   *=======================================================================*/
  /**
   * Creates an SSL socket factory.<br>
   * <br>
   * This method gets a custom keystore if a path is set, then,
   * using that keystore, gets an instance of the
   * {@link TrustManagerFactory TrustManagerFactory}
   * for the algorithm in algorithmName,
   * creates and initializes an SSL context, and then creates a socket factory
   * and returns that factory instance.
   * @return A SSLSocketFactory instance used to create arbitrary java.net.Socket
   *        instances used for HTTPS.
   * @throws IOException is thrown if IO error occurred
   * @throws KeyManagementException is thrown if key is not managed correctly
   * @throws KeyStoreException is thrown if keystore is not correctly
   * @throws NoSuchAlgorithmException is thrown if algorithm is not found
   * @throws CertificateException is thrown if certificate is invalid
   */
  protected SSLSocketFactory createFactory()
    throws
      IOException, KeyManagementException, KeyStoreException,
      NoSuchAlgorithmException, CertificateException {

    final String methodName = "createFactory()";

    SSLContext ctx = null;
    SSLSocketFactory res = null;

    if (!isValidateCerts()) {
      ctx = SSLContext.getInstance(SSL_VERSION);

      // Disable verification of X.509 certificates
      TrustManager[] trustManagers = new TrustManager[1];
      trustManagers[0] = new ESDummyX509TrustManager();

      ctx.init(null, trustManagers, new SecureRandom());

      res = ctx.getSocketFactory();

    } else if ((truststorePath == null) || (truststorePath.length() == 0)) {
      res = (SSLSocketFactory) SSLSocketFactory.getDefault();

    } else {
      KeyStore keyStore =
        getCustomKeystore(truststorePath, truststorePassword);

      // Instantiates with given keystore
      TrustManagerFactory tmFactory = getCustomTrustManagerFactory();
      tmFactory.init(keyStore);

      ctx = SSLContext.getInstance(SSL_VERSION);
      ctx.init(null, tmFactory.getTrustManagers(), new SecureRandom());

      // Get a socket factory
      res = ctx.getSocketFactory();
    }

    exit3Log(methodName, 0);
    return res;
  }

  /*========================================================================
   * Additional utility operations
   *=======================================================================*/
  /**
   * This method gets TrustManagerFactory instance, falling back to the
   * default algorithm if algorithmName is not available.
   * @return TrustManagerFactory instance.
   * @throws NoSuchAlgorithmException is thrown if algorithm is not found
   */
  private TrustManagerFactory getCustomTrustManagerFactory()
    throws NoSuchAlgorithmException {

    TrustManagerFactory tmFactory = null;

    try {
      tmFactory = TrustManagerFactory.getInstance(algorithmName);
    } catch (NoSuchAlgorithmException nsae) {
      if (DEFAULT_ALGORITHM_NAME.equals(algorithmName)) {
        throw nsae;
      }
   
      tmFactory = TrustManagerFactory.getInstance(DEFAULT_ALGORITHM_NAME);
    }

    return tmFactory;
  }

  /**
   * This method gets a keystore instance.
   * @return A TrustStore instance.
   * @throws KeyStoreException is thrown if keystore is not correctly
   * @throws NoSuchAlgorithmException is thrown if algorithm is not found
   * @throws CertificateException is thrown if certificate is invalid
   * @throws IOException is thrown if IO error occurred
   */
  private KeyStore getCustomKeystore(String p_path, String p_storePass)
    throws
      KeyStoreException,
      NoSuchAlgorithmException,
      CertificateException,
      IOException {
    final String methodName = "createFactory()";

    KeyStore keyStore = null;
    FileInputStream fISTrustStore = null;
    char[] storePass = null;
    int index = 3; // 3 means no trust store type could be loaded

    if (p_storePass != null) {
      storePass = p_storePass.toCharArray();
    }

    /*
     * Try each trust store type until one loads.
     */
    for (int i = 0; i < TRUSTSTORE_TYPES.length; i++) {
      debugLogger.trace("Try to loading trust store "+TRUSTSTORE_TYPES[i]);
      
      try {
        
        fISTrustStore = new FileInputStream(p_path);
        keyStore = KeyStore.getInstance(TRUSTSTORE_TYPES[i]);
        keyStore.load(fISTrustStore, storePass);
        
        index = i;
        
        break;
        
      } catch (IOException e) {
        debugLogger.trace("TrustStore type is not "+TRUSTSTORE_TYPES[i]);
      } finally {

        if (fISTrustStore != null) {
          fISTrustStore.close();
          exit3Log(methodName, -4);
        }
      }
    }

    if (index == 3) {
      exit3Log(methodName, -5);

      throw
        new IOException(
            "Invalid truststore:" + p_path);
    }

    return keyStore;
  }
  
  /**
   * Getter
   * @return - truststorePassword
   */
  public String getTruststorePassword() {
    return truststorePassword;
  }

  /**
 * Setter
 * @param truststorePassword - 
 */
  public void setTruststorePassword(String truststorePassword) {
    this.truststorePassword = truststorePassword;
  }
  
  /**
   * Getter
   * @return - truststorePath
   */
  public String getTruststorePath() {
    return truststorePath;
  }

  /**
 * Setter
 * @param truststorePath -
 */
  public void setTruststorePath(String truststorePath) {
    this.truststorePath = truststorePath;
  }
  
  /**
   * Getter
   * @return - validateCerts
   */
  public boolean isValidateCerts() {
    return validateCerts;
  }

  /**
 * Setter
 * @param validateCerts -
 */
  public void setValidateCerts(boolean validateCerts) {
    this.validateCerts = validateCerts;
  }

  /*========================================================================
   * Logging methods
   *=======================================================================*/
  private void entry3Log(String methodName) {
    debugLogger.detail("Entry3 : SSLSocketCreator#" + methodName);
  }

  private void exit3Log(String methodName, int rc) {
    debugLogger.detail("Exit3 : SSLSocketCreator#" + methodName + rc);
  }
}
