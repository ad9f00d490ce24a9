package com.ibm.es.ccl.server.impl;

import com.ibm.es.ccl.client.ESTCPClient;
import com.ibm.es.ccl.common.ESException;
import com.ibm.es.ccl.common.ESMessage;
import com.ibm.es.ccl.common.IESCommonConstants;
import com.ibm.es.ccl.server.ESServerEvent;
import com.ibm.es.ccl.server.IESRuntimeStatistics;
import com.ibm.es.ccl.server.IESServer;
import com.ibm.es.ccl.server.IESServerLifeCycleListener;
import com.ibm.es.ccl.server.responders.sys.ESAttachManager;
import com.ibm.es.ccl.server.responders.sys.ESExecManager;
import com.ibm.es.ccl.server.responders.sys.ESSysResponder;
import com.ibm.es.ccl.server.utils.ESCommonUtilities;
import com.ibm.es.ccl.server.utils.ESTcpConnectionManager;
import com.ibm.es.ccl.server.utils.ESWorkerThreadPool;
import com.ibm.es.ccl.server.utils.IESWorkItemHandler;
import com.ibm.es.ccl.sessionclient.ESSession;
import com.ibm.es.ccl.sessionclient.ESSessionConfig;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.ProductInfo;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * Implements the ESServer
 */
public final class ESServer implements IESServer, Runnable {
  private static Logger logger =
      Logger.getLogger(ESServer.class.getPackage().getName());;
  public static final String TraceDaemonName = "TraceDaemonSession";
  static final int StationaryHeapSize = 8192000;
  public static ESServer currentESServer;
  public static ESSession traceDaemonSession;
  private static CCLThreadGroup theTrGroup = new CCLThreadGroup();
  public static long heapWaterMark = 0;

  public static ThreadGroup getCCLThreadGroup() {
    return theTrGroup;
  }

  /**
   * Main method of CCL server.
   * 
   * <LI>
   * CCL server reads the OSS properties file passed in via the command line and configures the OSS
   * and audit loggers from it.
   * 
   * <LI>
   * It loads the same file as ccl properties for trace file size and count and the logs path.
   * 
   * <LI>
   * It adds a console handler and a rotating file handler to the java.util.logging root logger.
   * 
   * <LI>
   * It starts the ccl messaging infrastructure, which waits for external connection requests on
   * the configured port.
   * 
   * <P>
   * Command line syntax: ccl properties file
   * </P>
   * 
   * @param args <LI>args[0] - ccl properties file [required]
   */
  public static void main(String[] args) throws Exception {
    int logErrorId = 0x0100077C;
    if (args.length != 1) {
      System.err.println("usage: ccl <properties file>");
      System.exit(1);
    }
    ExtendedProperties ep = new ExtendedProperties(args[0]);
    String sessionId = ep.requireProperty("FileNamePrefix");

    // initialize other logger components
    if (!ep.containsKey("SessionID")) {
      ep.put("SessionID", sessionId);
    }

    // Initialize the OSS logger

    int ret_code = com.ibm.es.oss.Logger.getLogger().setProperties(ep);
    if (ret_code != 0) {
      System.err.println("OSS logging configuration faield with " + ret_code);
      System.exit(1);
    }
    ep.put("Level", "Informational"); ////$NON-NLS-1$
    ep.put("FileNamePrefix", sessionId + "_audit"); ////$NON-NLS-1$
    ep.put("FileDirectory", ProductInfo.getAuditDirectory()); ////$NON-NLS-1$
    ret_code = AuditLogger.getLogger().setProperties(ep);

    if (ret_code != 0) {
      System.err.println("OSS Audit logging configuration failed with " + ret_code);
      System.exit(1);
    }
    // initialize ccl properties
    Throwable problem = null;
    Properties cclp = null;
    String cclpn = args[0];

    try {
      cclp = new Properties();
      cclp.load(new FileInputStream(cclpn));
    } catch (Throwable unused) {
      System.err.println("could not load ccl propertiesfile.");
      System.exit(1);
    }

    String str = cclp.getProperty("trace.MaxFileSize");
    int maxFileSize = 1024 * 1024;

    if (str != null) {
      try {
        maxFileSize = Integer.parseInt(str);
      } catch (NumberFormatException unused) {
        maxFileSize = 1024 * 1024;
      }
    }

    str = cclp.getProperty("trace.MaxNumFiles");
    int maxFiles = 7;

    if (str != null) {
      try {
        maxFiles = Integer.parseInt(str);
      } catch (NumberFormatException unused) {
        maxFiles = 7;
      }
    }

    // get the global logger to configure it
    Logger l = Logger.getLogger("");

    // add a console handler to the root logger
    ConsoleHandler ch = new ConsoleHandler();

    ch.setLevel(l.getLevel());
    ch.setFormatter(new SimpleFormatter());
    l.addHandler(ch);

    String logsPath = null;

    // take the logs path from the product info first
    try {
      logsPath = ProductInfo.getLogDirectory();
    } catch (BaseException ex) {
      com.ibm.es.oss.Logger.log(ex);
      System.exit(1);
    }
    if (logsPath == null || logsPath.length() == 0) {
      // fall back to the logs path from the properties file
      logsPath = cclp.getProperty("es_logs_path", "");
      File f = new File(logsPath);
      if (f.exists() == false) { // if not then create it
        if (f.mkdirs() == false) { // if it could not be created, report error
          problem = new ESException(logErrorId, ESException.LOGDIR_INVALID);

          ((ESException) problem).addMessageParam(logsPath);
          com.ibm.es.oss.Logger.log((ESException) problem);
          System.exit(1);
        }
      }
    }
    try {
      File f = new File(new File(logsPath), "ccl.log");

      // add a rotating file handler to the root logger
      FileHandler fh = new FileHandler(f.getParent() + "/ccl%g.log", maxFileSize, maxFiles);
      fh.setLevel(l.getLevel());
      fh.setFormatter(new SimpleFormatter());
      l.addHandler(fh);
    } catch (Exception unused) {
      System.err.println("could not set trace file properties");
      System.exit(1);
    }
    currentESServer = new ESServer();

    currentESServer.start(cclp);
  }

  private static ESServer ThisServer;

  /**
   * Returns the current instance of the server, waiting until one has been created.
   */
  public static ESServer getCCLServer() {
    while (ThisServer == null) {
      try {
        Thread.sleep(10000);
      } catch (InterruptedException unused) {}
    }
    return ThisServer;
  }

