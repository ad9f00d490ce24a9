package com.ibm.es.crawler.config;

import java.io.InputStream;
import java.util.Properties;

/**
 * This interface defines methods for loading the configuration files
 * for a crawler when it starts up.
 *
 * @see ConfigFactory
 */
public interface ConfigFileParser
{
  //====================================
  // Operations
  //====================================

  /**
   * Loads the RDS file and LDS file.
   *
   * @param rdsFile the full path of the RDS file
   * @param crawlerFile the full path of the (generic) LDS file
   *
   * @return the <CODE>Config</CODE> object representing the file contents
   *
   * @throws ConfigurationException if any of the files cannot be loaded
   */
  public Config loadConfigFiles(String rdsFile, String crawlerFile) throws ConfigurationException;

  /**
   * Loads the RDS setting and LDS file.
   *
   * @param rdsProp the RDS setting
   * @param crawlerFile the full path of the (generic) LDS file
   *
   * @return the <CODE>Config</CODE> object representing the file contents
   *
   * @throws ConfigurationException if the settings or the file cannot be loaded
   */
  public Config loadConfigFiles(Properties rdsProp, String crawlerFile) throws ConfigurationException;

  /**
   * Loads the crawler configuration from a stream.
   *
   * @param crawlerStream the stream containing the crawler configuration
   *
   * @return the <CODE>Config</CODE> object representing the stream contents
   *
   * @throws ConfigurationException if the configuration cannot be loaded
   */
  public Config loadConfigStream(InputStream crawlerStream) throws ConfigurationException;

  /**
   * Here the caller chooses initial or delta. In AbstractConfigFileParser this form decrypts
   * passwords, while the one-argument form does not and turns on async beans.
   */
  public Config loadConfigStream(InputStream crawlerStream, boolean initialCrawl, boolean deltaCrawl) throws ConfigurationException;
}
