package com.ibm.es.nuvo.crawler.config.discoverable;

import com.ibm.es.nuvo.crawler.adapter.Adapter;
import com.ibm.es.nuvo.crawler.admin.Configuration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerType;
import com.ibm.es.nuvo.crawler.config.configured.ConfiguredCrawlerConfiguration;

import java.util.List;

/**
 * <p> Factory to create discoverable crawler configurations.
 *
 */
public final class DiscoverableConfigurationFactory {
  private static final String COPYRIGHT = "Acme Confidential OCO Source Materials 5724-R21 \u00A9 Copyright Acme Ltd.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * <p>Get a new Discoverable Crawler Configuration based on underlying data.
   * @param adapter adapter 
   * @param name name
   * @param type crawler type
   * @param configurations configurations
   * @param classpaths classpaths
   * @return crawler
   * @exception CrawlerConfigurationException on crawler exceptions
   */
  public static DiscoverableCrawlerConfiguration getNewDiscoverableCrawlerConfiguration( final Adapter adapter,
      final String name, final CrawlerType type, final List<Configuration> configurations,
      final List<String> classpaths) throws CrawlerConfigurationException {
    // Builds a crawler configuration from the adapter and the given name, type, configurations and
    // classpaths; nothing is checked here. The class holds only static factories, and its
    // constructor is private.
    return new DiscoverableCrawlerConfiguration( adapter, name, type, configurations, classpaths);
  }
  
  /**
   * <p>Get a new Discoverable Crawler Configuration based on underlying data and pre-configured
   * settings.
   * @param adapter adapter
   * @param configuredCrawler configuredCrawler
   * @return crawler
   * @exception CrawlerConfigurationException on crawler exceptions
   */
  public static DiscoverableCrawlerConfiguration getNewDiscoverableCrawlerConfiguration( final Adapter adapter, final ConfiguredCrawlerConfiguration configuredCrawler) throws CrawlerConfigurationException {
    // Builds a crawler configuration from the adapter combined with an existing configured
    // crawler. Any CrawlerConfigurationException passes through unchanged from the constructor.
    return new DiscoverableCrawlerConfiguration( adapter, configuredCrawler);
  }
  
  /**
   * <p>CTor.
   */
  private DiscoverableConfigurationFactory() {
  }
}