  private volatile boolean gotShutdownMessage = false;
  /**
   * Admin properties of the server
   */
  private ESAdminProperties adminProperties;
  /**
   * Hash table, contains databases
   */
  private Hashtable htDatabases;
  /**
   * Handlers for inbound messages
   */
  private Vector inBoundHandlers;
  /**
   * Inbound message queue
   */
  ESInBoundMessageDispatchQueue inBoundQueue;
  /**
   * contains the databases
   */
  private List listDatabases;
  /**
   * counts of db
   */
  private List listDatabasesCounts;
  /**
   * timing information of db reading/writing
   */
  private List listDatabasesTimes;
  /**
   * TCP server socket (socket ready to accept TCP connections)
   */
  private ServerSocket listenerServerSocket;
  /**
   * server thread
   */
  private Thread listenerThr;
  /**
   * listResponders - contains the ESResponder list
   * 
   */
  private List listResponders;
  /**
   * messageDispatchMap - hash map used for dispatching messages to responders
   * 
   */
  private Map messageDispatchMap;
  /** Out bound message queue */
  private ESOutBoundMessageDispatchQueue outBoundQueue;
  /**
   * Internal server used to house the performance server
   */
  private ESPerformanceMonitorServer perfServer;
  /**
   * List of pool acceptors added through addPool
   */
  private Vector pools;
  /**
   * List containing responder start up info
   */
  private List responderStartUpInfos;
  /**
   * String containing the ".ip" address of the server
   */
  private String serverDotIPString;
  /**
   * List of server life cycle listeners
   */
  private List serverLifeCycleListeners;
  /**
   * TCP reader threads
   */
  private ESWorkerThreadPool tcpReaders;
  /**
   * Total in bound message count when received an individual message
   */
  private long totalInBoundMessageCount;
  /**
   * creates a log entry queue for incoming log packets and dispatch them to the first responder
   * registered for log messages.
   */
  public LogMsgQueue logQueue = null;

  class LogMsgQueue extends ESQuardedQueue implements Runnable {
    Thread kicker;
    int upperLimit = 1024;
    int fps = 20;

    public LogMsgQueue(ESServer server) {
      super(server);
    }

    public void init() throws ESException {
      kicker = new Thread(this);
      kicker.setDaemon(true);
      kicker.start();
    }

    public void stop() {
      if (kicker != null) {
        kicker.interrupt();
      }
      kicker = null;
    }

    public void run() {
      int maxWaitMillis = (fps > 0 ? 1000 / fps : 100);
      ArrayList responders =
          (ArrayList) messageDispatchMap.get("es_log");
      if (responders == null) {
        // log handler is not up. Empty out the queue and ignore entries
        while (true) {
          try {
            ESMessage msg = (ESMessage) this.get();
            msg = null;
          } catch (InterruptedException unused) {
            continue;
          } catch (Throwable unused) {
            continue;
          }
        }
      }
      ESResponder responder = (ESResponder) responders.get(0);
      long cycleStart = System.currentTimeMillis();
      long bailout = 5000;

      while (kicker == Thread.currentThread()) {
        try {
          ESMessage msg = (ESMessage) this.get(); // ...wait for a message

          while (true) {
            synchronized (responder) {
              if (responder.getState() == IESCommonConstants.RSP_IDLE) {
                responder.putMessage(msg); // ...deliver message
                try {
                  // ...limit transmission rate to keep the server healthy
                  msg = null; // ...free up resources as soon as possible
                  cycleStart += maxWaitMillis;
                  Thread.sleep(Math.max(0, cycleStart - System.currentTimeMillis()));
                } catch (InterruptedException unused) {}
                break;
              }
            }
            try {
              // ...wait for another chance
              cycleStart += maxWaitMillis;
              Thread.sleep(Math.max(0, cycleStart - System.currentTimeMillis()));
            } catch (InterruptedException unused) {}
          }
        } catch (InterruptedException unused) {
          continue;
        } catch (Throwable unused) {
          continue;
        }
      }
    }
  }

  /**
   * Constructor for ESServer
   */
  public ESServer() {
    try {
      init();
    } catch (Throwable e) {
      e.printStackTrace();
      System.exit(0);
    }
    ThisServer = this;
  }

  /**
   * Asks the running CCL server to stop by sending it a shutdown ccl message.
   * 
   */
  public static void stopServer() {

    ESTCPClient client = null;
    try {
      client = new ESTCPClient();

      logger.fine("stopping CCL server on " + ThisServer.getServerDotIPAddress() + ":"
          + ThisServer.getServerPort() + "..."); //$NON-NLS-1$ //$NON-NLS-2$
      int count = 6;
      int remainingCount = 0;

      while (--count > 0) {
        try {
          client.sendShutdown(ThisServer.getServerDotIPAddress(),
              ThisServer.getServerPort());
        } catch (Throwable unused) {
          if (count == 5) {
            logger.fine("server is not up!"); //$NON-NLS-1$
          } else {
            logger.info("server terminated."); //$NON-NLS-1$
          }
          return;
        }
      }
    } catch (Throwable unused) {} finally {
      if (client != null) {
        try {
          client.close();
        } catch (Throwable ex) {}
        client = null;
      }
    }
  }

  /**
   * Adds a static factory that accepts connections
   * 
   * @param className className of the static factory, implementing IESWorkItemHandler.
   * @param url url from where the factoryClass will be loaded.
   * @param port the port number to listen on
   * @param poolSize number of worker threads in the worker pool
   */
  public void addPool(String className, URL url, int port, int poolSize)
      throws ESException {
    int errId = 0x01000783;
    ClassLoader orgClassLoader = null;
    Class clazz = null;
    try {
      URL[] urls = {url};
      URLClassLoader urlClassLoader = new URLClassLoader(urls, getClass().getClassLoader());
      clazz = urlClassLoader.loadClass(className);
      urlClassLoader = null;
    } catch (Exception ex) {
      ex = new ESException(errId, ESException.COULD_NOT_LOAD_RESPONDER);
      ((ESException) ex).addMessageParam(className);

      com.ibm.es.oss.Logger.log((ESException) ex);
      throw (ESException) ex;
    }

    IESWorkItemHandler wih = null;

    try {
      wih = (IESWorkItemHandler) clazz.newInstance();
    } catch (Exception e) {
      throw new ESException(errId, 0x0F000111, e);
    }

    try {
      int i = pools.size();
      ESWorkerThreadPool pool =
          new ESWorkerThreadPool("ESPool" + (i + 1), className, poolSize, 0);
      ESPoolAcceptor acceptor = new ESPoolAcceptor(pool, wih, port);

      acceptor.start();
      pools.add(acceptor);

    } catch (Exception e) {
      throw new ESException(errId, 0x0F000111, e);
    }
  }

  /**
   * Adds the responder into the server.
   * 
   * @param responder a ESResponder object
   * @exception ESException unable to add the responder
   */
  public final void addResponder(ESResponder responder) throws ESException {
    addToMessageDispatchMap(responder);
    listResponders.add(responder);
  }

