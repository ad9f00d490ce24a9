package com.ibm.es.control.gcl;

import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.server.impl.ESMessageHandler;
import com.ibm.es.ccl.server.impl.ESResponder;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.config.NodeConfig;
import com.ibm.es.control.config.ServiceConfig;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.oss.Trace;
import com.ibm.es.oss.TraceApi;
import com.ibm.es.oss.message.Codes;
import com.ibm.es.util.gcl.GCLCollection;
import com.ibm.es.util.gcl.GlobalCollectionListAPI;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;
import com.ibm.siapi.SiapiMessageArg;
import com.ibm.siapi.admin.AdminFactory;
import com.ibm.siapi.admin.AdminService;
import com.ibm.siapi.admin.SiapiAdminImpl;
import com.ibm.siapi.common.ApplicationInfo;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

/**
 * The class handles the GCL requests delivered by the ESMessageResponder.
 * The GCL command is read from the request payload and the matching
 * GCL response XML is sent back to the client.
 *
 * @see ESMessageHandler
 *
 */

public class GCLMessageHandler extends ESMessageHandler {

   // local service reference
   private AdminService siapiService = null;
   private ApplicationInfo siapiAppInfo = null;

   // Trace indicator for all paths
   private static boolean ES_GCL_MSG_HNDLR_TRACE_ALL = false;

   // Trace indicator for local log file
   private static boolean ES_GCL_MSG_HNDLR_LOCAL_TRACE = false;

   // Constants for trace local log file
   private static final String TRACE_LOG_FILE_NAME = "gclserver.log";

   // Local server name
   private static String localServerName = null;

   // Local node ID
   private static String localNodeID = new String();

   // Local Search server name
   private static String searchServerName = new String("localhost");

   // Local Search port number
   private static String searchPortNumber = new String("80");

   // Local Search time out
   private static String searchTimeout = new String("60");

   // List of remote Search nodes
   // key = server IP Name (String), value = EAR port number (Integer)
   private static Hashtable remoteSearchNodes = new Hashtable();

   // List of global collections
   // key = server IP Name:collection id (String),
   // value = collection object
   private static Hashtable globalCollections = new Hashtable();

   // Constants for SIAPI service instantiation
   private static final String DEFAULT_SIAPI_IMPL_CLASS =
                          "com.ibm.es.api.admin.RemoteAdminFactory";

   // Constants for config directory information
   private static final String ROOT_CONFIG_DIR_KEY
                                          = "es.root.configdir";
   private static final String RUNTIME_CONFIG_DIR_KEY
                                          = "es.runtime.configdir";


