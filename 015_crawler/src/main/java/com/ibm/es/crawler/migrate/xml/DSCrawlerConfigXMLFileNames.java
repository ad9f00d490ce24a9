/*
 * Fixed file names of the crawler XML configuration files, one constant for each kind of crawler.
 */
package com.ibm.es.crawler.migrate.xml;

public class DSCrawlerConfigXMLFileNames {

	public static final String NNTPCONFIGFILE = "nntpcrawler.xml";
	public static final String DB2CONFIGFILE = "db2crawler.xml";
	public static final String CMCONFIGFILE = "cmcrawler.xml";
	public static final String NOTESCONFIGFILE = "notescrawler.xml";
	public static final String EXCHANGECONFIGFILE = "exchangecrawler.xml";
	public static final String UNIXFSCONFIGFILE = "unixfscrawler.xml";
	public static final String WINFSCONFIGFILE = "winfscrawler.xml";
	public static final String VBRCONFIGFILE = "vbrcrawler.xml";

	/**
	 * Every member is a static constant, so an instance holds nothing.
	 */
	public DSCrawlerConfigXMLFileNames() {
	}
}