  /**
   * Instantiates a responder, based on the provided parameters and adds it to the server. A
   * responder is used to handle one or more type of messages sent by a session.
   * 
   * @param className fully qualified name of the responder
   * @param url url from where the responder will be loaded.
   * @exception ESException unable to add the responder
   */
  public final void addResponder(String className, URL url) throws ESException {
    int errId = 0x01000785;
    int latestId;
    int pos1stToWaitFor = -1;

    synchronized (listResponders) {
      latestId = -1;
      ClassLoader orgClassLoader = null;

      Class clazz = null;
      try {
        URL[] urls = {url};

        URLClassLoader urlClassLoader = new URLClassLoader(urls, getClass().getClassLoader());

        clazz = urlClassLoader.loadClass(className);
        urlClassLoader = null;
      } catch (Exception ex) {
        ex = new ESException(errId, ESException.COULD_NOT_LOAD_RESPONDER);
        ((ESException) ex).addMessageParam(className);

        com.ibm.es.oss.Logger.log((ESException) ex);
        throw (ESException) ex;
      }

      // Instantiate the class
      Object instance = null;

      try {
        instance = clazz.newInstance();
      } catch (Exception e) {
        Exception x;

        x = new ESException(errId, ESException.COULD_NOT_LOAD_RESPONDER);
        ((ESException) x).addMessageParam(className);

        com.ibm.es.oss.Logger.log((ESException) x);

        throw (ESException) x;
      }
      int newId = -1;

      newId = ESCommonUtilities.getNextId();
      setResponderContext((ESResponder) instance, newId);
    }
  }

  /**
   * Instantiates one or more instances of a responder, based on the provided parameters and adds it
   * to the server. A responder is used to handle one or more type of messages sent by a session.
   * 
   * @param className fully qualified name of the responder
   * @param url url from where the responder will be loaded.
   * @param numOfInstances number of instances of the specified responder
   * @return returns an array of ids associated with the added responders.
   * @exception ESException unable to add the responder
   */
  public final int[] addResponder(String className, URL url, int numOfInstances)
      throws ESException {
    int errId = 0x01000785;
    int latestId;
    int[] responderId;
    int pos1stToWaitFor = -1;

    responderId = new int[numOfInstances];

    synchronized (listResponders) {
      latestId = -1;
      for (int i = 0; i < numOfInstances; i++) {
        ClassLoader orgClassLoader = null;
        Class clazz = null;
        ClassLoader urlClassLoader = null;

        try {
          URL[] urls = {url};

          urlClassLoader = new URLClassLoader(urls, getClass().getClassLoader());
          clazz = urlClassLoader.loadClass(className);
        } catch (Exception ex) {
          ex = new ESException(errId, ESException.COULD_NOT_LOAD_RESPONDER);
          ((ESException) ex).addMessageParam(className);

          com.ibm.es.oss.Logger.log((ESException) ex);
          throw (ESException) ex;
        }

        // Instantiate the class
        Object instance = null;

        try {
          instance = clazz.newInstance();
        } catch (Exception e) {
          responderId[i] = -1;
          Exception x;

          x = new ESException(errId, ESException.COULD_NOT_LOAD_RESPONDER);
          ((ESException) x).addMessageParam(className);
          com.ibm.es.oss.Logger.log((ESException) x);

          throw (ESException) x;
        }
        int newId = -1;

        newId = ESCommonUtilities.getNextId();
        setResponderContext((ESResponder) instance, newId);
        responderId[i] = newId;
        // remembered so that restart can reload the responder
        responderStartUpInfos.add(new ESResponderStartUpInfo(urlClassLoader, url,
            className));
      }
    } // sync ends
    return responderId;
  }

  /**
   * Adds a number of responders to the server where each responder is passed the proprietary
   * configuration info.
   * 
   * @param className name of the responder class to instantiate
   * @param url location of the class
   * @param numOfInstances how many instances of the responder to start
   * @param additionalInfo additional information on each responder to be passed in
   * @return the ids of the added responders
   */
  public final int[] addResponder(String className, URL url, int numOfInstances,
      Map additionalInfo) throws ESException {
    int errId = 0x01000784;
    int latestId;
    int[] responderId;

    responderId = new int[numOfInstances];

    synchronized (listResponders) {
      latestId = -1;
      for (int i = 0; i < numOfInstances; i++) {
        ClassLoader orgClassLoader = null;
        URLClassLoader urlClassLoader = null;
        Class clazz = null;

        try {
          URL[] urls = {url};

          urlClassLoader =
              new URLClassLoader(urls, getClass().getClassLoader());
          clazz = urlClassLoader.loadClass(className);
        } catch (Exception ex) {
          logger.severe(ex.getMessage());
          ex = new ESException(errId, ESException.COULD_NOT_LOAD_RESPONDER);
          ((ESException) ex).addMessageParam(className);

          com.ibm.es.oss.Logger.log((ESException) ex);
          throw (ESException) ex;
        }

        // Instantiate the class
        Object instance = null;

        try {
          // use a constructor taking the additional info when there is one
          Constructor cons = null;

          try {
            cons = clazz.getConstructor(Map.class);
          } catch (NoSuchMethodException e) {
            cons = null;
          }
          if (cons == null) {
            instance = clazz.newInstance();
          } else {
            instance = cons.newInstance(additionalInfo);
          }
        } catch (Exception e) {
          responderId[i] = -1;
          logger.severe(e.getMessage());
          Exception x;

          x = new ESException(errId, ESException.COULD_NOT_LOAD_RESPONDER);
          ((ESException) x).addMessageParam(className);
          com.ibm.es.oss.Logger.log((ESException) x);

          throw (ESException) x;
        }
        int newId = -1;

        newId = ESCommonUtilities.getNextId();

        setResponderContext((ESResponder) instance, newId);
        responderId[i] = newId;
        // remembered so that restart can reload the responder
        responderStartUpInfos.add(new ESResponderStartUpInfo(urlClassLoader, url,
            className));
      }
    }
    return responderId;
  }

  /**
   * Adds a notifier for server start/stop events
   */
  public final void addServerListener(IESServerLifeCycleListener listener) {
    serverLifeCycleListeners.add(listener);
  }

  /**
   * Add a responder to the server's message dispatch map. Messages external to the server will be
   * handled by the appropriate responder by looking up the messageDispatchMap.
   * <p>
   * 
   * @param responder the responder to be added in the dispatch map.
   */
  final void addToMessageDispatchMap(ESResponder responder) {

    List messageHandlerList = responder.getMessageHandlersList();

    for (int j = 0, size = messageHandlerList.size(); j < size; j++) {
      ESMessageHandler handler =
          (ESMessageHandler) messageHandlerList.get(j);

      synchronized (messageDispatchMap) {
        ArrayList responderList =
            (ArrayList) messageDispatchMap.get(handler.getMessageType());

        if (responderList == null) {
          responderList = new ArrayList();
          responderList.add(responder);
          messageDispatchMap.put(handler.getMessageType(), responderList);
        } else {
          responderList.add(responder);
        }
      }
    }
  }

