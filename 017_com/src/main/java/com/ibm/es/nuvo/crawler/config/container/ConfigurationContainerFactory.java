package com.ibm.es.nuvo.crawler.config.container;

/**
 * <p>Creates configuration containers (the implementation is package private).
 */
public class ConfigurationContainerFactory {

  /**
   * @return a new, empty container
   */
  public static ConfigurationContainer getNewContainer() {
    return new ConfigurationContainerImpl();
  }
}
