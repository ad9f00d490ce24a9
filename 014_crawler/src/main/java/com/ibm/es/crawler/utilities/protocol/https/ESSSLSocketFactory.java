package com.ibm.es.crawler.utilities.protocol.https;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * This class is ESSSLSocketFactory.
 */
public class ESSSLSocketFactory extends SSLSocketFactory {

  /** SSLSocket Creator */
  private static SSLSocketCreator CREATOR;
  
  static {
     CREATOR = new SSLSocketCreator();
     TRUSTPATH = "";
     TRUSTPASSWORD = ""; 
  }
  /** default trust store path */
  private static String TRUSTPATH;
  /** default trust store pass */
  private static String TRUSTPASSWORD;

  /** Hide constructor. */
  protected ESSSLSocketFactory(SSLSocketFactory factory) {
    this.factory = factory;
  }

  /** SSLSocketFactory */
  private SSLSocketFactory factory = null;

  /** logger */
  private static Logger logger =
      LogManager.instance().getLogger(
          ESSSLSocketFactory.class);

  /**
   * @see javax.net.ssl.SSLSocketFactory#getDefaultCipherSuites()
   */
  public String[] getDefaultCipherSuites() {
    return this.factory.getDefaultCipherSuites();
  }

  /**
   * @see javax.net.ssl.SSLSocketFactory#getSupportedCipherSuites()
   */
  public String[] getSupportedCipherSuites() {
    return this.factory.getSupportedCipherSuites();
  }

  /**
   * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.Socket,
   *  java.lang.String, int, boolean)
   */
  public Socket createSocket(Socket socket, String host, int port,
      boolean autoClose) throws IOException {

    return this.factory.createSocket(socket, host, port, autoClose);
  }

  /**
   * @see javax.net.ssl.SSLSocketFactory#createSocket(java.lang.String, int)
   */
  public Socket createSocket(String host, int port) throws IOException,
      UnknownHostException {
    return this.factory.createSocket(host, port);
  }

  /**
   * @see javax.net.ssl.SSLSocketFactory#createSocket(java.lang.String, int,
   *  java.net.InetAddress, int)
   */
  public Socket createSocket(String host, int port, InetAddress localHost,
      int localPort) throws IOException, UnknownHostException {
    return this.factory.createSocket(host, port, localHost, localPort);
  }

  /**
   * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.InetAddress,
   *  int)
   */
  public Socket createSocket(InetAddress host, int port) throws IOException {
    return this.factory.createSocket(host, port);
  }

  /**
   * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.InetAddress,
   *  int, java.net.InetAddress, int)
   */
  public Socket createSocket(InetAddress address, int port,
      InetAddress localAddress, int localPort) throws IOException {
    return this.factory.createSocket(address, port, localAddress, localPort);
  }

  /**
   * Get default ESSSLSocketFactory.<br>
   * The trust store path and pass set by setTruststorePath and
   * setTruststorePassword are used to create the factory.
   * @return ESSSLSocketFactory, or null if it could not be created
   * @see javax.net.ssl.SSLSocketFactory#getDefault()
   */
  public static synchronized SocketFactory getDefault() {
    
    int msgID = 603986883;
    
    SSLSocketFactory factory = null;
    ESSSLSocketFactory newFactory = null;

    Message errMsg = null;

    try {
      
      String tmpPath = CREATOR.getTruststorePath();
      String tmpPass = CREATOR.getTruststorePassword();
      
      CREATOR.setTruststorePath(TRUSTPATH);
      CREATOR.setTruststorePassword(TRUSTPASSWORD);
      
      factory = CREATOR.createFactory();

      newFactory = new ESSSLSocketFactory(factory);
      CREATOR.setTruststorePath(tmpPath);
      CREATOR.setTruststorePassword(tmpPass);
    
    } catch (KeyManagementException kme) {
      errMsg = new Message(msgID, 67112415, kme);
      logger.error(errMsg);
    } catch (NoSuchAlgorithmException nsae) {
      errMsg = new Message(msgID, 67112409, SSLSocketCreator.algorithmName, nsae);
      logger.error(errMsg);
    } catch (KeyStoreException kse) {
      errMsg = new Message(msgID, 67112414, kse);
      logger.error(errMsg);
    } catch (CertificateException ce) {
      errMsg = new Message(msgID, 67112410, ce);
      logger.error(errMsg);
    } catch (IOException ioe) {
      errMsg = new Message(msgID, 67112414, ioe);
      logger.error(errMsg);
    }

    return newFactory;
  }
  
  /**
   * Set the trust store path for default HTTPS factory.
   * @param path - truststore path
   */
  public static synchronized void setTruststorePath(String path) {
    TRUSTPATH = path;
  }

  /**
   * Set the trust store pass for default HTTPS factory.
   * @param pass - truststore password
   */
  public static synchronized void setTruststorePassword(String pass) {
    TRUSTPASSWORD = pass;
  }

}
