/*
 * Runs per-collection parsing pipelines inside a control component and keeps a simple memory
 * budget for them. start reads tokenizer.properties, memory figures, the optional throttle, and
 * the Stellent and language settings, and pushes them into the JVM system properties. startParsing
 * builds, for one collection, a read accessor and one write accessor per CPM thread, a
 * ParserTokenizerCPM and a ParseServerHandler, then registers the handler in handlerThreads.
 * stopParsing and stop tear handlers down and return their memory. start must run first, because
 * startParsing depends on the throttle, memory figures, defaultLang and tokenizerPropertyFile that
 * it sets.
 */
package com.ibm.es.control.parserservice.server;

import com.ibm.es.admin.xmls.uima.ICollection;
import com.ibm.es.admin.xmls.uima.IPear;
import com.ibm.es.admin.xmls.uima.IUIMAConfiguration;
import com.ibm.es.control.casprocessor.server.CasProcessorControlAdapter;
import com.ibm.es.control.common.AuditLogger;
import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.FileUtility;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.IComponentState;
import com.ibm.es.control.communication.server.ComponentBase;
import com.ibm.es.control.config.BasicPearCfgHandler;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SessionConfigReadLock;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.control.config.SystemConfigReadLock;
import com.ibm.es.control.parserservice.common.IComponentParserServiceConstants;
import com.ibm.es.cpm.ParserTokenizerCPM;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageFormatter;
import com.ibm.es.parser.parserservice.server.ParserDriverReadAccessor;
import com.ibm.es.parser.parserservice.server.ParserDriverWriteAccessor;
import com.ibm.es.parser.parserservice.server.Throttle;
import com.ibm.es.util.ExtendedProperties;
import org.apache.uima.collection.impl.cpm.container.deployer.socket.ProcessControllerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

public class ComponentParserService extends ComponentBase implements IComponentParserServiceConstants {
  /**
   * Guards handlerThreads and the budget; stopParserHandler, stopParserHandlerAll and
   * acquireCollectionMemory are called only while it is held.
   */
  private Object handlerMutex = new Object();
  /**
   * Maps a collection id to its running ParseServerHandler. An entry is added only after a handler
   * has fully started, so containsKey in startParsing rejects a second start of the same
   * collection.
   */
  private HashMap handlerThreads = new HashMap();
  private String defaultLang = null;
  private String tokenizerPropertyFile = null;
  private Throttle throttle = null;
  /**
   * Thread count for the next startParsing. Because it is an instance field, if neither the
   * request nor collection.properties gives a valid value, the count from the previous call
   * (initially 1) is reused.
   */
  private int numCpmThreads = 1;
  private boolean useStellent = true;
  private boolean useThrottle = true;
  /**
   * Static, so every instance shares it; setComponentStopRequest sets it to stop-requested.
   */
  private static long state = IComponentState.STATE_PROCESS_DEFAULT;
  /**
   * Remaining budget for new collections. It starts at the JVM max heap, start replaces it with
   * the session's max_heap, and it is then lowered and raised as collections acquire and release
   * memory.
   */
  private long availableMemory = Runtime.getRuntime().maxMemory();
  private long memoryPerCollection = DEFAULT_MEMORY_PER_COLLECTION;
  private long memoryPerCpmThread = DEFAULT_MEMORY_PER_CPM_THREAD;

  /**
   * Logs that the component is stopped for the given collection and
   * marks the component state as stop requested.
   */
  public static void setComponentStopRequest(int functionId, String collId) {
    Message msg = new Message(Message.LevelWarning, functionId, Codes.ES_INFO_PS_SET_STOP_REQUEST, null, 0);
    msg.addArgument(collId);
    AuditLogger.log(msg);
    state = IComponentState.STATE_REQUEST_STOP;
  }

  public long getComponentState() {
    return state;
  }

  public void init() throws BaseException {
    super.init();

  }

