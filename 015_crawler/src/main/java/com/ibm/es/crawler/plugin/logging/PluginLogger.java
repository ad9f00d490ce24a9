package com.ibm.es.crawler.plugin.logging;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

/**
 * <p>The common logger interface for the Crawler Plug-in.</p>
 * 
 * <p><b>Threading:</b><br>
 * Initialization of the shared log manager is synchronized.</p>
 */
public class PluginLogger {
  
  /**
   * Logging level
   */
  public static final int LOGLEVEL_ERROR  = 1; // ERROR logs Error only.
  public static final int LOGLEVEL_WARN   = 2; // WARN logs Error and Warn.
  public static final int LOGLEVEL_INFO   = 3; // INFO logs all. Error, Warn and Info but not Debug.  
  
  public static final int LOGTYPE_OSS    = 11; // OSS logging
  public static final int LOGTYPE_SIMPLE = 12; /* Log file name: System.getProperty("user.name") + "_dscrawler.log". For example: someuser_dscrawler.log */
  public static final int LOGTYPE_STDOUT = 13; // standard output

  private Logger logger = null;
  
  // static initializer
  private static boolean isInitialized = false;
  // object shared between threads in a process
  private static Object sharedObj = new Object();
    
  /**
   * The logger constructor
   * <p>
   * The constructor is private for the instance creatation rule.
   *
   * @param logger
   */
  private PluginLogger(Logger logger){
    this.logger = logger;
  }
  
  
  /**
   * Get instance of the PluginLogger.
   * If it is not initialized, it initializes the Logger.
   *
   * @return a PluginLogger instance.
   */
  public static PluginLogger getInstance(){
    // The flag is read without the lock. init() checks it again inside the lock, so concurrent
    // first calls set up the manager only once.
    if(!isInitialized){
      init();
    }    
    // Each call returns a new wrapper. The logger name class is looked up once and then cached in
    // pluginLoggerClass.
    return new PluginLogger(LogManager.instance().getLogger((pluginLoggerClass != null) ? pluginLoggerClass : (pluginLoggerClass = classForName("com.ibm.es.crawler.plugin.logging.PluginLogger"))));
  }  

  /**
   * Initialize the Logger in default setting (standard output, INFO level). 
   * This static method is thread-safe.<br>
   * If this method is already invoked once before, this method never change the log level setting<br>
   * even if the logLevel in parameter is different in this time.
   */
  public static void init() {
    init(LOGTYPE_STDOUT, LOGLEVEL_INFO);
  }
  
  
  /**
   * Initialize the Logger in the specified setting. 
   * This static method is thread-safe.<br>
   * If this method is already invoked once before, this method never change the log level setting<br>
   * even if the logLevel in parameter is different in this time.
   *
   * @param logType LOGTYPE_OSS | LOGTYPE_SIMPLE (Log file: System.getProperty("user.name") + "_dscrawler.log")
   * | LOGTYPE_STDOUT (standard output)
   * @param logLevel LOGLEVEL_ERROR | LOGLEVEL_WARN | LOGLEVEL_INFO
   */   
  public static void init(int logType, int logLevel){
    // The first successful init fixes type and level for the whole process. Later calls with other
    // arguments have no effect.
    synchronized(sharedObj) {
      if(!isInitialized){
        initLogManager(logType, logLevel);
        isInitialized = true;
      }
    }    
  }
   