  /**
   * Broadcasts the message to all the responders.
   * <p/>
   * The message is put into the input queue of each running responder, otherwise into the inbound
   * queue.
   * 
   * @param msg ESMessage instance
   */
  public final void boardcastMessage(ESMessage msg) {
    int sz = listResponders.size();

    for (int i = 0; i < sz; i++) {
      ESResponder responder =
          (ESResponder) listResponders.get(i);

      synchronized (responder) {
        if (responder.getState() == IESCommonConstants.RSP_IDLE) {
          responder.putMessage(msg); // put messages in queue
        } else {
          // Message will get in there when the responder is ready
          inBoundQueue.put(msg);
        }
      }
    }
  }

  /**
   * Decrements database counts
   */
  final int decDatabaseCnt(int id, long timing) {
    int counter = 0;

    synchronized (htDatabases) {
      counter = Integer.parseInt((String) listDatabasesCounts.get(id)); // current
      // number
      counter--;
      listDatabasesCounts.set(id, "" + counter); // decremented value saved
      listDatabasesTimes.set(id, "" + timing);
    }
    return counter;
  }

  /**
   * Puts a control message into all the responder's queues.
   * 
   * @param msg ESMessage instance
   */
  final void deliverControlMessageToAll(ESMessage msg) {
    int sz = listResponders.size();

    for (int i = 0; i < sz; i++) {
      ESResponder responder =
          (ESResponder) listResponders.get(i);

      synchronized (responder) {
        if (responder.getState() == IESCommonConstants.RSP_IDLE) {
          responder.putMessage(msg); // put messages in queue
        } else {
          // Message will get in there when the responder is ready
          inBoundQueue.put(msg);
        }
      }
    }
  }

  /**
   * Dispatchs a control message, do not put in an individual responder's queue.
   * 
   * @param sfmsg ESMessage instance
   * @return <code>1</code> for a shutdown message, <code>0</code> otherwise.
   */
  final int dispatchControlMessage(ESMessage sfmsg) throws ESException {
    byte msgTypeStr = sfmsg.getMsgType().getBytes()[0];

    switch (msgTypeStr) {

      case IESCommonConstants.IM_SHUTDOWN_MSG:
        // shutdown
        if (!gotShutdownMessage) {
          logger.fine("***shutdown control message was received."); //$NON-NLS-1$
          gotShutdownMessage = true;

          stop();

          logger.fine("***shutdown control processed."); //$NON-NLS-1$

        }
        return 1;
    }
    return 0;
  }

  /**
   * dispatch messages to one or more responders. This method uses the internal inBoundQueue. This
   * method also checks for control messages and dispatches them appropriately. Do not introduce
   * function calls that can block the thread of execution.
   * 
   */
  final int dispatchMessage(ESMessage msg) throws ESException {
    if (msg.isControl()) {
      return dispatchControlMessage(msg);
    }

    if (msg.isResponse()) { // acts like synchronous invocation
      int rId = msg.getResponderId();
      ESResponder responder = null;

      responder = findResponder(rId);
      synchronized (messageDispatchMap) {
        if (responder != null) {
          // because the responder can be accessed by the
          // control method directly, we want to provide
          // safety for the target audience of the message,
          // here.
          synchronized (responder) {
            switch (responder.getStateSafely()) {
              default:
                responder = null;
                break;
              case IESCommonConstants.RSP_IDLE:
              case IESCommonConstants.RSP_WAIT:
              case IESCommonConstants.RSP_CONF:
                responder.putMessage(msg);
                break;
              case IESCommonConstants.RSP_BUSY:
                inBoundQueue.put(msg);
                break;
            }
          }
        } else {
          // orphane message
          return 0;
        }
      } // sync ends
      return 0;
    }

    // keep the request in the report of pending requests until its response goes out
    RequestStatus.getInstance().updateRequestInstance(msg, "dispatched", new Exception());

    // reject the message when the queued log bytes exceed the heap water mark
    long myDrainSize = inBoundQueue.getTotalBytes();

    myDrainSize = logQueue.getTotalBytes();
    if (myDrainSize > heapWaterMark) {
      logger.severe("JVM heap memory became low. total="
          + Runtime.getRuntime().totalMemory()
          + ", free=" + Runtime.getRuntime().freeMemory()
          + ",queueup=" + myDrainSize);
      msg = new ESMessage(msg, 0);
      msg.setErrCode(0x0F0000EB);
      msg.setPayload(null);
      outBoundQueue.put(msg);
      msg = null;
      return 0;
    }

    synchronized (messageDispatchMap) {

      msg.getMsgType();

      // check to see if there is a responder registered for handling
      // this type of message

      ArrayList responders =
          (ArrayList) messageDispatchMap.get(msg.getMsgType());

      if (responders == null) {
        logger.fine("could not handle messageType=\"" + msg.getMsgType()
            + "\" because no responder available!"); //$NON-NLS-1$
        msg = new ESMessage(msg, 0);
        msg.setErrCode(0x0F000102);
        msg.setPayload(null);
        outBoundQueue.put(msg);
        msg = null;
        responders = null;
        return 0;
      }

      int size = responders.size();

      if (size == 0) {
        msg = null;
        responders = null;
        return 0;
      }

      boolean halted = false;

      for (int i = 0; i < size; i++) {
        ESResponder responder =
            (ESResponder) responders.get(i);

        synchronized (responder) {
          if (responder.getState() != IESCommonConstants.RSP_DOWN
              && responder.getState() != IESCommonConstants.RSP_DOWN_PENDING) {
            // ok, found one to handle msgType...correct owner
            halted = true;
            break;
          }
        }
      }
      if (!halted) {
        // no viable responder...
        logger.fine("could not handle messageType=\"" + msg.getMsgType()
            + "\" because no available responder available!"); //$NON-NLS-1$
        msg = new ESMessage(msg, 0);
        msg.setErrCode(0x0F000102);
        msg.setPayload(null);
        outBoundQueue.put(msg);
        msg = null;
        responders = null;

        return 0;
      }

      int j = 0;
      boolean handled = false;

      for (; j < size; j++) {
        ESResponder responder =
            (ESResponder) responders.get(j);

        synchronized (responder) {
          if (responder.getState() == IESCommonConstants.RSP_IDLE) {
            // ok, found one to handle msgType

            handled = true;
            responder.putMessage(msg); // put messages in queue

            break;
          }
        }
      }

      responders = null;

      if (!handled) {
        // no running responder: requeue the message and wait briefly

        inBoundQueue.put(msg);
        try {
          Thread.sleep(40); // wait for responder's coming up again
        } catch (InterruptedException unused) {
          //
        }
      }
    }
    return 0;
  }

