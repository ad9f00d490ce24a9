package com.ibm.es.nuvo.crawler;

/**
 * The completion event of a crawler task (Task.getEvent): the crawl of the path has ended.
 */
public class FinishedCrawling {

	private final String path;

	public FinishedCrawling(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	@Override
	public String toString() {
		return "Finished crawling " + path;
	}
}
