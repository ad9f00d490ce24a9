/*
 * Signals a failure while loading or building crawler configuration, carrying a logging Message
 * and, optionally, the underlying cause up to CrawlerException.
 */
package com.ibm.es.crawler.config;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

/**
 * This is a generic CrawlerException.
 */
public class ConfigurationException extends CrawlerException
{
  //====================================
  // Constructors
  //====================================

  public ConfigurationException(Message msg)
  {
    super(msg);
  }

  /**
   * Passes the underlying error to the superclass along with the message.
   */
  public ConfigurationException(Message msg, Throwable chainedException)
  {
    super(msg, chainedException);
  }
}