  /** Creates an instance of gcl message handler
    *
    * Description:
    *   This is the constructor for the GCLMessageHandler.
    *   It invokes the superclass constructor.
    *
    * @param   ESResponder         The parent responder object
    * @param   String              The message type
    *
    */
  public GCLMessageHandler(ESResponder responder,
                           String msgType) {

    super(responder, msgType);
    final int functionId = 855639578;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
      TraceApi.entry(functionId,Trace.LevelLow);
      TraceApi.exit(functionId,Trace.LevelLow,0);
    }
  }

  /**
    * Init message handler
    *
    * @param none
    *
    * @return  0, also when the configuration could not be processed
    *
    * exception ESException if an error occurs while initializing the message handler
    *
    */
  public int initMessageHandler()
             throws ESException {

    final int functionId = 855639579;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
      TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {
      // Get local server name, remote search server addresses, and local
      // node ID and port number.

      String shortName = getResponder().getName();

      getResponder().registerDatabase(shortName);

      localLog("*****InitMsgHandler:"+shortName);

      //only process the configuration and collection data for the GCL Local Responder
      if (shortName.equals("GCL Local")) {

         //pass empty string, the flag refresh is set to false so the response string is not built.
         processRefreshConfig("", false);

      }

    } catch (BaseException be) {

      // Log and trace the startup error and return.
      localLog("*****ERRSTARTUP: "+be.getErrorMessage().toString());
      TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
      return 0;

    } finally {

      if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.exit(functionId,Trace.LevelLow,0);
      }

    }

    // Return a result code of 0, as we have successfully
    // initialized this information for this message handler instance.
    return 0;
  }

  /**
    * Destroy message handler
    *
    * @param none
    *
    * @return none
    *
    */
  public void destroyMessageHandler() {

    final int functionId = 855639580;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
      TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {
      localLog("*****DestroyMsgHandler:"+getResponder().getName());
    } finally {
      if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.exit(functionId,Trace.LevelLow,0);
      }
    }
  }

  /**
    * Deliver message to application
    *
    * @param ESMessage requestMsg     The Client request message
    *
    * @return int
    *
    * Errors are sent back to the client as a failure response.
    *
    */
  public int doMessage(ESMessage requestMsg)  {


    final int functionId = 855639581;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
      TraceApi.entry(functionId,Trace.LevelLow);
    }

    String cmd = null;
    Date startTime = null;

    try {

      if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
        startTime = new Date();
      }

      // Get the GCL command and forward it on to the handler
      // for further processing
      String gclRequest = null;

      try {
        // Get the bytes and convert it into a string using UTF-8 standard as required
        byte[] byteData = requestMsg.getPayload();

        if ( byteData != null ) {
           gclRequest = new String(byteData, "UTF-8");
        } else {
            gclRequest = new String();
        }

      } catch(UnsupportedEncodingException uee) {
         BaseException baseEx =
                new BaseException(functionId,
                                  251658398);
         baseEx.getErrorMessage().addArgument("UTF-8");
         throw baseEx;
      }

      localLog("");
      localLog("*****REQUEST:"+getResponder().getName()+":=:"+ gclRequest);

      // Parse the command
      String value = GlobalCollectionListAPI.getFieldValue(gclRequest,
                                           0,
                                           GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN,
                                           GlobalCollectionListAPI.GCL_COMMAND_XML_END);

      if (value == null){
         BaseException baseEx =
                new BaseException(functionId,
                                  251658355);
         baseEx.getErrorMessage().addArgument(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
         throw baseEx;
      }

      cmd = value.trim();
      String gclResponse = new String();

      if ( cmd.equals("refresh_conf") ) {

         // Process refresh XML configuration
         gclResponse = processRefreshConfig(gclRequest,true);

      } else if ( cmd.equals("local_ena") ) {

         // Process local enable collection
         gclResponse = processCollection(gclRequest,true,true);

      } else if ( cmd.equals("local_dis") ) {

         // Process local disable collection
         gclResponse = processCollection(gclRequest,true,false);

      } else if ( cmd.equals("is_enabled") ) {

         // Process is enabled command
         gclResponse = processIsEnabled(gclRequest);

      } else if ( cmd.equals("local_rfrsh") ) {

         // Process local refresh collection
         gclResponse = processRefreshCollection(gclRequest);

      } else if ( cmd.equals("local_rfrsh_apps") ) {

         // Process local refresh applications
         gclResponse = processRefreshApplications();

      } else if ( cmd.equals("global_colls") ) {

         // Process get global collections
         gclResponse = processGetCollections(gclRequest,false);

      } else if ( cmd.equals("local_colls") ) {

         // Process get local collections
         gclResponse = processGetCollections(gclRequest,true);

      } else if ( cmd.equals("remote_ena") ) {

         // Process remote enable collection
         gclResponse = processCollection(gclRequest,false,true);

      } else if ( cmd.equals("remote_dis") ) {

         // Process remote disable collection
         gclResponse = processCollection(gclRequest,false,false);

      } else if ( cmd.equals("trace") ) {

         // Process trace
         gclResponse = processTrace(gclRequest);

      } else {

         // No other commands supported
         BaseException baseEx =
                new BaseException(functionId,
                                  Codes.ES_ERR_XML_INVALID_ATTRIBUTE_VALUE);
         baseEx.getErrorMessage().addArgument(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
         baseEx.getErrorMessage().addArgument(cmd);
         throw baseEx;
      }

      // Send response back
      localLog("   **RESPONSE:"+getResponder().getName()+":=:"+ gclResponse);
      ESMessage responseMsg = createResponseMsg(requestMsg);
      // Convert response into bytes using UTF-8 standard as required
      try {
         if ( gclResponse != null && gclResponse.length() > 0 ) {
            responseMsg.setPayload(gclResponse.getBytes("UTF-8"));
         }
      } catch(UnsupportedEncodingException uee2) {
         // If the UTF-8 standard isn't supported, then use the default system
         // encoding type.
         responseMsg.setPayload(gclResponse.getBytes());
      }
      sendResponseMsg(responseMsg);

    } catch (BaseException be) {
      Logger.log(be);
      TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
      // Send failed indicator
      sendFailureResponse(requestMsg, cmd, be.getErrorMessage());
      // SUPPRESSED EXCEPTION
    } catch (Throwable t) {
      BaseException baseEx =
                new BaseException(functionId,
                                  Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
      baseEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
      Logger.log(baseEx);
      TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());
      // Send failed indicator
      sendFailureResponse(requestMsg, cmd, baseEx.getErrorMessage());
      // SUPPRESSED EXCEPTION
    } finally {

       if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
         Date endTime = new Date();
         long totalTime = elapsedTime(startTime, endTime);
         localLog("*****Command ["+ cmd + "] took "+totalTime+" milliseconds to process");
         localLog("");
       }

       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
         TraceApi.exit(functionId,Trace.LevelLow,0);
       }

    }

    // Return a result code of 0, also when a failure response was sent.

    return 0;
  }

  /**
    * Deliver response to application
    *
    * @param ESMessage requestMsg  The Client request message
    *
    * @return int
    *
    */
  public int doResponse(ESMessage requestMsg) {

    // Return a result code of 0, nothing is done here.

    return 0;
  }

  /**
    * Method to turn off / on full path tracing
    *
    * @param boolean status   true turns tracing on, false turns it off
    *
    * @return none
    *
    */
  public static void setTrace(boolean status) {

    if ( status ) {
      ES_GCL_MSG_HNDLR_LOCAL_TRACE = true;
      ES_GCL_MSG_HNDLR_TRACE_ALL = true;
    } else {
      ES_GCL_MSG_HNDLR_LOCAL_TRACE = false;
      ES_GCL_MSG_HNDLR_TRACE_ALL = false;
    }
  }

  /**
    * Method to get the list of remote Search nodes
    * from the node / search collections information from the configuration xml.
    *
    * @return Hashtable of remote Search server names and their search
    *         EAR Port numbers
    *
    */
  private Hashtable getRemoteSearchNodes()
          throws BaseException {

    final int functionId = 855639584;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
      TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {

       ServiceConfig servConfig = new ServiceConfig();

       // Read data from service config
       servConfig.init(ProductInfo.getConfigDirectory());

       NodeConfig[] searchNodes = servConfig.getNodesWithRole("search");

       Hashtable ht = new Hashtable();

       String localServer = getLocalServerName();

       // Process every search node
       for (int i=0;i<searchNodes.length;i++) {

          String serverName = searchNodes[i].getDestination();

          try {
             // Check to see if we have the Fully qualified domain name
             // of current node
             InetAddress remoteAddress = InetAddress.getByName(serverName);
             serverName = remoteAddress.getCanonicalHostName();
          } catch (UnknownHostException uhe) {
             // Use the current name
             serverName = searchNodes[i].getDestination();
          }

          if ( ! ( serverName.equalsIgnoreCase(localServer) ) ) {
             Integer port = new Integer(searchNodes[i].getPort());
             ht.put(serverName,port);
             localLog("*****RemoteCCLSearchNode:"+serverName+":"+port);
          } else {
             localNodeID = new String(searchNodes[i].getNodeId());
             searchServerName = searchNodes[i].getSearchServerHost();
             searchPortNumber = String.valueOf(searchNodes[i].getSearchServerPort());
             searchTimeout = String.valueOf(searchNodes[i].getSearchServerTimeOut());
             localLog("*****LocalNodeID:"+localNodeID);
             localLog("*****LocalSearchServer:"+searchServerName+":"+searchPortNumber+":"+searchTimeout);
          }
       }
       return ht;
    } finally {
       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
          TraceApi.exit(functionId,Trace.LevelLow,0);
       }
    }
  }

   /**
    * Method to get the current server name
    *
    * @return String
    *
    */
  private static synchronized String getLocalServerName() {

     final int functionId = 855639585;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        if ( localServerName == null ) {

           try {

              InetAddress localAddress = InetAddress.getByName( ProductInfo.getLocalHostName() );
              localServerName = localAddress.getCanonicalHostName();
              localLog("*****LocalHostName:"+localServerName);
              return localServerName;

           } catch (BaseException be) {
              Logger.log(be);
              TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
              localLog("   **ERRLOCSRVNAME: " + be.getErrorMessage().toString());
              // SUPPRESSED EXCEPTION
           } catch (Throwable t) {
              BaseException baseEx =
                        new BaseException(functionId,
                                          Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
              baseEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
              Logger.log(baseEx);
              TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());
              localLog("   **ERRLOCSRVNAME: " + baseEx.getErrorMessage().toString());
              // SUPPRESSED EXCEPTION
           }

           InetAddress myLocalAddress = InetAddress.getLocalHost();
           localServerName = myLocalAddress.getCanonicalHostName();
           localLog("*****LocalHostName:"+localServerName);

        }

        return localServerName;
     } catch (Throwable t) {
        BaseException baseEx =
                  new BaseException(functionId,
                                    Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
        baseEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
        Logger.log(baseEx);
        TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());
        localLog("   **ERRLOCSRVNAME: " + baseEx.getErrorMessage().toString());
        // SUPPRESSED EXCEPTION

        localServerName = new String("localhost");
        localLog("*****LocalHostName:"+localServerName);
        return localServerName;
     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
           TraceApi.exit(functionId,Trace.LevelLow,0);
        }
     }
  }

  /**
    * Method to get a new or current instance of the SIAPI service object
    *
    * @parm boolean - instantiate a new instance of the service:true, use the current instance:false
    *
    * @return AdminService
    *
    * @exception BaseException if an error occurs while
    *            creating the SIAPI service object.
    *
    */
  public synchronized AdminService getAdminService(boolean refresh)
             throws BaseException {

    final int functionId = 855639586;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
      TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {
       // Check to see if the service is already instantiated
       if ( refresh || siapiService == null ) {

          // Instantiate the service
          AdminFactory factory =
             SiapiAdminImpl.createAdminFactory(DEFAULT_SIAPI_IMPL_CLASS);

          // Get user name
          String appName = ProductInfo.getUserName();

          // Set application name
          siapiAppInfo = factory.createApplicationInfo(appName);

          // Set a fixed application password
          siapiAppInfo.setPassword("password");

          // Get ES Admin / Control user name
          String wasUserName = ProductInfo.getWASUserName();

          // Get ES Admin / Control password
          String wasPassword = ProductInfo.getWASUserPassword();

          // Decrypt ES Admin / Control password
          String decryptedWasPassword = Cryption.decrypt(wasPassword);

          // Package service parameters
          Properties config = new Properties();

          config.setProperty("hostname", searchServerName);
          config.setProperty("port", searchPortNumber);
          config.setProperty("timeout", searchTimeout);
          config.setProperty("username", wasUserName);
          config.setProperty("password", decryptedWasPassword);

          // The following HTTP and SSL/TLS parameters are optional...

          // Get the HTTP version to use
          String httpVersion = ProductInfo.getHTTPVersion();

          // Add the HTTP version to use (optional parameter)
          if (httpVersion != null && httpVersion.length() > 0) {
             config.setProperty("httpVersion", httpVersion);
          }

          // Get the HTTP protocol to use (http or https)
          String httpProtocol = ProductInfo.getHTTPProtocol();

          // Add the HTTP protocol to use (optional parameter)
          if (httpProtocol != null && httpProtocol.length() > 0) {
             config.setProperty("protocol", httpProtocol);
          }

          // Get whether or not the client automatically follows
          // redirects
          String httpFollowRedirects = ProductInfo.getHTTPFollowRedirects();

          // Add whether or not the client automatically follows
          // redirects (optional parameter)
          if (httpFollowRedirects != null && httpFollowRedirects.length() > 0) {
             config.setProperty("followRedirect", httpFollowRedirects);
          }

          // Get the location of the trust store
          String trustStore = ProductInfo.getTrustStore();

          // Get the password for the trust store
          String trustStorePassword = ProductInfo.getTrustStorePassword();

          // Add the trust store and password to use (optional parameters)
          if ((trustStore != null) && (trustStore.length() > 0) &&
              (trustStorePassword != null) && (trustStorePassword.length() > 0)) {

             // Decrypt the trust store password
             String decryptedTrustStorePassword = Cryption.decrypt(trustStorePassword);

             config.setProperty("trustStore", trustStore);
             config.setProperty("trustPassword", decryptedTrustStorePassword);

             // Get whether or not to validate certificates
             String validateCertificates = ProductInfo.getValidateCertificates();

             // Add whether or not to validate certificates
             // (optional parameter)
             if (validateCertificates != null && validateCertificates.length() > 0) {
                config.setProperty("validateCertificates", validateCertificates);
             }
          }

          // Get the location of the proxy host name and the port
          String proxyHost = ProductInfo.getProxyServer();
          String proxyPort = ProductInfo.getProxyServerPort();

          // Ensure that a proxy host name and port was specified
          if ((proxyHost != null) && (proxyHost.length() > 0) &&
              (proxyPort != null) && (proxyPort.length() > 0)) {

             config.setProperty("proxyHost", proxyHost);
             config.setProperty("proxyPort", proxyPort);

             // Get the user to authenticate to the proxy, if any, and the
             // password
             String proxyUser = ProductInfo.getProxyServerUserName();
             String proxyPassword = ProductInfo.getProxyServerUserPassword();

             // If a user and password was specified, decrypt the password
             if ((proxyUser != null) && (proxyUser.length() > 0) &&
                 (proxyPassword != null) && (proxyPassword.length() > 0)) {

                String decryptedProxyPassword = Cryption.decrypt(proxyPassword);

                config.setProperty("proxyUser", proxyUser);
                config.setProperty("proxyPassword", decryptedProxyPassword);

             }
          }

          // Instantiate the SIAPI service
          siapiService = factory.getAdminService(config);

       }

       return siapiService;

    } catch (BaseException be) {
       siapiService = null;
       throw be;
    } catch (SiapiException se) {
       BaseException baseEx = convertException(se, functionId, true);
       siapiService = null;
       throw baseEx;
    } finally {
       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
         TraceApi.exit(functionId,Trace.LevelLow,0);
       }
    }
  }

  /**
    * Method send the response message with the status code of fail
    *
    * @param  ESMessage requestMsg The main request message that was
    *                              sent from the client.
    *
    * @param  String    cmd        GCL command
    *
    * @param  Message   msg        Error response message
    *
    * @return none
    *
    */
  private void sendFailureResponse(ESMessage requestMsg, String cmd, Message msg) {

     final int functionId = 855639587;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
         TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        StringBuffer responseXML = new StringBuffer();
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
        responseXML.append(cmd);
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_FAIL);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_BEGIN);
        responseXML.append((new Date()).getTime());
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_MESSAGES_XML_BEGIN);
        MessageList ml = new MessageList(msg);
        try {
           responseXML.append(ml.serializeAsString());
        } catch (BaseException be) {
           responseXML.append(ml.toString());
        }
        responseXML.append(GlobalCollectionListAPI.GCL_MESSAGES_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_END);

        ESMessage responseMsg = createResponseMsg(requestMsg);
        String gclResponse = responseXML.toString();
        localLog("   **ERRRESPONSE:"+getResponder().getName()+":=:"+ gclResponse);

        try {
           // Convert payload using UTF-8 standard as required
           if ( gclResponse != null && gclResponse.length() > 0 ) {
              responseMsg.setPayload(gclResponse.getBytes("UTF-8"));
           }
        } catch(UnsupportedEncodingException uee2) {
           // If the UTF-8 standard isn't supported, then use the default system
           // encoding type.
           responseMsg.setPayload(gclResponse.getBytes());
        }
        sendResponseMsg(responseMsg);
     } catch (BaseException be) {
        Logger.log(be);
        TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
        localLog("   **ERRRESPONSE:" + be.getErrorMessage().toString());
        // SUPPRESSED EXCEPTION
     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
          TraceApi.exit(functionId,Trace.LevelLow,0);
        }
     }
  }

  /** Method used for local trace
   *
   * @param String  msg String for output to log
   *
   * @exception none
   *
   */
  private static void localLog(String msg) {

     PrintWriter pw = null;
     OutputStream outputStream = null;

     try {

        if ( ES_GCL_MSG_HNDLR_LOCAL_TRACE ) {
           synchronized (GCLMessageHandler.TRACE_LOG_FILE_NAME) {

              if ( ES_GCL_MSG_HNDLR_LOCAL_TRACE ) {
                 // Open or create log file
                 String fileName = new String(ProductInfo.getLogDirectory() + Env.file_separator +
                                              GCLMessageHandler.TRACE_LOG_FILE_NAME);
                 outputStream = new FileOutputStream(fileName, true);

                 pw = new PrintWriter(outputStream, true);
                 pw.println(msg);
                 pw.close();
                 pw = null;
              }
           }
        }

     } catch (Exception e) {
        // suppress exception
     } finally {

        try {
           if ( pw != null ) {
              pw.close();
              pw = null;
              outputStream = null;
           }
        } catch (Throwable t) {
        }

        try {
           if ( outputStream != null ) {
              outputStream.close();
              outputStream = null;
           }
        } catch (Throwable t) {
        }

     }
  }

  /** Method used to add collections to the global collections list
   *
   * @param  Vector of remote global collections to add
   *
   * @return None
   *
   * @exception none
   *
   */
  private static void addCollections(Vector colls) {

    final int functionId = 855639589;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
      TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {
       if ( colls == null || colls.isEmpty() ) return;

       synchronized(globalCollections) {
          // Process all collections
          Enumeration collections = colls.elements();
          while (collections.hasMoreElements()) {
             try {
                GCLCollection coll = (GCLCollection) collections.nextElement();
                globalCollections.put(getKey(coll),coll);
                localLog("*****Added collection " + coll.getName() + ":" + coll.getID() +
                         " using key " + getKey(coll));
             } catch (NullPointerException npe) {
                // suppress exception
             }
          }
       }
    } finally {
       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
          TraceApi.exit(functionId,Trace.LevelLow,0);
       }
    }
  }

  /** Method used to remove a collection from the global collections list
   *
   * @param  GCLCollection
   *
   * @return GCLCollection removed from list, null if not in list
   *
   * @exception none
   *
   */
  private static GCLCollection removeCollection(GCLCollection coll) {

    final int functionId = 855639590;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
      TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {
       if ( coll == null ) return null;

       synchronized(globalCollections) {

          try {
             localLog("*****Removing collection " + coll.getName() + ":" + coll.getID() +
                      " using key " + getKey(coll));
             return (GCLCollection) globalCollections.remove(getKey(coll));
          } catch (NullPointerException npe) {
             // suppress exception
             return null;
          }

       }
    } finally {
       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
          TraceApi.exit(functionId,Trace.LevelLow,0);
       }
    }
  }

  /** Method used to get collections from the global collections list
   *
   * @param boolean localOnly - return only local collections
   *
   * @return Vector  all global collections
   *
   * @exception none
   *
   */
  private static Vector getCollections(boolean localOnly) {

    final int functionId = 855639591;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
       TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {

       Vector requestedColls = new Vector();

       synchronized(globalCollections) {
          // Process all collections
          Enumeration colls = globalCollections.elements();
          while (colls.hasMoreElements()) {
             // Need to make a copy of the collection in order to save
             // local server name as null
             GCLCollection oldColl = (GCLCollection) colls.nextElement();
             if ( localOnly && oldColl.getServerName() != null ) continue;
             String serverName = oldColl.getServerName();
             if ( localOnly && oldColl.getServerName() == null ) {
               serverName = getLocalServerName();
             }
             GCLCollection newColl = new GCLCollection(oldColl.getName(),
             oldColl.getID(),
             serverName,
             oldColl.getPortNumber(),
             oldColl.getProperties());
             requestedColls.add(newColl);
          }
       }

       return requestedColls;

    } finally {
       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
          TraceApi.exit(functionId,Trace.LevelLow,0);
       }
    }
  }

  /** Method used to get a collections hash key for the global collections list
   *
   * @param  GCLCollection
   *
   * @return String
   *
   * @exception none
   *
   */
  private static String getKey(GCLCollection coll) {

    final int functionId = 855639592;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
       TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {
       StringBuffer key = new StringBuffer();

       // Use the local server name if the collection object's
       // server name is null
       if ( coll.getServerName() == null ) {
        key.append(getLocalServerName());
       } else {
        key.append(coll.getServerName());
       }

       key.append(":");
       key.append(coll.getID());
       return key.toString();
    } finally {
       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
          TraceApi.exit(functionId,Trace.LevelLow,0);
       }
    }

  }

  /** Method used to convert the collection properties list
   *
   * @param  GCLCollection
   *
   * @return Properties
   *
   * @exception none
   *
   */
  private static Properties convertProperties(GCLCollection coll) {

    final int functionId = 855639593;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
       TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {

       Properties newProps = new Properties();

       // Add logical collection name, runtime EAR port and host name
       newProps.setProperty("es.collection.name",coll.getName());
       newProps.setProperty("es.runtime.port",Integer.toString(coll.getPortNumber()));
       if ( coll.getServerName() != null ) {
          newProps.setProperty("es.runtime.hostname",coll.getServerName());
       }

       // Copy properties from the collection object if they exist
       if ( coll.getProperties() == null ) {

          localLog("*****SrchSrvrProps: empty");
          return newProps;

       }

       Enumeration keys = coll.getProperties().propertyNames();
       while (keys.hasMoreElements()) {
          try {
             String key = (String) keys.nextElement();
             newProps.put(key,coll.getProperties().getProperty(key));
          } catch (NullPointerException npe) {
             // suppress exception
          }
       }

       localLog("*****SrchSrvrProps: "+ newProps.toString());

       return newProps;

    } finally {
       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
          TraceApi.exit(functionId,Trace.LevelLow,0);
       }
    }
  }

  /** Method used to update the collection properties list
   *
   * @param GCLCollection
   *
   * @return None
   *
   * @exception None
   *
   */
  private static void updateRemoteProperties(GCLCollection coll) {

    final int functionId = 855639610;

    if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
       TraceApi.entry(functionId,Trace.LevelLow);
    }

    try {

       try {
          String rootConfigDir = ProductInfo.getConfigDirectory();
          coll.getProperties().setProperty(ROOT_CONFIG_DIR_KEY,rootConfigDir);
       } catch (BaseException be) {
          TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
          Logger.log(be);
          localLog("   **REMOTEPROPS: "+be.getErrorMessage().toString());
          // SUPPRESSED EXCEPTION
       }

       try {

          Hashtable filter = new Hashtable();

          filter.put("nid", localNodeID);
          filter.put("cid",coll.getID());
          filter.put("type","runtime");

          SystemConfig sysConfig = new SystemConfig();
          sysConfig.init(Env.getConfigRoot());
          SessionConfig[] sessions = sysConfig.getSessions(filter);

          if (sessions == null || sessions.length != 1) {
             BaseException badRT =
                   new BaseException(functionId,
                                     50335681);
            badRT.getErrorMessage().addArgument(coll.getID());
            throw badRT;
          }

          String runtimeConfigDir = sessions[0].getConfigDir();
          coll.getProperties().setProperty(RUNTIME_CONFIG_DIR_KEY,runtimeConfigDir);
       } catch (BaseException be) {
          TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
          Logger.log(be);
          localLog("   **REMOTEPROPS: "+be.getErrorMessage().toString());
          // SUPPRESSED EXCEPTION
       }

    } finally {
       if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
          TraceApi.exit(functionId,Trace.LevelLow,0);
       }
    }
  }

   /** Method used to calculate elapsed time
   *
   * @param  Date   Start time
   *
   * @param  Date   End time
   *
   * @return long   Elapsed time in msecs
   *
   * @exception none
   *
   */
  private static long elapsedTime(Date startTime, Date endTime) {

    if ( startTime == null || endTime == null ) return 0L;

    return endTime.getTime() - startTime.getTime();
  }

  /** Method to convert a SIAPI exception to a BaseException
   *
   * @param   SiapiException siapiEx       The SIAPI exception to convert
   * @param   int            funcID        Function ID
   * @param   boolean        setException  Log the converted messages
   *
   * @return  BaseException
   *
   * @exception none
   *
   */
  private static BaseException convertException(SiapiException siapiEx, int funcID, boolean setException) {

     final int functionId = 855639653;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
       TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        if (siapiEx == null) {
           BaseException baseEx =
                  new BaseException(funcID,
                                    251658377);
           baseEx.getErrorMessage().addArgument("siapiEx");
           return baseEx;
        }

        MessageList msgList = new MessageList();

        // Get SIAPI Message list
        List msgs = siapiEx.getMessages();

        // Loop through all messages and convert them to our messages
        for (int i=0;i<msgs.size();i++) {

           SiapiMessage msg = (SiapiMessage) msgs.get(i);

           // Get messages code
           int msgCode = Codes.getMessageCode(msg.getMessageID());

           // If message code exists, add message to the message list
           if ( msgCode != -1 ) {

              // Convert message
              Message message = new Message(Message.LevelError,funcID,msgCode);

              // Add arguments
              SiapiMessageArg[] msgArgs = msg.getMessageArgs();

              if ( msgArgs != null ) {

                 Object[] msgArgObjs = new Object[msgArgs.length];
                 for (int j=0;j<msgArgs.length;j++) {
                    msgArgObjs[j] = msgArgs[j].getObject();
                 }
                 message.addArguments(msgArgObjs);

              }

              msgList.addMessage(message);

           } else {
              // If message code doesn't exist, add original message
              // to our message list

              // Convert message
              Message message = new Message(Message.LevelError,funcID,Codes.ES_ERR_UNCAUGHT_EXCEPTION);
              try {
                 message.addArgument(msg.getMessage(true));
              } catch (SiapiException se) {
                 message.addArgument(msg.toString());
              }
              msgList.addMessage(message);
           }
        }

        // Create BaseException
        BaseException baseEx = new BaseException(funcID, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
        baseEx.replaceMessages(msgList);
        // Log errors if requested
        if ( setException ) {
           Logger.logAll(baseEx);
        }

        return baseEx;
     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
         TraceApi.exit(functionId,Trace.LevelLow,0);
      }
     }
   }

  /** Method used to update the configuration data in the
   *  Search server
   *
   * @param   String Represents the GCL request to process
   *
   * @param   boolean true creates response string, false doesn't
   *                  should be set to false only when the method is called
   *                  from the initMessageHandler method.
   *
   * @return  String Represents the XML that is returned as the
   *                 admin response.
   *
   * @exception BaseException if an error occurs while processing the message
   *
   */
  private String processRefreshConfig(String gclRequest, boolean refresh)
          throws BaseException {

     final int functionId = 855639594;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        // Get list of remote server host names and port numbers
        Hashtable newList = getRemoteSearchNodes();

        // Get a new instance of the SIAPI service object
        if ( refresh ) {
           getAdminService(true);
        }

        // Get all local collections from all remote hosts
        Enumeration keys = newList.keys();
        while (keys.hasMoreElements()) {
           try {
              String serverName = (String) keys.nextElement();

              // If we already have a list of collections for this
              // remote server, do not reprocess the request.

              if ( remoteSearchNodes.containsKey(serverName) ) continue;

              Integer port = (Integer) newList.get(serverName);

              // Get collections list
              Vector colls = GlobalCollectionListAPI.getLocalCollections(serverName,port);

              // Update collection properties
              Enumeration tempList = colls.elements();
              while (tempList.hasMoreElements()) {
                 try {
                    GCLCollection coll = (GCLCollection) tempList.nextElement();
                    updateRemoteProperties(coll);
                 } catch (NoSuchElementException nsee) {
                    // suppress exception
                 }
              }

              // Add collections to the global collections list
              addCollections(colls);

              // Issue enable collection requests to Search server
              // with all remote collections and their properties
              Enumeration collList = colls.elements();
              AdminService service = getAdminService(false);
              ApplicationInfo appInfo = siapiAppInfo;
              while (collList.hasMoreElements()) {
                 try {
                    GCLCollection coll = (GCLCollection) collList.nextElement();
                    Properties props = convertProperties(coll);
                       localLog("*****Sending enable collection request to Search server: "+
                                 coll.getName()+":"+getKey(coll));
                       service.enableCollectionForSearch(appInfo, coll.getID(), props);
                 } catch (SiapiException se) {
                    BaseException baseEx = convertException(se, functionId, false);
                    TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());
                    // SUPPRESSED EXCEPTION
                    break; // No longer enable any collections
                 }
              }

           } catch (BaseException be) {
              TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
              // SUPPRESSED EXCEPTION
           } catch (Throwable t) {
              BaseException baseEx =
                         new BaseException(functionId,
                                           Codes.ES_ERR_UNCAUGHT_EXCEPTION, t);
              baseEx.getErrorMessage().addArgument(BaseException.throwableStackTrace(t));
              Logger.log(baseEx);
              TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());
              // SUPPRESSED EXCEPTION
           }
        }

        // Update remote search nodes list
        remoteSearchNodes = newList;

        if ( ! refresh ) {
           return null;
        }

        // Return response string
        StringBuffer responseXML = new StringBuffer();
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
        responseXML.append("refresh_conf");
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_OK);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_BEGIN);
        responseXML.append((new Date()).getTime());
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_END);

        return responseXML.toString();

     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
           TraceApi.exit(functionId,Trace.LevelLow,0);
        }
     }
  }

  /** Method used to enable / disable the collection
   *  in the local Search server and return the new collection
   *  process.
   *
   * @param   String  Represents the GCL request to process
   *
   * @param   boolean Represents whether the request was issued
   *                  locally or remotely
   *
   * @param   boolean Represents whether the request is for
   *                  enabling / disabling the collection
   *
   * @return  String  Represents the XML that is returned
   *                  as the Admin response.
   *
   * @exception BaseException if an error occurs while processing the message
   *
   */
  private String processCollection(String gclRequest, boolean isLocal, boolean isEnable)
          throws BaseException {

     final int functionId = 855639595;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        // Parse the command, get the collection info.
        GCLCollection coll = new GCLCollection(gclRequest);

        // For a request from a remote host, add the local
        // config directories to the collection properties.
        if ( ! isLocal ) {
           updateRemoteProperties(coll);
        }

        if ( isEnable ) {
           // Add the collection if it's a remote server request
           if ( ! isLocal ) {
              Vector collList = new Vector();
              collList.add(coll);
              addCollections(collList);
           }
        } else {

           // Remove the collection from the global collection list
           // if it is enabled in the global collection list and
           // get the corresponding run time port number.
           GCLCollection delColl = removeCollection(coll);
           if ( delColl != null ) {
              coll.setPortNumber(delColl.getPortNumber());
           }
        }

        // Send request to Search
        Date ssStartTime = null;
        try {

            AdminService service = getAdminService(false);
            ApplicationInfo appInfo = siapiAppInfo;
            Properties props = convertProperties(coll);

            if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
               ssStartTime = new Date();
            }

            if ( isEnable ) {
                localLog("*****Sending enable collection request to Search server: "+
                          coll.getName()+":"+getKey(coll));
                service.enableCollectionForSearch(appInfo, coll.getID(), props);
            } else {
                localLog("*****Sending disable collection request to Search server: "+
                          coll.getName()+":"+getKey(coll));
                service.disableCollectionForSearch(appInfo, coll.getID(), props);
            }

            if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
               Date ssEndTime = new Date();
               long ssTotalTime = elapsedTime(ssStartTime, ssEndTime);
               localLog("*****Search server request took "+ssTotalTime+" milliseconds to process");
            }

        } catch (SiapiException se) {

            BaseException baseEx = null;

            // If this was an enable request, make sure to
            // throw the exception if the request was generated
            // locally
            if ( isEnable && isLocal ) {
               // Throw the exception after this point
               baseEx = convertException(se, functionId, true);
            } else {
               baseEx = convertException(se, functionId, false);
            }

            TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());
            localLog("   **ERRSRCHSRV: "+se.getMessage());

            if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
               Date ssEndTime = new Date();
               long ssTotalTime = elapsedTime(ssStartTime, ssEndTime);
               localLog("*****Search server request took "+ssTotalTime+" milliseconds to process");
            }

            // SUPPRESSED EXCEPTION
            if ( isEnable && isLocal ) {
               throw baseEx;
            }

        } catch (BaseException be) {

            TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
            localLog("   **ERRSRCHSRV: "+be.getErrorMessage().toString());

            if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
               Date ssEndTime = new Date();
               long ssTotalTime = elapsedTime(ssStartTime, ssEndTime);
               localLog("*****Search server request took "+ssTotalTime+" milliseconds to process");
            }

            // SUPPRESSED EXCEPTION
            if ( isEnable && isLocal ) {
               throw be;
            }

        }

        // Re-add the collection to the global collection list
        // If this was an enable request, locally generated as
        // the collection may have been removed from the global collection list
        if ( isEnable && isLocal ) {
           Vector collList = new Vector();
           collList.add(coll);
           addCollections(collList);
        }

        if ( isLocal ) {

           Date rsnStartTime = null;

           // Update all other remote Search nodes
           Hashtable remoteList = remoteSearchNodes;
           Enumeration keys = remoteList.keys();
           while (keys.hasMoreElements()) {

              try {

                 String serverName = (String) keys.nextElement();
                 Integer port = (Integer) remoteList.get(serverName);

                 GCLCollection newColl = new GCLCollection(coll.getName(),
                                                           coll.getID(),
                                                           getLocalServerName(),
                                                           coll.getPortNumber(),
                                                           coll.getProperties());

                 if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
                    rsnStartTime = new Date();
                 }

                 if ( isEnable ) {
                    localLog("*****Sending enable collection request to remote search node: "+
                              serverName+":"+ port.intValue()+":"+newColl.getName()+":"+getKey(newColl));
                    GlobalCollectionListAPI.enableRemoteCollection(serverName,port,newColl);
                 } else {
                    localLog("*****Sending disable collection request to remote search node: "+
                              serverName+":"+ port.intValue()+":"+newColl.getName()+":"+getKey(newColl));
                    GlobalCollectionListAPI.disableRemoteCollection(serverName,port,newColl);
                 }

                 if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
                    Date rsnEndTime = new Date();
                    long rsnTotalTime = elapsedTime(rsnStartTime, rsnEndTime);
                    localLog("*****Remote search node request took "+rsnTotalTime+" milliseconds to process");
                 }

              } catch (BaseException be) {
                 TraceApi.error(functionId,Trace.LevelLow,1,be.getErrorMessage().getMessageCode());
                 // SUPPRESSED EXCEPTION
              }
           }
        }

        // Create the response XML string
        StringBuffer responseXML = new StringBuffer();
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.getFieldValue(gclRequest,
                 0,
                 GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN,
                 GlobalCollectionListAPI.GCL_COMMAND_XML_END));
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_OK);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_BEGIN);
        responseXML.append((new Date()).getTime());
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_END);
        responseXML.append(coll.toXML());
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_END);

        return responseXML.toString();

     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
           TraceApi.exit(functionId,Trace.LevelLow,0);
        }
     }
  }

   /** Method used to check if the collection
  *  in the local Search server is enabled
   *
   * @param   String  Represents the GCL request to process
   *
   * @return  String  Represents the XML that is returned
   *                  as the Admin response.
   *
   * @exception BaseException if an error occurs while processing the message
   *
   */
  private String processIsEnabled(String gclRequest)
          throws BaseException {

     final int functionId = 855639596;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        // Parse the command, get the collection info.
        GCLCollection coll = new GCLCollection(gclRequest);

        // Send request to Search
        boolean isEnabled = false;
        Date ssStartTime = null;
        try {
           AdminService service = getAdminService(false);
           ApplicationInfo appInfo = siapiAppInfo;
           Properties props = convertProperties(coll);
           localLog("*****Sending is enabled request to Search server: "+
                    coll.getName()+":"+getKey(coll));

           if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
              ssStartTime = new Date();
           }

           isEnabled = service.isEnabledForSearch(appInfo, coll.getID(), props);
        } catch (SiapiException se) {
           BaseException baseEx = convertException(se, functionId, false);
           TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());
           // SUPPRESSED EXCEPTION
        }

        if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
           Date ssEndTime = new Date();
           long ssTotalTime = elapsedTime(ssStartTime, ssEndTime);
           localLog("*****Search server request took "+ssTotalTime+" milliseconds to process");
        }

        // Create response string
        StringBuffer responseXML = new StringBuffer();
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
        responseXML.append("is_enabled");
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_OK);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_BEGIN);
        responseXML.append((new Date()).getTime());
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_COLL_ENABLED_XML_BEGIN);
        if ( isEnabled ) {
           responseXML.append("1");
        } else {
           responseXML.append("0");
        }
        responseXML.append(GlobalCollectionListAPI.GCL_COLL_ENABLED_XML_END);
        responseXML.append(coll.toXML());
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_END);

        return responseXML.toString();

     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
           TraceApi.exit(functionId,Trace.LevelLow,0);
        }
     }
  }

  /** Method used to refresh the collection indexes
   *  in the local Search server.
   *
   * @param   String  Represents the GCL request to process
   *
   * @return  String  Represents the XML that is returned
   *                  as the Admin response.
   *
   * @exception BaseException if an error occurs while processing the message
   *
   */
  private String processRefreshCollection(String gclRequest)
          throws BaseException {

     final int functionId = 855639597;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        // Parse the command, get the collection info.
        GCLCollection coll = new GCLCollection(gclRequest);

        // Check to see if we have to send an administration request
        // to the local Search server to refresh the collection indexes.
        Vector collList = getCollections(false);

        // Search the collection list for the collection ID
        Enumeration enumeration = collList.elements();
        boolean sendRequest = false;
        while(enumeration.hasMoreElements()) {
           GCLCollection collTemp = (GCLCollection)enumeration.nextElement();
           if(collTemp.getID().equalsIgnoreCase(coll.getID()))
           {
              sendRequest = true;
              break;
           }
        }

        if ( sendRequest ) {
           // Issue admin command
           Date ssStartTime = null;
           try {
              AdminService service = getAdminService(false);
              ApplicationInfo appInfo = siapiAppInfo;
              Properties props = convertProperties(coll);
               localLog("*****Sending refresh collection request to Search server: "+
                         coll.getName()+":"+getKey(coll));

               if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
                  ssStartTime = new Date();
               }

               service.performAdminCommand(appInfo, coll.getID(),
                                           "RefreshCollection",
                                           props);

              if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
                 Date ssEndTime = new Date();
                 long ssTotalTime = elapsedTime(ssStartTime, ssEndTime);
                 localLog("*****Search server request took "+ssTotalTime+" milliseconds to process");
              }

           } catch (SiapiException se) {
               BaseException baseEx = convertException(se, functionId, true);
               TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());

               if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
                  Date ssEndTime = new Date();
                  long ssTotalTime = elapsedTime(ssStartTime, ssEndTime);
                  localLog("*****Search server request took "+ssTotalTime+" milliseconds to process");
               }

               throw baseEx;
           }
        }

        // Create response string
        StringBuffer responseXML = new StringBuffer();
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
        responseXML.append("local_rfrsh");
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_OK);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_BEGIN);
        responseXML.append((new Date()).getTime());
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_END);
        responseXML.append(coll.toXML());
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_END);

        return responseXML.toString();

     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
           TraceApi.exit(functionId,Trace.LevelLow,0);
        }
     }
  }

  /** Method used to refresh the applications list
   *  in the local Search server.
   *
   * @return  String  Represents the XML that is returned
   *                  as the Admin response.
   *
   * @exception BaseException if an error occurs while processing the message
   *
   */
  private String processRefreshApplications()
          throws BaseException {

     final int functionId = 855640772;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        // Issue admin applications refresh command
        Date ssStartTime = null;

        try {
           AdminService service = getAdminService(false);
           ApplicationInfo appInfo = siapiAppInfo;
           Properties props = new Properties();
           localLog("*****Sending refresh application request to Search server: ");

           if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
              ssStartTime = new Date();
           }

           service.performAdminCommand(appInfo, null,
                                       "RefreshApplications",
                                       props);

           if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
              Date ssEndTime = new Date();
              long ssTotalTime = elapsedTime(ssStartTime, ssEndTime);
              localLog("*****Search server request took "+ssTotalTime+" milliseconds to process");
           }

        } catch (SiapiException se) {
            BaseException baseEx = convertException(se, functionId, true);
            TraceApi.error(functionId,Trace.LevelLow,1,baseEx.getErrorMessage().getMessageCode());

            if (ES_GCL_MSG_HNDLR_LOCAL_TRACE) {
               Date ssEndTime = new Date();
               long ssTotalTime = elapsedTime(ssStartTime, ssEndTime);
               localLog("*****Search server request took "+ssTotalTime+" milliseconds to process");
            }
            throw baseEx;
        }

        // Create response string
        StringBuffer responseXML = new StringBuffer();
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
        responseXML.append("local_rfrsh_apps");
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_OK);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_BEGIN);
        responseXML.append((new Date()).getTime());
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_END);

        return responseXML.toString();

     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
           TraceApi.exit(functionId,Trace.LevelLow,0);
        }
     }
  }

   /** Method used to formulate the XML response
   *  for the global / local collections requests.
   *
   * @param   String  Represents the GCL request to process
   *
   * @param   boolean true only local collections
   *
   * @return  String  Represents the XML that is returned
   *                  as the Admin response.
   *
   * @exception BaseException if an error occurs while processing the message
   *
   */
  private String processGetCollections(String gclRequest,boolean localOnly)
          throws BaseException {

     final int functionId = 855639598;

     if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
        TraceApi.entry(functionId,Trace.LevelLow);
     }

     try {

        // Get collections
        Vector collList = getCollections(localOnly);

        // Build the XML
        StringBuffer colls = new StringBuffer();
        Enumeration enumeration = collList.elements();
        int count = 0;
        while(enumeration.hasMoreElements())
        {
           GCLCollection coll = (GCLCollection)enumeration.nextElement();
           colls.append(coll.toXML());
           count++;
        }

        // Create response string
        StringBuffer responseXML = new StringBuffer();
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
        if ( localOnly ) {
           responseXML.append("local_colls");
        } else {
           responseXML.append("global_colls");
        }
        responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_BEGIN);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_OK);
        responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_BEGIN);
        responseXML.append((new Date()).getTime());
        responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_END);
        responseXML.append(GlobalCollectionListAPI.GCL_COLL_ENTRIES_XML_BEGIN);
        responseXML.append(count);
        responseXML.append(GlobalCollectionListAPI.GCL_COLL_ENTRIES_XML_END);
        responseXML.append(colls.toString());
        responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_END);

        return responseXML.toString();

     } finally {
        if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
           TraceApi.exit(functionId,Trace.LevelLow,0);
        }
     }
  }

  /** Method used to formulate the XML response
    *  for the trace requests.
    *
    * @param   String  Represents the GCL request to process
    *
    * @return  String  Represents the XML that is returned
    *                  as the Admin response.
    *
    * @exception BaseException if an error occurs while processing the message
    *
    */
   private String processTrace(String gclRequest)
           throws BaseException {

      final int functionId = 855639654;

      if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
         TraceApi.entry(functionId,Trace.LevelLow);
      }

      try {

         // Parse the mode from the request message
         String mode = GlobalCollectionListAPI.getFieldValue(gclRequest,
                                                             0,
                                                             GlobalCollectionListAPI.GCL_TRACE_MODE_XML_BEGIN,
                                                             GlobalCollectionListAPI.GCL_TRACE_MODE_XML_END);

         String nl = new String(Env.line_separator);

         // Initialize trace results StringBuffer
         StringBuffer traceData = new StringBuffer();

         // Perform the requested action
         if ( mode == null ||
              ! ( mode.equals("0") ||
                  mode.equals("1") ||
                  mode.equals("2") ) ) {

            traceData.append("The trace mode parameter is invalid: [" + mode + "]");

         } else {

            // Return current variables and settings
            traceData.append("Current settings:" + nl);
            traceData.append("   Local Server Name: [" + localServerName + "]" + nl);
            traceData.append("   Local Node ID: [" + localNodeID + "]" + nl);
            traceData.append("   Local Locale: [" + Locale.getDefault() + "]" + nl);
            traceData.append("   Local Search Server Host Name: [" + searchServerName + "]" + nl);
            traceData.append("   Local Search Server Port Number: [" + searchPortNumber + "]" + nl);
            traceData.append("   Local Search Server Timeout: [" + searchTimeout + "]" + nl);
            traceData.append("   Remote Search Nodes:" + nl);
            traceData.append("      [" + remoteSearchNodes.toString() + "]" + nl);
            traceData.append("   Enabled Collection List:" + nl);

            Vector colls = getCollections(false);
            Enumeration tempList = colls.elements();
            while (tempList.hasMoreElements()) {
               try {
                  GCLCollection coll = (GCLCollection) tempList.nextElement();
                  traceData.append("      [" + coll.toXML() +"]" + nl);
               } catch (NoSuchElementException nsee) {
                  // suppress exception
               }
            }

            if ( mode.equals("0") ) {

               // Turn tracing off
               localLog("");
               localLog("*****Tracing is now turned off");
               localLog("");
               setTrace(false);

            } else if ( mode.equals("1") ) {

               // Turn tracing on
               setTrace(true);

            }
         }

         // Return response xml
         StringBuffer responseXML = new StringBuffer();
         responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_BEGIN);
         responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_BEGIN);
         responseXML.append("trace");
         responseXML.append(GlobalCollectionListAPI.GCL_COMMAND_XML_END);
         responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_BEGIN);
         responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_OK);
         responseXML.append(GlobalCollectionListAPI.GCL_STATUS_CODE_XML_END);
         responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_BEGIN);
         responseXML.append((new Date()).getTime());
         responseXML.append(GlobalCollectionListAPI.GCL_TIMESTAMP_XML_END);
         responseXML.append(GlobalCollectionListAPI.GCL_TRACE_DATA_XML_BEGIN);
         responseXML.append(traceData.toString());
         responseXML.append(GlobalCollectionListAPI.GCL_TRACE_DATA_XML_END);
         responseXML.append(GlobalCollectionListAPI.GCL_RESPONSE_XML_END);

         return responseXML.toString();

      } finally {
         if (ES_GCL_MSG_HNDLR_TRACE_ALL) {
            TraceApi.exit(functionId,Trace.LevelLow,0);
         }
      }
   }
}