  /**
   * True only for a non-null name of an existing file the process can read. startParsing uses a
   * false result either to fail the request or to null out an optional file.
   */
  private boolean isReadable(String fileName) {
    if (fileName == null) {
      return false;
    }
    File f = new File(fileName);
    if (f.exists() && f.canRead()) {
      return true;
    }
    return false;
  }

  /**
   * Called from stop. An exception from any one handler's shutdown propagates and ends the loop.
   */
  private void stopParserHandlerAll() {
    int functionID = 855639044;

    // iterate over a copy, stopParserHandler removes entries from the map
    Collection coll = new ArrayList(handlerThreads.values());
    Iterator it = coll.iterator();

    while (it.hasNext()) {
      ParseServerHandler handler = (ParseServerHandler) it.next();
      this.stopParserHandler(handler.getCollId());
    }

    handlerThreads.clear();
  }

  /**
   * Shuts down one collection in a fixed order: stop the handler, call monitorStop, close its
   * accessors, stop Stellent with any error ignored, and only then remove the map entry. An
   * unknown id does nothing. Memory goes back to the budget only if the entry was removed; if an
   * earlier step throws, the entry and its memory stay reserved and the exception reaches the
   * caller.
   */
  private void stopParserHandler(String cid) {
    int functionId = 855639045;
    boolean bRemoved = false;
    ParseServerHandler handler = null;

    try {
      handler = (ParseServerHandler) handlerThreads.get(cid);

      if (handler == null) {
        return;
      }

      handler.stop();

      handler.monitorStop(functionId);

      handler.closeAccessors();
      try {
        handler.stopStellent();
      } catch (Throwable e) {
      }
      handlerThreads.remove(cid);
      bRemoved = true;
    } finally {
      if (bRemoved) {
        // Reads the recorded amount before dropping the reference, so the same sum reserved in
        // startParsing is handed back.
        long collectionMemory = handler.getCollectionMemory();
        handler = null;
        releaseCollectionMemory(cid, collectionMemory);
      }
    }
  }

  /**
   * Sets numCpmThreads from decimal text and reports whether it did. Null, or a value below 1,
   * leaves the field unchanged and returns false; non-numeric text throws NumberFormatException.
   * For example, "4" sets 4 and returns true, while "0" returns false.
   */
  private boolean getNumCpmThreads(String numThreadsString) {
    System.out.println("numberOfCpmThreads = " + numThreadsString);
    if (numThreadsString != null) {
      int numThreads = Integer.parseInt(numThreadsString);
      if (numThreads >= 1) {
        this.numCpmThreads = numThreads;
        return true;
      }
    }
    return false;
  }

  private long acquireCollectionMemory(String collId) throws BaseException {
    int functionId = 855639043;
    // The first CPM thread is covered by memoryPerCollection and each extra thread adds
    // memoryPerCpmThread. With 100, 20 and 3 threads the need is 100 + 2*20 = 140.
    long requiredMemory = memoryPerCollection + (numCpmThreads - 1) * memoryPerCpmThread;
    boolean memoryAvailable = true;
    // With availableMemory 500, the remainder 360 is what the throttle is asked to allow. A
    // remainder below zero fails without consulting the throttle.
    if ((availableMemory - requiredMemory) < 0) {
      memoryAvailable = false;
    } else if (throttle != null) {
      memoryAvailable = throttle.requestParserHandler(collId, availableMemory - requiredMemory);
    }
    if (!memoryAvailable) {
      BaseException be = new BaseException(functionId, 50334688);
      be.getErrorMessage().addArgument(getSessionId());
      throw be;
    }
    // The budget is lowered only after both checks pass. The amount is returned so the caller can
    // later release exactly the same figure.
    availableMemory -= requiredMemory;
    return requiredMemory;
  }

  /**
   * Adds the amount back and passes the new total to the throttle. With collectionMemory 0 the
   * budget is unchanged, but the throttle is still told.
   */
  private void releaseCollectionMemory(String collId, long collectionMemory) {
    availableMemory += collectionMemory;
    if (throttle != null) {
      throttle.releaseParserHandler(collId, availableMemory);
    }
  }

