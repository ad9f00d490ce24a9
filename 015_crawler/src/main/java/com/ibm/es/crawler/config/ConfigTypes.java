package com.ibm.es.crawler.config;

/**
 * This interface contains commonly used definitions for configuration.
 */
public interface ConfigTypes
{
  //====================================
  // Constants
  //====================================

  // Base configuration settings
  public static final long DEFAULT_ITNERVAL    = 0;
  /**
   * The minimum equals DEFAULT_ITNERVAL, so the default interval of 0 already sits at the lower
   * bound.
   */
  public static final long MINIMUM_INTERVAL    = 0;

  /** Default max number of active threads */
  public static final int DEFAULT_MAX_THREADS   = 10;

  /** Default max number of connection */
  public static final int DEFAULT_MAX_CONNECTIONS = 1;

  /** Minimum number of active threads */
  public static final int MINIMUM_MAX_THREADS   = 1;

  /** Minimum number of connections */
  public static final int MINIMUM_MAX_CONNECTIONS = 0;

  /** Default maximum number of a document fetched from this repository */
  public static final int DEFAULT_MAX_DOCUMENTS = 2000000000;

  /** Minimum number of a document fetched from this repository */
  public static final int MINIMUM_MAX_DOCUMENTS = 1;

  /** Default maximum length for each text indexing unit. */
  public static final int DEFAULT_MAX_LENGTH     = 50 * 1024 * 1024;

  /** Minimum maximum length for each text indexing unit. */
  public static final int MINIMUM_MAX_LENGTH     = 1024;

  /** Maximum maximum length for each text indexing unit. */
  public static final int MAXIMUM_MAX_LENGTH     = 128 * 1024 * 1024 - 1;

  /** Default content file size for level 1 */
  public static final int DEFAULT_MAX_CONTENT_SIZE = 50 * 1024 * 1024;


  /** Maximum length of the URI supported by the crawler */
  public static final int MAX_URI_LENGTH  = 2048;

  //=====
  // Default value

  /** Default charset name to be used. Must be decodable for a file that is sure to read any file */
  public static final String DEFAULT_CHARSET = "ISO-8859-1";

  /** Default language code to be used. */
  public static final String DEFAULT_LANG    = "en";

  /** Default value for the connection type */
  public static final String DEFAULT_CONNECTION_TYPE = "direct";

  /** Default DBMS name */
  public static final String DEFAULT_DBMS = "db2";

  /** Default value for the server table name */
  public static final String DEFAULT_SERVER_TABLE = "TSERVERREC";

  /** Default value for the target table name */
  public static final String DEFAULT_TARGET_TABLE = "TDATAREC";

  /** Default value for the record table name */
  public static final String DEFAULT_RECORD_TABLE = "CDSR";

  /** Default temporary directory name */
  public static final String DEFAULT_TEMPDIR = System.getProperty("java.io.tmpdir");

  /** Default buffer size */
  public static final int DEFAULT_BUFFER_SIZE = 8 * 1024 * 1024;

  /** Minimum buffer size */
  public static final int MINIMUM_BUFFER_SIZE = 64 * 1024;

  /** Maximum buffer size */
  public static final int MAXIMUM_BUFFER_SIZE = 64 * 1024 * 1024;

  //=====
  // Security permission

  /** Public access */
  public static final int ACCESS_PUBLIC = 0;

  /** Field-based access */
  public static final int ACCESS_FIELD  = 1;

  /** Token-based access */
  public static final int ACCESS_TOKEN  = 2;

  //=====
  // Rankup date rule

  /** Default ranking date */
  public static final int RANKDATE_CRAWLED = 0;

  /** Rank date by last modified date of a document */
  public static final int RANKDATE_MODIFIED = 1;

  /** Rank date by created date of a document */
  public static final int RANKDATE_CREATED = 2;

  /** Rank date by date field in the document */
  public static final int RANKDATE_FIELD = 3;

  //=====
  // Crawler plugin

  public static final int DEFAULT_CRAWLERPLUGIN_TIMEOUT = 10;
  
  /**
   * A port of 0 is the default when none is configured.
   */
  public static final int DEFAULT_CRAWLERPLUGIN_PORT = 0;
}
