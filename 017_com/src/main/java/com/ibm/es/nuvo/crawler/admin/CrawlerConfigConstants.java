package com.ibm.es.nuvo.crawler.admin;

/**
 * The environment configurations.
 *
 */
public class CrawlerConfigConstants {
	/**
	 * Holds option names, plus two thread-model numbers. Global options carry the "es:" prefix,
	 * while connection and adapter options do not. These strings are the keys options are looked
	 * up by, so changing a value changes which option is read. MIMETYPE and KNOWN_MIMETYPE share
	 * the value "KnownContentType" and name the same option. EXCLUDE_EXTENSIONS,
	 * CRAWLER_PLUGIN_EXCLUDE and PARAM_EXCLUDE_PATTERNS take comma-delimited values.
	 * SINGLE_THREAD_MODEL (-1) and MULTI_THREAD_BASIC_MODEL (0) are int values, not option names.
	 */
	private static final String COPYRIGHT =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 " +
		"(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or otherwise " +
		"divested of its trade secrets, irrespective of what has been " + 
		"deposited with the U.S. Copyright Office.";

	
	//Global Crawl Options
	
	/**
	 * Specifies the option name for configuring maximum number of concurrent connections to the destination.
	 */
    public static final String MAX_CONNECTIONS = "es:max_connections";
    
    /**
     * Specifies the option name for configuring interval that
     * determines how often a connection to the destination is made.
     */
    public static final String FETCH_INTERVAL = "es:fetch_interval";
    
    /**
     * Specifies the option name for configuring maximum page size.
     */
    public static final String MAX_PAGE_LENGTH = "es:max_page_length";
    
    // Associate Option
    
    /**
     * Specifies the option name for configuring language of page title and text.
     */
    public static final String LANGUAGE = "Language";
    
    /**
     * Specifies the option name for configuring language of page when it is already known.
     */
    public static final String KNOWN_LANGUAGE = "KnownLanguage";
    
    /**
     * Specifies the option name for configuring character encoding of page.
     */
    public static final String CHARSET = "Charset";
    
    /**
     * Specifies the option name for configuring character encoding of page when it is already known.
     */
    public static final String KNOWN_CHARSET = "KnownCharset";
    
    /**
     * Specifies the option name for configuring MIME type of page. It has the same
     * name as the {@link #KNOWN_MIMETYPE} option.
     */
    public static final String MIMETYPE = "KnownContentType";
    
    /**
     * Specifies the option name for configuring known MIME type of page.
     */
    public static final String KNOWN_MIMETYPE = "KnownContentType";
    
    /**
     * Specifies the option name for configuring comma-delimited file extensions of
     * documents that should not be crawled.
     */
    public static final String EXCLUDE_EXTENSIONS = "es:exclude_extensions";
    
    /**
     * Specifies the option name for configuring crawler plugin class.
     */
    public static final String CRAWLER_PLUGIN_CLASS = "es:crawler_plugin";
    
    /**
     * Specifies the option name for configuring classpath for crawler plugin class.
     */
    public static final String CRAWLER_PLUGIN_CLASSPATH = "es:crawler_plugin_classpath";
    
    /**
     * Specifies the option name for configuring comma-delimited crawler class names
     * that should be excluded from using a crawler plugin.
     */
    public static final String CRAWLER_PLUGIN_EXCLUDE = "es:crawler_plugin_exclude";
    
    // Crawler Connection parameters
    
    /**
     * Specifies the option name for configuring user name.
     */
    public static final String PARAM_USER = "user";
    
    /**
     * Specifies the option name for configuring password.
     */
    public static final String PARAM_PASSWORD = "password";
    
    /**
     * Specifies multiple thread option.
     */
    public static final String ESCFG_MULTIPLE_THREDS = "es:multi_thread"; 
    
    /**
     * Start only one thread in crawling.
     */
    public static final int  SINGLE_THREAD_MODEL = -1;
    /**
     * Crawling with automatically set threads.
     */
    public static final int  MULTI_THREAD_BASIC_MODEL = 0;
    
    /** Specifies the option name for configuring JDBC connection URL.
     */
    public static final String JDBC_PARAM_DBURL = "dburl";
    /**
     * Specifies the option name for configuring JDBC driver class name.
     * <p>
     * Valid values are: a string that contains the Java class name of JDBC
     * driver.
     */
    public static final String JDBC_PARAM_DRIVER = "driver";
    
    /**
     * Specifies the option name for configuring the primary key column of the tuple.
     */
    public static final String JDBC_PARAM_PRIMARY_KEY = "primary_key";
    
    /**
     * Specifies the option name for configuring a column name in the tuple that identifies
     * the last update timestamp of the tuple.
     */
    public static final String JDBC_PARAM_UPDATE_COLUMN = "detect_update";
    
    /**
      * Specifies the option name for configuring condition clause in the SELECT SQL statement.
      */
     public static final String JDBC_PARAM_CONDITION = "condition";
    /**
     * Specifies the identifier for the column that indicates the document contents.
     */
    public static final String JDBC_PARAM_CONTENT_COLUMN = "content_column";
    
    /**
     * Specifies the identifier for the column that indicates the document date.
     */
    public static final String JDBC_PARAM_DOCUMENT_DATE = "document_date";
    
    // Network File Crawler

    /**
     * Specifies the key for sub-directory levels.
     */
    public static final String PARAM_SUBDIR_LEVEL = "subdirectory_level";

    /**
     * Specifies the key for comma delimited regular expression patterns for the exclusion patterns.
     */
    public static final String PARAM_EXCLUDE_PATTERNS = "exclude_patterns"; 
    
    /**
     * The network user name to access the network volume.
     */
    public static final String PARAM_NETWORK_USER = "network_user";

    /**
     * The password for the network user.
     */
    public static final String PARAM_NETWORK_PASSWORD = "network_password";

    /**
     * Specifies the key for the network folder to make connection
     * to the network volume.
     */
    public static final String PARAM_NETWORK_FOLDER = "network_folder";
    
}
