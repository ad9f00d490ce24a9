package com.ibm.es.nuvo.crawler.web.util;

/**
 * Times in whole seconds since 1970-01-01 00:00 UTC, the unit of the crawl database's date
 * columns.
 */
public class UnixTime {

	public static int now() {
		return (int) (System.currentTimeMillis() / 1000L);
	}
}