  /**
   * Find a responder by id.
   * 
   * @param responderId the unique identifier of the responder
   * @return the designated responder or <code>null</code> if none found
   */
  final ESResponder findResponder(int responderId) {
    // scan through the list of responders to find the one with the specified ID

    synchronized (listResponders) {
      int sz = listResponders.size();

      for (int i = 0; i < sz; i++) {
        ESResponder rplr =
            (ESResponder) listResponders.get(i);

        if (rplr.getId() == responderId) {
          return rplr;
        }
      }
    } // sync ends
    logger.severe("could not find responderId=" + responderId); //$NON-NLS-1$
    return null;
  }

  /**
   * Find a responder by id. If return value is not <code>null</code>, index[0] contains the the
   * index into the list containing responders.
   * 
   * @param responderId the unique identifier of the responder
   * @param index index[0] contains the the index into the list containing responders
   * @return the designated responder or <code>null</code> if none found
   */
  final ESResponder findResponder(int responderId, int[] index) {
    // scan through the list of responders to find the one with the specified ID

    int sz = listResponders.size();

    for (int i = 0; i < sz; i++) {
      ESResponder rplr =
          (ESResponder) listResponders.get(i);

      if (rplr.getId() == responderId) {
        index[0] = i;
        return rplr;
      }
    }
    logger.severe("could not find responderId=" + responderId); //$NON-NLS-1$
    return null;
  }

  /**
   * Fetches server admin properties
   * 
   * @see com.ibm.es.ccl.server.impl.ESAdminProperties
   */
  public final ESAdminProperties getAdminProperties() {
    return adminProperties;
  }

  /**
   * Returns the inbound message queue
   */
  final ESInBoundMessageDispatchQueue getInBoundQueue() {
    return inBoundQueue;
  }

  /**
   * Fetches list databases
   */
  final List getListDatabases() {
    return listDatabases;
  }

  /**
   * Fetches list of database counts
   */
  final List getListDatabasesCounts() {
    return listDatabasesCounts;
  }

  /**
   * Fetches list of database access times
   */
  final List getListDatabasesTimes() {
    return listDatabasesTimes;
  }

  /**
   * Returns the path name of where CCL logs are being written.
   * 
   * @return CCL logs path
   */
  public final String getLogsPath() throws ESException {
    return adminProperties.getLogsPath();
  }

  /**
   * Returns the outbound message queue
   */
  final ESOutBoundMessageDispatchQueue getOutBoundQueue() {
    return outBoundQueue;
  }

  /**
   * Fetches performance data for a specific server component
   */
  final ESPerformanceDataInternalStruct getPerformanceInfo(int id) {
    return new ESPerformanceDataInternalStruct(this, id);
  }

  final List getResponders() {
    return listResponders;
  }

  /**
   * Return Runtime statistics for the server
   */
  public final IESRuntimeStatistics getRuntimeStatistics() {
    return new ESRuntimeStatistics(this);
  }

  /**
   * Returns the dot.ip address for the server host
   */
  public final String getServerDotIPAddress() {
    if (serverDotIPString != null) {
      return serverDotIPString;
    }
    try {
      serverDotIPString =
          InetAddress.getByName(getServerHostName()).getHostAddress();
    } catch (Exception e) {
      serverDotIPString = getServerHostName();
    }

    return serverDotIPString;
  }

  /**
   * Returns the server host name assigned to the server during boot up.
   */
  public final String getServerHostName() {
    return adminProperties.getServerHost();
  }

  /**
   * Returns the port number assigned to the server during boot up.
   */
  public final int getServerPort() {
    return adminProperties.getServerPort();
  }

  final long getTotalInBoundMessageCount() {
    return totalInBoundMessageCount;
  }

  /**
   * Increments database counts
   */
  final int incDatabaseCnt(int id, long timing) {
    int counter = 0;

    synchronized (htDatabases) {
      counter = Integer.parseInt((String) listDatabasesCounts.get(id)); // current
      // number
      counter++;
      listDatabasesCounts.set(id, "" + counter); // increment value saved
      listDatabasesTimes.set(id, "" + timing);
    }
    return counter;
  }

  /**
   * Startup Trace deamon
   */
  final void startTracedaemon() throws BaseException {
    ESSessionConfig config =
        new ESSessionConfig(getServerDotIPAddress(), getServerPort(), TraceDaemonName, ".",
            ProductInfo.getUserName(), ProductInfo.getUserPassword());

    config.setLibType(ESSessionConfig.LIBTYPE_C);
    config.setSharedLibrary("ffq.oss.daemon");

    traceDaemonSession = new ESSession(config);

    long ltp = traceDaemonSession.createSession();

    logger.fine("trace daemoin started pid=" + ltp); //$NON-NLS-1$
  }

  /**
   * Initializes the ccl server.
   */
  final void init() throws ESException {
    pools = new Vector();
    serverLifeCycleListeners = new ArrayList();
    htDatabases = new Hashtable();
    listDatabases = new ArrayList(80);
    listDatabasesCounts = new ArrayList(80);
    listDatabasesTimes = new ArrayList(80);
    listResponders = new ArrayList(80);
    responderStartUpInfos = new ArrayList(80);
    messageDispatchMap = new HashMap();
    perfServer = new ESPerformanceMonitorServer();
    inBoundQueue = new ESInBoundMessageDispatchQueue(this);
    outBoundQueue = new ESOutBoundMessageDispatchQueue(this);

    addSystemResponders();
  }

  /** Adds the system responders: ping first, then three attach managers and two exec managers. */
  private void addSystemResponders() {
    try {
      /* add the system responders */
      ESResponder responder = null;

      // ..ping, first
      responder = new ESSysResponder();
      setResponderContext(responder, ESCommonUtilities.getNextId());

      // .. attach
      responder = new ESAttachManager();
      setResponderContext(responder, ESCommonUtilities.getNextId());
      responder = new ESAttachManager();
      setResponderContext(responder, ESCommonUtilities.getNextId());
      responder = new ESAttachManager();
      setResponderContext(responder, ESCommonUtilities.getNextId());

      // .. exec
      responder = new ESExecManager();
      setResponderContext(responder, ESCommonUtilities.getNextId());
      responder = new ESExecManager();
      setResponderContext(responder, ESCommonUtilities.getNextId());
    } catch (BaseException e) {
      com.ibm.es.oss.Logger.log(e);
      System.exit(1);
    }
  }

  /**
   * Return the status of a responder.
   * 
   * @param responderId responder identification number
   * @return true - started, false - otherwise
   */
  public final boolean isResponderUp(int responderId) throws ESException {
    int errId = 0x010007A2;
    int[] index = new int[1];

    index[0] = -1;
    ESResponder responder = findResponder(responderId, index);

    if (responder == null) {
      ESException ex = new ESException(errId, 0x0F000112);

      com.ibm.es.oss.Logger.log(ex);
      throw ex;
    }
    return responder.isStarted();
  }

