package com.ibm.es.nuvo.crawler.common;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationElement.Attribute;
import com.ibm.es.nuvo.crawler.adapter.ConfigurationMap;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration;
import com.ibm.es.nuvo.crawler.adapter.ListConfiguration.Item;

import java.util.EnumSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * crawler 内部/外部 共通で使用する定数などを定義します。
 * 
 */
public class CrawlerConstants {

	private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number:" +
    " 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published or otherwise divested" +
    " of its trade secrets, irrespective of what has been" +
    " deposited with the U.S. Copyright Office.";
	
	/** HTTP Status Code: Internal Server Error. (see RFC2616) */
	public static final int ERROR_DOC_QUEUE_NOT_AVAILABLE = 500;
	/** HTTP Status Code: Not Implemented. (see RFC2616) */
	public static final int ERROR_DOC_INGEST_FAILURE = 501;
	/** HTTP Status Code: Not Found. (see RFC2616) */
	public static final int ERROR_DOC_NOT_FOUND = 404;
	
	
	// 
	// Crawler Engine-specific Configurations
	//
	/** Default fetch interval. */
	public static final long DEFAULT_ITNERVAL = 0L;
	/** Max concurrent connections. */
	public static final long DEFAULT_MAX_CONNECTION = 10L;
	/** Max page length. */
	public static final long DEFAULT_MAX_PAGE_LENGTH = 50l * 1024l * 1024l;

	
	// 
	// Common Configurations available both on Crawler/CrawlerSpace level.
	//
	/** Name of "Max Connections" Configuration. */
	public static final String MAX_CONNECTIONS = "es:max_connections";
	/** Name of "Fetch Interval" Configuration. */
	public static final String FETCH_INTERVAL = "es:fetch_interval";
	/** Name of "Max Page Length" Configuration. */
	public static final String MAX_PAGE_LENGTH = "es:max_page_length";
	
	
	// 
	// CrawlSpace-specific Configurations
	//
	/** Name of "Default Language" Configuration. */
	public static final String LANGUAGE = "es:language";
	/** Name of "Known Language" Configuration. */
	public static final String KNOWN_LANGUAGE = "es:known_language";
	/** Name of "Character Set" Configuration. */
	public static final String CHARSET = "es:charset";
	/** Name of "Known Character Set" Configuration. */
	public static final String KNOWN_CHARSET = "es:known_charset";
	/** Name of "Default Mimetype" Configuration. */
	public static final String MIMETYPE = "es:mimetype";
	/** Name of "Known Mimetype" Configuration. */
	public static final String KNOWN_MIMETYPE = "es:known_mimetype";
	/** Name of "Excludes Extensions" Configuration. */
	public static final String EXCLUDE_EXTENSIONS = "es:exclude_extensions";
	
	
	// 
	// Crawler Plugin Configurations
	//
	/** Name of "Crawler Plugin Class List" Configuration. */
	public static final String CRAWLER_PLUGIN_CLASS = "es:crawler_plugin";
	/** Name of "User-specific classpath list for Crawler Plugin" Configuration. */
	public static final String CRAWLER_PLUGIN_CLASSPATH = "es:crawler_plugin_classpath";
	/** Name of "Crawler Plugin Use Exclude" Configuration. */
	public static final String CRAWLER_PLUGIN_EXCLUDE = "es:crawler_plugin_exclude";

	
	
	//
	// Helper methods
	//
	/**
	 * ConfigurationMap を渡された場合、crawler 共通項目を name => default value のペア
	 * で map に登録します。
	 * 
	 * 
	 * @param map
	 */
	public static void addCrawlerCommon(final ConfigurationMap map) {
		
		// Add "es:max_connections" option.
		addMaxConnections(map);
		
		// Add "es:crawler_plugin" option.
		addCrawlerPlugin(map);
		
		// Add "es:crawler_plugin_classpath" option.
		addCrawlerPluginClasspath(map);
		
		// Add "es:crawler_plugin_exclude" option
		addCrawlerPluginUseExclude(map);
		
		// Add "es:max_page_length" option.
		addMaxPageLength(map);
		
		// Add "es:fetch_interval" option.
		addFetchInterval(map);
	}
	
	
	/**
	 * ConfigurationMap を渡された場合、crawl space 共通項目を name => default value のペアで map
	 * に登録します。
	 * 
	 * 
	 * @param map
	 */
	public static void addCrawlSpaceCommon(final ConfigurationMap map) {
		
		// Add "es:language" option.
		addLanguage(map);
		
		// Add "es:known_language" option.
		addKnownLanguage(map);
		
		// Add "es:charset" option.
		addCharset(map);
		
		// Add "es:known_charset" option.
		addKnownCharset(map);
		
		// Add "es:mimetype" option.
		addMimetype(map);
		
		// Add "es:known_mimetype" option.
		addKnownMimetype(map);
		
		// Add Exclude Extensions Configuration.
		addExcludeExtensions(map);
	}
	
	
	/**
	 * Builds a fresh attribute set with NO_FORCE and MANDATORY for each call, with a default of 10
	 * connections.
	 */
	public static ConfigurationElement addMaxConnections(final ConfigurationMap map) {
		EnumSet<Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attrs.add(ConfigurationElement.Attribute.NO_FORCE);
		attrs.add(ConfigurationElement.Attribute.MANDATORY);
		return map.add(MAX_CONNECTIONS, DEFAULT_MAX_CONNECTION, attrs);
	}
	
