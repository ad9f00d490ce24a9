/*
 * Holds one user crawler plug-in in static fields and calls it on the caller's own thread.
 * startServer loads the class by name and class path and runs its init; only after both succeed
 * does it mark the server started. stopServer runs term and always resets that state.
 * updateDocument, isContentUsed and isMetadataUsed each check first that a plug-in is loaded and
 * started, so they work only between a successful start and a stop and otherwise throw
 * IllegalStateException.
 */
package com.ibm.es.crawler.plugin.unfenced;

import com.ibm.es.crawler.loader.DSClassLoadException;
import com.ibm.es.crawler.loader.DSClassLoaderManager;
import com.ibm.es.crawler.plugin.AbstractCrawlerPlugin;
import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawledDataAdapter;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.plugin.CrawlerPluginServerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.oss.message.Codes;

/**
 * <p>
 * Management class of server side in unfenced Crawler Plugin.
 * </p>
 */
public class UnfencedCrawlerPluginServer {

  private static final String SERVER_IDENTIFIER = "unfenced";

  /** Logger object with common crawler implementation */
  private static final Logger logger = LogManager.instance().getLogger(UnfencedCrawlerPluginServer.serverClass == null ? UnfencedCrawlerPluginServer.serverClass = loadClass("com.ibm.es.crawler.plugin.unfenced.UnfencedCrawlerPluginServer") : UnfencedCrawlerPluginServer.serverClass);

  /** User plug-in */
  private static AbstractCrawlerPlugin PLUGIN = null;

  /** Class name of user plug-in */
  private static String CLASSNAME = null;

  /** Class path of user plug-in */
  private static String CLASSPATH = null;

  /** Boolean flag which indicates whether the user plug-in is initialized or not */
  private static boolean isStarted = false;

  private UnfencedCrawlerPluginServer() {
  }

  public static synchronized void startServer(String className, String classPath)
      throws CrawlerPluginServerException {

    final int METHOD_ID = 0x24001f12;

    logger.entry1(METHOD_ID);

    CLASSNAME = className;
    CLASSPATH = classPath;

    // A second start without a stop in between is rejected, but after stopServer the flag is false
    // again, so a restart is accepted.
    if (isStarted) {
      throw new IllegalStateException(
          "Unfenced Crawler plug-in server has been already initialized or terminated.");
    }

    // Loads user plug-in
    DSClassLoaderManager manager = new DSClassLoaderManager();
    try {
      // Load failures and failures inside the plug-in's init are reported under different message
      // codes, and both are wrapped as CrawlerPluginServerException.
      PLUGIN = (AbstractCrawlerPlugin) manager.setClassInfo(CLASSNAME, CLASSPATH);
      PLUGIN.init();
    } catch (DSClassLoadException e) {
      Message message = new Message(METHOD_ID, Codes.ES_ERR_CRWL_PLUGIN_LOADFAIL, e);
      throw new CrawlerPluginServerException(message);
    } catch (CrawlerPluginException e) {
      Message message = new Message(METHOD_ID, Codes.ES_ERR_CRWL_PLUGIN_ERROR, e);
      throw new CrawlerPluginServerException(message);
    }

    isStarted = true;

    Message message = new Message(METHOD_ID,
        Codes.ES_INFO_CRWL_PLUGIN_SERVER_STARTED, SERVER_IDENTIFIER);
    logger.info(message);

    logger.exit1(METHOD_ID, 0);
  }

  public static synchronized void stopServer() throws CrawlerPluginServerException {

    final int METHOD_ID = 0x24001f13;

    logger.entry1(METHOD_ID);

    ensureStarted();

    // The finally block clears the plug-in and the flag even when term throws, so a failed stop
    // still leaves the server stopped and ready for a new start.
    try {
      PLUGIN.term();
    } catch (CrawlerPluginException e) {
      Message message = new Message(METHOD_ID, Codes.ES_ERR_CRWL_PLUGIN_ERROR, e);
      throw new CrawlerPluginServerException(message);
    } finally {
      PLUGIN = null;
      isStarted = false;
    }

    Message message = new Message(METHOD_ID,
        Codes.ES_INFO_CRWL_PLUGIN_SERVER_TERMINATED, SERVER_IDENTIFIER);
    logger.info(message);

    logger.exit1(METHOD_ID, 0);
  }

  /*
   * Not synchronized; the user plug-in is called directly by the caller's thread.
   */
  public static CrawledData updateDocument(CrawledData crawledData) throws CrawlerPluginException {

    final int METHOD_ID = 0x24001f14;

    logger.entry1(METHOD_ID);

    ensureStarted();

    CrawledData result = null;

    try {
      // A plug-in exception is logged with the user-update code and rethrown unchanged, so callers
      // see the plug-in's own exception rather than a server wrapper.
      result = PLUGIN.updateDocument(crawledData);
    } catch (CrawlerPluginException e) {
      Message message = new Message(METHOD_ID, Codes.ES_ERR_CRWL_PLUGIN_USERUPDATE, e);
      logger.error(message);
      throw e;
    }

    // A null result is returned with no cleanup here, while a non-null result has clearResource
    // run on it before it is returned.
    if (result != null) {
      // Clears resource if the user plug-in returned updated data.
      new CrawledDataAdapter(result).clearResource();
    }

    logger.exit1(METHOD_ID, 0);

    return result;
  }

  public static boolean isContentUsed() {

    final int METHOD_ID = 0x24001f15;

    logger.entry1(METHOD_ID);
    
    ensureStarted();

    // Delegates straight to the plug-in, and the answer is logged at debug level for tracing.
    boolean b = PLUGIN.isContentUsed();
    
    logger.debug(METHOD_ID, "The user plugin returned for isContentUsed() :" + b);

    logger.exit1(METHOD_ID, 0);

    return b;
  }

  public static boolean isMetadataUsed() {

    final int METHOD_ID = 0x24001f16;

    logger.entry1(METHOD_ID);
    
    ensureStarted();

    boolean b = PLUGIN.isMetadataUsed();
    
    logger.debug(METHOD_ID, "The user plugin returned for isMetadataUsed() :" + b);

    logger.exit1(METHOD_ID, 0);

    return b;
  }

  // Throws IllegalStateException unless the server is started with a loaded plug-in.
  private static void ensureStarted() {
    // Both checks are needed because after a failed init PLUGIN can already hold the loaded
    // instance while isStarted is still false.
    if (isStarted && PLUGIN != null) {
      return;
    } else {
      throw new IllegalStateException(
          "Unfenced Crawler plug-in server has been already terminated or not been initialized yet.");
    }
  }

  // cached class reference used for the logger
  static Class serverClass;
  /**
   * Resolves the class used to name the logger; a missing class becomes NoClassDefFoundError
   * because a static initializer cannot throw a checked exception.
   */
  static Class loadClass(String className)
  {
      try
      {
          return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }

}
