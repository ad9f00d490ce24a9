/*
 * A container for crawler configurations keyed by string, plus an ordered list of schedule
 * entries. Both collections are created empty in the constructor, and the getters return them
 * directly, so callers fill and change them in place.
 */
package com.ibm.es.nuvo.crawler.config.container;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Container to hold crawler configurations and schedule entries
 *
 */
class ConfigurationContainerImpl implements ConfigurationContainer {
  private static final String COPYRIGHT = "Acme Confidential OCO Source Materials 5724-R21 \u00A9 Copyright Acme Ltd.  2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * A HashMap, so iterating over it follows no particular key order.
   */
  private final Map<String, CrawlerConfiguration> crawlerConfigurations;

  /**
   * An ArrayList, so entries keep the order in which callers add them.
   */
  private final List<ScheduleEntry> scheduleEntries;

  /**
   * <p>CTor.
   */
  ConfigurationContainerImpl() {
    this.crawlerConfigurations = new HashMap<String, CrawlerConfiguration>();

    this.scheduleEntries = new ArrayList<ScheduleEntry>();
  }

  /**
   * <p>Access crawler configurations
   * @return configurations
   */
  public Map<String, CrawlerConfiguration> getCrawlerConfigurations() {
    // Returns the live map rather than a copy; a change made through it changes this container.
    return this.crawlerConfigurations;
  }

  /** 
   * {@inheritDoc}
   */
  public List<ScheduleEntry> getScheduleEntries() {
    return this.scheduleEntries;
  }
}