	/**
	 * Same attributes as max connections; the default interval is 0.
	 */
	public static ConfigurationElement addFetchInterval(final ConfigurationMap map) {
		EnumSet<Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attrs.add(ConfigurationElement.Attribute.NO_FORCE);
		attrs.add(ConfigurationElement.Attribute.MANDATORY);
		return map.add(FETCH_INTERVAL, DEFAULT_ITNERVAL, attrs);
	}
	
	/**
	 * Uses the boolean overload of add instead of an attribute set; the default is 50 × 1024 ×
	 * 1024 = 52,428,800.
	 */
	public static ConfigurationElement addMaxPageLength(final ConfigurationMap map) {
		return map.add(MAX_PAGE_LENGTH, DEFAULT_MAX_PAGE_LENGTH, true);
	}
	
	/**
	 * Only NO_FORCE is set, not MANDATORY, and there is no default value (null). The other
	 * language, charset and mimetype entries below follow the same pattern.
	 */
	public static ConfigurationElement addLanguage(final ConfigurationMap map) {
		EnumSet<Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attrs.add(ConfigurationElement.Attribute.NO_FORCE);
		return map.add(LANGUAGE, null, attrs);
	}
	
	public static ConfigurationElement addKnownLanguage(final ConfigurationMap map) {
		EnumSet<Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attrs.add(ConfigurationElement.Attribute.NO_FORCE);
		return map.add(KNOWN_LANGUAGE, null, attrs);
	}
	
	public static ConfigurationElement addCharset(final ConfigurationMap map) {
		EnumSet<Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attrs.add(ConfigurationElement.Attribute.NO_FORCE);
		return map.add(CHARSET, null, attrs);
	}
	
	public static ConfigurationElement addKnownCharset(final ConfigurationMap map) {
		EnumSet<Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attrs.add(ConfigurationElement.Attribute.NO_FORCE);
		return map.add(KNOWN_CHARSET, null, attrs);
	}
	
	public static ConfigurationElement addMimetype(final ConfigurationMap map) {
		final EnumSet<Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attrs.add(ConfigurationElement.Attribute.NO_FORCE);
		return map.add(MIMETYPE, null, attrs);
	}
	
	public static ConfigurationElement addKnownMimetype(final ConfigurationMap map) {
		final EnumSet<Attribute> attrs = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attrs.add(ConfigurationElement.Attribute.NO_FORCE);
		return map.add(KNOWN_MIMETYPE, null, attrs);
	}
	
	/**
	 * No default value, and the boolean overload is passed false.
	 */
	public static ConfigurationElement addCrawlerPlugin(final ConfigurationMap map) {
	    return map.add(
				CRAWLER_PLUGIN_CLASS, 
				null, 
				false
				);
	}
	
	public static ConfigurationElement addCrawlerPluginClasspath(final ConfigurationMap map) {
	    return map.add(
				CRAWLER_PLUGIN_CLASSPATH, 
				null, 
				false
				);
	}
	

	/**
	 * Unlike the other plugin entries, this one defaults to true.
	 */
	public static ConfigurationElement addCrawlerPluginUseExclude(final ConfigurationMap map) {
	    return map.add(
				CRAWLER_PLUGIN_EXCLUDE, 
				true, 
				false
				);
	}
	