  /**
   * Reads component-wide settings under handlerMutex. Every value set here is later read by
   * startParsing for each collection.
   */
  public void start() throws BaseException {
    int functionID = 855639047;
    SessionConfigReadLock sessionReadLock = null;
    String useStellentProp = null;
    try {

      synchronized (handlerMutex) {
        super.start();

        // This local shadows the field; the field is assigned only after the properties have been
        // read and merged.
        String tokenizerPropertyFile = getSessionConfigDir() + File.separator + "tokenizer.properties";

        SessionConfig sessionConfig = this.getSystemConfig().getSessionConfig("parserservice");

        // Holds the parserservice session read lock while its config and tokenizer.properties are
        // read. It is freed below once reading ends, and the finally frees it if an exception
        // comes first.
        sessionReadLock = new SessionConfigReadLock(this.getSessionId(), this.getSessionPid(), sessionConfig
            .getRelativeConfigDir());

        ExtendedProperties tokenizerProps = new ExtendedProperties(tokenizerPropertyFile);

        // max_heap, when present, replaces the JVM-derived budget; Long.parseLong throws on
        // non-numeric text, as it does for the two tokenizer memory values.
        String maxHeapString = sessionConfig.getProperty("max_heap");
        if (maxHeapString != null) {
          availableMemory = Long.parseLong(maxHeapString);
        }

        String memoryPerCollectionString = tokenizerProps.getProperty("trevi.memoryPerCollection");
        if (memoryPerCollectionString != null) {
          memoryPerCollection = Long.parseLong(memoryPerCollectionString);
        }

        String memoryPerCpmThreadString = tokenizerProps.getProperty("trevi.memoryPerCpmThread");
        if (memoryPerCpmThreadString != null) {
          memoryPerCpmThread = Long.parseLong(memoryPerCpmThreadString);
        }

        // Only "0" or "false" (in any case) turns the throttle off; any other value, or none,
        // keeps it on and throttle stays non-null.
        String useThrottleString = tokenizerProps.getProperty("trevi.use.throttle");
        if (useThrottleString != null
                && (useThrottleString.equals("0") ||
                        useThrottleString.equalsIgnoreCase(false + ""))) {
          useThrottle = false;
        }

        // Create throttle for ES tokenizer
        if (useThrottle) {
          String throttleConfigFile = getSessionConfigDir() + File.separator + "throttle.prp";
          throttle = Throttle.getThrottle();
          throttle.init(throttleConfigFile);
        }

        sessionReadLock.freeLock();
        sessionReadLock = null;

        // The tokenizer properties, merged with the current JVM properties, replace the
        // process-wide system properties. Every later System.getProperty read in this method
        // depends on that.
        tokenizerProps.mergeDefaults(System.getProperties());
        System.setProperties(tokenizerProps);
        this.tokenizerPropertyFile = tokenizerPropertyFile;

        // Stellent is used only for YES or 1 in any case. Anything else, including absence, stores
        // NO and clears useStellent, which startParsing checks before starting Stellent for a
        // collection.
        useStellentProp = tokenizerProps.getProperty("trevi.use.stellent");
        if (useStellentProp != null
                && (useStellentProp.equalsIgnoreCase("YES") || useStellentProp.equalsIgnoreCase("1"))) {
          System.setProperty("trevi.use.stellent", "YES");
        } else {
          useStellent = false;
          System.setProperty("trevi.use.stellent", "NO");
        }

        Message msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_LOADED_PROPERTY_FILE, null,
                0);
        msg.addArgument(tokenizerPropertyFile);
        AuditLogger.log(msg);

        msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
        msg.addArgument("trevi.use.stellent");
        msg.addArgument(System.getProperty("trevi.use.stellent"));
        AuditLogger.log(msg);

        // Called only after the merged properties have become the system properties.
        com.ibm.es.cpm.ParserTokenizerCPM.staticInitialize();

        boolean useJedii = true;
        String useJediiString = System.getProperty("trevi.tokenizer.jedii.use");
        if (useJediiString == null || useJediiString.equals("0")) {
          useJedii = false;
        }

        // trevi.use.language wins when set. Otherwise, if Jedii is off (property missing or "0"),
        // the language falls back to en; with Jedii on and no language given, defaultLang stays
        // null.
        String useLang = System.getProperty("trevi.use.language");
        if (useLang != null) {
          defaultLang = useLang;
        }
        if (defaultLang == null && !useJedii) {
          defaultLang = "en";
        }

        msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
        msg.addArgument("trevi.tokenizer.jedii.use");
        msg.addArgument(System.getProperty("trevi.tokenizer.jedii.use"));
        AuditLogger.log(msg);

        msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_PROPERTY_VALUE, null, 0);
        msg.addArgument("trevi.use.language");
        msg.addArgument(defaultLang);
        AuditLogger.log(msg);

        msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_PS_STARTED, null, 0);
        AuditLogger.log(msg);

      }
    } finally {
      if (sessionReadLock != null) {
        sessionReadLock.freeLock();
        sessionReadLock = null;
      }

    }

  }

  /**
   * Stops every collection handler and then the base component, all under the mutex, so no
   * startParsing can register a handler in between.
   */
  public void stop() throws BaseException {
    int functionID = 855639048;

    if (handlerMutex == null) {
      return;
    }

    synchronized (handlerMutex) {
      this.stopParserHandlerAll();

      super.stop();

      Message msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_PS_STOPPED, null, 0);
      AuditLogger.log(msg);

    }
  }

  /**
   * Starts parsing for one collection and returns its accessor ports. cid and dir are required; a
   * missing value, or one equal to true in any case, is rejected, as is a cid that already has a
   * handler. It then reads UIMA pear settings, checks config files, reserves memory, builds and
   * starts the accessors, CPM and handler, and waits for initialisation and for every accessor to
   * accept before registering. The whole sequence holds handlerMutex, so requests run one at a
   * time.
   */
  public CtrlMessageNameValuePairs startParsing(CtrlMessageNameValuePairs params) throws BaseException, Throwable {
    int functionID = 855639049;

    SessionConfigReadLock sessionReadLock = null;
    SystemConfigReadLock systemReadLock = null;
    String collId = null;
    long collectionMemory = 0;
    boolean bGotException = false;
    CtrlMessageNameValuePairs result = new CtrlMessageNameValuePairs();
    ParserDriverReadAccessor readAccessor = null;
    ParserDriverWriteAccessor[] writeAccessors = null;
    try {

      Message msg = new Message();
      synchronized (handlerMutex) {

        collId = params.getValue("cid");
        if (collId == null || collId.equalsIgnoreCase(true + "")) {
          BaseException be = new BaseException(functionID, 50336459);
          be.getErrorMessage().addArgument("cid");
          throw be;
        }

        String configDir = params.getValue("dir");
        if (configDir == null || configDir.equalsIgnoreCase(true + "")) {
          BaseException be = new BaseException(functionID, 50336459);
          be.getErrorMessage().addArgument("dir");
          throw be;
        }

        if (handlerThreads.containsKey(collId)) {
          BaseException be = new BaseException(functionID, 50334648);
          be.getErrorMessage().addArgument(collId);
          throw be;
        }

        String xmlMappingPropertyFile = configDir + File.separator + "xml_mapping.properties";
        String htmlMetaTagsStoredFile = configDir + File.separator + "metadata.xml";
        String collectionPropFile = configDir + File.separator + "collection.properties";
        String parserTypesFile = configDir + File.separator + "parserTypes.cfg";
        String defaultMetaDataFile = configDir + File.separator + "default_doc_metadata.xml";

        SystemConfig systemConfig = this.getSystemConfig();

        SessionConfig stellentSessionConfig = systemConfig.getSession(collId, "stellent");

        IPear pearInfo = null;
        ICollection UIMACollectionInfo = null;

        // The system read lock covers only the pear lookup and is freed as soon as that lookup
        // ends.
        systemReadLock = new SystemConfigReadLock(getSessionId(), getSessionPid(), getNodeId());

        BasicPearCfgHandler pearHandler = new BasicPearCfgHandler();
        pearHandler.init(systemConfig.getConfigRoot());

        IUIMAConfiguration uimaConfig = pearHandler.getUimaConfig();
        // A pear is found only when the UIMA config exists and names this collection. pearInfo
        // then decides below whether a CasProcessorControlAdapter is created.
        if (uimaConfig != null) {
          UIMACollectionInfo = pearHandler.getCollectionObject(uimaConfig, collId);
          if (UIMACollectionInfo != null) {
            String pearId = UIMACollectionInfo.getID();
            pearInfo = pearHandler.getPearObjectByID(uimaConfig, pearId);
          }
        }

        systemReadLock.freeLock();
        systemReadLock = null;

        SessionConfig parserDriver = systemConfig.getSession(collId, "parserdriver");

        // The parserdriver session read lock is held from the file checks through building the
        // handler.
        sessionReadLock = new SessionConfigReadLock(getSessionId(), getSessionPid(), parserDriver.getRelativeConfigDir());

        // xml_mapping.properties is the only file whose absence fails the request. metadata.xml,
        // parserTypes.cfg and collection.properties become null when unreadable, and an unreadable
        // default_doc_metadata.xml leaves defaultMetaData null.
        if (!isReadable(xmlMappingPropertyFile)) {
          BaseException be = new BaseException(functionID, Codes.ES_ERR_FILE_NOT_READABLE);
          be.getErrorMessage().addArgument(xmlMappingPropertyFile);
          throw be;
        }
        msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_LOADED_PROPERTY_FILE, null, 0);
        msg.addArgument(xmlMappingPropertyFile);
        AuditLogger.log(msg);

        if (!isReadable(htmlMetaTagsStoredFile)) {
          htmlMetaTagsStoredFile = null;
        } else {
          msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_LOADED_PROPERTY_FILE, null, 0);
          msg.addArgument(htmlMetaTagsStoredFile);
          AuditLogger.log(msg);
        }

        if (!isReadable(parserTypesFile)) {
          parserTypesFile = null;
        } else {
          msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_LOADED_PROPERTY_FILE, null, 0);
          msg.addArgument(parserTypesFile);
          AuditLogger.log(msg);
        }

        ExtendedProperties collectionProps = new ExtendedProperties();

        if (!isReadable(collectionPropFile)) {
          collectionPropFile = null;
        } else {
          collectionProps.load(collectionPropFile);
          msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_LOADED_PROPERTY_FILE, null, 0);
          msg.addArgument(collectionPropFile);
          AuditLogger.log(msg);
        }

        // A valid numThreads request value wins over numberOfCpmThreads from
        // collection.properties. If both are absent or below 1, the previous count stays.
        if (!getNumCpmThreads(params.getValue("numThreads"))) {
          getNumCpmThreads(collectionProps.getProperty("numberOfCpmThreads"));
        }

        // Memory is reserved before any accessor exists; if a later step fails, the finally block
        // returns it.
        collectionMemory = acquireCollectionMemory(collId);

        byte[] defaultMetaData = null;
        if (isReadable(defaultMetaDataFile)) {
          defaultMetaData = FileUtility.getFile(defaultMetaDataFile);
        }

        readAccessor = new ParserDriverReadAccessor(collId);
        readAccessor.setThrottle(this.throttle);
        // One write accessor per CPM thread, each given its index. All share this component's
        // throttle, which is null when throttling is off.
        writeAccessors = new ParserDriverWriteAccessor[this.numCpmThreads];
        for (int ii = 0; ii < this.numCpmThreads; ii++) {
          writeAccessors[ii] = new ParserDriverWriteAccessor(collId, ii);
          writeAccessors[ii].setThrottle(this.throttle);
        }

        String cpeDescriptorFile = configDir
                + File.separator + "specifiers" + File.separator
                + "EsCpeDescriptor.xml";

        CPMStatusListener listener = new CPMStatusListener();
        listener.setThrottle(this.throttle);
        listener.setNumCpmThreads(this.numCpmThreads);
        ProcessControllerAdapter fencedAdapter = null;
        if (pearInfo != null) {
          fencedAdapter = new CasProcessorControlAdapter(collId, systemConfig, this.numCpmThreads);
        }
        ParserTokenizerCPM p = new ParserTokenizerCPM(readAccessor, writeAccessors, listener, fencedAdapter,
                UIMACollectionInfo, cpeDescriptorFile, defaultLang, tokenizerPropertyFile, xmlMappingPropertyFile,
                htmlMetaTagsStoredFile, collectionPropFile, configDir, parserTypesFile, defaultMetaData);

        ParseServerHandler handler = new ParseServerHandler(collId, stellentSessionConfig, p, readAccessor,
                writeAccessors, collectionMemory);

        listener.init(handler);

        sessionReadLock.freeLock();
        sessionReadLock = null;

        // Reply keys are sendport for the read accessor and receiveport0 to receiveportN-1 for the
        // write accessors; with two threads, that is receiveport0 and receiveport1.
        result.setValue("sendport", readAccessor.getPort());
        for (int ii = 0; ii < writeAccessors.length; ii++) {
          String resultKey = "receiveport" + Integer.toString(ii);
          result.setValue(resultKey, writeAccessors[ii].getPort());
        }

        // Stellent starts before the handler. A CtrlException from it is rethrown as a
        // BaseException carrying its messages.
        if (useStellent) {
          try {
            handler.startStellent(false);
          } catch (CtrlException e) {
            BaseException be = new BaseException(functionID, 50334651);
            be.getErrorMessage().addArgument(collId);
            be.addMessages(e.getMessages());
            throw be;
          }
        }
        handler.start();

        /*
         * see if one of the CPE's got killed during the start up of the
         * CAS Processor
         */
        if (!listener.waitForInitializationComplete()) {
          System.out.println("A CPE was killed, throwing exception");
          BaseException be = new BaseException(functionID, 50334650);
          be.getErrorMessage().addArgument(collId);
          Logger.log(be);
          // Cleanup errors are swallowed so the caller sees the initialisation failure.
          try {
            handler.closeAccessors();
            handler.stopStellent();
          } catch (Throwable e) {
          }
          throw be;
        }

        // If any accessor fails to accept, the already started handler is taken down in the same
        // order as stopParserHandler, and the original throwable is rethrown.
        try {
          readAccessor.waitForAccept(functionID);
          for (int ii = 0; ii < this.numCpmThreads; ii++) {
            writeAccessors[ii].waitForAccept(functionID);
          }
        } catch (Throwable e) {
          handler.stop();
          handler.monitorStop(functionID);
          try {
            handler.closeAccessors();
            handler.stopStellent();
          } catch (Throwable t) {
          }
          throw e;
        }

        // wait before registering the handler
        Thread.sleep(5000);

        // Registration is the last step, so a failed start never leaves a map entry behind.
        handlerThreads.put(collId, handler);

        msg = new Message(Message.LevelInformational, functionID, Codes.ES_INFO_PS_HANDLER_STARTED, null, 0);
        msg.addArgument(collId);
        AuditLogger.log(msg);
      }
    } catch (BaseException e) {
      bGotException = true;
      throw e;
    } catch (Throwable e) {
      bGotException = true;
      // An OutOfMemoryError also marks the whole component as stop-requested through the static
      // state.
      if (e instanceof OutOfMemoryError) {
        setComponentStopRequest(functionID, collId);
      }
      throw e;
    } finally {
      // Runs outside handlerMutex. On failure, the accessors built so far are closed; the locks
      // are freed on every path.
      if (bGotException && writeAccessors != null) {
        for (int ii = 0; ii < this.numCpmThreads; ii++) {
          if (writeAccessors[ii] != null) {
            writeAccessors[ii].close(functionID);
          }
        }
      }
      if (bGotException && readAccessor != null) {
        readAccessor.close(functionID);
      }
      if (systemReadLock != null) {
        systemReadLock.freeLock();
        systemReadLock = null;
      }
      if (sessionReadLock != null) {
        sessionReadLock.freeLock();
        sessionReadLock = null;
      }

      // collectionMemory is still 0 when the failure came before acquireCollectionMemory, so the
      // budget is unchanged then. Release errors are only logged, so the original exception still
      // propagates.
      if (bGotException && collId != null) {
        try {
          this.releaseCollectionMemory(collId, collectionMemory);
        } catch (Throwable t) {
          CtrlException.logStackTrace(t);
        }
      }
    }

    return result;

  }

  /**
   * Validates cid as startParsing does, then stops that collection's handler; an unknown cid does
   * nothing.
   */
  public void stopParsing(CtrlMessageNameValuePairs params) throws BaseException {
    int functionID = 855639050;
    synchronized (handlerMutex) {
      String collId = params.getValue("cid");
      if (collId == null || collId.equalsIgnoreCase(true + "")) {
        BaseException be = new BaseException(functionID, 50336459);
        be.getErrorMessage().addArgument("cid");
        throw be;
      }

      this.stopParserHandler(collId);
    }
  }

  /**
   * Builds a text report: one message when no handler runs, otherwise one line per collection id,
   * with each handler also logging its document statistics. The memory figures follow, and, when a
   * throttle exists, its status for the request's options value.
   */
  public String status(CtrlMessageNameValuePairs params) throws BaseException {
    int functionID = 855639051;

    StringBuffer retString = new StringBuffer();

    synchronized (handlerMutex) {
      if (handlerThreads.isEmpty()) {
        Message msg = new Message(Message.LevelInformational, functionID, 50334666, null,
                0);
        MessageFormatter.format(msg, null);
        retString.append(msg.getFormattedMessage());
      } else {
        Collection coll = handlerThreads.values();

        Iterator it = coll.iterator();
        while (it.hasNext()) {
          ParseServerHandler handler = (ParseServerHandler) it.next();
          Message msg = new Message(Message.LevelInformational, functionID, 50334667, null,
                  0);
          msg.addArgument(handler.getCollId());
          MessageFormatter.format(msg, null);
          retString.append(Env.line_separator);
          retString.append(msg.getFormattedMessage());
          handler.logDocStats();
        }

      }

      retString.append(Env.line_separator + "Available session memory = " + availableMemory);
      retString.append(Env.line_separator + "Memory per CPM thread = " + memoryPerCpmThread);
      retString.append(Env.line_separator + "Memory per collection = " + memoryPerCollection);
      if (throttle != null) {
        retString.append(Env.line_separator);
        String options = params.getValue("options");
        Message msg = throttle.status(options);
        MessageFormatter.format(msg, null);
        retString.append(msg.getFormattedMessage());
      }

    }

    return retString.toString();

  }

  /**
   * Loads the system configuration, points the component at the parserservice session directory,
   * and runs start followed immediately by stop.
   */
  public static void main(String[] args) {

    try {

      ComponentParserService server = new ComponentParserService();
      SystemConfig sysConfig = SystemConfig.getSystemConfig();
      server.setSystemConfig(sysConfig);
      server.setSessionConfigDir(sysConfig.getSessionConfig("parserservice").getConfigDir());

      server.start();

      server.stop();

    } catch (Throwable e) {

      e.printStackTrace();

    }

  }

}
