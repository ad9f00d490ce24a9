/*
 * Builds TLS client sockets for the crawler. Each socket comes either from the JVM's default SSL
 * socket factory or from a pooled instance whose trust manager may accept certificates the default
 * check rejects, depending on the configuration. The static createSocket methods take an idle
 * instance from s_idle, or construct one, which needs s_init to have run first. They create the
 * socket through that instance's delegate and record the socket-to-instance pairing in s_map, all
 * under s_lock. An instance serves one socket at a time, because its trust manager reads that
 * instance's m_socket and m_hostname during the handshake; unregisterSocket clears both and
 * returns the instance to the idle list.
 */
package com.ibm.es.wc.net;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ssl.CipherLimitableSSLSocketFactory;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.OperationFailedException;
import com.ibm.es.wc.err.adm.NotReadyException;
import com.ibm.es.wc.err.net.DefaultCertCheckException;
import com.ibm.es.wc.err.net.IssuerHostnameMismatchException;
import com.ibm.es.wc.err.net.IssuerHostnameMissingException;
import com.ibm.es.wc.err.net.IssuerSubjectMismatchException;
import com.ibm.es.wc.err.net.NoDefaultTrustManagerException;
import com.ibm.es.wc.err.net.SocketFactoryCreateException;
import com.ibm.es.wc.err.net.TrustManagerCreateException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class WCSSLSocketFactory
{
   private static Logger logger = LogManager.instance().getLogger(WCSSLSocketFactory.class);

   /**
    * Default Trust Manager
    */
   public static final int DEFAULT_TRUST_MGR = 0;
   /**
    * Custom Trust Manager
    */
   public static final int CUSTOM_TRUST_MGR = 1;

   /**
    * Trust manager handed to m_ctx; it keeps a back reference to this instance so it can read the
    * current socket and hostname.
    */
   private WCX509TrustManager m_trustManager;
   private SSLContext m_ctx;
   private SSLSocketFactory m_delegate;
   /**
    * Socket currently served by this instance; it is null while the instance sits in s_idle.
    */
   SSLSocket m_socket;
   /**
    * Host name the socket was requested for; it is set only by the proxy path, so on the
    * InetAddress path the trust manager resolves the name from the socket instead.
    */
   String m_hostname;
   
   /**
    * Throws NotReadyException until s_init has been called. The pooled creation paths catch it and
    * count it as a construction failure.
    */
   protected WCSSLSocketFactory() throws Exception
   {
      final int fid = 1073743097;
      if(!s_inited)throw new NotReadyException(1073743097,"SSLSocketFactory","instantiate");
      m_trustManager = new WCX509TrustManager(this);
      String sslcontext = Config.instance().getSSLContext();
      m_ctx = SSLContext.getInstance(sslcontext);
      logger.audit("ssl context: "+sslcontext);
      
      // default key managers and default source of randomness
      m_ctx.init(null,new TrustManager[]{m_trustManager},null);
      // Sockets for this instance are created through this delegate, so each handshake runs
      // through m_trustManager.
      m_delegate = new CipherLimitableSSLSocketFactory(m_ctx.getSocketFactory());
      logger.debug(1073743097,"Created WCSSLSocketFactory "+(++s_instanceCounter));
     
   }
   private static int s_instanceCounter = 0;
   /**
    * Must run once before any instance is constructed; nothing in this class resets the flag.
    */
   public static void s_init()
   {
      s_inited = true;
   }
   private static boolean s_inited = false;
   
   /**
    * Returns the configured trust manager type (values are defined at the top of this class).
    * @return type.
    */
   public static int getConfiguredTrustManagerType()
   {
      // Either relaxation flag selects the custom path; checkServerTrusted then distinguishes
      // them, since only getAllCertsOkay accepts every certificate.
      if (Config.instance().getSelfSignedCertsOkay() || Config.instance().getAllCertsOkay())
      {
         return CUSTOM_TRUST_MGR;
      }
      return DEFAULT_TRUST_MGR;
   }
   /**
    * Returns the keystore file representing the trusted signers.
    * @return keystore file or null if not found.
    */
   public static File getKeystoreFile()
   {
      final int fid = 1073743100; final String opName="get keystore";
      // The configured path wins only if it can be read; otherwise the JRE cacerts file is tried.
      if (Config.instance().getCacertsPath() != null)
      {
         File f = new File(Config.instance().getCacertsPath());
         if (f.canRead()) return f;
      }
      //The JRE directory is obtained from ProductInfo.
      try
      {
         final String s = ProductInfo.getJREDirectory() + "/lib/security/cacerts";
         File f = new File(s);
         if (f.canRead()) return f;
      }
      catch (Exception e)
      {
         logger.error(new OperationFailedException(fid, opName, e).getCrawlerMessage());
      }
      // Reached when neither file is readable, so an exception in the JRE lookup is logged twice.
      logger.error(new OperationFailedException(fid, opName, null).getCrawlerMessage());
      return null;
   }
   /**
    * Returns the keystore password.
    * @return password as char[]
    */
   public static char[] getKeystorePassword()
   {
      String keyStorePassword = Config.instance().getCacertsPassword();
      // A null or empty configured password falls back to a fixed default.
      if (keyStorePassword == null || keyStorePassword.length() == 0)
      {
            return "changeit".toCharArray();
      }
      return keyStorePassword.toCharArray();
   }
   /**
    * Attempts to create a custom SSLSocket.  If successful (based on the
    * configured trust manager type), the socket will be registered with the
    * WCSSLSocketFactory class.  If it was produced with custom code, then
    * when it is closed, the socket should be removed from the registry.
    * 
    * @param f_ia - InetAddress of destination.
    * @param port - port number.
    * @param defaultTrustManager
    * @return socket
    * @throws IOException
    */
   public static SSLSocket createSocket(InetAddress f_ia, int port,boolean defaultTrustManager) throws IOException
   {
      SSLSocket socket;

      // The custom path is skipped when the caller asks for the default trust manager, when
      // neither relaxation flag is set, or once repeated construction failures have disabled it; a
      // null result also falls through to the default factory.
      if (getConfiguredTrustManagerType() == CUSTOM_TRUST_MGR && !s_customCreationDisabled && !defaultTrustManager)
      {
         socket = _createAndRegisterCustomSocket(f_ia, port);
         if (socket != null) return socket;
      }
      // Default JVM factory, which applies only the standard trust checks.
      socket = (SSLSocket)SSLSocketFactory.getDefault().createSocket(f_ia, port);
      return socket;
   }
   /**
    * Attempts to create a custom SSLSocket.  If successful (based on the
    * configured trust manager type), the socket will be registered with the
    * WCSSLSocketFactory class.  If it was produced with custom code, then
    * when it is closed, the socket should be removed from the registry.
    * @param f_proxy
    * @param f_ia - host name of destination.
    * @param port - port number.
    * @param defaultTrustManager
    * @return socket
    * @throws IOException 
    */
   public static SSLSocket createSocket(Socket f_proxy,String f_ia, int port, boolean defaultTrustManager) throws IOException
   {
      SSLSocket socket;
      // Same selection as the InetAddress variant, but the socket is layered over an existing
      // proxy connection.
      if (getConfiguredTrustManagerType() == CUSTOM_TRUST_MGR && !s_customCreationDisabled && !defaultTrustManager)
      {
         socket = _createAndRegisterCustomSocket(f_proxy, f_ia, port);
         if (socket != null)
         {
            System.out.println("SSLSocket was Created as type1");
            return socket;
         }
      }
      SSLSocketFactory sslFactory=(SSLSocketFactory)SSLSocketFactory.getDefault();
      // With autoClose set to true, closing the returned SSL socket also closes f_proxy.
      socket =(SSLSocket) sslFactory.createSocket(f_proxy,f_ia, port,true);
      return socket;
   }
   /**
    * Instances returned by unregisterSocket, reused in first-in, first-out order.
    */
   private static LinkedList<WCSSLSocketFactory> s_idle = new LinkedList<WCSSLSocketFactory>();
   private static Object s_lock = new Object();
   /**
    * Counts failed constructions; it is never reset, so after the eleventh failure
    * s_customCreationDisabled becomes true.
    */
   private static int s_customCreationFailCount = 0;
   /**
    * Once true, createSocket always uses the default factory.
    */
   private static boolean s_customCreationDisabled = false;
   /**
    * Maps each live custom socket to the instance that produced it, so unregisterSocket can return
    * that instance to the pool.
    */
   private static HashMap<SSLSocket,WCSSLSocketFactory> s_map = new HashMap<SSLSocket,WCSSLSocketFactory>(500);
   /**
    * Returns null when no instance can be obtained or the socket cannot be created; createSocket
    * then falls back to the default factory.
    */
   private static SSLSocket _createAndRegisterCustomSocket(InetAddress f_ia, int port)
   {
      final int fid = 1073743103;
      WCSSLSocketFactory sf=null;
      SSLSocket s = null;
      synchronized(s_lock)
      {
         // Reusing an idle instance avoids building a new SSLContext and reloading the keystore.
         if (s_idle.size() > 0)
            sf = s_idle.removeFirst();
         if (sf == null)
         {
            try
            {
               sf = new WCSSLSocketFactory();
            }
            catch (Exception e)
            {
               s_customCreationFailCount++;
               // With a threshold of 10 the count has to reach 11, so 11 failures in total disable
               // the custom path.
               if (s_customCreationFailCount > 10)
                  s_customCreationDisabled = true;
               logger.error(new SocketFactoryCreateException(fid, e).getCrawlerMessage());
            }
         }
         if (sf == null) return null;
         try
         {
            sf.m_socket = (SSLSocket)sf.m_delegate.createSocket(f_ia, port);
            // The socket is registered only after creation succeeds, so on failure s stays null.
            s_map.put(s=sf.m_socket, sf);
         }
         catch (Exception e)
         {
            logger.error(new OperationFailedException(fid, "Create custom SSLSocket " + f_ia + ":" + port, e).getCrawlerMessage());
         }
         return s;
      }
   }
    private static SSLSocket _createAndRegisterCustomSocket(Socket f_proxy,String f_ia, int port)
   {
      final int fid = 1073744434;
      WCSSLSocketFactory sf=null;
      SSLSocket s = null;
      synchronized(s_lock)
      {
         if (s_idle.size() > 0)
            sf = s_idle.removeFirst();
         if (sf == null)
         {
            try
            {
               sf = new WCSSLSocketFactory();
            }
            catch (Exception e)
            {
               s_customCreationFailCount++;
               if (s_customCreationFailCount > 10)
                  s_customCreationDisabled = true;
               logger.error(new SocketFactoryCreateException(fid, e).getCrawlerMessage());
            }
         }
         if (sf == null) return null;
         try
         {
              
             // Recorded before the socket is created, so the trust manager can compare the
             // certificate's CN with the name the caller requested rather than a reverse lookup.
             sf.m_hostname = f_ia;
             sf.m_socket = (SSLSocket)sf.m_delegate.createSocket(f_proxy,f_ia, port,true);
             s_map.put(s=sf.m_socket, sf);
             
         }
         catch (Exception e)
         {
            // Unlike the InetAddress variant, a creation failure here is logged at info level.
            logger.info(new OperationFailedException(fid, "Create custom SSLSocket " + f_ia + ":" + port, e).getCrawlerMessage());
        }
         return s;
      }
   }
   /**
    * Called by the crawler code to unregister a socket.  This needs to be called
    * after closing any socket returned by the createSocket method.
    * @param f_socket - SSLSocket.
    */
   public static void unregisterSocket(Socket f_socket)
   {
      // Sockets from the default factory are not in s_map, so the remove finds nothing and the
      // method returns.
      if (f_socket == null) return;
      if (!(f_socket instanceof SSLSocket)) return;

      WCSSLSocketFactory sf=null;
      synchronized(s_lock)
      {
         sf = s_map.remove(f_socket);
         if (sf == null) return;
         // Clears the per-socket state so the next socket served by this instance cannot see stale
         // values during its handshake.
         sf.m_socket = null;
         sf.m_hostname = null;
         s_idle.addLast(sf);
      }
   }
   
   
   /**
    * Wraps the default X509 trust manager built from the keystore returned by getKeystoreFile.
    * Server checks that fail may still pass under the configured relaxations.
    */
   static class WCX509TrustManager implements X509TrustManager
   {
      X509TrustManager m_defaultX509TrustManager;
      WCSSLSocketFactory m_factory;
      WCX509TrustManager(WCSSLSocketFactory f_factory) throws Exception
      {
         final int fid = 1073743105;
         m_factory = f_factory;
         FileInputStream fis = null;
         try
         {
            String algo = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algo);
            KeyStore keyStore = KeyStore.getInstance("jks");
            logger.debug(fid,"KeyStore is " + keyStore);
            if (keyStore != null)
            {
               // When getKeystoreFile returns null, the FileInputStream constructor throws
               // NullPointerException; the generic catch below turns it into
               // TrustManagerCreateException.
               fis = new FileInputStream(getKeystoreFile());
               keyStore.load(fis, getKeystorePassword());
               logger.debug(fid,"KeyStore provider: " + keyStore.getProvider());
            }
            logger.debug(fid,"KeyStore loaded");
            tmf.init(keyStore);
            logger.debug(fid,"Trust manager factory initialized");
            TrustManager[] tma = tmf.getTrustManagers();
            // A null array counts as empty; the first X509 manager in the array is used.
            for (int j = 0; j < (tma == null ? 0 : tma.length); j++)
            {
               if (!(tma[j] instanceof X509TrustManager))
                  continue;
               m_defaultX509TrustManager = (X509TrustManager) tma[j];
               logger.debug(fid,"Trust manager found");
               break;
            }
            if (m_defaultX509TrustManager == null)
            {
               throw new NoDefaultTrustManagerException(fid);
            }
         }
         catch (WebCrawlerException we)
         {
            logger.warn(we.getCrawlerMessage());
            throw we;
         }
         catch (Exception e)
         {
            // Any non-crawler exception, such as a keystore load or algorithm error, is wrapped so
            // callers see only WebCrawlerException types.
            WebCrawlerException wce = new TrustManagerCreateException(fid,e);
            logger.warn(wce.getCrawlerMessage());
            throw wce;
         }
         finally
         {
            try
            {
               if (fis != null) fis.close();
            }
            catch (Exception e2)
            {}
            fis = null;
         }
      }

      public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
      {
         m_defaultX509TrustManager.checkClientTrusted(chain, authType);
      }

      /**
       * The default check runs first. If it rejects the chain, the chain passes only when all
       * certificates are allowed, or when the leaf is self-signed (issuer equals subject) and the
       * issuer's CN equals the target host name.
       */
      public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
      {
         final int fid = 1073743106;
         try
         {
            m_defaultX509TrustManager.checkServerTrusted(chain, authType);
         }
         catch (CertificateException ce)
         {
            // When all certificates are allowed, any chain the default manager rejects is accepted
            // without further checks.
            if (Config.instance().getAllCertsOkay())
            {
               return;
            }
            // An empty or null chain, or a null leaf, cannot be checked for self-signing, so the
            // original rejection stands.
            if (chain ==  null || chain.length <= 0 || chain[0] == null)
            {
               logger.info(new GenericException(fid, "Invalid cert chain").getCrawlerMessage());
               throw ce;
            }
            String issuer = chain[0].getIssuerDN().getName();
            String subject = chain[0].getSubjectDN().getName();
            Socket socket = m_factory.m_socket;
            // Proxy sockets carry the requested name; direct sockets fall back to the host name of
            // the socket's address.
            String hostname = m_factory.m_hostname != null ? m_factory.m_hostname : socket.getInetAddress().getHostName();
            if (!issuer.equals(subject))
            {
               logger.info(new IssuerSubjectMismatchException(fid, issuer, subject).getCrawlerMessage());
               throw ce;
            }
            // Expect "CN=host.example", optionally followed by ",..."
            int cnIx = issuer.indexOf("CN=");
            // Example: issuer "CN=host.example, O=Org" gives cnIx 0 and cmIx 15, so substring(3,
            // 15) yields "host.example". Without a comma the CN runs to the end of the string.
            int cmIx = issuer.indexOf(",", cnIx);
            if (cmIx < 0) cmIx = issuer.length();
            if (cnIx < 0)
            {
               logger.info(new IssuerHostnameMissingException(fid, issuer).getCrawlerMessage());
               throw ce;
            }
            String cnHostname = issuer.substring(cnIx + 3, cmIx).trim();
            // This is an exact, case-sensitive string match, so a wildcard or a differently cased
            // CN is rejected.
            if (!cnHostname.equals(hostname))
            {
               logger.info(new IssuerHostnameMismatchException(fid, cnHostname, hostname).getCrawlerMessage());
               throw ce;
            }
         }
         catch (Exception e)
         {
            // Only exceptions from the default check that are not CertificateExceptions, such as
            // runtime errors, reach this handler. Rethrows from the sibling catch above pass
            // through unchanged.
            logger.info(new DefaultCertCheckException(fid, e).getCrawlerMessage());
            throw new WCInternalException("Error in custom cert checking");
         }
      }

      public X509Certificate[] getAcceptedIssuers()
      {
         return m_defaultX509TrustManager.getAcceptedIssuers();
      }
   }

   /**
    * Extends CertificateException so checkServerTrusted can throw it within its declared
    * signature.
    */
   public static class WCInternalException extends CertificateException
   {
      private static final long serialVersionUID=3192535253797119798L;

      public WCInternalException(String msg)
      {
         super(msg);
      }
   }

   /**
    * Constructs an instance outside the pool, so it is neither placed in s_idle nor registered in
    * s_map.
    */
   public static WCSSLSocketFactory getFactory() throws Exception
   {
      return new WCSSLSocketFactory();
   }

   public SSLSocketFactory getDeligate()
   {
      return m_delegate;
   }

   /**
    * Returns null whenever the instance is idle, because unregisterSocket clears the field.
    */
   public SSLSocket getSocket()
   {
      return m_socket;
   }
}
