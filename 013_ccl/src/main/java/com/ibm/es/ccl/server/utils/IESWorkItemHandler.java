package com.ibm.es.ccl.server.utils;

/**
 * Callback run on a worker thread by ESWorkerThreadPool.execute, receiving the arg given at
 * submission.
 */
public interface IESWorkItemHandler
{

	/**
	 * Handle a work item specified by <code>arg</code>.
	 * 
	 * @param arg
	 *            argument to be passed to <code>handleWorkItem</code> when the work item executed.
	 */
	void handleWorkItem(Object arg);

}