  /**
   * Returns Boolean to indicate whether the server is up or not.
   */
  public final boolean isServerUp() {
    return listenerThr != null;
  }

  /**
   * Notifier for server closed event
   */
  public void notifyServerClosed() throws ESException {
    ESServerEvent ev = new ESServerEvent(this);
    int sz = serverLifeCycleListeners.size();

    for (int i = 0; i < sz; i++) {
      ((IESServerLifeCycleListener) serverLifeCycleListeners.get(i)).serverClosed(ev);
    }
  }

  /**
   * Notifier for server closing event
   */
  public void notifyServerClosing() throws ESException {
    ESServerEvent ev = new ESServerEvent(this);
    int sz = serverLifeCycleListeners.size();

    for (int i = 0; i < sz; i++) {
      ((IESServerLifeCycleListener) serverLifeCycleListeners.get(i)).serverClosing(ev);
    }
  }

  /**
   * Notifier for server started event
   */
  public void notifyServerStarted() throws ESException {
    ESServerEvent ev = new ESServerEvent(this);
    int sz = serverLifeCycleListeners.size();

    for (int i = 0; i < sz; i++) {
      ((IESServerLifeCycleListener) serverLifeCycleListeners.get(i)).serverStarted(ev);
    }
  }

  /**
   * Notifier for server starting event
   */
  public void notifyServerStarting() throws ESException {
    ESServerEvent ev = new ESServerEvent(this);
    int sz = serverLifeCycleListeners.size();

    for (int i = 0; i < sz; i++) {
      ((IESServerLifeCycleListener) serverLifeCycleListeners.get(i)).serverStarting(ev);
    }
  }

  /**
   * Registers a database in the CCL server
   * 
   * @param dbname
   * @return the index of the database
   */
  final int registerDatabase(String dbname) {
    int retVal = -1;

    synchronized (htDatabases) {
      // first check to see if we already exist
      Integer I = (Integer) htDatabases.get(dbname);

      if (I != null) {
        return I.intValue();
      }

      listDatabases.add(dbname);
      listDatabasesCounts.add("0");
      listDatabasesTimes.add("0");

      int position = listDatabases.indexOf(dbname);

      // add database to the list
      htDatabases.put(dbname, Integer.valueOf("" + position));
      retVal = position;
    }
    return retVal;
  }

  /**
   * Removes the responder from the server.
   * 
   * @param responderId responder identification number
   */
  public final void removeResponder(int responderId) throws ESException {
    synchronized (listResponders) {
      int[] index = new int[1];

      index[0] = -1;
      ESResponder responder = findResponder(responderId, index);

      if (index[0] == -1) {
        return;
      }

      for (int i = 0; i < 10; i++) {
        synchronized (responder) {
          if (responder.getState() == IESCommonConstants.RSP_DOWN || responder.getState() == IESCommonConstants.RSP_NONE) {
            listResponders.remove(index);
            break;
          }
        }
        try {

          // wait for a three seconds, if the state does not change
          // remove the responder anyway
          Thread.sleep(300);
        } catch (InterruptedException ex) {

        }
      }
      removeResponderRefsFromMessageDispatchMap(responder);
      listResponders.remove(responder);
    }
  }

  /**
   * Removes references to the specified responder from the <code>messageDispatchMap</code>.
   * 
   * @param responder
   */
  final void removeResponderRefsFromMessageDispatchMap(ESResponder responder) {
    if (responder == null) {
      return;
    }

    List messageHandlerList = responder.getMessageHandlersList();

    for (int j = 0, sz = messageHandlerList.size(); j < sz; j++) {
      ESMessageHandler handler =
          (ESMessageHandler) messageHandlerList.get(j);

      synchronized (messageDispatchMap) {
        ArrayList responderList =
            (ArrayList) messageDispatchMap.get(handler.getMessageType());

        if (responderList != null) {
          // removes the first occurrence of the responder
          responderList.remove(responder);
        }
      }
    }
  }

  /**
   * Removes a responder listener.
   */
  public final void removeServerListener(IESServerLifeCycleListener listener) {
    serverLifeCycleListeners.remove(listener);
  }

  /**
   * This method will stop and restart a running CCL server. Useful if an administrator chooses to
   * change some property values and perhaps change the available list of responders.
   */
  public final void restart(Properties props) throws ESException {
    ClassLoader orgClassLoader = null;

    stop();

    // we should clear out and start anew
    htDatabases = new Hashtable();
    listDatabases = new ArrayList(80);
    listDatabasesCounts = new ArrayList(80);
    listDatabasesTimes = new ArrayList(80);
    listResponders = new ArrayList(80);
    messageDispatchMap = new HashMap();
    perfServer = new ESPerformanceMonitorServer();
    inBoundQueue = new ESInBoundMessageDispatchQueue(this);
    outBoundQueue = new ESOutBoundMessageDispatchQueue(this);
    orgClassLoader = null;

    addSystemResponders();

    // reintroduce the responders
    int sz = responderStartUpInfos.size();

    for (int i = 0; i < sz; i++) {
      ESResponderStartUpInfo si =
          (ESResponderStartUpInfo) responderStartUpInfos.get(i);

      si.setClassLoader(null);
      addResponder(si.getClassName(), si.getUrl());
    }
    start(props);
  }

  /**
   * Restarts a responder.
   * 
   * @param responderId responder identification number
   */
  public final void restartResponder(int responderId) throws ESException {
    synchronized (listResponders) {
      int[] index = new int[1];

      index[0] = -1;
      ESResponder responder = findResponder(responderId, index);

      if (responder == null) {
        return;
      }

      // turn it back on and expect it to be handling things correctly
      responder.start();
    }
  }

