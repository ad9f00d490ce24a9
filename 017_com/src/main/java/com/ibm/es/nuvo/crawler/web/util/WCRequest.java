package com.ibm.es.nuvo.crawler.web.util;

/**
 * A request queued to one of the web crawler's worker threads (the URL inserter and updater, the
 * Ant). The id is the crawler (crawl space) id the request belongs to: the database operators
 * group the requests by it and run each group against that space's tables.
 */
public abstract class WCRequest {

	private final String id;

	public WCRequest(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