	/**
	 * Returns a sorted set holding only the selected extensions, lowercased. A null map gives an
	 * empty set.
	 */
	public static Set<String> extractExcludedExtensions(final ConfigurationMap map) {
		final Set<String> exExtSet = new TreeSet<String>();
		if(map != null) {
			final ConfigurationElement exExtConf = map.get(EXCLUDE_EXTENSIONS);
			// getList and getItems are both inside the try, so an AdapterException from either
			// ends the loop early.
			try {
				// Multi の場合は .getList() でアクセスするらしい
				// 何かそのようなインターフェイスになってるんだわ
				final ListConfiguration listConf = exExtConf.getList();
				final Item[] items = listConf.getItems();
				for(int i = 0; i < items.length; i++) {
					if(items[i].isSelected()) {
						// Only lowercased values are stored, so callers must lowercase an
						// extension before checking membership. Entries that differ only in case,
						// such as ".JPG" and ".jpg", collapse into one.
						exExtSet.add(items[i].getValue().toLowerCase());
					}
				}
			} catch (final AdapterException e) {
				// 取得できない場合はそれまでに集めた拡張子を返します。
			}
		}
		return exExtSet;
	}
	
	
	/**
	 * Registers a MULTI-style list with NO_FORCE, fills in the default extensions, and marks all
	 * of them selected.
	 */
	public static ConfigurationElement addExcludeExtensions(final ConfigurationMap map) {
		final EnumSet<Attribute> attr = EnumSet.noneOf(ConfigurationElement.Attribute.class);
		attr.add(ConfigurationElement.Attribute.NO_FORCE);
		final ConfigurationElement excludeExtensionsElement = map.add(
				EXCLUDE_EXTENSIONS,
				attr,
				ListConfiguration.Style.MULTI
				);
		try {
			final ListConfiguration excludeExtensions = excludeExtensionsElement.getList();
			// The order added here need not be alphabetical, because extractExcludedExtensions
			// returns its result sorted anyway.
			excludeExtensions.add(".");
			excludeExtensions.add(".a");
			excludeExtensions.add(".aif");
			excludeExtensions.add(".au");
			excludeExtensions.add(".avi");
			excludeExtensions.add(".bmp");
			excludeExtensions.add(".cab");
			excludeExtensions.add(".class");
			excludeExtensions.add(".com");
			excludeExtensions.add(".dib");
			excludeExtensions.add(".dll");
			excludeExtensions.add(".exe");
			excludeExtensions.add(".gif");
			excludeExtensions.add(".ico");
			excludeExtensions.add(".jar");
			excludeExtensions.add(".jfif");
			excludeExtensions.add(".jpe");
			excludeExtensions.add(".jpeg");
			excludeExtensions.add(".jpg");
			excludeExtensions.add(".lib");
			excludeExtensions.add(".lnk");
			excludeExtensions.add(".lzh");
			excludeExtensions.add(".mov");
			excludeExtensions.add(".mid");
			excludeExtensions.add(".midi");
			excludeExtensions.add(".mp3");
			excludeExtensions.add(".mpeg");
			excludeExtensions.add(".mpg");
			excludeExtensions.add(".o");
			excludeExtensions.add(".obj");
			excludeExtensions.add(".ocx");
			excludeExtensions.add(".pif");
			excludeExtensions.add(".png");
			excludeExtensions.add(".qt");
			excludeExtensions.add(".ra");
			excludeExtensions.add(".ram");
			excludeExtensions.add(".reg");
			excludeExtensions.add(".res");
			excludeExtensions.add(".rm");
			excludeExtensions.add(".snd");
			excludeExtensions.add(".so");
			excludeExtensions.add(".tiff");
			excludeExtensions.add(".tif");
			excludeExtensions.add(".xpm");
			excludeExtensions.add(".wav");
			excludeExtensions.add(".wm");
			excludeExtensions.add(".wma");
			excludeExtensions.add(".wmv");
			excludeExtensions.add(".z");
			// extractExcludedExtensions keeps only selected items. An extension added without
			// being selected would appear in the list but would not be excluded.
			final Item[] excludeExtensionsItems = excludeExtensions.getItems();
			for(int i = 0; i < excludeExtensionsItems.length; i++) {
				excludeExtensionsItems[i].setSelected(true);
			}
		} catch (final AdapterException e) {
			// デフォルト値を設定できない場合も element をそのまま返します。
		}
		// If an AdapterException occurs, the element is still returned, possibly with only part of
		// the default list filled in.
		return excludeExtensionsElement;
	}
}
