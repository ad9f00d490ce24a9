package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Builds the process's GlobalCrawlerManager; GlobalSystem calls it once at startup when a crawler
 * type that needs one is supported.
 */
public class GlobalCrawlerManagerFactory {

	private GlobalCrawlerManagerFactory() {
	}

	public static GlobalCrawlerManager newGlobalCrawlerManager() throws ExtendedException {
		return new GlobalCrawlerManager();
	}
}
