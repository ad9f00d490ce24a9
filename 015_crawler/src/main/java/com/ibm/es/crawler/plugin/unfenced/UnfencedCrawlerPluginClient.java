package com.ibm.es.crawler.plugin.unfenced;

import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawlerPluginClient;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

/**
 * <p>
 * Management class of client side in unfenced Crawler Plugin.
 * </p>
 * <p>
 * A lifecycle of the crawler plug-in is same as the caller.
 * </p>
 */
public class UnfencedCrawlerPluginClient implements CrawlerPluginClient {

  /**
   * Looks this class up by name on first use; if the lookup fails, class initialization fails with
   * NoClassDefFoundError.
   */
  private static final Logger logger = LogManager.instance().getLogger(
      UnfencedCrawlerPluginClient.pluginClientClass == null
          ? UnfencedCrawlerPluginClient.pluginClientClass = loadClass("com.ibm.es.crawler.plugin.unfenced.UnfencedCrawlerPluginClient")
          : UnfencedCrawlerPluginClient.pluginClientClass);

  /**
   * Delegates to the shared unfenced server in the caller's thread; the server must already be
   * started, or IllegalStateException is thrown.
   */
  public CrawledData updateDocument(CrawledData crawledData) throws CrawlerPluginException {
    logger.entry1(0x24001f0e);
    CrawledData ret = UnfencedCrawlerPluginServer.updateDocument(crawledData);
    logger.exit1(0x24001f0e, 0);
    return ret;
  }

  /**
   * Only traces; loading the user plug-in happens in the server's startServer.
   */
  public void initialize() {
    logger.entry1(0x24001f0f);
    logger.exit1(0x24001f0f, 0);
  }
  
  public void terminate() {
    logger.entry1(0x24001f10);
    logger.exit1(0x24001f10, 0);
  }

  // cached class reference used for the logger
  static Class pluginClientClass;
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