  /**
   * The ccl server's main thread
   */
  @SuppressWarnings("unused")
  public void run() {
    int errId = 0x010007AE;

    try {
      // from this point on we start to take on messages

      /*
       * announce to us all that we are in business....
       */
      StringBuffer sb = new StringBuffer(1024);

      sb.append("CCL server ready for business. Now, waiting for external requests."); //$NON-NLS-1$
      sb.append("\n"); //$NON-NLS-1$
      sb.append('\t');
      sb.append("CCL host name is "); //$NON-NLS-1$
      sb.append(getServerHostName());
      sb.append("\n"); //$NON-NLS-1$
      sb.append('\t');
      sb.append("CCL host dot.ip address is "); //$NON-NLS-1$
      sb.append(getServerDotIPAddress());
      sb.append("\n"); //$NON-NLS-1$
      sb.append('\t');
      sb.append("CCL server port is "); //$NON-NLS-1$
      sb.append(getServerPort());
      sb.append("\n"); //$NON-NLS-1$
      long totalMemory =
          Runtime.getRuntime().totalMemory() / 1024;

      sb.append('\t');
      sb.append("Total JVM Runtime memory is "); //$NON-NLS-1$
      sb.append(totalMemory);
      sb.append("Kb\n"); //$NON-NLS-1$
      sb.append('\t');
      sb.append("Current free memory is "); //$NON-NLS-1$
      sb.append(Runtime.getRuntime().freeMemory() / 1024);
      sb.append("Kb"); //$NON-NLS-1$
      logger.info(sb.toString());

      Message msg =
          new Message(Message.LevelInformational, errId, 0x0F00010E, "ESServer.java", 1303); ////$NON-NLS-1$

      msg.addArgument(sb.toString());

      com.ibm.es.oss.Logger.log(msg);
      sb = null;
      msg = null;

      ClientSocketHandler servicer = new ClientSocketHandler();

      while (true) {
        Socket another = listenerServerSocket.accept(); // wait until there is a connection

        logger.fine("got a request from " + another); //$NON-NLS-1$
        tcpReaders.execute(servicer, another);
      }
    } catch (Exception ex) {
      if (listenerServerSocket == null) {
        // socket was closed on shutdown
      }
    }
    listenerThr = null;
    logger.info("Exiting the main CCL Tcp listener."); //$NON-NLS-1$

    Message msg =
        new Message(Message.LevelInformational, errId, 0x0F00010E, "ESServer.java", 1393);

    com.ibm.es.oss.Logger.log(msg);
    msg = null;
  }

  /**
   * Sets the count and timing of a database.
   * 
   * @param id
   * @param value
   * @param timing
   */
  final void setDatabaseCnt(int id, long value, long timing) {
    synchronized (htDatabases) {
      listDatabasesCounts.set(id, "" + value); // value saved
      listDatabasesTimes.set(id, "" + timing);
    }
  }

  /**
   * Adds the responder to the server.
   * 
   * @param responder
   * @param id responder identification number
   */
  final void setResponderContext(ESResponder responder, int id) throws ESException {
    // Responders have a pointer to the server and a responder ID

    responder.setServer(this);
    responder.setId(id);
    responder.initResponder();
    addToMessageDispatchMap(responder);
    listResponders.add(responder);
  }

  final void setTotalInBoundMessageCount(long i) {
    totalInBoundMessageCount = i;
  }

  /**
   * Hook for setting up the listener; currently does nothing.
   */
  final void setupListener() throws Exception {
  }

  /**
   * Starts the CCL server. A set of properties can change the behavior of the server
   * 
   * @see java.util.Properties
   * @throws ESException
   */
  public final void start(Properties props) throws ESException {
    int errId = 0x010007B3;

    if (isServerUp()) {
      // Server is already up, no need to restart
      ESException ex = new ESException(errId, 0x0F000113);
      com.ibm.es.oss.Logger.log(ex);
      throw ex;
    }

    logger.info("Starting CCL server..."); //$NON-NLS-1$

    notifyServerStarting();
    try {

      // from these props fetch and store the admin properties

      adminProperties = new ESAdminProperties(props);

      // heap watermark

      heapWaterMark = (long) (((double) Runtime.getRuntime().totalMemory() / 10.0 * adminProperties
          .getJVMHeapWatermark()));

      heapWaterMark -= StationaryHeapSize;

      logger.info("CCL JVM heap water mark=" + heapWaterMark); //$NON-NLS-1$

      adminProperties.StartResponders(this);

      // pool workers
      adminProperties.startPools(this);

      // log file

      adminProperties.getLogsPath();

      // message queues

      inBoundQueue.init();
      outBoundQueue.init();
      logQueue = new LogMsgQueue(this);
      logQueue.init();

      startResponders();
      setupListener();
      perfServer.start(this);

      // startup tcp listener now...
      listenerServerSocket = new ServerSocket(getServerPort());
      tcpReaders =
          new ESWorkerThreadPool("ESTcpReader", "ESTCPReader", adminProperties
              .getNumOfTcpHandlers(), // number of tcp readers
              0);

      listenerThr = new Thread(getCCLThreadGroup(), this);
      listenerThr.setName("ES Main TCP Loop(port=" + adminProperties.getServerPort() + ")"); //$NON-NLS-1$
      listenerThr.start();
      startTracedaemon();
      notifyServerStarted();
    } catch (BaseException sfe) {
      com.ibm.es.oss.Logger.log(sfe);
      System.exit(1);
    } catch (Throwable problem) {
      com.ibm.es.oss.Logger.log(new ESException(errId, 0x0F000111, problem));
      System.exit(1);
    }
  }

  /**
   * Start a responder.
   * 
   * @param responderId responder identification number
   */
  public final void startResponder(int responderId) throws ESException {
    synchronized (listResponders) {
      int[] index = new int[1];

      index[0] = -1;
      ESResponder responder = findResponder(responderId, index);

      if (responder == null) {
        return;
      }
      responder.start();
    }
  }

  /**
   * Starts all responders.
   * 
   * @exception ESException unable to start a responder
   */
  final void startResponders() throws ESException {
    synchronized (listResponders) {
      ESResponder responder = null;
      int sz = listResponders.size();

      for (int i = 0; i < sz; i++) {
        responder = (ESResponder) listResponders.get(i);
        responder.start();
      }
    }
  }

  /**
   * Shuts down the CCL server. This will also terminate its sub processes in which this server is
   * aware of.
   */
  public final void stop() {
    if (!isServerUp()) {
      logger.fine("ccl server was not started! stop request ignored."); //$NON-NLS-1$
      return;
    }

    try {

      notifyServerClosing();

      stopResponders();

      /* now kill the listener thread */

      try {
        listenerThr.interrupt();
      } catch (Exception ex) {}

      // close down in bound and outbound queues
      inBoundQueue.stopAllHandlers();
      outBoundQueue.stopAllHandlers();
      logQueue.stop();

      try {
        Thread.sleep(5000);
      } catch (InterruptedException ex) {}

      perfServer.stop();

      /* shutdown the tcp readers */

      tcpReaders.close(); // clean up remaining

      // closing the server socket wakes up the thread sitting on accept

      try {
        listenerServerSocket.close();
        listenerServerSocket = null;
      } catch (Exception ex) {}

      int sz = pools.size();
      ESPoolAcceptor pa = (ESPoolAcceptor) null;

      for (int i = 0; i < sz; i++) {
        pa = (ESPoolAcceptor) pools.elementAt(i);
        pa.stop();
        pa = null;
      }
      notifyServerClosed();

      ESTcpConnectionManager cm = ESTcpConnectionManager.getIntsance();

      cm.showStatus();
    } catch (Throwable problem1) {
    }
  }

