package com.ibm.es.searchui.workmanager;

/**
 * A unit of work passed to EsWorkManager.startWork.
 */
public interface EsWork{

	/**
	 * This method contains the actual work logic that needs to be implemented by a workload.
	 */
	void run();
}
