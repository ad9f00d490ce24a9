package com.ibm.es.nuvo.crawler.web.db;

import java.util.List;

import com.ibm.es.nuvo.crawler.web.util.WCRequest;

/**
 * The insert requests of one page's links, queued to URLInserter at once; it queues the members
 * one by one.
 */
public class InsertRequestSet extends WCRequest {

	private final List<InsertRequest> requests;

	public InsertRequestSet(List<InsertRequest> requests) {
		super(null);
		this.requests = requests;
	}

	public List<InsertRequest> getRequests() {
		return requests;
	}
}