  /**
   * Stop a responder.
   * 
   * @param responderId responder identification number
   */
  public final void stopResponder(int responderId) throws ESException {
    try {
      synchronized (listResponders) {
        int[] index = new int[1];

        index[0] = -1;
        ESResponder responder = findResponder(responderId, index);

        if (responder == null) {
          return;
        }
        responder.stop();
      }
    } catch (Throwable ex) {
      logger.log(Level.FINEST, "Uncaught exception", ex);
    }
  }

  /**
   * Stops all responders, the trace daemon last.
   */
  final void stopResponders() {
    int i = 0;
    ESResponder responder = null;
    ESResponder traceDaemon = null;
    int sz = 0;
    ESResponder[] respArray = null;

    synchronized (listResponders) {
      sz = listResponders.size();

      // copy the list and release the synchronization as early as possible since
      // other threads may need it, too

      respArray = (ESResponder[]) listResponders.
          toArray(new ESResponder[sz]);

      traceDaemon = null;

    }

    for (i = 0; i < sz; i++) {

      responder = respArray[i];
      if (responder.getState() == IESCommonConstants.RSP_DOWN
          || responder.getState() == IESCommonConstants.RSP_DOWN_PENDING) {
        continue;
      }
      String respName = responder.getName();

      if (!respName.equals(TraceDaemonName) && !respName.equals("Ping")
          && !respName.equals("Attach Manager") && !respName.equals("Exec Manager")
          && !respName.equals("Exec Func Manager")) {
        logger.fine("stopping responder for " //$NON-NLS-1$
            + respName + "..."); //$NON-NLS-1$
        responder.stop();
        logger.fine(respName + " stopped now."); //$NON-NLS-1$
      }
    }
    // wait at max for 20 seconds per responder until it has stopped

    for (i = 0; i < sz; i++) {
      responder = respArray[i];
      if (responder.getState() == IESCommonConstants.RSP_DOWN) {
        continue;
      }
      String respName = responder.getName();

      if (respName.equals(TraceDaemonName) || respName.equals("Ping")
          || respName.equals("Attach Manager") || respName.equals("Exec Manager")
          || respName.equals("Exec Func Manager")) {
        continue;
      }
      try {
        boolean respOK = false;

        // wait at max for 20000 Ms...
        for (int j = 0; j < 20; j++) {
          if (responder.getState() == IESCommonConstants.RSP_DOWN) {
            logger.fine(respName + "down."); //$NON-NLS-1$
            respOK = true;
            break;
          }
          if (responder.getState() != IESCommonConstants.RSP_DOWN_PENDING) {
            logger.fine("problem with stopping " + respName); //$NON-NLS-1$
            respOK = false;
            break;
          } else {
            logger.fine("waiting for " + respName + "down..."); //$NON-NLS-1$
            try {
              Thread.sleep(1000);
            } catch (InterruptedException unused1) {
              //
            }
          }
        }
        if (respOK) {
          continue;
        }
      } catch (Throwable unused1) {}
    }
    // stop the rest, keeping the trace daemon for last
    for (i = 0; i < sz; i++) {
      responder = respArray[i];
      if (responder.getState() == IESCommonConstants.RSP_DOWN) {
        continue;
      }
      String respName = responder.getName();

      if (respName.equals(TraceDaemonName)) {
        traceDaemon = responder;
      } else {

        logger.fine("stopping responder for " //$NON-NLS-1$
            + respName + "..."); //$NON-NLS-1$
        responder.stop();
        logger.fine(respName + " stopped now."); //$NON-NLS-1$
      }
    }

    /* kill the trace daemon */

    if (traceDaemon != null) {
      logger.fine("stopping responder for " //$NON-NLS-1$
          + traceDaemon.getName());
      traceDaemon.stop();
      logger.fine("***" + traceDaemon.getName() //$NON-NLS-1$
          + " stopped now."); //$NON-NLS-1$
    }
  }

  /**
   * Thread group of the ccl threads; reports any exception that is thrown from a ccl thread
   */
  public static final class CCLThreadGroup extends ThreadGroup {
    public CCLThreadGroup() {
      super("CCLThreadGroup");
    }

    /**
     * Creates a new instance of CCLThreadGroup
     */
    public CCLThreadGroup(ThreadGroup parent, String name) {
      super(parent, "CCLThreadGroup");
    }

    /**
     * Traces uncaught exceptions thrown by the threads spawned
     */
    @Override
    public void uncaughtException(Thread t, Throwable ex) {
      logger.log(Level.FINEST, "CCLThreadGroup::uncaughtException() thread="
          + t.getName(), ex);
    }
  }

  /**
   * Class for ccl pool acceptors
   */
  public final static class ESPoolAcceptor implements Runnable {
    int port;
    ServerSocket ssock;
    Thread acceptorThread;
    ESWorkerThreadPool pool;
    IESWorkItemHandler handler;

    public ESPoolAcceptor(ESWorkerThreadPool pool, IESWorkItemHandler wih, int port)
        throws IOException {

      this.pool = pool;
      this.handler = wih;
      this.port = port;
      ssock = new ServerSocket(port);
    }

    public int getPort() {
      return port;
    }

    public ServerSocket getSsock() {
      return ssock;
    }

    public void run() {

      while (acceptorThread == Thread.currentThread()) {

        try {
          pool.execute(handler, ssock.accept());
        } catch (Throwable e2) {
        }
      }
    }

    /**
     * Starts the acceptor thread
     */
    public void start() {
      if (acceptorThread == null) {
        acceptorThread = new Thread(ESServer.getCCLThreadGroup(), this, "ESPool");

        acceptorThread.start();
      }
    }

    public void stop() {

      try {
        if (acceptorThread != null) {
          acceptorThread.interrupt();
          ssock.close();
        }
      } catch (Throwable e2) {
      } finally {
        ssock = null;
        acceptorThread = null;
      }
    }
  }

  /**
   * Class for handling an individual tcp client
   */
  public final class ClientSocketHandler implements IESWorkItemHandler {
    /**
     * Handles work items
     * 
     * @see com.ibm.es.ccl.server.utils.IESWorkItemHandler
     */
    @SuppressWarnings("unused")
    public void handleWorkItem(Object request) {
      Socket socket = (Socket) request;

      InputStream is = null;

      try {
        socket.setTcpNoDelay(true);
        socket.setSoLinger(true, 0);
        is = socket.getInputStream();

        ESMessage msg = new ESMessage(is);
        if (msg.getMsgType().equals("es_log")) {
          logQueue.put(msg);
        } else {
          inBoundQueue.put(msg);
        }

        totalInBoundMessageCount++;
      } catch (IOException io) {
        logger.log(Level.FINEST, socket.toString(), io);

      } catch (Throwable ex) {
        logger.log(Level.FINEST, "Uncaught exception", ex);

      } finally {
        try {
          socket.close();
        } catch (Throwable tr) {}
        is = null;
      }
    }
  }
}
