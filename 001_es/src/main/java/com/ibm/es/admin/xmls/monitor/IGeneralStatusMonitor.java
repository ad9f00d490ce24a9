package com.ibm.es.admin.xmls.monitor;

/**
 * General status of a crawler, as its status XML reports it.
 */
public interface IGeneralStatusMonitor {
	public int getStatus();

	public long getNumberOfCrawledRecords();
}