  /**
   * Initialize the Log Manager
   * <p>
   * Description:<br>
   * This method initialize the Log Manager based on the user specified
   * log type and log level.
   *
   * @param logType LOGTYPE_OSS | LOGTYPE_SIMPLE | LOGTYPE_STDOUT
   * @param logLevel LOGLEVEL_ERROR | LOGLEVEL_WARN | LOGLEVEL_INFO
   */
  private static void initLogManager(int logType, int logLevel) {
    Object logFile = null;
    // Interpret Initial Property Level.
    Integer _logLevel = null;
    
    // The public LOGLEVEL constants are not passed through as they are. INFO (3) and any unknown
    // value map to 4, ERROR maps to 1 and WARN maps to 2.
    switch (logLevel) {
    case LOGLEVEL_ERROR:
      _logLevel = new Integer(1);     
      break;
    case LOGLEVEL_WARN:
      _logLevel = new Integer(2);
      break;
      case LOGLEVEL_INFO:
      default:
        _logLevel = new Integer(4);
        break;      
      }    
    
    // Interpret Source Log File Name
    String sourceLogFile = new String(System.getProperty("user.name")+"_dscrawler.log" );
    
    // Unknown types fall through to the standard-output setup. OSS receives only the level, and
    // SIMPLE writes to "<user.name>_dscrawler.log". Example: init(LOGTYPE_SIMPLE, LOGLEVEL_WARN)
    // logs at level 2 to that file.
    switch (logType) {
    case LOGTYPE_OSS:
      LogManager.instance("OSS", new Object[] { _logLevel });
      break;
    case LOGTYPE_SIMPLE:
      LogManager.instance("Simple", new Object[] { sourceLogFile, _logLevel });
      break;
    case LOGTYPE_STDOUT:
    default:
      // A null file name is what selects standard output for the "Simple" manager.
      LogManager.instance("Simple", new Object[] { logFile, _logLevel });
    }
  }

   
  /**
   * Log a error message text into a plug-in crawler logger.
   * This method does not notify where the error occurs.
   * 
   * @param objMsg the message text to be logged in String format.
   */
  public void error(String objMsg) {
    // Each method uses its own first message number. Both error variants share the second number,
    // and so do both warn and both info variants.
    logger.error(new Message(603983715, 
        Codes.ES_ERR_CRWL_PLUGIN_ERROR, new Object[]{objMsg}));         

  }

      
  /**
   * Log a error message text into a plug-in crawler logger.
   * This method notifies where the exception occurs if the StackTrace data is
   * filled in the Throwable parameter.
   *
   * @param objMsg the message text to be logged in String format.
   * @param t the error information to be logged.
   */
  public void error(String objMsg, Throwable t) {    
    // The Throwable is passed as a fourth argument so its stack trace can be logged with the
    // message.
    logger.error(new Message(603983716, 
        Codes.ES_ERR_CRWL_PLUGIN_ERROR, new Object[]{objMsg}, t));         

  }
  
    /**
     * Log a warning message text into a plug-in crawler logger
     *
     * @param objMsg the message text to be logged in String format.
     */
  public void warn(String objMsg) {
    logger.warn(new Message(603983717, 
        Codes.ES_WARN_CRWL_PLUGIN_WARN, new Object[]{objMsg}));         

  }
  
    /**
     * Log a warning message text into a plug-in crawler logger
     * 
     * @param objMsg the message text to be logged in String format.
     * @param t the error information to be logged.
     */
  public void warn(String objMsg, Throwable t) {
    logger.warn(new Message(603983718, 
        Codes.ES_WARN_CRWL_PLUGIN_WARN, new Object[]{objMsg}, t));         
  }

  /**
   * Log a information message text into a plug-in crawler logger
   * 
   * @param objMsg the message text to be logged in String format.
   */
  public void info(String objMsg) {
    logger.info(new Message(603983719, 
        Codes.ES_INFO_CRWL_PLUGIN_INFO, new Object[]{objMsg}));         

  }
    
    /**
     * Log a information message text into a plug-in crawler logger
     * 
     * @param objMsg the message text to be logged in String format.
     * @param t the error information to be logged.
     */
  public void info(String objMsg, Throwable t) {
    logger.info(new Message(603983720, 
        Codes.ES_INFO_CRWL_PLUGIN_INFO, new Object[]{objMsg}, t));         
  }
  
  // cached class object used as the logger name
  static Class pluginLoggerClass; 
  /**
   * ClassNotFoundException becomes the unchecked NoClassDefFoundError, so getInstance declares no
   * checked exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }
}
