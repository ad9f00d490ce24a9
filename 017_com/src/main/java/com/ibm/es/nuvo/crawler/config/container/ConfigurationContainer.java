package com.ibm.es.nuvo.crawler.config.container;

import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.ScheduleEntry;

import java.util.List;
import java.util.Map;

/**
 * <p>Crawler configurations (by id) and schedule entries, as a serializer reads them into it and
 * writes them out of it.
 */
public interface ConfigurationContainer {

  /**
   * <p>Access crawler configurations; changes go through the returned map.
   * @return configurations
   */
  public Map<String, CrawlerConfiguration> getCrawlerConfigurations();

  /**
   * <p>Access schedule entries; changes go through the returned list.
   * @return schedule entries
   */
  public List<ScheduleEntry> getScheduleEntries();
}
