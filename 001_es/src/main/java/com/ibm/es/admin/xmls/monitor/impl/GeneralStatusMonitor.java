/*
 * An immutable pair of a crawler status code and a crawled-record count.
 */
package com.ibm.es.admin.xmls.monitor.impl;

import com.ibm.es.admin.xmls.monitor.IGeneralStatusMonitor;

public class GeneralStatusMonitor implements IGeneralStatusMonitor {
	/**
	 * The only constructor overwrites these initial values; the factory passes -1 and 0 for
	 * missing elements.
	 */
	private int status = -1;
	private long crawledRecords = 0;

	public GeneralStatusMonitor(int status, long crawledRecords) {
		this.status = status;
		this.crawledRecords = crawledRecords;
	}

	public int getStatus() { return status; }
	public long getNumberOfCrawledRecords() { return crawledRecords; }
}
